package app.transport;

import java.util.List;

/**
 * Reads and replaces the current item list, and loads and saves items separately.
 */
public interface SessionStore {

    List currentItems();

    void replaceItems(List items);

    Object loadItems(xf.c_2 cont);

    Object saveItems(List items, vf.c_2 cont);
}
