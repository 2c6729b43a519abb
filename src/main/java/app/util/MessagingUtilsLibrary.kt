package app.util

import analytics.AnalyticsConnector
import analytics.AnalyticsConnectorImpl
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.ExtractedText
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.ScrollingLayoutElement
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalGraphicsContext
import androidx.compose.ui.platform.LocalScrollCaptureInProgress
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.onLongClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.datastore.preferences.protobuf.ByteString
import app.androidlink.actions.QuickAction
import app.androidlink.actions.QuickActionLabel
import app.transport.events.Encoding
import app.transport.events.Priority
import app.androidlink.messaging.ProductData
import app.androidlink.messaging.TaggedHandler
import app.transport.events.TransportEvent
import app.androidlink.messaging.TransportFactory
import app.androidlink.strings.KeyboardStrings
import app.androidlink.strings.LinkStrings
import app.compat.MessageType
import app.compose.lambdas.StandardActions
import app.db.ConnectionLabel
import app.db.LinkMedium
import app.db.MediaKind
import app.designsystem.icons.IconResources
import app.designsystem.icons.ResourceRegistry
import app.model.KeyboardType
import app.ui.theme.AppShapes
import app.ui.theme.LocalColors
import app.ui.theme.LocalShapes
import app.ui.theme.LocalSpacing
import app.ui.theme.LocalTouchMode
import app.ui.theme.Palette
import app.ui.theme.Sizes
import app.ui.theme.Spacing
import app.ui.theme.interactiveSurface
import app.ui.widgets.PressableUtils
import app.ui.widgets.rememberFeedbackClick
import builders.MapBuilder
import builders.SetBuilder
import callbacks.FirebaseCallback
import collections.AbstractBuilderList
import coroutines.BaseContinuationImpl
import coroutines.CompletionWrapper
import coroutines.ContinuationImpl
import coroutines.DispatchedContinuation
import coroutines.LambdaCoroutine
import coroutines.RestrictedCompletionWrapper
import coroutines.RestrictedLambdaCoroutine
import defaults.DefaultOverlayContent
import firebase.FirebaseApp
import firebase.FirebaseTasks
import futures.Completer
import futures.ResolvableFuture
import futures.SafeFuture
import installations.FirebaseInstallations
import installations.FirebaseInstallationsApi
import json.JsonLiteral
import json.JsonObjectBuilder
import keyboard.KeyboardChoices
import keyboard.KeyboardMenuPositionProvider
import lazylist.ItemAlignment
import lazylist.LazyLayoutHost
import lazylist.ListBeyondBoundsState
import lazylist.ListIntervalContent
import lazylist.ListItemProvider
import lazylist.ListMeasurePolicy
import lazylist.ListScope
import lazylist.ListSemanticState
import lazylist.ListState
import lazylist.StickyPlacement
import app.events.SerializersModule
import nullability.nullableOf
import overlay.OverlayHolder
import overlay.OverlayRoot
import plurals.PluralCategory
import plurals.PluralRuleIndex
import plurals.PluralRuleList
import reporting.MessagingClientEvent
import reporting.MessagingClientEventExtension
import resources.DrawableResource
import resources.FormatArgumentRegex
import resources.LocalResourceReader
import resources.PluralStringResource
import resources.ResourceEnvironment
import resources.ResourceReader
import resources.StringItem
import resources.loadStringItem
import resources.painterResource
import resources.resourceItemFor
import resourcestate.rememberResourceState
import resourcetext.stringResource
import schema.ForeignKey
import schema.TableColumn
import schema.TableIndex
import schema.TableInfo
import serialization.KSerializer
import serialization.PolymorphicSerializer
import serialization.SerializerCaches
import shared.builtinSerializerOrNull
import shared.parametrizedSerializerOrNull
import shared.readForeignKeyMappings
import shared.readIndex
import shared.serializersForTypeArguments
import sqlite.SQLiteConnection
import support.FutureTag
import support.columnIndexOf
import support.withShadow
import transportruntime.TransportFactoryImpl
import typeinfo.isInterface
import typeinfo.kclassOf
import uitools.currentOrPreview
import uitools.joinLabels
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Collections
import java.util.NoSuchElementException
import java.util.concurrent.ExecutionException
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KProperty0
import kotlin.reflect.KType
fun Continuation<Any?>.interceptedOrSelf(): Continuation<Any?> {
    // Only ContinuationImpl caches its intercepted form; any other continuation is returned
    // unchanged.
    val impl = this as? ContinuationImpl ?: return this
    val cached = impl.interceptedContinuation
    if (cached != null) {
        return cached
    }
    val interceptor = impl.context[ContinuationInterceptor]
    // A present interceptor is cast to CoroutineDispatcher. Without one, the continuation itself
    // is cached.
    val intercepted: Continuation<Any?> =
        if (interceptor != null) DispatchedContinuation(interceptor as CoroutineDispatcher, impl) else impl
    // Cached so later calls return the same wrapper instead of creating a new one.
    impl.interceptedContinuation = intercepted
    return intercepted
}

