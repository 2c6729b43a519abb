/*
 * Runs an in-memory HTTP server on loopback that answers Google sign-in, token refresh, account
 * lookup, per-user JSON storage and a few callable functions. Each route's handler and the public
 * read and write run under one lock, so the account map, both token maps and the JSON tree change
 * together. sessionUid ties an id token to an unexpired, enabled account before any store request
 * or callable runs. The store is one JsonObject rebuilt by setAt on every write, which drops nulls
 * and empty objects on the way back up. Callers can also read or write the tree directly and tune
 * token and relay lifetimes through the public fields.
 */
package standin.cloud

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.Executors

/**
 * Stands in for the app's cloud back end (the placeholder hosts `*.example` in the code): a small
 * HTTP server on loopback that keeps the account store in memory and does the real work.
 *
 * - Auth (Firebase-Auth style): `POST /v1/accounts:signInWithIdp` (a Google id token in `postBody`),
 *   `POST /v1/token` (refresh), `POST /v1/accounts:lookup` (account info). Errors are
 *   `{"error":{"message":CODE}}` with 400.
 * - Store (Realtime-Database style, `Authorization: Bearer <idToken>`): `GET|PUT|PATCH|DELETE
 *   /users/{uid}/...json`; PATCH takes `{"a/b": value}` multi-path updates, null deletes. A token
 *   reaches only its own `users/{uid}`.
 * - Functions: `POST /relayCredentials` and `POST /deleteAccount`, `{"data":...}` in, `{"result":...}`
 *   out.
 *
 * The app is pointed here by the system property `androidlink.cloud` (see app.backend.cloudUrl).
 */
class CloudServer(port: Int = 0) : AutoCloseable {
    private class Acct(val uid: String, val email: String, var name: String, var photoUrl: String?, var disabled: Boolean = false)
    private class Session(val uid: String, val expiresAt: Long)

    private val json = Json { ignoreUnknownKeys = true }
    private val random = SecureRandom()
    private val lock = Any()
    private val accounts = LinkedHashMap<String, Acct>()
    private val idTokens = HashMap<String, Session>()
    private val refreshTokens = HashMap<String, String>()
    private var root: JsonObject = JsonObject(emptyMap())

    /** Receipts of every account deletion, in order: (uid, notified fingerprints). */
    val deletions = ArrayList<Pair<String, List<String>>>()

    /** When the relay's sessions were last ended (epoch ms); logins issued earlier are stale. */
    @Volatile var relaySessionsEndedAt = 0L

