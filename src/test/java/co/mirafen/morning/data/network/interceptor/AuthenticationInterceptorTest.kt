/*
 * Drives AuthenticationInterceptor through a real OkHttp client against a MockWebServer. The
 * AmplifyAuth here hands out one queued access token per fetchAuthSession call. Each test queues
 * tokens and server responses, makes calls with get(), then checks three things: the Authorization
 * headers the server saw, how many tokens were used and what the interceptor kept in the
 * preferences. The token queue also counts fetches: a fetch with nothing queued throws, and a
 * token left over shows a fetch that never happened.
 */
package co.mirafen.morning.data.network.interceptor

import co.mirafen.morning.data.AmplifyAuth
import co.mirafen.morning.util.PreferenceStorage
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.cognito.AWSCognitoUserPoolTokens
import com.amplifyframework.auth.result.AuthSessionResult
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class AuthenticationInterceptorTest {

    private val server = MockWebServer()

    /** Access tokens of the successive sessions Amplify returns; null is a signed-out session. */
    private val sessionTokens = ArrayDeque<String?>()

    /**
     * Only jwtToken matters here. It starts empty, so the first request has to fetch a session,
     * and the assertions read back what the interceptor writes to it.
     */
    private val preferences = object : PreferenceStorage {
        override var jwtToken: String = ""
        override var needShowDragAndDropHint: Boolean = true
        override var isSocialLogin: Boolean = false
        override fun clear() = Unit
    }

    /**
     * Every AmplifyAuth method routed here throws with its own name, so any call other than
     * fetchAuthSession fails the test visibly.
     */
    private val unusedAuth = Proxy.newProxyInstance(
        AmplifyAuth::class.java.classLoader, arrayOf(AmplifyAuth::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as AmplifyAuth

    private val amplifyAuth = object : AmplifyAuth by unusedAuth {
        override suspend fun fetchAuthSession(): AuthSession {
            // Throws NoSuchElementException when the queue is empty, so a session fetch the test
            // did not queue for fails it.
            val token = sessionTokens.removeFirst()
            val tokens = if (token == null) {
                AuthSessionResult.failure(AuthException.SignedOutException())
            } else {
                AuthSessionResult.success(AWSCognitoUserPoolTokens(token, "id-token", "refresh-token"))
            }
            // The session counts as signed in only when a token was queued; apart from that, only
            // the user-pool tokens differ between the two cases.
            return AWSCognitoAuthSession(
                token != null,
                AuthSessionResult.success("identity"),
                AuthSessionResult.failure(AuthException.SignedOutException()),
                AuthSessionResult.success("sub"),
                tokens
            )
        }
    }

    private val client = OkHttpClient.Builder()
        .addInterceptor(AuthenticationInterceptor(preferences, amplifyAuth))
        .build()

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() = server.shutdown()

    private fun get() = client.newCall(Request.Builder().url(server.url("/v2/users/me")).build()).execute()

    @Test
    fun addsTheSessionAccessTokenAndKeepsIt() {
        sessionTokens += "token-1"
        server.enqueue(MockResponse().setBody("{}"))
        server.enqueue(MockResponse().setBody("{}"))

        assertEquals(200, get().code)
        assertEquals(200, get().code)

        // Both requests carry token-1 although only one token was queued, because the second
        // request reused the token kept in jwtToken instead of fetching again.
        assertEquals("Bearer token-1", server.takeRequest().getHeader("Authorization"))
        assertEquals("Bearer token-1", server.takeRequest().getHeader("Authorization"))
        assertEquals("token-1", preferences.jwtToken)
        assertEquals(0, sessionTokens.size)
    }

    @Test
    fun on401RefreshesTheTokenAndRetriesAtMostTwice() {
        sessionTokens += listOf("token-1", "token-2")
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("{}"))

        assertEquals(200, get().code)
        assertEquals("Bearer token-1", server.takeRequest().getHeader("Authorization"))
        assertEquals("Bearer token-2", server.takeRequest().getHeader("Authorization"))

        // Cleared so the next call fetches a fresh session rather than sending the token-2 kept
        // from the retry above.
        preferences.jwtToken = ""
        sessionTokens += listOf("token-3", "token-4", "token-5")
        repeat(3) { server.enqueue(MockResponse().setResponseCode(401)) }

        assertEquals(401, get().code)
        // Counts every request since the server started: 2 from the first call plus 3 here. The 3
        // are the original and two retries, each with a new token, before the last 401 is passed
        // back to the caller.
        assertEquals(5, server.requestCount)
        assertEquals("Bearer token-3", server.takeRequest().getHeader("Authorization"))
        assertEquals("Bearer token-4", server.takeRequest().getHeader("Authorization"))
        assertEquals("Bearer token-5", server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun withoutATokenAnswersA401LocallyWithoutCallingTheServer() {
        // A null queues a signed-out session that has no user-pool tokens.
        sessionTokens += null

        assertEquals(401, get().code)
        assertEquals(0, server.requestCount)
    }
}
