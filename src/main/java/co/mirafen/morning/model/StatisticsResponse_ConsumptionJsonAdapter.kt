/*
 * Converts a JSON object with integer keys daily, weekly and monthly into
 * StatisticsResponse.Consumption and back, using Moshi's streaming reader and writer. Reading
 * matches each name against a fixed option table and collects the values into nullable locals. The
 * object is built only when all three values are present. Writing always emits the three keys in
 * the same fixed order.
 */
package co.mirafen.morning.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatisticsResponse_ConsumptionJsonAdapter(moshi: Moshi) :
  JsonAdapter<StatisticsResponse.Consumption>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches below
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("daily", "weekly", "monthly")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "daily")

  override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(").append("StatisticsResponse.Consumption").append(')') }

  override fun fromJson(reader: JsonReader): StatisticsResponse.Consumption {
    var daily: Int? = null
    var weekly: Int? = null
    var monthly: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null fails here; if a key repeats, its last value
        // wins.
        0 -> daily = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("daily", "daily",
            reader)
        1 -> weekly = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weekly", "weekly",
            reader)
        2 -> monthly = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("monthly", "monthly",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped, so {"daily":1,"yearly":9} ignores yearly and keeps reading.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are checked in the order daily, weekly, monthly, so the first missing one is the
    // one reported.
    return StatisticsResponse.Consumption(
        daily = daily ?: throw Util.missingProperty("daily", "daily", reader),
        weekly = weekly ?: throw Util.missingProperty("weekly", "weekly", reader),
        monthly = monthly ?: throw Util.missingProperty("monthly", "monthly", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StatisticsResponse.Consumption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("daily")
    intAdapter.toJson(writer, value_.daily)
    writer.name("weekly")
    intAdapter.toJson(writer, value_.weekly)
    writer.name("monthly")
    intAdapter.toJson(writer, value_.monthly)
    writer.endObject()
  }
}
