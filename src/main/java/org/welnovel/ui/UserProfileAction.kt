/*
 * Opens a nearby user chosen by list position. When the user is explicitly not a mutual contact,
 * it parses the entry's JSON data into Gender and presents SupportSymbol with the default source,
 * distance and full user. Otherwise it opens the profile by user id.
 */
package org.welnovel.ui

import androidx.core.os.bundleOf
import com.google.gson.Gson
import org.welnovel.messenger.Gender
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.chat.ProfileActivity
import org.welnovel.ui.nearby.ui.SupportSymbol

internal class UserProfileAction(private val position: Int, private val owner: NearbyActivity) : () -> Any {
    override fun invoke(): Any {
        if (position < NearbyActivity.getNearbyUsers(owner).size) {
            val bean = NearbyActivity.getNearbyUsers(owner)[position] as TlObjects.NearFullUserInfo
            var uid = bean.userFull?.user?.id ?: 0
            // A null user makes this false, so it takes the else branch, where uid is 0 and
            // nothing opens.
            if (bean.userFull?.user?.mutual_contact == false) {
                val bundle = Gson().fromJson(bean.data?.data, Gender::class.java)
                val headUrl = SupportSymbol.getDefaultSource()
                owner.presentFragment(SupportSymbol(headUrl, "", bean.near_expansion.distance, bundle, bean.userFull, 0))
            } else {
                if (uid == 0) return Unit
                val args = bundleOf("user_id" to uid)
                ProfileActivity.openProfile(NearbyActivity.getProfileHost(owner), args, false)
            }
        }
        return Unit
    }
}
