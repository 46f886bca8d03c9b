/*
 * Builds the singleton Retrofit GitlabAPI on the shared OkHttpClient, using a base URL that system
 * properties can override.
 */
package de.norvoria.fdroidbuildstatus.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.norvoria.fdroidbuildstatus.adapter.gitlab.GitlabAPI
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class GitlabClientModule {
    @Provides
    @Singleton
    fun provideGitlabApi(okHttpClient: OkHttpClient): GitlabAPI =
        Retrofit.Builder().baseUrl(baseUrl()).client(okHttpClient).build().create(GitlabAPI::class.java)

    companion object {
        const val URL_PROPERTY = "fdroidbuildstatus.gitlab.url"

        // Uses the public GitLab site unless the GitLab property or the shared property is set;
        // the returned URL always ends with a slash.
        fun baseUrl(): String = NetworkModule.baseUrl(URL_PROPERTY, "https://gitlab.com/")
    }
}
