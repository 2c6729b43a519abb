package app.parcel.support;

/**
 * Base {@link SafeParcelable} that reports no special contents.
 */
public abstract class AbstractSafeParcelable implements SafeParcelable {

    /**
     * Describes the kinds of special objects contained in this Parcelable's marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled by this Parcelable object instance.
     */
    @Override
    public final int describeContents() {
        // Final and always 0, so no subclass can report file descriptors here.
        return 0;
    }
}
