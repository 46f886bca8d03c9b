/*
 * Provides one OkHttpClient, logging at BASIC level, for both service modules, and resolves their
 * base URLs from system properties.
 */
package de.norvoria.fdroidbuildstatus.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {
    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

    @Provides
    @Singleton
    fun provideOkHttpClient(interceptor: HttpLoggingInterceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(interceptor).build()

    companion object {
        /** One setting for both services (e.g. the local stub server); each service's own property wins. */
        const val URL_PROPERTY = "fdroidbuildstatus.url"

        internal fun baseUrl(property: String, default: String): String {
            // The lookup order is the service property, then the shared property, then the
            // default; e.g. with only the shared property set, both services use its value.
            val url = System.getProperty(property) ?: System.getProperty(URL_PROPERTY) ?: default
            // Appends the trailing slash that Retrofit requires of a base URL, e.g. "x" becomes
            // "x/".
            return if (url.endsWith("/")) url else "$url/"
        }
    }
}
