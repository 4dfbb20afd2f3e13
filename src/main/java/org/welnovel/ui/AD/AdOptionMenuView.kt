/*
 * A menu view showing a localized close label, which reports a tap anywhere on itself through one
 * callback; AdOptionView uses it as the content of its popup.
 */
package org.welnovel.ui.AD

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.AdOptionMenuBinding

class AdOptionMenuView : RelativeLayout {

    private val binding: AdOptionMenuBinding

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        binding = AdOptionMenuBinding.inflate(LayoutInflater.from(context), this, true)
        // The string is looked up by key, with the resource id as a fallback.
        binding.closeText.text = LocaleController.getString("AdOptionMenuClose", R.string.AdOptionMenuClose)
    }

    fun setOnClickCallback(callBack: () -> Unit) {
        // Each call replaces the previous listener, so only the last callback fires.
        setOnClickListener { callBack.invoke() }
    }
}
