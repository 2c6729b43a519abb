/*
 * Keeps this phone's entry in a remote account's device list in step with local state. It reads
 * the account JSON through api, registers or refreshes this device's entry, retires duplicates and
 * devices marked removed, and publishes the resulting list on statusFlow. refreshDevices,
 * setPushToken, updateState, syncWithServer and pollAccount each take mutex before calling the
 * server, so pushToken, isRegistered and registeredIn are written under the lock. reconcileDevices
 * returns a SyncState that dispatch turns into refreshJob or cleanupJob, and buildSubscriptions
 * builds the JsonNull patch that erases a device's entries and signals.
 */
package app.sync2

import app.androidlink.account.AccountDevice
import app.androidlink.account.DeviceLinkState
import app.androidlink.account.SyncException
import app.sync2.SyncAction as ActionDispatcher
import app.sync2.SyncAction as BootCoroutine
import app.sync2.ProfileSource as HomeAction
import app.androidlink.app.CurrentTimeMillisAdapter as TimestampSupplier
import app.sync2.DeviceKeys as PeerEventHandler
import app.sync2.AccountPeers as LinkManager
import app.api.ApiClient
import app.db.Fingerprint
import app.sync2.AccountPeer as LinkPeer
import crypto.Crypto as ServiceHolder
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import app.sync2.KeySource as ActionAdapter
import signal.signalChannel
import util.cleanDeviceName
import util.parsePresence

/**
 * dispatch invokes refreshJob and cleanupJob with no arguments; deviceInfo is invoked on every
 * pass, so profile changes reach the next registration.
 */
