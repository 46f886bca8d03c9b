/*
 * Declares the Retrofit endpoints of the F-Droid server, relative to the configured base URL. Each
 * endpoint returns the raw body, so the client decides how to parse it.
 */
package de.norvoria.fdroidbuildstatus.adapter.fdroid

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

interface FdroidApi {
    @GET("repo/status/running.json")
    suspend fun getRunning(): Response<ResponseBody>

    @GET("repo/status/build.json")
    suspend fun getBuild(): Response<ResponseBody>

    @GET("repo/status/update.json")
    suspend fun getUpdate(): Response<ResponseBody>

    @GET("repo/status/deploy-website.json")
    suspend fun getWebsiteBuildStatus(): Response<ResponseBody>

    @GET("api/v1/packages/{id}")
    suspend fun getPackages(@Path("id") id: String): Response<ResponseBody>

    /**
     * Both path values fill one file name, e.g. id app.x and versionCode 7 give
     * repo/app.x_7.log.gz.
     */
    @GET("repo/{id}_{versionCode}.log.gz")
    suspend fun getBuildLog(@Path("id") id: String, @Path("versionCode") versionCode: Long): Response<ResponseBody>

    @Streaming
    @GET("repo/index-v1.json")
    suspend fun getIndex(): Response<ResponseBody>
}
