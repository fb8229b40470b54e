/*
 * Maps CoffeeRecipe to and from a JSON object through per-type Moshi delegate adapters, which the
 * constructor builds once. fromJson matches each key against a fixed options table and stores its
 * value in a local. After the object closes, it checks the required fields and builds the recipe.
 * toJson writes the seven JSON fields in a fixed order, and neither direction reads or writes the
 * id.
 */
package co.mirafen.morning.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoffeeRecipeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoffeeRecipe>() {
    @Volatile
    private var constructorRef: Constructor<CoffeeRecipe>? = null

    /**
     * selectName returns the position of a key in this list, so every branch index in fromJson
     * depends on this order. Inserting or reordering a key shifts all the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "massOutput",
        "temperature",
        "waterOutput",
        "pressureProfile",
        "bloomDuration",
        "capsule",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * The adapter is shared by massOutput, temperature and waterOutput, although only the first is
     * named here.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "massOutput",
    )

    private val pressureProfileAdapter: JsonAdapter<CoffeeRecipe.PressureProfile> =
        moshi.adapter(
            CoffeeRecipe.PressureProfile::class.java,
            emptySet(),
            "pressureProfile",
        )

    /**
     * This uses the boxed Integer type rather than the primitive, so a JSON null for bloomDuration
     * can come back as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "bloomDuration",
    )

    private val capsuleAdapter: JsonAdapter<CoffeeRecipe.Capsule?> =
        moshi.adapter(
            CoffeeRecipe.Capsule::class.java,
            emptySet(),
            "capsule",
        )

    /**
     * The capacity of 34 exactly fits GeneratedJsonAdapter( (21 chars), CoffeeRecipe (12) and the
     * closing parenthesis (1).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CoffeeRecipe").append(')')
    }

    /**
     * The reader must sit at the start of an object. If a key appears twice, its last value wins,
     * because each branch simply overwrites its local.
     */
    override fun fromJson(reader: JsonReader): CoffeeRecipe {
        var name: String? = null
        var massOutput: Int? = null
        var temperature: Int? = null
        var waterOutput: Int? = null
        var pressureProfile: CoffeeRecipe.PressureProfile? = null
        var bloomDuration: Int? = null
        var capsule: CoffeeRecipe.Capsule? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull. An absent key fails later
                // with missingProperty.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> massOutput = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("massOutput", "massOutput", reader)
                2 -> temperature = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("temperature", "temperature", reader)
                3 -> waterOutput = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("waterOutput", "waterOutput", reader)
                4 -> pressureProfile = pressureProfileAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pressureProfile", "pressureProfile", reader)
                // For bloomDuration and capsule, a null value and an absent key both end up as
                // null.
                5 -> bloomDuration = nullableIntAdapter.fromJson(reader)
                6 -> capsule = capsuleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed so the caller's reader continues after this object.
        reader.endObject()
        // For example, {"name":"A","massOutput":36,"temperature":93,"pressureProfile":{...}} has
        // no waterOutput, so it fails here on waterOutput.
        return CoffeeRecipe(
            id = null,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            massOutput = massOutput ?: throw Util.missingProperty("massOutput", "massOutput", reader),
            temperature = temperature ?: throw Util.missingProperty("temperature", "temperature", reader),
            waterOutput = waterOutput ?: throw Util.missingProperty("waterOutput", "waterOutput", reader),
            pressureProfile = pressureProfile ?: throw Util.missingProperty("pressureProfile", "pressureProfile", reader),
            bloomDuration = bloomDuration,
            capsule = capsule,
        )
    }

    override fun toJson(writer: JsonWriter, value: CoffeeRecipe?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("massOutput")
        intAdapter.toJson(writer, value.massOutput)
        writer.name("temperature")
        intAdapter.toJson(writer, value.temperature)
        writer.name("waterOutput")
        intAdapter.toJson(writer, value.waterOutput)
        writer.name("pressureProfile")
        pressureProfileAdapter.toJson(writer, value.pressureProfile)
        writer.name("bloomDuration")
        // Whether a null value here appears as an explicit null or drops the key depends on the
        // writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.bloomDuration)
        writer.name("capsule")
        capsuleAdapter.toJson(writer, value.capsule)
        writer.endObject()
    }
}
