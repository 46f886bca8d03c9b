package de.norvoria.fdroidbuildstatus.adapter.gitlab

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GitlabAPI {
    /** Raw-file API: project and file path are single encoded path segments. */
    @GET("api/v4/projects/fdroid%2Ffdroiddata/repository/files/metadata%2F{id}.yml/raw?ref=master")
    suspend fun getMetadata(@Path("id") id: String): Response<ResponseBody>
}
