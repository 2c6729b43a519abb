/*
 * Serves several unrelated zero-argument callbacks chosen by an id fixed at construction. Id 0
 * releases foreground types on the current LinkService, id 1 hands back a new supplier with id 2,
 * and id 2 reports the current time in epoch milliseconds. Id 3 yields null, and ids 4 through 28
 * and every other value each build a DrawableResource for one drawable XML file in the
 * design-system resources. An instance always gives the same kind of result, though id 2 samples
 * the clock on each call.
 */
package app.androidlink.webrtc;

import app.androidlink.link.adapters.LinkService;

import kotlin.jvm.functions.Function0;

import kotlin.collections.SetsKt;

import org.jetbrains.compose.resources.ResourceItem;

import org.jetbrains.compose.resources.DrawableResource;

import kotlin.time.Instant;
import kotlin.time.Clock;

import kotlin.Unit;


public final class ResourceSupplier implements Function0 {
    /**
     * Picks the branch taken by invoke; it is never range-checked, so any value other than 0
     * through 28 falls to the default branch and yields the ic_displays drawable.
     */
    public final int id;

    public ResourceSupplier(int i) {
        this.id = i;
    }

    @Override // gg.Function0
    public final Object invoke() {
        DrawableResource resource;
        switch (this.id) {
            case 0:
                // The instance holder can hand back null; the release is then skipped, and either
                // way the branch returns Unit.
                LinkService service = (LinkService) LinkService.Companion.getInstance().get();
                if (service != null) {
                    LinkService.releaseForegroundTypes(service, 2);
                }
                return Unit.INSTANCE;
            case 1:
                // Returns a new supplier instead of a value, so the caller holds a clock it can
                // invoke later; every call of that supplier samples the time again.
                return new ResourceSupplier(2);
            case 2:
                // Converts the current instant to epoch milliseconds, saturating on overflow.
                long epochMillis;
                Instant timeSample = Clock.System.INSTANCE.now();
                // The fractional part of the second, 0 to 999,999,999 for a Kotlin Instant, of
                // which only whole milliseconds survive below.
                int nanos = timeSample.getNanosecondsOfSecond();
                long seconds = timeSample.getEpochSeconds();
                // Starting at 1000 lets seconds == 1 skip the multiply and keep this value;
                // seconds == 0 sets it to 0 explicitly.
                long millis = 1000L;
                if (seconds >= 0L) {
                    if (seconds != 1L) {
                        if (seconds != 0L) {
                            millis = seconds * 1000L;
                            // Division undoes the multiply only when it did not wrap: for seconds
                            // = Long.MAX_VALUE / 1000 + 1 the product overflows, the quotient
                            // differs, and Long.MAX_VALUE is returned at once.
                            if (millis / 1000L != seconds) {
                                epochMillis = Long.MAX_VALUE;
                                return epochMillis;
                            }
                        } else {
                            millis = 0L;
                        }
                    }
                    // Integer division drops sub-millisecond digits, e.g. nanos 250,700,000 gives
                    // 250, so seconds 5 yields 5000 + 250 = 5250.
                    long nanosMillis = nanos / 1000000;
                    epochMillis = millis + nanosMillis;
                    // Signed-add overflow test: the sum's sign differs from millis while both
                    // addends share a sign; nanosMillis is never negative here, so only a sum past
                    // Long.MAX_VALUE trips it.
                    if ((millis ^ epochMillis) < 0L && (nanosMillis ^ millis) >= 0L) {
                        epochMillis = Long.MAX_VALUE;
                    }
                } else {
                    // Borrows one second so the result is built as (seconds + 1) * 1000 plus a
                    // negative millisecond part, e.g. seconds -3 with nanos 250,000,000 gives
                    // -2000 + (250 - 1000) = -2750.
                    long nextSeconds = seconds + 1L;
                    if (nextSeconds != 1L) {
                        if (nextSeconds != 0L) {
                            millis = nextSeconds * 1000L;
                            if (millis / 1000L != nextSeconds) {
                                // The product wrapped, detected the same way as in the
                                // non-negative branch, so the result clamps to Long.MIN_VALUE.
                                epochMillis = Long.MIN_VALUE;
                                return epochMillis;
                            }
                        } else {
                            millis = 0L;
                        }
                    }
                    // Ranges from -1000 to -1, so truncation rounds toward negative infinity:
                    // seconds -1 with nanos 500,000,000 gives 0 + (500 - 1000) = -500, and seconds
                    // -3 with nanos 0 gives -2000 - 1000 = -3000.
                    long nanosMillis = nanos / 1000000 - 1000;
                    epochMillis = millis + nanosMillis;
                    // Here millis is zero or negative and nanosMillis negative, so only a wrap
                    // past Long.MIN_VALUE makes this true; a zero millis fails the second
                    // condition.
                    if ((millis ^ epochMillis) < 0L && (nanosMillis ^ millis) >= 0L) {
                        epochMillis = Long.MIN_VALUE;
                    }
                }
                // The long is boxed to a Long because invoke returns Object.
                return epochMillis;
            case 3:
                // Yields no value for this id, so callers of invoke cannot assume a non-null
                // result.
                return null;
            case 4:
                // Each drawable branch builds the same shape: a resource keyed "drawable:<name>"
                // with exactly one item whose qualifier set is empty, whose path points at the XML
                // file under the design-system resources, and whose two trailing longs are passed
                // as -1. A new object is allocated on every call, so no instance is shared between
                // invocations.
                resource = new DrawableResource("drawable:ic_battery", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_battery.xml", -1L, -1L)));
                return resource;
            case 5:
                resource = new DrawableResource("drawable:ic_call", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_call.xml", -1L, -1L)));
                return resource;
            case 6:
                resource = new DrawableResource("drawable:ic_call_filled", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_call_filled.xml", -1L, -1L)));
                return resource;
            case 7:
                resource = new DrawableResource("drawable:ic_alarm", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_alarm.xml", -1L, -1L)));
                return resource;
            case 8:
                resource = new DrawableResource("drawable:ic_call_missed", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_call_missed.xml", -1L, -1L)));
                return resource;
            case 9:
                resource = new DrawableResource("drawable:ic_camera", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_camera.xml", -1L, -1L)));
                return resource;
            case 10:
                resource = new DrawableResource("drawable:ic_camera_filled", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_camera_filled.xml", -1L, -1L)));
                return resource;
            case 11:
                resource = new DrawableResource("drawable:ic_cameraswitch", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_cameraswitch.xml", -1L, -1L)));
                return resource;
            case 12:
                resource = new DrawableResource("drawable:ic_cellular", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_cellular.xml", -1L, -1L)));
                return resource;
            case 13:
                resource = new DrawableResource("drawable:ic_chat", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_chat.xml", -1L, -1L)));
                return resource;
            case 14:
                resource = new DrawableResource("drawable:ic_chat_filled", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_chat_filled.xml", -1L, -1L)));
                return resource;
            case 15:
                // This key drops the ic_ prefix used by the neighbouring icons; key and file name
                // still match each other.
                resource = new DrawableResource("drawable:android_link_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/android_link_icon.xml", -1L, -1L)));
                return resource;
            case 16:
                resource = new DrawableResource("drawable:ic_check", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_check.xml", -1L, -1L)));
                return resource;
            case 17:
                resource = new DrawableResource("drawable:ic_chevron_left", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_chevron_left.xml", -1L, -1L)));
                return resource;
            case 18:
                resource = new DrawableResource("drawable:ic_clipboard", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_clipboard.xml", -1L, -1L)));
                return resource;
            case 19:
                resource = new DrawableResource("drawable:ic_android_head", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_android_head.xml", -1L, -1L)));
                return resource;
            case 20:
                resource = new DrawableResource("drawable:ic_clipboard_filled", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_clipboard_filled.xml", -1L, -1L)));
                return resource;
            case 21:
                resource = new DrawableResource("drawable:ic_close", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_close.xml", -1L, -1L)));
                return resource;
            case 22:
                resource = new DrawableResource("drawable:ic_connection", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_connection.xml", -1L, -1L)));
                return resource;
            case 23:
                resource = new DrawableResource("drawable:ic_connection_filled", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_connection_filled.xml", -1L, -1L)));
                return resource;
            case 24:
                resource = new DrawableResource("drawable:ic_delete", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_delete.xml", -1L, -1L)));
                return resource;
            case 25:
                resource = new DrawableResource("drawable:ic_device", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_device.xml", -1L, -1L)));
                return resource;
            case 26:
                resource = new DrawableResource("drawable:ic_bedtime", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_bedtime.xml", -1L, -1L)));
                return resource;
            case 27:
                resource = new DrawableResource("drawable:ic_device_filled", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_device_filled.xml", -1L, -1L)));
                return resource;
            case 28:
                resource = new DrawableResource("drawable:ic_display_choose", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_display_choose.xml", -1L, -1L)));
                return resource;
            // Reached by id 29 and by every id outside 0 through 28, negatives included.
            default:
                resource = new DrawableResource("drawable:ic_displays", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_displays.xml", -1L, -1L)));
                return resource;
        }
    }
}
