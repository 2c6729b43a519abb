/*
 * Builds one Boolean from link settings, a flag and a list of links. Each call to invoke makes a
 * fresh instance with this object's variant, fills its three fields from the arguments, then runs
 * invokeSuspend at once with Unit. invokeSuspend reads the fields back and returns the result
 * without suspending. Variant 0 needs media on Mac, the flag and at least one link. Any other
 * variant needs actions enabled or the flag, and at least one link.
 */
package app.androidlink.app;

import app.linksettings.LinkSettings;
import java.util.Collection;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

// Combines the link settings, a flag and the current links into one visibility decision; the variant picks the rule.
public final class ActionGate extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * Set by invoke on the fresh per-call instance before invokeSuspend reads them; left unset on
     * an instance built by a constructor alone.
     */
    public LinkSettings settings;
    public boolean flag;
    public List links;
    public final int variant;

    /**
     * Variant 0 with no continuation; invoke on it builds the per-call instance, so this one only
     * picks the variant.
     */
    public ActionGate() {
        super(4, null);
        this.variant = 0;
    }

    public ActionGate(int arity, Continuation continuation, int variant) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int variant = this.variant;
        LinkSettings linkSettings = (LinkSettings) obj;
        Boolean z = (Boolean) obj2;
        // Both branches differ only in the variant given to the new instance, so each call gets
        // its own fields and follows this.variant.
        switch (variant) {
            case 0: {
                boolean booleanValue = z;
                List list = (List) obj3;
                Continuation continuation = (Continuation) obj4;
                ActionGate actionGate = new ActionGate(4, continuation, 0);
                actionGate.settings = linkSettings;
                actionGate.flag = booleanValue;
                actionGate.links = list;
                return actionGate.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                boolean booleanValue = z;
                List list = (List) obj3;
                Continuation continuation = (Continuation) obj4;
                ActionGate actionGate = new ActionGate(4, continuation, 1);
                actionGate.settings = linkSettings;
                actionGate.flag = booleanValue;
                actionGate.links = list;
                return actionGate.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0: {
                LinkSettings settings = this.settings;
                boolean flag = this.flag;
                Collection links = this.links;
                // Rethrows if obj is a failed Result; invoke passes Unit, so this passes straight
                // through.
                ResultKt.throwOnFailure(obj);
                // Example: media on Mac enabled, flag true and one link gives true; an empty list
                // gives false whatever the other two are.
                return settings.getMediaOnMac() && flag && !links.isEmpty();
            }
            default: {
                LinkSettings settings = this.settings;
                boolean flag = this.flag;
                Collection links = this.links;
                ResultKt.throwOnFailure(obj);
                // Example: actions disabled, flag true and two links gives true; actions enabled
                // with no links gives false.
                return (settings.getActionsEnabled() || flag) && !links.isEmpty();
            }
        }
    }
}
