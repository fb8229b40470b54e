/*
 * Waits for the exit flow to emit true, then applies the result and navigates up; false is
 * ignored.
 */
package co.mirafen.morning.ui.home.brew.espresso

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.collectLatest

internal suspend fun EspressoFragment.observeExit() {
    viewModel.exitFlow.collectLatest {
        if (it) {
            applyResult()
            findNavController().navigateUp()
        }
    }
}