suspend fun resolvePluralString(
    resource: PluralStringResource,
    quantity: Int,
    reader: ResourceReader,
    environment: ResourceEnvironment,
): String {
    val item = resourceItemFor(resource, environment)
    val plurals = loadStringItem(item, reader) as StringItem.Plurals
    val language = environment.language.code
    val languageAndRegion = language + "_" + environment.region.code
    val indices = PluralRuleIndex.byLocale
    // Lookup tries language plus region first, then language alone, e.g. "pt_BR" then "pt". With
    // neither, the fallback rule list is used.
    val localeKey = when {
        indices.containsKey(languageAndRegion) -> languageAndRegion
        indices.containsKey(language) -> language
        else -> null
    }
    val ruleList = if (localeKey == null) {
        PluralRuleList.fallback
    } else {
        val index = indices[localeKey]!!
        // Rule lists are loaded once per index through the cache.
        coroutineScope { PluralRuleList.cache.getOrLoad(index) { PluralRuleList.create(index) } }
    }
    // The first rule whose condition holds decides the category; first throws if none matches.
    val category = ruleList.rules.first { it.condition.isFulfilled(quantity) }.category
    // A missing category falls back to OTHER, and throws only when OTHER is missing too.
    return plurals.items[category]
        ?: plurals.items[PluralCategory.OTHER]
        ?: throw IllegalStateException(
            "Quantity string ID=`" + resource.key + "` does not have the pluralization " + category +
                " for quantity " + quantity + "!"
        )
}

