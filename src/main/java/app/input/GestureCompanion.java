package app.input;

public final class GestureCompanion {
   public final kotlinx.serialization.KSerializer serializer() {
      // Whatever pointerprotocol.Edge.serializerLazy holds is cast to KSerializer; another type throws
      // ClassCastException.
      return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) pointerprotocol.Edge.serializerLazy).getValue();
   }
}
