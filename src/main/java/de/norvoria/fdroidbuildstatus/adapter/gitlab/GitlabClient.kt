/*
 * Fetches an app's fdroiddata metadata YAML through GitlabAPI and reduces it to a Metadata holding
 * the name, the source code link and the builds. It also builds the web and raw URIs of the same
 * file from the configured base URL, without making a request.
 */
package de.norvoria.fdroidbuildstatus.adapter.gitlab

import android.net.Uri
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory
import com.fasterxml.jackson.module.kotlin.KotlinFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import de.norvoria.fdroidbuildstatus.adapter.ApiResponse
import de.norvoria.fdroidbuildstatus.adapter.apiCall
import de.norvoria.fdroidbuildstatus.di.GitlabClientModule
import javax.inject.Inject

class GitlabClient @Inject constructor(private val api: GitlabAPI) {

    suspend fun getMetadata(id: String): ApiResponse<Metadata> =
        apiCall({ api.getMetadata(id) }) { body, _ ->
            val yml = YAML.readValue(body.byteStream(), MetadataFile::class.java)
            // Name wins over AutoName; with neither present, appName is null.
            Metadata(yml.name ?: yml.autoName, yml.sourceCode, yml.builds)
        }

    /**
     * Property names match the capitalized keys of the YAML file; a missing or null Builds gives
     * an empty list.
     */
    internal data class MetadataFile(
        @param:JsonProperty("Name") val name: String? = null,
        @param:JsonProperty("AutoName") val autoName: String? = null,
        @param:JsonProperty("SourceCode") val sourceCode: String? = null,
        @param:JsonProperty("Builds") val builds: List<MetadataBuild> = emptyList()
    )

    companion object {
        fun metadataPageUri(id: String): Uri =
            Uri.parse(GitlabClientModule.baseUrl() + "fdroid/fdroiddata/-/blob/master/metadata/$id.yml")

        fun metadataRawUri(id: String): Uri =
            Uri.parse(GitlabClientModule.baseUrl() + "fdroid/fdroiddata/-/raw/master/metadata/$id.yml")

        /**
         * Unknown metadata keys are ignored, so only the four mapped keys are read.
         */
        private val YAML: ObjectMapper = ObjectMapper(YAMLFactory())
            .registerModule(KotlinModule.Builder().enable(KotlinFeature.NullIsSameAsDefault).build())
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    }
}
