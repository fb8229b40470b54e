package co.mirafen.morning.util

/**
 * A generic class that holds either a result value or an error.
 */
sealed class Result<out R> {

    data class Success<out T>(val data: T) : Result<T>()
    /**
     * Result<Nothing> lets Error stand in for any Result<T> through covariance.
     */
    data class Error(val exception: Exception) : Result<Nothing>()
}
