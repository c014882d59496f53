/*
 * Wraps SharedValue.instance in a SelectorWrapper with byte 0, once, during class initialization.
 */
package unnamed;

public abstract class DefaultCodecs {
   public static final SelectorWrapper defaultCodec;

   static {
      SharedValue shared = SharedValue.instance;
      defaultCodec = new SelectorWrapper(shared, (byte) 0);
   }
}
