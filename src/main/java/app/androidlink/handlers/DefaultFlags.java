package app.androidlink.handlers;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class DefaultFlags {
    /**
     * Built once at class load and shared by every user.
     */
    public static final ComposableLambdaImpl lockFlags;

    static {
        PreviewContent previewContent = new PreviewContent(0);

        lockFlags = new ComposableLambdaImpl(238092250, false, previewContent);
    }
}
