/*
 * Records a gesture as a start point, a list of further points and a boolean flag, with value
 * equality over all three. The from and through fields are dereferenced in equals and hashCode, so
 * both must be non-null there. The list is compared element by element through List.equals.
 */
package app.input;

import java.util.List;

public final class Move implements Gesture {
   public final Point2 from;
   public final List through;
   public final boolean up;

   public Move(
           Point2 from,
           List through,
           boolean up
   ) {
      this.from = from;
      this.through = through;
      this.up = up;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Move) {
            Move var2 = (Move)other;
            return from.equals(var2.from) && through.equals(var2.through) && up == var2.up;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return Boolean.hashCode(this.up) + (this.through.hashCode() + this.from.hashCode() * 31) * 31;
   }

   @Override
   public String toString() {
      return "Move(from=" + this.from + ", through=" + this.through + ", up=" + this.up + ")";
   }
}
