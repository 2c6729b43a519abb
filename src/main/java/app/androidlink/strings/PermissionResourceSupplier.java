/*
 * Builds one of thirty values chosen by an integer index, through a Function0 whose invoke
 * switches on the index set at construction. Indices 0 to 25 yield Compose StringResources from
 * six string files, each made from an id string:<key>, the key, and a resource item from
 * ResourceItems.of. The remaining indices return unrelated values: a new map wrapper, null for
 * index 27, the free external storage in bytes, and a serializer for InitiatorJson. The return
 * type is Object and the value's type depends on the index, so each caller must know which index
 * its instance was built with.
 */
package app.androidlink.strings;

import android.os.Environment;
import android.os.StatFs;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;
import app.saveable.MapWrapper;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import model.InitiatorJson;
import org.jetbrains.compose.resources.StringResource;

import java.util.LinkedHashMap;

// String resources from strings, strings_layout_devices, strings_layout_messages, strings_onboarding_mac, strings_sound and strings_texts, plus a few other suppliers
public final class PermissionResourceSupplier implements Function0 {
    /**
     * The only state. It is set once in the constructor and read by each invoke call to pick a
     * branch.
     */
    public final int index;

    /**
     * No range check is done. Any index other than 0 to 28 reaches the default branch and yields
     * the InitiatorJson serializer rather than a string.
     */
    public PermissionResourceSupplier(int index) {
        this.index = index;
    }

    /**
     * Each call builds its result anew, so repeated calls give separate StringResources and
     * separate map wrappers. Cases 26 to 28 and the default do not return StringResources, so a
     * caller casting to StringResource must only use indices 0 to 25.
     */
    @Override
    public final Object invoke() {
        // Cases 0 to 25 mix several files: 12, 24 and 25 read strings.commonMain.cvr, while 3 and
        // 14 read strings_texts, so the file cannot be told from the key prefix. The numbers
        // beside each path are passed unchanged to ResourceItems.of.
        switch (index) {
            case 0: return new StringResource("string:messages_new_window", "messages_new_window", ResourceItems.of(663L, "composeResources/app.androidlink.ui.resources/values/strings_layout_messages.commonMain.cvr", 55L));
            case 1: return new StringResource("string:permissions_battery", "permissions_battery", ResourceItems.of(4941L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 55L));
            case 2: return new StringResource("string:permissions_battery_body", "permissions_battery_body", ResourceItems.of(4844L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 96L));
            case 3: return new StringResource("string:messages_remove_mac", "messages_remove_mac", ResourceItems.of(1952L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 55L));
            case 4: return new StringResource("string:permissions_bluetooth", "permissions_bluetooth", ResourceItems.of(5104L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 49L));
            case 5: return new StringResource("string:permissions_bluetooth_body", "permissions_bluetooth_body", ResourceItems.of(4997L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 106L));
            case 6: return new StringResource("string:permissions_body", "permissions_body", ResourceItems.of(2020L, "composeResources/app.androidlink.ui.resources/values/strings_onboarding_mac.commonMain.cvr", 192L));
            case 7: return new StringResource("string:permissions_camera", "permissions_camera", ResourceItems.of(5413L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 34L));
            case 8: return new StringResource("string:permissions_camera_body", "permissions_camera_body", ResourceItems.of(5154L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 83L));
            case 9: return new StringResource("string:permissions_camera_extension", "permissions_camera_extension", ResourceItems.of(5352L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 60L));
            case 10: return new StringResource("string:permissions_camera_extension_body", "permissions_camera_extension_body", ResourceItems.of(5238L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 113L));
            case 11: return new StringResource("string:permissions_device_accessibility", "permissions_device_accessibility", ResourceItems.of(5558L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 60L));
            case 12: return new StringResource("string:messages_no_match", "messages_no_match", ResourceItems.of(20857L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 57L));
            case 13: return new StringResource("string:permissions_device_accessibility_body", "permissions_device_accessibility_body", ResourceItems.of(5448L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 109L));
            case 14: return new StringResource("string:messages_remove_mac_key", "messages_remove_mac_key", ResourceItems.of(1916L, "composeResources/app.androidlink.ui.resources/values/strings_texts.commonMain.cvr", 35L));
            case 15: return new StringResource("string:permissions_device_battery", "permissions_device_battery", ResourceItems.of(5759L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 62L));
            case 16: return new StringResource("string:permissions_device_battery_body", "permissions_device_battery_body", ResourceItems.of(5619L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 139L));
            case 17: return new StringResource("string:permissions_device_notifications", "permissions_device_notifications", ResourceItems.of(5908L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 64L));
            case 18: return new StringResource("string:permissions_device_notifications_body", "permissions_device_notifications_body", ResourceItems.of(5822L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 85L));
            case 19: return new StringResource("string:permissions_do_not_disturb", "permissions_do_not_disturb", ResourceItems.of(4357L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 54L));
            case 20: return new StringResource("string:permissions_do_not_disturb_body", "permissions_do_not_disturb_body", ResourceItems.of(4265L, "composeResources/app.androidlink.ui.resources/values/strings_sound.commonMain.cvr", 91L));
            case 21: return new StringResource("string:permissions_each_time", "permissions_each_time", ResourceItems.of(5973L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 41L));
            case 22: return new StringResource("string:permissions_finder", "permissions_finder", ResourceItems.of(6091L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 34L));
            case 23: return new StringResource("string:permissions_finder_body", "permissions_finder_body", ResourceItems.of(6015L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 75L));
            case 24: return new StringResource("string:messages_no_reply", "messages_no_reply", ResourceItems.of(20915L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 193L));
            case 25: return new StringResource("string:messages_reply_placeholder", "messages_reply_placeholder", ResourceItems.of(21365L, "composeResources/app.androidlink.ui.resources/values/strings.commonMain.cvr", 50L));
            // Every wrapper gets a fresh empty LinkedHashMap, so values produced for index 26
            // never share entries between calls. A LinkedHashMap also keeps its keys in insertion
            // order.
            case 26: return new MapWrapper(new LinkedHashMap());
            case 27: {
                // Reads the holder's field; the supplied value is always null
                ProvidableCompositionLocal registry = SaveableStateRegistryKt.getLocalSaveableStateRegistry();
                return null;
            }
            case 28: {
                // Free bytes on external storage, or null when they can't be read
                Object availableBytes;
                // StatFs is opened on the path of the primary external storage directory, and
                // getAvailableBytes returns a long that is boxed into availableBytes. Any
                // Throwable from either call is caught below rather than escaping invoke.
                try {
                    availableBytes = new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
                } catch (Throwable error) {
                    // The error is wrapped as a kotlin Result failure instead of being rethrown.
                    // The type check that follows is therefore the single place where a failed
                    // read is turned into the returned value.
                    availableBytes = ResultKt.createFailure(error);
                }
                // Only a failure object is replaced. A successful read is always a Long, so the
                // cast on return cannot fail, and zero free bytes still comes back as 0, not null.
                if (availableBytes instanceof Result.Failure) {
                    availableBytes = null;
                }
                // The caller receives a nullable Long, so it must treat null (bytes unknown)
                // separately from a real value of 0.
                return (Long) availableBytes;
            }
            // Index 29 and every index outside 0 to 28, negative ones included, return the
            // serializer from InitiatorJson's companion rather than a resource.
            default: return InitiatorJson.Companion.serializer();
        }
    }
}
