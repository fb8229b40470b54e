/*
 * Runs FilterListInitializeUseCase against a FilterResource that records the language it is asked
 * for and returns fixed options. It then reads what the use case stored in FilterHolder and
 * UserLocationHolder. The de qualifier sets the locale that the request's language code is
 * expected to follow.
 */
package co.mirafen.morning.data.usecase.filter

import android.app.Application
import co.mirafen.morning.data.holder.FilterHolder
import co.mirafen.morning.data.holder.UserLocationHolder
import co.mirafen.morning.data.network.FilterResource
import co.mirafen.morning.model.Country
import co.mirafen.morning.model.Filter
import co.mirafen.morning.model.FilterType
import co.mirafen.morning.model.api.response.filter.FilterOption
import co.mirafen.morning.model.api.response.filter.GetFilterOptionsLocationResponse
import co.mirafen.morning.model.api.response.filter.GetFilterOptionsResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "de")
class FilterListInitializeUseCaseTest {

    private val spainKeys = Country.LocalisationKeys("country_spain")
    private val spain = Country(3, "Spain", "ES", spainKeys)
    /**
     * actionRequired is true here, unlike the holder's initial value, so the later equality shows
     * the location was actually stored.
     */
    private val location = GetFilterOptionsLocationResponse(spain, actionRequired = true)

    private var requestedLanguage: String? = null
    private val filterResource = object : FilterResource {
        override suspend fun getFilterOptions(languageCode: String): GetFilterOptionsResponse {
            requestedLanguage = languageCode
            return GetFilterOptionsResponse(
                location = location,
                countries = listOf(spain, Country(4, "Kenya", "KE", null)),
                rosters = listOf(FilterOption(7, "Roaster A"), FilterOption(null, "No id"), FilterOption(8, null))
            )
        }
    }

    @Test
    fun holdersAreInitialisedFromTheFilterOptions() = runBlocking<Unit> {
        val filterHolder = FilterHolder()
        val userLocationHolder = UserLocationHolder()
        assertFalse(userLocationHolder.getLocationInfo().actionRequired)

        val result = FilterListInitializeUseCase(
            RuntimeEnvironment.getApplication(), filterHolder, filterResource, userLocationHolder
        ).perform()

        assertTrue(result.isSuccess)
        // The request goes out in the language from the de qualifier.
        assertEquals("de", requestedLanguage)
        // Countries come first, then roasters. Kenya keeps its null keys, and the roaster options
        // lacking an id or a name are dropped, leaving only roaster 7.
        assertEquals(
            listOf(
                Filter(3, FilterType.COUNTRY, "Spain", false, spainKeys),
                Filter(4, FilterType.COUNTRY, "Kenya", false, null),
                Filter(7, FilterType.ROASTER, "Roaster A", false, null)
            ),
            FilterListGetUseCase(filterHolder).perform()
        )
        assertEquals(location, userLocationHolder.getLocationInfo())

        // clear returns the holder to the empty response, not to the stored location.
        userLocationHolder.clear()
        assertEquals(GetFilterOptionsLocationResponse.empty(), userLocationHolder.getLocationInfo())
    }
}
