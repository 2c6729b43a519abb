/*
 * Holds an immutable rectangle as four float edges, with value equality over all four. Edges are
 * compared with Float.compare, so NaN equals NaN, while 0.0f and -0.0f differ. This matches
 * Float.hashCode. The hash folds the edges in the order left, top, right, bottom, multiplying by
 * 31 at each step.
 */
package app.input;

public final class Box {
   public final float left;
   public final float top;
   public final float right;
   public final float bottom;

   public Box(
           float left,
           float top,
           float right,
           float bottom
   ) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Box) {
            Box var2 = (Box)other;
            if (Float.compare(left, var2.left) != 0) {
               return false;
            } else if (Float.compare(top, var2.top) != 0) {
               return false;
            } else if (Float.compare(right, var2.right) != 0) {
               return false;
            } else {
               return Float.compare(bottom, var2.bottom) == 0;
            }
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return Float.hashCode(bottom) + (Float.hashCode(right) + (Float.hashCode(top) + Float.hashCode(left) * 31) * 31) * 31;
   }

   @Override
   public String toString() {
      return "Box(left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ")";
   }
}
