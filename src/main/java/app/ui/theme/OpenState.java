package app.ui.theme;

import x0.b_2;
import x0.e1_2;

public final class OpenState {
    /**
     * The initial value is Boolean.FALSE, held in the e1_2 from b_2.r.
     */
    public final e1_2 isOpen = b_2.r(Boolean.FALSE);
}
