/*
 * Extension helpers on AppDriver that act on the recipe lists as a user would and read back what
 * they show. recipesHome seeds a fresh user and starts the app, and homeTab and toggle choose a
 * page. rows, names and awaitNames read the adapter's current list. row, more, select and drag
 * find a row by recipe name, scroll it into view and touch it. Every action ends in runUntil or
 * settle, so the next call finds a laid-out screen. page, rows and row look in the home page's
 * child fragment first and then fall back to the current fragment or the activity.
 */
package co.mirafen.morning.ui.home.recipe

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.AppDriver
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.standin.UserState
import co.mirafen.morning.ui.MainActivity
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem
import com.google.android.material.tabs.TabLayout

/**
 * Signs in a fresh user (named, with the machine [machine] active unless null, set up further by
 * [setUp]), starts the app and runs it to the home screen.
 */
fun recipesHome(machine: String? = "MM-0001", setUp: (UserState) -> Unit = {}): AppDriver {
    val user = AppDriver.freshUser()
    // The machine and setUp are applied before signIn and launch, so the app's first load already
    // sees them.
    if (machine != null) StandIns.api.addMachine(user, machine)
    setUp(user)
    return AppDriver().signIn().apply {
        launch().waitFor(MainActivity::class.java)
        // Launching only guarantees the activity, so the wait continues until RecipeFragment is
        // the fragment shown.
        runUntil { fragment() is RecipeFragment }
    }
}

/** Selects the home screen's tab [tab] as the user does, and runs until its page shows. */
fun AppDriver.homeTab(tab: RecipeTabItem): AppDriver {
    // settle first so the TabLayout has its tabs. The tab index is the enum's ordinal, so
    // RecipeTabItem must list the tabs in their on-screen order.
    settle()
    val tabs = activity.findViewById<TabLayout>(R.id.recipe_tab_layout)
    tabs.getTabAt(tab.ordinal)!!.select()
    // A page whose view is still null is not created yet; waiting for it lets rows and row find
    // the list.
    return runUntil { page()?.view != null }
}

/** Switches the page's toggle (My recipes: 0 mine, 1 machine, 2 favourites; Recent: 0 mine, 1 machine) as the user does. */
fun AppDriver.toggle(position: Int): AppDriver {
    settle()
    page()!!.view!!.findViewById<TabLayout>(R.id.tl_roaster_switcher).getTabAt(position)!!.select()
    return settle()
}

/** The page that the home screen's tab shows. */
fun AppDriver.page(): Fragment? = (fragment() as? RecipeFragment)?.childFragmentManager?.fragments?.firstOrNull()

/** The rows of the list [id] (by default the recipe list of the page, or of the screen when it is not the home screen). */
fun AppDriver.rows(id: Int = R.id.recycler_view): List<RecentRecipeItem> {
    val list = (page() ?: fragment())?.view?.findViewById<RecyclerView>(id) ?: activity.findViewById(id)
    // The cast holds only for lists backed by a ListAdapter of RecentRecipeItem. currentList is
    // the list the adapter last took, which awaitNames polls until it matches.
    @Suppress("UNCHECKED_CAST")
    return (list.adapter as androidx.recyclerview.widget.ListAdapter<RecentRecipeItem, *>).currentList
}

/** The names of the recipe rows of the list, in order. */
fun AppDriver.names(id: Int = R.id.recycler_view): List<String> = rows(id).filterIsInstance<RecentRecipeItem.Recipe>().map { it.name }

/** Runs until the list's recipe names are [names]. */
fun AppDriver.awaitNames(vararg names: String, id: Int = R.id.recycler_view): AppDriver =
    runUntil { runCatching { names(id) == names.toList() }.getOrDefault(false) }

/** The row view of the recipe [name] in the list [id], scrolled to and laid out. */
fun AppDriver.row(name: String, id: Int = R.id.recycler_view): View {
    val list = (page() ?: fragment())?.view?.findViewById<RecyclerView>(id) ?: activity.findViewById(id)
    // The index counts every item in the adapter's list, not just recipes, so it is an adapter
    // position that scrolling can use.
    val position = rows(id).indexOfFirst { it is RecentRecipeItem.Recipe && it.name == name }
    require(position >= 0) { "No recipe \"$name\" in ${names(id)}" }
    list.scrollToPosition(position)
    // A view holder exists only once the row is laid out after the scroll, so reading it without
    // this wait would give null.
    runUntil { list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** Taps the "more" button of the recipe [name]: its action menu opens. */
fun AppDriver.more(name: String, id: Int = R.id.recycler_view): AppDriver {
    row(name, id).findViewById<View>(R.id.more).performClick()
    // A dialog that shows a Cancel text is not taken as the action menu; the wait continues until
    // one with entries and no Cancel shows.
    return runUntil { dialog() != null && "Cancel" !in texts() && menuItems().isNotEmpty() }
}

/** The texts of the action menu on show. */
fun AppDriver.menuItems(): List<String> {
    val list = dialog()?.findViewById<RecyclerView>(R.id.recyclerView) ?: return emptyList()
    // settle lets the menu's list attach its children first. Only attached children are read, and
    // each contributes its first text as the entry's label.
    settle()
    return (0 until list.childCount).mapNotNull { (list.getChildAt(it) as? ViewGroup)?.let(::textsOf)?.firstOrNull() }
}

/** Taps the picture of the recipe [name], which selects it (or drops it from the selection), and waits for the list to show it. */
fun AppDriver.select(name: String): AppDriver {
    // The icon state before the tap is kept so the wait sees a change in either direction, for
    // selecting and deselecting alike.
    val selected = (rows().first { it is RecentRecipeItem.Recipe && it.name == name } as RecentRecipeItem.Recipe).isSelectedIconVisible
    row(name).findViewById<View>(R.id.avatar).performClick()
    return runUntil { (rows().first { it is RecentRecipeItem.Recipe && it.name == name } as RecentRecipeItem.Recipe).isSelectedIconVisible != selected }
        .settle()
}

/**
 * Drags the recipe [name] as the user does: a long press on its row, then the finger moving up or
 * down until the list shows the row at [to], then lifted.
 */
fun AppDriver.drag(name: String, to: Int): AppDriver {
    val list = page()!!.view!!.findViewById<RecyclerView>(R.id.recycler_view)
    val view = row(name)
    val x = view.left + view.width / 2f
    var y = view.top + view.height / 2f
    // The touch starts at the row's centre, and each move shifts it by a quarter of the row
    // height: downwards when the target index is below the row's current one, upwards otherwise. A
    // 100-pixel row moves 25 pixels per step.
    val step = view.height / 4f * if (to > rows().indexOfFirst { it is RecentRecipeItem.Recipe && it.name == name }) 1 else -1
    val start = SystemClock.uptimeMillis()
    // Every event carries the same down time start, so the list treats them as one gesture.
    fun touch(action: Int) = list.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, y, 0))
    touch(MotionEvent.ACTION_DOWN)
    // The press is held through settle before the first move, so the row is picked up by a long
    // press instead of scrolling the list.
    settle()
    // At most 200 moves. The loop stops as soon as the recipe's index equals to, and the finger is
    // lifted either way.
    for (i in 0 until 200) {
        if (rows().indexOfFirst { it is RecentRecipeItem.Recipe && it.name == name } == to) break
        y += step
        touch(MotionEvent.ACTION_MOVE)
        runUntil(60)
    }
    touch(MotionEvent.ACTION_UP)
    return settle()
}

/**
 * Collects the texts of a view tree depth first in child order; views that are neither TextView
 * nor ViewGroup add nothing.
 */
private fun textsOf(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
    else -> emptyList()
}

