// Stand-in for androidx.hilt:hilt-navigation-fragment (Fragment.hiltNavGraphViewModels), which no
// registry serves.
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController

/**
 * A Hilt view model scoped to the navigation graph navGraphId, which must be on the back stack:
 * every destination of that graph gets the same instance, and it is cleared when the graph leaves
 * the back stack.
 */
inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> {
    val backStackEntry by lazy { findNavController().getBackStackEntry(navGraphId) }
    return createViewModelLazy(
        VM::class,
        storeProducer = { backStackEntry.viewModelStore },
        extrasProducer = { backStackEntry.defaultViewModelCreationExtras },
        factoryProducer = { HiltViewModelFactory.create(requireActivity(), backStackEntry) }
    )
}
