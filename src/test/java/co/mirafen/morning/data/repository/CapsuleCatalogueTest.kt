/*
 * Checks CapsuleRepository's paged capsule list against the test API, with the repository built
 * the way the app's network module builds it. Setup adds 21 capsules to the API's list and signs
 * in. Each test collects retrieveCapsules into an AsyncPagingDataDiffer, which loads further pages
 * as its items are read, and runs the app driver until the expected count arrives. Teardown
 * cancels that collection before it removes the capsules and signs out.
 */
package co.mirafen.morning.data.repository

import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.data.network.interceptor.AuthenticationInterceptor
import co.mirafen.morning.di.NetworkModule
import co.mirafen.morning.model.Capsule
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.util.PreferenceStorageImpl
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The capsule catalogue through CapsuleRepository, paged and searchable (no screen uses it). */
@RunWith(AppTestRunner::class)
class CapsuleCatalogueTest {
    private val driver = AppDriver()
    /**
     * Runs the paging collections; cancelled in tearDown so they do not outlive the test.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /** 21 capsules beside the seed's 4, so that the catalogue takes two pages of 20. */
    private val added = (1..21).map { n ->
        JsonObject().apply {
            // Ids run from 901 to 921. The zero-padded number keeps name order equal to number
            // order, so Test Blend 21 sorts last; unpadded, Test Blend 9 would.
            addProperty("id", 900 + n); addProperty("name", "Test Blend %02d".format(n))
            addProperty("producer", "Catalogue Roasters"); addProperty("logoUrl", "${StandIns.api.base}/images/888888/capsule.png")
        }
    }

    @Before
    fun signIn() {
        StandIns.api.capsules += added
        driver.signIn()
    }

    @After
    fun tearDown() {
        scope.cancel()
        // Removes exactly the added objects, leaving the API's list as it was before the test.
        StandIns.api.capsules -= added.toSet()
        driver.signOut()
    }

    /** The repository as the app's component builds it. */
    private fun repository(): CapsuleRepository {
        val app = RuntimeEnvironment.getApplication()
        // The client carries the authentication interceptor over the app's real preferences, so
        // requests go out with the signed-in user's token.
        val client = NetworkModule.provideOkHttpClient(AuthenticationInterceptor(PreferenceStorageImpl(app), NetworkModule.provideAmplifyAuth()))
        return CapsuleRepositoryImpl(NetworkModule.provideCapsuleResource(NetworkModule.provideRetrofit(NetworkModule.provideMoshi(), client)))
    }

    /** The catalogue for [search] as a list shows it: the pages loaded so far. */
    private fun catalogue(search: String?): AsyncPagingDataDiffer<Capsule> {
        // Two capsules are the same row when their ids match and unchanged when they are equal.
        // The update callback ignores every change, since the test reads only the count and the
        // snapshot.
        val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<Capsule>() {
            override fun areItemsTheSame(oldItem: Capsule, newItem: Capsule) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Capsule, newItem: Capsule) = oldItem == newItem
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = Unit
            override fun onRemoved(position: Int, count: Int) = Unit
            override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
            override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
        })
        val repository = repository()
        // collectLatest drops the submission of an older PagingData when the flow emits a newer
        // one.
        scope.launch { repository.retrieveCapsules(search).collectLatest { differ.submitData(it) } }
        return differ
    }

    @Test
    fun theCatalogueComesByNameInPagesAndBySearch() {
        val all = catalogue(null)
        // The first page holds 20 of the 25 capsules, sorted by name with Arabica Gold first.
        driver.runUntil { all.itemCount == 20 }
        assertEquals(listOf("Arabica Gold"), all.snapshot().items.take(1).map { it.name })
        all.getItem(19) // the list shows its last row: the next page loads
        // 25 is the 4 seeded capsules plus the 21 added; the second page brings the remaining 5.
        driver.runUntil { all.itemCount == 25 }
        assertEquals(25, all.itemCount)
        assertEquals("Test Blend 21", all.snapshot().items.last().name)

        // The search need not match the name: lantern finds only Ristretto Intenso.
        val found = catalogue("lantern")
        driver.runUntil { found.itemCount > 0 }
        assertEquals(listOf("Ristretto Intenso"), found.snapshot().items.map { it.name })
    }
}
