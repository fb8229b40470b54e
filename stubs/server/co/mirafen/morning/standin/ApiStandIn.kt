// Stand-in for the app's REST API (the Retrofit *Resource interfaces, https://api.coffee-service.example/v2/)
// and for the shop service's links (https://api.shop-service.example/v2/, which answer with a redirect to
// the shop page), over plain HTTP on 127.0.0.1: /v2/ is the API, /shop/v2/ the shop links, /storage/ the S3
// bucket that the storage plugin stand-in uploads to, /images/ and /files/ the pictures. The data come from
// stubs/seed.json and live in memory (ApiData.kt); each call is made as the user that its Cognito access
// token names, and without a valid token the answer is 401.
package co.mirafen.morning.standin

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayInputStream
import java.io.File
import java.net.URLEncoder
import java.time.DayOfWeek
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

class ApiStandIn(seedFile: File) {
    private val http = Http(https = false) { request -> synchronized(this) { handle(request) } }
    val base = "http://127.0.0.1:${http.port}"
    val apiUrl = "$base/v2/"
    val shopUrl = "$base/shop/v2/"
    val storageUrl = "$base/storage"

    private val seed = Seed(JsonParser.parseString(seedFile.readText().replace("{base}", base)).asJsonObject)
    /** The key the app encrypts shared recipe ids with: its string resource encryption_key. */
    private val shareKey = Regex("""<string name="encryption_key"[^>]*>([^<]*)</string>""")
        .find(File(seedFile.absoluteFile.parentFile.parentFile, "src/main/res/values/strings.xml").readText())!!.groupValues[1]

    val recipes = LinkedHashMap<Int, StoredRecipe>().apply { seed.recipes.forEach { put(it.id, it) } }
    private val users = HashMap<String, UserState>()
    /** Uploaded files by path: the storage bucket's (search/<key>) and the avatars (avatars/<name>). */
    val files = HashMap<String, ByteArray>()
    /** The API calls (/v2/) made so far, oldest first, as "GET roasters?sortType=name&take=20": path below /v2/ and query. */
    val calls = java.util.concurrent.CopyOnWriteArrayList<String>()
    /** The banners the API lists ("hero" and "sub" arrays of id, image, link), from the seed; tests may change them. */
    val banners: JsonObject get() = seed.banners
    /** The capsule catalogue (id, name, producer, logoUrl), from the seed; tests may add to it. */
    val capsules: MutableList<JsonObject> get() = seed.capsules
    /** While true the shop's links answer 503 (the shop service is down), with no redirect. */
    @Volatile var shopDown = false
    /** The subtype of each machine the factory made, by machine id; other machines are STANDARD. */
    val factory = HashMap<String, String>()
    /** How long a firmware update takes on the machine. */
    var otaMillis = seed.firmware["installSeconds"].asLong * 1000
    private var nextRecipeId = 10001
    private var nextNotificationId = 1
    private var avatarCount = 0

    /** The user of [username], made on first sight with an empty name, the detected country and the seed's notifications. */
    @Synchronized
    fun user(username: String): UserState = users.getOrPut(username.lowercase()) {
        UserState(username, seed.detectedCountry).also { user ->
            seed.notifications.forEach {
                notify(user, it["type"].asString, it["title"].asString, it["message"].asString, it["recipe"]?.asInt,
                    Instant.now().minus(it["hoursAgo"].asLong, ChronoUnit.HOURS), it["read"].asBoolean)
            }
        }
    }

    /** Drops everything the service knows of [username]; the next call starts the user afresh. */
    @Synchronized
    fun forget(username: String) {
        users.remove(username.lowercase())
        recipes.values.removeIf { it.owner.equals(username, ignoreCase = true) }
    }

    /** Pairs a machine to [user], as the app's pairing does: it becomes the active one, with the machine's own recipes. */
    @Synchronized
    fun addMachine(user: UserState, id: String, mac: String? = null, subType: String = factory[id] ?: "STANDARD"): Machine {
        val machine = user.machines.firstOrNull { it.id == id }
            ?: Machine(id, mac, subType, seed.machineModels[subType].asJsonObject, seed.firmware["shipped"].asString)
                .also { resetRecipes(it); it.otaFromApp = seed.firmware["allowOtaFromApp"].asBoolean; user.machines += it }
        mac?.let { machine.mac = it }
        activate(user, machine)
        return machine
    }

    /** Makes a recipe of [user]'s own, named [name], as the app's save does. */
    @Synchronized
    fun ownRecipe(user: UserState, name: String, massOutput: Int = 36): StoredRecipe =
        createRecipe(user, obj("name" to name, "temperature" to 93, "massOutput" to massOutput,
            "pressureProfile" to obj("stageDtos" to listOf(obj("pressure" to 3, "output" to 0), obj("pressure" to 7, "output" to 5),
                obj("pressure" to 5, "output" to massOutput - 5)))))

