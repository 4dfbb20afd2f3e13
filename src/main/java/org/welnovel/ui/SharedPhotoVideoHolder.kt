package org.welnovel.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**多媒体界面*/
class SharedPhotoVideoHolder(view: View) : RecyclerView.ViewHolder(view)
