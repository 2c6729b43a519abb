package app.designsystem.icons;

import assets.ResourceReader;
import kotlin.jvm.functions.Function0;
import resources.Resource;

/**
 * Builds one of thirty design-system drawable resources, picked by the index passed to the
 * constructor. The key "drawable:<name>" and the path
 * composeResources/app.androidlink.designsystem.resources/drawable/<name>.xml in each case must
 * refer to the same drawable.
 */
public final class PlaybackIconProvider implements Function0 {
   /**
    * Set once in the constructor; a given instance always returns the same icon.
    */
   public final int index;

   public PlaybackIconProvider(int index) {
      this.index = index;
   }

   @Override
   public final Object invoke() {
      // Callers refer to icons by number only, so the case order is part of the contract: shifting
      // or removing a case changes what every following index shows. Index 29 maps to
      // ic_play_pause only via default, so a new case 29 would take it away from that icon.
      switch(this.index) {
      case 0:
         // Keep the key's name and the file name in step when renaming; they differ only by the
         // "drawable:" prefix and ".xml" suffix.
         return new Resource("drawable:ic_lock_open", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_lock_open.xml", -1L));
      case 1:
         return new Resource("drawable:ic_mac", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_mac.xml", -1L));
      case 2:
         return new Resource("drawable:ic_mic_off", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_mic_off.xml", -1L));
      case 3:
         return new Resource("drawable:ic_microphone", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_microphone.xml", -1L));
      case 4:
         return new Resource("drawable:ic_mirror", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_mirror.xml", -1L));
      case 5:
         return new Resource("drawable:ic_mirror_filled", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_mirror_filled.xml", -1L));
      case 6:
         return new Resource("drawable:ic_mission_control", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_mission_control.xml", -1L));
      case 7:
         return new Resource("drawable:ic_arrow_up", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_arrow_up.xml", -1L));
      case 8:
         return new Resource("drawable:ic_monitor", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_monitor.xml", -1L));
      case 9:
         return new Resource("drawable:ic_moon", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_moon.xml", -1L));
      case 10:
         return new Resource("drawable:ic_bell_ring", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_bell_ring.xml", -1L));
      case 11:
         return new Resource("drawable:ic_more", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_more.xml", -1L));
      case 12:
         return new Resource("drawable:ic_mouse", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_mouse.xml", -1L));
      case 13:
         return new Resource("drawable:ic_mouse_wheel", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_mouse_wheel.xml", -1L));
      case 14:
         return new Resource("drawable:ic_movie", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_movie.xml", -1L));
      case 15:
         return new Resource("drawable:ic_music", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_music.xml", -1L));
      case 16:
         return new Resource("drawable:ic_nav_home", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_nav_home.xml", -1L));
      case 17:
         return new Resource("drawable:ic_nav_home_filled", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_nav_home_filled.xml", -1L));
      case 18:
         return new Resource("drawable:ic_offline", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_offline.xml", -1L));
      case 19:
         return new Resource("drawable:ic_audiobook", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_audiobook.xml", -1L));
      case 20:
         return new Resource("drawable:ic_open_window", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_open_window.xml", -1L));
      case 21:
         return new Resource("drawable:ic_brightness", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_brightness.xml", -1L));
      case 22:
         return new Resource("drawable:ic_orientation_landscape", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_orientation_landscape.xml", -1L));
      case 23:
         return new Resource("drawable:ic_orientation_portrait", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_orientation_portrait.xml", -1L));
      case 24:
         return new Resource("drawable:ic_pause", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_pause.xml", -1L));
      case 25:
         return new Resource("drawable:ic_phone", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_phone.xml", -1L));
      case 26:
         return new Resource("drawable:ic_place_download", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_place_download.xml", -1L));
      case 27:
         return new Resource("drawable:ic_play", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_play.xml", -1L));
      case 28:
         return new Resource("drawable:ic_play_filled", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_play_filled.xml", -1L));
      // Catches every index outside 0..28, negatives included, so a bad index gives ic_play_pause
      // instead of an error.
      default:
         return new Resource("drawable:ic_play_pause", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_play_pause.xml", -1L));
      }
   }
}
