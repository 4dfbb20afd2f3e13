/*
 * Tracks which steps of each guidance type have been shown, in a map stored through
 * SharedPreferencesUtilities, and drives the showing of steps. A show call must pass three gates:
 * the account's need-show flag, portrait orientation, and the step still being pending. It then
 * picks a step builder by type, posts the view through NotificationCenter on the UI thread and
 * records the step. Server sync and done reports go through ConnectionsManager, and a sync marks
 * finished types as shown before posting guidanceReady. A step counts as pending until its number
 * appears in its type's stored list.
 */
package org.welnovel.ui.userguidance

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.SharedPreferencesUtilities
import org.welnovel.messenger.config.AccountConfig
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.components.ActionCallback
import org.welnovel.ui.components.Callback

object UserGuidanceManager {
    const val TAG = "UserGuidance "

    const val MAX_STEP = 30

    // Records the remaining steps of a guidance once its first step has been recorded.
    @JvmStatic
    fun showGuidanceIfAllowed(type: Int) {
        // The range covers steps 1 to 3. Step 1 is never recorded here, since it passes only if it
        // is pending while isTypeUnseen is true, and isTypeUnseen needs step 1 recorded.
        for (step in (1 until 4)) {
            if (isStepPending(type, step) && isTypeUnseen(type)) {
                recordStepShown(type, step)
            }
        }
    }

    /**
     * Marks steps 1 to 3 of a type as shown and skips steps already recorded, so repeated calls
     * add no duplicate entries.
     */
    private fun recordAllSteps(type: Int) {
        for (step in (1 until 4)) {
            if (isStepPending(type, step)) {
                recordStepShown(type, step)
            }
        }
    }

    /**
     * These six types are the same ones that showAllDefaultGuidance walks through.
     */
    private fun recordDefaultGuidance() {
        recordAllSteps(1)
        recordAllSteps(3)
        recordAllSteps(4)
        recordAllSteps(5)
        recordAllSteps(8)
        recordAllSteps(11)
    }

    @JvmStatic
    fun recordStepShown(type: Int, step: Int) {
        // In landscape nothing is stored, so the step stays pending and can be shown again later.
        if (isLandscape()) {
            return
        }
        // A read failure or a null map starts from an empty map, which is then saved holding only
        // this entry.
        val errors: HashMap<Int, GuidanceRecord> = try {
            SharedPreferencesUtilities.getUserGuidanceMap()
        } catch (e: Exception) {
            null
        } ?: HashMap()
        val error: GuidanceRecord = when (errors.contains(type)) {
            true -> errors.get(type) ?: GuidanceRecord(type, arrayListOf<Int>())
            false -> GuidanceRecord(type, arrayListOf<Int>())
        }
        val steps: ArrayList<Int> = error.steps ?: arrayListOf()
        // No duplicate check is made, so a step recorded twice appears twice. isStepPending only
        // tests membership, so its answer does not change.
        steps.add(step)
        error.steps = steps
        errors[type] = error
        SharedPreferencesUtilities.saveUserGuidanceMap(errors)
    }

    private fun showStep(currentAccount: Int
                         , type: Int
                         , step: Int
                         , view: View?
                         , params: FrameLayout.LayoutParams?
                         , list: ArrayList<SpotLightDisplay>?) {
        if (isStepPending(type, step)) {
            // Steps after the first are shown only once step 1 of the same type has been recorded.
            // Step 1 is exempt from this check.
            if (!isTypeUnseen(type) && step != 1) {
                return
            }
            if (!isStepPending(type, step)) {
                return
            }
            // The view, its layout and the spotlight list are handed to listeners of
            // guidanceShowStep. This object never adds the view to a parent itself.
            AndroidUtilities.runOnUIThread(Runnable {
                showStepView(currentAccount, view, params, list)
            })
        }
        // Recording happens on the calling thread right after posting, so the step is marked shown
        // before the UI thread has displayed it. An early return above records nothing.
        if (isStepPending(type, step)) {
            recordStepShown(type, step)
        }
    }

