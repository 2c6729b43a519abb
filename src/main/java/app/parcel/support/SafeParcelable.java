package app.parcel.support;

import android.os.Parcelable;

/** Interface based on {@link Parcelable} with added safety and convenience methods. */
public interface SafeParcelable extends Parcelable {

    /**
     * String constant for representing a null string in parcels.
     */
    String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
