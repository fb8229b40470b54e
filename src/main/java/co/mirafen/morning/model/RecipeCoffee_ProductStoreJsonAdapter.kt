/*
 * Reads and writes RecipeCoffee.ProductStore, a JSON object with two optional numeric identifiers,
 * using one nullable Long adapter for both.
 */
package co.mirafen.morning.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecipeCoffee_ProductStoreJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeCoffee.ProductStore>() {
    private val options: JsonReader.Options = JsonReader.Options.of("warehouseId",
        "shopifyProductId")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
        emptySet(), "warehouseId")

    override fun fromJson(reader: JsonReader): RecipeCoffee.ProductStore {
        var warehouseId: Long? = null
        var shopifyProductId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // There is no presence mask here: an absent key and a JSON null both leave the
            // property null, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    warehouseId = nullableLongAdapter.fromJson(reader)
                }
                1 -> {
                    shopifyProductId = nullableLongAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Both properties are always passed, null when not read, so no constructor defaults are
        // used.
        return RecipeCoffee.ProductStore(
            warehouseId = warehouseId,
            shopifyProductId = shopifyProductId,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecipeCoffee.ProductStore?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        // Both keys are written every time, and a null value is written as null or has its name
        // dropped, depending on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("warehouseId")
        nullableLongAdapter.toJson(writer, value_.warehouseId)
        writer.name("shopifyProductId")
        nullableLongAdapter.toJson(writer, value_.shopifyProductId)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 is the exact length built: 21 for the prefix, 25 for the nested class name and 1 for
        // the parenthesis.
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("RecipeCoffee.ProductStore").append(')')
        }
    }
}
