/*
 * Value type whose instances are all equal to each other, all hash to 1, and all print the same
 * fixed text.
 */
package app.autofill;

public final class AndroidContentDataType {
    public final boolean equals(Object obj) {
        return obj instanceof AndroidContentDataType;
    }

    public final int hashCode() {
        return 1;
    }

    public final String toString() {
        return "AndroidContentDataType(androidAutofillType=1)";
    }
}
