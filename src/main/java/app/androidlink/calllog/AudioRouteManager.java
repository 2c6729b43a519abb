/*
 * Maps the device's current communication audio output to an AudioRoute of kind Bluetooth, wired,
 * speaker or phone, and clears a ringer mute that was recorded in the "calls" preferences.
 * currentRoute reads the communication device only on Android S and later; below that it falls
 * back to the speakerphone flag. unmuteRingerIfNeeded reads and resets the "ringerMuted" flag in
 * the preferences opened by the constructor.
 */
package app.androidlink.calllog;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;

import androidx.annotation.NonNull;

import calls.AudioRoute;
import calls.AudioRouteKind;

public final class AudioRouteManager {

  /**
   * These two routes are shared constants returned as they are, while Bluetooth and wired routes
   * are built fresh on each call because they carry the device's name.
   */
  public static final AudioRoute PHONE_ROUTE = new AudioRoute("phone", AudioRouteKind.Phone, "Phone");
  public static final AudioRoute SPEAKER_ROUTE = new AudioRoute("speaker", AudioRouteKind.Speaker, "Speaker");

  public final AudioManager audioManager;
  public final SharedPreferences preferences;

  public AudioRouteManager(@NonNull Application application) {
    audioManager = application.getSystemService(AudioManager.class);
    preferences = application.getSharedPreferences("calls", Context.MODE_PRIVATE);
  }

  @NonNull
  public AudioRoute currentRoute() {
    AudioDeviceInfo device = null;
    if (VERSION.SDK_INT >= VERSION_CODES.S) {
      device = audioManager.getCommunicationDevice();
    }
    // A boxed Integer lets null stand for no known communication device, which is always the case
    // below Android S.
    final Integer type = device != null ? device.getType() : null;
    if ((type != null && type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO)
        || (type != null && type == AudioDeviceInfo.TYPE_BLE_HEADSET)
        || (type != null && type == AudioDeviceInfo.TYPE_HEARING_AID)) {
      return new AudioRoute("bluetooth", AudioRouteKind.Bluetooth, coalesceName(device, "Bluetooth"));
    }
    if ((type != null && type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES)
        || (type != null && type == AudioDeviceInfo.TYPE_WIRED_HEADSET)
        || (type != null && type == AudioDeviceInfo.TYPE_USB_HEADSET)) {
      return new AudioRoute("wired", AudioRouteKind.Wired, coalesceName(device, "Headset"));
    }
    // The speakerphone flag is consulted only when no device type is known; a known device of any
    // other type falls through to PHONE_ROUTE.
    if ((type != null && type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) || (type == null && audioManager.isSpeakerphoneOn())) {
      return SPEAKER_ROUTE;
    }
    return PHONE_ROUTE;
  }

  private String coalesceName(AudioDeviceInfo device, String include) {
    // Falls back to the given label when the product name is null or blank, so a headset reporting
    // "  " is shown as "Headset".
    CharSequence name = device.getProductName();
    if (name != null) {
      String text = name.toString();
      if (text != null && !kotlin.text.StringsKt.isBlank(text)) {
        return text;
      }
    }
    return include;
  }

  public void unmuteRingerIfNeeded() {
    if (!preferences.getBoolean("ringerMuted", false)) return;
    try {
      audioManager.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_UNMUTE, 0);
    } catch (Throwable e) {
      // The failure is only wrapped and discarded, so an unmute that throws still lets the flag
      // below be cleared.
      kotlin.ResultKt.createFailure(e);
    }
    // The flag is cleared after the attempt whether or not unmuting succeeded, and apply writes it
    // without blocking.
    final SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean("ringerMuted", false);
    editor.apply();
  }
}
