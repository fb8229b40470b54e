package co.mirafen.morning.data.network.interceptor

import co.mirafen.morning.data.AmplifyAuth
import co.mirafen.morning.util.PreferenceStorage
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Singleton, so the attempt counter below is shared by every request sent through this
 * interceptor.
 */
@Singleton
class AuthenticationInterceptor @Inject constructor(
    private val preferenceStorage: PreferenceStorage,
    private val amplifyAuth: AmplifyAuth
) : Interceptor{

    /**
     * Counts consecutive 401 retries; only a successful response resets it to 0.
     */
    private var attempt = 0

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val jwtToken = getJWTToken()
        // With no token, no network call is made: a local empty 401 response is returned instead.
        return if (!jwtToken.isNullOrEmpty()) {
            execute(chain, newRequest(request, true))
        } else Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_2)
            .code(401)
            .message("")
            .body("{}".toResponseBody())
            .build()
    }


    /**
     * Manage auth request
     * if the request is not success,and code is 401
     * clear the stored token and retry the outgoing request with a fresh one.
     * else return response
     * @param chain is the chain interceptor
     * @param request is the request that calls the method
     * @return Response of the request or of its retry
     */
    @Throws(RuntimeException::class)
    private fun execute(chain: Interceptor.Chain, request: Request): Response {
        val response = chain.proceed(request)
        if (response.isSuccessful) {
            attempt = 0
            return response
        }

        // With attempt checked at 0 and then 1, a request is retried at most twice, so it is sent
        // up to three times.
        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED && attempt <= 1) {
            attempt += 1
            // Clearing the cached token makes getJWTToken fetch a fresh one from Amplify when the
            // retry request is built.
            preferenceStorage.jwtToken = ""
            val retryRequest = newRequest(request, true)
            // OkHttp requires the previous response to be closed before the chain proceeds again.
            response.close()
            return execute(chain, retryRequest)
        }
        return response
    }


    fun fetchJWTToken(): String? {
        return try {
            // Blocks the calling OkHttp thread until the session arrives. A session of another
            // type fails the cast, is caught below and yields null.
            val authSession = runBlocking { amplifyAuth.fetchAuthSession() as AWSCognitoAuthSession }
            val userPoolTokens = authSession.userPoolTokens.value
            if (authSession.isSignedIn && userPoolTokens != null) {
                // Caches the access token so later requests skip the session fetch.
                preferenceStorage.jwtToken = userPoolTokens.accessToken
                return userPoolTokens.accessToken
            }
            return null
        } catch (runtimeException: RuntimeException) {
            null
        }
    }

    /**
     * A cached token is used as is; null or empty triggers a fetch.
     */
    private fun getJWTToken(): String? {
        return if (preferenceStorage.jwtToken.isNullOrEmpty()) {
            fetchJWTToken()
        } else {
            preferenceStorage.jwtToken
        }
    }

    private fun isRequiredAuthentication(request: Request) =
        request.headers.values("@").firstOrNull()?.let { it == "RequiresAuthentication" } ?: false

    /**
     * Build a copy of the request with the JTW token header added when required and available.
     *
     * @param originalRequest is the request to copy
     * @param requiresJTWToken whether the token header should be added
     * @return the new request
     */
    private fun newRequest(originalRequest: Request, requiresJTWToken: Boolean): Request {
        return originalRequest
            .let { addHearsFor(it, requiresJTWToken) }
            .build()
    }


    /**
     * Add security header
     *
     * @param originalRequest the request that called this method
     * @return a chained request header
     */
    private fun addHearsFor(originalRequest: Request, requiresJTWToken: Boolean) =
        (originalRequest.newBuilder() as Request.Builder).run {
            // Reads the token again, which picks up the one fetched after a 401 cleared the cache.
            val jwtToken = getJWTToken()
            when {
                requiresJTWToken &&
                        !jwtToken.isNullOrEmpty() -> addHeaderForJWTToken(
                    jwtToken
                )
                else -> this
            }
        }

    /**
     * To replace the authorization header with the given jtw token
     *
     * @param token is the jtw token to send
     * @return a chained request builder
     */
    private fun Request.Builder.addHeaderForJWTToken(token: String): Request.Builder {
        // header() replaces any existing Authorization value, so a retry never carries the
        // rejected token as well.
        return header("Authorization", "Bearer $token")
    }

    /**
     * Remove Old Header Tag
     *
     * @return a chained request builder
     */
    private fun Request.Builder.removeOldHeaderTag(): Request.Builder {
        return removeHeader("@")
    }

}
