package de.norvoria.fdroidbuildstatus.adapter.fdroid

import com.fasterxml.jackson.annotation.JsonProperty

/** repo/status/deploy-website.json; the deploy is running while [end] is null. */
data class WebsiteBuildStatus(
    @param:JsonProperty("startTimestamp") val start: Long? = null,
    @param:JsonProperty("endTimestamp") val end: Long? = null
)
