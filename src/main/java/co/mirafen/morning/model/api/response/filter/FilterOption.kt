/*
 * Parcelable id and name pair read by Gson; either may be null when its key is absent or null.
 */
package co.mirafen.morning.model.api.response.filter

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterOption(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
) : Parcelable
