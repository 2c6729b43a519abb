/*
 * SwitchLambda is a single-argument function whose body is picked by caseIndex, with captured1 and
 * captured2 cast to whatever that case expects and p as the call argument. Each case does its own
 * casts, so a wrong index or mismatched capture fails with ClassCastException only when invoke
 * runs. Most cases return Unit; case 6 returns a new SettingsState, case 14 a HomeDisposable, case
 * 15 a font resolution result and case 22 the value of its final call. Case 15 fills a cache under
 * a lock, and case 16 stores or evicts entries in a cache under another lock.
 */
package app.lambda

import analytics.Analytics
import android.content.Context
import android.graphics.Typeface
import android.view.View
import app.androidlink.MainActivity
import app.androidlink.dnd.ui.DndEvent
import app.androidlink.dnd.ui.ModeScreens
import app.androidlink.stats.ui.StatsPanelEvent
import conversations.Conversation
import conversations.ConversationDaoImpl
import devices.ConnectedStatus
import devices.DeviceId
import dndmodel.DndSetting
import dndui.DirectionPickerState
import app.events.o4_2
import home.DeviceHomeViewModel
import home.DeviceWatch
import home.HomeDisposable
import home.HomeNavigation
import home.SuspendSwitchLambda
import install.InstallCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import navigation.Destination
import s0.e3_2
import s0.l1_2
import s0.t3_2
import s0.v1_2
import settings.SettingsState
import stats.StatsPanelState
import tracking.DeviceTracker
import u.l2
import u.w1_2
import u.y1_2
import x0.t1_2
import y.m1_2
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException

/**
 * 把多个 lambda 的 `invoke` 体合在一个类里，按 [caseIndex] 分派；[captured1]、[captured2] 是各 lambda 捕获的值。
 */
