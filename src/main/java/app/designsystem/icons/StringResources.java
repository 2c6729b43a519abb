/*
 * Wraps ResourceFactory's string indices 10 to 15 in Kotlin Lazy values. Only actionBack has a
 * typed getter.
 */
package app.designsystem.icons;

import org.jetbrains.compose.resources.StringResource;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class StringResources {
    public static final Lazy actionBack = LazyKt.lazy(new ResourceFactory(10));
    public static final Lazy actionDismiss;

    static {
        LazyKt.lazy(new ResourceFactory(11));
        // Index 12 yields the action_dismiss StringResource. There is no getter, so readers cast
        // getValue's Object themselves.
        actionDismiss = LazyKt.lazy(new ResourceFactory(12));
        LazyKt.lazy(new ResourceFactory(13));
        LazyKt.lazy(new ResourceFactory(14));
        LazyKt.lazy(new ResourceFactory(15));
    }

    /**
     * Index 10 yields an StringResource, so this cast holds only while actionBack keeps ResourceFactory(10).
     */
    public static final StringResource getActionBack() {
        return (StringResource) actionBack.getValue();
    }
}
