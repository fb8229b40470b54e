/*
 * Runs a change-password form: three validators check the current, new and confirmation fields
 * against Valiktor rules, and each writes an error resource id or null for its field into one
 * shared form-state flow. updatePassword then sends the change to the auth backend only when that
 * state reports no errors. Loading, Success and Error events for the request go out on a separate
 * event flow. Run the validators before updatePassword, because it trusts the state they last
 * wrote.
 */
package co.mirafen.morning.ui.home.profile.change_password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.R
import co.mirafen.morning.data.AmplifyAuth
import co.mirafen.morning.ui.FormValidation
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.validate
import co.mirafen.morning.util.debugLog
import java.util.UUID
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
import org.valiktor.constraints.Matches
import org.valiktor.constraints.NotEmpty
import org.valiktor.constraints.Valid
import org.valiktor.functions.hasSize
import org.valiktor.functions.isEqualTo
import org.valiktor.functions.isNotEmpty
import org.valiktor.functions.matches

class ChangePasswordViewModel @Inject constructor(private val amplifyAuth: AmplifyAuth) : ViewModel() {
    companion object {
        private val TAG = ChangePasswordViewModel::class.java.simpleName
    }

    private val _changePasswordFormState = MutableStateFlow(ChangePasswordFormState())
    val changePasswordFormState: StateFlow<ChangePasswordFormState> = _changePasswordFormState.asStateFlow()
    /**
     * With no replay, events emitted while nothing is collecting are dropped, not queued.
     */
    private val _changePasswordUiState = MutableSharedFlow<UiState<Unit>>()
    val changePasswordUiState:SharedFlow<UiState<Unit>> = _changePasswordUiState.asSharedFlow()


    fun validateCurrentPassword(password: String): Boolean {
        return validate(FormValidation(password = password), {
            validate(FormValidation::password)
                .isNotEmpty()
                .hasSize(5, 40)
        }) {
            // A fresh random id makes each new state differ from the old one even when the error
            // is unchanged, so StateFlow, which skips equal values, still emits it.
            _changePasswordFormState.value = _changePasswordFormState.value.copy(
                id = UUID.randomUUID(),
                currentPasswordError = when (it) {
                    // The callback receives the constraint that failed. An empty string maps to
                    // mandatory, and a 4-character entry fails hasSize(5, 40) and falls to the
                    // last branch.
                    Valid -> null
                    NotEmpty -> R.string.mandatory
                    else -> R.string.login_invalid_password
                }
            )
        }
    }

    fun validateNewPassword(password: String): Boolean {
        return validate(FormValidation(password = password), {
            // Requires a lowercase letter, an uppercase letter, a digit and a symbol, no
            // whitespace, and 8 to 18 characters in all. For example, "Abcdef1!" passes but
            // "abcdef1!" fails.
            validate(FormValidation::password)
                .isNotEmpty()
                .matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[^a-zA-Z0-9])(?!.*[\\s]).{8,18}\$".toRegex())
        }) {
            _changePasswordFormState.value = _changePasswordFormState.value.copy(
                id = UUID.randomUUID(),
                newPasswordError = when (it) {
                    Valid -> null
                    NotEmpty -> R.string.mandatory
                    else -> R.string.invalid_signup_password
                }
            )
        }
    }

    fun validateConfirmPassword(password: String, confirmPassword: String): Boolean {
        // Only the confirmation is checked, and it is compared with the password argument, so
        // "Abc1!xyz" against "Abc1!xyZ" fails.
        return validate(FormValidation(confirmPassword = confirmPassword), {
            validate(FormValidation::confirmPassword)
                .isNotEmpty()
                .isEqualTo(password)
        }) {
            _changePasswordFormState.value = _changePasswordFormState.value.copy(
                id = UUID.randomUUID(),
                confirmPasswordError = when (it) {
                    // Every failure except emptiness yields password_not_match.
                    Valid -> null
                    NotEmpty -> R.string.mandatory
                    Matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[^a-zA-Z0-9])(?!.*[\\s]).{8,18}\$") -> R.string.password_not_match
                    else -> R.string.password_not_match
                }
            )
        }
    }

    fun updatePassword(oldPassword: String, newPassword: String) {
        if (!_changePasswordFormState.value.hasErrors) {
            viewModelScope.launch {
                // onStart emits Loading before the request starts. flowOn moves that work to IO,
                // while catch and collect stay in viewModelScope.
                amplifyAuth.updatePassword(oldPassword, newPassword)
                    .onStart { _changePasswordUiState.emit(UiState.Loading) }
                    .flowOn(Dispatchers.IO)
                    .catch { e ->
                        debugLog(TAG, e.message ?: "", e)
                        // catch handles only upstream failures, turning them into an Error event.
                        _changePasswordUiState.emit(UiState.Error(e))
                    }
                    .collect {
                        _changePasswordUiState.emit(UiState.Success(Unit))
                    }
            }
        }
    }
}
