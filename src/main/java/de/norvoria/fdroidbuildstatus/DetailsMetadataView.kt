/*
 * Fills the header from an app and two fetched values. Null means the value has not been fetched
 * yet, and Fetched.NotFound means it was fetched but is absent.
 */
package de.norvoria.fdroidbuildstatus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import de.norvoria.fdroidbuildstatus.databinding.ActivityDetailMetadataBinding
import de.norvoria.fdroidbuildstatus.model.App
import de.norvoria.fdroidbuildstatus.viewmodel.Fetched

/** The detail screen's header: the app's name, id, flags, published and metadata versions. */
class DetailsMetadataView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding = ActivityDetailMetadataBinding.inflate(LayoutInflater.from(context), this, true)

    fun show(app: App?, publishedVersions: Fetched<List<String>>?, metadataVersion: Fetched<String>?) {
        binding.appName.text = app?.name.orEmpty()
        binding.appId.text = app?.id.orEmpty()
        // A null app is replaced by a placeholder App, so showFlags always receives an app.
        MainAppListAdapter.showFlags(app ?: App(""), binding.favouriteIcon, binding.disabledIcon, binding.archivedIcon,
            binding.needsUpdateIcon, binding.noPackagesIcon, binding.noUpdateCheckIcon)
        binding.publishedVersions.text = when (publishedVersions) {
            is Fetched.Found -> publishedVersions.value.joinToString(", ")
                .ifEmpty { context.getString(R.string.published_versions_none) }
            Fetched.NotFound -> context.getString(R.string.published_versions_none)
            null -> context.getString(R.string.published_versions_unknown)
        }
        binding.metadataVersion.text = when (metadataVersion) {
            is Fetched.Found -> metadataVersion.value
            Fetched.NotFound -> context.getString(R.string.metadata_version_none)
            null -> context.getString(R.string.metadata_version_unknown)
        }
    }
}
