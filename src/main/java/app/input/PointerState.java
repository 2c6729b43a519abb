/*
 * Holds state for one pointer. initial keeps the active value given at construction, while active
 * may change later. points starts empty, and consumed and cancelled start false.
 */
package app.input;

import java.util.ArrayList;

public final class PointerState {
   public final boolean initial;
   public Point2 origin;
   public boolean active;
   public final ArrayList points;
   public boolean consumed;
   public boolean cancelled;

   public PointerState(
           Point2 origin,
           boolean active
   ) {
      this.initial = active;
      this.origin = origin;
      this.active = active;
      this.points = new ArrayList();
   }
}
