package app.designsystem.icons;

import assets.ResourceReader;
import kotlin.jvm.functions.Function0;
import resources.Resource;

/**
 * Builds one of thirty design-system drawable resources, selected by the constructor's index. In
 * every case the key "drawable:<name>" and the file
 * composeResources/app.androidlink.designsystem.resources/drawable/<name>.xml must name the same
 * drawable.
 */
public final class SystemIconProvider implements Function0 {
   /**
    * Final and set at construction, so each instance stands for exactly one icon.
    */
   public final int index;

   public SystemIconProvider(int index) {
      this.index = index;
   }

   @Override
   public final Object invoke() {
      // The mapping is by position: callers pass numbers, so moving, deleting or inserting a case
      // changes which icon every later index resolves to. Index 29 gets ic_storage only through
      // default; adding a case 29 would take it away from that icon.
      switch(this.index) {
      case 0:
         // The key and the path carry the same name, differing only by prefix and ".xml"; change
         // both together when renaming a drawable.
         return new Resource("drawable:ic_plus", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_plus.xml", -1L));
      case 1:
         return new Resource("drawable:ic_backspace", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_backspace.xml", -1L));
      case 2:
         return new Resource("drawable:ic_brightness_high", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_brightness_high.xml", -1L));
      case 3:
         return new Resource("drawable:ic_podcast", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_podcast.xml", -1L));
      case 4:
         return new Resource("drawable:ic_power", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_power.xml", -1L));
      case 5:
         return new Resource("drawable:ic_refresh", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_refresh.xml", -1L));
      case 6:
         return new Resource("drawable:ic_rewind", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_rewind.xml", -1L));
      case 7:
         return new Resource("drawable:ic_ringtone", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_ringtone.xml", -1L));
      case 8:
         return new Resource("drawable:ic_screen_rotation", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_screen_rotation.xml", -1L));
      case 9:
         return new Resource("drawable:ic_screenshot", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_screenshot.xml", -1L));
      case 10:
         return new Resource("drawable:ic_sd_card", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_sd_card.xml", -1L));
      case 11:
         return new Resource("drawable:ic_search", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_search.xml", -1L));
      case 12:
         return new Resource("drawable:ic_send", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_send.xml", -1L));
      case 13:
         return new Resource("drawable:ic_brightness_low", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_brightness_low.xml", -1L));
      case 14:
         return new Resource("drawable:ic_settings", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_settings.xml", -1L));
      case 15:
         return new Resource("drawable:ic_volume", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_volume.xml", -1L));
      case 16:
         return new Resource("drawable:ic_settings_filled", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_settings_filled.xml", -1L));
      case 17:
         return new Resource("drawable:ic_volume_down", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_volume_down.xml", -1L));
      case 18:
         return new Resource("drawable:ic_volume_mute", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_volume_mute.xml", -1L));
      case 19:
         return new Resource("drawable:ic_volume_up", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_volume_up.xml", -1L));
      case 20:
         return new Resource("drawable:ic_warning", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_warning.xml", -1L));
      case 21:
         return new Resource("drawable:ic_wifi", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_wifi.xml", -1L));
      case 22:
         return new Resource("drawable:ic_shutter", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_shutter.xml", -1L));
      case 23:
         return new Resource("drawable:ic_skip_next", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_skip_next.xml", -1L));
      case 24:
         return new Resource("drawable:ic_skip_previous", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_skip_previous.xml", -1L));
      case 25:
         return new Resource("drawable:ic_trackpad_touch", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_trackpad_touch.xml", -1L));
      case 26:
         return new Resource("drawable:ic_speaker", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_speaker.xml", -1L));
      case 27:
         return new Resource("drawable:ic_star", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_star.xml", -1L));
      case 28:
         return new Resource("drawable:ic_stop", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_stop.xml", -1L));
      // Reached by any index outside 0..28, negatives included, so an out-of-range index returns
      // ic_storage and never throws.
      default:
         return new Resource("drawable:ic_storage", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_storage.xml", -1L));
      }
   }
}
