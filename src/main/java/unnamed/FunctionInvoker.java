package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Holds every argument of DecorationBoxes.decorationBox so the call can be repeated with a new receiver.
 */
public final class FunctionInvoker implements BinaryFunction {
   public final BinaryFunction innerTextField;
   public final Function3 label;
   public final BinaryFunction placeholder;
   public final BinaryFunction leadingIcon;
   public final BinaryFunction trailingIcon;
   public final BinaryFunction prefix;
   public final BinaryFunction suffix;
   public final boolean singleLine;
   public final Object colors;
   public final Object interactionSource;
   public final Anchor visualTransformation;
   public final ActionRef container;
   public final BinaryFunction supportingText;
   public final Object contentPadding;
   public final int changed;
   public final int changed1;

   public FunctionInvoker(
      BinaryFunction innerTextField,
      Function3 label,
      BinaryFunction placeholder,
      BinaryFunction leadingIcon,
      BinaryFunction trailingIcon,
      BinaryFunction prefix,
      BinaryFunction suffix,
      boolean singleLine,
      Object colors,
      Object interactionSource,
      Anchor visualTransformation,
      ActionRef container,
      BinaryFunction supportingText,
      Object contentPadding,
      int changed,
      int changed1
   ) {
      super();
      this.innerTextField = innerTextField;
      this.label = label;
      this.placeholder = placeholder;
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.prefix = prefix;
      this.suffix = suffix;
      this.singleLine = singleLine;
      this.colors = colors;
      this.interactionSource = interactionSource;
      this.visualTransformation = visualTransformation;
      this.container = container;
      this.supportingText = supportingText;
      this.contentPadding = contentPadding;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public Object invoke(Object receiver, Object changed) {
      // The receiver must be a ScopeRef; changed is ignored.
      ScopeRef composer = (ScopeRef)receiver;
      // The lowest bit of the start value is always set: 4 becomes 5, 5 stays 5. The end value is
      // passed unchanged.
      int flags = ComposeOps.updateChangedFlags(this.changed | 1);
      int flags1 = ComposeOps.updateChangedFlags(this.changed1);
      DecorationBoxes.decorationBox(this.innerTextField, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.prefix, this.suffix, this.singleLine, this.colors, this.interactionSource, this.visualTransformation, this.container, this.supportingText, this.contentPadding, composer, flags, flags1);
      return Unit.INSTANCE;
   }
}
