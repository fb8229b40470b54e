/*
 * Converts StatisticsResponse to and from a JSON object whose single key, consumptions, holds the
 * Consumption object. That nested value is handed to the Consumption adapter obtained from Moshi.
 * Because the property has no default, fromJson needs no mask or reflective constructor.
 */
package co.mirafen.morning.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class StatisticsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StatisticsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("consumptions")

    private val consumptionAdapter: JsonAdapter<StatisticsResponse.Consumption> = moshi.adapter(
        StatisticsResponse.Consumption::class.java, emptySet(), "consumption")

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("StatisticsResponse").append(')')
        }
    }

  override fun fromJson(reader: JsonReader): StatisticsResponse {
    var consumption: StatisticsResponse.Consumption? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value fails here with unexpectedNull, while a missing key is only caught after
        // the loop by missingProperty; unknown keys are skipped.
        0 -> consumption = consumptionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("consumption", "consumptions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StatisticsResponse(
        consumption = consumption ?: throw Util.missingProperty("consumption", "consumptions",
            reader)
    )
  }

    override fun toJson(writer: JsonWriter, value_: StatisticsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes the JSON name consumptions, not the Kotlin property name consumption.
        writer.name("consumptions")
        consumptionAdapter.toJson(writer, value_.consumption)
        writer.endObject()
    }
}
