/*
 * A fragment that shows a SexsetView across the whole screen under a transparent action bar, and
 * sends a profile update when the user confirms a choice. setSex copies the name and about text
 * from the cached self profile. It packs the chosen value, plus any cached birth date, contact
 * source and country code, into a JSON payload. On success it rebuilds the cached detail info,
 * saves the serialized profile to preferences, posts refresh notifications and opens
 * NearbyPeopleActivity. On failure it only writes a debug log.
 */
package org.welnovel.ui.nearby.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.google.gson.Gson
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserDetailInfo
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.NearbyPeopleActivity
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.moment.messenger.MomentsUtils
import org.welnovel.ui.moment.util.RxNetTool
import org.welnovel.ui.nearby.view.SexsetView

class NearbySexSettingActivity : BaseFragment() {
    private fun setSex(sex: Int) {
        // The connectivity check comes before any profile lookup, so when offline nothing is built
        // or sent and only a toast appears.
        if (!RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
            MomentsUtils.getInstance().showToast(LocaleController.getString("networkUnavailable",R.string.networkUnavailable))
            return
        }
        val userPt = messagesController.getSelfUserPtFull()
        val req = PTRPC2.TL_account_updateProfilePt()
        // A missing about text becomes an empty string, so the request never carries null in that
        // field.
        if (userPt?.user_full?.about != null) {
            req.about = userPt?.user_full?.about
        } else {
            req.about = ""
        }
        // The name fields are copied unchanged, so the only real change the request carries is
        // inside the JSON data.
        req.first_name = userPt.user_full.user.first_name
        req.last_name = userPt.user_full.user.last_name
        val params = HashMap<String, Any>()
        val detailInfo = userPt.userDetailInfo
        // birth_date and contact_source go into the payload only when detail info is already
        // cached; without it the payload holds gender alone, for example {"gender":1}.
        if (detailInfo != null) {
            params["birth_date"] = detailInfo.birth_date
            params["contact_source"] = detailInfo.contact_source
        }
        params["gender"] = sex
        if (detailInfo != null) {
            params["country_short2"] = detailInfo.country_short2
        }
        val pt = TLRPC.TL_dataJSON()
        // Gson turns the map into the JSON text of the data field; key order follows HashMap
        // iteration, not insertion.
        pt.data = Gson().toJson(params)
        req.data = pt
        connectionsManager.sendRequest(req){response,error->
            AndroidUtilities.runOnUIThread {
                if (error == null) {
                    val user = messagesController.getSelfUserPtFull()
                    var detail: UserDetailInfo? = user.userDetailInfo
                    // The cached detail info is rebuilt from the sent params only when some
                    // already existed. When it was null it stays null, and nothing is written to
                    // preferences.
                    if (detail != null) {
                        // Missing keys fall back to 0 for birth date and contact source and to an
                        // empty string for the country code.
                        detail = UserDetailInfo(
                            if (params.containsKey("birth_date")) params["birth_date"] as Long else 0,
                            if (params.containsKey("contact_source")) params["contact_source"] as Int else 0,
                            if (params.containsKey("gender")) params["gender"] as Int else 2,
                            params["country_short2"]?.toString() ?: ""
                        )

                    }
                    user.userDetailInfo = detail
                    if (detail != null) {
                        val editor = sharedPreferencesController.userpt.edit()
                        editor.putString("selfUserInfo", AndroidUtilities.serialize(user))
                        editor.apply()
                    }
                    // mainUserInfoChanged is posted first, then updateInterfaces with argument 1,
                    // so listeners refresh after the cached profile is updated.
                    notificationCenter.postNotificationName(NotificationCenter.mainUserInfoChanged)
                    notificationCenter.postNotificationName(NotificationCenter.updateInterfaces, 1)
                    presentFragment(NearbyPeopleActivity(), true)
                } else {
                    // On error the screen stays open with no toast; only the error code and text
                    // are logged.
                    FileLog.d("TL_account_updateProfilePt "+error.code+error.text)
                }
            }
        }
    }

    override fun createView(context: Context): View {
        actionBar.setAllowOverlayTitle(true)
        // Because the bar is not added to the container, createView adds it to the layout by hand
        // after the SexsetView, so it is drawn on top.
        actionBar.setAddToContainer(false)
        actionBar.background.alpha = 0
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setItemsColor(Theme.getColor("key_greeter_setsex_sexbg"), false)
        actionBar.setActionBarMenuOnItemClick(object :ActionBar.ActionBarMenuOnItemClick(){
            override fun onItemClick(id: Int) {
                // Only item id -1 closes the fragment; any other id is ignored.
                if(id== -1){
                    finishFragment()
                }
            }
        })
        fragmentView = FrameLayout(context)
        val layout = fragmentView as FrameLayout
        val sexsetView = SexsetView(context)
        sexsetView.sexCheckListener = object : SexsetView.SexCheckListener {
            // Only confirmation sends the update; onSexCheck is empty, so changing the selection
            // sends nothing.
            override fun onConfirm(sex: Int) {
                setSex(sex)
            }

            override fun onSexCheck(sex: Int) {}
        }

        layout.addView(sexsetView,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,LayoutHelper.MATCH_PARENT))
        layout.addView(actionBar)
        return fragmentView
    }

}
