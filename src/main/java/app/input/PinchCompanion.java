package app.input;

public final class PinchCompanion {
   /**
    * Always returns the shared CrossingSerializer.INSTANCE.
    */
   public final ch.a_2 serializer() {
      return CrossingSerializer.INSTANCE;
   }
}
