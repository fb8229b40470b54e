/*
 * Converts RecipeDripBag to and from JSON objects with Moshi, handing each property to a per-type
 * adapter built once in the constructor. Reading matches each name against one prebuilt options
 * table and records in a bit mask which of the thirteen properties appeared. When all thirteen are
 * present the primary constructor is called directly. Otherwise a reflected default-arguments
 * constructor is looked up once, cached, and given the mask so that absent properties take their
 * Kotlin defaults. Writing emits all thirteen names in a fixed order.
 */
package co.mirafen.morning.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException
import java.lang.reflect.Constructor

class RecipeDripBagJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeDripBag>() {
    /**
     * Index order here must match the when branches in fromJson: selectName returns 0 for "id"
     * through 12 for "isPreInfusion", and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "ownerType", "name", "isFavorite", "isModifiable", "isNew", "syncedToMachine", "temperature", "massOutput", "waterOutput", "brewTime", "isPreInfusion")
    /**
     * Each adapter is shared by every property of its type; this Int adapter also reads and writes
     * temperature, massOutput, waterOutput and brewTime.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val typeAdapter: JsonAdapter<Recipe.Type> = moshi.adapter(Recipe.Type::class.java, emptySet(), "type")
    private val ownerTypeAdapter: JsonAdapter<Recipe.OwnerType> = moshi.adapter(Recipe.OwnerType::class.java, emptySet(), "ownerType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isFavorite")
    /**
     * syncedToMachine is the only property read through a nullable adapter, so a JSON null is
     * stored as null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "syncedToMachine")

    @Volatile
    private var constructorRef: Constructor<RecipeDripBag>? = null

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("RecipeDripBag").append(')') }
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RecipeDripBag {
        // Placeholders reach the object only on the fast path, where every one was overwritten, or
        // as slots the default-arguments constructor ignores because their mask bit is set.
        var id = 0
        var type: Recipe.Type? = null
        var ownerType: Recipe.OwnerType? = null
        var name: String? = null
        var isFavorite = false
        var isModifiable = false
        var isNew = false
        var syncedToMachine: Boolean? = null
        var temperature = 0
        var massOutput = 0
        var waterOutput = 0
        var brewTime = 0
        var isPreInfusion = false
        // Each property read clears its bit; the remaining set bits mark properties that take their defaults
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name is read again and overwrites the earlier value; clearing a bit that
            // is already clear changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any non-nullable property throws through unexpectedNull,
                    // which reports the property and the reader's path.
                    id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    ownerType = (ownerTypeAdapter.fromJson(reader) ?: throw unexpectedNull("ownerType", "ownerType", reader))
                    mask = mask and 4.inv()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    isFavorite = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isFavorite", "isFavorite", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    isModifiable = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isModifiable", "isModifiable", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    isNew = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isNew", "isNew", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    syncedToMachine = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    temperature = intAdapter.fromJson(reader) ?: throw unexpectedNull("temperature", "temperature", reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    massOutput = intAdapter.fromJson(reader) ?: throw unexpectedNull("massOutput", "massOutput", reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    waterOutput = intAdapter.fromJson(reader) ?: throw unexpectedNull("waterOutput", "waterOutput", reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    brewTime = intAdapter.fromJson(reader) ?: throw unexpectedNull("brewTime", "brewTime", reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    isPreInfusion = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isPreInfusion", "isPreInfusion", reader)
                    mask = mask and 4096.inv()
                }
                -1 -> {
                    // Unknown names are consumed together with their values so the loop stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8192 is -1 with the low thirteen bits cleared, so every property was read. Example: if
        // only temperature is absent, bit 256 stays set, mask is -7936, and the defaults path
        // runs.
        return if (mask == -8192) {
            // These casts succeed because reaching this branch means type, ownerType and name were
            // each read, and a null would already have thrown.
            RecipeDripBag(id, type as Recipe.Type, ownerType as Recipe.OwnerType, name as String, isFavorite, isModifiable, isNew, syncedToMachine, temperature, massOutput, waterOutput, brewTime, isPreInfusion)
        } else {
            // The parameter types match the synthetic constructor Kotlin emits for default
            // arguments: the thirteen properties, then the Int mask, then the marker type.
            val constructorRef = constructorRef ?: RecipeDripBag::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Recipe.Type::class.java, Recipe.OwnerType::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set mask bits tell the constructor which parameters to replace with defaults; the
            // final null fills the marker slot.
            val instance: RecipeDripBag = constructorRef.newInstance(
                    id,
                    type,
                    ownerType,
                    name,
                    isFavorite,
                    isModifiable,
                    isNew,
                    syncedToMachine,
                    temperature,
                    massOutput,
                    waterOutput,
                    brewTime,
                    isPreInfusion,
                    mask,
                    null)
            instance
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: RecipeDripBag?) {
        // Callers that need a null written as JSON null must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names follow the options table order, and properties equal to their defaults are still
        // written.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("ownerType")
        ownerTypeAdapter.toJson(writer, value_.ownerType)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("isFavorite")
        booleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("isModifiable")
        booleanAdapter.toJson(writer, value_.isModifiable)
        writer.name("isNew")
        booleanAdapter.toJson(writer, value_.isNew)
        writer.name("syncedToMachine")
        nullableBooleanAdapter.toJson(writer, value_.syncedToMachine)
        writer.name("temperature")
        intAdapter.toJson(writer, value_.temperature)
        writer.name("massOutput")
        intAdapter.toJson(writer, value_.massOutput)
        writer.name("waterOutput")
        intAdapter.toJson(writer, value_.waterOutput)
        writer.name("brewTime")
        intAdapter.toJson(writer, value_.brewTime)
        writer.name("isPreInfusion")
        booleanAdapter.toJson(writer, value_.isPreInfusion)
        writer.endObject()
    }
}
