/*
 * Holds one shared Modifier, built once when the class loads, from a PreviewContent created with
 * 0.
 */
package app.androidlink.handlers;

import lambdas.Modifier;

public abstract class DefaultFlags {
    public static final Modifier lockFlags;

    static {
        PreviewContent previewContent = new PreviewContent(0);

        lockFlags = new Modifier(previewContent, false, 238092250);
    }
}
