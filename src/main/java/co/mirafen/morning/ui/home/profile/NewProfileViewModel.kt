/*
 * Exposes the user profile, the avatar upload result and the notification toggle result to the UI
 * as three separate state flows, each starting at NotLoading. Every action launches a coroutine in
 * viewModelScope. It then moves the repository flow onto the IO dispatcher, sets Loading on start,
 * turns any upstream exception into Error and each emitted value into Success. Repeated calls are
 * not deduplicated, so each call launches another coroutine that writes to the same state.
 */
package co.mirafen.morning.ui.home.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.data.repository.UserRepository
import co.mirafen.morning.model.User
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.util.PreferenceStorage
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import okhttp3.MultipartBody

class NewProfileViewModel @Inject constructor(
    val userRepository: UserRepository,
    private val preferenceStorage: PreferenceStorage
) : ViewModel() {

    private val _profileState = MutableStateFlow<UiState<User>>(UiState.NotLoading)
    val profileState: StateFlow<UiState<User>> = _profileState.asStateFlow()

    private val _avatarState = MutableStateFlow<UiState<String>>(UiState.NotLoading)
    val avatarState: StateFlow<UiState<String>> = _avatarState.asStateFlow()

    private val _notificationState = MutableStateFlow<UiState<Unit>>(UiState.NotLoading)
    val notificationState: StateFlow<UiState<Unit>> = _notificationState.asStateFlow()

    /**
     * isForce is passed unchanged to fetchUser.
     */
    fun fetchProfile(isForce: Boolean = false) {
        viewModelScope.launch {
            userRepository.fetchUser(isForce)
                .onStart { _profileState.value = UiState.Loading }
                .flowOn(Dispatchers.IO)
                .catch { _profileState.value = UiState.Error(it) }
                .collect { _profileState.value = UiState.Success(it) }
        }
    }

    /**
     * Only the avatarUrl of each emitted value reaches avatarState.
     */
    fun fetchAvatar(image: MultipartBody.Part) {
        viewModelScope.launch {
            userRepository.updateUserAvatar(image)
                .onStart { _avatarState.value = UiState.Loading }
                .flowOn(Dispatchers.IO)
                .catch { _avatarState.value = UiState.Error(it) }
                .collectLatest { _avatarState.value = UiState.Success(it.avatarUrl) }
        }
    }

    fun updateNotifications(isEnabled: Boolean) {
        viewModelScope.launch {
            userRepository.updateNotifications(isEnabled)
                .onStart { _notificationState.emit(UiState.Loading) }
                .flowOn(Dispatchers.IO)
                .catch { _notificationState.emit(UiState.Error(it)) }
                .collect { _notificationState.emit(UiState.Success(it)) }
        }
    }

    /**
     * True only when the stored login is not a social login.
     */
    fun isResetPasswordAvailable(): Boolean = !preferenceStorage.isSocialLogin
}
