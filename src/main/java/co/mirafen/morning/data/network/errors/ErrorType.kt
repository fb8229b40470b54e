/*
 * Error categories; mapToDomainException's own branches produce only UNAUTHORIZED, ALERT and
 * GENERIC.
 */
package co.mirafen.morning.data.network.errors

enum class ErrorType {
    NO_CONNECTION,      // Sin conexión
    HTTP,
    GENERIC,
    UNAUTHORIZED,       // Error 401
    MAINTENANCE_MODE,
    FORCE_UPDATE,
    ALERT,
    EXPIRED_TOKEN,
    NOT_FOUND
}
