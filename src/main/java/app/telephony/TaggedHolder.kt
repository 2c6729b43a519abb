/*
 * One holder type serves many interfaces: each instance keeps an int kind and a payload, and every
 * method casts payload to the one type it needs. The constructor you pick decides both, so a
 * method works only on a holder whose payload has that method's type, and any other throws
 * ClassCastException. Only accept branches on kind; the other methods rely on the payload alone.
 * The delegating methods a, b, f, q and s forward to a w_2 payload. The SMS and SIM helpers need
 * an Application, and failAll and cancelPendingRequests need the list that kind 20 creates.
 */
package app.telephony

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Parcel
import android.provider.Telephony
import android.telephony.SubscriptionManager
import android.util.Log
import android.widget.Magnifier

import app.androidlink.app.AppContainer
import app.androidlink.actions.TaggedCallback
import app.androidlink.account.AccountDeletedCodec
import app.androidlink.link.LinkManager2
import app.androidlink.messages2.Sim
import app.devicehome.DeviceHomeActions
import remotecamera.domain.WatchRecord
import app.linksettings.LinkSettings
import app.serialization.AppJson

import bd.n1_2

import app.androidlink.share.w_2

import java.io.IOException
import java.io.StringWriter
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

import kotlinx.serialization.encodeToString

import q.a0_2
import q.o1_2
import q.q1_2
import q.q_2
import q.r_2
import q.z_2

import q0.j1_2

import s0.o2_2

open class TaggedHolder : AudioRouteKind, q_2, q1_2, lb.b_2, ec.h_2, q1.p_2, q5.b_2, e.b_2 {
    /**
     * Fixed at construction; only accept reads it, choosing the kind-13 binder call or the other
     * one.
     */
    val kind: Int
    /**
     * Must already hold the type a method casts to before that method is called; the flag
     * constructor leaves it null.
     */
    var payload: Any? = null

