/*
 * Base Parcelable that carries a parent superState. EMPTY_STATE stands for "no parent": the
 * Parcelable constructor turns it into null, and reading a null from a Parcel turns it into
 * EMPTY_STATE. writeToParcel writes superState as it stands.
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;

import h1.o_2;

public abstract class SavedState implements Parcelable {
    public static final Parcelable.Creator<SavedState> CREATOR;
    public static final EmptyState EMPTY_STATE;
    public final Parcelable superState;

    static {
        EmptyState emptyState = new EmptyState();
        EMPTY_STATE = emptyState;
        CREATOR = new o_2(3);
    }

    /**
     * The no-argument form leaves superState null.
     */
    public SavedState() {
        this.superState = null;
    }

    public SavedState(Parcelable parcelable) {
        if (parcelable == null) {
            // Callers with no parent state must pass EMPTY_STATE, not null.
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = parcelable == EMPTY_STATE ? null : parcelable;
    }

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        Parcelable readParcelable = parcel.readParcelable(classLoader);
        this.superState = readParcelable == null ? EMPTY_STATE : readParcelable;
    }

    public final int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.superState, i);
    }
}
