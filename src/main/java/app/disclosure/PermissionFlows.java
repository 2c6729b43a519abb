/*
 * Creates nine f_2 instances in its static initializer. The two built on ComposeLambdaDispatcher
 * are kept in public fields; the seven built on PreviewContent are not stored.
 */
package app.disclosure;

import app.androidlink.actions.ComposeLambdaDispatcher;

import app.androidlink.handlers.PreviewContent;

import f1.f_2;

public abstract class PermissionFlows {
    public static final f_2 primarySetup;
    public static final f_2 secondarySetup;

    static {
        // Each field is built once when the class loads and is shared by every reader.
        primarySetup = new f_2(new ComposeLambdaDispatcher(19, (byte) 0), false, -1731385961);
        secondarySetup = new f_2(new ComposeLambdaDispatcher(20, (byte) 0), false, 1636492235);
        // These results are discarded, so only their constructors run.
        new f_2(new PreviewContent(8), false, -1038078705);
        new f_2(new PreviewContent(9), false, 622272877);
        new f_2(new PreviewContent(10), false, 1193699470);
        new f_2(new PreviewContent(11), false, -1800292122);
        new f_2(new PreviewContent(5), false, -91423967);
        new f_2(new PreviewContent(6), false, 1627636724);
        new f_2(new PreviewContent(7), false, -1886645940);
    }
}
