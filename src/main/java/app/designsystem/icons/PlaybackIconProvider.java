/*
 * Turns an integer into one of thirty Compose Multiplatform DrawableResource values, each pointing
 * at one XML vector file in the design system's composeResources drawable folder. The index is
 * stored once by the constructor. Each invoke call, made through the Kotlin Function0 interface,
 * switches on that index and builds a new resource object. Indices 0 to 28 have their own branch,
 * and any other int goes to the default branch, so invoke never fails for a bad index.
 */
package app.designsystem.icons;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.ResourceItem;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;

/**
 * Implements the raw Function0, so invoke is declared to return Object; callers receive a
 * DrawableResource only after a cast.
 */
public final class PlaybackIconProvider implements Function0 {
   /**
    * The only state. It is final and public, never validated, and consulted again on every invoke.
    */
   public final int index;

   /**
    * No bounds check: -5, 29 or Integer.MAX_VALUE are all stored as given and resolved later by
    * the default branch.
    */
   public PlaybackIconProvider(int index) {
      this.index = index;
   }

   /**
    * Allocates a fresh DrawableResource per call rather than reusing one. Each branch gives an id
    * of the form drawable:<name> plus a one-item set whose ResourceItem has no qualifiers, the
    * path drawable/<name>.xml under this module's composeResources folder, and -1L for both long
    * values.
    */
   @Override
   public final Object invoke() {
      // Which icon an index returns depends only on the case numbers below. Shifting or deleting a
      // case silently remaps every later index.
      switch(this.index) {
      case 0:
         return new DrawableResource("drawable:ic_lock_open", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_lock_open.xml", -1L, -1L)));
      case 1:
         return new DrawableResource("drawable:ic_mac", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_mac.xml", -1L, -1L)));
      case 2:
         return new DrawableResource("drawable:ic_mic_off", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_mic_off.xml", -1L, -1L)));
      case 3:
         return new DrawableResource("drawable:ic_microphone", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_microphone.xml", -1L, -1L)));
      // Plain and filled variants sometimes sit next to each other, as ic_mirror at 4 and
      // ic_mirror_filled at 5, and ic_nav_home at 16 with its filled form at 17. Elsewhere they do
      // not, so adjacency cannot be assumed.
      case 4:
         return new DrawableResource("drawable:ic_mirror", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_mirror.xml", -1L, -1L)));
      case 5:
         return new DrawableResource("drawable:ic_mirror_filled", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_mirror_filled.xml", -1L, -1L)));
      case 6:
         return new DrawableResource("drawable:ic_mission_control", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_mission_control.xml", -1L, -1L)));
      case 7:
         return new DrawableResource("drawable:ic_arrow_up", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_arrow_up.xml", -1L, -1L)));
      case 8:
         return new DrawableResource("drawable:ic_monitor", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_monitor.xml", -1L, -1L)));
      case 9:
         return new DrawableResource("drawable:ic_moon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_moon.xml", -1L, -1L)));
      case 10:
         return new DrawableResource("drawable:ic_bell_ring", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_bell_ring.xml", -1L, -1L)));
      case 11:
         return new DrawableResource("drawable:ic_more", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_more.xml", -1L, -1L)));
      case 12:
         return new DrawableResource("drawable:ic_mouse", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_mouse.xml", -1L, -1L)));
      case 13:
         return new DrawableResource("drawable:ic_mouse_wheel", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_mouse_wheel.xml", -1L, -1L)));
      case 14:
         return new DrawableResource("drawable:ic_movie", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_movie.xml", -1L, -1L)));
      case 15:
         return new DrawableResource("drawable:ic_music", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_music.xml", -1L, -1L)));
      case 16:
         return new DrawableResource("drawable:ic_nav_home", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_nav_home.xml", -1L, -1L)));
      case 17:
         return new DrawableResource("drawable:ic_nav_home_filled", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_nav_home_filled.xml", -1L, -1L)));
      case 18:
         return new DrawableResource("drawable:ic_offline", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_offline.xml", -1L, -1L)));
      case 19:
         return new DrawableResource("drawable:ic_audiobook", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_audiobook.xml", -1L, -1L)));
      case 20:
         return new DrawableResource("drawable:ic_open_window", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_open_window.xml", -1L, -1L)));
      case 21:
         return new DrawableResource("drawable:ic_brightness", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_brightness.xml", -1L, -1L)));
      case 22:
         return new DrawableResource("drawable:ic_orientation_landscape", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_orientation_landscape.xml", -1L, -1L)));
      case 23:
         return new DrawableResource("drawable:ic_orientation_portrait", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_orientation_portrait.xml", -1L, -1L)));
      // Example: new PlaybackIconProvider(24).invoke() reaches this branch and returns id
      // drawable:ic_pause with file ic_pause.xml.
      case 24:
         return new DrawableResource("drawable:ic_pause", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_pause.xml", -1L, -1L)));
      case 25:
         return new DrawableResource("drawable:ic_phone", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_phone.xml", -1L, -1L)));
      case 26:
         return new DrawableResource("drawable:ic_place_download", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_place_download.xml", -1L, -1L)));
      // The id suffix and the file name carry the same name in every branch, here ic_play twice. A
      // rename has to touch both strings.
      case 27:
         return new DrawableResource("drawable:ic_play", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_play.xml", -1L, -1L)));
      case 28:
         return new DrawableResource("drawable:ic_play_filled", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_play_filled.xml", -1L, -1L)));
      // Covers index 29 and all out-of-range values, so passing 30 or -1 returns ic_play_pause
      // rather than throwing.
      default:
         return new DrawableResource("drawable:ic_play_pause", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/app.androidlink.designsystem.resources/drawable/ic_play_pause.xml", -1L, -1L)));
      }
   }
}