    constructor(kind: Int) {
        // Kind 20 wraps a 16-slot array in the z0.b_2 that failAll and cancelPendingRequests cast
        // to; any kind not listed gets a ViewState.
        payload = when (kind) {
            20 -> z0.b_2(arrayOfNulls<u.f_2>(16))
            24 -> LinkedHashMap<Any?, Any?>()
            27 -> oc.g_2(27)
            else -> ViewState()
        }
        this.kind = kind
    }
    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }
    constructor(source: dc.i_2, parcelable: gc.a_2, kind: Int) {
        payload = parcelable
        this.kind = kind
    }
    constructor(owner: TaggedHolder, connector: yb.i_2) {
        kind = 0
        requireNotNull(owner)
        payload = connector
    }
    constructor(context: Context) {
        kind = 17
        // Mode 0 is Context.MODE_PRIVATE; saveHistory writes its JSON into these preferences.
        payload = context.getSharedPreferences("cameras", 0)
    }
    constructor(density: e3.c_2) {
        kind = 5
        payload = p.j_2(p.q_2.a, density)
    }
    constructor(openHelper: r5.b_2) {
        kind = 19
        payload = openHelper
    }
    /**
     * Builds one segment per gap in positions: segment i spans positions[i] to positions[i+1] and
     * reads coords[i] and coords[i+1]. So coords needs positions.size entries, and kinds needs at
     * least positions.size - 1.
     */
    constructor(kinds: IntArray, positions: FloatArray, coords: Array<FloatArray>) {
        kind = 7
        var winding = 1
        var ruleType = 1
        val count = positions.size - 1
        val out = arrayOfNulls<Array<r_2>>(count)
        for (i in 0 until count) {
            // Kind 3 alternates on the last winding. Starting from winding 1 it yields 2 and sets
            // winding to 2, so two kind-3 segments in a row get types 2 then 1. An unknown kind
            // reuses the previous type.
            ruleType = when (kinds[i]) {
                0 -> 3
                1 -> 1
                2 -> 2
                3 -> if (winding == 1) 2 else 1
                4 -> 4
                5 -> 5
                else -> ruleType
            }
            // only kinds 1..3 change the winding
            if (kinds[i] in 1..3) winding = ruleType
            val points = coords[i]
            val derivs = coords[i + 1]
            val t0 = positions[i]
            val t1 = positions[i + 1]
            // Each x/y pair makes one curve: with 4 values, n = 2, and the code reads (points[0],
            // points[1]) and (points[2], points[3]) together with the same slots of derivs.
            val n = points.size / 2 + points.size % 2
            val curve = arrayOfNulls<r_2>(n)
            for (x in 0 until n) {
                curve[x] = r_2(ruleType, t0, t1, points[x * 2], points[x * 2 + 1], derivs[x * 2], derivs[x * 2 + 1])
            }
            out[i] = curve.requireNoNulls()
        }
        payload = out
    }
    constructor(manager: LinkManager2, actions: DeviceHomeActions, state: j1_2) {
        kind = 11
        payload = manager
        // Building this holder also registers a kind-24 TaggedCallback on the manager, carrying
        // actions and state.
        n3.d.Z(manager, AccountDeletedCodec, TaggedCallback(24, actions, state))
    }
    constructor(first: Float, second: Float, vector: q.p_2?) {
        val o: Any
        kind = 9
        // value unused
        o1_2.a
        // Without a vector, the payload wraps a kind-8 holder built from the same two floats.
        if (vector != null) {
            o = n3.a_2(first, second, vector)
        } else {
            o = TaggedHolder(first, second)
        }
        payload = w_2(23, o)
    }
    constructor(first: Float, second: Float) {
        kind = 8
        // Third argument is fixed at 0.01F.
        payload = a0_2(first, second, 0.01F)
    }

    override fun get(): Any {
        // Throws instead of returning a null package name.
        val packageName = ((payload as pf.a_2<*>).get() as Context).packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return packageName
    }

    /**
     * Ignores index and returns the a0_2 payload for every call.
     */
    override fun get(index: Int): z_2 =
        payload as a0_2

    override fun a(): Boolean {
        // Only checks the payload type; the result is always false.
        payload as w_2
        return false
    }

    override fun accept(client: Any?, source: Any?) {
        when (kind) {
            // The transaction is built by hand: interface token, callback binder, then 1 ahead of
            // the written parameters, sent with code 1. readException rethrows any failure the
            // remote side reports.
            13 -> {
                val callback = rc.b_2(source as ld.h_2)
                val pVar = (client as n1_2).m() as bd.o1_2
                val params = payload as sc.w_2
                val data = Parcel.obtain()
                data.writeInterfaceToken(pVar.d)
                // value unused
                bd.k_2.a
                data.writeStrongBinder(callback)
                data.writeInt(1)
                params.writeToParcel(data, 0)
                val reply = Parcel.obtain()
                try {
                    pVar.c.transact(1, data, reply, 0)
                    reply.readException()
                } finally {
                    // Runs even when transact throws, so neither parcel is left unrecycled.
                    data.recycle()
                    reply.recycle()
                }
            }
            else -> {
                val binder = wc.a_2(0, source as ld.h_2)
                val proxy = (client as wc.j_2).m() as wc.k_2
                val params = payload as wb.h_2
                // Every other kind writes into the proxy's own parcel and sends it with code 2.
                val data = proxy.a()
                // value unused
                wc.g_2.a
                data.writeStrongBinder(binder)
                wc.g_2.c(data, params)
                proxy.e(data, 2)
            }
        }
    }

    override fun b(start: q.p_2, target: q.p_2, velocity: q.p_2): Long =
        (payload as w_2).b(start, target, velocity)

    override fun c(fileName: String): q5.a_2 {
        val state = payload as r5.b_2
        val name = state.databaseName
        // A null database name means in-memory, so only ":memory:" is accepted.
        if (name == null) {
            require(fileName == ":memory:") {
                "This driver is configured to open an in-memory database but a file-based named " +
                    "'$fileName' was requested."
            }
        } else {
            // A match on full path or on the last path segment is enough: name "/data/db/app.db"
            // with fileName "app.db" compares "app.db" to "app.db" and passes.
            require(name == fileName || name.substringAfterLast('/') == fileName.substringAfterLast('/')) {
                "This driver is configured to open a database named '${state.databaseName}' but " +
                    "'$fileName' was requested."
            }
        }
        return t5.a_2(state.R())
    }

    override fun d(): Long =
        (payload as o2_2).c

    override fun e(result: Any?) {
        val spec = result as e.a_2
        val fm = payload as u4.z_2
        // Takes the oldest pending launch record. It is consumed even when no fragment matches, so
        // a later result cannot pair with it.
        val r = fm.C.pollFirst() as u4.w_2?
        if (r == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
            return
        }
        val who = r.m
        val requestCode = r.n
        val frag = fm.c.t(who)
        if (frag == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
            return
        }
        frag.t(requestCode, spec.m, spec.n)
    }

    override fun f(playTime: Long, start: q.p_2, target: q.p_2, velocity: q.p_2): q.p_2 =
        (payload as w_2).f(playTime, start, target, velocity)

    override fun g(arg: Any?) {
        ((payload as yb.i_2).n_3 as ld.h_2).a.n()
    }

    override fun h(): Boolean = true

    fun findDefaultSmsApp(): Pair<String, String>? {
        val context = payload as Application
        val pkgResult = runCatching { Telephony.Sms.getDefaultSmsPackage(context) }
        // Null when the lookup throws or finds no default SMS package.
        val pkg = (if (pkgResult.isFailure) null else pkgResult.getOrNull()) as String? ?: return null
        val labelResult = runCatching {
            val pm = context.packageManager
            pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString()
        }
        // The label falls back to the package name if the package manager lookup fails.
        val label = if (labelResult.isFailure) pkg else labelResult.getOrThrow() as String
        return Pair(pkg, label)
    }

    override fun q(playTime: Long, start: q.p_2, target: q.p_2, velocity: q.p_2): q.p_2 =
        (payload as w_2).q(playTime, start, target, velocity)

    fun createSmsIntent(address: String?): Intent {
        val pair = findDefaultSmsApp()
        val pkg = pair?.first
        // Tries in order: a SENDTO smsto: intent for the address, pinned to the default app when
        // one is known; that app's launch intent; then a MAIN intent in the APP_MESSAGING
        // category.
        val base = if (address != null) {
            Intent("android.intent.action.SENDTO", Uri.fromParts("smsto", address, null)).setPackage(pkg)
        } else null
        val intent = base ?: (
            if (pkg != null) {
                val ctx = payload as Application
                ctx.packageManager.getLaunchIntentForPackage(pkg)
            } else null
        ) ?: Intent("android.intent.action.MAIN").addCategory("android.intent.category.APP_MESSAGING")
        // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, needed because the intent may be started
        // from the Application context.
        return intent.addFlags(0x10000000)
    }

    override fun s(start: q.p_2, target: q.p_2, velocity: q.p_2): q.p_2 =
        (payload as w_2).s(start, target, velocity)

    fun cancelPendingRequests(cause: CancellationException) {
        val requests = payload as z0.b_2
        val size = requests.o
        // The futures are copied out first, so the cancel loop does not read requests while
        // cancellations run.
        val futures = arrayOfNulls<rg.g_2>(size)
        for (i in 0 until size) {
            futures[i] = (requests.m[i] as u.f_2).b
        }
        for (i in 0 until size) {
            futures[i]!!.h(cause)
        }
        // Cancelling is expected to empty requests; anything left is reported through x.a_2.c.
        if (requests.o != 0) {
            x.a_2.c("uncancelled requests present")
        }
    }

    fun serializeToString(value: Any?): String {
        val sw = StringWriter()
        try {
            val cfg = payload as ue.d
            val gen = ue.e_2(sw, cfg.a, cfg.b, cfg.c, cfg.d)
            gen.h(value)
            gen.j()
            gen.b.flush()
        } catch (e: IOException) {
        }
        return sw.toString()
    }

    fun dispatchPending() {
        (payload as u4.o_2).p.M()
    }

    fun getSimSubscriptions(): List<Sim> {
        val app = payload as Application
        // Any result other than 0 from the permission check yields an empty list without querying
        // subscriptions.
        if (m3.a_2.a(app, "android.permission.READ_PHONE_STATE") != 0) {
            return emptyList()
        }
        val mapped = runCatching {
            val infos = app.getSystemService(SubscriptionManager::class.java)!!
                .activeSubscriptionInfoList ?: emptyList()
            infos.map { info ->
                Sim(
                    subscriptionId = info.subscriptionId,
                    displayName = info.displayName?.toString().orEmpty()
                        .ifEmpty { "SIM ${info.simSlotIndex + 1}" },
                    carrierName = info.carrierName?.toString()?.ifBlank { null },
                )
            }
        }
        // Any exception while reading subscriptions yields an empty list.
        return if (mapped.isFailure) emptyList() else mapped.getOrThrow()
    }

    fun isEnabled(): Boolean =
        ((payload as AppContainer).settingsStore.settings.state.value as LinkSettings).notificationsOnMac

    fun getMagnifierSize(): Long {
        val magnifier = payload as Magnifier
        // Packs width into the high 32 bits and height into the low 32 bits: width 3 and height 5
        // give 3 shl 32 or 5 = 12884901893.
        return magnifier.width.toLong() shl 32 or (magnifier.height.toLong() and 4294967295L)
    }

    fun failAll() {
        val requests = payload as z0.b_2
        // Completes every entry with Unit before g() runs on the list.
        for (i in 0 until requests.o) {
            (requests.m[i] as u.f_2).b.f(Unit)
        }
        requests.g()
    }

    fun saveHistory(list: List<WatchRecord>) {
        val editor = (payload as SharedPreferences).edit()
        val jsonCodec = AppJson.json
        // Replaces the whole "history" value with the JSON of list; apply saves asynchronously, so
        // the write may not be on disk when this returns.
        editor.putString("history", jsonCodec.encodeToString(list))
        editor.apply()
    }
}
