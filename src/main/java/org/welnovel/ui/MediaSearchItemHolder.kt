package org.welnovel.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 多媒体搜索界面
 */
class MediaSearchItemHolder(view: View) : RecyclerView.ViewHolder(view)
