/*
 * Sign-in screen state holder that checks the email and password fields, runs credential or social
 * sign-in through AmplifyAuth, and afterwards can load the user's machines and profile. Field
 * errors live in a StateFlow the form observes. Sign-in, machine and profile results go out as
 * UiState events on SharedFlows. The provider passed to the social signIn is remembered so
 * setUserExist can later emit the matching provider state. Credential signIn only starts when the
 * form state reports no errors, so the validate methods should run first.
 */
package co.mirafen.morning.ui.auth.signin

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.R
import co.mirafen.morning.data.AmplifyAuth
import co.mirafen.morning.data.repository.MachineRepository
import co.mirafen.morning.data.repository.UserRepository
import co.mirafen.morning.model.User
import co.mirafen.morning.ui.FormValidation
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.validate
import co.mirafen.morning.util.PreferenceStorage
import com.amplifyframework.auth.result.AuthSignInResult
import dagger.hilt.android.lifecycle.HiltViewModel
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
import org.valiktor.constraints.NotEmpty
import org.valiktor.constraints.Valid
import org.valiktor.functions.hasSize
import org.valiktor.functions.isNotEmpty
import org.valiktor.functions.matches
import kotlin.text.Regex

@HiltViewModel
class SignInViewModel @Inject constructor(
    private val preferenceStorage: PreferenceStorage,
    private val amplifyAuth: AmplifyAuth,
    private val machineRepository: MachineRepository,
    private val userRepository: UserRepository
) : ViewModel() {
    /**
     * Each validation copies this state with a new random id, so the StateFlow, which skips values
     * equal to the current one, still emits when the error itself is unchanged.
     */
    private val _signInFormState = MutableStateFlow(SignInFormState())
    val signInFormState: StateFlow<SignInFormState> = _signInFormState.asStateFlow()

    /**
     * These SharedFlows have no replay, so an event emitted while nothing is collecting is dropped
     * rather than delivered later.
     */
    private val _signInUiState = MutableSharedFlow<UiState<AuthSignInResult>>()
    val signInUiState: SharedFlow<UiState<AuthSignInResult>> = _signInUiState.asSharedFlow()

    private val _signInMachineState = MutableSharedFlow<UiState<Boolean>>()
    val signInMachineState: SharedFlow<UiState<Boolean>> = _signInMachineState.asSharedFlow()

    private val _userState = MutableSharedFlow<UiState<User>>()
    val userState: SharedFlow<UiState<User>> = _userState.asSharedFlow()

    /**
     * Null until the social signIn runs. Only setUserExist reads it.
     */
    private var socialLoginType: SocialLoginType? = null

    fun validateUsername(username: String): Boolean {
        return validate(FormValidation(username = username), {
            validate(FormValidation::username)
                .isNotEmpty()
                .matches(Regex("^(?!.{65})([A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,})$"))
        }) { constraint ->
            _signInFormState.value = _signInFormState.value.copy(
                id = UUID.randomUUID(),
                usernameError = when (constraint) {
                    Valid -> null
                    NotEmpty -> R.string.mandatory
                    else -> R.string.invalid_email_or_incorrect
                },
            )
        }
    }

    /**
     * Length must be 5 to 40. For example, "abcd" fails hasSize and maps to
     * R.string.login_invalid_password, while "" maps to R.string.mandatory.
     */
    fun validatePassword(password: String): Boolean {
        return validate(FormValidation(password = password), {
            validate(FormValidation::password)
                .isNotEmpty()
                .hasSize(min = 5, max = 40)
        }) { constraint ->
            _signInFormState.value = _signInFormState.value.copy(
                id = UUID.randomUUID(),
                passwordError = when (constraint) {
                    Valid -> null
                    NotEmpty -> R.string.mandatory
                    else -> R.string.login_invalid_password
                },
            )
        }
    }

    /**
     * Signs the user in with the given social provider and emits the result
     */
    fun signIn(callBackActivity: Activity, socialLoginType: SocialLoginType) {
        // Stored before launching, so setUserExist can see the provider while the request is still
        // running.
        this.socialLoginType = socialLoginType
        viewModelScope.launch {
            // onStart emits Loading before the request starts. flowOn moves the upstream,
            // including onStart, onto IO. catch sits after flowOn, so it turns upstream failures
            // into Error but not exceptions thrown inside collect.
            amplifyAuth.sigIn(callBackActivity, socialLoginType)
                .onStart {
                    _signInUiState.emit(UiState.Loading)
                }
                .flowOn(Dispatchers.IO)
                .catch { throwable ->
                    _signInUiState.emit(UiState.Error(throwable))
                }.collect { authSignInResult ->
                    preferenceStorage.isSocialLogin = true
                    // The social-login flag is set before Success is emitted, so collectors
                    // reacting to Success already see it.
                    _signInUiState.emit(UiState.Success(authSignInResult))
                }
        }
    }

    fun signIn(username: String, password: String) {
        // With any field error present, nothing is launched and no UiState is emitted.
        if (!_signInFormState.value.hasErrors) {
            performSignInRequest(username, password)
        }
    }

    /**
     * After Successful signIn process, we check if user has added machine
     */
    fun ifUserHasMachine() {
        viewModelScope.launch {
            // Success carries true when the retrieved list is empty, meaning the user has no
            // machine. collectLatest drops handling of an earlier list if a newer one arrives.
            machineRepository.retrieveCoffeeMachines()
                .flowOn(Dispatchers.IO)
                .catch { throwable ->
                    _signInMachineState.emit(UiState.Error(throwable))
                }.collectLatest { response ->
                    _signInMachineState.emit(UiState.Success(response.isEmpty()))
                }
        }
    }

    /**
     * fetch the user profile and emit it
     */
    fun fetchUserProfile() {
        viewModelScope.launch {
            // Every profile the flow yields is emitted as Success. Any failure ends the stream
            // with a single Error.
            userRepository.fetchUser(true)
                .flowOn(Dispatchers.IO)
                .catch { throwable ->
                    _userState.emit(UiState.Error(throwable))
                }.collectLatest { response ->
                    _userState.emit(UiState.Success(response))
                }
        }
    }

    /**
     * @param username user email will be used as username
     * @param password Password the user set to access his account
     */
    private fun performSignInRequest(username: String, password: String) {
        viewModelScope.launch {
            // Same pipeline as the social signIn, but it leaves preferenceStorage.isSocialLogin
            // untouched.
            amplifyAuth.sigIn(username, password)
                .onStart {
                    _signInUiState.emit(UiState.Loading)
                }
                .flowOn(Dispatchers.IO)
                .catch { throwable ->
                    _signInUiState.emit(UiState.Error(throwable))
                }.collect { authSignInResult ->
                    _signInUiState.emit(UiState.Success(authSignInResult))
                }
        }
    }

    fun setUserExist() {
        viewModelScope.launch {
            // If socialLoginType is still null, nothing is emitted.
            if (socialLoginType == SocialLoginType.TYPE_GOOGLE) {
                _signInUiState.emit(UiState.EmailExistGoogle)
            } else if (socialLoginType == SocialLoginType.TYPE_FACEBOOK) {
                _signInUiState.emit(UiState.EmailExistFb)
            }
        }
    }

    fun setEmailNotFound() {
        viewModelScope.launch {
            _signInUiState.emit(UiState.EmailNotFound)
        }
    }

    fun setLoginCanceled() {
        viewModelScope.launch {
            // NotLoading lets the screen leave the Loading state after the user cancels.
            _signInUiState.emit(UiState.NotLoading)
        }
    }

    enum class SocialLoginType {
        TYPE_GOOGLE,
        TYPE_FACEBOOK,
    }

}
