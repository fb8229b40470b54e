package co.mirafen.morning.ui.home.brew

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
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
    // The reset comes before sign-in and clears the flags and requests left by the previous test.
    StandIns.machine.reset()
    val user = AppDriver.freshUser()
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

/** A finger on [view]: down at the first point, moving through the others, up at the last. */
fun AppDriver.touch(view: View, vararg points: Pair<Float, Float>): AppDriver {
    // All events share one down time and are spaced 20 ms apart. With three points that gives down
    // at t, moves at t+20 and t+40, and up at t+60.
    val time = SystemClock.uptimeMillis()
    points.forEachIndexed { i, (x, y) ->
        val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; else -> MotionEvent.ACTION_MOVE }
        // The coordinates are passed as they are, so they are taken relative to the view that
        // receives the event.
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
    // The radius is half the smaller side less 20 dp. For a 300 × 300 px dial at density 2 it is
    // 150 − 40 = 110 px.
    val r = min(dial.width, dial.height) / 2f - 20 * dial.resources.displayMetrics.density
    // The angle is 270° plus 3.6° per unit. Screen y grows downward, so 0 is at the top; 25 on the
    // dial above gives (150 + 110, 150) = (260, 150).
    fun at(v: Float) = Math.toRadians(270.0 + v * 3.6).let { dial.width / 2f + r * cos(it).toFloat() to dial.height / 2f + r * sin(it).toFloat() }
    val from = dial.progress
    // Five points go from the current progress to the target in quarter steps. Dragging from 40 to
    // 30 passes 40, 37.5, 35, 32.5 and 30.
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
    // The wait for the progress fragment means follow records only the progress screen's texts.
    click(R.id.brew_coffee_button).runUntil { fragment() is BrewEspressoProgressFragment }
    return follow(until)
}

/** Follows the screen, its clock running with the real one, until its last text is [last]; returns the texts it showed, in turn. */
fun AppDriver.follow(last: String = "OK"): List<List<String>> {
    val screens = mutableListOf<List<String>>()
    runUntil {
        // Each check moves the main looper's clock 20 ms, so timed screens change as they would in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // Texts are recorded only when they differ from the last recorded set, so a screen that
        // holds shows up once. An empty screen never matches, because lastOrNull is then null.
        texts().also { if (it != screens.lastOrNull()) screens += it }.lastOrNull() == last
    }
    return screens
}
