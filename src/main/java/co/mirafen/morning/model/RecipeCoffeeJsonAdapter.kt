/*
 * Converts RecipeCoffee objects to and from JSON objects with Moshi, handing each property to a
 * per-type adapter obtained from the Moshi instance at construction. Reading matches each key
 * against a fixed name table, stores the decoded value in a local and clears that key's bit in an
 * int mask. After the object ends, the mask decides whether the primary constructor is called
 * directly or whether Kotlin's default-argument constructor is called reflectively, so that absent
 * keys take their declared defaults. Writing emits all seventeen keys in table order, and the
 * reflective constructor is cached in a volatile field shared across calls.
 */
package co.mirafen.morning.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecipeCoffeeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeCoffee>() {
    /**
     * Position in this table is the contract for the whole class: selectName returns it, the when
     * branches switch on it, and the same number is the bit cleared in mask0, so a new property
     * needs the same index in all of these, in both constructor calls and in the
     * getDeclaredConstructor parameter list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "ownerType",
        "name", "isFavorite", "isModifiable", "isNew", "syncedToMachine", "temperature",
        "massOutput", "waterOutput", "pressureProfile", "bloomDuration", "capsule", "roaster",
        "user", "productStore")

    /**
     * One adapter instance serves every non-null Int property (id, temperature, massOutput,
     * waterOutput), and booleanAdapter below likewise serves all three required flags.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "id")
    private val typeAdapter: JsonAdapter<Recipe.Type> =
        moshi.adapter<Recipe.Type>(Recipe.Type::class.java, emptySet(), "type")
    private val ownerTypeAdapter: JsonAdapter<Recipe.OwnerType> =
        moshi.adapter<Recipe.OwnerType>(Recipe.OwnerType::class.java, emptySet(), "ownerType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "name")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "isFavorite")
    /**
     * Nullable properties request the boxed class through javaObjectType, and these adapters
     * return null for a JSON null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "syncedToMachine")
    private val nullablePressureProfileAdapter: JsonAdapter<PressureProfile?> =
        moshi.adapter<PressureProfile?>(PressureProfile::class.java, emptySet(), "pressureProfile")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "bloomDuration")
    private val nullableCapsuleAdapter: JsonAdapter<Capsule?> =
        moshi.adapter<Capsule?>(Capsule::class.java, emptySet(), "capsule")
    private val nullableRoasterAdapter: JsonAdapter<RecipeCoffee.Roaster?> =
        moshi.adapter<RecipeCoffee.Roaster?>(RecipeCoffee.Roaster::class.java, emptySet(), "roaster")
    private val nullableUserAdapter: JsonAdapter<RecipeCoffee.User?> =
        moshi.adapter<RecipeCoffee.User?>(RecipeCoffee.User::class.java, emptySet(), "user")
    private val nullableProductStoreAdapter: JsonAdapter<RecipeCoffee.ProductStore?> =
        moshi.adapter<RecipeCoffee.ProductStore?>(RecipeCoffee.ProductStore::class.java, emptySet(),
            "productStore")

    @Volatile
    private var constructorRef: Constructor<RecipeCoffee>? = null

    override fun fromJson(reader: JsonReader): RecipeCoffee {
        // Required primitive properties start at 0 or false, not null, because on the reflective
        // path they go to int and boolean constructor parameters, which cannot take null; when the
        // key was absent, the set mask bit makes the constructor use its default instead.
        var id: Int? = 0
        var type: Recipe.Type? = null
        var ownerType: Recipe.OwnerType? = null
        var name: String? = null
        var isFavorite: Boolean? = false
        var isModifiable: Boolean? = false
        var isNew: Boolean? = false
        var syncedToMachine: Boolean? = null
        var temperature: Int? = 0
        var massOutput: Int? = 0
        var waterOutput: Int? = 0
        var pressureProfile: PressureProfile? = null
        var bloomDuration: Int? = null
        var capsule: Capsule? = null
        var roaster: RecipeCoffee.Roaster? = null
        var user: RecipeCoffee.User? = null
        var productStore: RecipeCoffee.ProductStore? = null
        // Bit i stands for the option at index i, and all bits start set, meaning every property
        // still needs its default. Each branch that reads a key clears its bit, and only the low
        // 17 bits are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 for any other
            // key; a repeated key runs its branch again, so its last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is skipped together with its whole value, nested objects and
                    // arrays included, so extra fields do not fail the parse.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required property throws via Util.unexpectedNull instead
                    // of being stored, which is why the direct path below can apply !! and casts
                    // to these locals.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    // For index n the constant is the complement of 1 shl n: here -1 and
                    // 0xfffffffe leaves 0xfffffffe, and for name at index 3 it is 0xfffffff7.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    ownerType = ownerTypeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("ownerType", "ownerType", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    isFavorite = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isFavorite", "isFavorite", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    isModifiable = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isModifiable", "isModifiable", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    isNew = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNew",
                        "isNew", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // A null is accepted and stored here and the bit is still cleared, so an
                    // explicit null overrides the constructor default while an absent key keeps
                    // it.
                    syncedToMachine = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    temperature = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("temperature", "temperature", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    massOutput = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("massOutput", "massOutput", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    waterOutput = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("waterOutput", "waterOutput", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    pressureProfile = nullablePressureProfileAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    bloomDuration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    capsule = nullableCapsuleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    roaster = nullableRoasterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    user = nullableUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    productStore = nullableProductStoreAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
            }
        }
        reader.endObject()
        // Equality holds only when bits 0 to 16 are all cleared, meaning all 17 keys appeared. If
        // only bloomDuration (index 12) is missing, mask0 is 0xfffe1000 and the reflective path is
        // taken.
        return if (mask0 == 0xfffe0000.toInt()) {
            // All parameters present - invoke the constructor directly.
            @Suppress("UNCHECKED_CAST")
            RecipeCoffee(
                id!!,
                type as Recipe.Type,
                ownerType as Recipe.OwnerType,
                name as String,
                isFavorite!!,
                isModifiable!!,
                isNew!!,
                syncedToMachine,
                temperature!!,
                massOutput!!,
                waterOutput!!,
                pressureProfile,
                bloomDuration,
                capsule,
                roaster,
                user,
                productStore
            )
        } else {
            val localConstructorRef = this.constructorRef
            val constructor: Constructor<RecipeCoffee> = if (localConstructorRef == null) {
                // Parameter types must follow the primary constructor order exactly: primitive
                // classes for non-null Int and Boolean, object classes for the nullable ones, then
                // the int mask and the marker class. Any mismatch makes getDeclaredConstructor
                // throw NoSuchMethodException.
                @Suppress("DEPRECATION")
                val newConstructorRef: Constructor<RecipeCoffee> =
                 RecipeCoffee::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Recipe.Type::class.java, Recipe.OwnerType::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, PressureProfile::class.java,
                    Int::class.javaObjectType, Capsule::class.java, RecipeCoffee.Roaster::class.java,
                    RecipeCoffee.User::class.java, RecipeCoffee.ProductStore::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                // Two threads can both get here before either writes; each stores an equivalent
                // constructor, so the later write only replaces one that works the same.
                this.constructorRef = newConstructorRef
                newConstructorRef
            } else {
                localConstructorRef
            }
            // Call the constructor with mask and a null Default marker at the end.
            constructor.newInstance(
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
                pressureProfile,
                bloomDuration,
                capsule,
                roaster,
                user,
                productStore,
                mask0,
                /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecipeCoffee?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        // Keys go out in options order through the same adapters fromJson uses, so unless the
        // writer drops null values, reading the output back sees all 17 keys and takes the direct
        // constructor path.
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
        // For this and the other nullable properties, a null is written as JSON null or has its
        // name dropped, depending on the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value_.syncedToMachine)
        writer.name("temperature")
        intAdapter.toJson(writer, value_.temperature)
        writer.name("massOutput")
        intAdapter.toJson(writer, value_.massOutput)
        writer.name("waterOutput")
        intAdapter.toJson(writer, value_.waterOutput)
        writer.name("pressureProfile")
        nullablePressureProfileAdapter.toJson(writer, value_.pressureProfile)
        writer.name("bloomDuration")
        nullableIntAdapter.toJson(writer, value_.bloomDuration)
        writer.name("capsule")
        nullableCapsuleAdapter.toJson(writer, value_.capsule)
        writer.name("roaster")
        nullableRoasterAdapter.toJson(writer, value_.roaster)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value_.user)
        writer.name("productStore")
        nullableProductStoreAdapter.toJson(writer, value_.productStore)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 34 is the exact length built: 21 characters of prefix, 12 of class name and
        // 1 closing parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("RecipeCoffee").append(')')
        }
    }
}
