// The data of the API stand-in (ApiStandIn): what the seed file gives (countries, roasters and their
// recipes, capsules, banners, machine models, firmware, notifications) and each user's own state
// (profile, machines with their recipe slots, own recipes, favourites, brews, notifications), held in
// memory. Tests set a user up through these classes, e.g. StandIns.api.user("ana@example.com").firstName = "Ana".
package co.mirafen.morning.standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class Country(val id: Int, val code: String, val names: Map<String, String>, val shop: Boolean) {
    fun name(language: String = "en") = names[language] ?: names.getValue("en")
}

class Roaster(val id: Int, val body: JsonObject, val partner: Boolean, val country: Country)

/** A recipe as the service keeps it: [body] holds the fields of the app's Recipe that are the same for every user. */
class StoredRecipe(val id: Int, val body: JsonObject, val roaster: Roaster? = null, val owner: String? = null) {
    /** Raised by each change, so a machine's copy can tell it is out of date. */
    var version = 0
    val name: String get() = body["name"].asString
}

/** A recipe on a machine: the machine's [copy] of it, in its memory or on the hidden list. */
class Slot(val recipeId: Int, var copy: JsonObject, var version: Int, var inMemory: Boolean)

class Machine(val id: String, var mac: String?, val subType: String, model: JsonObject, var firmwareVersion: String) {
    var name: String = model["model"].asString
    val model: String = model["model"].asString
    var recipeSlots: Int = model["recipeSlots"].asInt
    val photo: String = model["photo"].asString
    val features: JsonObject = model["features"].asJsonObject.deepCopy()
    var type = "COFFEE"
    var active = true
    var online = true
    var status = "IDLE"
    var waterLevel = "NORMAL"
    var limeScale = 0
    var energySaveTimeOut = 0
    /** Shown recipes in their order, then the hidden ones. */
    val slots = mutableListOf<Slot>()
    var otaVersion: String? = null
    var otaDoneAt = 0L
    /** Whether the app may start the machine's firmware update; if not, it is started on the machine. */
    var otaFromApp = true
    fun slot(recipeId: Int) = slots.firstOrNull { it.recipeId == recipeId }
}

class Brew(val recipe: JsonObject, val date: Instant, val machineId: String?)

class UserState(val username: String, var country: String?) {
    var firstName = ""
    var lastName = ""
    var avatarUrl: String? = null
    var receiveNotification = true
    /** The country the service detects for the user (by where the requests come from). */
    var detectedCountry: String? = country
    /** The detected country the user last answered by setting a country; it is not asked again. */
    var answeredDetection: String? = null
    val machines = mutableListOf<Machine>()
    /** Favourite recipe ids, oldest first. */
    val favourites = LinkedHashSet<Int>()
    /** Roaster recipes the user removed from their lists. */
    val removedRecipes = mutableSetOf<Int>()
    val brews = mutableListOf<Brew>()
    val notifications = mutableListOf<JsonObject>()
    /** Shop products (warehouse/product) the user added to the cart through the shop links. */
    val cart = mutableListOf<String>()

    val fullName: String get() = "$firstName $lastName".trim()
    /** The machine the recipes go to: the first active one that is not a Dream. */
    val activeMachine: Machine? get() = machines.firstOrNull { it.active && it.subType != "DREAM" }
}

