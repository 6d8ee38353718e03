/*
 * Builds the HTTP stack: an OkHttpClient with fixed timeouts and a CacheInterceptor, wrapped by
 * one Retrofit instance from which ApiClient is generated. The interceptor needs CacheDao from the
 * Room database plus preferences, HomeState and the device id, so this graph depends on the
 * database and app bindings.
 */
package app.di2

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import app.network.CacheInterceptor
import app.preferences.RingtonePreferences
import com.obralio.bestringtone.ringtonesfree.data.db.AppDatabase
import com.obralio.bestringtone.ringtonesfree.data.network.ApiClient
import app.util.AppConfig
import app.util.HomeState
import dagger.Module
import dagger.Provides
import dao.CacheDao
import network.calladapter.WrapperCallAdapterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * This module provides all the independencies for interfacing with Retrofit and Network Components like OkHttp etc.
 *
 */

@Module
object NetworkModule {

    @Provides
    @Singleton
    fun provideCacheDao(database: AppDatabase): CacheDao = database.cacheDao


    /**
     * Retrofit.create returns a proxy that turns each annotated ApiClient method into a request
     * against the base URL.
     */
    @Provides
    @Singleton
    fun provideApiClient(retrofit: Retrofit): ApiClient = retrofit.create(ApiClient::class.java)


    @Provides
    @Singleton
    @SuppressLint("HardwareIds")
    fun provideDeviceId(ctx: Context): String =
        Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)


    /**
     * Unscoped: each injection site gets a new client and interceptor, while the singleton
     * Retrofit keeps the one it is built with.
     */
    @Provides
    fun provideOkHttpClient(
        cacheDao: CacheDao,
        appPreferencesHelper: RingtonePreferences,
        appSession: HomeState,
        mobileId: String
    ): OkHttpClient {
        // Connect, write and read may each take up to 30 seconds, while callTimeout caps the whole
        // call at 60 seconds. addInterceptor registers an application interceptor, which runs once
        // per call.
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS) // connect timeout
            .writeTimeout(30, TimeUnit.SECONDS) // write timeout
            .readTimeout(30, TimeUnit.SECONDS)  // read timeout
            .callTimeout(60, TimeUnit.SECONDS)  // call timeout
            .addInterceptor(
                CacheInterceptor(
                    cacheDao, appPreferencesHelper, appSession, mobileId
                )
            )
            .build()
    }

    /**
     * Retrofit tries converter factories in the order they were added and uses the first that
     * accepts a type, so String and primitive bodies go to the scalars converter before Gson.
     */
    @Provides
    @Singleton
    fun provideRetrofit(httpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .client(httpClient)
            .baseUrl(AppConfig.baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create().asLenient())
            .addCallAdapterFactory(WrapperCallAdapterFactory())
            .build()


    @Singleton
    @Named("HeaderUserAgent")
    @Provides
    fun provideUserAgent(context: Context): String {
        // For example, the package com.example.app becomes com_example_app.
        val appName = context.packageName.replace(".", "_")
        return "TPcom/3.0 $appName ${System.getProperty("http.agent")}"
    }

}
