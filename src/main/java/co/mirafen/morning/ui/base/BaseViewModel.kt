package co.mirafen.morning.ui.base

import androidx.lifecycle.ViewModel
import co.mirafen.morning.data.repository.UserRepository
import co.mirafen.morning.data.usecase.user.UserLocationUseCase
import co.mirafen.morning.util.PreferenceStorage
import javax.inject.Inject

/**
 * [ViewModel] with common functionality.
 */
class BaseViewModel @Inject constructor(
        val preferenceStorage: PreferenceStorage,
        val userLocationUseCase: UserLocationUseCase,
        val userRepository: UserRepository
) : ViewModel()
