// Stand-in for the app's backend (host api.backend.example, not reachable here): a small HTTP server on 127.0.0.1,
// built on mockwebserver's Dispatcher, that answers every ApiService endpoint from in-memory state. Errors are
// non-2xx with a JSON body {"message": ...}. What Google and Google Play would know (valid sign-in tokens,
// purchases) and what support staff would issue (global blocklist entries, settings codes) is added by the
// caller through the methods below; nothing is preset.
package com.selvetix.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.net.URLDecoder
import java.util.UUID

class LocalBackend : Dispatcher() {

    private class HttpError(val code: Int, message: String) : Exception(message)

    private class Account(val user: JsonObject?) {
        val preferences = LinkedHashMap<String, JsonObject>()
        val focusTimes = LinkedHashMap<String, JsonObject>()
        val blockedItems = LinkedHashMap<String, JsonObject>()
        val subscriptions = LinkedHashMap<String, JsonObject>()
        var partner: String? = null
    }

    private class GoogleAccount(val email: String, val name: String)
    private class PlayPurchase(val orderId: String, val productId: String, val type: String, val expiryTimeMillis: Long)

    private val server = MockWebServer()
    private val gson = Gson()
    private val googleAccounts = HashMap<String, GoogleAccount>()
    private val playPurchases = HashMap<String, PlayPurchase>()
    private val settingsCodes = HashMap<String, String>()
    private val globalBlocklist = ArrayList<Pair<JsonObject, Boolean>>()
    private val accounts = HashMap<String, Account>()
    private val requests = ArrayList<JsonObject>()
    private val reports = ArrayList<JsonObject>()
    private var account = Account(null) // the device's data before any sign-in
    private var nextId = 1

    /** Starts on 127.0.0.1 (port 0 = any free port) and returns the base URL, ending in "/". */
    fun start(port: Int = 0): String {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return server.url("/").toString()
    }

    fun stop() = server.shutdown()

    @Synchronized
    fun registerGoogleAccount(idToken: String, email: String, name: String) {
        googleAccounts[idToken] = GoogleAccount(email, name)
    }

    @Synchronized
    fun addPlayPurchase(purchaseToken: String, orderId: String, productId: String, type: String, expiryTimeMillis: Long) {
        playPurchases[purchaseToken] = PlayPurchase(orderId, productId, type, expiryTimeMillis)
    }

    @Synchronized
    fun addGlobalBlockedItem(keyword: String, type: Int, premiumOnly: Boolean = false) {
        val item = JsonObject().apply {
            addProperty("id", nextId++); addProperty("keyword", keyword); addProperty("type", type)
        }
        globalBlocklist.add(item to premiumOnly)
    }

    /**
     * A support code: `settings` is the comma list of actions the app runs when the code is entered; the entries
     * `focus_modes`, `preferences` and `blocked_items` send the account's stored data of that kind with the answer.
     */
    @Synchronized
    fun issueSettingsCode(code: String, settings: String) {
        settingsCodes[code] = settings
    }

    @Synchronized
    fun partnerRequests(): List<JsonObject> = requests.map { it.deepCopy() }