fun exportDeliveryMetrics(intent: Intent?) {
    // Analytics logging runs before the null check below, because isDeliveryIntent itself returns
    // false for null.
    if (isDeliveryIntent(intent)) {
        logEventToAnalytics("_nr", intent?.extras)
    }

    if (intent == null) {
        return
    }

    // Direct boot intents are skipped. Export only runs when it is enabled in preferences or
    // manifest metadata.
    if (!"com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(intent.action) && isBigQueryExportEnabled()) {
        val transportFactory = FirebaseMessaging.n.get() as TransportFactory?
        if (transportFactory == null) {
            Log.e("FirebaseMessaging", "TransportFactory is null. Skip exporting message delivery metrics to Big Query")
            return
        }
        val extras = intent.extras ?: Bundle.EMPTY

        // TTL may arrive as an Int or a numeric String. Anything else, or an unparsable string,
        // becomes 0.
        val ttl = when (val rawTtl = extras.get("google.ttl")) {
            is Int -> rawTtl
            is String -> {
                try {
                    rawTtl.toInt()
                } catch (e: NumberFormatException) {
                    Log.w("FirebaseMessaging", "Invalid TTL: $rawTtl")
                    0
                }
            }

            else -> 0
        }

        var to = extras.getString("google.to")
        // With no target in the extras, the installation ID is fetched with a blocking await.
        // Failures are rethrown as RuntimeException and are not caught by the transport catch
        // further down.
        if (TextUtils.isEmpty(to)) {
            try {
                val installations =
                    FirebaseApp.getInstance().get(FirebaseInstallationsApi::class.java) as FirebaseInstallations
                to = FirebaseTasks.await(installations.getId()) as String
            } catch (e: ExecutionException) {
                throw RuntimeException(e)
            } catch (e: InterruptedException) {
                throw RuntimeException(e)
            }
        }

        val app = FirebaseApp.getInstance()
        app.checkNotDeleted()
        val packageName = app.applicationContext.packageName
        val messageType = if (TaggedHandler.isNotification(extras)) {
            MessageType.DISPLAY_NOTIFICATION
        } else {
            MessageType.DATA_MESSAGE
        }
        val deliveredPriority = extras.getString("google.delivered_priority")
        // A delivered priority wins. Otherwise a reduced-priority flag of "1" forces the normal
        // level before the requested priority is read.
        val priorityLevel = if (deliveredPriority == null) {
            if ("1" == extras.getString("google.priority_reduced")) {
                2
            } else {
                parsePriority(extras.getString("google.priority"))
            }
        } else {
            parsePriority(deliveredPriority)
        }

        // Maps parsed levels to event values: "normal" (2) gives 5, "high" (1) gives 10, and
        // anything else gives 0.
        val priority = if (priorityLevel == 2) {
            5
        } else {
            if (priorityLevel != 1) 0 else 10
        }

        var messageId = extras.getString("google.message_id")
        if (messageId == null) {
            messageId = extras.getString("message_id")
        }

        val from = extras.getString("from")
        // Only topic senders are recorded; any other sender gives an empty topic.
        val topic = if (from != null && from.startsWith("/topics/")) {
            from
        } else {
            ""
        }

        val collapseKey = extras.getString("collapse_key") ?: ""
        val analyticsLabel = extras.getString("google.c.a.m_l") ?: ""
        val composerLabel = extras.getString("google.c.a.c_l") ?: ""
        val projectNumber = readProjectNumber(extras)
        // A negative project number is reported as 0.
        val positiveProjectNumber = if (projectNumber > 0L) projectNumber else 0L

        val event = MessagingClientEvent(
            positiveProjectNumber,
            messageId ?: "",
            to,
            messageType,
            packageName,
            collapseKey,
            priority,
            ttl,
            topic,
            analyticsLabel,
            composerLabel
        )

        try {
            val productData = ProductData(intent.getIntExtra("google.product_id", 111881503))
            val transport = (transportFactory as TransportFactoryImpl)
                .getTransport("FCM_CLIENT_EVENT_LOGGING", Encoding("proto"), FirebaseCallback(13))
            transport.s(
                TransportEvent(MessagingClientEventExtension(event), Priority.DEFAULT, productData),
                FirebaseCallback(17)
            )
        } catch (e: RuntimeException) {
            // Transport failures are logged and swallowed, so delivery handling carries on.
            Log.w("FirebaseMessaging", "Failed to send big query analytics payload.", e)
        }
    }
}

fun isDeliveryIntent(intent: Intent?): Boolean {
    if (intent == null || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(intent.action)) {
        return false
    }
    val extras: BaseBundle = intent.extras ?: return false
    // Only an explicit "1" counts; a missing or different value returns false.
    return "1" == extras.getString("google.c.a.e")
}

private fun parsePriority(value: String?): Int {
    if (value == null) {
        return 0
    }
    // Null and unknown strings both give 0, the same as an absent priority.
    return when (value) {
        "normal" -> 2
        "high" -> 1
        else -> 0
    }
}

/**
 * Sources are tried in order: the sender ID extra, then the options sender ID, then the app ID. An
 * unparsable source is logged and the next one is tried.
 */
private fun readProjectNumber(bundle: Bundle): Long {
    if (bundle.containsKey("google.c.sender.id")) {
        try {
            return java.lang.Long.parseLong(bundle.getString("google.c.sender.id"))
        } catch (e: NumberFormatException) {
            Log.w("FirebaseMessaging", "error parsing project number", e)
        }
    }
    val app = FirebaseApp.getInstance()
    val options = app.options
    app.checkNotDeleted()
    val senderId = options.gcmSenderId
    if (senderId != null) {
        try {
            return senderId.toLong()
        } catch (e: NumberFormatException) {
            Log.w("FirebaseMessaging", "error parsing sender ID", e)
        }
    }
    app.checkNotDeleted()
    val applicationId = options.applicationId
    // An app ID not starting with "1:" is parsed whole. Otherwise the second colon-separated field
    // is used, e.g. "1:123:android:abc" gives 123, and an empty or missing field gives 0.
    return if (!applicationId.startsWith("1:")) {
        try {
            applicationId.toLong()
        } catch (e: NumberFormatException) {
            Log.w("FirebaseMessaging", "error parsing app ID", e)
            0L
        }
    } else {
        val split = applicationId.split(":")
        if (split.size < 2) {
            return 0L
        }
        val projectPart = split[1]
        if (projectPart.isEmpty()) {
            0L
        } else try {
            projectPart.toLong()
        } catch (e: NumberFormatException) {
            Log.w("FirebaseMessaging", "error parsing app ID", e)
            0L
        }
    }
}

