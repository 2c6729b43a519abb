package app.input;

public final class GestureCompanion {
   public final ch.a_2 serializer() {
      // Whatever SizedCache.serializerLazy holds is cast to ch.a_2; another type throws
      // ClassCastException.
      return (ch.a_2) ((qf.g_2) SizedCache.serializerLazy).getValue();
   }
}
