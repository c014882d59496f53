package unnamed;

/**
 * Shared size and padding modifiers. The static fill and wrap instances are built once at class
 * load and reused by every caller.
 */
public abstract class SizeModifiers {
    public static final FillModifier FillHorizontal =
            new FillModifier(Orientation.Horizontal);

    public static final FillModifier FillMax =
            new FillModifier(Orientation.Both);

    /**
     * The vertical wrap instances use SizeCalculator tag 22 and the horizontal ones tag 23. The
     * factories below must pass the same tag when building a new instance.
     */
    public static final WrapModifier WrapVerticalStart = new WrapModifier(Orientation.Vertical,
            new SizeCalculator(Alignments.verticalStart, (byte) 22), Alignments.verticalStart);

    public static final WrapModifier WrapVerticalCenter = new WrapModifier(Orientation.Vertical,
            new SizeCalculator(Alignments.verticalCenter, (byte) 22), Alignments.verticalCenter);

    public static final WrapModifier WrapHorizontalStart = new WrapModifier(Orientation.Horizontal,
            new SizeCalculator(Alignments.horizontalStart, (byte) 23), Alignments.horizontalStart);

    public static final WrapModifier WrapHorizontalEnd =
            new WrapModifier(Orientation.Horizontal, new SizeCalculator(Alignments.horizontalEnd, (byte) 23),
                    Alignments.horizontalEnd);

    public static final Modifier paddingXY(Modifier modifier, float x, float y) {
        return modifier.then(new PaddingXY(x, y));
    }

    public static final Modifier paddingVertical(Modifier modifier, float y) {
        return modifier.then(new PaddingModifier(0.0f, y, 0.0f, y, 5));
    }

    public static Modifier paddingTop(Modifier modifier, float top) {
        // A NaN bottom leaves that side unset, so only the top padding is applied.
        return modifier.then(new PaddingModifier(0.0f, top, 0.0f, Float.NaN, 5));
    }

    /**
     * Bits 2, 4 and 8 of opt clear top, end and bottom by setting them to NaN. start is always
     * used. Example: opt = 10 (2 | 8) keeps start and end and clears top and bottom.
     */
    public static Modifier paddingOptional(Modifier modifier, float start, float top, float end, float bottom, int opt) {
        if ((opt & 2) != 0) {
            top = Float.NaN;
        }
        if ((opt & 4) != 0) {
            end = Float.NaN;
        }
        if ((opt & 8) != 0) {
            bottom = Float.NaN;
        }
        return modifier.then(new PaddingModifier(start, top, end, bottom, false));
    }

    /**
     * Applies the same value to all four sides.
     */
    public static final Modifier padded(Modifier modifier, float all) {
        return modifier.then(new PaddingModifier(all, all, all, all, true));
    }

    /**
     * horizontal goes to start and end, vertical to top and bottom.
     */
    public static final Modifier paddingSymmetric(Modifier modifier, float horizontal, float vertical) {
        return modifier.then(new PaddingModifier(horizontal, vertical, horizontal, vertical, true));
    }

    public static final Modifier paddingEach(Modifier modifier, float left, float top, float right, float bottom) {
        return modifier.then(new PaddingModifier(left, top, right, bottom, true));
    }

    public static Modifier maxWidth(float width) {
        return new PaddingModifier(Float.NaN, 0.0f, width, 0.0f, 10);
    }

    public static Modifier wrapContentHeight(Modifier modifier) {
        // The alignment is fixed here, so every call takes the shared WrapVerticalStart instance
        // instead of allocating a new one.
        VerticalAlignment alignment = Alignments.verticalStart;
        WrapModifier factory;
        // Reuse the shared instances for the common alignments.
        if (ComposeSupport.areEqual(alignment, Alignments.verticalStart)) {
            factory = WrapVerticalStart;
        } else if (ComposeSupport.areEqual(alignment, Alignments.verticalCenter)) {
            factory = WrapVerticalCenter;
        } else {
            factory = new WrapModifier(Orientation.Vertical,
                    new SizeCalculator(alignment, (byte) 22), alignment);
        }
        return modifier.then(factory);
    }

    public static Modifier wrapContentWidth(Modifier modifier) {
        // The alignment is fixed here, so every call takes the shared WrapHorizontalStart
        // instance.
        HorizontalAlignment alignment = Alignments.horizontalStart;
        WrapModifier factory;
        // Reuse the shared instances for the common alignments.
        if (alignment.equals(Alignments.horizontalStart)) {
            factory = WrapHorizontalStart;
        } else if (alignment.equals(Alignments.horizontalEnd)) {
            factory = WrapHorizontalEnd;
        } else {
            factory = new WrapModifier(Orientation.Horizontal,
                    new SizeCalculator(alignment, (byte) 23), alignment);
        }
        return modifier.then(factory);
    }
}