@OptIn(ExperimentalEncodingApi::class)
class DeviceRepository(
    val api: ApiClient,
    val storage: AuthRepository,
    val session: ServiceHolder,
    val keyProvider: ActionAdapter,
    val deviceInfo: HomeAction,
    val deviceStore: LinkManager,
    val refreshJob: ActionDispatcher,
    val cleanupJob: BootCoroutine,
) {
    /**
     * Written under mutex in setPushToken; registerDevice publishes it as "push" and leaves that
     * field out while it is null.
     */
    var pushToken: String? = null
    /**
     * Set to true whenever local state is dropped (refreshDevices, the Gone path and the Removed
     * path); nothing in this class sets it back to false.
     */
    var needsRefresh = false
    /**
     * Becomes true only at the end of a full reconcileDevices pass; together with registeredIn it
     * decides whether a missing account counts as Gone.
     */
    var isRegistered = false
    /** The account this phone's entry was registered in (a sign-in to another one starts unregistered). */
    private var registeredIn: String? = null

    /**
     * Sorted snapshot of the account's valid devices; emptied whenever this device leaves the
     * account.
     */
    val statusFlow = MutableStateFlow<List<AccountDevice>>(emptyList())

    val status = statusFlow.asStateFlow()

    /**
     * Only pollAccount's pass sets this from account data; refreshDevices and the Removed path
     * reset it to false.
     */
    val readyFlag = MutableStateFlow(false)

    val ready = readyFlag.asStateFlow()

    /**
     * Kotlin's Mutex is not reentrant, so a block run under it must not call another method here
     * that locks it, or it suspends forever.
     */
    val mutex = Mutex()
    /**
     * Built from session; its fingerprintOf turns a public key into the Fingerprint whose hex keys
     * the account maps.
     */
    val preferences =

        PeerEventHandler(session)

    /**
     * Computed once on first use, so getDeviceId keeps this value even if keyProvider later
     * returns another key.
     */
    val localDevice: Fingerprint by

    lazy {
        preferences.fingerprintOf(keyProvider.invoke().publicKey)
    }

    /**
     * Written by runSynced: the exception message on a SyncException, or null after a block
     * completes.
     */
    val lastError = MutableStateFlow<String?>(null)

    fun getDeviceId(): Fingerprint = localDevice

    /**
     * Returns null when the account id or a fresh token is missing; each caller here then does
     * nothing.
     */
    suspend fun fetchKeyPair(): Pair<String, String>? {
        val userId = storage.accountId ?: return null
        val token = storage.getFreshToken() ?: return null
        return userId to token
    }

    /**
     * Synced needs no follow-up. Callers run dispatch after runSynced has released the lock, so
     * both jobs run outside it.
     */
    suspend fun dispatch(e: SyncState) {
        when (e) {
            SyncState.Synced -> {}
            SyncState.Removed -> refreshJob.invoke()
            SyncState.Gone -> cleanupJob.invoke()
        }
    }

    // Runs the block under the lock; a SyncException is published as the error and yields onError.
    suspend fun <T> runSynced(onError: T, block: suspend () -> T): T {
        // Locked before the try, so the finally only unlocks a mutex this call holds.
        mutex.lock()
        return try {
            val result = try {
                block()
            } catch (e: SyncException) {
                lastError.value = e.message ?: "the account couldn't be reached"
                // This early return still passes through the outer finally, so the lock is
                // released and lastError keeps the message.
                return onError
            }
            lastError.value = null
            result
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Signs this device out of the account. Local state is reset first, so it stays empty even
     * when credentials are missing or the server calls fail. It then writes a removal marker
     * signed by this device and patches away this device's entries, read from the account as it
     * stands just after the marker is written.
     */
    suspend fun refreshDevices() {
        mutex.lock()
        try {

            needsRefresh = true
            isRegistered = false
            readyFlag.value = false
            deviceStore.clearPeers()
            statusFlow.value = emptyList()

            // Without credentials the reset above still stands, and the finally releases the lock.
            val pair = fetchKeyPair() ?: return

            val userId = pair.first
            val token = pair.second

            // Mark this device as removed by itself, then clear its entries in the account.
            try {
                // The marker's by field is this device's own hex, which reconcileDevices later
                // recognises as a self-removal and withdraws.
                api.put("users/$userId/removed/${getDeviceId().hex}", newTimestampEntry(), token)
                val account =
                    api.get("users/$userId", token) as? JsonObject
                val updates = buildSubscriptions(account, getDeviceId())
                api.patch("users/$userId", updates, token)
            } catch (e: SyncException) {
                // A failed server call ends the method here; unlike runSynced, this does not
                // update lastError.
                return
            }

        } finally {
            mutex.unlock()
        }
    }

    suspend fun setPushToken(token: String) {

        // The token is stored under the lock, which is released before updateState because
        // updateState locks again through runSynced.
        return mutex.lock().let {

            try {

                pushToken = token

            } finally {
                mutex.unlock()
            }

            // With forceRegister true the entry is republished, so the new push field reaches the
            // account.
            updateState(true)

        }

    }

    /**
     * Runs one pass under the lock. Missing credentials and a SyncException both yield Synced, so
     * dispatch then does nothing.
     */
    suspend fun updateState(forceRegister: Boolean) {

        dispatch(runSynced(SyncState.Synced) {
            val pair = fetchKeyPair() ?: return@runSynced SyncState.Synced
            reconcileDevices(pair.first, pair.second, forceRegister, false)
        })

    }

    /**
     * Same as updateState(false): this device's entry is registered only if the account lacks it.
     */
    suspend fun syncWithServer() {
        dispatch(runSynced(SyncState.Synced) {
            val pair = fetchKeyPair() ?: return@runSynced SyncState.Synced
            reconcileDevices(pair.first, pair.second, false, false)
        })
    }

    /**
     * Continues only while the signed-in account is still userId. The reconcile runs under a
     * second lock, outside runSynced, so a SyncException from it reaches the caller and its
     * SyncState is never dispatched.
     */
    suspend fun pollAccount(userId: String) {

        val token = runSynced<String?>(null) {
            fetchKeyPair()?.takeIf { it.first == userId }?.second
        } ?: return

        // This call runs under the lock and is abandoned after 20 seconds. With updateReady
        // true, a missing account never takes the Gone path.
        mutex.withLock {
            withTimeoutOrNull(20_000L) {
                reconcileDevices(userId, token, true, true)
            }
        }

        // An empty block under runSynced: it takes the lock once more and resets lastError to
        // null.
        runSynced(Unit) { }

    }

    /**
     * Expects mutex to be held by the caller. A response that is missing or not an object is
     * treated as an empty account, unless the Gone case below applies.
     */
    suspend fun reconcileDevices(userId: String, token: String, forceRegister: Boolean, updateReady: Boolean): SyncState {

                val response =
                    api.get("users/$userId", token) as? JsonObject

                // The account data is gone while this device was registered.
                if (response == null && isRegistered && registeredIn == userId && !updateReady) {
                    needsRefresh = true
                    isRegistered = false
                    deviceStore.clearPeers()
                    statusFlow.value = emptyList()
                    return SyncState.Gone
                }

                // obj() turns a missing map into an empty one, so the lookups below need no null
                // checks.
                val devices = (response?.get("devices") as? JsonObject).obj()
                var removed = (response?.get("removed") as? JsonObject).obj()
                (removed[getDeviceId().hex] as? JsonObject)?.let { own ->
                    // Removed by another device: drop local state and clear this device's entries.
                    if (own.string("by") != getDeviceId().hex) {
                        needsRefresh = true
                        readyFlag.value = false
                        // The patch is built before clearPeers because buildSubscriptions also
                        // reads the local peers for signal keys.
                        val updates = buildSubscriptions(response, getDeviceId())
                        deviceStore.clearPeers()
                        statusFlow.value = emptyList()
                        api.patch("users/$userId", updates, token)
                        return SyncState.Removed
                    }
                    // Removed by this device itself: withdraw the marker.
                    api.delete("users/$userId/removed/${getDeviceId().hex}", token)
                    deviceStore.clearPeers()
                    // Dropping the key locally lets the rest of this pass treat this device as
                    // present again.
                    removed = JsonObject(removed - getDeviceId().hex)
                }

                // A null hardware id turns off duplicate retirement.
                val deviceId =
                    deviceInfo.invoke().device

                // Other entries of the same physical device are retired.
                val toRemove: Map<String, JsonObject> = if (deviceId == null) emptyMap() else devices.filter { (key, value) ->
                    key != getDeviceId().hex && key !in removed
                            && (value as? JsonObject)?.string(
                        "device"
                    ) == deviceId
                }.mapValues { it.value as JsonObject }

                // Each duplicate gets a marker signed by this device, a patch deleting its entries
                // and signals, and removal from the local peers.
                for (key in toRemove.keys) {
                    api.put("users/$userId/removed/$key", newTimestampEntry(), token)
                    val updates = buildSubscriptions(response, Fingerprint(key))
                    api.patch("users/$userId", updates, token)
                    deviceStore.removePeer(Fingerprint(key))
                }

                // Merged so the duplicates count as removed during pruning and in the snapshot;
                // these timestamps stay local.
                removed = JsonObject(removed + toRemove.keys.associateWith { newTimestampEntry() })

                // This device's own entry wins. Otherwise the newest duplicate by updatedAt
                // (missing counts as 0) is used, so with duplicates at 100 and 250 the one at 250
                // supplies the previous name.
                val latest = devices[getDeviceId().hex] ?: toRemove.values.maxByOrNull {
                    it.long("updatedAt") ?: 0L
                }

                val result = latest as? JsonObject

                // True when neither an own entry nor a duplicate was found.
                if (updateReady) readyFlag.value = result == null

                val newDevices = if (forceRegister || getDeviceId().hex !in devices) {
                    val registered = registerDevice(userId, token, result)
                    JsonObject(devices + (getDeviceId().hex to registered))
                } else {
                    val own = devices[getDeviceId().hex]
                    // A missing or non-numeric lastSeen reads as 0, so it is refreshed.
                    val lastSeen = own.long("lastSeen") ?: 0L
                    // lastSeen is refreshed at most once a day.
                    if (lastSeen < TimestampSupplier.invoke() - 86_400_000L) {
                        // Example: lastSeen 1,000 with now at 90,000,000 is below the 3,600,000
                        // cutoff, so it is rewritten on the server; the local devices map keeps
                        // the old value.
                        api.put(
                            "users/$userId/devices/${getDeviceId().hex}/lastSeen",
                            JsonPrimitive(TimestampSupplier.invoke()),
                            token,
                        )
                    }
                    devices
                }

                isRegistered = true
                registeredIn = userId

                // Local peers listed in removed, including duplicates retired just above, are
                // forgotten.
                deviceStore.peers().filter { it.fingerprint.hex in removed }
                    .forEach { deviceStore.removePeer(it.fingerprint) }

                // Looked up by fingerprint hex, and the value is copied onto each device as seen.
                val presence = parsePresence(response?.get("presence") as? JsonObject)

                // An entry is listed only if it is not removed, is an object, and its key decodes
                // to 32 bytes whose fingerprint equals its map key; any other entry is dropped
                // without notice.
                val snapshot = newDevices.mapNotNull { (key, value) ->
                    if (key !in removed) {
                        val obj = value as? JsonObject
                        if (obj != null) {
                            val encodedKey = obj.string("key")
                            if (encodedKey != null) {
                                // Only a valid 32-byte public key is accepted.
                                val keyBytes = runCatching { Base64.decode(encodedKey) }.getOrNull()
                                if (keyBytes != null && keyBytes.size == 32) {
                                    val fingerprint = preferences.fingerprintOf(Base64.decode(encodedKey))
                                    if (fingerprint.hex == key) {
                                        val state = if (fingerprint == getDeviceId()) {
                                            DeviceLinkState.ThisDevice
                                        } else {
                                            DeviceLinkState.Linked
                                        }
                                        // A peerLinks value of 1 or more sets takesPeerLinks, a
                                        // non-empty push sets wakeable, and any numeric tv value
                                        // sets tv.
                                        val device = AccountDevice(
                                            key = encodedKey,
                                            name = obj.string("name") ?: "",
                                            kind = obj.string("kind") ?: "",
                                            fingerprint = fingerprint.hex,
                                            state = state,
                                            takesPeerLinks = (obj.long("peerLinks") ?: 0L) >= 1L,
                                            wakeable = !obj.string("push").isNullOrEmpty(),
                                            seen = null,
                                            tv = obj.long("tv") != null,
                                        )
                                        device.copy(seen = presence[device.fingerprint])
                                    } else null
                                } else null
                            } else null
                        } else null
                    } else null
                }

                // Linked account devices missing from the local peers are saved.
                val known = deviceStore.peers().map {
                    it.fingerprint
                }.toSet()

                // ThisDevice is never saved as a peer; only Linked devices missing from the pruned
                // set are added.
                snapshot.filter { it.state == DeviceLinkState.Linked && Fingerprint(it.fingerprint) !in known }
                    .forEach {
                        deviceStore.savePeer(
                            LinkPeer(
                                fingerprint = Fingerprint(it.fingerprint),
                                displayName = it.name,
                                platform = it.kind,
                                fingerprints = emptyList(),
                                id = it.key,
                            ),
                        )
                    }
                // false sorts before true, so this device comes first, then names ignoring case,
                // e.g. this device, "alpha", "Beta".
                statusFlow.value = snapshot.sortedWith(compareBy<AccountDevice>({
                    it.state != DeviceLinkState.ThisDevice
                }, { it.name.lowercase() }))

        return SyncState.Synced
    }

    /**
     * Writes this device's full entry and returns it, so reconcileDevices can place it in its
     * devices map without reading the account again.
     */
    suspend fun registerDevice(userId: String, token: String, previous: JsonObject?): JsonObject {

        val profile = deviceInfo.invoke()

        // A name already published for this device is kept.
        val name =
            previous?.string("name")?.let {
                // A previous name passes through cleanDeviceName; profile.name is used only when
                // there is none.
                cleanDeviceName(it)
            } ?: profile.name

        val entry = buildJsonObject {

            put("name", JsonPrimitive(name))

            put("kind", JsonPrimitive(profile.kind))

            put("key", JsonPrimitive(Base64.encode(keyProvider.invoke().publicKey)))

            profile.device?.let { put("device", JsonPrimitive(it)) }

            pushToken?.let { put("push", JsonPrimitive(it)) }
            // This value is what makes this device read as takesPeerLinks in every snapshot.
            put("peerLinks", JsonPrimitive(1))
            if ("tv" in profile.tags) put("tv", JsonPrimitive(1))

            // updatedAt and lastSeen each read TimestampSupplier separately.
            put("updatedAt", JsonPrimitive(TimestampSupplier.invoke()))

            put("lastSeen", JsonPrimitive(TimestampSupplier.invoke()))
        }

        api.put("users/$userId/devices/${getDeviceId().hex}", entry, token)

        return entry

    }

    /**
     * The removal marker: at is the current time and by is this device's hex, which
     * reconcileDevices compares to tell a self-removal from one made by another device.
     */
    fun newTimestampEntry(): JsonObject {

        val map = LinkedHashMap<String, JsonElement>()

        map["at"] = JsonPrimitive(TimestampSupplier.invoke())

        map["by"] = JsonPrimitive(getDeviceId().hex)

        return JsonObject(map)

    }

    // Deletions for the given device's entries and for the signals between it and every other known key.
    fun buildSubscriptions(account: JsonObject?, device: Fingerprint): Map<String, JsonNull> {

        // Keys from both maps are gathered, so channels to devices already marked removed are
        // cleared as well.
        val names = listOf("devices", "removed")

        // Account keys together with the locally known peers.
        val list = ArrayList<String>()

        names.forEach { name ->

            val m = account?.get(name) as? JsonObject

            list.addAll(m.obj().keys)
        }

        val devicesAll =

            deviceStore.peers()

        val list1 =

            devicesAll.map {

                it.fingerprint.hex

            }

        // The set removes repeats, so a key found in both the account and the local peers yields
        // one channel.
        val keysUnion =

            (list + list1).toSet()

        val signals = account?.get("signals") as? JsonObject

        val signalsNode = signals.obj()

        // The target device itself is excluded, so no channel pairs it with itself.
        val list3 =

            keysUnion.filter {

                it != device.hex

            }

        val list4 =

            list3.map {

                // Each channel name comes from signalChannel with session and the pair of
                // fingerprints.
                signalChannel(session, device, Fingerprint(it))

            }

        // Callers send this map with api.patch on users/<id>. For a channel whose peer p holds
        // roots r1 and r2, the paths signals/channel/p/r1 and signals/channel/p/r2 are added.
        return buildMap<String, JsonNull> {

            put("devices/${device.hex}", JsonNull)

            put("presence/${device.hex}", JsonNull)

            put("wake/${device.hex}", JsonNull)

            list4.forEach { channel ->

                val channelNode = signalsNode[channel] as? JsonObject

                // Only channels present in the account's signals add entries; a missing level
                // reads as empty through obj().
                channelNode.obj().forEach { (peerKey, roots) ->

                    val entries =

                        (roots as? JsonObject).obj()

                    entries.keys.forEach { root ->

                        put("signals/$channel/$peerKey/$root", JsonNull)

                    }

                }

            }

        }

    }

    companion object {
        /**
         * Accepts numbers stored as JSON numbers or numeric strings; "12.5", a non-primitive value
         * or a non-object receiver gives null.
         */
        fun JsonElement?.long(key: String): Long? =
            ((this as? JsonObject)?.get(key) as? JsonPrimitive)?.contentOrNull?.toLongOrNull()

        /**
         * A null receiver becomes an empty object.
         */
        fun JsonObject?.obj(): JsonObject = this ?: JsonObject(emptyMap())

        /**
         * Gives a primitive's content, so a number comes back as its text; JsonNull and
         * non-primitive values give null.
         */
        fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
    }

}
