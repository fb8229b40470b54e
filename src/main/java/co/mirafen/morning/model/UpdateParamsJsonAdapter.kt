/*
 * Reads and writes UpdateParams as a JSON object with the keys action, otaVersion and machineType.
 * Both strings share one String adapter, while machineType goes through whatever adapter Moshi
 * supplies for CoffeeMachine.MachineType. Each read needs all three keys with non-null values, and
 * unknown keys are skipped.
 */
package co.mirafen.morning.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateParamsJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateParams>() {
  /**
   * The order here fixes the indices 0, 1 and 2 that fromJson matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "otaVersion", "machineType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  private val machineTypeAdapter: JsonAdapter<CoffeeMachine.MachineType> =
      moshi.adapter(CoffeeMachine.MachineType::class.java, emptySet(), "machineType")

  override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("UpdateParams").append(')') }

  override fun fromJson(reader: JsonReader): UpdateParams {
    var action: String? = null
    var otaVersion: String? = null
    var machineType: CoffeeMachine.MachineType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
            reader)
        1 -> otaVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otaVersion",
            "otaVersion", reader)
        // A null result from the machine type adapter throws rather than being stored.
        2 -> machineType = machineTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("machineType", "machineType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which throws missingProperty; for example,
    // a body without otaVersion fails even if action and machineType are valid.
    return UpdateParams(
        action = action ?: throw Util.missingProperty("action", "action", reader),
        otaVersion = otaVersion ?: throw Util.missingProperty("otaVersion", "otaVersion", reader),
        machineType = machineType ?: throw Util.missingProperty("machineType", "machineType",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in the order action, otaVersion, machineType, whatever order they
    // had when read.
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("otaVersion")
    stringAdapter.toJson(writer, value_.otaVersion)
    writer.name("machineType")
    machineTypeAdapter.toJson(writer, value_.machineType)
    writer.endObject()
  }
}
