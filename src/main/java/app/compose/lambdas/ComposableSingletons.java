/*
 * Holds ten shared Modifier instances built once when the class is first loaded, each wrapping a
 * dispatcher object together with the flag false and a fixed integer constant. Eight wrap a
 * ComposeLambdaDispatcher with kinds 10 through 17, and two wrap a PreviewContent with kinds 3 and
 * 4. Every read of a field therefore reuses the same object instead of allocating a new one.
 */
package app.compose.lambdas;

import app.androidlink.actions.ComposeLambdaDispatcher;
import app.androidlink.handlers.PreviewContent;
import lambda.Modifier;

/**
 * Abstract and holding only static fields; callers read the fields directly.
 */
public abstract class ComposableSingletons {
    public static final Modifier lambda10;
    public static final Modifier lambda11;
    public static final Modifier lambda12;
    public static final Modifier lambda13;
    public static final Modifier lambda14;
    public static final Modifier lambda15;
    public static final Modifier lambda16;
    public static final Modifier lambda17;
    public static final Modifier lambda18;
    public static final Modifier lambda19;

    static {
        ComposeLambdaDispatcher composeLambdaDispatcher = new ComposeLambdaDispatcher(10, (byte) 0);
        lambda10 = new Modifier(composeLambdaDispatcher, false, 1986573147);
        ComposeLambdaDispatcher composeLambdaDispatcher2 = new ComposeLambdaDispatcher(11, (byte) 0);
        lambda11 = new Modifier(composeLambdaDispatcher2, false, 1546793438);
        ComposeLambdaDispatcher composeLambdaDispatcher3 = new ComposeLambdaDispatcher(12, (byte) 0);
        lambda12 = new Modifier(composeLambdaDispatcher3, false, 803926707);
        ComposeLambdaDispatcher composeLambdaDispatcher4 = new ComposeLambdaDispatcher(13, (byte) 0);
        lambda13 = new Modifier(composeLambdaDispatcher4, false, 523313785);
        ComposeLambdaDispatcher composeLambdaDispatcher5 = new ComposeLambdaDispatcher(14, (byte) 0);
        lambda14 = new Modifier(composeLambdaDispatcher5, false, 1028959586);
        ComposeLambdaDispatcher composeLambdaDispatcher6 = new ComposeLambdaDispatcher(15, (byte) 0);
        lambda15 = new Modifier(composeLambdaDispatcher6, false, -202332957);
        // lambda16 and lambda17 break the dispatcher sequence: they wrap PreviewContent kinds 3
        // and 4, and the ComposeLambdaDispatcher numbering resumes at 16 for lambda18.
        PreviewContent previewContent = new PreviewContent(3);
        lambda16 = new Modifier(previewContent, false, -1553939410);
        PreviewContent previewContent2 = new PreviewContent(4);
        lambda17 = new Modifier(previewContent2, false, -2132652673);
        ComposeLambdaDispatcher composeLambdaDispatcher7 = new ComposeLambdaDispatcher(16, (byte) 0);
        lambda18 = new Modifier(composeLambdaDispatcher7, false, 957046557);
        ComposeLambdaDispatcher composeLambdaDispatcher8 = new ComposeLambdaDispatcher(17, (byte) 0);
        lambda19 = new Modifier(composeLambdaDispatcher8, false, 144803808);
    }
}
