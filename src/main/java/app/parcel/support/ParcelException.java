/*
 * Runtime exception whose message appends the parcel's current position and total data size to the
 * given text.
 */
package app.parcel.support;

import android.os.Parcel;

/** Exception of safe parcel. */
public final class ParcelException extends RuntimeException {

    public ParcelException(String msg, Parcel parcel) {
        super(describe(msg, parcel));
    }

    private static String describe(String str, Parcel parcel) {
        int dataPosition = parcel.dataPosition();
        int dataSize = parcel.dataSize();
        // String.valueOf turns a null message into "null", so the length and the appended text
        // stay consistent.
        int length = String.valueOf(str).length();
        int length2 = String.valueOf(dataPosition).length();
        int length3 = String.valueOf(dataSize).length();
        // Capacity sums the text length, the two numbers and the fixed pieces. For example, "bad"
        // at position 12 of 40 bytes yields "bad Parcel: pos=12 size=40".
        StringBuilder sb = new StringBuilder(length + 13 + length2 + 6 + length3);
        sb.append(str).append(" Parcel: ").append("pos=");
        sb.append(dataPosition).append(" size=").append(dataSize);
        return sb.toString();
    }
}