/** What the seed file gives, with {base} already replaced. */
class Seed(json: JsonObject) {
    val detectedCountry: String = json["detectedCountry"].asString
    val countries = json["countries"].asJsonArray.map { it.asJsonObject }.map { c ->
        Country(c["id"].asInt, c["code"].asString,
            c["names"].asJsonObject.entrySet().associate { it.key to it.value.asString }, c["shop"].asBoolean)
    }
    val capsules: MutableList<JsonObject> = json["capsules"].asJsonArray.map { it.asJsonObject }.toMutableList()
    val banners: JsonObject = json["banners"].asJsonObject
    val machineModels: JsonObject = json["machineModels"].asJsonObject
    val firmware: JsonObject = json["firmware"].asJsonObject
    val notifications: List<JsonObject> = json["notifications"].asJsonArray.map { it.asJsonObject }
    private val defaults = json["recipeDefaults"].asJsonObject
    private val roasterEntries = json["roasters"].asJsonArray.map { it.asJsonObject }.map { r ->
        val country = countries.first { it.code == r["country"].asString }
        val body = obj("id" to r["id"], "name" to r["name"], "about" to r["about"], "url" to r["url"], "city" to r["city"],
            "country" to country.name(), "logoUrl" to r["logoUrl"], "featured" to (r["featuredOrder"] != null),
            "featuredOrder" to r["featuredOrder"], "coverUrl" to r["coverUrl"], "recipeCount" to r["recipes"].asJsonArray.size())
        Roaster(r["id"].asInt, body, r["partner"].asBoolean, country) to r["recipes"].asJsonArray
    }
    val roasters: List<Roaster> = roasterEntries.map { it.first }
    val recipes: List<StoredRecipe> = roasterEntries.flatMap { (roaster, list) ->
        list.map { StoredRecipe(it.asJsonObject["id"].asInt, recipe(it.asJsonObject, "ROASTER_RECIPE", roaster), roaster) }
    } + json["machineRecipes"].asJsonArray.map { StoredRecipe(it.asJsonObject["id"].asInt, recipe(it.asJsonObject, "MACHINE_RECIPE", null)) }

    /** A recipe body from a seed entry: the defaults, overridden by the entry's fields. */
    private fun recipe(entry: JsonObject, ownerType: String, roaster: Roaster?): JsonObject {
        val body = Recipes.blank(ownerType, defaults["createdDate"].asString)
        (defaults.entrySet().toList() + entry.entrySet()).forEach { (key, value) ->
            when (key) {
                "stages" -> body.add("pressureProfile", Recipes.profile(value.asJsonArray.map { listOf(it.asJsonArray[0].asInt, it.asJsonArray[1].asInt) }))
                "capsule" -> body.add("capsule", capsules.first { it["id"].asInt == value.asInt })
                else -> body.add(key, value)
            }
        }
        body.addProperty("modifiedDate", body["createdDate"].asString)
        roaster?.let { body.add("roaster", obj("id" to it.id, "name" to it.body["name"], "logoUrl" to it.body["logoUrl"])) }
        return body
    }
}

object Recipes {
    /** Every field of the app's Recipe that is the same for all users, at its plain value. */
    fun blank(ownerType: String, date: String) = obj(
        "id" to 0, "createdDate" to date, "type" to "COFFEE_RECIPE", "ownerType" to ownerType, "name" to "",
        "isDefault" to false, "isModifiable" to false, "isNew" to false, "temperature" to 0, "massOutput" to 0,
        "waterOutput" to 0, "pressureProfile" to null, "bloomDuration" to null, "capsule" to null, "roaster" to null,
        "user" to null, "productStore" to null, "brewTime" to 0, "isRinseCycle" to false, "isPreInfusion" to false,
        "modifiedDate" to date, "forSale" to false, "userId" to null
    )

    /** A pressure profile of [stages], each [pressure, output]. */
    fun profile(stages: List<List<Int>>) = obj(
        "id" to 0, "name" to null, "active" to true,
        "stageDtos" to stages.mapIndexed { i, (pressure, output) -> obj("id" to i, "output" to output, "pressure" to pressure) }
    )
}

object Dates {
    private val millis = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
    private val seconds = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)

    /** The form of recipe and brew dates. */
    fun millis(instant: Instant): String = millis.format(instant)

    /** The form of notification dates. */
    fun seconds(instant: Instant): String = seconds.format(instant.truncatedTo(ChronoUnit.SECONDS))

    fun parse(text: String?): Instant? = text?.let { runCatching { Instant.parse(it) }.getOrNull() }
}

/** A JSON object of [pairs]; values may be JSON, strings, numbers, booleans, enums, lists or null. */
fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply { pairs.forEach { (k, v) -> add(k, json(v)) } }

fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Enum<*> -> JsonPrimitive(value.name)
    is Iterable<*> -> JsonArray().apply { value.forEach { add(json(it)) } }
    else -> throw IllegalArgumentException("No JSON for ${value.javaClass}")
}
