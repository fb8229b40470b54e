/*
 * Drives the confirm-sign-up screen: it checks that a typed code is exactly six characters,
 * confirms the account through AmplifyAuth, signs the user in once confirmation finishes, and can
 * resend the code. Validation results go to a StateFlow that holds the latest form state. Each
 * network call reports Loading, Success or Error through its own SharedFlow. Work runs in
 * viewModelScope, so calls still in flight are cancelled when the ViewModel is cleared.
 */
package co.mirafen.morning.ui.auth.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.R
import co.mirafen.morning.data.AmplifyAuth
import co.mirafen.morning.ui.FormValidation
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.validate
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.auth.result.step.AuthSignUpStep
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
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.valiktor.constraints.Valid
import org.valiktor.functions.hasSize
import org.valiktor.functions.isNotEmpty

class ConfirmSignUpViewModel @Inject constructor(
  private val amplifyAuth: AmplifyAuth
) : ViewModel() {

  /**
   * Starts from the default form state; validateConfirmationCode replaces it with a new instance
   * that carries a random id and either no error or the incomplete-code message.
   */
  private val _confirmSignUpFormState = MutableStateFlow(ConfirmSignUpFormState())
  val confirmSignUpFormState: StateFlow<ConfirmSignUpFormState> = _confirmSignUpFormState.asStateFlow()

  /**
   * These flows have no replay, so a state emitted while nothing collects is lost, and emit
   * suspends until the current collectors receive it.
   */
  private val _confirmSignUpState = MutableSharedFlow<UiState<AuthSignUpResult>>()
  val confirmSignUpState: SharedFlow<UiState<AuthSignUpResult>> = _confirmSignUpState.asSharedFlow()

  private val _signInState = MutableSharedFlow<UiState<AuthSignInResult>>()
  val signInState: SharedFlow<UiState<AuthSignInResult>> = _signInState.asSharedFlow()

  private val _resendSignUpCodeState = MutableSharedFlow<UiState<AuthSignUpResult>>()
  val resendSignUpCodeState: SharedFlow<UiState<AuthSignUpResult>> = _resendSignUpCodeState.asSharedFlow()

  /**
   * Checks if the confirmation code is valid.
   *
   * @param code the confirmation code.
   * @return true if the input confirmation code is valid.
   */
  fun validateConfirmationCode(code: String) = validate(
    data = FormValidation(confirmationCode = code),
    validator = {
      validate(FormValidation::confirmationCode).isNotEmpty().hasSize(6, 6)
    },
    result = {
      _confirmSignUpFormState.value =
        ConfirmSignUpFormState(UUID.randomUUID(), if (it == Valid) null else R.string.incomplete_verification_code)
    }
  )

  /**
   * Confirms the user sign up and automatically signs in to the app in case of successful confirmation.
   *
   * @param username Username of the account to be confirmed.
   * @param password Password of the account to be confirmed.
   * @param confirmationCode Confirmation code sent to the user.
   */
  fun confirmSignUp(
    username: String,
    password: String,
    confirmationCode: String
  ) {
    viewModelScope.launch {
      // The first catch ends the flow when confirmation fails, so flatMapLatest never runs and no
      // sign-in is attempted.
      amplifyAuth.confirmSignUp(username, confirmationCode)
        .onStart { _confirmSignUpState.emit(UiState.Loading) }
        .onEach { _confirmSignUpState.emit(UiState.Success(it)) }
        .catch { _confirmSignUpState.emit(UiState.Error(it)) }
        .flatMapLatest {
          // Only a finished sign-up whose next step is DONE leads to sign-in; any other step
          // yields an empty flow, so signInState emits nothing.
          if (it.isSignUpComplete && it.nextStep.signUpStep == AuthSignUpStep.DONE) {
            amplifyAuth.sigIn(username, password)
          } else {
            emptyFlow()
          }
        }
        .catch { _signInState.emit(UiState.Error(it)) }
        .collect { _signInState.emit(UiState.Success(it)) }
    }
  }

  /**
   * Resends the confirmation code.
   *
   * @param username Username of the target account.
   */
  fun resendSignUpCode(username: String) {
    viewModelScope.launch {
      // flowOn moves the Amplify call and the Loading emission onto Dispatchers.IO, while the
      // catch and collect below still run in viewModelScope's context.
      amplifyAuth.resendSignUpCode(username)
        .onStart { _resendSignUpCodeState.emit(UiState.Loading) }
        .flowOn(Dispatchers.IO)
        .catch { _resendSignUpCodeState.emit(UiState.Error(it)) }
        .collect { _resendSignUpCodeState.emit(UiState.Success(it)) }
    }
  }
}
