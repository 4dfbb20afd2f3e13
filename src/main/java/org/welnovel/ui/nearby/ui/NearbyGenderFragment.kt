/*
 * Lets the user pick a gender and uploads it together with the profile fields already on the
 * device. The upload runs from SexsetView's confirm callback through sendProfileUpdate, then
 * connectionsManager.sendRequest, whose callback hands off to onProfileUpdateDone. That posts to
 * the UI thread, where handleProfileUpdateResult updates the cached full user info, saves it,
 * notifies observers and opens the next screen. Offline taps and failed requests leave the user on
 * this screen.
 */
package org.welnovel.ui.nearby.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.edit
import com.google.gson.Gson
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserDetailInfo
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TlTypes
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.NearbyPeopleActivity
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.moment.messenger.MomentsUtils
import org.welnovel.ui.moment.util.RxNetTool
import org.welnovel.ui.nearby.view.SexsetView

/**
 * Gender picker. Choosing a gender uploads the profile at once; on success it opens
 * NearbyPeopleActivity in place of this screen.
 */
class NearbyGenderFragment : BaseFragment() {
    override fun onCreateView(context: Context): View {
        actionBar.setAddToContainer(true)
        actionBar.setOccupyStatusBar(false)
        // Alpha 0 makes the action bar background transparent, so only its tinted back button
        // shows over the picker.
        actionBar.background.alpha = 0
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)

        actionBar.setItemsColor(Theme.getColor("key_greeter_setsex_sexbg"), false)
        actionBar.setActionBarMenuOnItemClickListener(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                // Id -1 is handled as the back action and closes the screen.
                if (id == -1) {
                    finishFragment()
                }
            }

        })

        fragmentView = FrameLayout(context).apply {
            addView(SexsetView(context).apply {
                sexCheckListener = object : SexsetView.SexCheckListener {
                    // Only onConfirm uploads anything. onSexCheck is empty, so changing the choice
                    // without confirming sends nothing.
                    override fun onConfirm(sex: Int) {
                        this@NearbyGenderFragment.sendProfileUpdate(sex)
                    }

                    override fun onSexCheck(sex: Int) {
                    }
                }
            }, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
            // Added after SexsetView so it sits above it in the FrameLayout.
            addView(actionBar)
        }
        return fragmentView
    }

    /**
     * 上传性别和所在地区信息
     */
    private fun sendProfileUpdate(gender: Int) {
        // When offline, a toast is shown and no request is built.
        if (!RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
            MomentsUtils.getInstance().showToast(
                LocaleController.getString(
                    "networkUnavailable",
                    R.string.networkUnavailable
                )
            )
        } else {
            val userFullInfo = messagesController.userFullInfo
            val update = TlTypes.ProfileUpdate()
            // About falls back to an empty string, and the names are copied unchanged, so the
            // update keeps the existing profile text and changes only the data map.
            update.about = userFullInfo?.user_full?.about ?: ""
            val user = userFullInfo.user_full.user
            update.first_name = user.first_name
            update.last_name = user.last_name
            // Birth date, contact source and country are copied only when detail info exists.
            // Gender is always put, so the map holds one to four entries.
            val info = HashMap<String, Any>().apply {
                userFullInfo.userDetailInfo?.let {
                    put("birth_date", it.birth_date)
                    put("contact_source", it.contact_source)
                    put("country_short2", it.country_short2)
                }
                put("gender", gender)
            }
            // The map is sent as a JSON string in the data field of a TL_captchaAnswer object. For
            // example, gender 1 with no detail info becomes {"gender":1}.
            update.data = TLRPC.TL_captchaAnswer().apply {
                data = Gson().toJson(info)
            }
            // The same info map goes to the result handler, so the cache is rebuilt from exactly
            // what was sent.
            connectionsManager.sendRequest(update) { response, error ->
                onProfileUpdateDone(this@NearbyGenderFragment, info, response, error)
            }
        }
    }

    companion object {
        private fun onProfileUpdateDone(
            t: NearbyGenderFragment, info: HashMap<String, Any>, response: TLObject?, error: TLRPC.RpcError?
        ) {
            // Handling moves to the UI thread because it presents a fragment and posts
            // notifications there.
            AndroidUtilities.runOnUIThread {
                handleProfileUpdateResult(error, t, info)
            }
        }

        private fun handleProfileUpdateResult(
            error: TLRPC.RpcError?, t: NearbyGenderFragment, info: HashMap<String, Any>
        ) {
            // On error nothing changes except a log line, and the user can confirm again.
            if (error == null) {
                val myInfo = t.messagesController.userFullInfo
                var userDetailInfo = myInfo.userDetailInfo
                // A new UserDetailInfo is built only when one already existed. For example, an
                // existing birth date and source with gender 2 chosen becomes
                // UserDetailInfo(birthDate, source, 2, country).
                if (userDetailInfo != null) {
                    val birthDate = if (info.containsKey("birth_date")) info["birth_date"] as Long else 0L
                    val contactSource = if (info.containsKey("contact_source")) info["contact_source"] as Int else 0
                    // sendProfileUpdate always puts gender, so the default 2 is not reached from
                    // this path.
                    val gender = if (info.containsKey("gender")) info["gender"] as Int else 2
                    // A missing country value becomes an empty code, as in NearbySexSettingActivity.
                    val countryShort2 = info["country_short2"] as? String ?: ""
                    userDetailInfo = UserDetailInfo(birthDate, contactSource, gender, countryShort2)
                }
                // If no detail info existed, this keeps it null and the preferences write below is
                // skipped.
                myInfo.userDetailInfo = userDetailInfo

                if (userDetailInfo != null) {
                    t.sharedPreferencesController.userpt.edit {
                        // The whole full user info is serialized and stored under selfUserInfo.
                        putString("selfUserInfo", AndroidUtilities.serialize(myInfo))
                    }
                }

                // Observers are notified before this screen is replaced by NearbyPeopleActivity.
                t.notificationCenter.postNotificationName(NotificationCenter.userFullUpdated)
                t.notificationCenter.postNotificationName(NotificationCenter.userInfoChanged, 1)
                t.presentFragment(NearbyPeopleActivity(), true)
            } else {
                // The log line joins the error code and text with no separator.
                FileLog.d("TL_account_updateProfilePt " + error.code + error.text)
            }
        }
    }
}
