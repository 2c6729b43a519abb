/*
 * Renders the body of an account result. `invoke` receives the composer and change flags, and
 * `kind` picks which of two layouts reads `state`. For kind 0 it shows a count line, an optional
 * note, a detail row, a time row built from the timestamp, and an entries header followed by one
 * line per entry. Any other kind shows one line whose text depends on whether the failure was
 * unreachable. Every conditional branch opens with `composer.V` and is closed by a
 * `composer.p(false)`, and both kinds return `z_2.a`.
 */
package app.androidlink.account2

import app.androidlink.account.ui.HighlightedText
import app.androidlink.account.ui.SettingItem
import app.androidlink.strings.PluralResources
import app.androidlink.strings.StringResources
import app.androidlink.strings.StringResources2
import com.google.android.gms.internal.measurement.d0_2
import gg.e_2
import app.util.v
import app.emoji.setup.a_2
import qf.z_2
import s0.a4_2
import s0.l3_2
import s0.z3_2
import x0.r_2

/**
 * Composable content for an account result; [kind] 0 renders a [CompletedResult],
 * any other value renders a [FailedResult].
 */
class AccountLambda(
    val state: AccountResult,
    val kind: Int,
) : e_2 {
    /**
     * Both kinds cast the arguments the same way and pass the low bits of `changed` to
     * `composer.N`. When `N` returns false, nothing is drawn and `composer.Q` is called instead.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val done = z_2.a
        when (kind) {
            0 -> {
                val composer = composerArg as r_2
                val changed = changedArg as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // When `kind` is 0, `state` must be a `CompletedResult`; any other type throws
                    // `ClassCastException` here.
                    val result = state as CompletedResult
                    val count = result.count
                    val entries = result.entries
                    val countText: String
                    // Zero uses its own string rather than the plural resource. For a count of 3,
                    // the plural text gets 3 both as the quantity and as its single format
                    // argument.
                    if (count == 0) {
                        composer.V(-323387544)
                        countText = a_2.a0(StringResources2.countNone.value, composer, 0)
                        composer.p(false)
                    } else {
                        composer.V(-323283074)
                        countText = v.K(PluralResources.countPlural.value, count, arrayOf<Any?>(count), composer)
                        composer.p(false)
                    }
                    HighlightedText(countText, false, composer, 0, 2)
                    // Both arms open a group with a different key, and the single
                    // `composer.p(false)` below closes whichever one ran, so the two must stay
                    // paired.
                    if (result.hasNote) {
                        composer.V(-1811537899)
                        HighlightedText(a_2.a0(StringResources.noteText.value, composer, 0), false, composer, 0, 2)
                    } else {
                        composer.V(-331298806)
                    }
                    composer.p(false)
                    SettingItem(
                        a_2.a0(StringResources2.detailLabel.value, composer, 0),
                        result.detail,
                        true,
                        composer,
                        384,
                        0,
                    )
                    // The text must be at least 16 characters long, or `substring` throws
                    // `StringIndexOutOfBoundsException`. The two parts fill the arguments of
                    // `timeFormat` in order: date first, then hour and minute.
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
                    // An empty list draws neither the header nor any row, only an empty group, so
                    // the `p(false)` after it still closes exactly one group.
                    if (!entries.isEmpty()) {
                        composer.V(-322683131)
                        l3_2.b(
                            a_2.a0(StringResources.entriesHeader.value, composer, 0), null, 0L, 0L, null, 0L, null, null,
                            0L, 0, false, 0, 0, (composer.j(a4_2.a) as z3_2).i, composer, 0, 0, 131070,
                        )
                        for (entry in entries) {
                            val ordinal = entry.ordinal
                            // Ordinal 0 maps to `firstEntry` and ordinal 1 to `secondEntry`. Any
                            // other ordinal throws `d0_2(4)`, so a new entry constant needs a text
                            // here.
                            val text = if (ordinal != 0) {
                                if (ordinal != 1) {
                                    throw d0_2(4)
                                }
                                StringResources2.secondEntry.value
                            } else {
                                StringResources.firstEntry.value
                            }
                            // Entry lines pass `true` with flags 48, while the count and note
                            // lines pass `false`.
                            HighlightedText(a_2.a0(text, composer, 0), true, composer, 48, 0)
                        }
                    } else {
                        composer.V(-331298806)
                    }
                    composer.p(false)
                } else {
                    composer.Q()
                }
                return done
            }
            else -> {
                val composer = composerArg as r_2
                val changed = changedArg as Int
                if (composer.N(1 and changed, (changed and 3) != 2)) {
                    // Here `state` must be a `FailedResult`, and the `unreachable` flag alone
                    // picks between the two failure texts.
                    val failed = state as FailedResult
                    val labelRes = if (failed.unreachable) {
                        StringResources.failedUnreachable.value
                    } else {
                        StringResources.failedOther.value
                    }
                    HighlightedText(a_2.a0(labelRes, composer, 0), false, composer, 0, 2)
                } else {
                    composer.Q()
                }
                return done
            }
        }
    }
}
