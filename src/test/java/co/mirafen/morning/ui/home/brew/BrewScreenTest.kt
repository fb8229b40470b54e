package co.mirafen.morning.ui.home.brew

import android.content.DialogInterface
import android.widget.EditText
import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.home.brew.espresso.CoffeeFlowFragment
import co.mirafen.morning.ui.home.brew.espresso.EspressoFragment
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import co.mirafen.morning.ui.widget.CircleSeekBar
import co.mirafen.morning.ui.widget.CoffeeFlowControl
import co.mirafen.morning.ui.widget.TemperatureSeekBar
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The brew screen: its recipe, its settings and saving. */
@RunWith(AppTestRunner::class)
class BrewScreenTest {
    @Test
    fun theBrewButtonOpensANewDefaultRecipeAndLeavingItEditedAsksToSave() {
        val driver = brewScreen()
        try {
            // The temperature is the first text on the brew screen, and later tests read it with
            // first().
            assertEquals(listOf("94", "°C", "Brew temperature"), driver.texts().take(3))
            assertTrue(driver.texts().containsAll(listOf("Custom", "Brewed by you", "Brew coffee")))
            assertEquals(40, driver.activity.findViewById<CircleSeekBar>(R.id.coffeeSeekBar).progress.toInt())

            driver.dial(R.id.coffeeSeekBar, 30)
            driver.click(R.id.closeButton).settle()
            assertTrue(driver.texts().contains("Save the changes to this recipe?"))
            // The negative button discards the edit, and the app returns to the home screen.
            driver.clickDialog(DialogInterface.BUTTON_NEGATIVE).runUntil(3000) { driver.fragment() is RecipeFragment }
            assertTrue(driver.fragment() is RecipeFragment)
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun temperatureCoffeeAndWaterAreSetAndResetToTheOriginal() {
        val driver = brewScreen()
        try {
            driver.click(R.id.centralContainer).settle()
            val bar = driver.dialogView<TemperatureSeekBar>(R.id.temperatureSeekBar)
            // The bar runs from 75 °C at its bottom to 98 °C at its top.
            driver.touch(bar, bar.width / 2f to bar.height * (1 - 15 / 23f))
            assertTrue(driver.texts().containsAll(listOf("Brew temperature", "90", "Done")))
            driver.tap("Done").settle()
            driver.dial(R.id.coffeeSeekBar, 30).dial(R.id.waterSeekBar, 20)
            val coffee = driver.activity.findViewById<CircleSeekBar>(R.id.coffeeSeekBar)
            val water = driver.activity.findViewById<CircleSeekBar>(R.id.waterSeekBar)
            assertEquals("90", driver.texts().first())
            assertEquals(listOf(30, 20), listOf(coffee.progress.toInt(), water.progress.toInt()))
            assertTrue(driver.texts().containsAll(listOf("Reset", "Save")))

            // Reset brings back the default recipe's 94 °C, 40 g and water 0, and the Reset button
            // goes away.
            driver.click(R.id.resetButton).settle()
            assertEquals("94", driver.texts().first())
            assertEquals(listOf(40, 0), listOf(coffee.progress.toInt(), water.progress.toInt()))
            assertFalse(driver.texts().contains("Reset"))
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun theTemperatureStaysWithinItsRangeAndTheStagesWithinTheCoffeeOutput() {
        val driver = brewScreen()
        try {
            driver.click(R.id.centralContainer).settle()
            val bar = driver.dialogView<TemperatureSeekBar>(R.id.temperatureSeekBar)
            // The drag ends a full bar height above the top, and the value stops at the top of the
            // range, 98. The next drag ends below the bottom and stops at 75.
            driver.touch(bar, bar.width / 2f to bar.height / 2f, bar.width / 2f to -bar.height.toFloat())
            assertTrue(driver.texts().contains("98"))
            driver.touch(bar, bar.width / 2f to bar.height / 2f, bar.width / 2f to 2f * bar.height)
            assertTrue(driver.texts().contains("75"))
            driver.tap("Done").settle()
            assertEquals("75", driver.texts().first())

            // Short ends its stages at 5 g and 35 g; a 10 g cup pulls them to 8 g and 3 g below it.
            driver.tap("Short").settle(2)
            driver.dial(R.id.coffeeSeekBar, 10)
            val profile = (driver.fragment() as EspressoFragment).viewModel.pressureProfile!!
            assertEquals(listOf(0, 3, 8), profile.stageDtos.map { it.output })
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun aPresetIsChosenThenItsStagesAndBloomAreEditedWithTheStageTips() {
        val driver = brewScreen()
        try {
            val brew = driver.fragment() as EspressoFragment
            driver.tap("Short").settle(2)
            assertEquals("Short", brew.viewModel.pressureProfile!!.name)

            // Tapping the preset that is already chosen opens its stage editor.
            driver.tap("Short").runUntil(3000) { driver.fragment() is CoffeeFlowFragment }
            driver.click(R.id.stage1_info).settle()
            assertTrue(driver.texts().containsAll(listOf("Pre-infusion", "Low pressure wets the coffee evenly before extraction.")))
            driver.tap("OK")
            val control = driver.activity.findViewById<CoffeeFlowControl>(R.id.coffee_flow_control)
            val bottom = control.top + control.graphHeight
            // 7 bar is at the top of the graph. With a graph 700 px high and control.top at 0,
            // y(3) = 700 − 3.1 / 7 × 700 = 390.
            fun y(pressure: Int) = bottom - (pressure + 0.1f) / 7 * control.graphHeight
            // The first touch picks stage 1 (below its line); the second drags its point from 3 bar to 5.
            driver.touch(control, control.left + 2 to bottom - 1)
            driver.touch(control, control.left to y(3), control.left + 40 to y(5))
            driver.click(R.id.bloom_switch)
            // The slider's value is set in code, not dragged, and the label then reads "15 s".
            driver.activity.findViewById<Slider>(R.id.bloom_slider).value = 15f
            assertTrue(driver.texts().contains("15 s"))
            driver.click(R.id.apply).runUntil(3000) { driver.fragment() is EspressoFragment }

            val profile = brew.viewModel.pressureProfile!!
            // Editing a stage renames the profile to Custom; the stage's new pressure and the
            // bloom time are read from the viewModel.
            assertEquals(listOf("Custom", "5", "15"), listOf(profile.name, profile.stageDtos[0].pressure.toString(), brew.viewModel.bloomDuration.toString()))
            assertTrue(driver.texts().containsAll(listOf("Reset", "Save")))
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun aNewRecipeIsSavedUnderANameAndItsNextEditThroughTheSaveMenu() {
        val driver = brewScreen()
        try {
            driver.dial(R.id.coffeeSeekBar, 30)
            driver.click(R.id.saveButton).settle()
            assertTrue(driver.texts().contains("Name your recipe"))
            driver.dialogView<EditText>(R.id.editText).setText("Morning Thirty")
            driver.tap("OK").runUntil(3000) { mine().isNotEmpty() }.settle()
            assertEquals(listOf("Morning Thirty"), mine().map { it.name })
            assertTrue(driver.texts().contains("Morning Thirty"))
            assertFalse(driver.texts().contains("Save"))

            driver.dial(R.id.coffeeSeekBar, 35)
            driver.click(R.id.saveButton).settle()
            driver.tap("Save changes").runUntil(3000) { mine().single().version > 0 }.settle()
            assertEquals(1, mine().single().version)
            assertFalse(driver.texts().contains("Save"))
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun aRoastersRecipeOnceEditedIsSavedOnlyAsACopyInMyRecipes() {
        val driver = home()
        try {
            driver.activity.findViewById<TabLayout>(R.id.recipe_tab_layout).getTabAt(1)!!.select()
            driver.runUntil(3000).tap("Lantern Roastery").runUntil(3000)
            driver.tap("Lantern Bloom").runUntil(3000) { driver.fragment() is EspressoFragment }.settle()
            // A roaster's recipe that has not been edited offers no Save.
            assertFalse(driver.texts().contains("Save"))

            driver.dial(R.id.coffeeSeekBar, 30)
            driver.click(R.id.saveButton).settle()
            assertTrue(driver.texts().containsAll(listOf("Save a copy to My Recipes", "Save your changes as a new recipe in My Recipes.")))
            assertFalse(driver.texts().contains("Save changes"))
            driver.tap("Save a copy to My Recipes").runUntil(3000) { mine().isNotEmpty() }
            // The copy keeps the original's name with "(copy)" added, and its massOutput is the 30
            // set on the dial.
            assertEquals(listOf("Lantern Bloom (copy)" to 30), mine().map { it.name to it.body["massOutput"].asInt })
        } finally {
            driver.signOut()
        }
    }

    /**
     * Recipes are matched on their owner against the test user, ignoring case.
     */
    private fun mine() = StandIns.api.recipes.values.filter { it.owner.equals(AppDriver.USER, true) }
}
