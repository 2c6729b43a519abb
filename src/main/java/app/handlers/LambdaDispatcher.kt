/*
 * Runs one of many small operations through a single Callback, choosing the branch by the integer
 * id fixed at construction. Each branch casts its argument to the type that branch expects, so the
 * wrong argument type for an id throws ClassCastException. The branches copy settings objects with
 * one flag changed, read rows from SQL statements, describe JSON element kinds, pass an argument
 * to registered listeners and filter text-processing activities. The saveable code uses id 2 as
 * the restore function of its default saver.
 */
package app.handlers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import app.androidlink.MainActivity
import app.androidlink.access.ui.FeatureSetupEvent
import app.androidlink.account.ui.AccountEvent
import app.androidlink.permissions.ui.PermissionsEvent
import app.collections.ArrayList2
import app.display2.ViewerSettings
import app.functional.Callback
import app.input.ResetAction
import app.json.DescriptorBlock
import app.json.JsonElement2
import app.json.JsonEscaper
import app.linksettings.LinkSettings
import app.listeners.FrameBuffer
import app.listeners.ListenerRegistry
import app.results.UploadResult
import app.saveable.MapWrapper
import app.serial.descriptors.SerialDescriptorBuilder
import ia.ShareTarget
import app.sqlite.SqlStatement
import app.util.AppConfig
import app.util.SessionStore
import app.util.nonEmptyOrEmpty

/**
 * The id is read on every invoke call and never changes, so each instance always performs the same
 * operation.
 */
class LambdaDispatcher(@JvmField val id: Int) : Callback {

    constructor(store: SessionStore) : this(13)

    override fun invoke(arg: Any?): Any? {
        when (id) {
            27 -> {
                // Returns the result of copy with this one flag set to true; the settings object
                // passed in is not modified.
                return (arg as LinkSettings).copy(mediaOnMac = true)
            }

            26 -> {
                return (arg as LinkSettings).copy(notificationsOnMac = true)
            }

            25 -> {
                return (arg as LinkSettings).copy(mutedApps = true)
            }

            24 -> {
                return (arg as ShareTarget).fingerprint
            }

            23 -> {
                val share = arg as ShareTarget
                return share.name.lowercase()
            }

            22 -> {
                // Only the cast happens here: a non-PermissionsEvent argument throws, and any
                // other argument yields Unit.
                arg as PermissionsEvent
                return Unit
            }

            21 -> {
                arg as PermissionsEvent
                return Unit
            }

            20 -> {
                arg as PermissionsEvent
                return Unit
            }

            19 -> {
                arg as PermissionsEvent
                return Unit
            }

            18 -> {
                arg as PermissionsEvent
                return Unit
            }

            28 -> {
                return (arg as LinkSettings).copy(syncClipboard = true)
            }

            17 -> {
                arg as PermissionsEvent
                return Unit
            }

            16 -> {
                arg as PermissionsEvent
                return Unit
            }

            15 -> {
                val stmt = arg as SqlStatement
                val list = ArrayList2<Int>()
                // Steps until step() returns false, taking column 0 of each row; toInt keeps only
                // the low 32 bits, so a stored 4294967297 becomes 1.
                while (stmt.step()) {
                    list.add(stmt.getLong(0).toInt())
                }
                return list.nonEmptyOrEmpty()
            }

            14 -> {
                val stmt = arg as SqlStatement
                // Performs a single step and returns its Boolean result without reading any
                // column.
                return stmt.step()
            }

            13 -> {
                val config = arg as AppConfig
                throw NotImplementedError()
            }

            12 -> {
                val entry = arg as Map.Entry<String, JsonElement2>
                val key = entry.key
                val value = entry.value
                // Writes the key through JsonEscaper.printQuoted, then a colon, then the value's
                // string form.
                return buildString { JsonEscaper.printQuoted(key, this); append(':'); append(value) }
            }

            11 -> {
                ((arg as SerialDescriptorBuilder)).apply {
                    // The five element names are registered in the order listed, each with a
                    // DescriptorBlock around a ResetAction whose ids run from 3 to 7.
                    element("JsonPrimitive", DescriptorBlock(ResetAction(3)))
                    element("JsonNull", DescriptorBlock(ResetAction(4)))
                    element("JsonLiteral", DescriptorBlock(ResetAction(5)))
                    element("JsonObject", DescriptorBlock(ResetAction(6)))
                    element("JsonArray", DescriptorBlock(ResetAction(7)))
                }
                return Unit
            }

            10 -> {
                val current = arg as ViewerSettings
                return current.copy(swipeHintSeen = true)
            }

            9 -> {
                val result = arg as Boolean
                val status = MainActivity.status
                return Unit
            }

            8 -> {
                val ptr = arg as FrameBuffer
                val primary = ListenerRegistry.primary
                return Unit
            }

            7 -> {
                // Notify every registered listener while holding the registry lock
                synchronized(ListenerRegistry.lock) {
                    val listeners = ListenerRegistry.listeners
                    // Listeners are called by index while the lock is held, so a listener that
                    // blocks delays every other user of ListenerRegistry.lock; an entry that is
                    // not a Callback throws and ends the loop, and synchronized still releases the
                    // lock.
                    for (i in listeners.indices) {
                        (listeners[i] as Callback).invoke(arg)
                    }
                }
                return Unit
            }

            6 -> {
                val result = arg as UploadResult
                // Returns only the result field of the UploadResult.
                return result.result
            }

            5 -> {
                arg as FeatureSetupEvent
                return Unit
            }

            4 -> {
                arg as String
                return Unit
            }

            3 -> {
                arg as AccountEvent
                return Unit
            }

            2 -> {
                // Returns the argument itself, which lets autoSaver restore values exactly as they
                // were saved.
                return arg
            }

            1 -> {
                val originalMap = arg as Map<String, Any?>
                // The map is wrapped in a MapWrapper rather than copied entry by entry here.
                return MapWrapper(originalMap)
            }

            0 -> {
                val context = arg as Context
                // Asks for activities that handle ACTION_PROCESS_TEXT for text/plain, with no
                // query flags.
                val intent = Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                val resolveInfos = context.packageManager.queryIntentActivities(intent, 0)
                // Keeps activities from this app's own package, plus exported activities that
                // require no permission or whose required permission this app holds.
                return resolveInfos.filter { resolveInfo: ResolveInfo ->
                    context.packageName == resolveInfo.activityInfo.packageName ||
                        (resolveInfo.activityInfo.exported &&
                            (resolveInfo.activityInfo.permission == null ||
                                context.checkSelfPermission(resolveInfo.activityInfo.permission) == PackageManager.PERMISSION_GRANTED))
                }
            }

            else -> {
                // Reached for every id without its own branch, for example 29 or -1.
                return (arg as LinkSettings).copy(isLoading = false)
            }
        }
    }
}
