/*
 * Builds the icon legend by pairing the R.array.icons drawables with the R.array.icon_labels
 * strings by index and showing each pair as one list row.
 */
package de.norvoria.fdroidbuildstatus

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.app.AppCompatActivity
import de.norvoria.fdroidbuildstatus.databinding.ActivityLegendBinding
import de.norvoria.fdroidbuildstatus.databinding.ItemLegendBinding

class LegendActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLegendBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val typedIcons = resources.obtainTypedArray(R.array.icons)
        // Resource ids are copied out before recycle. An entry that is not a resource reads as 0,
        // which leaves that row without an icon.
        val icons = IntArray(typedIcons.length()) { typedIcons.getResourceId(it, 0) }
        typedIcons.recycle()
        val labels = resources.getStringArray(R.array.icon_labels)

        binding.iconsList.adapter = object : BaseAdapter() {
            // The shorter array sets the row count, so extra entries in either array are never
            // shown.
            override fun getCount(): Int = minOf(icons.size, labels.size)
            override fun getItem(position: Int): String = labels[position]
            override fun getItemId(position: Int): Long = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // A recycled row is rebound instead of inflating a new one.
                val item = convertView?.let { ItemLegendBinding.bind(it) }
                    ?: ItemLegendBinding.inflate(layoutInflater, parent, false)
                item.legendItem.text = labels[position]
                item.legendItem.setCompoundDrawablesRelativeWithIntrinsicBounds(icons[position], 0, 0, 0)
                return item.root
            }
        }
    }
}
