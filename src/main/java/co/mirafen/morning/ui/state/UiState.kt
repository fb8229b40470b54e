/*
 * Models a UI operation's outcome: several data-free states, Success carrying a value, and Error
 * carrying an exception.
 */
package co.mirafen.morning.ui.state

import java.util.UUID

sealed class UiState<out T>(open val data: T?) {
    object Loading : UiState<Nothing>(null)
    object NotLoading : UiState<Nothing>(null)
    object EmailNotFound : UiState<Nothing>(null)
    object EmailExistFb : UiState<Nothing>(null)
    object EmailExistGoogle : UiState<Nothing>(null)
    data class Success<out T>(override val data: T) : UiState<T>(data)

    data class Error(val exception: Throwable,
        private val id: UUID = UUID.randomUUID()
    ) : UiState<Nothing>(null) {
         var hasBeenHandled = false
            private set

        // Hands out the exception only once; later calls get null
        fun getExceptionIfNotHandled(): Throwable? {
            return if (hasBeenHandled) {
                null
            } else {
                hasBeenHandled = true
                exception
            }
        }

         fun peekException(): Throwable = exception
    }
}
