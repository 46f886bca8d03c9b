/*
 * Builds the singleton Retrofit FdroidApi on the shared OkHttpClient, using a base URL that system
 * properties can override.
 */
package de.norvoria.fdroidbuildstatus.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.norvoria.fdroidbuildstatus.adapter.fdroid.FdroidApi
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class FdroidClientModule {
    @Provides
    @Singleton
    fun provideFdroidApi(okHttpClient: OkHttpClient): FdroidApi =
        Retrofit.Builder().baseUrl(baseUrl()).client(okHttpClient).build().create(FdroidApi::class.java)

    companion object {
        const val URL_PROPERTY = "fdroidbuildstatus.fdroid.url"

        // Uses the public F-Droid site when neither property is set; the result always ends with a
        // slash.
        fun baseUrl(): String = NetworkModule.baseUrl(URL_PROPERTY, "https://f-droid.org/")
    }
}