fun logEventToAnalytics(event: String, bundle: Bundle?) {
    try {
        FirebaseApp.getInstance()
    } catch (e: IllegalStateException) {
        Log.e("FirebaseMessaging", "Default FirebaseApp has not been initialized. Skip logging event to GA.")
        return
    }

    // A null bundle is treated as empty, so every lookup below simply misses.
    val data = bundle ?: Bundle()

    val params = Bundle()
    val composerId = data.getString("google.c.a.c_id")
    if (composerId != null) {
        params.putString("_nmid", composerId)
    }
    val composerLabel = data.getString("google.c.a.c_l")
    if (composerLabel != null) {
        params.putString("_nmn", composerLabel)
    }
    val messageLabel = data.getString("google.c.a.m_l")
    // Label and channel are skipped when empty, while composer ID and name are kept even if empty.
    if (!TextUtils.isEmpty(messageLabel)) {
        params.putString("label", messageLabel)
    }
    val messageChannel = data.getString("google.c.a.m_c")
    if (!TextUtils.isEmpty(messageChannel)) {
        params.putString("message_channel", messageChannel)
    }
    val from = data.getString("from")
    if (from != null && from.startsWith("/topics/")) {
        params.putString("_nt", from)
    }
    val timestamp = data.getString("google.c.a.ts")
    if (timestamp != null) {
        try {
            // An unparsable timestamp is logged and left out rather than failing the event.
            params.putInt("_nmt", timestamp.toInt())
        } catch (e: NumberFormatException) {
            Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e)
        }
    }
    var useDeviceTime: String? = null
    if (data.containsKey("google.c.a.udt")) {
        useDeviceTime = data.getString("google.c.a.udt")
    }
    if (useDeviceTime != null) {
        try {
            params.putInt("_ndt", useDeviceTime.toInt())
        } catch (e: NumberFormatException) {
            Log.w("FirebaseMessaging", "Error while parsing use_device_time in GCM event", e)
        }
    }
    val messageTypeName = if (TaggedHandler.isNotification(data)) {
        "display"
    } else {
        "data"
    }
    // The message type is attached only to the "_nr" and "_nf" events.
    if ("_nr" == event || "_nf" == event) {
        params.putString("_nmc", messageTypeName)
    }
    if (Log.isLoggable("FirebaseMessaging", 3)) {
        Log.d("FirebaseMessaging", "Logging to scion event=$event scionPayload=$params")
    }
    // Without an analytics connector the event is dropped with a warning.
    val analytics = FirebaseApp.getInstance().get(AnalyticsConnector::class.java) as AnalyticsConnector?
    if (analytics != null) {
        (analytics as AnalyticsConnectorImpl).logEvent("fcm", event, params)
    } else {
        Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing")
    }
}

@Composable
fun pluralString(resource: PluralStringResource, quantity: Int, vararg formatArgs: Any): String {
    val reader = currentOrPreview(LocalResourceReader)
    // Arguments are turned into strings before being passed as a key to the remembered state.
    val args = ArrayList<String>(formatArgs.size)
    for (arg in formatArgs) {
        args.add(arg.toString())
    }
    // Shows an empty string until the resource has been resolved.
    return rememberResourceState(resource, quantity, args, { "" }) { environment ->
        resolveFormattedPluralString(resource, quantity, args, reader, environment)
    }.value
}

fun updateBooleanState(builder: JsonObjectBuilder, key: String, value: Boolean?) {
    builder.put(JsonLiteral(value, false, null), key)
}

