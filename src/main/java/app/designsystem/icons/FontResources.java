package app.designsystem.icons;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class FontResources {
    /**
     * Index 9 yields a FontResource, not a DrawableResource, so this field cannot use the DrawableResource casts applied elsewhere.
     */
    public static final Lazy googleSansFlexFont = LazyKt.lazy(new ResourceFactory(9));
}
