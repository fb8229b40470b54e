/*
 * Parcelable response that pairs a detected Country with an actionRequired flag, each read by Gson
 * from the JSON key of the same name.
 */
package co.mirafen.morning.model.api.response.filter

import android.os.Parcelable

import co.mirafen.morning.model.Country

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class GetFilterOptionsLocationResponse(
    @SerializedName("countryDetected")
    val countryDetected: Country,
    @SerializedName("actionRequired")
    val actionRequired: Boolean
) : Parcelable {
    companion object {
        /**
         * Returns a new instance on each call, with fixed Country values and actionRequired false,
         * so callers get a non-null value without a response.
         */
        fun empty() = GetFilterOptionsLocationResponse(
            Country(-1, "", "", null),
            actionRequired = false
        )
    }
}