    /** Lifetime of the id tokens it issues, in seconds. */
    @Volatile var tokenLifetimeSeconds = 3600L

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/") { ex -> runCatching { handle(ex) }.onFailure { ex.close() } }
        executor = Executors.newCachedThreadPool { r -> Thread(r, "cloud-standin").apply { isDaemon = true } }
        start()
    }

    /** The base URL to put in `androidlink.cloud`. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    /** Points the app at this server (sets `androidlink.cloud`) and returns this. */
    fun install(): CloudServer = apply { System.setProperty("androidlink.cloud", baseUrl) }

    override fun close() {
        System.clearProperty("androidlink.cloud")
        server.stop(0)
    }

    /** The uid the account of [email] has (or gets). */
    fun uidOf(email: String): String =
        "u" + MessageDigest.getInstance("SHA-256").digest(email.lowercase().toByteArray()).take(8)
            .joinToString("") { "%02x".format(it) }

    fun hasAccount(uid: String): Boolean = synchronized(lock) { uid in accounts }

    /** Disables the account: its tokens are refused with USER_DISABLED. */
    fun disable(uid: String) = synchronized(lock) { accounts[uid]?.disabled = true }

    /** Reads the store at [path] (e.g. `users/u1/devices`), null when nothing is there. */
    fun read(path: String): JsonElement? = synchronized(lock) { getAt(split(path)) }

    /** Writes [value] into the store at [path] (null deletes). */
    fun write(path: String, value: JsonElement?) = synchronized(lock) { root = setAt(root, split(path), value) as? JsonObject ?: JsonObject(emptyMap()) }

    // ---- HTTP ----

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val body = ex.requestBody.readBytes().decodeToString()
        val (code, answer) = try {
            when {
                path == "/v1/accounts:signInWithIdp" -> signInWithIdp(body)
                path == "/v1/token" -> refresh(body)
                path == "/v1/accounts:lookup" -> lookup(body)
                path == "/relayCredentials" -> callable(ex, body) { uid, _ -> relayCredentials(uid) }
                path == "/relaySessionsEndedAt" -> callable(ex, body) { _, _ -> buildJsonObject { put("endedAtMs", relaySessionsEndedAt) } }
                path == "/deleteAccount" -> callable(ex, body) { uid, data -> deleteAccount(uid, data) }
                path.startsWith("/users/") && path.endsWith(".json") -> database(ex, path.removePrefix("/").removeSuffix(".json"), body)
                else -> 404 to error("NOT_FOUND")
            }
        } catch (e: Exception) {
            400 to error("INVALID_ARGUMENT")
        }
        val bytes = answer.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /**
     * Errors carry only a message here; the real REST APIs also return a numeric code and an
     * errors array beside it.
     */
    private fun error(message: String): JsonObject = buildJsonObject { put("error", buildJsonObject { put("message", message) }) }

    private fun newToken(bytes: Int = 24): String = ByteArray(bytes).also(random::nextBytes).let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }

    /** A JWT-shaped id token whose payload carries the uid and auth_time, as the app reads it. */
    private fun issue(uid: String, authTime: Long): Pair<String, String> {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val now = System.currentTimeMillis() / 1000
        val payload = """{"user_id":"$uid","sub":"$uid","auth_time":$authTime,"iat":$now,"exp":${now + tokenLifetimeSeconds},"n":"${newToken(6)}"}"""
        // The header says alg none and the third part is random bytes, so the token has no
        // signature; Firebase's real id tokens are RS256-signed and can be checked against
        // Google's public keys.
        val idToken = enc.encodeToString("""{"alg":"none"}""".toByteArray()) + "." + enc.encodeToString(payload.toByteArray()) + "." + newToken(8)
        idTokens[idToken] = Session(uid, System.currentTimeMillis() + tokenLifetimeSeconds * 1000)
        val refreshToken = newToken()
        refreshTokens[refreshToken] = uid
        return idToken to refreshToken
    }

    private fun signInWithIdp(body: String): Pair<Int, JsonObject> = synchronized(lock) {
        val req = json.parseToJsonElement(body).jsonObject
        val postBody = (req["postBody"] as? JsonPrimitive)?.contentOrNull ?: return 400 to error("MISSING_REQUEST_URI")
        val form = parseForm(postBody)
        val googleToken = form["id_token"] ?: return 400 to error("INVALID_IDP_RESPONSE")
        val claims = runCatching {
            // Only the payload is decoded, and below only iss and email are checked. The Google
            // token's signature, audience and expiry are never verified here. The real service
            // rejects a forged or expired Google id token.
            json.parseToJsonElement(Base64.getUrlDecoder().decode(googleToken.split(".")[1]).decodeToString()).jsonObject
        }.getOrNull() ?: return 400 to error("INVALID_IDP_RESPONSE")
        if ((claims["iss"] as? JsonPrimitive)?.contentOrNull != "accounts.google.com") return 400 to error("INVALID_IDP_RESPONSE")
        val email = (claims["email"] as? JsonPrimitive)?.contentOrNull ?: return 400 to error("INVALID_IDP_RESPONSE")
        val uid = uidOf(email)
        val acct = accounts.getOrPut(uid) {
            Acct(uid, email, (claims["name"] as? JsonPrimitive)?.contentOrNull ?: "", (claims["picture"] as? JsonPrimitive)?.contentOrNull)
        }
        if (acct.disabled) return 400 to error("USER_DISABLED")
        val (idToken, refreshToken) = issue(uid, System.currentTimeMillis() / 1000)
        200 to buildJsonObject {
            put("localId", uid); put("email", email); put("displayName", acct.name)
            acct.photoUrl?.let { put("photoUrl", it) }
            put("idToken", idToken); put("refreshToken", refreshToken); put("expiresIn", tokenLifetimeSeconds.toString())
        }
    }

    private fun refresh(body: String): Pair<Int, JsonObject> = synchronized(lock) {
        val form = parseForm(body)
        if (form["grant_type"] != "refresh_token") return 400 to error("INVALID_GRANT_TYPE")
        val uid = refreshTokens[form["refresh_token"]] ?: return 400 to error("INVALID_REFRESH_TOKEN")
        val acct = accounts[uid] ?: return 400 to error("USER_NOT_FOUND")
        if (acct.disabled) return 400 to error("USER_DISABLED")
        // A refreshed id token gets auth_time 0 here, whereas Firebase carries the original
        // sign-in time forward into refreshed tokens.
        val (idToken, refreshToken) = issue(uid, 0)
        refreshTokens.remove(form["refresh_token"])
        200 to buildJsonObject {
            put("id_token", idToken); put("refresh_token", refreshToken)
            put("expires_in", tokenLifetimeSeconds.toString()); put("user_id", uid)
        }
    }

    private fun lookup(body: String): Pair<Int, JsonObject> = synchronized(lock) {
        val token = (json.parseToJsonElement(body).jsonObject["idToken"] as? JsonPrimitive)?.contentOrNull
        val uid = sessionUid(token) ?: return 400 to error("INVALID_ID_TOKEN")
        val acct = accounts[uid] ?: return 400 to error("USER_NOT_FOUND")
        200 to buildJsonObject {
            put("users", buildJsonArray {
                add(buildJsonObject {
                    put("localId", uid); put("email", acct.email); put("displayName", acct.name)
                    acct.photoUrl?.let { put("photoUrl", it) }
                })
            })
        }
    }

    private fun sessionUid(token: String?): String? {
        val s = idTokens[token ?: return null] ?: return null
        if (s.expiresAt < System.currentTimeMillis()) return null
        val acct = accounts[s.uid] ?: return null
        return if (acct.disabled) null else s.uid
    }

    private fun bearer(ex: HttpExchange): String? =
        ex.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")

    private fun callable(ex: HttpExchange, body: String, fn: (String, JsonElement?) -> JsonElement): Pair<Int, JsonObject> = synchronized(lock) {
        val token = bearer(ex) ?: return 401 to error("sign in first")
        val uid = sessionUid(token) ?: return 401 to error("sign in again")
        val data = json.parseToJsonElement(body.ifBlank { "{}" }).jsonObject["data"]
        200 to buildJsonObject { put("result", fn(uid, data)) }
    }

    /** Lifetime of the relay logins it issues, ms. */
    @Volatile var relayLoginLifetimeMs = 3_600_000L

    /** How many relay logins it has issued. */
    @Volatile var relayLoginsIssued = 0

    private fun relayCredentials(uid: String): JsonElement {
        relayLoginsIssued++
        val expiresAt = System.currentTimeMillis() + relayLoginLifetimeMs
        return buildJsonObject {
            put("expiresAtMs", expiresAt)
            put("iceServers", buildJsonArray {
                add(buildJsonObject {
                    put("urls", buildJsonArray { add(JsonPrimitive("turn:127.0.0.1:3478?transport=udp")); add(JsonPrimitive("stun:127.0.0.1:3478")) })
                    put("username", "${expiresAt / 1000}:$uid")
                    put("credential", newToken(12))
                })
            })
        }
    }

    private fun deleteAccount(uid: String, data: JsonElement?): JsonElement {
        val notified = ((data as? JsonObject)?.get("notified") as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }.orEmpty()
        val devices = getAt(listOf("users", uid, "devices")) as? JsonObject
        val pushed = devices?.values?.count { ((it as? JsonObject)?.get("push") as? JsonPrimitive)?.contentOrNull?.isNotEmpty() == true } ?: 0
        root = setAt(root, listOf("users", uid), null) as? JsonObject ?: JsonObject(emptyMap())
        accounts.remove(uid)
        idTokens.values.removeAll { it.uid == uid }
        refreshTokens.values.removeAll { it == uid }
        deletions.add(uid to notified)
        return buildJsonObject {
            put("receiptId", "del-" + newToken(6)); put("completedAtMs", System.currentTimeMillis())
            put("pending", JsonArray(emptyList())); put("pushed", pushed); put("emailed", true)
        }
    }

    private fun database(ex: HttpExchange, path: String, body: String): Pair<Int, JsonElement> = synchronized(lock) {
        val parts = split(path)
        val uid = sessionUid(bearer(ex))
        if (uid == null || parts.getOrNull(1) != uid) return 401 to JsonObject(mapOf("error" to JsonPrimitive("Permission denied")))
        when (ex.requestHeaders.getFirst("X-HTTP-Method-Override") ?: ex.requestMethod) {
            "GET" -> 200 to (getAt(parts) ?: JsonNull)
            "PUT" -> {
                val value = json.parseToJsonElement(body)
                root = setAt(root, parts, value) as? JsonObject ?: JsonObject(emptyMap())
                200 to value
            }
            "PATCH" -> {
                val updates = json.parseToJsonElement(body).jsonObject
                for ((k, v) in updates) root = setAt(root, parts + split(k), v) as? JsonObject ?: JsonObject(emptyMap())
                200 to updates
            }
            "DELETE" -> {
                root = setAt(root, parts, null) as? JsonObject ?: JsonObject(emptyMap())
                200 to JsonNull
            }
            else -> 405 to error("METHOD")
        }
    }

    // ---- the tree ----

    private fun split(path: String) = path.split('/').filter { it.isNotEmpty() }

    private fun getAt(parts: List<String>): JsonElement? {
        var node: JsonElement = root
        for (p in parts) node = (node as? JsonObject)?.get(p) ?: return null
        return node
    }

    /** [node] with [value] at [parts]; null or JSON null deletes, and empty objects vanish. */
    private fun setAt(node: JsonElement?, parts: List<String>, value: JsonElement?): JsonElement? {
        if (parts.isEmpty()) return value?.takeUnless { it is JsonNull || (it is JsonObject && it.isEmpty()) }
        val obj = (node as? JsonObject).orEmpty().toMutableMap()
        val child = setAt(obj[parts[0]], parts.drop(1), value)
        if (child == null) obj.remove(parts[0]) else obj[parts[0]] = child
        return if (obj.isEmpty()) null else JsonObject(obj)
    }

    private fun parseForm(text: String): Map<String, String> = text.split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }
}

/**
 * Runs the stand-in on its own (`java ... standin.cloud.CloudServerKt [port]`) and prints the base
 * URL to give the app as prefs `link` key `cloud` or the system property `androidlink.cloud`.
 */
fun main(args: Array<String>) {
    val server = CloudServer(args.firstOrNull()?.toIntOrNull() ?: 0)
    println(server.baseUrl)
    Thread.currentThread().join()
}
