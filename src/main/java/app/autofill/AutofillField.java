/*
 * Wraps one view as an autofill field. The constructor stores the owner, session, view, listener
 * and label it is given, marks the view important for autofill, and captures the view's autofill
 * id.
 */
package app.autofill;

import android.graphics.Rect;
import android.view.View;
import android.view.autofill.AutofillId;

import i2.w_2;

import n.y_2;

import p2.q_2;

import q2.a_2;

import app.support.i_2;

public final class AutofillField extends SessionReportWriter {
    public final i_2 owner;
    public final q_2 session;
    public final w_2 view;
    public final a_2 listener;
    public final String fieldName;
    public final Rect bounds;
    public final AutofillId autofillId;
    /**
     * Starts false, since the constructor never sets it.
     */
    public boolean attached;
    public final y_2 cache;

    public AutofillField(i_2 serviceOwner, q_2 session, w_2 view, a_2 listener, String fieldLabel) {
        this.owner = serviceOwner;
        this.session = session;
        this.view = view;
        this.listener = listener;
        this.fieldName = fieldLabel;
        // bounds starts as an empty Rect.
        this.bounds = new Rect();
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
        AutofillId id = view.getAutofillId();
        // A view without an autofill id cannot be tracked, so construction fails with a "Required
        // value was null." exception instead of storing null.
        if (id == null) {
            throw k.j_2.j("Required value was null.");
        }
        this.autofillId = id;
        this.cache = new y_2();
    }
}
