/*
 * Checks the fields of a password-reset confirmation form and runs the reset calls through
 * AmplifyAuth. Each validate method writes its error message resource into one shared form state,
 * which confirmResetPassword reads before sending the new password and code. Results of the two
 * network calls go out as Loading, then Success or Error, on separate shared flows for the screen
 * to collect.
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

class ConfirmResetPasswordViewModel @Inject constructor(
    private val amplifyAuth: AmplifyAuth
) : ViewModel(){
    /**
     * Field errors are held as string resource ids, with null meaning the field passed.
     */
    private val _confirmResetPasswordFormState = MutableStateFlow(ConfirmResetPasswordFormState())
    val confirmResetPasswordFormState: StateFlow<ConfirmResetPasswordFormState> =
        _confirmResetPasswordFormState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing is collecting is lost, so the screen must
     * collect before calling resendResetPasswordCode.
     */
    private val _resendResetPasswordCodeState = MutableSharedFlow<UiState<AuthResetPasswordResult>>()
    val resendResetPasswordCodeState: SharedFlow<UiState<AuthResetPasswordResult>> =
        _resendResetPasswordCodeState.asSharedFlow()

    private val _confirmResetPasswordUiState = MutableSharedFlow<UiState<Unit>>()
    val confirmResetPasswordUiState: SharedFlow<UiState<Unit>> = _confirmResetPasswordUiState.asSharedFlow()

    /**
     * The code must be exactly six characters: "12345" fails hasSize and sets
     * incomplete_verification_code, and so does an empty code.
     */
    fun validateConfirmationCode(code: String): Boolean = validate(
        FormValidation(confirmationCode = code),
        {
            validate(FormValidation::confirmationCode).apply {
                isNotEmpty()
                hasSize(6, 6)
            }
        }
    ) {
        // A fresh random id makes each copy unequal to the previous state, so the StateFlow emits
        // it even when the error itself has not changed.
        _confirmResetPasswordFormState.value =
            _confirmResetPasswordFormState.value.copy(
                id = UUID.randomUUID(),
                confirmationCodeError = if (it == Valid) {
                    null
                } else {
                    R.string.incomplete_verification_code
                }
            )
    }

    /**
     * The result lambda gets the constraint that failed, or Valid, and maps it to a message.
     */
    fun validatePassword(password: String): Boolean = validate(
        FormValidation(
            password =
            password
        ),
        {
            validate(FormValidation::password).apply {
                isNotEmpty()
                // For example, "Abcdef1!" passes, while "abcdef12" fails for lacking an uppercase
                // letter and a special character.
                matches(Regex(PASSWORD_PATTERN))
            }
        }
    ) {
        _confirmResetPasswordFormState.value =
            _confirmResetPasswordFormState.value.copy(
                id = UUID.randomUUID(),
                passwordError = when (it) {
                    Valid -> null
                    NotEmpty -> R.string.mandatory
                    Matches(PASSWORD_PATTERN) -> R.string.invalid_signup_password
                    else -> R.string.password_not_match
                }
            )
    }

    /**
     * Only confirmPassword is checked; password is just the value it must equal, so "abc" against
     * "abd" ends in the else branch with password_not_match.
     */
    fun validateConfirmPassword(password: String, confirmPassword: String): Boolean = validate(
        FormValidation(
            confirmPassword = confirmPassword
        ),
        {
            validate(FormValidation::confirmPassword).apply {
                isNotEmpty()
                isEqualTo(password)
            }
        }
    ) {
        _confirmResetPasswordFormState.value =
            _confirmResetPasswordFormState.value.copy(
                id = UUID.randomUUID(),
                confirmPasswordError = when (it) {
                    Valid -> null
                    NotEmpty -> R.string.mandatory
                    Matches(PASSWORD_PATTERN) -> R.string.invalid_signup_password
                    else -> R.string.password_not_match
                }
            )
    }

    fun resendResetPasswordCode(username: String) {
        // flowOn moves only the upstream part, the Amplify flow and onStart, to the IO dispatcher;
        // catch and collect run in viewModelScope.
        viewModelScope.launch {
            amplifyAuth.resetPassword(username)
                .onStart {
                    // Loading is emitted before the request starts, so the screen sees it ahead of
                    // any result.
                    _resendResetPasswordCodeState.emit(UiState.Loading)
                }
                .flowOn(Dispatchers.IO)
                .catch { error ->
                    _resendResetPasswordCodeState.emit(UiState.Error(error))
                }
                .collect { authResetPasswordResult ->
                    _resendResetPasswordCodeState.emit(UiState.Success(authResetPasswordResult))
                }
        }
    }

    fun confirmResetPassword(newPassword: String, confirmationCode: String) {
        // When the form state reports errors, nothing is launched and no state is emitted, so the
        // screen gets no feedback from this call.
        if(!_confirmResetPasswordFormState.value.hasErrors) {
            viewModelScope.launch {
                amplifyAuth.confirmResetPassword(newPassword, confirmationCode)
                    .onStart {
                        _confirmResetPasswordUiState.emit(UiState.Loading)
                    }
                    .flowOn(Dispatchers.IO)
                    .catch { error ->
                        _confirmResetPasswordUiState.emit(UiState.Error(error))
                    }
                    .collect {
                        // The flow's values carry nothing the screen needs, so each one becomes
                        // Success(Unit).
                        _confirmResetPasswordUiState.emit(UiState.Success(Unit))
                    }
            }
        }
    }

    /**
     * Both validatePassword's regex check and the Matches comparisons in the error mapping build
     * from this one pattern.
     */
    companion object {
        // 8-18 chars with lower, upper, digit and special character, no whitespace
        private const val PASSWORD_PATTERN =
            "^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[^a-zA-Z0-9])(?!.*[\\s]).{8,18}$"
    }
}