    /** Puts the recipes [ids] on [user]'s active machine, as the app's save to the machine does. */
    @Synchronized
    fun onMachine(user: UserState, vararg ids: Int) = addToMachine(user, ids.toList())

    /** Sends [user] a notification; [recipeId] names the recipe of a RECIPE one. Dates are made unique to the second. */
    @Synchronized
    fun notify(user: UserState, type: String, title: String, message: String, recipeId: Int? = null,
               date: Instant = Instant.now(), read: Boolean = false): JsonObject {
        var at = date.truncatedTo(ChronoUnit.SECONDS)
        while (user.notifications.any { it["createdDate"].asString == Dates.seconds(at) }) at = at.minusSeconds(1)
        val recipe = recipeId?.let { recipes[it] }
        val roaster = recipe?.roaster
        val key = "notification_${type.lowercase()}"
        return obj(
            "id" to nextNotificationId++, "title" to title, "message" to message, "type" to type, "read" to read,
            "createdDate" to Dates.seconds(at),
            "meta" to obj(
                "id" to (recipeId ?: 0), "roaster" to roaster?.let { roasterRef(it) }, "user" to null,
                "localisationKeys" to obj("title" to "${key}_title", "message" to "${key}_message"),
                "localisationValues" to obj("title" to emptyList<String>(),
                    "message" to listOfNotNull(recipe?.name, roaster?.body?.get("name")?.asString))
            )
        ).also { user.notifications += it }
    }

    /** How many of [user]'s notifications are unread. */
    @Synchronized
    fun unread(user: UserState): Int = user.notifications.count { !it["read"].asBoolean }

    /** Records that [user] brewed [recipeId] on [machineId], as the machine reports a brew. */
    @Synchronized
    fun brewed(user: UserState, recipeId: Int, machineId: String? = user.activeMachine?.id, date: Instant = Instant.now()) =
        brewed(user, view(recipe(recipeId), user), machineId, date)

    /** Records that [user] brewed [recipe] (the app's Recipe JSON, as the machine got it) on [machineId]. */
    @Synchronized
    fun brewed(user: UserState, recipe: JsonObject, machineId: String? = user.activeMachine?.id, date: Instant = Instant.now()) {
        var at = date.truncatedTo(ChronoUnit.MILLIS)
        while (user.brews.any { it.date == at }) at = at.minusMillis(1)
        val snapshot = Recipes.blank("USER_RECIPE", Dates.millis(at)).apply { recipe.entrySet().forEach { add(it.key, it.value) } }
        user.brews += Brew(snapshot, at, machineId)
    }

    private fun handle(r: Request): Response = try {
        val path = r.path.trim('/').split('/')
        when {
            path[0] == "images" && path.size == 3 -> Response(200, Png.solid(path[1].toInt(16)), "image/png")
            path[0] == "files" -> files[path.drop(1).joinToString("/")]?.let { Response(200, it, "image/jpeg") } ?: notFound(r)
            path[0] == "storage" -> storage(r, path.drop(1).joinToString("/"))
            path[0] == "v2" -> {
                calls += path.drop(1).joinToString("/", "${r.method} ") +
                    r.query.entries.flatMap { (k, v) -> v.map { "$k=$it" } }.joinToString("&", "?").removeSuffix("?")
                signedIn(r) { user -> api(Call(r, user, path.drop(1))) }
            }
            path[0] == "shop" && path.getOrNull(1) == "v2" -> signedIn(r) { user -> shop(Call(r, user, path.drop(2))) }
            else -> notFound(r)
        }
    } catch (e: ApiError) {
        Response(e.status, obj("timestamp" to Dates.millis(Instant.now()), "status" to e.status, "domain" to e.domain,
            "code" to e.status, "message" to e.message, "errors" to emptyList<String>()).toString())
    }

    private class ApiError(val status: Int, val domain: String, message: String) : Exception(message)

    private fun notFound(r: Request): Nothing = throw ApiError(404, "NONE", "No such path: ${r.method} ${r.path}")

    private fun signedIn(r: Request, answer: (UserState) -> Response?): Response {
        val token = r.header("authorization")?.removePrefix("Bearer ")?.trim()
        val claims = token?.let { Tokens.verify(it, "access") } ?: return Response(401, """{"message":"Unauthorized"}""")
        return answer(user(claims["username"].asString)) ?: notFound(r)
    }

    /** A call's path below the API or shop root, matched against patterns whose * stands for one segment. */
    private class Call(val request: Request, val user: UserState, val path: List<String>) {
        private var args = emptyList<String>()

