/*
 * A property delegate that turns a fragment's view into a ViewBinding by reflection and caches it
 * per view. A lifecycle observer clears the cache when each view is destroyed, so the next read
 * binds the new view.
 */
package co.mirafen.morning.ui.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view with the binding class's static bind(View) on first read and keeps the
 * binding until the view lifecycle is destroyed, so a new view gets a new binding.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    bindingClass: Class<T>,
    private val fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {

    /**
     * Looked up once, when the delegate is built. A binding class without a public static
     * bind(View) fails here.
     */
    private val bindMethod = bindingClass.getMethod("bind", View::class.java)
    private var binding: T? = null

    init {
        // Registered when the delegate is built. A lifecycle observer added later still gets
        // onCreate, so the hookup happens whenever the fragment is created.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // The value is null between views, hence the safe calls; each new view lifecycle
                // gets its own observer.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // A cached binding is returned without touching the view.
        binding?.let { return it }
        // requireView throws before onCreateView and after onDestroyView.
        val newBinding = bindMethod.invoke(null, thisRef.requireView()) as T
        // Only a live view lifecycle keeps the binding; a read during teardown binds without
        // caching.
        if (thisRef.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            // INITIALIZED is the lowest state above DESTROYED, so only a destroyed view lifecycle
            // is excluded.
            binding = newBinding
        }
        return newBinding
    }
}
