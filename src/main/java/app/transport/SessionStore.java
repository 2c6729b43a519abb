/*
 * Item store with direct calls to read and replace the current items, plus load and save calls
 * that take a Continuation and return Object.
 */
package app.transport;

import java.util.List;

public interface SessionStore {

    List currentItems();

    void replaceItems(List items);

    Object loadItems(kotlin.coroutines.Continuation cont);

    Object saveItems(List items, kotlin.coroutines.Continuation cont);
}
