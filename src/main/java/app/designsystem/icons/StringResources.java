package app.designsystem.icons;

import org.jetbrains.compose.resources.StringResource;

import qf.a_2;
import qf.o_2;

public abstract class StringResources {
    public static final o_2 actionBack = a_2.d(new ResourceFactory(10));
    public static final o_2 actionDismiss;

    static {
        a_2.d(new ResourceFactory(11));
        actionDismiss = a_2.d(new ResourceFactory(12));
        a_2.d(new ResourceFactory(13));
        a_2.d(new ResourceFactory(14));
        a_2.d(new ResourceFactory(15));
    }

    /**
     * Index 10 yields an e0_2, so this cast holds only while actionBack keeps ResourceFactory(10).
     */
    public static final e0_2 getActionBack() {
        return (e0_2) actionBack.getValue();
    }
}
