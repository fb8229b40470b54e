/*
 * Finds every generated view binding class in the compiled output and skips those whose layouts
 * host fragments. It inflates each remaining binding by reflection into the content view of a
 * fresh, themed AppCompatActivity. Failures are gathered per binding with their cause, so one run
 * reports all of them.
 */
package co.mirafen.morning.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Every view binding inflates its layout and finds each view it binds, of the type it casts to. Layouts
 * that host fragments (the activities' navigation hosts, the home tabs) inflate in their own screens'
 * tests, where their Hilt activity hosts them.
 */
@RunWith(AppTestRunner::class)
class BindingsInflateTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        val hostsFragments = setOf(
            "ActivityChooseCountryBinding", "ActivityEnterNameBinding", "ActivityLandingBinding",
            "ActivityMainBinding", "FragmentCoffeeMachineBinding", "FragmentRecipeBinding"
        )
        // The path is relative to the working directory. list() gives null when the directory is
        // absent, and the !! turns that into a failure.
        val names = File("target/classes/co/mirafen/morning/databinding").list()!!
            .filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
            .filter { it !in hostsFragments }.sorted()
        val failures = names.mapNotNull { name ->
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
            activity.setTheme(R.style.Theme_Morning)
            val parent = activity.findViewById<ViewGroup>(android.R.id.content)
            val type = Class.forName("co.mirafen.morning.databinding.$name")
            // Reflection wraps the layout's own exception in InvocationTargetException, so its
            // cause is what gets reported.
            runCatching {
                // Bindings of layouts with a merge root have only the two-argument
                // inflate(inflater, parent); the others also take an attach flag as a third
                // argument.
                val threeArgs = type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                if (threeArgs != null) threeArgs.invoke(null, activity.layoutInflater, parent, true)
                else type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, activity.layoutInflater, parent)
            }.exceptionOrNull()?.let { "$name: ${(it.cause ?: it)}" }
        }
        assertEquals(emptyList<String>(), failures)
        // Requires more than 90 bindings, so a listing that finds few or none cannot pass with an
        // empty failure list.
        assert(names.size > 90)
    }
}
