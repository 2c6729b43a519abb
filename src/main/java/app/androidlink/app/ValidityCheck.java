/*
 * Computes one Boolean from a flag and a second value. invoke builds a fresh instance with this
 * object's variant, stores the flag and the second argument, then runs invokeSuspend at once with
 * Unit. The second argument is a List of MacLink in variant 0 and a CameraBattery in any other
 * variant. Both share the list field, and invokeSuspend casts it back according to the variant.
 */
package app.androidlink.app;

import app.camera.state.CameraBattery;
import app.db.Connected;
import app.db.MacLink;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

// Variant 0: the flag is set and no link is active. Variant 1: the flag is set and the battery is low and not charging.
public final class ValidityCheck extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean flag;
    /**
     * Holds a List in variant 0 and a CameraBattery otherwise; invokeSuspend casts it back to
     * match.
     */
    public Object list;
    public final int variant;

    /**
     * Variant 0 with no continuation; it only decides which variant the per-call instances get.
     */
    public ValidityCheck() {
        super(3, null);
        this.variant = 0;
    }

    public ValidityCheck(int arity, Continuation continuation, int i) {
        super(arity, continuation);
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int variant = this.variant;
        Boolean z = (Boolean) obj;
        switch (variant) {
            case 0: {
                boolean booleanValue = z;
                List links = (List) obj2;
                Continuation continuation = (Continuation) obj3;
                ValidityCheck validityCheck = new ValidityCheck(3, continuation, 0);
                validityCheck.flag = booleanValue;
                validityCheck.list = links;
                return validityCheck.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                boolean booleanValue = z;
                CameraBattery cameraBattery = (CameraBattery) obj2;
                Continuation continuation = (Continuation) obj3;
                ValidityCheck validityCheck = new ValidityCheck(3, continuation, 1);
                validityCheck.flag = booleanValue;
                validityCheck.list = cameraBattery;
                return validityCheck.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0: {
                boolean flag = this.flag;
                List list = (List) this.list;
                ResultKt.throwOnFailure(obj);
                boolean result;
                // A false flag gives false without looking at the list.
                if (flag) {
                    checked: {
                        // A non-null empty list skips the scan and counts as having no Connected
                        // link, so the result is true.
                        if (list == null || !list.isEmpty()) {
                            Iterator iterator = list.iterator();
                            // Scans until a link whose state is Connected; finding one returns
                            // false, while running off the end breaks out and sets true.
                            do {
                                if (!iterator.hasNext()) {
                                    break checked;
                                }
                            } while (!(((MacLink) iterator.next()).getState() instanceof Connected));
                            // Example: flag true with two links, the second Connected, ends here
                            // with false; if neither is Connected the result is true.
                            result = false;
                            return result;
                        }
                    }
                    result = true;
                } else {
                    result = false;
                }
                return result;
            }
            default: {
                boolean flag = this.flag;
                CameraBattery battery = (CameraBattery) this.list;
                ResultKt.throwOnFailure(obj);
                // Example: flag true, battery at 14 percent and not charging gives true; 15
                // percent, charging, or a null battery gives false.
                return flag && battery != null && !battery.charging && battery.percent < 15;
            }
        }
    }
}
