/*
 * Collects the view model's coffee machine status and turns each result into a UI response: an
 * error message, an alert, or navigation to brew progress. The stream first goes through
 * filterNotLoading, and showOrHideLoadingIndicator sees every remaining state before it is
 * handled.
 */
package co.mirafen.morning.ui.home.brew.espresso

import co.mirafen.morning.R
import co.mirafen.morning.ui.bottom_machine_list.BottomMachineListDialog
import co.mirafen.morning.ui.home.brew.CoffeeMachineStatus
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.filterNotLoading
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach

internal suspend fun EspressoFragment.observeCoffeeMachineStatus() {
    viewModel.coffeeMachineStatusUiState
        .filterNotLoading()
        .onEach { showOrHideLoadingIndicator(it) }
        .collectLatest { state ->
            if (state is UiState.Error) {
                showError(state.exception)
            } else if (state is UiState.Success) {
                when (val data = state.data) {
                    is CoffeeMachineStatus.NotOnline -> {
                        showError(getString(R.string.warn_coffee_machine_is_not_online))
                    }
                    is CoffeeMachineStatus.Busy -> {
                        showError(getString(R.string.warn_coffee_machine_is_busy))
                    }
                    is CoffeeMachineStatus.NotAvailable -> {
                        showAlert(
                            getString(R.string.brew_cannot_proceed_title),
                            getString(R.string.brew_cannot_proceed_desc)
                        ) {
                            // The NotAvailable alert's block opens the machine list dialog as a
                            // child of this fragment.
                            BottomMachineListDialog.create().show(childFragmentManager, null)
                        }
                    }
                    is CoffeeMachineStatus.WaterLimitations -> {
                        // This alert passes no block, unlike the NotAvailable one.
                        showAlert(
                            getString(R.string.water_limitations_title),
                            getString(R.string.water_limitations_desc)
                        )
                    }
                    is CoffeeMachineStatus.Ready -> {
                        // Only Ready carries a machine and user id, and those go on to brew
                        // progress.
                        navigateToBrewEspressoProgress(data.coffeeMachine, data.userId)
                    }
                }
            }
        }
}
