package co.mirafen.morning.ui.coffeemachine.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.AppDriver
import co.mirafen.morning.R
import co.mirafen.morning.standin.Machine
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.MainActivity
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Signs in a user whose active machine is MM-0001 of [subType] and runs the app to the home screen. */
fun home(subType: String = "STANDARD", machine: Machine.() -> Unit = {}): AppDriver {
    val user = AppDriver.freshUser()
    StandIns.api.addMachine(user, "MM-0001", subType = subType).machine()
    return AppDriver().signIn().apply {
        launch().waitFor(MainActivity::class.java)
        runUntil { fragment() is RecipeFragment }
    }
}

/** The stand-in's machine MM-0001 of the user. */
val machine: Machine get() = StandIns.api.user(AppDriver.USER).machines.single { it.id == "MM-0001" }

/** From the home screen: the machine header opens the machine list, whose settings entry of the active machine opens its settings. */
fun AppDriver.openSettings(): AppDriver = apply {
    click(R.id.tv_selected_machine)
    // The edit icon is inside the machine-list dialog, so the helper waits until that dialog is up
    // and holds the icon before the next line uses it with !!.
    runUntil { dialog()?.findViewById<View>(R.id.editIcon) != null }
    dialog()!!.findViewById<View>(R.id.editIcon).performClick()
    // The helper waits for the fragment and for the "ID: MM-0001" text together, so the settings
    // are filled in before the caller reads them.
    runUntil { fragment() is MachineSettingsFragment && "ID: MM-0001" in texts() }
}

/** As [home], then opens the machine's settings. */
fun machineSettings(subType: String = "STANDARD", machine: Machine.() -> Unit = {}): AppDriver = home(subType, machine).openSettings()

/** Taps row [index] of the list (R.id.recycler) on show. */
fun AppDriver.row(index: Int): AppDriver = apply {
    // Advancing the main looper's clock by one second lets pending layout and animation run first.
    // getChildAt counts the laid-out children of the list, so index picks a row on screen, not an
    // adapter position.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    activity.findViewById<RecyclerView>(R.id.recycler).getChildAt(index).performClick()
}

/** Goes back, as the system back button does, and runs until [done]. */
fun AppDriver.back(done: () -> Boolean): AppDriver = apply {
    @Suppress("DEPRECATION")
    activity.onBackPressed()
    runUntil(done = done)
}

/** The views [id] on show. */
fun AppDriver.shown(id: Int): List<View> = views(activity.window.decorView).filter { it.id == id && it.isShown }

/**
 * The walk is depth-first, with each parent before its children. A decor view with two leaf
 * children gives [decor, first, second]. Hidden views are included here; shown drops them.
 */
private fun views(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