fun readTableSchema(connection: SQLiteConnection, tableName: String): TableInfo {
    val columns: Map<String, TableColumn> = connection.prepare("PRAGMA table_info(`$tableName`)").use { statement ->
        if (!statement.step()) {
            return@use emptyMap()
        }
        val nameIndex = columnIndexOf(statement, "name")
        val typeIndex = columnIndexOf(statement, "type")
        val notNullIndex = columnIndexOf(statement, "notnull")
        val primaryKeyIndex = columnIndexOf(statement, "pk")
        val defaultValueIndex = columnIndexOf(statement, "dflt_value")
        val columnMap = MapBuilder<String, TableColumn>()
        do {
            val name = statement.getText(nameIndex)
            val type = statement.getText(typeIndex)
            val notNull = statement.getLong(notNullIndex) != 0L
            val primaryKeyPosition = statement.getLong(primaryKeyIndex).toInt()
            // A null default stays null rather than becoming text.
            val defaultValue = if (statement.isNull(defaultValueIndex)) null else statement.getText(defaultValueIndex)
            columnMap.put(name, TableColumn(name, type, notNull, primaryKeyPosition, defaultValue, 2))
        } while (statement.step())
        columnMap.build()
    }
    val foreignKeys = connection.prepare("PRAGMA foreign_key_list(`$tableName`)").use { statement ->
        val idIndex = columnIndexOf(statement, "id")
        val seqIndex = columnIndexOf(statement, "seq")
        val tableIndex = columnIndexOf(statement, "table")
        val onDeleteIndex = columnIndexOf(statement, "on_delete")
        val onUpdateIndex = columnIndexOf(statement, "on_update")
        val mappings = readForeignKeyMappings(statement)
        // Reading the mappings steps through the whole result, so the statement is rewound before
        // it is stepped again.
        statement.reset()
        val foreignKeySet = SetBuilder<ForeignKey>()
        while (statement.step()) {
            // Only the first row of a key is read; its column pairs come from the mappings
            if (statement.getLong(seqIndex) != 0L) {
                continue
            }
            val id = statement.getLong(idIndex).toInt()
            val columnNames = ArrayList<String>()
            val referenceColumnNames = ArrayList<String>()
            for (mapping in mappings.filter { it.id == id }) {
                columnNames.add(mapping.from)
                referenceColumnNames.add(mapping.to)
            }
            foreignKeySet.add(
                ForeignKey(
                    statement.getText(tableIndex),
                    statement.getText(onDeleteIndex),
                    statement.getText(onUpdateIndex),
                    columnNames,
                    referenceColumnNames,
                )
            )
        }
        buildSetResult(foreignKeySet)
    }
    val indices = connection.prepare("PRAGMA index_list(`$tableName`)").use { statement ->
        val nameIndex = columnIndexOf(statement, "name")
        val originIndex = columnIndexOf(statement, "origin")
        val uniqueIndex = columnIndexOf(statement, "unique")

        // If any of these columns is absent, the index set is reported as null rather than empty.
        if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
            return@use null
        }
        val indexSet = SetBuilder<TableIndex>()
        while (statement.step()) {
            // Only indices with origin "c", created by CREATE INDEX, are kept. Those from UNIQUE
            // or PRIMARY KEY constraints are skipped.
            if ("c" != statement.getText(originIndex)) continue

            // One unreadable index makes the whole index set null.
            val index = readIndex(
                connection,
                statement.getText(nameIndex),
                statement.getLong(uniqueIndex) == 1L,
            ) ?: return@use null
            indexSet.add(index)
        }
        buildSetResult(indexSet)
    }
    return TableInfo(tableName, columns, foreignKeys, indices)
}

fun scrollModifier(
    modifier: Modifier,
    scrollState: ScrollState,
    vertical: Boolean,
): Modifier {
    return androidx.compose.foundation.a_2.i(
        modifier,
        scrollState,
        if (vertical) Orientation.Vertical else Orientation.Horizontal,
        true,
        null,
        scrollState.internalInteractionSource,
        true,
        null,
    ).then(ScrollingLayoutElement(scrollState, vertical))
}

