/*
 * Stands for any IOException failure; being an IOException itself, IOException catch blocks still
 * catch it.
 */
package co.mirafen.morning.data.network.errors

import java.io.IOException

class NoInternetException : IOException()
