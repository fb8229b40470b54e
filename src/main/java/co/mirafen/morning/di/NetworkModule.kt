/*
 * Builds the HTTP stack as Dagger singletons: one OkHttpClient with logging and authentication
 * interceptors, one Moshi, one Retrofit built from both, and one Retrofit-generated object for
 * each API resource interface. A call on a resource goes through Retrofit's call adapter and Moshi
 * converter, then through the client's interceptors in the order they were added. Because every
 * provider is a singleton, all resources share the same client, connection pool and Moshi
 * adapters.
 */
package co.mirafen.morning.di

import co.mirafen.morning.data.AmplifyAuth
import co.mirafen.morning.data.AmplifyAuthImpl
import co.mirafen.morning.data.network.BannersResource
import co.mirafen.morning.data.network.CapsuleResource
import co.mirafen.morning.data.network.FilterResource
import co.mirafen.morning.data.network.MachineResource
import co.mirafen.morning.data.network.NotificationsResource
import co.mirafen.morning.data.network.RecipeResource
import co.mirafen.morning.data.network.RoasterResource
import co.mirafen.morning.data.network.UserResource
import co.mirafen.morning.data.network.adapter.ErrorsCallAdapterFactory
import co.mirafen.morning.data.network.interceptor.AuthenticationInterceptor

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.Module
import dagger.Provides

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object NetworkModule {

    @Provides
    @Singleton
    fun provideAmplifyAuth(): AmplifyAuth = AmplifyAuthImpl()

    @Provides
    @Singleton
    fun provideOkHttpClient(authenticationInterceptor: AuthenticationInterceptor): OkHttpClient {
        // Logging interceptors
        val interceptor = HttpLoggingInterceptor()
        // At level NONE the interceptor passes calls through without logging. It is added before
        // the authentication interceptor, so even at a higher level it would not show headers that
        // interceptor adds.
        interceptor.level = HttpLoggingInterceptor.Level.NONE

        // Each timeout is 60 seconds, applied separately to opening the connection and to each
        // read.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(interceptor)
            .addInterceptor(authenticationInterceptor)
            .build()
    }

    @Provides
    @Singleton
    fun provideMoshi(): Moshi {
        // Dates are read and written as RFC 3339 strings. KotlinJsonAdapterFactory goes last so
        // explicitly added adapters win and it covers the remaining Kotlin classes by reflection.
        return Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter())
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        // The base URL must end with "/", so relative endpoint paths resolve under v2/. The call
        // adapter and converter share one Moshi instance. The system property morning.api.url,
        // when set, names another server of the API.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("morning.api.url") ?: "https://api.coffee-service.example/v2/")
            .client(okHttpClient)
            .addCallAdapterFactory(ErrorsCallAdapterFactory.create(moshi))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    @Provides
    @Singleton
    fun provideMachineResource(retrofit: Retrofit): MachineResource =
        createWebResource(retrofit)

    @Provides
    @Singleton
    fun provideUserResource(retrofit: Retrofit): UserResource =
        createWebResource(retrofit)

    @Provides
    @Singleton
    fun provideRoasterResource(retrofit: Retrofit): RoasterResource =
        createWebResource(retrofit)

    @Provides
    @Singleton
    fun provideRecipeResource(retrofit: Retrofit): RecipeResource =
        createWebResource(retrofit)

    @Provides
    @Singleton
    fun provideCapsuleResource(retrofit: Retrofit): CapsuleResource =
        createWebResource(retrofit)

    @Provides
    @Singleton
    fun provideFilterResource(retrofit: Retrofit): FilterResource =
        createWebResource(retrofit)

    @Provides
    @Singleton
    fun provideNotificationsResource(retrofit: Retrofit): NotificationsResource =
        createWebResource(retrofit)

    @Provides
    @Singleton
    fun provideBannersResource(retrofit: Retrofit): BannersResource =
        createWebResource(retrofit)
}

/**
 * The reified type argument passes the interface's Class to Retrofit.create, which returns a proxy
 * implementing it; the caller's declared return type fixes T.
 */
inline fun <reified T> createWebResource(retrofit: Retrofit): T = retrofit.create(T::class.java)
