package unnamed;

/**
 * Shared size and offset modifiers. The static fill and wrap instances are built once at class
 * load and reused by every caller.
 */
public abstract class SizeModifiers {
    public static final FillModifier FillHorizontal =
            new FillModifier(Orientation.Horizontal);

    public static final FillModifier FillMax =
            new FillModifier(Orientation.Both);

    /**
     * The vertical wrap instances use AlignmentCallback tag 22 and the horizontal ones tag 23. The
     * factories below must pass the same tag when building a new instance.
     */
    public static final WrapModifier WrapVerticalStart = new WrapModifier(Orientation.Vertical,
            new AlignmentCallback(Alignments.verticalStart, (byte) 22), Alignments.verticalStart);

    public static final WrapModifier WrapVerticalCenter = new WrapModifier(Orientation.Vertical,
            new AlignmentCallback(Alignments.verticalCenter, (byte) 22), Alignments.verticalCenter);

    public static final WrapModifier WrapHorizontalStart = new WrapModifier(Orientation.Horizontal,
            new AlignmentCallback(Alignments.topStart, (byte) 23), Alignments.topStart);

    public static final WrapModifier WrapHorizontalEnd =
            new WrapModifier(Orientation.Horizontal, new AlignmentCallback(Alignments.topEnd, (byte) 23),
                    Alignments.topEnd);

    public static final Modifier offset(Modifier modifier, float x, float y) {
        return modifier.then(new OffsetElement(x, y));
    }

    public static final Modifier height(Modifier modifier, float height) {
        return modifier.then(new SizeElement(0.0f, height, 0.0f, height, 5));
    }

    public static Modifier heightIn(Modifier modifier, float minHeight) {
        // A NaN maximum height leaves it unset, so only the minimum height is applied.
        return modifier.then(new SizeElement(0.0f, minHeight, 0.0f, Float.NaN, 5));
    }

    /**
     * Bits 2, 4 and 8 of opt clear minHeight, maxWidth and maxHeight by setting them to NaN. minWidth is always
     * used. Example: opt = 10 (2 | 8) keeps both widths and clears both heights.
     */
    public static Modifier requiredSizeIn(Modifier modifier, float minWidth, float minHeight, float maxWidth, float maxHeight, int opt) {
        if ((opt & 2) != 0) {
            minHeight = Float.NaN;
        }
        if ((opt & 4) != 0) {
            maxWidth = Float.NaN;
        }
        if ((opt & 8) != 0) {
            maxHeight = Float.NaN;
        }
        return modifier.then(new SizeElement(minWidth, minHeight, maxWidth, maxHeight, false));
    }

    /**
     * Applies the same value to the width and the height.
     */
    public static final Modifier size(Modifier modifier, float size) {
        return modifier.then(new SizeElement(size, size, size, size, true));
    }

    /**
     * width fixes the width, height the height.
     */
    public static final Modifier size(Modifier modifier, float width, float height) {
        return modifier.then(new SizeElement(width, height, width, height, true));
    }

    public static final Modifier sizeIn(Modifier modifier, float minWidth, float minHeight, float maxWidth, float maxHeight) {
        return modifier.then(new SizeElement(minWidth, minHeight, maxWidth, maxHeight, true));
    }

    public static Modifier maxWidth(float width) {
        return new SizeElement(Float.NaN, 0.0f, width, 0.0f, 10);
    }

    public static Modifier wrapContentHeight(Modifier modifier) {
        // The alignment is fixed here, so every call takes the shared WrapVerticalStart instance
        // instead of allocating a new one.
        VerticalAlignment alignment = Alignments.verticalStart;
        WrapModifier element;
        // Reuse the shared instances for the common alignments.
        if (ComposeSupport.areEqual(alignment, Alignments.verticalStart)) {
            element = WrapVerticalStart;
        } else if (ComposeSupport.areEqual(alignment, Alignments.verticalCenter)) {
            element = WrapVerticalCenter;
        } else {
            element = new WrapModifier(Orientation.Vertical,
                    new AlignmentCallback(alignment, (byte) 22), alignment);
        }
        return modifier.then(element);
    }

    public static Modifier wrapContentWidth(Modifier modifier) {
        // The alignment is fixed here, so every call takes the shared WrapHorizontalStart
        // instance.
        BiasAlignment alignment = Alignments.topStart;
        WrapModifier element;
        // Reuse the shared instances for the common alignments.
        if (alignment.equals(Alignments.topStart)) {
            element = WrapHorizontalStart;
        } else if (alignment.equals(Alignments.topEnd)) {
            element = WrapHorizontalEnd;
        } else {
            element = new WrapModifier(Orientation.Horizontal,
                    new AlignmentCallback(alignment, (byte) 23), alignment);
        }
        return modifier.then(element);
    }
}
