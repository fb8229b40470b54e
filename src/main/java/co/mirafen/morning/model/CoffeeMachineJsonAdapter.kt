/*
 * Converts CoffeeMachine to and from JSON with Moshi, using hand-written reading and writing code.
 * fromJson walks the object's keys and matches each one against options by index. It decodes each
 * value through a delegate adapter built once in the constructor and clears one bit of a presence
 * mask for every key it finds. When every key was seen, it calls the primary constructor directly;
 * otherwise it calls the Kotlin defaults constructor by reflection, passing the mask so that
 * absent properties take their declared defaults. toJson writes all nineteen keys in a fixed
 * order.
 */
package co.mirafen.morning.model

import co.mirafen.morning.model.CoffeeMachine.MachineType
import co.mirafen.morning.model.CoffeeMachine.Status
import co.mirafen.morning.model.CoffeeMachine.WaterLevel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoffeeMachineJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoffeeMachine>() {

    @Volatile
    private var constructorRef: Constructor<CoffeeMachine>? = null

    /**
     * The position of each name here is the index that selectName returns in fromJson and also the
     * bit cleared in mask0, so reordering or inserting entries means changing the case numbers and
     * mask constants to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "model",
        "firmwareVersion",
        "active",
        "online",
        "type",
        "subType",
        "icon",
        "photo",
        "configurations",
        "recipeSlots",
        "status",
        "waterLevel",
        "limeScale",
        "energySaveTimeOut",
        "mac",
        "uuid",
        "firmware"
    )

    /**
     * One adapter serves all eight string properties, since each of them accepts null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Shared by active and online, whose target properties cannot hold null, so a JSON null is
     * rejected in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(),
        "active"
    )

    private val machineTypeAdapter: JsonAdapter<CoffeeMachine.MachineType> = moshi.adapter<CoffeeMachine.MachineType>(
        MachineType::class.java,
        emptySet(),
        "type"
    )

    private val machineSubtypeAdapter: JsonAdapter<MachineSubtype> = moshi.adapter(
        MachineSubtype::class.java,
        emptySet(),
        "subType"
    )

    private val nullableConfigurationsAdapter: JsonAdapter<Configurations?> = moshi.adapter(
        Configurations::class.java,
        emptySet(),
        "configurations"
    )

    /**
     * Shared by recipeSlots and limeScale; this adapter uses the primitive int type, so null is
     * handled as an error by the callers.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "recipeSlots"
    )

    private val statusAdapter: JsonAdapter<Status> = moshi.adapter(
        Status::class.java,
        emptySet(),
        "status"
    )

    private val waterLevelAdapter: JsonAdapter<WaterLevel> = moshi.adapter(
        WaterLevel::class.java,
        emptySet(),
        "waterLevel"
    )

    /**
     * javaObjectType gives the boxed Integer, so energySaveTimeOut can be read and written as
     * null, unlike the values that go through intAdapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "energySaveTimeOut"
    )

    private val nullableFirmwareAdapter: JsonAdapter<Firmware?> = moshi.adapter(
        Firmware::class.java,
        emptySet(),
        "firmware"
    )

    override fun toString(): String = "GeneratedJsonAdapter(CoffeeMachine)"

    override fun fromJson(reader: JsonReader): CoffeeMachine {
        var id: String? = null
        var name: String? = null
        var model: String? = null
        var firmwareVersion: String? = null
        // Boolean and Int locals start at false or 0 rather than null because the reflective call
        // below passes them into primitive parameters, where null would be rejected; the
        // constructor ignores these placeholders for properties whose mask bit is still set.
        var active: Boolean? = false
        var online: Boolean? = false
        var type: MachineType? = null
        var subType: MachineSubtype? = null
        var icon: String? = null
        var photo: String? = null
        var configurations: Configurations? = null
        var recipeSlots: Int? = 0
        var status: Status? = null
        var waterLevel: WaterLevel? = null
        var waterLimeScale: Int? = 0
        var energySaveTimeOut: Int? = null
        var mac: String? = null
        var uuid: String? = null
        var firmware: Firmware? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key; a repeated
            // key overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    model = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    firmwareVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // A JSON null for a non-null property fails here with the error built by
                    // Util.unexpectedNull rather than being stored.
                    active = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("active", "active", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    online = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("online", "online", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    type = machineTypeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    subType = machineSubtypeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("subType", "subType", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    photo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    configurations = nullableConfigurationsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    recipeSlots = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("recipeSlots", "recipeSlots", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    status = statusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    waterLevel = waterLevelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("waterLevel", "waterLevel", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    // The error names both the Kotlin property waterLimeScale and the JSON key
                    // limeScale, because the two differ.
                    waterLimeScale = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("waterLimeScale", "limeScale", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    energySaveTimeOut = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    mac = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    firmware = nullableFirmwareAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discarding the value as well as the name keeps the reader aligned on the
                    // next key, so extra fields in the payload are ignored instead of failing.
                    reader.skipValue()
                }
            }
        }
        // A missing property leaves its bit set; when all nineteen are present, mask0 is -1 with
        // bits 0 through 18 cleared, which is 0xfff80000.
        reader.endObject()

        // For example, a payload without "icon" leaves bit 8 set, which gives 0xfff80100, and
        // falls through to the defaults constructor.
        if (mask0 == 0xfff80000.toInt()) {
            // All properties were present, so the primary constructor can be used.
            return CoffeeMachine(
                id = id,
                name = name,
                model = model,
                firmwareVersion = firmwareVersion,
                active = active!!,
                online = online!!,
                type = type!!,
                subType = subType!!,
                icon = icon,
                photo = photo,
                configurations = configurations,
                recipeSlots = recipeSlots!!,
                status = status!!,
                waterLevel = waterLevel!!,
                waterLimeScale = waterLimeScale!!,
                energySaveTimeOut = energySaveTimeOut,
                mac = mac,
                uuid = uuid,
                firmware = firmware
            )
        }

        // Some properties are missing; the synthetic defaults constructor fills them in.
        val localConstructor: Constructor<CoffeeMachine> = this.constructorRef
            ?: CoffeeMachine::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                MachineType::class.java,
                MachineSubtype::class.java,
                String::class.java,
                String::class.java,
                Configurations::class.java,
                Int::class.javaPrimitiveType,
                Status::class.java,
                WaterLevel::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Firmware::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the synthetic constructor which arguments to replace with defaults, and
        // the trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot; argument order must match
        // the parameter types listed in the lookup.
        return localConstructor.newInstance(
            id,
            name,
            model,
            firmwareVersion,
            active,
            online,
            type,
            subType,
            icon,
            photo,
            configurations,
            recipeSlots,
            status,
            waterLevel,
            waterLimeScale,
            energySaveTimeOut,
            mac,
            uuid,
            firmware,
            mask0,
            null
        )
    }

    /**
     * Every key is written, even when its value is null; whether null values appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CoffeeMachine?) {
        // Only a non-null machine can be written; callers that may hold null must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("model")
        nullableStringAdapter.toJson(writer, value.model)
        writer.name("firmwareVersion")
        nullableStringAdapter.toJson(writer, value.firmwareVersion)
        writer.name("active")
        booleanAdapter.toJson(writer, value.active)
        writer.name("online")
        booleanAdapter.toJson(writer, value.online)
        writer.name("type")
        machineTypeAdapter.toJson(writer, value.type)
        writer.name("subType")
        machineSubtypeAdapter.toJson(writer, value.subType)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("photo")
        nullableStringAdapter.toJson(writer, value.photo)
        writer.name("configurations")
        nullableConfigurationsAdapter.toJson(writer, value.configurations)
        writer.name("recipeSlots")
        intAdapter.toJson(writer, value.recipeSlots)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("waterLevel")
        waterLevelAdapter.toJson(writer, value.waterLevel)
        // The property waterLimeScale is written under the key limeScale, matching the key read at
        // index 14 in fromJson.
        writer.name("limeScale")
        intAdapter.toJson(writer, value.waterLimeScale)
        writer.name("energySaveTimeOut")
        nullableIntAdapter.toJson(writer, value.energySaveTimeOut)
        writer.name("mac")
        nullableStringAdapter.toJson(writer, value.mac)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("firmware")
        nullableFirmwareAdapter.toJson(writer, value.firmware)

        writer.endObject()
    }
}
