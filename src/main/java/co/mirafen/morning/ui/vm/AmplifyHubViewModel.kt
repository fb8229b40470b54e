/*
 * Mirrors Amplify Hub events into a replaying shared flow and offers sign-out and local cleanup
 * actions. Collection starts in init on viewModelScope, so it stops when the view model is
 * cleared, and a late collector still gets the latest event. Sign-out ends the auth session, then
 * wipes preferences, the cached location, shown notifications, push registration and Glide's disk
 * cache.
 */
package co.mirafen.morning.ui.vm

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.DrinkingMorningApp
import co.mirafen.morning.data.AmplifyAuth
import co.mirafen.morning.data.holder.UserLocationHolder
import co.mirafen.morning.data.repository.UserRepository
import co.mirafen.morning.service.PushRegistrationManager
import co.mirafen.morning.util.PreferenceStorage
import com.amplifyframework.hub.HubEvent
import com.bumptech.glide.Glide
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect

class AmplifyHubViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    private val userRepository: UserRepository,
    private val preferenceStorage: PreferenceStorage,
    private val amplifyAuth: AmplifyAuth,
    private val userLocationHolder: UserLocationHolder
) : ViewModel() {

    /**
     * With replay of one and DROP_OLDEST, tryEmit never fails or suspends; a slow collector sees
     * only the newest event, and a new collector receives the last one at once.
     */
    private val _hubEventState = MutableSharedFlow<HubEvent<*>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val hubEventState: SharedFlow<HubEvent<*>> = _hubEventState.asSharedFlow()

    init {
        viewModelScope.launch {
            amplifyAuth.subscribeHubEvent().collect {
                _hubEventState.tryEmit(it)
            }
        }
    }

    fun amplifySignOut(){
        amplifyAuth.signOut()
        preferenceStorage.clear()
        userLocationHolder.clear()
        cancelNotifications(context)
        PushRegistrationManager.logout(userRepository)
        // Glide's clearDiskCache must run off the main thread, so it runs on a plain thread and
        // may finish after this method returns.
        Thread { Glide.get(DrinkingMorningApp.instance).clearDiskCache() }.start()
    }

    /**
     * Same local cleanup as sign-out, but the auth session, notifications and push registration
     * are left alone.
     */
    fun clearStorage() {
        preferenceStorage.clear()
        userLocationHolder.clear()
        Thread { Glide.get(DrinkingMorningApp.instance).clearDiskCache() }.start()
    }

    fun cancelNotifications(context: Context) {
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancelAll()
    }
}
