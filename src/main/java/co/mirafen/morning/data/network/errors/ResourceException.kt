/*
 * Mutable app error; unset fields default to the NONE domain, code 0, an empty message and
 * statusCode -1.
 */
package co.mirafen.morning.data.network.errors

data class ResourceException(
    var errorType: ErrorType,
    var errorDomain: ErrorDomain = ErrorDomain.NONE,
    var errorCode: Int = 0,
    var errorTitle: String? = null,
    var errorMessage: String = "",
    var statusCode: Int? = -1
): java.lang.Exception()
