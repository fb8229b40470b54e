/*
 * Parcelable response that nests the location response beside nullable lists of countries and
 * rosters, all read by Gson from matching JSON keys.
 */
package co.mirafen.morning.model.api.response.filter

import android.os.Parcelable

import co.mirafen.morning.model.Country

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Callers must null-check countries and rosters before use, since both are typed nullable.
 */
@Parcelize
data class GetFilterOptionsResponse(
    @SerializedName("location")
    val location: GetFilterOptionsLocationResponse,
    @SerializedName("countries")
    val countries: List<Country>?,
    @SerializedName("rosters")
    val rosters: List<FilterOption>?
) : Parcelable
