/*
 * Pairs each named key with a key code and a modifier mask; in every constant exactly one of the
 * two is nonzero.
 */
package app.input;

public enum KeyCode {
   Escape(111, 0),
   Tab(61, 0),
   Command(0, 208896),
   Option(0, 18),
   Control(0, 196608),
   Shift(0, 65),
   Left(21, 0),
   Up(19, 0),
   Down(20, 0),
   Right(22, 0);

   public final int keyCode;
   public final int modifiers;

   KeyCode(
           int keyCode,
           int modifiers
   ) {
      this.keyCode = keyCode;
      this.modifiers = modifiers;
   }


}
