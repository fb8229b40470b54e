/*
 * Validates a new-password form, submits the new password as a sign-in confirmation and then
 * checks the user's coffee machines. The two validation functions write field errors into one
 * StateFlow of form state. The two network calls report their progress through SharedFlows of
 * UiState that keep no replay, so the screen must already be collecting when confirmNewPassword or
 * ifUserHasMachine runs, or it will miss those emissions. Nothing in the class enforces an order
 * between the calls.
 */
package co.mirafen.morning.ui.auth.password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.mirafen.morning.R
import co.mirafen.morning.data.AmplifyAuth
import co.mirafen.morning.data.repository.MachineRepository
import co.mirafen.morning.ui.FormValidation
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.validate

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
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import org.valiktor.Constraint
import org.valiktor.constraints.Matches
import org.valiktor.constraints.NotEmpty
import org.valiktor.constraints.Valid
import org.valiktor.functions.isEqualTo
import org.valiktor.functions.isNotEmpty
import org.valiktor.functions.matches

class ChangePasswordViewModel @Inject constructor(
    private val amplifyAuth: AmplifyAuth,
    private val machineRepository: MachineRepository,
) : ViewModel() {
    /**
     * Each update sets a new random id, so the copied state never equals the previous one and the
     * StateFlow emits even when the same error repeats.
     */
    private val _confirmResetPasswordFormState = MutableStateFlow(ConfirmResetPasswordFormState())
    val confirmResetPasswordFormState: StateFlow<ConfirmResetPasswordFormState> = _confirmResetPasswordFormState.asStateFlow()

    private val _confirmChangePasswordUiState = MutableSharedFlow<UiState<Unit>>()
    val confirmChangePasswordUiState: SharedFlow<UiState<Unit>> = _confirmChangePasswordUiState.asSharedFlow()

    private val _signInMachineState = MutableSharedFlow<UiState<Boolean>>()
    val signInMachineState: SharedFlow<UiState<Boolean>> = _signInMachineState.asSharedFlow()

    /**
     * Password rule: 8 to 18 characters, with at least one lowercase letter, one uppercase letter,
     * one digit and one non-alphanumeric character, and no whitespace. For example, "Abcdef1!"
     * passes, and "abcdef1!" fails for lack of an uppercase letter. The error callback maps the
     * constraint to a string resource, and Valid clears the field's error.
     */
    fun validatePassword(password: String): Boolean =
        validate(
            FormValidation(password = password),
            {
                validate(FormValidation::password)
                    .isNotEmpty()
                    .matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[^a-zA-Z0-9])(?!.*[\\s]).{8,18}\$".toRegex())
            },
            { error: Constraint ->
                _confirmResetPasswordFormState.value = _confirmResetPasswordFormState.value.copy(
                    passwordError = when (error) {
                        Valid -> null
                        NotEmpty -> R.string.mandatory
                        Matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[^a-zA-Z0-9])(?!.*[\\s]).{8,18}\$".toRegex()) -> R.string.invalid_signup_password
                        else -> R.string.password_not_match
                    },
                    id = UUID.randomUUID()
                )
            }
        )

    fun validateConfirmPassword(password: String, confirmPassword: String): Boolean =
        validate(
            FormValidation(confirmPassword = confirmPassword),
            {
                // The confirmation must be non-empty and exactly equal to password, case included;
                // a mismatch falls to the else branch and shows password_not_match.
                validate(FormValidation::confirmPassword)
                    .isNotEmpty()
                    .isEqualTo(password)
            },
            { error: Constraint ->
                _confirmResetPasswordFormState.value = _confirmResetPasswordFormState.value.copy(
                    confirmPasswordError = when (error) {
                        Valid -> null
                        NotEmpty -> R.string.mandatory
                        Matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[^a-zA-Z0-9])(?!.*[\\s]).{8,18}\$".toRegex()) -> R.string.invalid_signup_password
                        else -> R.string.password_not_match
                    },
                    id = UUID.randomUUID()
                )
            }
        )

    fun confirmNewPassword(newPassword: String) {
        viewModelScope.launch {
            // Loading is emitted before the request starts. flowOn moves everything above it,
            // onStart included, to the IO dispatcher. Any upstream exception becomes Error, and
            // each value the flow emits becomes Success(Unit).
            amplifyAuth.confirmSignIn(newPassword)
                .onStart { _confirmChangePasswordUiState.emit(UiState.Loading) }
                .flowOn(Dispatchers.IO)
                .catch { _confirmChangePasswordUiState.emit(UiState.Error(it)) }
                .collect { _confirmChangePasswordUiState.emit(UiState.Success(Unit)) }
        }
    }
    fun ifUserHasMachine() {
        viewModelScope.launch {
            // Emits Success(true) when the retrieved list is empty and Success(false) otherwise,
            // and no Loading state is sent first. collectLatest cancels a still-running emit if a
            // newer list arrives.
            machineRepository.retrieveCoffeeMachines()
                .flowOn(Dispatchers.IO)
                .catch { _signInMachineState.emit(UiState.Error(it)) }
                .collectLatest { _signInMachineState.emit(UiState.Success(it.isEmpty())) }
        }
    }
}
