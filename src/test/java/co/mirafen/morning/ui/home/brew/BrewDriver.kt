package co.mirafen.morning.ui.home.brew

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.AppDriver
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.MainActivity
import co.mirafen.morning.ui.home.brew.espresso.BrewEspressoProgressFragment
import co.mirafen.morning.ui.home.brew.espresso.EspressoFragment
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import java.time.Duration
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import me.tankery.lib.circularseekbar.CircularSeekBar
import org.robolectric.Shadows.shadowOf

/**
 * Signs in a user whose active machine is [machine] of [subType] (none if null), starts the app and
 * runs it to the home screen.
 */
fun home(machine: String? = "MM-0001", subType: String = "STANDARD"): AppDriver {
    while (!StandIns.iot.listening) Thread.sleep(200)
    StandIns.machine.reset()
    StandIns.api.forget(AppDriver.USER)
    val user = StandIns.api.user(AppDriver.USER).apply { firstName = "Ana"; lastName = "Lima" }
    if (machine != null) StandIns.api.addMachine(user, machine, subType = subType)
    return AppDriver().signIn().apply {
        launch().waitFor(MainActivity::class.java)
        runUntil { fragment() is RecipeFragment }
    }
}

/** As [home], then opens the brew screen with the home screen's brew button (a new default recipe). */
fun brewScreen(machine: String? = "MM-0001", subType: String = "STANDARD"): AppDriver = home(machine, subType).apply {
    click(R.id.brew_fab)
    runUntil { fragment() is EspressoFragment }
    settle()
}

/** Lets the app's timers and animations run for [seconds] of its clock. */
fun AppDriver.settle(seconds: Long = 1): AppDriver = apply {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}

/** Taps the view on show (the dialog on top first) whose text is [text], or the nearest clickable view around it. */
fun AppDriver.tap(text: String): AppDriver {
    settle()
    val roots = listOfNotNull(dialog()?.window?.decorView, activity.window.decorView)
    var view: View = roots.firstNotNullOfOrNull { find(it, text) } ?: error("No \"$text\" on show: ${texts()}")
    while (!view.isClickable) view = view.parent as View
    view.performClick()
    return this
}

/** Scrolls the list [id] of the screen down, as a finger does, until [text] is on show (its next pages load as they come into view). */
fun AppDriver.scrollTo(id: Int, text: String): AppDriver = runUntil {
    find(activity.window.decorView, text) != null || false.also { activity.findViewById<RecyclerView>(id).scrollBy(0, 200) }
}

private fun find(view: View, text: String): View? = when {
    !view.isShown -> null
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
    else -> null
}

/** A finger on [view]: down at the first point, moving through the others, up at the last. */
fun AppDriver.touch(view: View, vararg points: Pair<Float, Float>): AppDriver {
    val time = SystemClock.uptimeMillis()
    points.forEachIndexed { i, (x, y) ->
        val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; else -> MotionEvent.ACTION_MOVE }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, action, x, y, 0))
    }
    val (x, y) = points.last()
    view.dispatchTouchEvent(MotionEvent.obtain(time, time + points.size * 20, MotionEvent.ACTION_UP, x, y, 0))
    runUntil(300)
    return this
}

/** Drags the round dial [id] of the screen (0 at the top, 100 a full turn clockwise) from where it stands to [value]. */
fun AppDriver.dial(id: Int, value: Int): AppDriver {
    val dial = activity.findViewById<CircularSeekBar>(id)
    val r = min(dial.width, dial.height) / 2f - 20 * dial.resources.displayMetrics.density
    fun at(v: Float) = Math.toRadians(270.0 + v * 3.6).let { dial.width / 2f + r * cos(it).toFloat() to dial.height / 2f + r * sin(it).toFloat() }
    val from = dial.progress
    return touch(dial, *(0..4).map { at(from + (value - from) * it / 4) }.toTypedArray())
}

/** The view [id] of the dialog on show (a dialog fragment's too). */
fun <T : View> AppDriver.dialogView(id: Int): T =
    dialog()?.findViewById<T>(id) ?: activity.findViewById(id) ?: error("No view $id on show")

/**
 * Taps the brew screen's brew button and follows the progress screen, its clock running with the
 * real one, until its last text is [until]; returns the texts it showed, in turn.
 */
fun AppDriver.brew(until: String = "OK"): List<List<String>> {
    click(R.id.brew_coffee_button).runUntil { fragment() is BrewEspressoProgressFragment }
    return follow(until)
}

/** Follows the screen, its clock running with the real one, until its last text is [last]; returns the texts it showed, in turn. */
fun AppDriver.follow(last: String = "OK"): List<List<String>> {
    val screens = mutableListOf<List<String>>()
    runUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        texts().also { if (it != screens.lastOrNull()) screens += it }.lastOrNull() == last
    }
    return screens
}
