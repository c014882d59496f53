/*
 * Immutable description of one group node in a vector image tree, holding transform values, a clip
 * path and child nodes. Iterating a group walks its children in list order through
 * VectorGroupIterator. equals compares every field and then each child through the child's own
 * equals, so two trees are equal when their groups match level by level.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A group of a vector image: its name, transform and clip path, and its children. equals and
 * hashCode both cover all ten fields, so any new field must join both.
 */
public final class VectorGroup extends VectorNode implements Iterable, KMappedMarker {
   public final String name;
   public final float rotation;
   public final float pivotX;
   public final float pivotY;
   public final float scaleX;
   public final float scaleY;
   public final float translationX;
   public final float translationY;
   public final List clipPathData;
   /**
    * Stored by reference; iteration and equality read this list directly.
    */
   public final ArrayList children;

   public VectorGroup(String name, float rotation, float pivotX, float pivotY, float scaleX, float scaleY, float translationX, float translationY, List clipPathData, ArrayList children) {
      this.name = name;
      this.rotation = rotation;
      this.pivotX = pivotX;
      this.pivotY = pivotY;
      this.scaleX = scaleX;
      this.scaleY = scaleY;
      this.translationX = translationX;
      this.translationY = translationY;
      this.clipPathData = clipPathData;
      this.children = children;
   }

   @Override
   public boolean equals(Object other) {
      // The same-reference check returns true first, so even a group holding NaN equals itself.
      if (this != other) {
         // Only VectorGroup instances qualify, so other VectorNode kinds are never equal to a
         // group.
         if (other != null && other instanceof VectorGroup) {
            // Children compare with ArrayList.equals, which is order-sensitive, so reordered
            // children make two groups unequal.
            VectorGroup group = (VectorGroup)other;
            // Floats are compared with ==, so a NaN value never equals itself, while 0.0 and -0.0
            // match.
            return Intrinsics.areEqual(this.name, group.name)
               && this.rotation == group.rotation
               && this.pivotX == group.pivotX
               && this.pivotY == group.pivotY
               && this.scaleX == group.scaleX
               && this.scaleY == group.scaleY
               && this.translationX == group.translationX
               && this.translationY == group.translationY
               && Intrinsics.areEqual(this.clipPathData, group.clipPathData)
               && this.children.equals(group.children);
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // name, clipPathData and children must be non-null, because hashCode dereferences all three. Each step
      // multiplies the running result by 31, in field order.
      int result = this.name.hashCode() * 31;
      result = HashCombiner.combineFloat(this.rotation, result, 31);
      result = HashCombiner.combineFloat(this.pivotX, result, 31);
      result = HashCombiner.combineFloat(this.pivotY, result, 31);
      result = HashCombiner.combineFloat(this.scaleX, result, 31);
      result = HashCombiner.combineFloat(this.scaleY, result, 31);
      result = HashCombiner.combineFloat(this.translationX, result, 31);
      result = HashCombiner.combineFloat(this.translationY, result, 31);
      // clipPathData's hash is added before the final multiply, and the children's hash is added
      // last without one.
      result = (this.clipPathData.hashCode() + result) * 31;
      return this.children.hashCode() + result;
   }

   @Override
   public Iterator iterator() {
      // Each call returns a fresh iterator that starts at the first child.
      return new VectorGroupIterator(this);
   }
}
