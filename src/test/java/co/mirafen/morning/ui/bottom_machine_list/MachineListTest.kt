/*
 * Robolectric tests of the machine list sheet that opens from the home screen's machine header.
 * home() gives a fresh user three machines and opens the recipes. openList() taps the header and
 * waits for the sheet. sheet(), sheetTexts() and texts() find the showing BottomMachineListDialog
 * among the current fragment's children and read its visible texts in tree order, so whole ordered
 * lists can be asserted. tapRightIcon() finds a row by its title and taps its edit icon. Checks go
 * both to the screen and to the user record fetched from StandIns.api, so each assertion sees what
 * the app has sent there.
 */
package co.mirafen.morning.ui.bottom_machine_list

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.MainActivity
import co.mirafen.morning.ui.coffeemachine.pairing.PairingSteps
import co.mirafen.morning.ui.coffeemachine.settings.MachineSettingsFragment
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The machine list, opened from the machine header of the home screen. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MachineListTest {
    /**
     * The test and the pairing helpers share one driver, so taps made through steps and checks
     * made here act on the same running app.
     */
    private val steps = PairingSteps()
    private val driver = steps.driver
    /**
     * A getter, so each read fetches the signed-in user from StandIns.api again and sees the
     * machines and active machine as the app last left them, which the assertions after each tap
     * need.
     */
    private val user get() = StandIns.api.user(AppDriver.USER)

    /**
     * Signs out after every test, so the next test's fresh user starts from a signed-out app.
     */
    @After
    fun signOut() = driver.signOut()

    /** Kitchen (active), Cabin (online) and Office (offline) are the user's; the last brew was on Cabin. */
    private fun home() {
        // The machines are added before sign-in, so the home screen has them when it first loads;
        // only Office is set offline, and the brew recorded with the first of the recipes on
        // MM-0002 is what later fills Cabin's recent brews.
        val user = AppDriver.freshUser()
        StandIns.api.addMachine(user, "MM-0003").apply { name = "Office"; online = false }
        StandIns.api.addMachine(user, "MM-0002").apply { name = "Cabin" }
        StandIns.api.addMachine(user, "MM-0001").apply { name = "Kitchen" }
        StandIns.api.brewed(user, StandIns.api.recipes.keys.first(), "MM-0002")
        driver.signIn().launch().waitFor(MainActivity::class.java)
        driver.runUntil { driver.fragment() is RecipeFragment }
    }

    /** Opens the machine list from the header and waits until it shows the machines. */
    private fun openList() {
        driver.click(R.id.tv_selected_machine).runUntil { "Saved machines" in sheetTexts() }
    }

    /** The machine list's sheet, when it is open. */
    private fun sheet(): Dialog? = driver.fragment()?.childFragmentManager?.fragments
        ?.filterIsInstance<BottomMachineListDialog>()?.firstOrNull()?.dialog?.takeIf { it.isShowing }

    /**
     * Empty when no sheet is showing, so a condition such as "Saved machines" in sheetTexts()
     * stays false until the sheet opens.
     */
    private fun sheetTexts(): List<String> = sheet()?.let { texts(it.window!!.decorView) } ?: emptyList()

    /**
     * Collects texts depth first in view-tree order, which the list assertions rely on; a hidden
     * view is skipped together with all its children, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the icon at the right of the row of machine [name]. */
    private fun tapRightIcon(name: String) {
        // An enclosing group matches only when the first title inside it reads [name], so the
        // search goes on down the tree until it reaches a group whose first title is that row's,
        // and returns the first edit icon within it.
        fun find(view: View): View? = when {
            view is ViewGroup && view.findViewById<View>(R.id.editIcon) != null &&
                (view.findViewById<TextView>(R.id.title)?.text?.toString() == name) -> view.findViewById(R.id.editIcon)
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(sheet()!!.window!!.decorView)!!.performClick()
        // && binds before ||, so the wait ends when a dialog other than the sheet shows, as the
        // removal prompt does, or when the screen leaves the recipes, as opening the active
        // machine's settings does; three seconds at most.
        driver.runUntil(3000) { driver.dialog() != null && driver.dialog() !== sheet() || driver.fragment() !is RecipeFragment }
    }

    @Test
    fun myMachinesAreListedAndTappingOneMakesItActiveOrNotAndTheOpenListReloads() {
        home()
        // Recent brews of the active machine: none on Kitchen.
        driver.activity.findViewById<TabLayout>(R.id.recipe_tab_layout).getTabAt(3)!!.select()
        driver.runUntil(3000) { driver.activity.findViewById<View?>(R.id.rif_view)?.isShown == true }
        // Taps "Machine" inside the filter view only, so the recent brews are limited to the
        // active machine, Kitchen, which has none.
        steps.tap("Machine", driver.activity.findViewById(R.id.rif_view))
        driver.runUntil(3000) { "No recent brews on this machine yet" in driver.texts() }

        openList()
        // The sheet's texts are cut to the part from "Connected" up to "Add new machine": the
        // active machine with its status and ID first, then the saved machines, in name order in
        // all three lists asserted in this test.
        assertEquals(listOf("Connected", "Kitchen", "Online", "ID: MM-0001", "Saved machines", "Cabin", "Online", "Office", "Offline"),
            sheetTexts().dropWhile { it != "Connected" }.takeWhile { it != "Add new machine" })

        // Tapping a saved machine makes it the active one; the open sheet reloads and moves
        // Kitchen down among the saved machines.
        steps.tap("Cabin", sheet()!!.window!!.decorView)
        driver.runUntil(3000) { "ID: MM-0002" in sheetTexts() }
        assertEquals(listOf("Connected", "Cabin", "Online", "ID: MM-0002", "Saved machines", "Kitchen", "Online", "Office", "Offline"),
            sheetTexts().dropWhile { it != "Connected" }.takeWhile { it != "Add new machine" })
        assertEquals("MM-0002", user.activeMachine?.id)

        // Closing the list reloads the recent brews, now those of Cabin.
        sheet()!!.findViewById<View>(R.id.closeIcon).performClick()
        // "Lantern House" appears only once the brews of Cabin are loaded, the ones home()
        // recorded on MM-0002.
        driver.runUntil(3000) { "Lantern House" in driver.texts() }
        assertTrue("Lantern House" in driver.texts())

        openList()
        // Tapping the active machine again leaves the user with no active machine: the Connected
        // part disappears and all three are listed as saved machines.
        steps.tap("Cabin", sheet()!!.window!!.decorView)
        driver.runUntil(3000) { "Connected" !in sheetTexts() }
        assertEquals(listOf("Saved machines", "Cabin", "Online", "Kitchen", "Online", "Office", "Offline"),
            sheetTexts().dropWhile { it != "Saved machines" }.takeWhile { it != "Add new machine" })
        assertEquals(null, user.activeMachine)
    }

    @Test
    fun theRightIconRemovesASavedMachineAfterConfirmingAndOpensTheActiveMachinesSettings() {
        home()
        openList()

        tapRightIcon("Office")
        assertTrue("Remove this machine from your list?" in driver.texts())
        driver.clickDialog(DialogInterface.BUTTON_NEGATIVE).runUntil(500)
        // Cancelling keeps Office both on the sheet and among the user's machines.
        assertTrue("Office" in sheetTexts() && user.machines.any { it.id == "MM-0003" })

        tapRightIcon("Office")
        driver.clickDialog(DialogInterface.BUTTON_POSITIVE).runUntil(3000) { "Office" !in sheetTexts() }
        // Confirming removes Office; the other two remain in the order they were added.
        assertEquals(listOf("MM-0002", "MM-0001"), user.machines.map { it.id })
        assertTrue("Office" !in sheetTexts())

        // Kitchen is the active machine, so its right icon opens its settings rather than a
        // removal prompt.
        tapRightIcon("Kitchen")
        driver.runUntil { driver.fragment() is MachineSettingsFragment && "ID: MM-0001" in driver.texts() }
        assertTrue(driver.texts().containsAll(listOf("Kitchen", "ID: MM-0001")))
    }
}
