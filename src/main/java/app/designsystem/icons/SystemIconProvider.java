/*
 * Resolves an integer into one of thirty Compose Multiplatform vector drawables, each defined by
 * one XML file in the design system's composeResources drawable folder. The constructor records
 * the index. invoke, exposed through the Kotlin Function0 interface, switches on it and returns a
 * newly built DrawableResource. Indices 0 through 28 each name a drawable, and the default branch
 * answers for every other int, so invoke has no failing input.
 */
package app.designsystem.icons;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.ResourceItem;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;

/**
 * Stateless apart from its index, so an instance can be invoked repeatedly. The raw Function0 type
 * hands the result back as Object, which the caller casts to DrawableResource.
 */
public final class SystemIconProvider implements Function0 {
   /**
    * Read on each invoke and never changed after construction. Nothing limits it to the handled
    * range.
    */
   public final int index;

   /**
    * Stores whatever int it is given. Range handling happens only in the default branch of invoke.
    */
   public SystemIconProvider(int index) {
      this.index = index;
   }

   /**
    * Builds a new DrawableResource on every call, nothing is cached. Each branch combines an id
    * drawable:<name> with a single ResourceItem that has an empty qualifier set, a path ending in
    * drawable/<name>.xml, and -1L passed for both long parameters.
    */
   @Override
   public final Object invoke() {
      // Indices map to icons purely by these case numbers. Any insertion, removal or reordering
      // changes the result for existing indices without a compile error.
      switch(this.index) {
      case 0:
         return new DrawableResource("drawable:ic_plus", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_plus.xml", -1L, -1L)));
      case 1:
         return new DrawableResource("drawable:ic_backspace", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_backspace.xml", -1L, -1L)));
      // Names from one family are scattered: ic_brightness_high is at 2 but ic_brightness_low at
      // 13. The index of a drawable has to be read from this switch, not derived from its name.
      case 2:
         return new DrawableResource("drawable:ic_brightness_high", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_brightness_high.xml", -1L, -1L)));
      case 3:
         return new DrawableResource("drawable:ic_podcast", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_podcast.xml", -1L, -1L)));
      case 4:
         return new DrawableResource("drawable:ic_power", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_power.xml", -1L, -1L)));
      case 5:
         return new DrawableResource("drawable:ic_refresh", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_refresh.xml", -1L, -1L)));
      case 6:
         return new DrawableResource("drawable:ic_rewind", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_rewind.xml", -1L, -1L)));
      case 7:
         return new DrawableResource("drawable:ic_ringtone", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_ringtone.xml", -1L, -1L)));
      case 8:
         return new DrawableResource("drawable:ic_screen_rotation", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_screen_rotation.xml", -1L, -1L)));
      case 9:
         return new DrawableResource("drawable:ic_screenshot", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_screenshot.xml", -1L, -1L)));
      case 10:
         return new DrawableResource("drawable:ic_sd_card", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_sd_card.xml", -1L, -1L)));
      case 11:
         return new DrawableResource("drawable:ic_search", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_search.xml", -1L, -1L)));
      case 12:
         return new DrawableResource("drawable:ic_send", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_send.xml", -1L, -1L)));
      case 13:
         return new DrawableResource("drawable:ic_brightness_low", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_brightness_low.xml", -1L, -1L)));
      case 14:
         return new DrawableResource("drawable:ic_settings", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_settings.xml", -1L, -1L)));
      // Example: the volume family uses 15, 17, 18 and 19, with ic_settings_filled at 16 between
      // them, so new SystemIconProvider(16).invoke() returns drawable:ic_settings_filled, not a
      // volume icon.
      case 15:
         return new DrawableResource("drawable:ic_volume", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_volume.xml", -1L, -1L)));
      case 16:
         return new DrawableResource("drawable:ic_settings_filled", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_settings_filled.xml", -1L, -1L)));
      case 17:
         return new DrawableResource("drawable:ic_volume_down", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_volume_down.xml", -1L, -1L)));
      case 18:
         return new DrawableResource("drawable:ic_volume_mute", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_volume_mute.xml", -1L, -1L)));
      case 19:
         return new DrawableResource("drawable:ic_volume_up", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_volume_up.xml", -1L, -1L)));
      // The name after drawable: and the file name before .xml are the same in every branch, here
      // ic_warning for both. Changing one without the other breaks that pattern.
      case 20:
         return new DrawableResource("drawable:ic_warning", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_warning.xml", -1L, -1L)));
      case 21:
         return new DrawableResource("drawable:ic_wifi", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_wifi.xml", -1L, -1L)));
      case 22:
         return new DrawableResource("drawable:ic_shutter", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_shutter.xml", -1L, -1L)));
      case 23:
         return new DrawableResource("drawable:ic_skip_next", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_skip_next.xml", -1L, -1L)));
      case 24:
         return new DrawableResource("drawable:ic_skip_previous", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_skip_previous.xml", -1L, -1L)));
      case 25:
         return new DrawableResource("drawable:ic_trackpad_touch", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_trackpad_touch.xml", -1L, -1L)));
      case 26:
         return new DrawableResource("drawable:ic_speaker", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_speaker.xml", -1L, -1L)));
      case 27:
         return new DrawableResource("drawable:ic_star", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_star.xml", -1L, -1L)));
      case 28:
         return new DrawableResource("drawable:ic_stop", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_stop.xml", -1L, -1L)));
      // Handles index 29 and every value outside 0 to 28, such as -1 or 42, returning ic_storage
      // instead of raising an error.
      default:
         return new DrawableResource("drawable:ic_storage", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_storage.xml", -1L, -1L)));
      }
   }
}