    private fun showStepView(currentAccount: Int, view: View?, params: FrameLayout.LayoutParams?, list: java.util.ArrayList<SpotLightDisplay>?) {
        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.guidanceShowStep, view, params, list)
    }

    @JvmStatic
    fun showGuidanceSimple(currentAccount: Int, context: Context?, type: Int, step: Int) {
        showGuidanceWithCallback(currentAccount, context, null, null, type, step)
    }

    @JvmStatic
    fun showGuidanceWithView(currentAccount: Int, context: Context?, heightLightView: View?, type: Int, step: Int) {
        showGuidanceWithCallback(currentAccount, context, heightLightView, null, type, step)
    }

    @JvmStatic
    fun showGuidanceWithCallback(currentAccount: Int
                                 , context: Context?
                                 , heightLightView: View?
                                 , heightLightClickCallback: ActionCallback?
                                 , type: Int
                                 , step: Int) {
        showGuidanceWithCallbacks(currentAccount, context, heightLightView, heightLightClickCallback, null, type, step)
    }

    @JvmStatic
    fun showGuidanceWithCallbacks(currentAccount: Int
                                  , context: Context?
                                  , heightLightView: View?
                                  , heightLightClickCallback: ActionCallback?
                                  , doneCallback: ActionCallback?
                                  , type: Int
                                  , step: Int) : Boolean {
        // Returns false when any gate fails. It returns true once the gates pass, even for a type
        // with no builder, where nothing is shown.
        if (!AccountConfig.getInstance(currentAccount).getUserGuidanceNeedShowFlag()) {
            return false
        }
        if (isLandscape()) {
            return false
        }
        if (!isStepPending(type, step)) {
            return false
        }
        // Types 3 and 5 ignore the highlight view and click callback; only 8 and 11 receive
        // doneCallback. Type 11, the chat page's guide, is the chat menu step over the given view.
        val stepView = when (type) {
            1 -> UserGuidanceAddFriend.getView(currentAccount, context, heightLightView, asCallback(heightLightClickCallback), step)
            4 -> UserGuidanceSendMoment.getView(currentAccount, context, heightLightView, asCallback(heightLightClickCallback), step)
            3 -> UserGuidanceChatMenu.getView(currentAccount, context, null, null, step)
            5 -> UserGuidanceKnockKnock.getView(currentAccount, context, null, null, step)
            8 -> UserGuidanceOpenMine.getView(currentAccount, context, heightLightView, asCallback(heightLightClickCallback), asCallback(doneCallback), step)
            11 -> UserGuidanceChatMenu.getView(currentAccount, context, heightLightView, asCallback(heightLightClickCallback), step, asCallback(doneCallback))
            else -> null
        }
        if (stepView != null) {
            showStep(currentAccount, type, step, stepView.view, stepView.viewLp, stepView.spotlights)
        }
        return true
    }

    @JvmStatic
    fun showHighlights(currentAccount: Int
                       , context: Context?
                       , list: ArrayList<HighlightItem>?
                       , doneCallback: ActionCallback?
                       , type: Int
                       , step: Int) {
        if (!AccountConfig.getInstance(currentAccount).getUserGuidanceNeedShowFlag()) {
            return
        }
        if (isLandscape()) {
            return
        }
        if (!isStepPending(type, step)) {
            return
        }
        // Only types 9 and 10 have highlight builders; any other type passes the gates and then
        // does nothing.
        val guidanceStep = when (type) {
            9 -> UserGuidanceStatus.getView(currentAccount, context, list, asCallback(doneCallback), step)
            10 -> UserGuidanceEditProfile.getView(currentAccount, context, list, asCallback(doneCallback), step)
            else -> null
        }
        if (guidanceStep != null) {

            showStep(currentAccount, type, step, guidanceStep.view, guidanceStep.viewLp, guidanceStep.spotlights)
        }
    }

    @JvmStatic
    fun syncGuidanceFromServer(currentAccount: Int) {
        val request = TlObjects.UserGuidanceResWrapper()
        ConnectionsManager.getInstance(currentAccount).sendRequest(request, { response, error ->
            if (response is TlObjects.UserGuidanceRes) {
                // A null guidInfos clears the need-show flag and records the default types. An
                // empty list also records the defaults and clears the flag. A non-empty list
                // records all steps of each type whose guidanceStatus is 1 and sets the flag. For
                // example, type 4 with status 1 and type 5 with status 0 mark only type 4.
                val guidInfos = (response as TlObjects.UserGuidanceRes).guidInfos
                if (guidInfos == null) {
                    AccountConfig.getInstance(currentAccount).setUserGuidanceNeedShowFlag(false)

                    recordDefaultGuidance()
                }
                else {
                    if (guidInfos.size == 0) {
                        recordDefaultGuidance()
                    }
                    else {
                        guidInfos
                                .filter { it.guidanceStatus == 1}
                                .forEach { recordAllSteps(it.guidanceType) }
                    }
                    AccountConfig.getInstance(currentAccount).setUserGuidanceNeedShowFlag(guidInfos.size != 0)
                }
                // guidanceReady is posted only after a UserGuidanceRes answer, and only once its
                // recording is done.
                AndroidUtilities.runOnUIThread( Runnable { notifyGuidanceUpdated(currentAccount) })
            }
            // Errors are only logged, so nothing is recorded and the need-show flag keeps its
            // value.
            if (error != null) {
                FileLog.d("$TAG${error.code} ${error.text}")
            }
        })
    }

    /**
     * The step views take the other callback type; the call is handed on with its arguments.
     */
    private fun asCallback(callback: ActionCallback?): Callback? {
        return if (callback == null) null else Callback { args -> callback.onResult(*args) }
    }

    private fun notifyGuidanceUpdated(currentAccount: Int) {
        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.guidanceReady)
    }

    private fun isLandscape(): Boolean {
        // A width greater than the height counts as landscape, so a square display counts as
        // portrait.
        return AndroidUtilities.getDisplaySize().x > AndroidUtilities.getDisplaySize().y
    }

    @JvmStatic
    fun isStepPending(type: Int, step: Int) : Boolean {
        val errors: HashMap<Int, GuidanceRecord> = try {
            SharedPreferencesUtilities.getUserGuidanceMap()
        } catch (e: Exception) {
            null
        } ?: HashMap()
        // A missing type, a null steps list or an unreadable store all leave every step pending.
        val error: GuidanceRecord = errors[type] ?: GuidanceRecord(type, arrayListOf<Int>())
        val steps: ArrayList<Int> = error.steps ?: arrayListOf()
        return !steps.contains(step)
    }

    @JvmStatic
    fun showAllDefaultGuidance() {
        // Nothing is displayed here: for each default type, steps 2 and 3 are recorded only if
        // step 1 already is.
        showGuidanceIfAllowed(1)
        showGuidanceIfAllowed(3)
        showGuidanceIfAllowed(4)
        showGuidanceIfAllowed(5)
        showGuidanceIfAllowed(8)
        showGuidanceIfAllowed(11)
    }

    @JvmStatic
    fun sendGuidanceDone(currentAccount: Int, guidanceType: Int) {
        // Every type except 5 first posts guidanceSyncStart. The request carries only the type,
        // and the reply is used only to log an error.
        if (guidanceType != 5) {
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.guidanceSyncStart)
        }
        val request = TlObjects.UserGuidanceRequest2()
        request.guidanceType = guidanceType
        ConnectionsManager.getInstance(currentAccount).sendRequest(request, { response, error ->
            if (response != null) {
                val ok = response is TLRPC.TL_ok
            }
            if (error != null) {
                FileLog.d("$TAG${error.code} ${error.text}")
            }
        })
    }

    // True once the first step of the guidance has been recorded.
    private fun isTypeUnseen(type: Int): Boolean {
        return !isStepPending(type, 1)
    }
}
