/*
 * Builds a dialog with a GitLab button, a YAML button and an "always" box. A tap stores the choice
 * when the box is checked, posts it under REQUEST_KEY with KEY_TYPE and closes the dialog.
 */
package de.norvoria.fdroidbuildstatus

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import de.norvoria.fdroidbuildstatus.databinding.DialogMetadataLinkTypeBinding
import de.norvoria.fdroidbuildstatus.utils.PreferencesService
import javax.inject.Inject

/** Asks whether the metadata opens as GitLab page or raw YAML; the choice goes back as a fragment result. */
class MetadataLinkTypeFragment : Hilt_MetadataLinkTypeFragment() {

    @Inject
    lateinit var preferencesService: PreferencesService

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogMetadataLinkTypeBinding.inflate(LayoutInflater.from(requireContext()))
        // The box is read when a button is tapped, not when the dialog is built.
        binding.gitlab.setOnClickListener { choose("gitlab", binding.always.isChecked) }
        binding.yaml.setOnClickListener { choose("yaml", binding.always.isChecked) }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.metadata_link_type)
            .setView(binding.root)
            .create()
    }

    private fun choose(type: String, always: Boolean) {
        if (always) preferencesService.metadataLinkType = type
        // Listeners set for REQUEST_KEY receive the type string, either "gitlab" or "yaml", under
        // KEY_TYPE.
        setFragmentResult(REQUEST_KEY, bundleOf(KEY_TYPE to type))
        dismiss()
    }

    companion object {
        const val TAG = "metadataLinkType"
        const val REQUEST_KEY = "metadataLinkType"
        const val KEY_TYPE = "type"
    }
}
