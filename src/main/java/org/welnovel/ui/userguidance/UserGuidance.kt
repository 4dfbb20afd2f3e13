/*
 * Decides whether a step of an onboarding guide should appear, and records which steps were shown.
 * Shown steps are kept as per-type step lists in a map stored through SharedPreferencesUtilities.
 * The checkNeedShowGuidance entry points stop when the account's userGuidanceNeedShow flag is off
 * or the screen is landscape. Otherwise they pick a per-type builder to make the overlay and hand
 * it to checkIfNeedToShow, which posts showUserGuidance on the UI thread and records the step.
 * checkNeedToShowUserGuidance syncs the map and flag from a server reply, and
 * reportUserGuidanceFinish sends completion upstream; every read reloads the whole map and every
 * write saves it back.
 */
package org.welnovel.ui.userguidance

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.JvmStatic
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.SharedPreferencesUtilities
import org.welnovel.messenger.config.MainConfig
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.components.Callback

object UserGuidance {

    /**
     * The trailing space separates the tag from the error code in log lines of the form
     * "UserGuidance <code> <text>".
     */
    const val TAG = "UserGuidance "
    const val TOP_OFFSET = 30

    @JvmStatic
    fun checkNeedShowGuidance(currentAccount: Int, context: Context?, type: Int, step: Int) {
        // These overloads fill the missing highlight view, click callback and done callback with
        // null and fall through to the seven-argument version, dropping its Boolean result.
        checkNeedShowGuidance(currentAccount, context, null, null, type, step)
    }

    @JvmStatic
    fun checkNeedShowGuidance(currentAccount: Int, context: Context?, heightLightView: View?, type: Int, step: Int) {
        checkNeedShowGuidance(currentAccount, context, heightLightView, null, type, step);
    }

    @JvmStatic
    fun checkNeedShowGuidance(currentAccount: Int, context: Context?, heightLightView: View?, heightLightClickCallback: Callback?, type: Int, step: Int) {
        checkNeedShowGuidance(currentAccount, context, heightLightView, heightLightClickCallback, null, type, step)
    }

    /**
     * Serves types 9 and 10, which take a list of highlight areas instead of one view; any other
     * type builds nothing. It uses the same gates as the seven-argument version but returns
     * nothing.
     */
    @JvmStatic
    fun checkNeedShowGuidanceV2(currentAccount: Int,
                                context: Context?,
                                displayHighLights: ArrayList<DisplayHighLight>?,
                                doneCallback: Callback?,
                                type: Int,
                                step: Int) {

        if (!MainConfig.getInstance(currentAccount).userGuidanceNeedShow) {
            return
        }

        if (isLandscape()) {
            return
        }
        // This is tested again in checkIfNeedToShow; testing it here avoids building a view for a
        // step already recorded.
        if (noCacheData(type, step)) {
            val viewObject: ViewObject? =
                    when (type) {
                        9   -> UserGuidanceStatus.getView(currentAccount, context, displayHighLights, doneCallback, step)
                        10  ->  UserGuidanceEditProfile.getView(currentAccount, context, displayHighLights, doneCallback, step)
                        else -> {
                            null
                        }
                    }
            if (viewObject != null) {
                checkIfNeedToShow(currentAccount, type, step, viewObject.view, viewObject.viewLp, viewObject.spotlights)
            }
        }
    }

