package co.mirafen.morning.ui.home

import android.content.Intent
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.standin.obj
import co.mirafen.morning.ui.MainActivity
import co.mirafen.morning.ui.auth.reach
import co.mirafen.morning.ui.home.banners.BannersFragment
import co.mirafen.morning.ui.home.explore.ExploreFragment
import co.mirafen.morning.ui.home.recipe.RecipeTabItem
import co.mirafen.morning.ui.home.recipe.homeTab
import co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesNewFragment
import co.mirafen.morning.ui.home.recipe.page
import co.mirafen.morning.ui.home.recipe.recent.RecentFragment
import co.mirafen.morning.ui.home.recipe.recipesHome
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The home screen, where a user without a machine goes, and its banners. */
@RunWith(AppTestRunner::class)
class HomeTest {
    /**
     * This is a getter, so every use reads StandIns.api at that moment.
     */
    private val api get() = StandIns.api

    /**
     * The item is looked up on the toolbar's menu on each call, so its visibility and icon reflect
     * the menu as it is now.
     */
    private fun AppDriver.menuItem(id: Int): MenuItem = activity.findViewById<MaterialToolbar>(R.id.main_app_bar).menu.findItem(id)

    /** The drawable resource the item's icon was made from. */
    private fun AppDriver.icon(id: Int): Int = shadowOf(menuItem(id).icon).createdFromResId

    @Test
    fun theHomeScreenShowsItsTabsTheBellWithTheUnreadAndNoCartWhereTheCountryHasNoShop() {
        // A user in Japan, where the shop does not sell, with the seed's notifications (some unread).
        val driver = recipesHome { it.country = "JP"; it.detectedCountry = "JP" }
        try {
            // The badge icon can change after the notifications load, so the test waits for it
            // before asserting.
            driver.runUntil { driver.icon(R.id.notifications) == R.drawable.bell_notifications }
            assertEquals(R.drawable.bell_notifications, driver.icon(R.id.notifications))
            assertFalse(driver.menuItem(R.id.cart).isVisible)
            assertTrue(api.calls.any { it.startsWith("GET machines") })

            val tabs = driver.activity.findViewById<TabLayout>(R.id.recipe_tab_layout)
            assertEquals(listOf("Home", "Explore", "My recipes", "Recent"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
            assertTrue(driver.page() is BannersFragment)
            val pages = listOf(RecipeTabItem.EXPLORE, RecipeTabItem.MY_RECIPES, RecipeTabItem.RECENT, RecipeTabItem.BANNERS)
                .map { driver.homeTab(it).page()!!.javaClass }
            assertEquals(listOf(ExploreFragment::class.java, MyRecipesNewFragment::class.java, RecentFragment::class.java, BannersFragment::class.java), pages)

            // All read: back on the home screen, the bell has no badge.
            api.user(AppDriver.USER).notifications.forEach { it.addProperty("read", true) }
            driver.leaveAndReturn().runUntil { driver.icon(R.id.notifications) == R.drawable.ic_bell }
            assertEquals(R.drawable.ic_bell, driver.icon(R.id.notifications))
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun theBannersOfTheApiOpenTheirLinkInTheBrowserAndAreRefreshedOnReturn() {
        val hero = api.banners["hero"].asJsonArray
        val driver = recipesHome()
        try {
            // Both lambdas look the views up again on every call, so they follow a recreated view.
            // heroCount is 0 while the pager or its adapter is missing.
            val heroCount = { driver.activity.findViewById<ViewPager2>(R.id.view_pager)?.adapter?.itemCount ?: 0 }
            val sub = { driver.activity.findViewById<RecyclerView>(R.id.recycler_view) }
            // The wait requires a view holder at position 1, so the click below has a laid-out sub
            // banner to hit.
            driver.runUntil { heroCount() == 3 && sub().findViewHolderForAdapterPosition(1) != null }
            assertEquals(listOf(3, 2), listOf(heroCount(), sub().adapter!!.itemCount))

            // A new hero banner on the service; the user opens the second sub banner.
            hero.add(obj("id" to 4, "image" to "${api.base}/images/8e24aa/banner-hero-4.png", "link" to "https://shop.example/pages/new"))
            sub().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            // The wait needs the outside ACTION_VIEW intent and MainActivity still current. The
            // expected gift-cards link is the seed's second sub banner, not the hero banner added
            // above.
            driver.runUntil { driver.outside.any { it.action == Intent.ACTION_VIEW } && driver.activity is MainActivity }
            assertEquals("https://shop.example/pages/gift-cards", driver.outside.last { it.action == Intent.ACTION_VIEW }.dataString)

            // Back from the browser, the banners are loaded again.
            driver.returnToApp().runUntil { heroCount() == 4 }
            assertEquals(4, heroCount())
        } finally {
            // The added hero banners are trimmed in finally, back to the seed's three, so other
            // tests see the same count even when this one fails.
            while (hero.size() > 3) hero.remove(hero.size() - 1)
            driver.signOut()
        }
    }
}
