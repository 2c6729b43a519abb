/*
 * Routes broadcasts from several registrations through one receiver class, choosing the handler by
 * the integer kind fixed at construction. Each branch casts target to the type that kind expects,
 * then hands off: it calls a method on it, posts a task, updates a model, or launches a coroutine.
 * Kind 1 checks the action string of measurement broadcasts before posting a task. Kinds 3 and 6,
 * and any kind above 7, read extras from the intent.
 */
package app.androidlink.actions2

import actions.ActionHolder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbAccessory
import android.os.ParcelFileDescriptor
import app.androidlink.MainActivity
import app.androidlink.remotecamera.adapters.CameraModeActivity
import app.camera.state.CameraBattery
import com.google.android.gms.internal.measurement.lf_2
import com.google.android.gms.internal.measurement.w4_2
import androidx.core.content.IntentCompat
import app.androidlink.battery.BatteryWatch
import kotlinx.coroutines.launch
import app.dnd.DndRuleManager
import java.util.concurrent.ConcurrentHashMap
import app.events.AnalyticsRoot
import measurement.Flags
import app.androidlink.session.NowPlayingTracker
import tasks.TaskRunnable
import viewmodel.CameraModels
import volume.VolumeFlingController

// One receiver class for several registrations: [kind] picks the handler, [target] is its owner.
class AppEventReceiver(val kind: Int, val target: Any) : BroadcastReceiver() {

  /**
   * Gives an AnalyticsRoot kind 1, so its receiver handles only the batch and trigger actions
   * below.
   */
  constructor(runtime: AnalyticsRoot) : this(1, runtime)

  override fun onReceive(context: Context, intent: Intent?) {
    // A kind whose target is not the expected type throws ClassCastException. Any kind above 7 is
    // treated as the battery case (BatteryWatch).
    when (kind) {
      0 -> (target as MainActivity).updateKeyguardLocked()
      1 -> {
        val runtime = target as AnalyticsRoot
        // A null intent, a null action and an unknown action are each only logged as warnings;
        // nothing is scheduled.
        if (intent == null) {
          val logger = runtime.logger
          // Logger and scheduler each pass through checkInitialized before every use.
          AnalyticsRoot.checkInitialized(logger)
          logger.warning.log("App receiver called with null intent")
        } else {
          val action = intent.action
          if (action == null) {
            val logger = runtime.logger
            AnalyticsRoot.checkInitialized(logger)
            logger.warning.log("App receiver called with null action")
          } else {
            when (action) {
              "com.google.android.gms.measurement.BATCHES_AVAILABLE" -> {
                val logger = runtime.logger
                AnalyticsRoot.checkInitialized(logger)
                logger.verbose.log("[sgtm] App Receiver notified batches are available")
                val scheduler = runtime.scheduler
                AnalyticsRoot.checkInitialized(scheduler)
                // The batch task gets this receiver as its owner, while the trigger task below
                // gets the runtime.
                scheduler.post(TaskRunnable(12, this))
              }
              "com.google.android.gms.measurement.TRIGGERS_AVAILABLE" -> {
                w4_2.a()
                // With the trigger flag off, the broadcast is dropped without logging.
                if (runtime.config.isEnabled(null, Flags.TRIGGER_NOTIFICATIONS)) {
                  val logger = runtime.logger
                  AnalyticsRoot.checkInitialized(logger)
                  logger.verbose.log("App receiver notified triggers are available")
                  val scheduler = runtime.scheduler
                  AnalyticsRoot.checkInitialized(scheduler)
                  scheduler.post(TaskRunnable(13, runtime))
                }
              }
              else -> {
                val logger = runtime.logger
                AnalyticsRoot.checkInitialized(logger)
                logger.warning.log("App receiver called with unknown action")
              }
            }
          }
        }
      }
      2 -> (target as ActionHolder).callback.invoke()
      3 -> {
        // Kinds 3, 6 and above 7 call intent!!, so a null intent throws NullPointerException
        // there.
        val accessory = IntentCompat.getParcelableExtra(intent!!, "accessory", UsbAccessory::class.java)
        if (accessory != null) {
          @Suppress("UNCHECKED_CAST")
          val descriptor = ((target as lf_2).n as ConcurrentHashMap<Any, Any>)
              .remove(lf_2.p(accessory)) as ParcelFileDescriptor?
          if (descriptor != null) {
            // runCatching swallows any error from close.
            runCatching { descriptor.close() }
          }
        }
      }
      4 -> (target as VolumeFlingController).refresh()
      5 -> (target as NowPlayingTracker).schedulePublish()
      6 -> {
        // A missing level gives -1 and publishes nothing. Example: level 37, scale 50 gives 37 *
        // 100 / 50 = 74 percent; any nonzero "plugged" value counts as charging.
        val level = intent!!.getIntExtra("level", -1)
        val scale = intent.getIntExtra("scale", 100)
        val charging = intent.getIntExtra("plugged", 0) != 0
        if (level >= 0 && scale > 0) {
          CameraModels.of(target as CameraModeActivity).battery.value = CameraBattery(level * 100 / scale, charging)
        }
      }
      7 -> {
        val manager = target as DndRuleManager
        // publish runs in the manager's scope, so onReceive returns without waiting for it.
        manager.scope.launch { manager.publish() }
      }
      else -> {
        val helper = target as BatteryWatch
        helper.onStatus(app.androidlink.core.LinkServiceHelper.readBatteryStatus(intent!!))
      }
    }
  }
}
