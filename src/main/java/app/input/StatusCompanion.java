/*
 * Returns InputStatusSerializer.INSTANCE, the same object on every call.
 */
package app.input;

public final class StatusCompanion {
   public final kotlinx.serialization.KSerializer serializer() {
      return InputStatusSerializer.INSTANCE;
   }
}
