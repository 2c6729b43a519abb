package app.input;

/**
 * Wraps one float value as a Transform, with value equality on that float.
 */
public final class Pinching implements Transform {
   public final float last;

   public Pinching(float last) {
      this.last = last;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Pinching) {
            Pinching var2 = (Pinching)other;
            // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
            // keeps equals consistent with hashCode.
            return Float.compare(last, var2.last) == 0;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return Float.hashCode(last);
   }

   @Override
   public String toString() {
      return "Pinching(last=" + this.last + ")";
   }
}
