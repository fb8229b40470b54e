/*
 * Checks the sign-up form fields and runs the sign-up request. Each validate method checks one
 * field and writes its error string resource, or null, into the form state. It uses copy, so the
 * other fields' errors are kept. signUp reads the stored state, not fresh input, so the fields
 * must be validated before it is called. The request's progress goes to a separate shared flow as
 * Loading, then either Success or Error.
 */
package co.mirafen.morning.ui.auth.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.R
import co.mirafen.morning.data.AmplifyAuth
import co.mirafen.morning.ui.FormValidation
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.validate
import co.mirafen.morning.util.PreferenceStorage
import com.amplifyframework.auth.result.AuthSignUpResult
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
import org.valiktor.constraints.NotEmpty
import org.valiktor.constraints.Valid
import org.valiktor.functions.isEqualTo
import org.valiktor.functions.isNotEmpty
import org.valiktor.functions.matches

class SignUpViewModel @Inject constructor(
    val preferenceStorage: PreferenceStorage,
    private val amplifyAuth: AmplifyAuth,
) : ViewModel() {

    // Field errors of the sign-up form
    private val _signUpFormState = MutableStateFlow(SignUpFormState())
    val signUpFormState: StateFlow<SignUpFormState> = _signUpFormState.asStateFlow()

    /**
     * Default replay is zero, so a UI state emitted while nothing is collecting is dropped, not
     * replayed to a later collector.
     */
    private val _signUpUiState = MutableSharedFlow<UiState<AuthSignUpResult>>()
    val signUpUiState: SharedFlow<UiState<AuthSignUpResult>> = _signUpUiState.asSharedFlow()

    fun validateUsername(username: String) =
        validate(FormValidation(username = username), { formValidation ->
            // E-mail address of at most 64 characters
            validate(FormValidation::username).isNotEmpty().matches(
                Regex("^(?!.{65})([A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,})\$")
            )
        }) {
            // A fresh id makes each result a new value, so the StateFlow emits even when the error
            // is the same as before, such as two invalid e-mails in a row.
            _signUpFormState.value = _signUpFormState.value.copy(
                id = UUID.randomUUID(), usernameError =
                when (it) {
                    Valid -> {
                        null
                    }
                    NotEmpty -> {
                        R.string.mandatory
                    }
                    else -> {
                        R.string.invalid_email_or_incorrect
                    }
                }
            )
        }

    fun validatePassword(password: String) = validate(
        FormValidation(password = password),
        { formValidation ->
            // 8 to 18 characters with a lower case letter, an upper case letter, a digit and a symbol, no whitespace
            validate(FormValidation::password).isNotEmpty()
                .matches(Regex("^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[^a-zA-Z0-9])(?!.*[\\s]).{8,18}\$"))
        },
        {
            _signUpFormState.value = _signUpFormState.value.copy(
                id = UUID.randomUUID(),
                passwordError = when (it) {
                    Valid -> {
                        null
                    }
                    NotEmpty -> {
                        R.string.mandatory
                    }
                    else -> {
                        R.string.invalid_signup_password
                    }
                }
            )
        }
    )

    fun validateConfirmPassword(
        password: String,
        confirmPassword: String
    ) = validate(
        FormValidation(confirmPassword = confirmPassword),
        {
            // The password is compared as it was passed in. If the password is edited later, this
            // check must be run again, or the stored mismatch error stays stale.
            validate(FormValidation::confirmPassword)
                .isNotEmpty()
                .isEqualTo(password)
        }
    ) {
        _signUpFormState.value = _signUpFormState.value.copy(
            id = UUID.randomUUID(), confirmPasswordError = when (it) {
                Valid -> {
                    null
                }
                NotEmpty -> {
                    R.string.mandatory
                }
                else -> {
                    R.string.password_not_match
                }
            }
        )
    }

    fun signUp(username: String, password: String) {
        // If the state has errors, nothing is emitted, so the UI gets no Loading or Error for this
        // call.
        if (!_signUpFormState.value.hasErrors) {
            viewModelScope.launch {
                // onStart runs before the request and emits Loading. flowOn moves the upstream
                // onto IO. catch sits after flowOn, so it turns upstream exceptions into Error,
                // but it does not cover failures thrown inside collect.
                amplifyAuth
                    .signUp(username, password)
                    .onStart { _signUpUiState.emit(UiState.Loading) }
                    .flowOn(Dispatchers.IO)
                    .catch { _signUpUiState.emit(UiState.Error(it)) }
                    .collect {
                        _signUpUiState.emit(UiState.Success(it))
                    }
            }
        }
    }
}