    /**
     * Returns false only when the account flag is off or the device is landscape. Otherwise it
     * returns true, even when the step was already recorded or the type is not 1, 3, 4, 5 or 8 and
     * nothing is shown. Types 3 and 5 are built without the given highlight view or click
     * callback.
     */
    @JvmStatic
    fun checkNeedShowGuidance(currentAccount: Int, context: Context?, heightLightView: View?, heightLightClickCallback: Callback?, doneCallback: Callback?, type: Int, step: Int): Boolean {

        if (!MainConfig.getInstance(currentAccount).userGuidanceNeedShow) {
            return false
        }

        if (isLandscape()) {
            return false
        }
        if (noCacheData(type, step)) {
            val viewObject: ViewObject? =
                    when (type) {
                        1   -> {
                            UserGuidanceAddFriend.getView(currentAccount, context, heightLightView, heightLightClickCallback, step)
                        }
                        3   -> {
                            UserGuidanceChatMenu.getView(currentAccount, context, null, null, step)
                        }
                        4   -> {
                            UserGuidanceSendMoment.getView(currentAccount, context, heightLightView, heightLightClickCallback, step)
                        }
                        5   -> {
                            UserGuidanceKnockKnock.getView(currentAccount, context, null, null, step)
                        }
                        8   -> {
                            UserGuidanceOpenMine.getView(currentAccount, context, heightLightView, heightLightClickCallback, doneCallback, step)
                        }
                        else -> {
                            null
                        }
                    }
            if (viewObject != null) {
                checkIfNeedToShow(currentAccount, type, step, viewObject.view, viewObject.viewLp, viewObject.spotlights)
            }
        }
        return true
    }

    private fun isLandscape(): Boolean {
        // Compares the real screen size, so a square screen counts as portrait; it is read on
        // every check, so a rotation changes the result on the next call.
        return AndroidUtilities.getRealScreenSize().x > AndroidUtilities.getRealScreenSize().y
    }

    private fun checkIfNeedToShow(currentAccount: Int, type: Int, step: Int, view: View?, viewLp: FrameLayout.LayoutParams?, spotlights: ArrayList<SpotLightDisplay>?) {
        if (noCacheData(type, step)) {
            // A later step waits until step 1 of the same type is recorded, and returning here
            // also skips caching so the step can come up on a later call. For example, type 4 step
            // 2 asked before type 4 step 1 posts and records nothing.
            if (!stepOneWasShow(type) && step != 1) {
                return
            }
            if (!noCacheData(type, step)) {
                return
            }
            // The overlay is posted to the UI thread, while the step below is recorded at once on
            // the calling thread, so it counts as shown before the overlay appears.
            AndroidUtilities.runOnUIThread {
                val showUserGuidance = NotificationCenter.showUserGuidance
                NotificationCenter.getInstance(currentAccount).postNotificationName(showUserGuidance, view, viewLp, spotlights)
            }
        }
        if (noCacheData(type, step)) {
            cacheData(type, step)
        }
    }

    /**
     * True once step 1 of the type is in the stored map.
     */
    private fun stepOneWasShow(type: Int): Boolean {
        return !noCacheData(type, 1)
    }

    @JvmStatic
    fun cacheAllDataByType(type: Int) {
        // Marks steps 1 to 3 only when step 1 is already recorded. With type 8 holding [1], the
        // loop adds 2 and 3; with no step 1 it adds nothing.
        for (i in 1..3) {
            if (noCacheData(type, i) && stepOneWasShow(type)) {
                cacheData(type, i)
            }
        }
    }

    private fun cacheAllDataByTypeWithoutCheck(type: Int) {
        // Marks steps 1 to 3 whether or not step 1 was shown, skipping those already stored so
        // none is added twice.
        for (i in 1..3) {
            if (noCacheData(type, i)) {
                cacheData(type, i)
            }
        }
    }

    @JvmStatic
    fun cacheData(type: Int, step: Int) {
        // In landscape nothing is written, so a step recorded while rotated stays unrecorded.
        if (isLandscape()) {
            return
        }
        var all: HashMap<Int, UserGuidanceTypeResult>? = null
        // A failed or null read starts from an empty map, so the map saved below then holds only
        // this type.
        try {
            all = SharedPreferencesUtilities.getUserGuidanceMap()
        } catch (ignored: Exception) {
        }

        if (all == null) {
            all = HashMap()
        }

        var tgr: UserGuidanceTypeResult?
        if (all.containsKey(type)) {
            tgr = all[type]
            if (tgr == null) {
                tgr = UserGuidanceTypeResult(type, ArrayList())
            }
            var steps = tgr.steps
            if (steps == null) {
                steps = ArrayList()
            }
            // Appends without looking for the step first; callers test noCacheData when they want
            // a single entry.
            steps.add(step)
            tgr.steps = steps
        } else {
            val steps = ArrayList<Int>()
            steps.add(step)
            tgr = UserGuidanceTypeResult(type, steps)
        }

        all[type] = tgr

        SharedPreferencesUtilities.saveUserGuidanceMap(all)
    }

