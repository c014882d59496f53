package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Immutable line-metric record with its runs and glyphs. equals and hashCode both cover all ten
 * fields, so any new field must join both.
 */
public final class TextRunInfo extends VectorNode implements Iterable, KMappedMarker {
   public final String name;
   public final float ascent;
   public final float descent;
   public final float leading;
   public final float lineHeight;
   public final float baseline;
   public final float spacingBefore;
   public final float spacingAfter;
   public final List runs;
   public final ArrayList glyphs;

   public TextRunInfo(String name, float ascent, float descent, float leading, float lineHeight, float baseline, float spacingBefore, float spacingAfter, List runs, ArrayList glyphs) {
      this.name = name;
      this.ascent = ascent;
      this.descent = descent;
      this.leading = leading;
      this.lineHeight = lineHeight;
      this.baseline = baseline;
      this.spacingBefore = spacingBefore;
      this.spacingAfter = spacingAfter;
      this.runs = runs;
      this.glyphs = glyphs;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other != null && other instanceof TextRunInfo) {
            TextRunInfo info = (TextRunInfo)other;
            // Floats are compared with ==, so a NaN metric never equals itself, while 0.0 and -0.0
            // match.
            return Intrinsics.areEqual(this.name, info.name)
               && this.ascent == info.ascent
               && this.descent == info.descent
               && this.leading == info.leading
               && this.lineHeight == info.lineHeight
               && this.baseline == info.baseline
               && this.spacingBefore == info.spacingBefore
               && this.spacingAfter == info.spacingAfter
               && Intrinsics.areEqual(this.runs, info.runs)
               && this.glyphs.equals(info.glyphs);
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // name, runs and glyphs must be non-null, because hashCode dereferences all three. Each step
      // multiplies the running result by 31, in field order.
      int result = this.name.hashCode() * 31;
      result = HashCombiner.combineFloat(this.ascent, result, 31);
      result = HashCombiner.combineFloat(this.descent, result, 31);
      result = HashCombiner.combineFloat(this.leading, result, 31);
      result = HashCombiner.combineFloat(this.lineHeight, result, 31);
      result = HashCombiner.combineFloat(this.baseline, result, 31);
      result = HashCombiner.combineFloat(this.spacingBefore, result, 31);
      result = HashCombiner.combineFloat(this.spacingAfter, result, 31);
      result = (this.runs.hashCode() + result) * 31;
      return this.glyphs.hashCode() + result;
   }

   @Override
   public Iterator iterator() {
      return new VectorGroupIterator(this);
   }
}
