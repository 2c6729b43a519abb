package app.designsystem.icons;

import assets.ResourceReader;
import kotlin.jvm.functions.Function0;
import resources.Resource;

/**
 * Builds one of thirty design-system drawable resources, chosen by the index given at
 * construction. Each Resource pairs a key "drawable:<name>" with the items for the file
 * composeResources/app.androidlink.designsystem.resources/drawable/<name>.xml, and both must name
 * the same drawable.
 */
public final class DisplayIconProvider implements Function0 {
   /**
    * Fixed at construction, so one provider instance always yields the same icon.
    */
   public final int index;

   public DisplayIconProvider(int index) {
      this.index = index;
   }

   @Override
   public final Object invoke() {
      // Indices are positional: callers hold the number, not the name, so inserting, removing or
      // reordering a case silently changes the icon behind every later index. Index 29 reaches
      // ic_bell_off only through default, so adding a case 29 takes it away from that icon.
      switch(this.index) {
      case 0:
         // Key and path differ only by prefix and the .xml suffix; rename both together or the key
         // will point at a different file than its items.
         return new Resource("drawable:ic_displays_filled", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_displays_filled.xml", -1L));
      case 1:
         return new Resource("drawable:ic_appearance", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_appearance.xml", -1L));
      case 2:
         return new Resource("drawable:ic_dock_bottom", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_dock_bottom.xml", -1L));
      case 3:
         return new Resource("drawable:ic_document", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_document.xml", -1L));
      case 4:
         return new Resource("drawable:ic_download", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_download.xml", -1L));
      case 5:
         return new Resource("drawable:ic_expand_more", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_expand_more.xml", -1L));
      case 6:
         return new Resource("drawable:ic_eye", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_eye.xml", -1L));
      case 7:
         return new Resource("drawable:ic_bell", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_bell.xml", -1L));
      case 8:
         return new Resource("drawable:ic_eye_off", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_eye_off.xml", -1L));
      case 9:
         return new Resource("drawable:ic_fast_forward", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_fast_forward.xml", -1L));
      case 10:
         return new Resource("drawable:ic_finder", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_finder.xml", -1L));
      case 11:
         return new Resource("drawable:ic_float_window", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_float_window.xml", -1L));
      case 12:
         return new Resource("drawable:ic_folder", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_folder.xml", -1L));
      case 13:
         return new Resource("drawable:ic_appearance_filled", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_appearance_filled.xml", -1L));
      case 14:
         return new Resource("drawable:ic_folder_add", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_folder_add.xml", -1L));
      case 15:
         return new Resource("drawable:ic_fullscreen", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_fullscreen.xml", -1L));
      case 16:
         return new Resource("drawable:ic_fullscreen_exit", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_fullscreen_exit.xml", -1L));
      case 17:
         return new Resource("drawable:ic_globe", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_globe.xml", -1L));
      case 18:
         return new Resource("drawable:ic_bell_filled", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_bell_filled.xml", -1L));
      case 19:
         return new Resource("drawable:ic_grip", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_grip.xml", -1L));
      case 20:
         return new Resource("drawable:ic_headphones", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_headphones.xml", -1L));
      case 21:
         return new Resource("drawable:ic_hearing", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_hearing.xml", -1L));
      case 22:
         return new Resource("drawable:ic_image", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_image.xml", -1L));
      case 23:
         return new Resource("drawable:ic_info", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_info.xml", -1L));
      case 24:
         return new Resource("drawable:ic_install", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_install.xml", -1L));
      case 25:
         return new Resource("drawable:ic_arrow_back", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_arrow_back.xml", -1L));
      case 26:
         return new Resource("drawable:ic_keyboard", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_keyboard.xml", -1L));
      case 27:
         return new Resource("drawable:ic_link", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_link.xml", -1L));
      case 28:
         return new Resource("drawable:ic_lock", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_lock.xml", -1L));
      // Any index outside 0..28, including negatives and 29, lands here, so an out-of-range index
      // yields ic_bell_off rather than failing.
      default:
         return new Resource("drawable:ic_bell_off", ResourceReader.resourceItems(-1L, "composeResources/app.androidlink.designsystem.resources/drawable/ic_bell_off.xml", -1L));
      }
   }
}
