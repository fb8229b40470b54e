/*
 * Keeps the selected tab as a StateFlow and pushes one-off events to the screen through a channel.
 * setupMachines() loads the machine list and always ends with ListUpdated, sending
 * GoToSetupMachine first when the list is empty and pairing has not been offered yet.
 * checkCounter() turns the unread count into a CheckCounter event. Both run in viewModelScope, so
 * work still pending is cancelled when the ViewModel is cleared.
 */
package co.mirafen.morning.ui.home.recipe

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.data.usecase.machine.MachineListGetUseCase
import co.mirafen.morning.data.usecase.notifications.CheckCounterUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Home screen state: the selected tab, the user's machines and the unread badge.
 */
@HiltViewModel
class RecipeViewModel @Inject constructor(
    private val machineListGetUseCase: MachineListGetUseCase,
    private val checkCounterUseCase: CheckCounterUseCase
) : ViewModel() {

    /**
     * Unbuffered: send waits until the home screen collects, so ListUpdated and CheckCounter are
     * not lost while it is stopped; trySend only delivers to a screen that is collecting now.
     */
    private val eventChannel = Channel<Events>()
    /**
     * receiveAsFlow hands each event to one collector only, so two collectors would split the
     * events between them rather than each see all of them.
     */
    val eventsFlow: Flow<Events> = eventChannel.receiveAsFlow()

    /**
     * Starts at the BANNERS ordinal and holds a plain Int, so setGlobalTabPosition stores any
     * position without checking it against RecipeTabItem.
     */
    private val tabState = MutableStateFlow(RecipeTabItem.BANNERS.ordinal)
    val tabStateFlow: StateFlow<Int> = tabState.asStateFlow()

    /**
     * Becomes true only when GoToSetupMachine was actually delivered, so a failed trySend leaves
     * it false and a later load can offer pairing again.
     */
    private var isSetupMachineShown = false

    fun setGlobalTabPosition(position: Int) {
        // Setting the current position again emits nothing, since a StateFlow drops values equal
        // to its current one.
        tabState.value = position
    }

    /**
     * Loads the user's machines; the use case also sets the active machine.
     */
    fun setupMachines() {
        viewModelScope.launch {
            machineListGetUseCase.perform()
                .onSuccess { machines ->
                    // Without a machine, pairing is offered once, and only if the home screen is
                    // showing at that moment (not while onboarding has already opened pairing).
                    if (machines.isEmpty() && !isSetupMachineShown) {
                        isSetupMachineShown = eventChannel.trySend(Events.GoToSetupMachine).isSuccess
                    }
                }
            // Sent whether or not the load succeeded, so a pending deep link is still opened.
            eventChannel.send(Events.ListUpdated)
        }
    }

    /**
     * The server's unread count decides the badge; if it can't be read, the receiver's flag does.
     */
    fun checkCounter(hasUnviewedNotifications: Boolean) {
        viewModelScope.launch {
            // If the use case fails and hasUnviewedNotifications is true, counter is 1. If it
            // succeeds, the server's counter is used even when it is 0.
            val counter = checkCounterUseCase.perform()
                .map { it.counter }
                .getOrElse { if (hasUnviewedNotifications) 1 else 0 }
            eventChannel.send(Events.CheckCounter(counter))
        }
    }

    sealed class Events {
        object ListUpdated : Events()
        object GoToSetupMachine : Events()
        data class CheckCounter(val checkCounter: Int) : Events()
    }
}
