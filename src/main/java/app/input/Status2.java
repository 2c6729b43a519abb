/*
 * Marks an input as a pair of pointer and keyboard flags, with a serializer supplied through
 * Companion.
 */
package app.input;

import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class Status2 implements Input {
   public static final StatusCompanion Companion = new StatusCompanion();
   public final boolean pointer;
   public final boolean keyboard;

   // Deserialization constructor; fails when either field is missing from the mask.
   public Status2(int seenMask, boolean pointer, boolean keyboard) {
      // Bit 0 marks pointer as present and bit 1 marks keyboard. For example, mask 1 gives 1 & 3 =
      // 1, which is not 3, so construction throws. Mask 7 passes, because higher bits are ignored.
      if (3 != (seenMask & 3)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 3, InputStatusSerializer.INSTANCE.getDescriptor());
         // If throwMissingFieldException returns normally, throw null raises a NullPointerException, so construction
         // never completes.
         throw null;
      } else {
         this.pointer = pointer;
         this.keyboard = keyboard;
      }
   }

   /**
    * Sets both flags directly without any mask check.
    */
   public Status2(boolean pointer, boolean keyboard) {
      this.pointer = pointer;
      this.keyboard = keyboard;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Status2) {
            Status2 var2 = (Status2)other;
            if (pointer != var2.pointer) {
               return false;
            } else {
               return keyboard == var2.keyboard;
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
      // For example, pointer true and keyboard false gives 1231 * 31 + 1237.
      return Boolean.hashCode(keyboard) + Boolean.hashCode(pointer) * 31;
   }

   @Override
   public String toString() {
      return "Status(pointer=" + this.pointer + ", keyboard=" + this.keyboard + ")";
   }
}
