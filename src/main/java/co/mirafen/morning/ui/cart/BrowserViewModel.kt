/*
 * Links the activity to RedirectUseCase, running perform in viewModelScope and suspending the
 * caller until its result, a redirect URL or null, is ready.
 */
package co.mirafen.morning.ui.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.mirafen.morning.data.usecase.redirect.RedirectUseCase

import javax.inject.Inject

import kotlinx.coroutines.async

class BrowserViewModel @Inject constructor(
    private val redirectUseCase: RedirectUseCase
) : ViewModel() {

    suspend fun requestRedirect(url: String): String? {
        return viewModelScope.async { redirectUseCase.perform(url) }.await()
    }
}
