/*
 * Retrofit API for the notification inbox: the unread counter, paged lists with or without a read
 * filter, and marking as read or deleting by id.
 */
package co.mirafen.morning.data.network

import co.mirafen.morning.model.CheckCounter
import co.mirafen.morning.model.MarkReadParams
import co.mirafen.morning.model.Notification
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The user's notifications, newest first; from is the date a page starts after.
 */
interface NotificationsResource {

    @GET("notifications/counter")
    suspend fun checkCounter(): CheckCounter

    @GET("notifications")
    suspend fun getNotificationsAll(
        @Query("pageSize") pageSize: Int,
        @Query("from") from: String?
    ): List<Notification>

    /**
     * Same path as getNotificationsAll; only this call sends read, which the other omits entirely.
     */
    @GET("notifications")
    suspend fun getNotificationsFiltered(
        @Query("pageSize") pageSize: Int,
        @Query("from") from: String?,
        @Query("read") read: Boolean
    ): List<Notification>

    @PUT("notifications/read")
    suspend fun markAsRead(@Body params: MarkReadParams)

    /**
     * Retrofit repeats the ids parameter once per element, so an empty list sends none.
     */
    @DELETE("notifications")
    suspend fun deleteNotifications(@Query("ids") ids: List<Int>)
}
