/*
 * Converts MarkReadParams to and from a JSON object with the keys "read" and "ids". fromJson
 * matches names against the options table and skips unknown keys. It also records in a bitmask
 * which fields arrived. toJson writes both keys every time.
 */
package co.mirafen.morning.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MarkReadParamsJsonAdapter(
	moshi: Moshi
) : JsonAdapter<MarkReadParams>() {
	/**
	 * The index order here sets the 0 and 1 cases in fromJson's when.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("read",
			"ids")

	private val booleanAdapter: JsonAdapter<Boolean> =
			moshi.adapter(Boolean::class.java, emptySet(), "read")

	private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
			Int::class.javaObjectType), emptySet(), "ids")

	@Volatile
	private var constructorRef: Constructor<MarkReadParams>? = null

	override fun toString(): String = buildString(36) {
		append("GeneratedJsonAdapter(").append("MarkReadParams").append(')')
	}

	override fun fromJson(reader: JsonReader): MarkReadParams {
		var read: Boolean? = false

		var ids: List<Int>? = null
		// Every bit starts set, and a set bit means that parameter is missing. Bit 0 is read and
		// bit 1 is ids.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					read = booleanAdapter.fromJson(reader)
					if (read == null) {
						throw Util.unexpectedNull("read", "read", reader)
					}
					// Clears bit 0 to record that read came from the JSON.
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					ids = listOfIntAdapter.fromJson(reader)
					if (ids == null) {
						throw Util.unexpectedNull("ids", "ids", reader)
					}
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Only the mask with both bits cleared equals this value, which is -1 with bits 0 and 1
		// removed.
		if (mask0 == 0xfffffffc.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			return MarkReadParams(
					read = read as Boolean,
					ids = ids as List<Int>
			)
		}
		// Reflectively invoke the synthetic defaults constructor
		@Suppress("UNCHECKED_CAST")
		val localConstructor = this.constructorRef ?: MarkReadParams::class.java.getDeclaredConstructor(
				Boolean::class.javaPrimitiveType,
				List::class.java,
				Int::class.javaPrimitiveType,
				Util.DEFAULT_CONSTRUCTOR_MARKER
		).also { this.constructorRef = it }
		// The mask tells the synthetic constructor which arguments to replace with defaults. If
		// only read was given, mask0 is 0xfffffffe, so ids becomes emptyList().
		return localConstructor.newInstance(
				read,
				ids,
				mask0,
				/*DefaultConstructorMarker*/null
		)
	}

	override fun toJson(writer: JsonWriter, value_: MarkReadParams?) {
		if (value_ == null) {
			// Null values are refused here, and a nullSafe() wrapper handles them instead.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("read")
		booleanAdapter.toJson(writer, value_.read)
		writer.name("ids")
		listOfIntAdapter.toJson(writer, value_.ids)
		writer.endObject()
	}
}