    /**
     * Returns true when the step is absent from its type's stored list. An unreadable map, an
     * unknown type or a null step list all count as nothing recorded.
     */
    @JvmStatic
    fun noCacheData(type: Int, step: Int): Boolean {
        var all: HashMap<Int, UserGuidanceTypeResult>? = null
        try {
            all = SharedPreferencesUtilities.getUserGuidanceMap()
        } catch (ignored: Exception) {
        }

        if (all == null) {
            all = HashMap()
        }

        var tgr: UserGuidanceTypeResult? = all[type]
        if (tgr == null) {
            tgr = UserGuidanceTypeResult(type, ArrayList())
        }
        var steps: ArrayList<Int>? = tgr.steps
        if (steps == null) {
            steps = ArrayList()
        }
        return !steps.contains(step)
    }

    /**
     * Covers only the types that checkNeedShowGuidance builds (1, 3, 4, 5 and 8); types 6, 7, 9
     * and 10 are left as they are.
     */
    private fun cacheAllDataWithoutCheck() {
        cacheAllDataByTypeWithoutCheck(1)
        cacheAllDataByTypeWithoutCheck(3)
        cacheAllDataByTypeWithoutCheck(4)
        cacheAllDataByTypeWithoutCheck(5)
        cacheAllDataByTypeWithoutCheck(8)
    }

    @JvmStatic
    fun checkNeedToShowUserGuidance(currentAccount: Int) {
        // Only a PT_UserGuidanceRes updates the local map and flag, after which
        // userGuidanceCacheWasOK is posted on the UI thread. An error is just logged, and no
        // notification follows.
        val req = PTRPC2.PT_UserGuidanceReq()
        ConnectionsManager.getInstance(currentAccount).sendRequest(req) { response, error ->
            if(response != null && response is PTRPC2.PT_UserGuidanceRes) {
                // A null list turns guidance off and marks all five types done.
                if(response.guidInfos == null) {
                    MainConfig.getInstance(currentAccount)?.userGuidanceNeedShow = false
                    cacheAllDataWithoutCheck()
                } else {
                    // An empty list marks every type done, and the flag below turns off as well. A
                    // non-empty list marks only status-1 types done and leaves the flag on.
                    if(response.guidInfos.size == 0) {
                        cacheAllDataWithoutCheck()
                    } else {
                        for (info in response.guidInfos) {
                            // Each type with guidanceStatus 1 gets steps 1 to 3 recorded; entries
                            // with any other status leave their type untouched.
                            if(info.guidanceStatus == 1)
                                cacheAllDataByTypeWithoutCheck(info.guidanceType)
                        }
                    }
                    MainConfig.getInstance(currentAccount).userGuidanceNeedShow = response.guidInfos.size != 0
                }

                AndroidUtilities.runOnUIThread {
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.userGuidanceCacheWasOK)
                }
            }
            error?.let {
                FileLog.d("$TAG${it.code} ${it.text}")
            }
        }
    }

    @JvmStatic
    fun reportUserGuidanceFinish(currentAccount: Int, type: Int) {
        // doneUserGuidance is posted at once on the calling thread for every type but 5, before
        // the request is sent and whatever its reply.
        if (type != 5) {
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.doneUserGuidance)
        }
        val req = PTRPC2.PT_ReportUserGuidance()
        req.guidanceType = type
        ConnectionsManager.getInstance(currentAccount).sendRequest(req) { response, error ->
            if(response != null) {
                val isTrue = response is TLRPC.TL_boolTrue

            }
            // A failed report is only logged.
            error?.let { FileLog.d("$TAG${it.code} ${it.text}") }
        }
    }

    @JvmStatic
    fun reportAllUserGuidanceFinish() {
        cacheAllDataByType(1)
        cacheAllDataByType(3)
        cacheAllDataByType(4)
        cacheAllDataByType(5)
        cacheAllDataByType(8)
    }

}
