package app.androidlink.strings;

import android.os.Environment;
import android.os.StatFs;

import app.saveable.MapWrapper;
import app.saveable.SaveableLocals;
import functions.Action;
import model.InitiatorJson;
import res.ResourceReader;
import resources.StringResource;
import result.ErrorLogger;
import result.Failure;
import runtime.ClockSource;

import java.util.LinkedHashMap;

// String resources from strings, strings_layout_devices, strings_layout_messages, strings_onboarding_mac, strings_sound and strings_texts, plus a few other suppliers
public final class PermissionResourceSupplier implements Action {
    /**
     * Picks one of thirty suppliers. Most return strings, but 26 to 29 return a map wrapper, null,
     * a Long or a serializer, so each caller must expect the type behind its index.
     */
    public final int index;

    /**
     * Not range-checked. Anything outside 0..28 reaches the serializer default.
     */
    public PermissionResourceSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return new StringResource("string:messages_new_window", ResourceReader.item(663L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 55L));
            case 1: return new StringResource("string:permissions_battery", ResourceReader.item(4941L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 55L));
            case 2: return new StringResource("string:permissions_battery_body", ResourceReader.item(4844L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 96L));
            case 3: return new StringResource("string:messages_remove_mac", ResourceReader.item(1952L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 55L));
            case 4: return new StringResource("string:permissions_bluetooth", ResourceReader.item(5104L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 49L));
            case 5: return new StringResource("string:permissions_bluetooth_body", ResourceReader.item(4997L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 106L));
            case 6: return new StringResource("string:permissions_body", ResourceReader.item(2020L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 192L));
            case 7: return new StringResource("string:permissions_camera", ResourceReader.item(5413L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 34L));
            // The strings_layout_devices numbers here chain as in the other suppliers: 5154 + 83 +
            // 1 = 5238, then 5238 + 113 + 1 = 5352.
            case 8: return new StringResource("string:permissions_camera_body", ResourceReader.item(5154L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 83L));
            case 9: return new StringResource("string:permissions_camera_extension", ResourceReader.item(5352L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 60L));
            case 10: return new StringResource("string:permissions_camera_extension_body", ResourceReader.item(5238L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 113L));
            case 11: return new StringResource("string:permissions_device_accessibility", ResourceReader.item(5558L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 60L));
            case 12: return new StringResource("string:messages_no_match", ResourceReader.item(20857L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 57L));
            case 13: return new StringResource("string:permissions_device_accessibility_body", ResourceReader.item(5448L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 109L));
            case 14: return new StringResource("string:messages_remove_mac_key", ResourceReader.item(1916L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 35L));
            case 15: return new StringResource("string:permissions_device_battery", ResourceReader.item(5759L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 62L));
            case 16: return new StringResource("string:permissions_device_battery_body", ResourceReader.item(5619L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 139L));
            case 17: return new StringResource("string:permissions_device_notifications", ResourceReader.item(5908L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 64L));
            case 18: return new StringResource("string:permissions_device_notifications_body", ResourceReader.item(5822L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 85L));
            case 19: return new StringResource("string:permissions_do_not_disturb", ResourceReader.item(4357L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 54L));
            case 20: return new StringResource("string:permissions_do_not_disturb_body", ResourceReader.item(4265L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 91L));
            case 21: return new StringResource("string:permissions_each_time", ResourceReader.item(5973L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 41L));
            case 22: return new StringResource("string:permissions_finder", ResourceReader.item(6091L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 34L));
            case 23: return new StringResource("string:permissions_finder_body", ResourceReader.item(6015L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 75L));
            case 24: return new StringResource("string:messages_no_reply", ResourceReader.item(20915L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 193L));
            case 25: return new StringResource("string:messages_reply_placeholder", ResourceReader.item(21365L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 50L));
            // A new, empty LinkedHashMap is made on each call, so no state is shared between
            // invokes. The map keeps insertion order.
            case 26: return new MapWrapper(new LinkedHashMap());
            case 27: {
                // Reads the holder's field; the supplied value is always null
                ClockSource registry = SaveableLocals.registry;
                return null;
            }
            case 28: {
                // Free bytes on external storage, or null when they can't be read
                Object availableBytes;
                try {
                    // getAvailableBytes() returns a long, which is boxed into the Object here.
                    // StatFs can throw IllegalArgumentException when the path can't be queried,
                    // and the catch hands that to ErrorLogger.failure.
                    availableBytes = new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
                } catch (Throwable error) {
                    availableBytes = ErrorLogger.failure(error);
                }
                // The cast below relies on this step. Once a Failure becomes null, what remains is
                // expected to be the boxed long from the try branch.
                if (availableBytes instanceof Failure) {
                    availableBytes = null;
                }
                return (Long) availableBytes;
            }
            // Index 29 and every unlisted index return the InitiatorJson serializer, not a string.
            default: return InitiatorJson.Companion.serializer();
        }
    }
}
