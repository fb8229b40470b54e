@file:JvmName("ResultKt")

package co.mirafen.morning.util

/**
 * True if [Result] is of type [Success] & holds non-null [Success.data].
 */
val Result<*>.succeeded
    get() = this is Result.Success && data != null

fun <T> Result<T>.successOr(fallback: T): T {
    // A Success holding null also yields fallback, since ?: treats null data like Error.
    return (this as? Result.Success<T>)?.data ?: fallback
}
