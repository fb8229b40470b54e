/*
 * Robolectric tests that run a small Retrofit interface through ErrorsCallAdapterFactory against a
 * MockWebServer and check how call results surface to callers. A 200 parses as usual, a 400 with a
 * JSON error body becomes a matching ResourceException, a 401 becomes a ResourceException of type
 * UNAUTHORIZED, and a call with no server behind the URL becomes NoInternetException. Each test
 * builds its client with api(server). FirebaseCrashlytics is shadowed so that the code under test
 * can reach it without a Firebase project.
 */
package co.mirafen.morning.data.network.adapter

import android.app.Application
import co.mirafen.morning.data.network.errors.ErrorDomain
import co.mirafen.morning.data.network.errors.ErrorType
import co.mirafen.morning.data.network.errors.NoInternetException
import co.mirafen.morning.data.network.errors.ResourceException
import co.mirafen.morning.di.NetworkModule
import co.mirafen.morning.model.CheckCounter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET

/**
 * Robolectric applies shadows only to instrumented classes, and Firebase is not instrumented by
 * default, so the Crashlytics package must be listed for the shadow to take effect.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    shadows = [ErrorsCallAdapterTest.ShadowFirebaseCrashlytics::class],
    instrumentedPackages = ["com.google.firebase.crashlytics"]
)
class ErrorsCallAdapterTest {

    /** Crashlytics without a Firebase project: what the app reports is only kept. */
    @Implements(FirebaseCrashlytics::class)
    class ShadowFirebaseCrashlytics {
        companion object {
            /**
             * The shadow's getInstance returns a bare Robolectric-made instance rather than the
             * one Firebase would initialise.
             */
            @JvmStatic
            @Implementation
            fun getInstance(): FirebaseCrashlytics = Shadow.newInstanceOf(FirebaseCrashlytics::class.java)
        }

        /**
         * recordException has an empty body, so reported throwables go nowhere.
         */
        @Implementation
        fun recordException(throwable: Throwable) = Unit
    }

    interface CounterApi {
        @GET("notifications/counter")
        suspend fun checkCounter(): CheckCounter
    }

    /**
     * The same Moshi instance serves both the call adapter, for error bodies, and the converter,
     * for success bodies.
     */
    private fun api(server: MockWebServer): CounterApi {
        val moshi = NetworkModule.provideMoshi()
        // The relative path "notifications/counter" resolves against this base to
        // /v2/notifications/counter on the server.
        return Retrofit.Builder()
            .baseUrl(server.url("/v2/"))
            .addCallAdapterFactory(ErrorsCallAdapterFactory.create(moshi))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(CounterApi::class.java)
    }

    @Test
    fun anHttpErrorBodyBecomesTheResourceExceptionCallersCatch() = runBlocking<Unit> {
        val server = MockWebServer()
        // MockWebServer answers queued responses in order, so the three calls below get 200, then
        // 400, then 401.
        server.enqueue(MockResponse().setResponseCode(200).setBody("""{"counter":3}"""))
        server.enqueue(
            MockResponse().setResponseCode(400).setBody(
                """{"timestamp":"2024-05-01T10:00:00","status":400,"domain":"RECIPE","code":12,""" +
                    """"message":"Recipe not found","errors":[]}"""
            )
        )
        server.enqueue(MockResponse().setResponseCode(401))
        val api = api(server)

        assertEquals(3, api.checkCounter().counter)
        try {
            api.checkCounter()
            fail("a 400 must throw")
        } catch (e: ResourceException) {
            // The body's domain, code and message and the HTTP status end up in the exception,
            // while timestamp and errors are not compared.
            assertEquals(
                ResourceException(
                    errorType = ErrorType.ALERT, errorDomain = ErrorDomain.RECIPE, errorCode = 12,
                    errorMessage = "Recipe not found", statusCode = 400
                ),
                e
            )
        }
        try {
            api.checkCounter()
            fail("a 401 must throw")
        } catch (e: ResourceException) {
            assertEquals(ErrorType.UNAUTHORIZED, e.errorType)
        }
        // This line is skipped if an assertion above throws.
        server.shutdown()
    }

    @Test
    fun noConnectionBecomesNoInternetException() = runBlocking<Unit> {
        val server = MockWebServer()
        val api = api(server)
        // api() already called server.url, which starts the server and fixes its port, so shutting
        // down now leaves the URL pointing at a closed port and the call fails to connect.
        server.shutdown()
        try {
            api.checkCounter()
            fail("a call without a server must throw")
        } catch (e: NoInternetException) {
            // expected
        }
    }
}
