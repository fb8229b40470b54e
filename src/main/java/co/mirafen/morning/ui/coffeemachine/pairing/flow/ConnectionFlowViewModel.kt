/*
 * Relays one-shot connection flow events to the UI through a buffered channel that is exposed as a
 * Flow. Each public method launches a coroutine in viewModelScope that sends exactly one event.
 * Because receiveAsFlow hands each event to a single collector, an event is consumed once and is
 * not replayed to later collectors.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.ui.widget.ConnectionFlowStateWidget
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ConnectionFlowViewModel @Inject constructor() : ViewModel() {

    sealed class ConnectionFlowEvents {
        data class FlowState(val state: ConnectionFlowStateWidget.ConnectionFlowState): ConnectionFlowEvents()

        object BackOnTop : ConnectionFlowEvents()

        object BackOnConfigure : ConnectionFlowEvents()
    }

    /**
     * With BUFFERED capacity, events sent while no one collects wait in the buffer and are
     * delivered when collection starts. Once the buffer is full, send suspends inside the launched
     * coroutine, so callers never block.
     */
    private val _eventChannel = Channel<ConnectionFlowEvents>(Channel.BUFFERED)
    val eventsFlow: Flow<ConnectionFlowEvents> = _eventChannel.receiveAsFlow()

    fun backOnTop() {
        viewModelScope.launch { _eventChannel.send(ConnectionFlowEvents.BackOnTop) }
    }
    fun backOnConfigure() {
        viewModelScope.launch { _eventChannel.send(ConnectionFlowEvents.BackOnConfigure) }
    }
    fun updateFlowState(state: ConnectionFlowStateWidget.ConnectionFlowState) {
        viewModelScope.launch {
            _eventChannel.send(ConnectionFlowEvents.FlowState(state))
        }
    }
}
