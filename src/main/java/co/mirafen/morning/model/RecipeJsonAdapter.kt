/*
 * Converts Recipe values to and from JSON objects with Moshi. The constructor fetches one Moshi
 * adapter per property type, and reading and writing share those adapters. fromJson accepts keys
 * in any order, ignores unknown ones, and records which keys were seen by clearing bits in an Int
 * mask. If every tracked key was present, it calls the Recipe constructor directly. Otherwise it
 * calls a defaults constructor, found once by reflection and cached, passing the mask so absent
 * properties get their defaults. toJson always writes all 26 keys in the same order as the read
 * options.
 */
package co.mirafen.morning.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecipeJsonAdapter(moshi: Moshi) : JsonAdapter<Recipe>() {
  /**
   * The position of each name in this list is the index that selectName returns, and fromJson's
   * when branches depend on those positions. Reordering, inserting or removing a name shifts every
   * later branch and its mask bit, and the constructor signature in the reflective lookup must
   * still match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "createdDate",
      "type", "ownerType", "name", "isFavorite", "isDefault", "isModifiable", "isNew",
      "syncedToMachine", "temperature", "massOutput", "waterOutput", "pressureProfile",
      "bloomDuration", "capsule", "roaster", "user", "productStore", "brewTime", "isRinseCycle",
      "isPreInfusion", "modifiedDate", "forSale", "assignedToMachineMemory", "userId")

  /**
   * Adapters are shared by every property of the same type. The last argument is only the property
   * name Moshi uses in messages, so intAdapter also reads temperature, massOutput, waterOutput and
   * brewTime.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdDate")

  private val typeAdapter: JsonAdapter<Recipe.Type> = moshi.adapter(Recipe.Type::class.java,
      emptySet(), "type")

  private val ownerTypeAdapter: JsonAdapter<Recipe.OwnerType> =
      moshi.adapter(Recipe.OwnerType::class.java, emptySet(), "ownerType")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isFavorite")

  /**
   * javaObjectType asks for the boxed Boolean adapter, so a JSON null is returned as null instead
   * of failing as it would through booleanAdapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "syncedToMachine")

  private val nullablePressureProfileAdapter: JsonAdapter<PressureProfile?> =
      moshi.adapter(PressureProfile::class.java, emptySet(), "pressureProfile")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "bloomDuration")

  private val nullableCapsuleAdapter: JsonAdapter<Capsule?> = moshi.adapter(Capsule::class.java,
      emptySet(), "capsule")

  private val nullableRoasterAdapter: JsonAdapter<RecipeCoffee.Roaster?> =
      moshi.adapter(RecipeCoffee.Roaster::class.java, emptySet(), "roaster")

  private val nullableUserAdapter: JsonAdapter<RecipeCoffee.User?> =
      moshi.adapter(RecipeCoffee.User::class.java, emptySet(), "user")

  private val nullableProductStoreAdapter: JsonAdapter<RecipeCoffee.ProductStore?> =
      moshi.adapter(RecipeCoffee.ProductStore::class.java, emptySet(), "productStore")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "modifiedDate")

  /**
   * Holds the defaults constructor after the first lookup. Because the field is volatile, a stored
   * value is seen by other threads; concurrent first calls may each do the lookup before one store
   * lands.
   */
  @Volatile
  private var constructorRef: Constructor<Recipe>? = null

  /**
   * The capacity of 28 equals the length of the appended text, so the builder never has to grow.
   */
  override fun toString(): String {
    val builder = StringBuilder(28)
    builder.append("GeneratedJsonAdapter(").append("Recipe").append(')')
    return builder.toString()
  }

  /**
   * Each property starts at a placeholder value and is overwritten as its key is read. For absent
   * keys, the placeholder is only used as a filler argument, with its mask bit left set.
   */
  override fun fromJson(reader: JsonReader): Recipe {
    var id = 0
    var createdDate: String? = null
    var type: Recipe.Type? = null
    var ownerType: Recipe.OwnerType? = null
    var name: String? = null
    var isFavorite = false
    var isDefault = false
    var isModifiable = false
    var isNew = false
    var syncedToMachine: Boolean? = null
    // These start at 0 and are only ever assigned non-null values, so the !! and ?: 0 uses below
    // can neither throw nor substitute.
    var temperature: Int? = 0
    var massOutput: Int? = 0
    var waterOutput: Int? = 0
    var pressureProfile: PressureProfile? = null
    var bloomDuration: Int? = null
    var capsule: Capsule? = null
    var roaster: RecipeCoffee.Roaster? = null
    var user: RecipeCoffee.User? = null
    var productStore: RecipeCoffee.ProductStore? = null
    var brewTime = 0
    var isRinseCycle = false
    var isPreInfusion = false
    var modifiedDate: String? = null
    var forSale = false
    var assignedToMachineMemory = false
    var userId: String? = null
    // All 32 bits start set, and reading the key at option index i clears bit i. A set bit passed
    // to the defaults constructor means the property was absent.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not in the list.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null property stops parsing with a JsonDataException naming both
          // the property and the JSON key.
          id = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
          // 0xfffffffe has only bit 0 clear, so the AND clears just id's bit. Each later branch
          // clears the bit matching its own index in the same way.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          createdDate = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("createdDate", "createdDate", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          type = typeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          ownerType = ownerTypeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("ownerType", "ownerType", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isFavorite = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isFavorite", "isFavorite", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          isDefault = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isDefault", "isDefault", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          isModifiable = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isModifiable", "isModifiable", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          isNew = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isNew", "isNew", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // A null value is accepted here, and the key still counts as present, so its bit is
          // cleared.
          syncedToMachine = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          temperature = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("temperature", "temperature", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          massOutput = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("massOutput", "massOutput", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          waterOutput = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("waterOutput", "waterOutput", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          // Indexes 13 to 17 never touch the mask, so their bits stay set whether or not the key
          // appears. The expected mask below accounts for this.
          pressureProfile = nullablePressureProfileAdapter.fromJson(reader)
        }
        14 -> {
          bloomDuration = nullableIntAdapter.fromJson(reader)
        }
        15 -> {
          capsule = nullableCapsuleAdapter.fromJson(reader)
        }
        16 -> {
          roaster = nullableRoasterAdapter.fromJson(reader)
        }
        17 -> {
          user = nullableUserAdapter.fromJson(reader)
        }
        18 -> {
          productStore = nullableProductStoreAdapter.fromJson(reader)
          // Index 18 clears bit 18. Bits 13 to 17 are skipped because the five keys before it
          // leave the mask alone.
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          brewTime = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("brewTime", "brewTime", reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          isRinseCycle = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isRinseCycle", "isRinseCycle", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          isPreInfusion = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isPreInfusion", "isPreInfusion", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          modifiedDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          forSale = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("forSale", "forSale", reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          assignedToMachineMemory = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("assignedToMachineMemory",
                  "assignedToMachineMemory", reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          userId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader positioned on the next name, including
          // when the unknown value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfc03e000 has only bits 13–17 and 26–31 set. The direct path is therefore taken exactly
    // when every key at indexes 0–12 and 18–25 was read. For example, if only userId is missing,
    // bit 25 stays set and mask0 is 0xfe03e000, which sends parsing to the reflective branch.
    return if (mask0 == 0xfc03e000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Recipe(
          id = id,
          createdDate = createdDate as String,
          type = type as Recipe.Type,
          ownerType = ownerType as Recipe.OwnerType,
          name = name as String,
          isFavorite = isFavorite,
          isDefault = isDefault,
          isModifiable = isModifiable,
          isNew = isNew,
          syncedToMachine = syncedToMachine,
          temperature = temperature!!,
          massOutput = massOutput!!,
          waterOutput = waterOutput!!,
          pressureProfile = pressureProfile,
          bloomDuration = bloomDuration,
          capsule = capsule,
          roaster = roaster,
          user = user,
          productStore = productStore,
          brewTime = brewTime,
          isRinseCycle = isRinseCycle,
          isPreInfusion = isPreInfusion,
          modifiedDate = modifiedDate,
          forSale = forSale,
          assignedToMachineMemory = assignedToMachineMemory,
          userId = userId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (which has mask arguments / a
      // DefaultConstructorMarker parameter), defaulting any absent primitive parameters.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: Recipe::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          String::class.java,
          Recipe.Type::class.java,
          Recipe.OwnerType::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          PressureProfile::class.java,
          Int::class.javaObjectType,
          Capsule::class.java,
          RecipeCoffee.Roaster::class.java,
          RecipeCoffee.User::class.java,
          RecipeCoffee.ProductStore::class.java,
          Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask, then null for the
      // DefaultConstructorMarker slot. With userId absent, the constructor sees bit 25 set and
      // uses its default in place of the null passed here.
      localConstructor.newInstance(
          id,
          createdDate,
          type,
          ownerType,
          name,
          isFavorite,
          isDefault,
          isModifiable,
          isNew,
          syncedToMachine,
          temperature ?: 0,
          massOutput ?: 0,
          waterOutput ?: 0,
          pressureProfile,
          bloomDuration,
          capsule,
          roaster,
          user,
          productStore,
          brewTime,
          isRinseCycle,
          isPreInfusion,
          modifiedDate,
          forSale,
          assignedToMachineMemory,
          userId,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property, including nullable ones, through the same adapters fromJson uses, so
   * the key names and value encodings match what the reader accepts.
   */
  override fun toJson(writer: JsonWriter, value_: Recipe?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the options order, and there is no mask or presence check, so all 26
    // names are emitted on every call.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("createdDate")
    stringAdapter.toJson(writer, value_.createdDate)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("ownerType")
    ownerTypeAdapter.toJson(writer, value_.ownerType)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("isFavorite")
    booleanAdapter.toJson(writer, value_.isFavorite)
    writer.name("isDefault")
    booleanAdapter.toJson(writer, value_.isDefault)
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
    writer.name("brewTime")
    intAdapter.toJson(writer, value_.brewTime)
    writer.name("isRinseCycle")
    booleanAdapter.toJson(writer, value_.isRinseCycle)
    writer.name("isPreInfusion")
    booleanAdapter.toJson(writer, value_.isPreInfusion)
    writer.name("modifiedDate")
    nullableStringAdapter.toJson(writer, value_.modifiedDate)
    writer.name("forSale")
    booleanAdapter.toJson(writer, value_.forSale)
    writer.name("assignedToMachineMemory")
    booleanAdapter.toJson(writer, value_.assignedToMachineMemory)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
