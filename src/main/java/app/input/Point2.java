/*
 * Holds an immutable pair of float coordinates with value equality. The hash is Float.hashCode(x)
 * * 31 + Float.hashCode(y). Its toString labels the value "Point" rather than the class name.
 */
package app.input;

public final class Point2 {
   public final float x;
   public final float y;

   public Point2(
           float x,
           float y
   ) {
      this.x = x;
      this.y = y;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Point2) {
            Point2 var2 = (Point2)other;
            if (Float.compare(x, var2.x) != 0) {
               return false;
            } else {
               return Float.compare(y, var2.y) == 0;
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
      return Float.hashCode(y) + Float.hashCode(x) * 31;
   }

   @Override
   public String toString() {
      return "Point(x=" + this.x + ", y=" + this.y + ")";
   }
}
