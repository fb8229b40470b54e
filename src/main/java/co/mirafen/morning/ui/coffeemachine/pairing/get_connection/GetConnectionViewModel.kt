/*
 * Injectable view model with no dependencies, state or behavior of its own.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.get_connection

import androidx.lifecycle.ViewModel

import javax.inject.Inject

class GetConnectionViewModel @Inject constructor(
    ) : ViewModel()
