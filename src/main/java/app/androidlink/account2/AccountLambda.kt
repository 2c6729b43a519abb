package app.androidlink.account2

import androidx.compose.material3.Text
import app.androidlink.account.ui.HighlightedText
import app.androidlink.account.ui.SettingItem
import app.androidlink.strings.PluralResources
import app.androidlink.strings.StringResources
import app.androidlink.strings.StringResources2
import com.google.android.gms.internal.measurement.d0_2
import kotlin.jvm.functions.Function2
import app.util.v
import app.emoji.setup.a_2
import kotlin.Unit
import s0.a4_2
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer

/**
 * Composable content for an account result; [kind] 0 renders a [CompletedResult],
 * any other value renders a [FailedResult].
 */
class AccountLambda(
    val state: AccountResult,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Every path, drawn or not, returns this same value.
        val done = Unit
        when (kind) {
            0 -> {
                val composer = composerArg as r_2
                val changed = changedArg as Int
                // Content is emitted only when this check on the low two bits of changed passes;
                // otherwise skipToGroupEnd is called and nothing below runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Kind 0 requires a CompletedResult; any other state type throws
                    // ClassCastException here.
                    val result = state as CompletedResult
                    val count = result.count
                    val entries = result.entries
                    val countText: String
                    // Zero gets its own string instead of the plural form.
                    if (count == 0) {
                        composer.startReplaceGroup(-323387544)
                        countText = a_2.a0(StringResources2.countNone.value, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-323283074)
                        countText = v.K(PluralResources.countPlural.value, count, arrayOf<Any?>(count), composer)
                        composer.endReplaceGroup()
                    }
                    HighlightedText(countText, false, composer, 0, 2)
                    if (result.hasNote) {
                        composer.startReplaceGroup(-1811537899)
                        HighlightedText(a_2.a0(StringResources.noteText.value, composer, 0), false, composer, 0, 2)
                    } else {
                        composer.startReplaceGroup(-331298806)
                    }
                    // This endReplaceGroup follows both hasNote branches, so each startReplaceGroup above is matched by
                    // one p(false).
                    composer.endReplaceGroup()
                    SettingItem(
                        a_2.a0(StringResources2.detailLabel.value, composer, 0),
                        result.detail,
                        true,
                        composer,
                        384,
                        0,
                    )
                    // The indices assume text shaped like yyyy-MM-ddTHH:mm with at least 16
                    // characters; shorter text makes substring throw.
                    val time = pg.h_2.i(result.timestamp).toString()
                    // date part and hour:minute part of the ISO-8601 text
                    val timeArgs = arrayOf<Any?>(time.substring(0, 10), time.substring(11, 16))
                    SettingItem(
                        a_2.a0(StringResources2.timeLabel.value, composer, 0),
                        a_2.b0(StringResources2.timeFormat.value, timeArgs, composer),
                        false,
                        composer,
                        0,
                        4,
                    )
                    if (!entries.isEmpty()) {
                        composer.startReplaceGroup(-322683131)
                        Text(
                            a_2.a0(StringResources.entriesHeader.value, composer, 0), null, 0L, 0L, null, 0L, null, null,
                            0L, 0, false, 0, 0, (composer.consume(a4_2.a) as Typography).i, composer, 0, 0, 131070,
                        )
                        for (entry in entries) {
                            val ordinal = entry.ordinal
                            // Only ordinals 0 and 1 have a string; any other entry throws d0_2(4),
                            // so a new entry value needs a case here.
                            val text = if (ordinal != 0) {
                                if (ordinal != 1) {
                                    throw d0_2(4)
                                }
                                StringResources2.secondEntry.value
                            } else {
                                StringResources.firstEntry.value
                            }
                            HighlightedText(a_2.a0(text, composer, 0), true, composer, 48, 0)
                        }
                    } else {
                        composer.startReplaceGroup(-331298806)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return done
            }
            else -> {
                val composer = composerArg as r_2
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, 1 and changed)) {
                    val failed = state as FailedResult
                    // Unreachable failures get their own label; every other failure shares one.
                    val labelRes = if (failed.unreachable) {
                        StringResources.failedUnreachable.value
                    } else {
                        StringResources.failedOther.value
                    }
                    HighlightedText(a_2.a0(labelRes, composer, 0), false, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                return done
            }
        }
    }
}
