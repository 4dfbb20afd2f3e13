/*
 * RecyclerView that asks an adapter implementing ISection to refresh its section title whenever
 * one is set.
 */
package org.welnovel.ui

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import org.welnovel.ui.myviews.ISection

class MediaSectionRecyclerView(context: Context) : RecyclerView(context) {
    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        // Runs after super, so the new adapter is already attached; null or non-ISection adapters
        // are skipped.
        if (adapter is ISection) {
            (adapter as ISection).updateSectionTitle()
        }
    }
}
