/*
 * Comparator that sorts ModifierKey values ascending by ordinal, that is, in enum declaration
 * order; elements of any other type fail the cast.
 */
package app.androidlink.remote.presenters;

import java.util.Comparator;

import app.androidlink.mac.ModifierKey;

import kotlin.comparisons.ComparisonsKt;

public final class RemoteScreenPresenter$onEvent$$inlined$sortedBy$1<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((ModifierKey) t).ordinal(), ((ModifierKey) t2).ordinal());
    }
}
