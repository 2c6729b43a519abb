/*
 * Holds one prefetch entry's owner, key, value and mutable index; DisposableAction kind 0 clears
 * its pending Modifier to null on dispose.
 */
package app.androidlink.support;

import composable.Modifier;

public final class PrefetchRequest {
    public Modifier pending;
    public final ContactBookMessage owner;
    public final Object key;
    public final Object value;
    public int index;

    public PrefetchRequest(ContactBookMessage owner, int index, Object key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
        this.index = index;
    }
}
