/*
 * A LiveData for one-off events such as navigation or dialogs, so a value is not replayed to an
 * observer that subscribes afterwards.
 */
package co.mirafen.morning.ui.util

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData that delivers each new value once: the first active observer takes it, and observers
 * that start later (for example after a configuration change) do not get it again.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Set by each setValue and cleared by the first wrapped observer that receives the value. With
     * several observers, only one of them gets each event.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The observer is wrapped so it runs only when a value is still pending.
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        // Raised before super.setValue, because LiveData calls active observers from inside that
        // call. postValue goes through setValue on the main thread too.
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Fires an event that carries no data, for SingleLiveEvent<Unit>. Unit rather than null is
     * sent, because observers written as Kotlin lambdas take a non-null Unit.
     */
    @Suppress("UNCHECKED_CAST")
    @MainThread
    fun call() {
        value = Unit as T
    }
}
