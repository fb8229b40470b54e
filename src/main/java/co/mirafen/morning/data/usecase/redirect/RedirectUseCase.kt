/*
 * Finds where an authorized URL redirects by sending the stored bearer token with redirect
 * following turned off and reading the Location header; a missing token, a missing header or any
 * exception gives null.
 */
package co.mirafen.morning.data.usecase.redirect

import co.mirafen.morning.util.PreferenceStorage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.OkHttpClient
import okhttp3.Request

class RedirectUseCase
    @Inject
    constructor(
        private val preferenceStorage: PreferenceStorage,
    ) {
        // The IO scope keeps the blocking execute call off the caller's thread while perform
        // suspends on its result.
        private val scope = CoroutineScope(Dispatchers.IO)

        // Resolves the redirect target of an authorized request without following it.
        suspend fun perform(url: String): String? {
            return scope.async {
                // With no stored token, no request is sent.
                val jwtToken = preferenceStorage.jwtToken ?: return@async null

                val request =
                    Request.Builder()
                        .addHeader("Authorization", "Bearer $jwtToken")
                        .url(url)
                        .build()

                return@async try {
                    val response =
                        OkHttpClient
                            .Builder()
                            .followRedirects(false)
                            .build()
                            .newCall(request)
                            .execute()

                    // use closes the response before the header value is returned.
                    return@async response.use { it.header("Location") }
                } catch (e: Exception) {
                    return@async null
                }
            }.await()
        }
    }
