/*
 * Per-child layout data for a row or column: a weight, a fill flag and an optional cross-axis
 * alignment. The static helpers read it from a Measurable's parent data and supply defaults when a
 * child has none: weight 0 and fill true.
 */
package unnamed;

public final class RowColumnParentData {
   public float weight = 0.0F;
   public boolean fill = true;
   public AxisAlignment crossAxisAlignment = null;

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RowColumnParentData)) {
         return false;
      } else {
         RowColumnParentData data = (RowColumnParentData)other;
         // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
         // Float.hashCode.
         return Float.compare(this.weight, data.weight) == 0 && this.fill == data.fill && RuntimeChecks.equal(this.crossAxisAlignment, data.crossAxisAlignment);
      }
   }

   @Override
   public final int hashCode() {
      int hash = DataClassSupport.hashWith(Float.hashCode(this.weight) * 31, 31, this.fill);
      AxisAlignment alignment = this.crossAxisAlignment;
      return (hash + (alignment == null ? 0 : alignment.alignment.hashCode())) * 31;
   }

   @Override
   public final String toString() {
      // flowLayoutData is always printed as null.
      return "RowColumnParentData(weight=" + this.weight + ", fill=" + this.fill + ", crossAxisAlignment=" + this.crossAxisAlignment + ", flowLayoutData=" + null + ')';
   }

   /** The row/column data of a child, or null when it has none. */
   public static RowColumnParentData of(Measurable child) {
      Object data = child.getParentData();
      // Parent data of any other type also gives null.
      return data instanceof RowColumnParentData ? (RowColumnParentData) data : null;
   }

   public static float weightOf(RowColumnParentData data) {
      return data != null ? data.weight : 0.0F;
   }

   public static boolean fillOf(RowColumnParentData data) {
      return data == null || data.fill;
   }
}
