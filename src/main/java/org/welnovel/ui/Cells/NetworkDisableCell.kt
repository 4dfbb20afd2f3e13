/*
 * Shows a banner with a localized no-network message and a close icon. Both views are looked up
 * once in the constructor and kept in fields. close sets the caller's callback as the icon's click
 * listener, replacing any earlier one.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R

class NetworkDisableCell @JvmOverloads constructor(context:Context, attrs: AttributeSet? = null): FrameLayout(context, attrs) {
    private val closeView: ImageView
    private val networkDisableDesView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.cell_network_disable, this, true)
        closeView = findViewById(R.id.closeView)
        networkDisableDesView = findViewById(R.id.networkDisableDesView)
        networkDisableDesView.setText(LocaleController.getString("NetworkDisable", R.string.NetworkDisable))
        // Widens the close icon's tappable area beyond its drawn bounds by the amount given.
        AndroidUtilities.expandTouchArea(closeView, 30)
    }

    fun close(callback:() -> Unit) {
        closeView.setOnClickListener { callback.invoke() }
    }
}
