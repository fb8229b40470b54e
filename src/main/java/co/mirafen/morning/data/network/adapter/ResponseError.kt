/*
 * Shape of an HTTP 400 error body that Moshi parses into ResourceException fields.
 */
package co.mirafen.morning.data.network.adapter

data class ResponseError(
    val timestamp: String,
    val status: Int,
    val domain: String,
    val code: Int,
    val message: String,
    val errors: List<String>,
)
