/*
 * Immutable pair of SMS and MMS positions, where equality compares both longs and the hash
 * combines them in the order sms, then mms.
 */
package app.messages;

/**
 * A pair of positions, one for SMS and one for MMS.
 */
public final class TextCursor {
    public final long sms;
    public final long mms;

    public TextCursor(long sms, long mms) {
        this.sms = sms;
        this.mms = mms;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TextCursor)) return false;
        TextCursor that = (TextCursor) other;
        if (this.sms != that.sms) return false;
        if (this.mms != that.mms) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(this.sms);
        // Long.hashCode of a small non-negative value is the value itself, so sms=1 and mms=2
        // gives 31*1+2 = 33.
        result = 31 * result + Long.hashCode(this.mms);
        return result;
    }

    @Override
    public String toString() {
        return "TextCursor(sms=" + this.sms + ", mms=" + this.mms + ")";
    }
}
