/*
 * Serializable notification as received in JSON, with a mutable read state. The meta field has no
 * default, so it must be supplied. toAdapterItem turns the notification into a recipe-list row.
 */
package co.mirafen.morning.model

import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Notification(
	@Json(name = "id")
	val id: Int = 0,
	@Json(name = "title")
	val title: String = "",
	@Json(name = "message")
	val message: String = "",
	@Json(name = "type")
	val notificationType: NotificationType = NotificationType.UNKNOWN,
	@Json(name = "read")
	var isRead: Boolean = false,
	@Json(name = "createdDate")
	val createdDate: String = "",
	@Json(name = "meta")
	val notificationMeta: NotificationMeta
) : Serializable {
	/**
	 * Only id and isRead come from this object. The type passed in is used, not the
	 * notificationType field.
	 */
	fun toAdapterItem(
		time: String,
		avatarUrl: String?,
		ownerName: String,
		notificationType: NotificationType,
		isSelectedIconVisible: Boolean,
		description: String
	) = RecentRecipeItem.Notification(
			id, time, ownerName, avatarUrl, isSelectedIconVisible, description, isRead, notificationType
	)

	enum class NotificationType {
		RECIPE,
		FIRMWARE,
		UNKNOWN
	}
}