fun serializerForType(module: SerializersModule, type: KType, failOnMissingTypeArgSerializer: Boolean): KSerializer<*>? {
    val rootClass = kclassOf(type)
    val isNullable = type.isMarkedNullable
    // Star projections throw instead of resolving.
    val typeArguments = type.arguments.map { projection ->
        requireNotNull(projection.type) { "Star projections in type arguments are not allowed, but had ${projection.type}" }
    }

    // Caches are split by nullability and by whether the type has arguments.
    val cachedSerializer = if (typeArguments.isEmpty()) {
        if (!isNullable) SerializerCaches.nonNullable.get(rootClass) else SerializerCaches.nullable.get(rootClass)
    } else {
        val result = if (!isNullable) {
            SerializerCaches.parametrizedNonNullable.get(rootClass, typeArguments)
        } else {
            SerializerCaches.parametrizedNullable.get(rootClass, typeArguments)
        }
        result.getOrNull()
    }
    if (cachedSerializer != null) {
        return cachedSerializer
    }

    val serializer = if (typeArguments.isEmpty()) {
        // An interface without a built-in serializer falls back to polymorphic serialization.
        builtinSerializerOrNull(rootClass)
            ?: if (isInterface(rootClass)) PolymorphicSerializer(rootClass) else null
    } else {
        val argumentSerializers = serializersForTypeArguments(module, typeArguments, failOnMissingTypeArgSerializer)
            ?: return null
        parametrizedSerializerOrNull(rootClass, argumentSerializers) { typeArguments[0].classifier }
            ?: if (isInterface(rootClass)) PolymorphicSerializer(rootClass) else null
    }
    if (serializer != null) {
        // The nullable wrapper is applied after the lookup, for both cached and built-in
        // serializers.
        return if (isNullable) nullableOf(serializer) else serializer
    }
    return null
}

fun Function2<Any?, Continuation<Any?>, Any?>.startWithWrappedCompletion(
    receiver: Any?,
    completion: Continuation<Any?>,
): Any? {
    val context = completion.context
    // The restricted wrapper is used for an empty completion context. Otherwise the context is
    // carried into the wrapper.
    val wrapped: BaseContinuationImpl = if (context === EmptyCoroutineContext) {
        RestrictedCompletionWrapper(completion)
    } else {
        CompletionWrapper(completion, context)
    }
    return invoke(receiver, wrapped)
}

@Composable
fun LazyListLayout(
    modifier: Modifier,
    state: ListState,
    horizontalAlignment: ItemAlignment,
    contentPadding: PaddingValues,
    flingBehavior: FlingBehavior,
    userScrollEnabled: Boolean,
    overscrollEffect: OverscrollEffect?,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    content: ListScope.() -> Unit,
) {
    val currentContent = rememberUpdatedState(content)
    // Remembered per state, so a new state discards the derived provider.
    val itemProvider: KProperty0<ListItemProvider> = remember(state) {
        // Referential equality means the content and provider are rebuilt only when a new lambda
        // instance or new content object appears.
        val contentState = derivedStateOf(referentialEqualityPolicy()) { ListIntervalContent(currentContent.value) }
        val providerState = derivedStateOf(referentialEqualityPolicy()) { ListItemProvider(state, contentState.value) }
        // A property reference, so each access reads the current provider.
        providerState::value
    }
    val semanticState = remember(state, false) { ListSemanticState(state) }
    val coroutineScope = rememberCoroutineScope()
    val graphicsContext = LocalGraphicsContext.current
    // Sticky items are not placed while scroll capture is in progress.
    val stickyPlacement = if (!LocalScrollCaptureInProgress.current) StickyPlacement.Default else null
    val measurePolicy = remember(
        state,
        horizontalAlignment,
        contentPadding,
        false,
        true,
        horizontalArrangement,
        verticalArrangement,
        graphicsContext,
        stickyPlacement,
    ) {
        ListMeasurePolicy(
            state,
            contentPadding,
            itemProvider,
            horizontalAlignment,
            verticalArrangement,
            horizontalArrangement,
            coroutineScope,
            graphicsContext,
            stickyPlacement,
        )
    }
    val orientation = Orientation.Vertical
    // Beyond-bounds layout is attached only when user scrolling is enabled.
    val beyondBoundsModifier = if (userScrollEnabled) {
        androidx.compose.foundation.lazy.layout.a_2.a(
            remember(state) { ListBeyondBoundsState(state) },
            state.beyondBoundsInfo,
            orientation,
        )
    } else {
        Modifier
    }
    LazyLayoutHost(
        itemProvider,
        androidx.compose.foundation.a_2.i(
            androidx.compose.foundation.lazy.layout.a_2.b(
                modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier),
                itemProvider,
                semanticState,
                orientation,
                userScrollEnabled,
            ).then(beyondBoundsModifier).then(state.itemAnimator.modifier),
            state,
            orientation,
            userScrollEnabled,
            flingBehavior,
            state.interactionSource,
            false,
            overscrollEffect,
        ),
        state.prefetchState,
        measurePolicy,
    )
}

