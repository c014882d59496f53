/*
 * A key that equals another IntValueKey only when their ints match. Its hash is value * 31, so 3
 * hashes to 93, which stays consistent with equals.
 */
package unnamed;

public final class IntValueKey extends KeyBase {
   public final int value;

   public IntValueKey(int value) {

      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof IntValueKey && ((IntValueKey)other).value == this.value;
   }

   @Override
   public final int hashCode() {
      return this.value * 31;
   }
}