class SwitchLambda(val caseIndex: Int, val captured1: Any?, val captured2: Any?) : (Any?) -> Any? {
    /**
     * Casts to function types are unchecked because of erasure, so a lambda of the wrong shape is
     * only caught when it is called, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? = when (caseIndex) {
        0 -> { val node = captured1 as w.i_2; val request = captured2 as w.h_2
        node.b(request); Unit }
        1 -> { val state = captured1 as e3_2; val progress = captured2 as q.c_2; val layer = p as q1.d0_2
        val offset = state.c.i.h()
        // The low 32 bits of the packed Long layer.A are reread as Float bits; the guard below
        // skips the update on NaN or zero height, which would otherwise divide by zero.
        val height = Float.fromBits((layer.A and 0xffffffffL).toInt())
        if (!offset.isNaN() && !height.isNaN() && height != 0.0f) {
        val floatValue = (progress.d() as Number).toFloat()
        layer.f(v1_2.d(layer, floatValue))
        layer.g(v1_2.e(layer, floatValue))
        // For example, offset 50 and height 100 give (50 + 100) / 100 = 1.5 as the second
        // argument.
        layer.p(q1.c0_2.h(0.5f, (offset + height) / height))
        }
        Unit }
        2 -> { val label = captured1 as String; val onClick = captured2 as () -> Unit; val semantics = p as p2.k_2
        val key = p2.t_2.s
        key.a(semantics, 1.0f)
        p2.v.c(semantics, label)
        val action = l1_2(0, onClick)
        semantics.g(p2.j_2.b, p2.a_2(null, action))
        Unit }
        3 -> { val holder = captured1 as t0.g0_2; val insets = captured2 as y.l1_2; val other = p as y.l1_2
        // Combines the captured insets with the incoming ones and publishes the result through
        // holder.a, so readers of that state see the combined value.
        val union = y.y_2(insets, other)
        holder.a.setValue(union)
        Unit }
        4 -> { val context = captured1 as sg.c_2; val runnable = captured2 as a7.c_2
        context.o.removeCallbacks(runnable)
        Unit }
        5 -> { val scope = captured1 as CoroutineScope; val state = captured2 as t3_2; val value = p as o1.s_2
        scope.launch(block = m8.l_2(value, state, null, 16) as suspend CoroutineScope.() -> Unit)
        Unit }
        6 -> { val id = captured1 as String; val setting = captured2 as DndSetting; val state = p as SettingsState
        // Map plus replaces any earlier setting stored under the same id, and copy leaves the
        // original state untouched.
        state.copy(disconnected = state.disconnected + (id to setting)) }
        7 -> { val owner = captured1 as ld.j_2; val item = captured2 as u.f_2
        (owner.n as z0.b_2).k(item); Unit }
        8 -> { val handler = captured1 as t0.o_2; val node = captured2 as u.o0_2
        val scaled = p1.b_2.f(1.0f, (p as u.m_2).a)
        val orientation = node.M
        // A Vertical orientation takes the low 32 bits of the packed value, and any other
        // orientation the high 32 bits; either half is reread as a Float.
        val delta = Float.fromBits((if (orientation == u.b1_2.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt())
        // handler.a 0 routes the delta to a t0.q_2 target; any other value hands it to the
        // callback held in a u.h_2.
        when (handler.a) {
        0 -> { val target = handler.b as t0.q_2; t0.n_2.a(target.m, target.e(delta)) }
        else -> { (handler.b as u.h_2).a.invoke(delta) }
        }
        Unit }
        9 -> { val scope = captured1 as w1_2; val config = captured2 as y1_2; val packed = (p as u.m_2).a
        scope.a(1, if (config.d == u.b1_2.Horizontal) p1.b_2.a(packed, 0f, 1) else p1.b_2.a(packed, 0f, 2))
        Unit }
        10 -> { val state = captured1 as l2; val onDelta = captured2 as (Float) -> Unit
        val pending = state.e
        // The accumulated amount is cleared before the callback runs, so anything the callback
        // adds to state.e during the call is kept for the next pass rather than overwritten.
        state.e = 0F
        onDelta.invoke(pending)
        Unit }
        11 -> { val dao = captured1 as ConversationDaoImpl; val conversation = captured2 as Conversation; val connection = p as q5.a_2
        val adapter = dao.insertAdapter
        // INSERT OR REPLACE overwrites a row that conflicts on a key, and use closes the statement
        // even if binding or execution throws.
        connection.T("INSERT OR REPLACE INTO `conversations` (`id`,`app`,`appName`,`title`,`group`,`avatar`,`lastTime`) VALUES (?,?,?,?,?,?,?)").use { statement ->
        adapter.bind(statement, conversation); statement.Q() }
        Unit }
        12 -> { val onEvent = captured1 as (StatsPanelEvent) -> Unit; val panel = captured2 as StatsPanelState; val index = p as Int
        // An index outside panel.devices throws IndexOutOfBoundsException before any event is
        // sent.
        val deviceId = panel.devices[index].id
        onEvent.invoke(StatsPanelEvent.SelectDevice(deviceId))
        Unit }
        13 -> { val viewModel = captured1 as DeviceHomeViewModel; val navigation = captured2 as HomeNavigation; val id = p as String
        Analytics.log("DeviceHome.ControlOtherMac")
        // Only a connected entry matches; with no match the analytics event is still logged but
        // nothing is selected or navigated.
        val entry = viewModel.deviceStore.entries.value.firstOrNull { it.status is ConnectedStatus && it.device.id == id }
        if (entry != null) { viewModel.remoteControl.select(entry.device.id); navigation.navigate(Destination.Remote) }
        Unit }
        14 -> { val tracker = captured1 as DeviceTracker; val watch = captured2 as DeviceWatch
        // observers counts subscribers; only the first one (count zero or below) snapshots the
        // current devices into an order-keeping set, dropping duplicate ids, and fires
        // onFirstObserver.
        val count = tracker.observers; tracker.observers = count + 1
        if (count <= 0) {
        val value = tracker.repository.devices().value
        tracker.knownDevices = value.mapTo(LinkedHashSet<DeviceId>()) { DeviceId(it.id) }
        tracker.onFirstObserver.invoke()
        }
        HomeDisposable(watch, 0)
        }
        15 -> { val resolver = captured1 as w2.k_2; val request = captured2 as w2.z_2
        val onAsyncLoaded = p as (Any?) -> Any?
        val adapter = resolver.d
        val loader: o4_2 = resolver.a_3
        val fallback = resolver.f
        var result: Any?
        val family = request.a
        // Families other than w2.m_2 skip list matching, leave result null and are handled by the
        // fallback near the end.
        if (family !is w2.m_2) {
        result = null
        } else {
        var fonts: List<*> = family.p
        val weight = request.b; val style = request.c
        // Keeps fonts of exactly the requested weight, and only when style is 0; for any other
        // style the list is empty.
        var matching = fonts.filterTo(ArrayList<Any?>()) { (it as w2.a_2).b == weight && style == 0 }
        if (matching.isEmpty()) {
        // With style 0 this keeps every font; otherwise it is empty and fonts is left as it was.
        val sameStyle = fonts.filterTo(ArrayList<Any?>()) { style == 0 }
        if (sameStyle.isNotEmpty()) fonts = sameStyle
        val comparison = weight.a(w2.t_2.o)
        val target = weight.m
        // 按字重挑选：below 为低于目标的最近字重，above 为高于目标的最近字重，相等时两者都取该字重
        if (comparison < 0) {
        var below: w2.t_2? = null; var above: w2.t_2? = null
        for (font in fonts) {
        val fontWeight = (font as w2.a_2).b
        val value = fontWeight.m
        // Each scan keeps the nearest weight below the target and the nearest above; an exact
        // match sets both and stops.
        if (value.compareTo(target) < 0) { if (below == null || value.compareTo(below.m) > 0) below = fontWeight }
        else if (value.compareTo(target) <= 0) { below = fontWeight; above = below; break } else { if (above == null || value.compareTo(above.m) < 0) above = fontWeight }
        }
        // Below the w2.t_2.o mark the lighter neighbour wins: weights 300, 500 and 700 with target
        // 400 pick 300, and 500 is used only if none is lighter.
        if (below == null) below = above
        val chosen = below
        matching = fonts.filterTo(ArrayList<Any?>()) { (it as w2.a_2).b == chosen }
        }
        else {
        val threshold = w2.t_2.p
        if (weight.a(threshold) > 0) {
        var below: w2.t_2? = null; var above: w2.t_2? = null
        for (font in fonts) {
        val fontWeight = (font as w2.a_2).b
        val value = fontWeight.m
        if (value.compareTo(target) < 0) { if (below == null || value.compareTo(below.m) > 0) below = fontWeight }
        else if (value.compareTo(target) <= 0) { below = fontWeight; above = below; break } else { if (above == null || value.compareTo(above.m) < 0) above = fontWeight }
        }
        // Above w2.t_2.p the heavier neighbour wins: weights 300, 500 and 700 with target 600 pick
        // 700.
        val chosen = if (above != null) above else below
        matching = fonts.filterTo(ArrayList<Any?>()) { (it as w2.a_2).b == chosen }
        }
        else {
        var below: w2.t_2? = null; var above: w2.t_2? = null
        for (font in fonts) {
        val fontWeight = (font as w2.a_2).b
        // In the middle range only weights up to w2.t_2.p are scanned first, preferring the
        // heavier neighbour.
        if (fontWeight.m.compareTo(threshold.m) <= 0) { val value = fontWeight.m
        if (value.compareTo(target) < 0) { if (below == null || value.compareTo(below.m) > 0) below = fontWeight }
        else if (value.compareTo(target) <= 0) { below = fontWeight; above = below; break } else { if (above == null || value.compareTo(above.m) < 0) above = fontWeight }
        }
        }
        val chosen = if (above != null) above else below
        matching = fonts.filterTo(ArrayList<Any?>()) { (it as w2.a_2).b == chosen }
        // If nothing qualified, a second scan covers weights at or above w2.t_2.p, again
        // preferring the heavier neighbour.
        if (matching.isEmpty()) {
        val lowerBound = w2.t_2.p
        var lower: w2.t_2? = null; var upper: w2.t_2? = null
        for (font in fonts) {
        val fontWeight = (font as w2.a_2).b
        if (lowerBound == null || fontWeight.m.compareTo(lowerBound.m) >= 0) { val value = fontWeight.m
        if (value.compareTo(target) < 0) { if (lower == null || value.compareTo(lower.m) > 0) lower = fontWeight }
        else if (value.compareTo(target) <= 0) { lower = fontWeight; upper = lower; break } else { if (upper == null || value.compareTo(upper.m) < 0) upper = fontWeight }
        }
        }
        val picked = if (upper != null) upper else lower
        matching = fonts.filterTo(ArrayList<Any?>()) { (it as w2.a_2).b == picked }
        }
        } } }
        val cache = adapter.a; val pair: Pair<List<*>?, Any?>
        if (matching.size > 0) {
        val font = matching[0] as w2.a_2; val lock = cache.p as xe.d; var typeface: Any? = null
        val entry = synchronized(lock) {
        val key = w2.f_2(font)
        // Looks in n_3 first and then in o, both under the cache lock.
        var cached = cache.n_3.c(key) as w2.e_2?; if (cached == null) cached = cache.o.g(key) as w2.e_2?
        cached
        }
        if (entry != null) typeface = entry.a
        else {
        try {
        if (font is w2.a_2) {
        val context: Context = loader.a
        val androidFont: w2.a_2? = if (font is w2.a_2) font else null
        if (androidFont != null) {
        // The load runs only if it has not been tried before; c is set even when the load returns
        // null, but a throwing load leaves it unset and the fallback is used.
        if (!androidFont.c && androidFont.d == null) androidFont.d = androidFont.a(context)
        androidFont.c = true
        typeface = androidFont.d
        } else typeface = null
        } else typeface = null
        } catch (e: Exception) { typeface = fallback.invoke(request) }
        val key = w2.f_2(font); synchronized(cache.p as xe.d) {
        // A null typeface is stored as an empty entry in o, so later lookups find that entry and
        // go straight to the fallback at the next step.
        if (typeface == null) cache.o.m(key, w2.e_2(null)) else cache.n_3.d(key, w2.e_2(typeface)) }
        }
        val resolved = if (typeface == null) fallback.invoke(request) else typeface
        val synthesized = n3.d.r0(request.d, resolved, font, request.b, request.c)
        pair = Pair(null, synthesized)
        }
        else { val resolved = fallback.invoke(request); pair = Pair(null, resolved) }
        val pending = pair.first; val value = pair.second
        if (pending == null) result = w2.b0_2(value, true)
        else { val asyncCache = adapter.a; val loadJob = w2.d(pending, value, request, asyncCache, onAsyncLoaded, loader)
        adapter.b.launch(start = CoroutineStart.UNDISPATCHED, block = SuspendSwitchLambda(loadJob, null, 1) as suspend CoroutineScope.() -> Unit)
        result = w2.a0_2(loadJob) }
        }
        // A null or w2.g_2 family gets the default typeface for the weight and style, w2.v uses
        // its own p, and any other family throws IllegalStateException.
        if (result == null) {
        val fontFamily = request.a; val style = request.c; val weight = request.b
        val fallbackResult: w2.b0_2? = when {
        fontFamily == null || fontFamily is w2.g_2 -> { val typeface: Typeface = oc.g_2.a(null, weight, style); w2.b0_2(typeface, true) }
        fontFamily is w2.v -> { val typeface: Typeface = oc.g_2.a(fontFamily.p, weight, style); w2.b0_2(typeface, true) }
        else -> null }
        if (fallbackResult == null) throw IllegalStateException("Could not load font")
        result = fallbackResult
        }
        result
        }
        16 -> { val cache = captured1 as sd.e0_2; val request = captured2 as w2.z_2
        val typefaceResult = p as w2.c0_2
        // Results for which a() is true are cached per request; otherwise any earlier entry for
        // the request is removed.
        synchronized(cache.n as xe.d) { if (typefaceResult.a()) cache.o.d(request, typefaceResult) else cache.o.e(request) }
        Unit }
        17 -> { val picker = captured1 as DirectionPickerState; val onEvent = captured2 as (DndEvent) -> Unit; val index = p as Int
        // A disabled picker ignores the tap; an index outside ModeScreens.directions throws.
        if (picker.enabled) { val direction = ModeScreens.directions[index]
        onEvent.invoke(DndEvent.DirectionPicked(direction)) }
        Unit }
        // The argument goes to the composition first; a null observer is skipped.
        18 -> { val composition = captured1 as x0.x_2; val observed = captured2 as n.m0_2?; composition.A(p); observed?.a(p)
        Unit }
        19 -> { val recomposer = captured1 as t1_2; var cause = captured2 as Throwable?; var error = p as Throwable?
        synchronized(recomposer.b) {
        // A CancellationException is dropped; any other error is attached to cause as a suppressed
        // exception, and with no cause nothing is recorded.
        if (cause != null) { if (error != null) { if (error is CancellationException) error = null
        if (error != null) cause.addSuppressed(error) } }
        else cause = null
        // The cause is stored before the state becomes ShutDown, both under the same lock, so a
        // reader who sees ShutDown also sees the cause.
        recomposer.d = cause
        recomposer.t.value = x0.q1_2.ShutDown
        }
        Unit }
        20 -> { val node = captured1 as y.v0_2; val placeable = captured2 as f2.z0_2; val scope = p as f2.y0_2
        // node.C selects between the two placement calls, with both offsets converted through
        // scope.S.
        if (node.C) f2.y0_2.i(scope, placeable, scope.S(node.A), scope.S(node.B)) else f2.y0_2.g(scope, placeable, scope.S(node.A), scope.S(node.B))
        Unit }
        21 -> { val node = captured1 as y.w0_2; val placeable = captured2 as f2.z0_2; val scope = p as f2.y0_2
        if (node.E) f2.y0_2.i(scope, placeable, scope.S(node.A), scope.S(node.B)) else f2.y0_2.g(scope, placeable, scope.S(node.A), scope.S(node.B))
        Unit }
        22 -> { val holder = captured1 as m1_2; val view = captured2 as View
        val listener = holder.u
        // Only the first call registers the listener; insets are requested at once only if the
        // view is already attached, and every call raises the count.
        if (holder.t == 0) { w3.q_2.f(view, listener)
        if (view.isAttachedToWindow) view.requestApplyInsets()
        view.addOnAttachStateChangeListener(listener); w3.v.b(view, listener) }
        holder.t = holder.t + 1
        b0.o0_2(7, holder, view)
        }
        else -> { val checker = captured1 as InstallCheck; val onConfirm = captured2 as () -> Unit; val booleanValue = p as Boolean
        val flag = checker.notFromPlayStore
        val notFromStore: Boolean
        // A true argument clears the flag without reading the install source.
        if (booleanValue) notFromStore = false
        else {
        val activity: Context = checker.host.activity as MainActivity
        // 安装来源读取失败时按非 Play 商店安装处理
        val installingPackageName: String? = runCatching { activity.packageManager.getInstallSourceInfo(activity.packageName).installingPackageName }.getOrNull()
        // A null installer name also counts as not installed from the store.
        notFromStore = installingPackageName != "com.android.vending"
        }
        flag.value = notFromStore
        // onConfirm runs before checker.complete, and only on a true argument.
        if (booleanValue) { onConfirm.invoke(); checker.complete() }
        Unit }
    }
}
