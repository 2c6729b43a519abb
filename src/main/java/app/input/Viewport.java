/*
 * Holds mutable view state: a scale, an x and y offset, grid dimensions and an edge.
 */
package app.input;

public final class Viewport {
   public float scale;
   public float x;
   public float y;
   public int columns;
   public int rows;
   public pointerprotocol.Edge edge;

   /**
    * Gives the last column index as a float; with zero columns this is -1.
    */
   public final float lastColumn() {
      return Viewport.this.columns - 1;
   }

   public final float lastRow() {
      return Viewport.this.rows - 1;
   }
}
