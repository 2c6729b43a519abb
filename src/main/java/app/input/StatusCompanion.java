package app.input;

public final class StatusCompanion {
   /**
    * Always returns the shared InputStatusSerializer.INSTANCE for Status2.
    */
   public final ch.a_2 serializer() {
      return InputStatusSerializer.INSTANCE;
   }
}
