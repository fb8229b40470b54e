/*
 * Shows the user's coffee machines in a bottom sheet and lets them toggle which machine is
 * selected, open its settings, or delete it. Machines are loaded through a use case into
 * machineList, and a ViewState is published with adapter items grouped into a connected section
 * and a saved section. Selection changes and deletions show the loading flag, call their use case,
 * and then reload the whole list through setupMachines. One-time UI actions and use-case failures
 * go out as Events through a channel rather than being held in state. viewCreated must be called
 * before anything appears, because loading starts out visible and the item list starts out empty.
 */
package co.mirafen.morning.ui.bottom_machine_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.R
import co.mirafen.morning.data.usecase.machine.MachineDeleteUseCase
import co.mirafen.morning.data.usecase.machine.MachineListGetUseCase
import co.mirafen.morning.data.usecase.machine.MachineSetSelectUseCase
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.ui.util.TextComb
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class BottomMachineListViewModel @Inject constructor(
    private val machineListGetUseCase: MachineListGetUseCase,
    private val machineSetSelectUseCase: MachineSetSelectUseCase,
    private val machineDeleteUseCase: MachineDeleteUseCase
) : ViewModel() {

    /**
     * A channel received as a flow delivers each event to one collector only, and buffering keeps
     * sends from waiting for a collector.
     */
    private val eventChannel = Channel<Events>(Channel.BUFFERED)
    val eventsFlow: Flow<Events> = eventChannel.receiveAsFlow()

    private val viewState = MutableStateFlow(
        ViewState(
            items = listOf(),
            isLoadingVisible = true,
            isEmptyViewVisible = false
        )
    )
    val viewStateFlow: StateFlow<ViewState> = viewState.asStateFlow()

    /**
     * Holds the last list that loaded successfully. A failed load keeps the previous list, and
     * both click handlers look machines up here by id.
     */
    private var machineList = listOf<CoffeeMachine>()

    fun viewCreated() {
        setupMachines()
    }

    fun machineClicked(item: BottomMachineListAdapterItem) {
        // Items with no matching loaded machine are ignored. The click flips active, so an active
        // machine is deselected and an inactive one is selected.
        val coffeeMachine = machineList.firstOrNull { it.id == item.id } ?: return
        machineSetSelectedStatus(coffeeMachine, !coffeeMachine.active)
    }

    fun rightIconClicked(item: BottomMachineListAdapterItem.Machine) {
        val coffeeMachine = machineList.firstOrNull { it.id == item.id } ?: return

        // The right icon means edit on an active machine and remove on an inactive one, which
        // matches the icons chosen in mapMachineToAdapterItem.
        if (coffeeMachine.active) {
            showMachineSettings(coffeeMachine)
        } else {
            val machineId = coffeeMachine.id ?: return
            showConfirmRemoveMachineDialog(machineId)
        }
    }

    fun confirmDeleteMachineDialogPositiveClicked(machineId: String) {
        deleteMachine(machineId)
    }

    private fun setupMachines() {
        viewModelScope.launch {
            // Errors are sent on a separate coroutine, so this one goes on to clear loading and
            // refresh even when the load fails.
            machineListGetUseCase.perform()
                .onSuccess { machineList = it }
                .onFailure { viewModelScope.launch { eventChannel.send(Events.HandleError(it)) } }

            viewState.value = viewState.value.copy(isLoadingVisible = false)
            refreshMachineList()
        }
    }

    private fun refreshMachineList() {
        // Items and the empty flag both come from machineList. The empty view shows whenever no
        // machines are loaded, including after a failed first load.
        viewState.value = viewState.value.copy(
            items = makeAdapterList(machineList),
            isEmptyViewVisible = machineList.isEmpty()
        )
    }

    private fun makeAdapterList(machineList: List<CoffeeMachine>): List<BottomMachineListAdapterItem> {
        return buildList {
            // The section titles use the fixed ids "-1" and "-2", so they cannot collide with each
            // other. Connected machines always come before saved ones.
            val connectedMachines = machineList.filter { it.active }

            if (connectedMachines.isNotEmpty()) {
                add(
                    BottomMachineListAdapterItem.Title(
                        id = "-1",
                        title = TextComb.ResId(R.string.connected)
                    )
                )
                addAll(connectedMachines.mapNotNull { mapMachineToAdapterItem(it) })
            }

            // sortedBy puts false before true, so online machines come first. The sort is stable,
            // so a list of offline A, online B and offline C becomes B, A, C.
            val savedMachines = machineList
                .filter { !it.active }
                .sortedBy { !it.online }

            if (savedMachines.isNotEmpty()) {
                add(
                    BottomMachineListAdapterItem.Title(
                        id = "-2",
                        title = TextComb.ResId(R.string.saved_machines_title)
                    )
                )
                addAll(savedMachines.mapNotNull { mapMachineToAdapterItem(it) })
            }
        }
    }

    /**
     * Machines without an id return null and are dropped by mapNotNull. The border, the id line
     * and the right icon follow active, while the status text and its colour follow online.
     */
    private fun mapMachineToAdapterItem(machine: CoffeeMachine): BottomMachineListAdapterItem.Machine? {
        val id = machine.id ?: return null

        return BottomMachineListAdapterItem.Machine(
            id = id,
            borderDrawableId = if (machine.active)
                R.drawable.bg_machine_list_icon_border_online
            else
                R.drawable.bg_machine_list_icon_border_offline,
            showBorder = machine.active,
            title = TextComb.Str(machine.name ?: ""),
            statusText = TextComb.ResId(
                if (machine.online)
                    R.string.online
                else
                    R.string.offline
            ),
            statusTextColorId = if (machine.online) R.color.azure else R.color.gray_600,
            idText = if (machine.active)
                TextComb.ResId(
                    R.string.bottom_machine_list_id_android,
                    listOf(TextComb.Str(id))
                )
            else
                null,
            rightIconResId = if (machine.active)
                R.drawable.ic_machine_edit
            else
                R.drawable.ic_bottom_menu_item_remove_from_machine,
            sourceItem = machine
        )
    }

    private fun machineSetSelectedStatus(item: CoffeeMachine, select: Boolean) {
        // Runs setSelect and then a full reload in sequence on a single coroutine, so the reload
        // sees the new selection.
        viewModelScope.launch {
            viewState.value = viewState.value.copy(isLoadingVisible = true)
            val id = item.id ?: return@launch

            machineSetSelectUseCase.perform(id, select)
                .onFailure { viewModelScope.launch { eventChannel.send(Events.HandleError(it)) } }

            viewState.value = viewState.value.copy(isLoadingVisible = false)
            // The list reloads whether or not setSelect succeeded, so the view shows the stored
            // state rather than the requested one.
            setupMachines()
        }
    }

    private fun showConfirmRemoveMachineDialog(machineId: String) {
        viewModelScope.launch {
            eventChannel.send(Events.ShowConfirmDeleteMachineDialog(machineId))
        }
    }

    private fun showMachineSettings(machine: CoffeeMachine) {
        viewModelScope.launch {
            eventChannel.send(Events.ShowMachineSettingsDialog(machine))
        }
    }

    /**
     * Called with the id from the confirmation event, after the user accepts the dialog.
     */
    private fun deleteMachine(machineId: String) {
        viewModelScope.launch {
            viewState.value = viewState.value.copy(isLoadingVisible = true)

            machineDeleteUseCase.perform(machineId)
                .onFailure { viewModelScope.launch { eventChannel.send(Events.HandleError(it)) } }

            viewState.value = viewState.value.copy(isLoadingVisible = false)
            // The list reloads after both success and failure, so a machine whose deletion failed
            // stays on the list.
            setupMachines()
        }
    }

    /**
     * One-time actions for the screen. They are delivered once through eventsFlow and, unlike
     * ViewState, are not replayed.
     */
    sealed class Events {
        data class HandleError(val throwable: Throwable) : Events()
        data class ShowConfirmDeleteMachineDialog(val machineId: String) : Events()
        data class ShowMachineSettingsDialog(val machine: CoffeeMachine) : Events()
    }

    /**
     * The full render state. Every update copies the current value, so fields that are not being
     * changed are kept.
     */
    data class ViewState(
        val items: List<BottomMachineListAdapterItem>,
        val isLoadingVisible: Boolean,
        val isEmptyViewVisible: Boolean
    )
}
