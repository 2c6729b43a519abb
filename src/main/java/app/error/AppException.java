package app.error;

import androidx.annotation.Nullable;

/**
 * Checked exception carrying a numeric code. Code 5 skips capturing a stack trace.
 */
public final class AppException extends Exception {

    public static final int DEFAULT_CODE = 0;
    public final int code;

    /**
     * Creates an exception with the given code.
     */
    public AppException(int code) {
        // Assigned before super because Throwable's constructor calls fillInStackTrace, which
        // reads code. Set afterwards, code would still be 0 there.
        this.code = code;
        super();
    }

    /**
     * Creates an exception with a message and a code.
     *
     * @param message message (may be {@code null})
     * @param code    code
     */
    public AppException(@Nullable String message, int code) {
        this.code = code;
        super(message);
    }

    /**
     * Creates an exception with a message, a cause and a code.
     *
     * @param message message (may be {@code null})
     * @param cause   cause (may be {@code null})
     * @param code    code
     */
    public AppException(@Nullable String message, @Nullable Throwable cause, int code) {
        this.code = code;
        super(message, cause);
    }

    @Override
    public Throwable fillInStackTrace() {
        switch (code) {
            case 5:
                synchronized (this) {
                    // Code 5 gets an empty trace instead of the captured frames.
                    setStackTrace(new StackTraceElement[0]);
                }
                return this;
            default:
                return super.fillInStackTrace();
        }
    }
}
