/*
 * Request body with a read flag and the ids of the items it applies to.
 */
package co.mirafen.morning.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MarkReadParams(
	@Json(name = "read")
	var read: Boolean = true,
	@Json(name = "ids")
	var ids: List<Int> = emptyList()
)
