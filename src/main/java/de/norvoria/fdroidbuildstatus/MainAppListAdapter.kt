/*
 * Adapts apps into main list rows, each showing a name, an id, a favourite toggle, flag icons and
 * one sub-line per build. Assigning apps redraws the list through notifyDataSetChanged. The two
 * companion functions fill flag and build views from whatever views are passed to them.
 */
package de.norvoria.fdroidbuildstatus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import de.norvoria.fdroidbuildstatus.databinding.ItemMainAppBinding
import de.norvoria.fdroidbuildstatus.databinding.ItemMainAppbuildBinding
import de.norvoria.fdroidbuildstatus.model.App
import de.norvoria.fdroidbuildstatus.model.AppBuild
import de.norvoria.fdroidbuildstatus.model.BuildCycle
import de.norvoria.fdroidbuildstatus.model.BuildStatus
import de.norvoria.fdroidbuildstatus.utils.FormatUtils

class MainAppListAdapter(
    context: Context,
    private val onFavouriteClick: (App) -> Unit,
) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    var apps: List<App> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int = apps.size

    override fun getItem(position: Int): App = apps[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The row's binding is kept in its root tag, so a recycled row skips both inflation and
        // view lookups.
        val binding = (convertView?.tag as? ItemMainAppBinding)
            ?: ItemMainAppBinding.inflate(inflater, parent, false).also { it.root.tag = it }
        val app = apps[position]
        binding.appName.text = app.name.orEmpty()
        binding.appId.text = app.id
        // Set on every bind because a recycled row would otherwise toggle the app it showed
        // before.
        binding.favouriteIcon.setOnClickListener { onFavouriteClick(app) }
        showFlags(app, binding.favouriteIcon, binding.disabledIcon, binding.archivedIcon, binding.needsUpdateIcon,
            binding.noPackagesIcon, binding.noUpdateCheckIcon)

        // Cleared first because a recycled row still holds the build lines of its previous app.
        // One line is then inflated and attached per build, and none when appBuilds is empty.
        binding.appBuilds.removeAllViews()
        for (build in app.appBuilds) {
            val line = ItemMainAppbuildBinding.inflate(inflater, binding.appBuilds, true)
            showBuild(build, line.buildRunTypeRunning, line.buildRunTypeFinished, line.buildRunTypeUpdate, line.statusIcon, line.version)
        }
        return binding.root
    }

    companion object {
        /** Shows [app]'s favourite icon and the icons of the flags it has. */
        fun showFlags(app: App, favourite: ImageView, disabled: ImageView, archived: ImageView, needsUpdate: ImageView,
                      noPackages: ImageView, noUpdateCheck: ImageView) {
            // Only the favourite icon is always shown, switching its image; each other icon is
            // hidden unless its flag is set.
            favourite.setImageResource(if (app.favourite) R.drawable.ic_favourite_24px else R.drawable.ic_no_favourite_24px)
            disabled.isVisible = app.isDisabled
            archived.isVisible = app.isArchived
            needsUpdate.isVisible = app.needsUpdate
            noPackages.isVisible = app.noPackages
            noUpdateCheck.isVisible = app.noUpdateCheck
        }

        /** Shows [build]'s cycle icon, status icon and version in the views of a build line. */
        fun showBuild(build: AppBuild, running: ImageView, finished: ImageView, update: ImageView, status: ImageView, version: TextView) {
            // At most one cycle icon is visible. Any other type, such as BuildCycle.NONE, hides
            // all three.
            running.isVisible = build.buildRunType == BuildCycle.RUNNING
            finished.isVisible = build.buildRunType == BuildCycle.BUILD
            update.isVisible = build.buildRunType == BuildCycle.UPDATE
            running.setImageResource(R.drawable.ic_directions_run_24px)
            finished.setImageResource(R.drawable.ic_build_24)
            update.setImageResource(R.drawable.ic_upgrade_24dp)
            status.setImageResource(
                when (build.status) {
                    BuildStatus.SUCCESS -> R.drawable.ic_check_24px
                    BuildStatus.FAILED -> R.drawable.ic_error_outline_24px
                    BuildStatus.MISSING -> R.drawable.ic_questionmark_outline_24px
                }
            )
            version.text = FormatUtils.formatVersion(build.versionCode, build.versionName)
        }
    }
}
