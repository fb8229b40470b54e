/*
 * Wraps each Retrofit call in CallWithErrorHandling, passing along the Moshi instance, then lets
 * the next adapter in the chain produce the returned type.
 */
package co.mirafen.morning.data.network.adapter

import com.squareup.moshi.Moshi

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

class ErrorsCallAdapter(
    private val moshi: Moshi,
    private val delegateAdapter: CallAdapter<Any, Call<*>>
) : CallAdapter<Any, Call<*>> {

    override fun responseType(): Type = delegateAdapter.responseType()

    override fun adapt(call: Call<Any>): Call<*> {
        return delegateAdapter.adapt(CallWithErrorHandling(moshi, call))
    }


}