@Composable
fun OverlayHost(modifier: Modifier, localHolder: ProvidableCompositionLocal<OverlayHolder>, content: ComposableLambda) {
    val overlayState = remember { mutableStateOf<Any?>(null) }
    val holder = rememberOverlayHolder(DefaultOverlayContent)
    CompositionLocalProvider(localHolder provides holder) {
        OverlayRoot(modifier, overlayState, content, holder)
    }
}

suspend fun resolveFormattedPluralString(
    resource: PluralStringResource,
    quantity: Int,
    args: ArrayList<String>,
    reader: ResourceReader,
    environment: ResourceEnvironment,
): String {
    val template = resolvePluralString(resource, quantity, reader, environment)
    // The captured number is one-based: 1 picks args[0]. A number beyond the argument count
    // throws.
    return FormatArgumentRegex.replace(template) { match -> args[match.groupValues[1].toInt() - 1] }
}

fun rangeToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: AbstractBuilderList<*>): String {
    // Capacity is estimated at three characters per element plus the brackets.
    val builder = StringBuilder(length * 3 + 2)
    builder.append("[")
    for (i in 0 until length) {
        if (i > 0) {
            builder.append(", ")
        }
        val element = array[offset + i]
        // A collection that contains itself prints a marker instead of recursing into its own
        // toString.
        if (element === thisCollection) {
            builder.append("(this Collection)")
        } else {
            builder.append(element)
        }
    }
    return builder.append("]").toString()
}

