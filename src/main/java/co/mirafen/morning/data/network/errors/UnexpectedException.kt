/*
 * Wraps any failure that is neither IO nor HTTP, keeping it as the cause.
 */
package co.mirafen.morning.data.network.errors

class UnexpectedException(cause: Throwable) : Exception(cause)