    @Synchronized
    fun reports(): List<JsonObject> = reports.map { it.deepCopy() }

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val body = request.body.readUtf8()
        val route = request.method + " /" + url.pathSegments.joinToString("/")
        return try {
            val answer: Any = when {
                route == "POST /auth/google" -> login(form(body)["id_token"])
                route == "POST /user/accountability-partner" -> setPartner(form(body)["accountability_partner"])
                route == "POST /partner/requests" -> sendRequest(form(body))
                route.startsWith("POST /partner/requests/") ->
                    answerRequest(url.pathSegments.last().toIntOrNull(), form(body)["action"])
                route == "POST /user/preferences" -> {
                    list(body).forEach { account.preferences[it.str("key")] = it }
                    message("Preferences saved")
                }
                route == "GET /user/preferences" -> preferencesOf(account)
                route == "POST /user/settings" -> settings(form(body)["code"])
                route == "GET /focus-times" -> JsonArray().also { a -> account.focusTimes.values.forEach(a::add) }
                route == "POST /focus-times" -> {
                    list(body).forEach { account.focusTimes[focusKey(it)] = it }
                    message("Focus times saved")
                }
                route == "POST /focus-times/delete" -> {
                    list(body).forEach { account.focusTimes.remove(focusKey(it)) }
                    message("Focus times deleted")
                }
                route == "GET /subscriptions" -> JsonArray().also { a -> account.subscriptions.values.forEach(a::add) }
                route == "POST /subscriptions/validate" -> validatePurchase(form(body))
                route == "GET /global-blocklist" -> globalList(premium = false)
                route == "GET /global-blocklist/premium" -> {
                    if (!isPremium(account)) throw HttpError(403, "A premium subscription is required")
                    globalList(premium = true)
                }
                route == "GET /blocklist" ->
                    JsonObject().apply { add("blocklist", JsonArray().also { a -> account.blockedItems.values.forEach(a::add) }) }
                route == "POST /blocklist" -> {
                    list(body).forEach { account.blockedItems[blockedKey(it)] = it }
                    message("Blocklist saved")
                }
                route == "POST /blocklist/delete" -> {
                    list(body).forEach { account.blockedItems.remove(blockedKey(it)) }
                    message("Blocklist items deleted")
                }
                route == "POST /reports/wrongly-blocked" -> {
                    reports.add(JsonParser.parseString(body).asJsonObject)
                    message("Thank you, the report was received")
                }
                else -> throw HttpError(404, "Not found: $route")
            }
            MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(answer))
        } catch (e: HttpError) {
            error(e.code, e.message!!)
        } catch (e: RuntimeException) {
            error(400, "Bad request: ${e.message}")
        }
    }

    private fun login(idToken: String?): JsonObject {
        val google = googleAccounts[idToken] ?: throw HttpError(401, "Invalid Google ID token")
        val signedIn = accounts.getOrPut(google.email) {
            Account(JsonObject().apply {
                addProperty("id", nextId++); addProperty("name", google.name); addProperty("email", google.email)
                addProperty("api_token", UUID.randomUUID().toString())
            })
        }
        account = signedIn
        return JsonObject().apply {
            addProperty("message", "Signed in as ${google.email}")
            add("user", signedIn.user)
            add("preferences", preferencesOf(signedIn))
            add("focus_modes", JsonArray().also { a -> signedIn.focusTimes.values.forEach(a::add) })
            add("user_subscription", JsonArray().also { a -> signedIn.subscriptions.values.forEach(a::add) })
        }
    }

    /** The stored preferences, plus the account's user id once signed in. */
    private fun preferencesOf(account: Account): JsonArray = JsonArray().also { a ->
        account.preferences.values.forEach(a::add)
        account.user?.let { user ->
            a.add(JsonObject().apply {
                addProperty("key", "KEY_USER_ID"); addProperty("value", user.get("id").asString); addProperty("type", "Int")
            })
        }
    }

    private fun setPartner(partner: String?): JsonObject {
        account.partner = partner?.takeIf { it.isNotBlank() }
        return message(if (account.partner == null) "Accountability partner removed" else "Accountability partner set to ${account.partner}")
    }

    private fun sendRequest(fields: Map<String, String>): JsonObject {
        val partner = account.partner ?: throw HttpError(422, "Add an accountability partner first")
        val type = fields["request_type"]?.toIntOrNull() ?: throw HttpError(422, "request_type is required")
        val title = fields["title"] ?: throw HttpError(422, "title is required")
        requests.add(JsonObject().apply {
            addProperty("id", nextId++); addProperty("request_type", type); addProperty("title", title)
            addProperty("request_note", fields["request_note"]); addProperty("request_detail", fields["request_detail"])
            addProperty("partner", partner); addProperty("status", null as Number?)
        })
        return message("Request sent to $partner")
    }

    private fun answerRequest(id: Int?, action: String?): JsonObject {
        val request = requests.firstOrNull { it.get("id").asInt == id } ?: throw HttpError(404, "Request not found")
        val status = when (action) {
            "button_accept" -> 1
            "button_reject" -> 0
            else -> throw HttpError(422, "Unknown action: $action")
        }
        request.addProperty("status", status)
        return message(if (status == 1) "Request accepted" else "Request rejected")
    }

    private fun settings(code: String?): JsonObject {
        val settings = settingsCodes.remove(code) ?: throw HttpError(404, "Invalid code")
        return JsonObject().apply {
            addProperty("message", "Settings updated"); addProperty("settings", settings)
            // An entry naming a kind of data carries the account's copy of it.
            val entries = settings.split(",")
            if ("focus_modes" in entries) add("focus_modes", JsonArray().also { a -> account.focusTimes.values.forEach(a::add) })
            if ("preferences" in entries) add("preferences", preferencesOf(account))
            if ("blocked_items" in entries) add("blocked_items", JsonArray().also { a -> account.blockedItems.values.forEach(a::add) })
        }
    }

    private fun validatePurchase(fields: Map<String, String>): JsonObject {
        val token = fields["purchaseToken"]
        val purchase = playPurchases[token] ?: throw HttpError(422, "Purchase not found on Google Play")
        if (purchase.productId != fields["productId"] || (fields["orderId"] != null && fields["orderId"] != purchase.orderId)) {
            throw HttpError(422, "Purchase does not match")
        }
        val now = System.currentTimeMillis()
        val subscription = JsonObject().apply {
            addProperty("orderId", purchase.orderId); addProperty("productId", purchase.productId)
            addProperty("startTimeMillis", now); addProperty("expiryTimeMillis", purchase.expiryTimeMillis)
            addProperty("autoRenewing", purchase.type == "subs"); addProperty("type", purchase.type)
            addProperty("purchaseTimeMillis", now); addProperty("purchaseToken", token)
        }
        account.subscriptions[purchase.orderId] = subscription
        return subscription
    }

    private fun isPremium(account: Account) = account.subscriptions.values.any {
        when (it.str("type")) {
            "inapp" -> true
            "subs", "manual_subs" -> it.get("expiryTimeMillis").asLong > System.currentTimeMillis()
            else -> false
        }
    }

    private fun globalList(premium: Boolean) = JsonObject().apply {
        add("blocklist", JsonArray().also { a -> globalBlocklist.filter { premium || !it.second }.forEach { a.add(it.first) } })
    }

    private fun focusKey(it: JsonObject) =
        listOf("user_id", "start_minutes", "end_minutes", "repeat").joinToString("|") { key -> it.str(key) }

    private fun blockedKey(it: JsonObject) = it.str("user_id") + "|" + it.str("app_id_or_keyword")

    private fun JsonObject.str(key: String): String =
        get(key)?.takeUnless(JsonElement::isJsonNull)?.asString ?: throw HttpError(422, "$key is required")

    private fun list(body: String): List<JsonObject> = JsonParser.parseString(body).asJsonArray.map { it.asJsonObject }

    private fun form(body: String): Map<String, String> = body.split("&").filter { it.isNotEmpty() }.associate {
        val (key, value) = (it.split("=", limit = 2) + "").take(2)
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    private fun message(text: String) = JsonObject().apply { addProperty("message", text) }

    private fun error(code: Int, message: String) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json")
            .setBody(gson.toJson(message(message)))
}
