/*
 * Injectable view model with no dependencies, state or behavior of its own.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.prepare

import androidx.lifecycle.ViewModel

import javax.inject.Inject

class PrepareMachineViewModel @Inject constructor(
) : ViewModel()
