/*
 * Exposes one shared AndroidContentDataType, created once at class initialization.
 */
package app.autofill;

public final class AutofillTypes {
    public static final AndroidContentDataType contentType;

    static {
        contentType = new AndroidContentDataType();
    }
}
