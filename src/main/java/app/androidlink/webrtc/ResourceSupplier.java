package app.androidlink.webrtc;

import app.androidlink.link.adapters.LinkService;

import gg.Function0;

import k.ResourceReader;

import m0.AppStateHolder;

import ph.Resource;

import pg.TimeSample;
import pg.TimeSource;

import qf.Unit;

import x0.Disposable;

/**
 * Each id picks one fixed task: calling LinkService.resetState, reading the clock, or loading one
 * drawable. The id never changes after construction.
 */
public final class ResourceSupplier implements Function0 {
    public final int id;

    public ResourceSupplier(int i) {
        this.id = i;
    }

    /**
     * Every call builds a new result and nothing is cached here, so repeated calls reload the
     * drawable or reread the clock.
     */
    @Override // gg.Function0
    public final Object invoke() {
        Resource resource;
        switch (this.id) {
            case 0:
                // The shared instance may be absent. Then nothing is reset, and Unit is still
                // returned.
                LinkService service = (LinkService) LinkService.instance.get();
                if (service != null) {
                    LinkService.resetState(service, 2);
                }
                return Unit.INSTANCE;
            case 1:
                // Returns another supplier rather than a value. Calling that one yields the
                // current epoch milliseconds.
                return new ResourceSupplier(2);
            case 2:
                // Converts the current instant to epoch milliseconds, saturating on overflow.
                long epochMillis;
                TimeSample timeSample = TimeSource.INSTANCE.now();
                int nanos = timeSample.nanosecondsOfSecond;
                long seconds = timeSample.epochSeconds;
                long millis = 1000L;
                if (seconds >= 0L) {
                    // Exactly one second keeps the preset 1000 and skips the multiplication.
                    if (seconds != 1L) {
                        if (seconds != 0L) {
                            millis = seconds * 1000L;
                            // Dividing back detects a multiplication overflow. Such a time
                            // saturates to Long.MAX_VALUE without adding the sub-second part.
                            if (millis / 1000L != seconds) {
                                epochMillis = Long.MAX_VALUE;
                                return epochMillis;
                            }
                        } else {
                            millis = 0L;
                        }
                    }
                    // Integer division drops the sub-millisecond nanos. Example: 2 s and
                    // 250,000,000 ns give 2000 + 250 = 2250.
                    long nanosMillis = nanos / 1000000;
                    epochMillis = millis + nanosMillis;
                    // The sum overflowed only when both addends share a sign and the result's sign
                    // differs from them.
                    if ((millis ^ epochMillis) < 0L && (nanosMillis ^ millis) >= 0L) {
                        epochMillis = Long.MAX_VALUE;
                    }
                } else {
                    // Negative seconds are shifted up by one and a whole second is taken from the
                    // fraction. This keeps the product nearer zero, so values just above the
                    // minimum do not saturate early. Example: -1 s and 500,000,000 ns give 0 +
                    // (500 - 1000) = -500.
                    long nextSeconds = seconds + 1L;
                    if (nextSeconds != 1L) {
                        if (nextSeconds != 0L) {
                            millis = nextSeconds * 1000L;
                            if (millis / 1000L != nextSeconds) {
                                epochMillis = Long.MIN_VALUE;
                                return epochMillis;
                            }
                        } else {
                            millis = 0L;
                        }
                    }
                    long nanosMillis = nanos / 1000000 - 1000;
                    epochMillis = millis + nanosMillis;
                    if ((millis ^ epochMillis) < 0L && (nanosMillis ^ millis) >= 0L) {
                        epochMillis = Long.MIN_VALUE;
                    }
                }
                // The long is boxed, so callers receive a Long.
                return epochMillis;
            case 3:
                Disposable emptyDisposable = AppStateHolder.emptyDisposable;
                // This id always yields null.
                return null;
            case 4:
                // Each key is "drawable:" plus the file name under the same resources folder. Keep
                // the two in step when adding icons.
                resource = new Resource("drawable:ic_battery", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_battery.xml", -1L));
                return resource;
            case 5:
                resource = new Resource("drawable:ic_call", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_call.xml", -1L));
                return resource;
            case 6:
                resource = new Resource("drawable:ic_call_filled", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_call_filled.xml", -1L));
                return resource;
            case 7:
                resource = new Resource("drawable:ic_alarm", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_alarm.xml", -1L));
                return resource;
            case 8:
                resource = new Resource("drawable:ic_call_missed", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_call_missed.xml", -1L));
                return resource;
            case 9:
                resource = new Resource("drawable:ic_camera", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_camera.xml", -1L));
                return resource;
            case 10:
                resource = new Resource("drawable:ic_camera_filled", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_camera_filled.xml", -1L));
                return resource;
            case 11:
                resource = new Resource("drawable:ic_cameraswitch", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_cameraswitch.xml", -1L));
                return resource;
            case 12:
                resource = new Resource("drawable:ic_cellular", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_cellular.xml", -1L));
                return resource;
            case 13:
                resource = new Resource("drawable:ic_chat", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_chat.xml", -1L));
                return resource;
            case 14:
                resource = new Resource("drawable:ic_chat_filled", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_chat_filled.xml", -1L));
                return resource;
            case 15:
                resource = new Resource("drawable:android_link_icon", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/android_link_icon.xml", -1L));
                return resource;
            case 16:
                resource = new Resource("drawable:ic_check", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_check.xml", -1L));
                return resource;
            case 17:
                resource = new Resource("drawable:ic_chevron_left", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_chevron_left.xml", -1L));
                return resource;
            case 18:
                resource = new Resource("drawable:ic_clipboard", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_clipboard.xml", -1L));
                return resource;
            case 19:
                resource = new Resource("drawable:ic_android_head", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_android_head.xml", -1L));
                return resource;
            case 20:
                resource = new Resource("drawable:ic_clipboard_filled", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_clipboard_filled.xml", -1L));
                return resource;
            case 21:
                resource = new Resource("drawable:ic_close", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_close.xml", -1L));
                return resource;
            case 22:
                resource = new Resource("drawable:ic_connection", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_connection.xml", -1L));
                return resource;
            case 23:
                resource = new Resource("drawable:ic_connection_filled", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_connection_filled.xml", -1L));
                return resource;
            case 24:
                resource = new Resource("drawable:ic_delete", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_delete.xml", -1L));
                return resource;
            case 25:
                resource = new Resource("drawable:ic_device", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_device.xml", -1L));
                return resource;
            case 26:
                resource = new Resource("drawable:ic_bedtime", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_bedtime.xml", -1L));
                return resource;
            case 27:
                resource = new Resource("drawable:ic_device_filled", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_device_filled.xml", -1L));
                return resource;
            case 28:
                resource = new Resource("drawable:ic_display_choose", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_display_choose.xml", -1L));
                return resource;
            // Any other id, including negatives and values above 28, falls here and loads
            // ic_displays.
            default:
                resource = new Resource("drawable:ic_displays", ResourceReader.readResource(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_displays.xml", -1L));
                return resource;
        }
    }
}
