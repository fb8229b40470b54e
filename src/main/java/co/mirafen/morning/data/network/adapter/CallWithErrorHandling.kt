/*
 * Wraps a Retrofit Call so that every failure reaches the caller already mapped. The asynchronous
 * path sends 2xx responses on unchanged and routes everything else to onFailure; execute does the
 * same by throwing. Cancel, request, timeout and executed state pass straight to the wrapped call.
 * clone wraps a clone of the delegate, so a retried call keeps the mapping.
 */
package co.mirafen.morning.data.network.adapter

import com.squareup.moshi.Moshi

import okhttp3.Request

import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Wraps a call so that its failures reach the caller as the app's exceptions: an HTTP error
 * response or a transport failure is mapped by mapToDomainException (ResourceException,
 * NoInternetException, UnexpectedException).
 */
class CallWithErrorHandling(
    private val moshi: Moshi,
    private val delegate: Call<Any>
) : Call<Any> {

    override fun enqueue(callback: Callback<Any>) {
        delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // Only 2xx codes count as success; a 404, for example, goes to onFailure as an
                // HttpException that keeps the response.
                if (response.isSuccessful) {
                    // The wrapper, not the inner call, is handed back, so the callback sees the
                    // same Call object it was given.
                    callback.onResponse(this@CallWithErrorHandling, response)
                } else {
                    callback.onFailure(
                        this@CallWithErrorHandling,
                        mapToDomainException(moshi, HttpException(response))
                    )
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                callback.onFailure(this@CallWithErrorHandling, mapToDomainException(moshi, t))
            }
        })
    }

    override fun execute(): Response<Any> {
        // The try covers only the network call, so an exception thrown below for an error status
        // is not mapped a second time.
        val response = try {
            delegate.execute()
        } catch (t: Throwable) {
            throw mapToDomainException(moshi, t)
        }
        // Error statuses throw instead of returning, so execute never returns a non-2xx Response.
        if (!response.isSuccessful) {
            throw mapToDomainException(moshi, HttpException(response))
        }
        return response
    }

    /**
     * A Call runs at most once, so retrying needs this fresh wrapped copy.
     */
    override fun clone(): Call<Any> = CallWithErrorHandling(moshi, delegate.clone())

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
