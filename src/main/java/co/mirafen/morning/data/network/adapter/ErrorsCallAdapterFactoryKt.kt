/*
 * Turns a failed call's throwable into an app exception. IO failures become NoInternetException.
 * HTTP 401 becomes UNAUTHORIZED. A 400 is logged to Crashlytics and its JSON body parsed into an
 * ALERT ResourceException. Other codes are logged, then passed to the caller's mapper, falling
 * back to GENERIC. Anything else is wrapped in UnexpectedException.
 */
@file:JvmName("ErrorsCallAdapterFactoryKt")

package co.mirafen.morning.data.network.adapter

import co.mirafen.morning.data.network.errors.ErrorDomain
import co.mirafen.morning.data.network.errors.ErrorType
import co.mirafen.morning.data.network.errors.NoInternetException
import co.mirafen.morning.data.network.errors.ResourceException
import co.mirafen.morning.data.network.errors.UnexpectedException

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi

import java.io.IOException
import java.nio.charset.Charset

import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource

import retrofit2.HttpException

// Reads the whole body from a copy of the buffer, leaving the body itself unconsumed
private fun jsonBodyString(responseBody: ResponseBody): String {
    val source: BufferedSource = responseBody.source()
    // Loads the entire body into the buffer so the clone below holds all of it.
    source.request(Long.MAX_VALUE)
    val buffer: Buffer = source.buffer.clone()
    return buffer.readString(Charset.defaultCharset())
}

fun mapToDomainException(
    moshi: Moshi,
    remoteException: Throwable,
    httpExceptionsMapper: ((HttpException) -> Exception?) = { null  }
): Exception = when (remoteException) {
    is IOException -> NoInternetException()
    is HttpException -> when (remoteException.code()) {
        401 -> ResourceException(errorType = ErrorType.UNAUTHORIZED)
        400 -> {
            FirebaseCrashlytics.getInstance().recordException(Exception("${remoteException.response()}"))
            // A 400 with no error body gives GENERIC with the HTTP code in errorCode, not
            // statusCode.
            remoteException.response()?.errorBody()?.let { errorBody ->
                try {
                    // ErrorDomain.valueOf throws for a domain name it lacks, and Moshi throws on
                    // malformed JSON; the catch turns either into the "Internal error" GENERIC
                    // result.
                    jsonBodyString(errorBody)?.let { data ->
                        moshi.adapter(ResponseError::class.java).fromJson(data)?.let { responseError ->
                            val errorDomain = ErrorDomain.valueOf(responseError.domain)
                            ResourceException(errorType = ErrorType.ALERT, errorDomain = errorDomain, errorCode = responseError.code, errorMessage = responseError.message, statusCode = responseError.status)
                        } ?: ResourceException(errorType = ErrorType.GENERIC)
                    } ?: ResourceException(errorType = ErrorType.GENERIC)
                } catch (e: Exception) {
                    ResourceException(errorType = ErrorType.GENERIC, errorTitle = "Internal error", errorMessage = "Most likely it is a bug")
                }
            } ?: ResourceException(errorType = ErrorType.GENERIC, errorCode = remoteException.code())
        }
        else -> {
            FirebaseCrashlytics.getInstance().recordException(Exception("${remoteException.response()}"))
            // The default mapper returns null, so without one a 404, for example, ends as GENERIC
            // with statusCode 404.
            httpExceptionsMapper(remoteException) ?: ResourceException(errorType = ErrorType.GENERIC, statusCode = remoteException.code())
        }
    }
    else -> UnexpectedException(remoteException)
}
