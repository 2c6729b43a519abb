/*
 * A single-method interface that takes two ArrayLists and returns a boolean.
 */
package u4;

import java.util.ArrayList;

public interface x_2 {
    boolean a(ArrayList first, ArrayList second);
}