@OptIn(ExperimentalCoroutinesApi::class)
fun asListenableFuture(deferred: Deferred<Any?>): SafeFuture {
    val completer = Completer()
    completer.cancellationFuture = ResolvableFuture()
    val future = SafeFuture(completer)
    completer.future = future
    // The tag holds the class until the completion handler is registered, then the descriptive
    // string.
    completer.tag = FutureTag::class.java
    try {
        deferred.invokeOnCompletion { cause ->
            when (cause) {
                // getCompleted is called only when cause is null, meaning the deferred finished
                // normally.
                null -> completer.set(deferred.getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(cause)
            }
        }
        completer.tag = "Deferred.asListenableFuture"
        return future
    } catch (e: Exception) {
        // If registering the handler throws, the future fails with that exception instead of the
        // caller.
        future.delegate.setException(e)
        return future
    }
}

@Composable
fun rememberOverlayHolder(content: ComposableLambda): OverlayHolder {
    val holder = remember(content) { OverlayHolder(content) }
    // A holder replaced because of new content is disposed, as is the last holder when it leaves
    // composition.
    DisposableEffect(holder) {
        onDispose { holder.dispose() }
    }
    return holder
}

@Suppress("UNCHECKED_CAST")
fun <E> buildSetResult(builder: SetBuilder<E>): Set<E> {
    val backing = builder.backing
    backing.build()
    // The backing is built first. An empty result is replaced by the shared empty set instead of
    // returning the builder.
    if (backing.size > 0) {
        return builder
    }
    return SetBuilder.Empty as Set<E>
}

fun Function2<Any?, Continuation<Any?>, Any?>.createUnintercepted(
    receiver: Continuation<Any?>,
    completion: Continuation<Any?>,
): Continuation<Any?> {
    // A lambda that is already a BaseContinuationImpl creates its own continuation. Other lambdas
    // are wrapped, using the restricted form when the context is empty.
    if (this is BaseContinuationImpl) {
        return create(receiver, completion)
    }
    val context = completion.context
    if (context === EmptyCoroutineContext) {
        return RestrictedLambdaCoroutine(this, completion, receiver)
    }
    return LambdaCoroutine(completion, context, this, receiver)
}

fun isBigQueryExportEnabled(): Boolean {
    try {
        // getInstance throws IllegalStateException when the default app is not initialized, and
        // that case is treated as disabled.
        FirebaseApp.getInstance()
    } catch (e: IllegalStateException) {
        Log.i("FirebaseMessaging", "FirebaseApp has not being initialized. Device might be in direct boot mode. Skip exporting delivery metrics to Big Query")
        return false
    }

    val firebaseApp = FirebaseApp.getInstance()
    firebaseApp.checkNotDeleted()
    val context: Context = firebaseApp.applicationContext

    val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        "com.google.firebase.messaging", Context.MODE_PRIVATE)
    // A stored preference overrides the manifest metadata. With neither present, export is off.
    return if (sharedPreferences.contains("export_to_big_query")) {
        sharedPreferences.getBoolean("export_to_big_query", false)
    } else try {
        val packageManager = context.packageManager

        if (packageManager != null) {
            val applicationInfo = packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )

            if (applicationInfo != null
                && applicationInfo.metaData != null
                && applicationInfo.metaData.containsKey("delivery_metrics_exported_to_big_query_enabled")
            ) {
                applicationInfo.metaData.getBoolean(
                    "delivery_metrics_exported_to_big_query_enabled",
                    false
                )
            } else false
        } else false
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

suspend fun runForKey(runner: KeyedTaskRunner, key: String) {
    runner.run(key, StandardActions(14))
}

fun LinkMedium.icon(): DrawableResource = when (this) {
    LinkMedium.BLUETOOTH -> IconResources.bluetooth.value
    LinkMedium.USB -> ResourceRegistry.usb.value
    LinkMedium.TCP -> IconResources.network.value
}

@Composable
fun ConnectionLabel.labelText(): String {
    return if (isGeneric) {
        stringResource(LinkStrings.generic.value)
    } else {
        val mediumText = medium?.resolveIconLabel()
        val kindText = kind?.resolveTextLabelKind()
        // Null parts are dropped before joining. Generic labels use only the generic text.
        joinLabels(arrayOf(mediumText, kindText).filterNotNull())
    }
}

@Composable
fun LinkMedium.resolveIconLabel(): String {
    val res = when (this) {
        LinkMedium.BLUETOOTH -> LinkStrings.bluetooth.value
        LinkMedium.USB -> LinkStrings.usb.value
        LinkMedium.TCP -> LinkStrings.network.value
    }
    return stringResource(res)
}

@Composable
fun MediaKind.resolveTextLabelKind(): String {
    val res = when (this) {
        MediaKind.IMAGE -> LinkStrings.image.value
        MediaKind.FILE -> LinkStrings.file.value
        MediaKind.PREVIEW_MEDIA -> LinkStrings.preview.value
    }
    return stringResource(res)
}

@Composable
fun LabelWithAction(label: ConnectionLabel?, action: QuickAction?, color: Color = LocalColors.current.onSurface) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (label != null) {
            ConnectionLabelView(label, color = color)
        }
        if (action != null) {
            QuickActionLabel(action, null, color, null)
        }
    }
}

@Composable
fun ConnectionLabelView(
    label: ConnectionLabel,
    modifier: Modifier = Modifier,
    color: Color = LocalColors.current.onSurface,
    style: TextStyle = MaterialTheme.typography.bodySmall,
) {
    val description = label.labelText()
    val textHeight = with(LocalDensity.current) { style.fontSize.toDp() }
    // Icons follow the text height when it is known
    val iconSize = textHeight.takeIf { it.value > 0f } ?: Spacing.iconDefault
    // Child semantics are replaced by the one combined description, so icon and texts are read as
    // a single label.
    Row(
        modifier.clearAndSetSemantics { contentDescription = description },
        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (label.isGeneric) {
            Icon(painterResource(ResourceRegistry.genericConnection()), null, Modifier.size(iconSize), tint = color)
            Text(stringResource(LinkStrings.generic.value), color = color, maxLines = 1, style = style)
        }
        val medium = label.medium
        if (medium != null) {
            Icon(painterResource(medium.icon()), null, Modifier.size(iconSize), tint = color)
        }
        val kind = label.kind
        if (kind != null) {
            Text(kind.resolveTextLabelKind(), color = color, maxLines = 1, style = style)
        }
    }
}
