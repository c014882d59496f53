/*
 * Captures one decorationBox call so that invoke can replay it against whichever Composer it
 * receives. The constructor stores all sixteen values in final fields, so every replay passes the
 * same lambdas, colors, interaction source, container and padding. Only the two change-flag words
 * are processed again on each call, through ComposeOps.updateChangedFlags, and the result of the
 * call is always Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds every argument of DecorationBoxes.decorationBox so the call can be repeated with a new receiver.
 */
public final class FunctionInvoker implements Function2 {
   public final Function2 innerTextField;
   public final Function3 label;
   public final Function2 placeholder;
   public final Function2 leadingIcon;
   public final Function2 trailingIcon;
   public final Function2 prefix;
   public final Function2 suffix;
   public final boolean singleLine;
   public final Object colors;
   public final Object interactionSource;
   public final Function1 visualTransformation;
   public final ActionRef container;
   public final Function2 supportingText;
   public final Object contentPadding;
   /**
    * These are the raw flag words as they were at capture time. They are stored unprocessed, and
    * invoke passes them through updateChangedFlags each time it runs.
    */
   public final int changed;
   public final int changed1;

   public FunctionInvoker(
      Function2 innerTextField,
      Function3 label,
      Function2 placeholder,
      Function2 leadingIcon,
      Function2 trailingIcon,
      Function2 prefix,
      Function2 suffix,
      boolean singleLine,
      Object colors,
      Object interactionSource,
      Function1 visualTransformation,
      ActionRef container,
      Function2 supportingText,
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
      // The receiver must be a Composer; changed is ignored.
      Composer composer = (Composer)receiver;
      // OR-ing 1 sets the lowest bit of the first word before it is processed; the second word is
      // processed without that bit.
      int flags = ComposeOps.updateChangedFlags(this.changed | 1);
      int flags1 = ComposeOps.updateChangedFlags(this.changed1);
      DecorationBoxes.decorationBox(this.innerTextField, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.prefix, this.suffix, this.singleLine, this.colors, this.interactionSource, this.visualTransformation, this.container, this.supportingText, this.contentPadding, composer, flags, flags1);
      // decorationBox is called for its effect on the Composer, so Unit is returned in every case.
      return Unit.INSTANCE;
   }
}
