/*
 * Maps an integer to one of thirty Compose Multiplatform vector drawable resources, each backed by
 * a single XML file in the design system's composeResources drawable folder. An instance fixes its
 * index once, at construction. As a Kotlin Function0 it can be passed to code that expects a
 * zero-argument factory, and every call to invoke builds a fresh DrawableResource for that index.
 * Indices 0 through 28 select a listed drawable. Every other int, negative or too large, yields
 * the fallback drawable, so no input makes invoke throw.
 */
package app.designsystem.icons;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.ResourceItem;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;

/**
 * Holds no state beyond its index, so one instance can be invoked any number of times. Because of
 * the raw Function0 type, the result arrives as Object and has to be cast to DrawableResource.
 */
public final class DisplayIconProvider implements Function0 {
   /**
    * Chooses the drawable. It is set once by the constructor and read by invoke on every call,
    * with no range check anywhere.
    */
   public final int index;

   /**
    * Accepts any int. A value outside 0 to 28 is not rejected here; it falls through to the
    * default branch of invoke.
    */
   public DisplayIconProvider(int index) {
      this.index = index;
   }

   /**
    * Constructs a new DrawableResource on each call instead of caching one. Every branch pairs an
    * id written as drawable:<name> with a one-element set holding a ResourceItem. That item has an
    * empty qualifier set, a path ending in drawable/<name>.xml, and -1L for both long arguments.
    */
   @Override
   public final Object invoke() {
      // The case numbers alone tie an index to an icon. Inserting, removing or reordering a case
      // therefore changes the drawable that an existing index produces, with no compile error to
      // flag it.
      switch(this.index) {
      case 0:
         // Example: new DisplayIconProvider(0).invoke() matches this case and returns id
         // drawable:ic_displays_filled, backed by ic_displays_filled.xml.
         return new DrawableResource("drawable:ic_displays_filled", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_displays_filled.xml", -1L, -1L)));
      case 1:
         return new DrawableResource("drawable:ic_appearance", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_appearance.xml", -1L, -1L)));
      case 2:
         return new DrawableResource("drawable:ic_dock_bottom", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_dock_bottom.xml", -1L, -1L)));
      case 3:
         return new DrawableResource("drawable:ic_document", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_document.xml", -1L, -1L)));
      case 4:
         return new DrawableResource("drawable:ic_download", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_download.xml", -1L, -1L)));
      case 5:
         return new DrawableResource("drawable:ic_expand_more", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_expand_more.xml", -1L, -1L)));
      case 6:
         return new DrawableResource("drawable:ic_eye", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_eye.xml", -1L, -1L)));
      case 7:
         return new DrawableResource("drawable:ic_bell", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_bell.xml", -1L, -1L)));
      case 8:
         return new DrawableResource("drawable:ic_eye_off", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_eye_off.xml", -1L, -1L)));
      case 9:
         return new DrawableResource("drawable:ic_fast_forward", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_fast_forward.xml", -1L, -1L)));
      case 10:
         return new DrawableResource("drawable:ic_finder", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_finder.xml", -1L, -1L)));
      case 11:
         return new DrawableResource("drawable:ic_float_window", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_float_window.xml", -1L, -1L)));
      case 12:
         return new DrawableResource("drawable:ic_folder", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_folder.xml", -1L, -1L)));
      case 13:
         // Related names are spread out rather than grouped, as with ic_appearance at 1 and
         // ic_appearance_filled here at 13. An index cannot be worked out from a drawable's name;
         // it has to be looked up in this switch.
         return new DrawableResource("drawable:ic_appearance_filled", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_appearance_filled.xml", -1L, -1L)));
      case 14:
         return new DrawableResource("drawable:ic_folder_add", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_folder_add.xml", -1L, -1L)));
      case 15:
         return new DrawableResource("drawable:ic_fullscreen", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_fullscreen.xml", -1L, -1L)));
      case 16:
         return new DrawableResource("drawable:ic_fullscreen_exit", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_fullscreen_exit.xml", -1L, -1L)));
      case 17:
         return new DrawableResource("drawable:ic_globe", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_globe.xml", -1L, -1L)));
      case 18:
         return new DrawableResource("drawable:ic_bell_filled", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_bell_filled.xml", -1L, -1L)));
      case 19:
         return new DrawableResource("drawable:ic_grip", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_grip.xml", -1L, -1L)));
      case 20:
         return new DrawableResource("drawable:ic_headphones", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_headphones.xml", -1L, -1L)));
      case 21:
         return new DrawableResource("drawable:ic_hearing", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_hearing.xml", -1L, -1L)));
      case 22:
         return new DrawableResource("drawable:ic_image", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_image.xml", -1L, -1L)));
      case 23:
         return new DrawableResource("drawable:ic_info", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_info.xml", -1L, -1L)));
      case 24:
         return new DrawableResource("drawable:ic_install", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_install.xml", -1L, -1L)));
      // Each branch uses the same name in the id and in the file name, here ic_arrow_back for
      // both, so an edit to one has to be carried into the other.
      case 25:
         return new DrawableResource("drawable:ic_arrow_back", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_arrow_back.xml", -1L, -1L)));
      case 26:
         return new DrawableResource("drawable:ic_keyboard", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_keyboard.xml", -1L, -1L)));
      case 27:
         return new DrawableResource("drawable:ic_link", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_link.xml", -1L, -1L)));
      case 28:
         return new DrawableResource("drawable:ic_lock", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_lock.xml", -1L, -1L)));
      // Catches index 29 and every value outside 0 to 28, such as -1 or 1000. An unexpected index
      // therefore yields ic_bell_off instead of an exception.
      default:
         return new DrawableResource("drawable:ic_bell_off", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_bell_off.xml", -1L, -1L)));
      }
   }
}
