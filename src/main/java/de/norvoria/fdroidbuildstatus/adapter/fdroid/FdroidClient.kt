/*
 * Wraps FdroidApi calls in apiCall and turns each raw body into a typed result. Status files and
 * package lists are parsed with one shared Jackson mapper. Build logs are decompressed when they
 * start with the gzip magic bytes, and the repository index is streamed down to an id-to-name map.
 * logUri builds a log address from the same base URL without making a request.
 */
package de.norvoria.fdroidbuildstatus.adapter.fdroid

import android.net.Uri
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import de.norvoria.fdroidbuildstatus.adapter.ApiResponse
import de.norvoria.fdroidbuildstatus.adapter.apiCall
import de.norvoria.fdroidbuildstatus.di.FdroidClientModule
import java.io.IOException
import java.io.InputStream
import java.io.Reader
import java.io.StringReader
import java.util.zip.GZIPInputStream
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response

class FdroidClient @Inject constructor(private val api: FdroidApi) {

    suspend fun getRunning(): ApiResponse<BuildStatusResponse> = getStatus { api.getRunning() }

    suspend fun getBuild(): ApiResponse<BuildStatusResponse> = getStatus { api.getBuild() }

    suspend fun getUpdate(): ApiResponse<BuildStatusResponse> = getStatus { api.getUpdate() }

    /**
     * Parses the body, then copies in the Last-Modified header as epoch millis; a missing header
     * leaves lastModified null.
     */
    private suspend fun getStatus(request: suspend () -> Response<ResponseBody>) =
        apiCall(request) { body, headers ->
            MAPPER.readValue(body.byteStream(), BuildStatusResponse::class.java)
                .copy(lastModified = headers.getDate("Last-Modified")?.time)
        }

    suspend fun getPublishedVersions(id: String): ApiResponse<PublishedVersions> =
        apiCall({ api.getPackages(id) }) { body, _ ->
            MAPPER.readValue(body.byteStream(), PublishedVersions::class.java)
        }

    /** The log text; a body that is not gzip (already decoded on the way) is read as it is. */
    suspend fun getBuildLog(id: String, versionCode: Long): ApiResponse<Reader> =
        apiCall({ api.getBuildLog(id, versionCode) }) { body, _ ->
            val bytes = body.bytes()
            // Checks the two gzip magic bytes 0x1f 0x8b; a body shorter than two bytes is read as
            // plain text.
            val gzip = bytes.size >= 2 && bytes[0] == 0x1f.toByte() && bytes[1] == 0x8b.toByte()
            val input = if (gzip) GZIPInputStream(bytes.inputStream()) else bytes.inputStream()
            // The whole log is read into memory, so the returned StringReader holds no open
            // network stream.
            StringReader(input.bufferedReader().use { it.readText() })
        }

    /**
     * With gz false the .gz suffix is dropped, e.g. id app.x and code 7 give repo/app.x_7.log
     * after the base URL.
     */
    fun logUri(id: String, versionCode: Long, gz: Boolean = true): Uri? =
        Uri.parse(FdroidClientModule.baseUrl() + "repo/${id}_$versionCode.log" + if (gz) ".gz" else "")

    suspend fun getWebsiteBuildStatus(): ApiResponse<WebsiteBuildStatus> =
        apiCall({ api.getWebsiteBuildStatus() }) { body, _ ->
            MAPPER.readValue(body.byteStream(), WebsiteBuildStatus::class.java)
        }

    /** App id -> name of every app in the repository index. */
    suspend fun getIndex(): ApiResponse<Map<String, String>> =
        apiCall({ api.getIndex() }) { body, _ -> readAppNames(body.byteStream()) }

    // The index is large: stream it and build a tree per app only.
    private fun readAppNames(input: InputStream): Map<String, String> {
        val names = LinkedHashMap<String, String>()
        MAPPER.factory.createParser(input).use { parser ->
            if (parser.nextToken() != JsonToken.START_OBJECT) throw IOException("index is not a JSON object")
            // Walks the top-level fields; a field that is not named apps, or whose value is not an
            // array, is skipped with its whole subtree.
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                val field = parser.currentName()
                if (parser.nextToken() != JsonToken.START_ARRAY || field != "apps") {
                    parser.skipChildren()
                    continue
                }
                // Reads one app object into a tree at a time; the loop stops at the array's end or
                // at the first element that is not an object.
                while (parser.nextToken() == JsonToken.START_OBJECT) {
                    val app: JsonNode = MAPPER.readTree(parser)
                    val id = app.path("packageName").textValue() ?: continue
                    // Takes the top-level name, else the en-US localized name; an app with neither
                    // is left out, and a repeated id keeps the later name.
                    names[id] = app.path("name").textValue()
                        ?: app.path("localized").path("en-US").path("name").textValue()
                        ?: continue
                }
            }
        }
        return names
    }

    companion object {
        /**
         * Unknown properties are ignored, and a JSON null takes the Kotlin default, e.g. a null
         * successfulBuilds becomes an empty list.
         */
        internal val MAPPER: ObjectMapper = ObjectMapper()
            .registerModule(KotlinModule.Builder().enable(KotlinFeature.NullIsSameAsDefault).build())
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    }
}
