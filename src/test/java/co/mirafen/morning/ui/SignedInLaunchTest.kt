/*
 * Checks that a signed-in launch uses both the profile and the banners from the API. It seeds a
 * fresh user with a machine and waits until RecipeFragment is showing, the hero pager has items
 * and the cart item is visible. It then asserts the cart and the banner counts.
 */
package co.mirafen.morning.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class SignedInLaunchTest {
    @Test
    fun aSignedInLaunchShowsTheProfileAndTheBannersOfTheApi() {
        val user = AppDriver.freshUser()
        StandIns.api.addMachine(user, "MM-0001")
        val driver = AppDriver().signIn()
        try {
            val main = driver.launch().waitFor(MainActivity::class.java)
            // The lambdas look the views up again on every poll. A view or adapter that is not
            // there yet gives 0 or false instead of throwing.
            val hero = { main.findViewById<ViewPager2>(R.id.view_pager)?.adapter?.itemCount ?: 0 }
            val cart = { main.findViewById<MaterialToolbar>(R.id.main_app_bar)?.menu?.findItem(R.id.cart)?.isVisible == true }
            // The test waits for all three at once, because the profile and the banners arrive on
            // separate calls.
            driver.runUntil { driver.fragment() is RecipeFragment && hero() > 0 && cart() }

            // The profile: the user's country, Singapore, has the shop, so the cart shows.
            assertTrue(cart())
            // The banners: the three hero banners and two sub banners of the API.
            assertEquals(3, hero())
            // The recycler_view adapter holds the sub banners.
            assertEquals(2, main.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        } finally {
            driver.signOut()
        }
    }
}
