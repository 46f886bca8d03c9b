/*
 * Each of the dialog's two buttons calls choose with its format and the state of the "always"
 * checkbox; the dialog has no OK button, so closing it without a click sends no result.
 */
package de.norvoria.fdroidbuildstatus

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import de.norvoria.fdroidbuildstatus.databinding.DialogBuildlogTypeBinding
import de.norvoria.fdroidbuildstatus.utils.PreferencesService
import javax.inject.Inject

/** Asks whether the build log downloads as .gz or .log; the choice goes back as a fragment result. */
class BuildlogTypeFragment : Hilt_BuildlogTypeFragment() {

    @Inject
    lateinit var preferencesService: PreferencesService

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogBuildlogTypeBinding.inflate(LayoutInflater.from(requireContext()))
        binding.gz.setOnClickListener { choose("gz", binding.always.isChecked) }
        binding.log.setOnClickListener { choose("log", binding.always.isChecked) }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.buildlog_type)
            .setView(binding.root)
            .create()
    }

    private fun choose(type: String, always: Boolean) {
        // With "always" checked the type is saved, so BuildlogActivity's menu action then skips
        // this dialog; the result is sent either way and the dialog closes.
        if (always) preferencesService.buildlogType = type
        setFragmentResult(REQUEST_KEY, bundleOf(KEY_TYPE to type))
        dismiss()
    }

    companion object {
        /**
         * TAG and REQUEST_KEY share a value but serve different lookups: one is the fragment
         * manager tag, the other the result key.
         */
        const val TAG = "buildlogType"
        const val REQUEST_KEY = "buildlogType"
        const val KEY_TYPE = "type"
    }
}
