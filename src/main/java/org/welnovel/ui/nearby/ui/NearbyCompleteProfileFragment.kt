/*
 * Inflates the complete-profile layout through data binding and hands it one ColorState object,
 * whose color starts from the theme's nearby-information background. The binding is created in
 * onCreateView, and the same ColorState instance from construction is bound each time.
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

class NearbyCompleteProfileFragment : BaseFragment() {
    private lateinit var binding:ActivityNearbyCompleteProfileBinding
    /**
     * ColorState is a NearbyCompleteProfile with an extra color field, so it can be bound to the
     * layout's profile variable.
     */
    open class ColorState : NearbyCompleteProfileActivity.NearbyCompleteProfile() {
        var color = Theme.getColor("key_nearbyInformationBg") //设置一个默认值
    }
    private val colorState = ColorState()

    override fun onCreateView(context: Context): View {
        actionBar.setOccupyStatusBar(false)
        binding=DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.activity_nearby_complete_profile,null,false)
        fragmentView = binding.root
        // The binding gets the one ColorState created with the fragment, so changes to its color
        // go to the same bound object.
        binding.profile = colorState

        return fragmentView
    }

    override fun onFragmentCreate(): Boolean {
        return true
    }
}
