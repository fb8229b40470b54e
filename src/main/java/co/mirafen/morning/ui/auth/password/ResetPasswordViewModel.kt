/*
 * Validates a username for a password reset and runs the reset request, exposing both results
 * through flows that the screen observes. validateUsername writes a field error into the form
 * state, and resetPassword reads that state first, so the screen is expected to validate before it
 * submits. Progress of the reset call is published as Loading, followed by Success or Error.
 */
package co.mirafen.morning.ui.auth.password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.R
import co.mirafen.morning.data.AmplifyAuth
import co.mirafen.morning.ui.FormValidation
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.validate
import com.amplifyframework.auth.result.AuthResetPasswordResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.valiktor.constraints.NotEmpty
import org.valiktor.constraints.Valid
import org.valiktor.functions.isEmail
import org.valiktor.functions.isNotEmpty

class ResetPasswordViewModel @Inject constructor(private val amplifyAuth: AmplifyAuth) :
    ViewModel() {

    private val _resetPasswordFormState = MutableStateFlow(ResetPasswordFormState())
    val resetPasswordFormState: StateFlow<ResetPasswordFormState> =
        _resetPasswordFormState.asStateFlow()

    /**
     * This flow has no replay, so a state emitted while no collector is subscribed is not
     * delivered to a collector that subscribes later.
     */
    private val _resetPasswordUiState =
        MutableSharedFlow<UiState<AuthResetPasswordResult>>()
    val resetPasswordUiState: SharedFlow<UiState<AuthResetPasswordResult>> =
        _resetPasswordUiState.asSharedFlow()

    fun validateUsername(username: String) = validate(FormValidation(username), {
        validate(FormValidation::username).isNotEmpty().isEmail()
    }) {
        // Map the failed constraint to the error message shown under the username field
        _resetPasswordFormState.value = ResetPasswordFormState(
            usernameError = when (it) {
                // A passing check clears the error. An empty name gives the mandatory message, and
                // any other failed constraint, such as a bad email format, gives the invalid-email
                // message.
                Valid -> null
                NotEmpty -> R.string.mandatory
                else -> R.string.invalid_email_or_incorrect
            }
        )
    }


    fun resetPassword(username: String) {
        // The method returns without emitting any state while the last validation left errors.
        if (_resetPasswordFormState.value.hasErrors) return
        viewModelScope.launch {
            // flowOn moves the request and the onStart emission onto the IO dispatcher. The catch
            // placed after it turns an upstream failure into a single Error instead of cancelling
            // the coroutine.
            amplifyAuth.resetPassword(username).onStart {
                _resetPasswordUiState.emit(UiState.Loading)
            }.flowOn(Dispatchers.IO).catch {
                _resetPasswordUiState.emit(UiState.Error(it))
            }.collect {
                _resetPasswordUiState.emit(UiState.Success(it))
            }
        }
    }

}
