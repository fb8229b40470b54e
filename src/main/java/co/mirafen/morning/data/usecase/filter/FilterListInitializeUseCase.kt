/*
 * Fetches filter options for the device language from FilterResource, turns countries and roasters
 * into unselected Filter entries, stores them in FilterHolder, and passes the response location to
 * UserLocationHolder. perform wraps the whole sequence in a Result, so a network or mapping error
 * comes back as a failure rather than being thrown.
 */
package co.mirafen.morning.data.usecase.filter

import android.content.Context

import co.mirafen.morning.data.holder.FilterHolder
import co.mirafen.morning.data.holder.UserLocationHolder
import co.mirafen.morning.data.network.FilterResource
import co.mirafen.morning.model.Country
import co.mirafen.morning.model.Filter
import co.mirafen.morning.model.FilterType
import co.mirafen.morning.model.api.response.filter.FilterOption
import co.mirafen.morning.model.api.response.filter.GetFilterOptionsResponse

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.delay

import kotlin.random.Random

class FilterListInitializeUseCase @Inject constructor(
    @ApplicationContext val appContext: Context,
    private val filterHolder: FilterHolder,
    private val filterResource: FilterResource,
    private val userLocationHolder: UserLocationHolder
) {

    /**
     * Language of the first configured locale, such as "en"; as a getter it is read again on every
     * access, so each perform uses the current locale.
     */
    private val languageCode: String
        get() = appContext.resources.configuration.locales.get(0).language

    suspend fun perform(): Result<Unit> {
        return try {
            val getFilterOptionsResponse = filterResource.getFilterOptions(languageCode)
            // Filters are stored before the location, so if initializeFilter throws, the location
            // holder is left untouched.
            filterHolder.initializeFilter(getFilters(getFilterOptionsResponse))
            userLocationHolder.initialize(getFilterOptionsResponse.location)
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    private fun getFilters(response: GetFilterOptionsResponse): List<Filter> {
        val filters = mutableListOf<Filter>()

        // Countries keep their localisationKeys; mapNotNull drops any entry missing an id or name,
        // and a null list yields no country filters.
        val countries = response.countries?.mapNotNull {
            mapFilter(
                FilterOption(it.id, it.name),
                FilterType.COUNTRY,
                it.localisationKeys
            )
        } ?: emptyList()
        filters.addAll(countries)

        // Roasters come from the rosters field, carry no localisation keys, and are appended after
        // every country filter.
        val roasters = response.rosters?.mapNotNull { mapFilter(it, FilterType.ROASTER) } ?: emptyList()
        filters.addAll(roasters)

        return filters
    }

    /**
     * The return inside an argument exits with null when id or name is null; for example, id 5
     * with no name gives null and is skipped.
     */
    private fun mapFilter(filterOption: FilterOption, filterType: FilterType, localisationKeys: Country.LocalisationKeys? = null): Filter? {
        return Filter(
            id = filterOption.id ?: return null,
            type = filterType,
            name = filterOption.name ?: return null,
            isSelected = false,
            localisationKeys = localisationKeys
        )
    }

    /**
     * Builds 28 sample filters after a two-second delay, with ids 0–27 split into for-sale,
     * country, roaster and cup-size blocks of 7, 8, 7 and 6.
     */
    private suspend fun getFiltersMock(): List<Filter> {
        delay(2000)
        val filters = mutableListOf<Filter>()
        val forSale = (0..6).map { index -> generateFilter(index, FilterType.FOR_SALE) }
        filters.addAll(forSale)

        val countries = (7..14).map { index -> generateFilter(index, FilterType.COUNTRY) }
        filters.addAll(countries)

        val roaster = (15..21).map { index -> generateFilter(index, FilterType.ROASTER) }
        filters.addAll(roaster)

        val cup = (22..27).map { index -> generateFilter(index, FilterType.CUP_SIZE) }
        filters.addAll(cup)

        return filters
    }

    /**
     * isSelected is random, so repeated calls give different selection states for the same id.
     */
    private fun generateFilter(id: Int, filterType: FilterType): Filter {
        return Filter(
            id = id,
            type = filterType,
            isSelected = Random.nextBoolean(),
            name = "Some name $id"
        )
    }
}
