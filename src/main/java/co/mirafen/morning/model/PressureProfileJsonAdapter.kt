/*
 * Converts PressureProfile to and from JSON with Moshi, passing each field to a per-type adapter
 * fetched once from the Moshi instance. Reading records in a bitmask which of the four keys
 * appeared. It then calls either the primary constructor or the defaults constructor through
 * reflection, caching that constructor after the first lookup. Writing emits all four keys in a
 * fixed order.
 */
package co.mirafen.morning.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PressureProfileJsonAdapter(moshi: Moshi) : JsonAdapter<PressureProfile>() {
  /**
   * selectName returns the index of the matched name in this list, so the order here fixes the
   * case numbers 0 to 3 below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "active",
      "stageDtos")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "active")

  private val listOfStageAdapter: JsonAdapter<List<Stage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Stage::class.java), emptySet(),
      "stageDtos")

  @Volatile
  private var constructorRef: Constructor<PressureProfile>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PressureProfile").append(')') }

  public override fun fromJson(reader: JsonReader): PressureProfile {
    var id: Int? = 0
    var name: String? = null
    var active: Boolean? = false
    var stageDtos: List<Stage>? = null
    // All bits start set and each key read clears its own bit (id 1, name 2, active 4, stageDtos
    // 8), so any bit still set marks a field left to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are skipped rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws for id, active and stageDtos, and only name accepts null;
          // a repeated key overwrites the earlier value.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          stageDtos = listOfStageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stageDtos",
              "stageDtos", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are provided, invoke the constructor directly
      PressureProfile(
          id = id!!,
          name = name,
          active = active!!,
          stageDtos = stageDtos!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PressureProfile> =
          this.constructorRef ?: PressureProfile::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Two threads racing here may each look the constructor up, but both store the same
          // constructor.
          this.constructorRef = it }
      // For input with only id and name, mask0 ends as 0xfffffffc; bits 4 and 8 tell the
      // constructor to use false and an empty list, and it ignores the null stageDtos passed in.
      localConstructor.newInstance(
          id,
          name,
          active,
          stageDtos,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PressureProfile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    // A null name is passed to the writer as a null value, and whether the key then appears
    // depends on the writer's null-serialization setting.
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("active")
    booleanAdapter.toJson(writer, value_.active)
    writer.name("stageDtos")
    listOfStageAdapter.toJson(writer, value_.stageDtos)
    writer.endObject()
  }
}
