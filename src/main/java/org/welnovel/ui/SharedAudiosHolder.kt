/*
 * A plain view holder that adds nothing to RecyclerView.ViewHolder.
 */
package org.welnovel.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SharedAudiosHolder(view: View) : RecyclerView.ViewHolder(view)
