// Stand-in for androidx.hilt:hilt-navigation (HiltViewModelFactory.create(context, navBackStackEntry)),
// whose 1.0 API the app calls and which no registry serves in a form matching those calls. It builds
// the factory through the Hilt 2.42 runtime's public HiltViewModelFactory.createInternal.
package androidx.hilt.navigation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

/**
 * ViewModel factory for Hilt view models scoped to a navigation back stack entry: view models get
 * the entry's SavedStateHandle (seeded with its arguments) and their dependencies from the
 * activity's Hilt components.
 */
object HiltViewModelFactory {

    @JvmStatic
    fun create(context: Context, navBackStackEntry: NavBackStackEntry): ViewModelProvider.Factory =
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.createInternal(
            findActivity(context),
            navBackStackEntry,
            navBackStackEntry.arguments,
            navBackStackEntry.defaultViewModelProviderFactory
        )

    private fun findActivity(context: Context): Activity {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        throw IllegalStateException(
            "Expected an activity context for creating a HiltViewModelFactory for a " +
                "NavBackStackEntry but instead found: $context"
        )
    }
}
