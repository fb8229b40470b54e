/*
 * Error areas; the domain string in a response must match one of these names exactly.
 */
package co.mirafen.morning.data.network.errors

enum class ErrorDomain {
    MACHINE,
    RECIPE,
    USER,
    COUNTRY,
    NONE,
}
