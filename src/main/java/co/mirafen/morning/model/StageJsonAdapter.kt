/*
 * Converts Stage to and from a JSON object with the integer keys id, output and pressure. fromJson
 * records in a bit mask which keys were present. When all three appear, it calls Stage's
 * constructor directly. Otherwise it passes the mask to Stage's defaulting constructor, so the
 * absent fields fall back to 0. The constructor found by reflection is cached across calls.
 */
package co.mirafen.morning.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class StageJsonAdapter(moshi: Moshi) : JsonAdapter<Stage>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "output", "pressure")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    @Volatile
    private var constructorRef: Constructor<Stage>? = null

    override fun toString(): String {
        return buildString(27) {
            append("GeneratedJsonAdapter(").append("Stage").append(')')
        }
    }

  override fun fromJson(reader: JsonReader): Stage {
    // These initial 0 values are only placeholders for the reflective path, where a set mask bit
    // makes the constructor ignore the argument and use the default instead.
    var id: Int? = 0
    var output: Int? = 0
    var pressure: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for any key throws here rather than falling back to the
            // default 0.
            id = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("id", "id", reader)
            mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
            output = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("output", "output", reader)
            mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
            pressure = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("pressure", "pressure", reader)
            mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":3} clears only bit 0 and leaves 0xfffffffe, so the reflective constructor
    // runs and output and pressure become 0.
    if (mask0 == 0xfffffff8.toInt()) {
      return Stage(id!!, output!!, pressure!!)
    } else {
      var localConstructorRef = constructorRef
      if (localConstructorRef == null) {
        localConstructorRef = Stage::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      return localConstructorRef.newInstance(id, output, pressure, mask0, null)
    }
  }

    override fun toJson(writer: JsonWriter, value_: Stage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("output")
        intAdapter.toJson(writer, value_.output)
        writer.name("pressure")
        intAdapter.toJson(writer, value_.pressure)
        writer.endObject()
    }
}
