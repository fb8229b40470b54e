/*
 * Puts ErrorsCallAdapter into Retrofit's adapter chain: for each service method returning a
 * parameterized Call, it fetches the next matching adapter and wraps it, so the type the method
 * returns stays the same.
 */
package co.mirafen.morning.data.network.adapter

import com.squareup.moshi.Moshi

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ErrorsCallAdapterFactory(
    private val moshi: Moshi
) : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null declines the method, for example a raw Call or a non-Call type, and
        // Retrofit tries later factories.
        if (getRawType(returnType) != Call::class.java ||
            returnType !is ParameterizedType ||
            returnType.actualTypeArguments.size != 1
        ) {
            return null
        }
        // Passing this makes Retrofit search only the factories after this one, so it cannot loop
        // back here.
        val delegateAdapter = retrofit.nextCallAdapter(this, returnType, annotations)
                as CallAdapter<Any, Call<*>>
        return ErrorsCallAdapter(moshi, delegateAdapter)
    }

    companion object {
        fun create(moshi: Moshi) = ErrorsCallAdapterFactory(moshi)
    }
}
