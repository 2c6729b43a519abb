package app.designsystem.icons;

import qf.a_2;
import qf.o_2;

public abstract class FontResources {
    /**
     * Index 9 yields an f_2, not an e_2, so this field cannot use the e_2 casts applied elsewhere.
     */
    public static final o_2 googleSansFlexFont = a_2.d(new ResourceFactory(9));
}