        fun on(method: String, pattern: String): Boolean {
            val parts = pattern.split('/')
            if (request.method != method || parts.size != path.size) return false
            if (parts.indices.any { parts[it] != "*" && parts[it] != path[it] }) return false
            args = parts.indices.filter { parts[it] == "*" }.map { path[it] }
            return true
        }

        fun arg(i: Int = 0) = args[i]
        val id: Int get() = args[0].toIntOrNull() ?: throw ApiError(404, "NONE", "No such id: ${args[0]}")
        fun int(name: String, default: Int) = request.param(name)?.toIntOrNull() ?: default
        fun bool(name: String) = request.param(name)?.toBooleanStrictOrNull()
        fun ints(name: String) = request.query[name]?.mapNotNull { it.toIntOrNull() }
        val body: JsonElement get() = JsonParser.parseString(request.text)
        val fields: JsonObject get() = body.asJsonObject
    }

    private fun ok(value: Any?) = Response(200, json(value).toString())
    private fun done() = Response(200, "{}")
    private fun redirect(url: String) = Response(302, ByteArray(0), "text/plain", mapOf("Location" to url))
    private fun <T> List<T>.page(index: Int, size: Int) = if (index < 0 || size <= 0) emptyList() else drop(index * size).take(size)

    private fun api(c: Call): Response? = with(c) {
        when {
            // UserResource
            on("GET", "users/me") -> ok(userJson(user))
            on("PATCH", "users/me") -> {
                fields["firstName"]?.let { user.firstName = it.asString }
                fields["lastName"]?.let { user.lastName = it.asString }
                done()
            }
            on("POST", "users/me/avatar") -> ok(avatar(user, request))
            on("PATCH", "users/me/country") -> {
                val country = seed.countries.firstOrNull { it.id == fields["countryId"]?.asInt }
                    ?: throw ApiError(400, "COUNTRY", "No such country")
                user.country = country.code
                user.answeredDetection = user.detectedCountry
                done()
            }
            on("PATCH", "users/me/params") -> {
                fields["receiveNotification"]?.let { user.receiveNotification = it.asBoolean }
                done()
            }
            on("GET", "countries") -> ok(seed.countries.map { countryJson(it, "en") })
            on("GET", "users/me/recipes/recent") -> ok(recent(c, user.brews))
            on("GET", "users/me/statistics") -> ok(statistics(user))
            on("GET", "users/me/recipes/favorites") ->
                ok(favourites(user).page(int("from", 0), int("pageSize", 20)).map { typed(view(it, user)) })

            // RecipeResource
            on("POST", "recipes") -> ok(typed(view(createRecipe(user, fields), user)))
            on("GET", "recipes/user") -> ok(listed(c, recipes.values.filter { it.ownedBy(user) }))
            on("GET", "recipes/favorites") -> ok(listed(c, favourites(user)))
            on("GET", "recipes/roaster") -> ok(listed(c, roasterRecipes(user).filter { it.roaster!!.partner == bool("isPartner") }))
            on("GET", "recipes/machine") -> ok(machine(user).slots.map { typed(slotView(it, user)) })
            on("GET", "recipes/shared") -> ok(typed(view(shared(request.param("hash")), user)))
            on("GET", "recipes/roaster/*") -> ok(listed(c, roasterRecipes(user).filter { it.roaster!!.id == id }))
            on("DELETE", "recipes/roaster/*") -> {
                if (recipe(id).roaster == null) throw ApiError(400, "RECIPE", "Not a roaster recipe")
                user.removedRecipes += id
                user.favourites -= id
                done()
            }
            on("DELETE", "recipes/machine/*") -> machine(user).let { m -> m.slots.remove(slotOf(m, id)); done() }
            on("PATCH", "recipes/machine/*") -> machine(user).let { m ->
                val slot = slotOf(m, id)
                m.slots.remove(slot)
                m.slots.add(int("order", 0).coerceIn(0, m.slots.size), slot)
                done()
            }
            on("POST", "recipes/machine/*/sync") -> {
                val slot = slotOf(machine(user), id)
                recipes[id]?.let { slot.copy = base(it); slot.version = it.version }
                ok(typed(slotView(slot, user)))
            }
            on("GET", "recipes/*") -> ok(typed(view(recipe(id), user)))
            on("PUT", "recipes/*") -> ok(typed(view(own(user, id).also { fill(it.body, fields); it.version++ }, user)))
            on("DELETE", "recipes/*") -> {
                recipes.remove(own(user, id).id)
                user.favourites -= id
                done()
            }
            on("PUT", "recipes/*/favorite") -> {
                recipe(id)
                if (fields["isFavourite"].asBoolean) user.favourites += id else user.favourites -= id
                done()
            }

            // RoasterResource
            on("GET", "roasters/featured") -> ok(seed.roasters.filter { it.body["featured"].asBoolean }
                .sortedBy { it.body["featuredOrder"].asInt }.map { it.body })
            on("GET", "roasters") -> ok(seed.roasters
                .filter { r -> bool("isPartner")?.let { r.partner == it } ?: true }
                .filter { r -> ints("countries")?.contains(r.country.id) ?: true }
                .sortedBy { it.body[request.param("sortType") ?: "name"]?.asString?.lowercase() }
                .page(int("skip", 0), int("take", 20)).map { it.body })
            on("GET", "roasters/*/recipes") -> ok(sorted(roasterRecipes(user).filter { it.roaster!!.id == id }, request.param("sortType"))
                .page(int("skip", 0), int("take", 20)).map { view(it, user) })
            on("GET", "search") -> ok(search(c).page(int("skip", 0), int("take", 20)).map { typed(view(it, user)) })

            // MachineResource
            on("GET", "machines") -> ok(user.machines
                .filter { m -> bool("active")?.let { m.active == it } ?: true }
                .filter { m -> bool("online")?.let { m.online == it } ?: true }
                .filter { m -> request.param("type").let { it == null || it == "ALL" || it == m.type } }
                .map { machineJson(it) })
            on("POST", "machines") -> ok(machineJson(addMachine(user, fields["id"].asString, fields["mac"]?.asString)))
            on("POST", "machines/reset") -> { resetRecipes(machine(user)); done() }
            on("GET", "machines/check-updates") -> ok(checkUpdates(machineOfType(user, request.param("type"))))
            on("POST", "machines/update") -> {
                val machine = machineOfType(user, fields["machineType"]?.asString)
                if (fields["action"]?.asString != "UPDATE_OTA" || fields["otaVersion"]?.asString != seed.firmware["version"].asString)
                    throw ApiError(400, "MACHINE", "No such update")
                if (!machine.otaFromApp) throw ApiError(400, "MACHINE", "The update is started on the machine")
                machine.otaVersion = fields["otaVersion"].asString
                machine.otaDoneAt = System.currentTimeMillis() + otaMillis
                done()
            }
            on("POST", "machines/recipes") -> ok(obj("memoryIsFull" to addToMachine(user, body.asJsonArray.map { it.asInt })))
            on("PUT", "machines/recipes/order") -> { order(machine(user), fields); done() }
            on("GET", "machines/recipes/recent") -> machine(user).let { m -> ok(recent(c, user.brews.filter { it.machineId == m.id })) }
            on("GET", "machines/*") -> ok(machineJson(machineOf(user, arg())))
            on("PATCH", "machines/*") -> machineOf(user, arg()).let { m ->
                if (bool("active") == true) activate(user, m) else m.active = false
                done()
            }
            on("PATCH", "machines/*/name") -> {
                machineOf(user, arg()).name = request.param("name")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "MACHINE", "No name")
                done()
            }
            on("PATCH", "machines/*/energy-saving") -> {
                machineOf(user, arg()).energySaveTimeOut = int("energySaveTimeOut", 0)
                done()
            }
            on("DELETE", "machines/*") -> { user.machines.remove(machineOf(user, arg())); done() }

            // NotificationsResource
            on("GET", "notifications/counter") -> ok(obj("counter" to user.notifications.count { !it["read"].asBoolean }))
            on("GET", "notifications") -> {
                val from = Dates.parse(request.param("from")) ?: Instant.MAX
                val read = bool("read")
                ok(user.notifications
                    .filter { (read == null || it["read"].asBoolean == read) && Dates.parse(it["createdDate"].asString)!! < from }
                    .sortedByDescending { it["createdDate"].asString }.take(int("pageSize", 20)))
            }
            on("PUT", "notifications/read") -> {
                val ids = fields["ids"].asJsonArray.map { it.asInt }
                user.notifications.filter { it["id"].asInt in ids }.forEach { it.add("read", fields["read"]) }
                done()
            }
            on("DELETE", "notifications") -> {
                val ids = ints("ids") ?: emptyList()
                user.notifications.removeAll { it["id"].asInt in ids }
                done()
            }

            // BannersResource, FilterResource, CapsuleResource
            on("GET", "banners") -> ok(obj("hero" to banners("hero"), "sub" to banners("sub")))
            on("GET", "filters/options") -> ok(filterOptions(user, request.param("languageCode") ?: "en"))
            on("GET", "capsules") -> {
                val text = request.param("search")
                ok(seed.capsules
                    .filter { c -> text.isNullOrEmpty() || listOf("name", "producer").any { c[it].asString.contains(text, true) } }
                    .sortedBy { it[request.param("sort") ?: "name"]?.asString?.lowercase() }
                    .page(int("skip", 0), int("limit", 20)))
            }
            else -> null
        }
    }

    /** The shop links: each answers with a redirect to the shop's page of what it names. */
    private fun shop(c: Call): Response? = with(c) {
        if (shopDown) return Response(503, """{"message":"Service unavailable"}""")
        val customer = URLEncoder.encode(user.username, "UTF-8")
        when {
            path.isEmpty() && request.method == "GET" -> redirect("https://shop.example/")
            on("GET", "warehouse/*/shop/*") -> {
                user.cart += "${arg(0)}/${arg(1)}"
                redirect("https://shop.example/products/${arg(1)}?warehouse=${arg(0)}&customer=$customer")
            }
            on("GET", "content/banners/*/link") -> redirect(banner(id)["link"].asString)
            on("GET", "content/maintenance/*/link") -> redirect("https://shop.example/pages/maintenance-${arg()}")
            on("GET", "shop/cart") -> redirect("https://shop.example/cart?customer=$customer")
            on("GET", "shop/orders") -> redirect("https://shop.example/account/orders?customer=$customer")
            else -> null
        }
    }

    private fun storage(r: Request, key: String): Response = when (r.method) {
        "PUT" -> { files[key] = r.body; done() }
        "GET" -> files[key]?.let { Response(200, it, "application/octet-stream") } ?: notFound(r)
        else -> notFound(r)
    }

    // Users

    private fun userJson(user: UserState): JsonObject {
        val country = countryOf(user.country)
        return obj(
            "avatarUrl" to user.avatarUrl, "firstName" to user.firstName, "identityId" to null, "lastName" to user.lastName,
            "username" to user.username, "country" to country?.let { countryJson(it, "en") },
            "receiveNotification" to user.receiveNotification,
            "orderHistory" to obj("active" to (country?.shop == true), "url" to shopUrl + "shop/orders"),
            "shopCart" to obj("active" to (country?.shop == true), "url" to shopUrl + "shop/cart")
        )
    }

    private fun avatar(user: UserState, r: Request): JsonObject {
        val boundary = r.header("content-type")?.substringAfter("boundary=", "")?.trim('"').orEmpty()
        val part = String(r.body, Charsets.ISO_8859_1).split("--$boundary").firstOrNull { it.contains("filename=") }
            ?: throw ApiError(400, "USER", "No image")
        val path = "avatars/${user.username.replace(Regex("[^A-Za-z0-9]"), "_")}-${++avatarCount}.jpeg"
        files[path] = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        user.avatarUrl = "$base/files/$path"
        return obj("username" to user.username, "avatarUrl" to user.avatarUrl)
    }

    private fun countryOf(code: String?) = seed.countries.firstOrNull { it.code == code }

    private fun countryJson(country: Country?, language: String) = obj(
        "id" to (country?.id ?: -1), "name" to (country?.name(language) ?: ""), "code" to (country?.code ?: ""),
        "localisationKeys" to country?.let { obj("name" to "country_${it.code.lowercase()}") }
    )

    private fun filterOptions(user: UserState, language: String): JsonObject {
        val detected = countryOf(user.detectedCountry)
        return obj(
            "location" to obj(
                "countryDetected" to countryJson(detected ?: countryOf(user.country), language),
                "actionRequired" to (detected != null && detected.code != user.country && detected.code != user.answeredDetection)
            ),
            "countries" to seed.countries.filter { c -> seed.roasters.any { it.country == c } }.map { countryJson(it, language) },
            "rosters" to seed.roasters.sortedBy { it.body["name"].asString }.map { obj("id" to it.id, "name" to it.body["name"]) }
        )
    }

    private fun statistics(user: UserState): JsonObject {
        val today = Instant.now().atZone(ZoneOffset.UTC).toLocalDate()
        val days = user.brews.map { it.date.atZone(ZoneOffset.UTC).toLocalDate() }
        return obj("consumptions" to obj(
            "daily" to days.count { it == today },
            "weekly" to days.count { !it.isBefore(today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))) && !it.isAfter(today) },
            "monthly" to days.count { it.year == today.year && it.month == today.month }
        ))
    }

    // Recipes

    private fun StoredRecipe.ownedBy(user: UserState) = owner.equals(user.username, ignoreCase = true)

    private fun recipe(id: Int) = recipes[id] ?: throw ApiError(404, "RECIPE", "No recipe $id")

    private fun own(user: UserState, id: Int) =
        recipe(id).takeIf { it.ownedBy(user) } ?: throw ApiError(403, "RECIPE", "Recipe $id is not the user's")

    private fun roasterRecipes(user: UserState) = recipes.values.filter { it.roaster != null && it.id !in user.removedRecipes }

    private fun favourites(user: UserState) = user.favourites.reversed().mapNotNull { recipes[it] }.filter { it.id !in user.removedRecipes }

    private fun sorted(list: List<StoredRecipe>, field: String?) =
        list.sortedBy { it.body[field ?: "name"]?.takeIf { v -> v.isJsonPrimitive }?.asString?.lowercase() ?: "" }

    /** A RecipeResource list: sorted by the fields parameter, page from of pagesize recipes. */
    private fun listed(c: Call, list: List<StoredRecipe>) =
        sorted(list, c.request.param("fields")).page(c.int("from", 0), c.int("pagesize", 20)).map { typed(view(it, c.user)) }

    /** What the recipe is for every user, with its owner's current name and picture. */
    private fun base(r: StoredRecipe) = r.body.deepCopy().apply {
        r.owner?.let { owner -> users[owner.lowercase()]?.let { add("user", obj("name" to it.fullName, "logoUrl" to it.avatarUrl)) } }
    }

    /** The recipe as [user] sees it: favourite or not, and where it stands on the user's active machine. */
    private fun view(r: StoredRecipe, user: UserState) = personal(base(r), r.id, user, user.activeMachine?.slot(r.id))

    private fun slotView(slot: Slot, user: UserState) = personal(slot.copy.deepCopy(), slot.recipeId, user, slot)

    private fun personal(body: JsonObject, id: Int, user: UserState, slot: Slot?) = body.apply {
        addProperty("isFavorite", id in user.favourites)
        addProperty("assignedToMachineMemory", slot?.inMemory == true)
        add("syncedToMachine", json(slot?.let { s -> recipes[id]?.let { it.version == s.version } ?: true }))
    }

    private fun typed(recipe: JsonObject, date: String = recipe["createdDate"].asString) =
        obj("type" to recipe["type"], "ownerType" to recipe["ownerType"], "date" to date, "recipe" to recipe)

    private fun createRecipe(user: UserState, payload: JsonObject): StoredRecipe {
        val id = nextRecipeId++
        val body = Recipes.blank("USER_RECIPE", Dates.millis(Instant.now())).apply {
            addProperty("id", id)
            addProperty("isModifiable", true)
            addProperty("userId", user.username)
        }
        fill(body, payload)
        return StoredRecipe(id, body, owner = user.username).also { recipes[id] = it }
    }

    /** Writes the fields of a CoffeeRecipe payload into a recipe body. */
    private fun fill(body: JsonObject, payload: JsonObject) {
        val name = payload["name"]?.asString?.trim()
        if (name.isNullOrEmpty()) throw ApiError(400, "RECIPE", "A recipe needs a name")
        body.addProperty("name", name)
        listOf("massOutput", "temperature", "waterOutput").forEach { key -> payload[key]?.let { body.addProperty(key, it.asInt) } }
        body.add("bloomDuration", payload["bloomDuration"] ?: json(null))
        val stages = payload["pressureProfile"]?.asJsonObject?.get("stageDtos")?.asJsonArray
            ?.map { listOf(it.asJsonObject["pressure"].asInt, it.asJsonObject["output"].asInt) }
        body.add("pressureProfile", stages?.let { Recipes.profile(it) } ?: json(null))
        body.add("capsule", payload["capsule"] ?: json(null))
        body.addProperty("modifiedDate", Dates.millis(Instant.now()))
    }

    private fun shared(hash: String?): StoredRecipe {
        val id = runCatching {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(shareKey.toByteArray(), "AES"))
            String(cipher.doFinal(Base64.getDecoder().decode(hash!!))).toInt()
        }.getOrNull() ?: throw ApiError(400, "RECIPE", "Not a recipe link")
        return recipe(id)
    }

    /** Roaster recipes and the user's own that match the search text by name (or the scanned picture by colour), and the filters. */
    private fun search(c: Call): List<StoredRecipe> {
        val q = c.request.param("q")
        val cupSizes = c.request.query["cupSizes"]
        val countries = c.ints("countries")
        val roasters = c.ints("roasters")
        val scanned = q != null && q.startsWith("https://") && ".amazonaws.com/" in q
        val colour = if (scanned) scannedColour(q!!) else null
        return sorted(roasterRecipes(c.user) + recipes.values.filter { it.ownedBy(c.user) }, "name").filter { r ->
            val names = listOfNotNull(r.name, r.roaster?.body?.get("name")?.asString) +
                (r.body["capsule"]?.takeIf { it.isJsonObject }?.asJsonObject?.let { capsule ->
                    listOf("name", "producer").mapNotNull { capsule[it]?.takeIf { v -> !v.isJsonNull }?.asString }
                } ?: emptyList())
            val size = if (r.body["massOutput"].asInt <= 60) "SHORT" else "LONG"
            (q.isNullOrEmpty() || if (scanned) colour != null && colour in imageColours(r) else names.any { it.contains(q, true) }) &&
                (c.bool("onlyForSale") != true || r.body["forSale"].asBoolean) &&
                (c.bool("onlyCapsule") != true || r.body["capsule"].isJsonObject) &&
                (cupSizes == null || size in cupSizes) &&
                (countries == null || r.roaster?.country?.id in countries) &&
                (roasters == null || r.roaster?.id in roasters)
        }
    }

    /**
     * What an uploaded picture shows, without recognition: of the colours of the roasters' and capsules'
     * images, the one nearest to the picture's mean colour, if within [SCAN_DISTANCE]; else null.
     */
    private fun scannedColour(url: String): Int? {
        val picture = files[url.substringAfter(".amazonaws.com/")]?.let { ImageIO.read(ByteArrayInputStream(it)) } ?: return null
        val sums = LongArray(3)
        for (y in 0 until picture.height) for (x in 0 until picture.width) {
            val pixel = picture.getRGB(x, y)
            for (i in 0..2) sums[i] += (pixel shr (16 - 8 * i) and 255).toLong()
        }
        val mean = sums.map { (it / (picture.width.toLong() * picture.height)).toInt() }
        val distance = { colour: Int -> Math.sqrt((0..2).sumOf { i -> Math.pow((colour shr (16 - 8 * i) and 255) - mean[i].toDouble(), 2.0) }) }
        val colours = seed.roasters.flatMap { listOf(it.body["logoUrl"], it.body["coverUrl"]) } + seed.capsules.map { it["logoUrl"] }
        return colours.mapNotNull { imageColour(it) }.minByOrNull(distance)?.takeIf { distance(it) <= SCAN_DISTANCE }
    }

    /** The colours of a recipe's roaster's and capsule's images. */
    private fun imageColours(r: StoredRecipe) = listOfNotNull(r.roaster?.body?.get("logoUrl"), r.roaster?.body?.get("coverUrl"),
        r.body["capsule"]?.takeIf { it.isJsonObject }?.asJsonObject?.get("logoUrl")).mapNotNull { imageColour(it) }

    /** The colour of a seed image, which its URL names (/images/<rrggbb>/). */
    private fun imageColour(url: JsonElement?) = url?.takeIf { it.isJsonPrimitive }?.let { Regex("/images/([0-9a-f]{6})/").find(it.asString) }?.groupValues?.get(1)?.toInt(16)

    // Machines

    private fun machine(user: UserState) = user.activeMachine ?: throw ApiError(400, "MACHINE", "No active machine")

    private fun machineOfType(user: UserState, type: String?) =
        user.machines.firstOrNull { it.active && (type == null || type == "ALL" || it.type == type) }
            ?: throw ApiError(400, "MACHINE", "No active machine")

    private fun machineOf(user: UserState, id: String) =
        user.machines.firstOrNull { it.id == id } ?: throw ApiError(404, "MACHINE", "No machine $id")

    private fun slotOf(machine: Machine, id: Int) = machine.slot(id) ?: throw ApiError(404, "RECIPE", "Recipe $id is not on the machine")

    /** Makes [machine] the active one: of the Dream machines, or of the others. */
    private fun activate(user: UserState, machine: Machine) {
        user.machines.filter { (it.subType == "DREAM") == (machine.subType == "DREAM") }.forEach { it.active = false }
        machine.active = true
    }

    /** The machine's own recipes, in its memory as far as it has room. */
    private fun resetRecipes(machine: Machine) {
        machine.slots.clear()
        recipes.values.filter { it.body["ownerType"].asString == "MACHINE_RECIPE" }.forEach {
            machine.slots += Slot(it.id, base(it), it.version, machine.slots.size < machine.recipeSlots)
        }
    }

    /** Puts the recipes on the active machine: in its memory while there is room, then on its hidden list. */
    private fun addToMachine(user: UserState, ids: List<Int>): Boolean {
        val machine = machine(user)
        var full = false
        ids.map { recipe(it) }.filter { machine.slot(it.id) == null }.forEach { r ->
            val inMemory = machine.slots.count { it.inMemory } < machine.recipeSlots
            val slot = Slot(r.id, base(r), r.version, inMemory)
            if (inMemory) machine.slots.add(machine.slots.count { it.inMemory }, slot) else machine.slots += slot
            full = full || !inMemory
        }
        return full
    }

    /** Sets the machine's recipes to the payload's: those in memory in their order, then the hidden ones; others leave it. */
    private fun order(machine: Machine, payload: JsonObject) {
        val memory = payload["machine_memory"].asJsonArray.map { it.asInt }
        val hidden = payload["out_of_memory"].asJsonArray.map { it.asInt }
        if (memory.size > machine.recipeSlots) throw ApiError(400, "MACHINE", "The machine holds ${machine.recipeSlots} recipes")
        val slots = memory.map { slotOf(machine, it).apply { inMemory = true } } + hidden.map { slotOf(machine, it).apply { inMemory = false } }
        machine.slots.clear()
        machine.slots += slots
    }

    private fun machineJson(m: Machine): JsonObject {
        finishUpdate(m)
        fun feature(name: String) = obj("enabled" to m.features[name].asBoolean)
        return obj(
            "id" to m.id, "name" to m.name, "model" to m.model, "firmwareVersion" to m.firmwareVersion, "active" to m.active,
            "online" to m.online, "type" to m.type, "subType" to m.subType, "icon" to m.photo, "photo" to m.photo,
            "configurations" to obj("features" to obj(
                "waterInfo" to feature("waterInfo"),
                "brewingRecipesWithWaterBypass" to feature("brewingRecipesWithWaterBypass"),
                "userDataReset" to feature("userDataReset"),
                "maintenanceAsWebview" to feature("maintenanceAsWebview").apply {
                    addProperty("url", shopUrl + "content/maintenance/${m.subType.lowercase()}/link")
                }
            )),
            "recipeSlots" to m.recipeSlots, "status" to m.status, "waterLevel" to m.waterLevel, "limeScale" to m.limeScale,
            "energySaveTimeOut" to m.energySaveTimeOut, "mac" to m.mac, "uuid" to null,
            "firmware" to obj("current" to m.firmwareVersion, "isLatest" to upToDate(m.firmwareVersion))
        )
    }

    /** A started update is installed once its time is up. */
    private fun finishUpdate(m: Machine) {
        val version = m.otaVersion ?: return
        if (System.currentTimeMillis() >= m.otaDoneAt) {
            m.firmwareVersion = version
            m.otaVersion = null
        }
    }

    /** Whether firmware [version] is the latest or after it, comparing the dotted numbers in turn (2.10.0 is after 2.4.0). */
    private fun upToDate(version: String): Boolean {
        val (mine, latest) = listOf(version, seed.firmware["version"].asString).map { v -> v.split('.').map { it.toIntOrNull() ?: 0 } }
        val diff = (0 until maxOf(mine.size, latest.size)).map { mine.getOrElse(it) { 0 } - latest.getOrElse(it) { 0 } }.firstOrNull { it != 0 }
        return diff == null || diff > 0
    }

    private fun checkUpdates(m: Machine): JsonObject {
        finishUpdate(m)
        val firmware = seed.firmware
        val latest = firmware["version"].asString
        val status = when {
            m.otaVersion != null -> "updating"
            upToDate(m.firmwareVersion) -> "updated"
            else -> "updateAvailable"
        }
        return obj(
            "status" to status, "allowOtaFromApp" to m.otaFromApp, "currentFirmwareVersion" to m.firmwareVersion,
            "ota" to obj("version" to latest, "comments" to firmware["comments"], "createdDate" to firmware["createdDate"],
                "localisationKeys" to obj("comments" to "firmware_${latest.replace('.', '_')}_comments"))
        )
    }

    // Brews, banners

    /** Brews newest first, those before the from date, pageSize of them; each with the recipe as the user sees it now. */
    private fun recent(c: Call, brews: List<Brew>): List<JsonObject> {
        val from = Dates.parse(c.request.param("from")) ?: Instant.MAX
        return brews.filter { it.date < from }.sortedByDescending { it.date }.take(c.int("pageSize", 20)).map { brew ->
            val id = brew.recipe["id"].asInt
            val recipe = recipes[id]?.let { view(it, c.user) } ?: personal(brew.recipe.deepCopy(), id, c.user, null)
            typed(recipe, Dates.millis(brew.date))
        }
    }

    private fun banners(kind: String) = seed.banners[kind].asJsonArray.map { it.asJsonObject }.map { obj("id" to it["id"], "image" to it["image"]) }

    private fun banner(id: Int) = listOf("hero", "sub").flatMap { seed.banners[it].asJsonArray.map { b -> b.asJsonObject } }
        .firstOrNull { it["id"].asInt == id } ?: throw ApiError(404, "NONE", "No banner $id")

    private fun roasterRef(r: Roaster) = obj("id" to r.id, "name" to r.body["name"], "logoUrl" to r.body["logoUrl"])
}

/** How far (in RGB) a scanned picture's mean colour may lie from an image's colour to match it. */
private const val SCAN_DISTANCE = 48.0
