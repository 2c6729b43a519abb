/*
 * Returns CrossingSerializer.INSTANCE, the same object on every call.
 */
package app.input;

public final class PinchCompanion {
   public final kotlinx.serialization.KSerializer serializer() {
      return CrossingSerializer.INSTANCE;
   }
}
