/*
 * Tracks the edit-profile form's error messages and the outcome of saving. validateFirstName and
 * validateLastName write an error string resource, or null, into the form state. updateUserProfile
 * reads that state and, only if it has no errors, sends both names through UserRepository. It then
 * reports Loading, followed by Success or Error, on a shared flow. The save does not check the
 * names again, so validation has to run first.
 */
package co.mirafen.morning.ui.home.profile.edit_profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.R
import co.mirafen.morning.data.repository.UserRepository
import co.mirafen.morning.ui.FormValidation
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.validate
import co.mirafen.morning.util.debugLog
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.valiktor.constraints.NotEmpty
import org.valiktor.constraints.Valid
import org.valiktor.functions.isNotEmpty
import org.valiktor.functions.matches

class EditProfileViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Each validation copies the whole state, so the error for the other name is kept.
     */
    private val _editProfileFormState = MutableStateFlow(EditProfileFormState())
    val editProfileFormState = _editProfileFormState.asStateFlow()

    /**
     * No replay or buffer is set, so states emitted while nothing collects are dropped, not
     * queued.
     */
    private val _editProfileUiState = MutableSharedFlow<UiState<Unit>>()
    val editProfileUiState = _editProfileUiState.asSharedFlow()

    fun validateFirstName(firstName: String) = validate(FormValidation(firstName = firstName), {
            // The pattern accepts 1 to 65 characters from ASCII letters, digits, backslash, slash,
            // dot, space and hyphen. For example, "Anne-Marie" passes, but "José" fails on the
            // accented letter.
            validate(FormValidation::firstName)
                .isNotEmpty()
                .matches("^([A-Za-z0-9\\\\/. -]){1,65}$".toRegex())
        }, {
            // A fresh UUID forces a new state emission even when the error is unchanged
            _editProfileFormState.value = _editProfileFormState.value.copy(
                UUID.randomUUID(),
                firstNameError = when (it) {
                    Valid -> null
                    // When the reported constraint is NotEmpty, the error is the mandatory
                    // message; any other failed constraint gives invalid_name.
                    NotEmpty -> R.string.mandatory
                    else -> R.string.invalid_name
                }
            )
        }
    )

    /**
     * Same rules as the first name, but only lastNameError is written.
     */
    fun validateLastName(lastName: String) = validate(FormValidation(lastName = lastName), {
            validate(FormValidation::lastName)
                .isNotEmpty()
                .matches("^([A-Za-z0-9\\\\/. -]){1,65}$".toRegex())
        }, {
            _editProfileFormState.value = _editProfileFormState.value.copy(
                UUID.randomUUID(),
                lastNameError = when (it) {
                    Valid -> null
                    NotEmpty -> R.string.mandatory
                    else -> R.string.invalid_name
                }
            )
        }
    )

    fun updateUserProfile(firstName: String, lastName: String) {
        // Only the stored form state is read here; the names passed in are not validated again.
        if (!_editProfileFormState.value.hasErrors) {
            viewModelScope.launch {
                userRepository
                    .updateFirstLastName(firstName, lastName)
                    .onStart {
                        // onStart sits above flowOn, so Loading is emitted on the IO dispatcher
                        // before the repository flow starts.
                        _editProfileUiState.emit(UiState.Loading)
                    }
                    .flowOn(Dispatchers.IO)
                    .catch { exception ->
                        debugLog(TAG, exception.message ?: "", exception)
                        // catch sees only upstream failures and turns them into Error instead of
                        // cancelling the coroutine.
                        _editProfileUiState.emit(UiState.Error(exception))
                    }
                    .collect { response ->
                        _editProfileUiState.emit(UiState.Success(response))
                    }
            }
        }
    }

    companion object {
        private const val TAG = "EditProfileViewModel"
    }
}
