package app.error;

import androidx.annotation.Nullable;

/**
 * Checked exception carrying a numeric code. Code 5 skips capturing a stack trace.
 */
public final class AppException extends Exception {

    public static final int defaultCode = 0;
    public final int code;

    /**
     * Creates an exception with the given code.
     */
    public AppException(int code) {
        // Throwable's constructor calls fillInStackTrace before code is set, so code 5 turns the
        // stack trace off through the constructor instead.
        super(null, null, true, code != 5);
        this.code = code;
    }

    /**
     * Creates an exception with a message and a code.
     *
     * @param message message (may be {@code null})
     * @param code    code
     */
    public AppException(@Nullable String message, int code) {
        super(message, null, true, code != 5);
        this.code = code;
    }

    /**
     * Creates an exception with a message, a cause and a code.
     *
     * @param message message (may be {@code null})
     * @param cause   cause (may be {@code null})
     * @param code    code
     */
    public AppException(@Nullable String message, @Nullable Throwable cause, int code) {
        super(message, cause, true, code != 5);
        this.code = code;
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
