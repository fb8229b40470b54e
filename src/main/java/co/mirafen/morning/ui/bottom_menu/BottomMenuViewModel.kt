/*
 * Holds the menu's items as a StateFlow that starts empty. Collectors see an empty list until
 * viewCreated is called, and each call then replaces the whole list.
 */
package co.mirafen.morning.ui.bottom_menu

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class BottomMenuViewModel @Inject constructor() : ViewModel() {

    private val _itemsUiState = MutableStateFlow<List<BottomMenuItem>>(emptyList())
    val itemsUiState: StateFlow<List<BottomMenuItem>> = _itemsUiState.asStateFlow()

    fun viewCreated(items: List<BottomMenuItem>){
        _itemsUiState.value = items
    }
}
