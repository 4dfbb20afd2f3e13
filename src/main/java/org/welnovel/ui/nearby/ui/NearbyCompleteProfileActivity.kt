/*
 * Shows a data-bound screen inflated from activity_nearby_complete_profile, with the action bar
 * kept out of the container. A single NearbyCompleteProfile instance is bound as the layout's
 * profile variable.
 */
package org.welnovel.ui.nearby.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ActivityNearbyCompleteProfileBinding
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme

class NearbyCompleteProfileActivity : BaseFragment() {

    private lateinit var binding: ActivityNearbyCompleteProfileBinding

    private val profile = NearbyCompleteProfile()

    override fun createView(context: Context): View {
        actionBar.setAddToContainer(false)

        val inflater = LayoutInflater.from(context)

        binding =
            DataBindingUtil.inflate(inflater, R.layout.activity_nearby_complete_profile, null, false)

        fragmentView = binding.root

        binding.profile = profile

        return fragmentView
    }

    override fun onFragmentCreate(): Boolean {
        return true
    }

    /**
     * Holds the values the layout reads. bgColor is taken from the theme once, when the fragment
     * creates the instance.
     */
    open class NearbyCompleteProfile {
        var bgColor = Theme.getColor("key_nearbyInformationBg")
    }
}
