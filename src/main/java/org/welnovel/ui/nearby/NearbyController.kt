package org.welnovel.ui.nearby

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import com.google.gson.Gson
import org.welnovel.PhoneFormat.PhoneFormat
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.BaseController
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NearbyNotifyData
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserObject
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.components.Callback
import org.welnovel.ui.moment.messenger.MomentsUtils
import org.welnovel.ui.moment.util.RxNetTool

class NearbyController private constructor(num: Int) : BaseController(num) {
    val reqTimes = ArrayList<Long>()
    val REQTIMES_INRERVALLIMIT =  5
    val INRERVAL = 1000
    private var recommendLoadEnded = false
    private var recommendLoading = false
    val receiver: BroadcastReceiver
    var reportLocation = 0L
    val recommendGroups = ArrayList<PTRPC2.PT_peerExtraInfo>()
    private var recommendLoadingLock = Object()
    val excetingReqs =ArrayList<Int>()
    init {
        // Refreshes the unread count whenever connectivity is regained. The receiver is registered
        // for as long as this instance exists.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if ("android.net.conn.CONNECTIVITY_CHANGE" == intent.action) {
                    if (RxNetTool.isConnected()) {
                        getUnReadMsgNum()
                    }
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        ApplicationLoader.applicationContext!!.registerReceiver(receiver, intentFilter)
    }

    /**
     * Rate gate shared by every request here. A request type already in flight is always refused.
     * Otherwise up to six accepted send times are kept, and a new send is refused if the oldest of
     * them is under 1000 ms old. For example, six sends at 0, 100, …, 500 ms mean a seventh at 900
     * ms is dropped, while one at 1000 ms replaces the 0 ms entry. Refused calls are dropped, not
     * queued.
     */
    private fun isSendReq(reqFlag: Int): Boolean {
        val now = connectionsManager.currentTimeMillis
        when {
            isExcuting(reqFlag) -> {
                return false
            }
        //未超过限制次数，直接发
            reqTimes.size <= REQTIMES_INRERVALLIMIT -> {
                reqTimes.add(now)
                addExcutingReq(reqFlag)
                return true
            }
        //最早一次请求时间与当前时间相减
            now - reqTimes[0]< INRERVAL -> {
                return false
            }
            else -> {
                // Sliding window: the oldest accepted time is discarded so the list stays at six
                // entries.
                reqTimes.removeAt(0)
                reqTimes.add(now)
                addExcutingReq(reqFlag)
                return true
            }
        }
    }

    private fun isExcuting(reqFlag: Int): Boolean {
        return excetingReqs.contains(reqFlag)
    }

    private fun addExcutingReq(reqFlag: Int) {
        excetingReqs.add(reqFlag)
    }

    /**
     * Removes by value, not by index. Each flag is present at most once because isExcuting blocks
     * duplicates. Every response callback must call this, or that request type stays refused for
     * the life of the instance.
     */
    private fun removeExcutingReq(reqFlag: Int) {
        excetingReqs.remove(reqFlag)
    }

    /**
     * 离开全球
     * */
    fun cancelNeighbor() {
        if(!isSendReq(PTRPC2.PT_cancelNeighbor_V2.constructor))
            return
        val reqCancelNeighbor = PTRPC2.PT_cancelNeighbor_V2()
        reqCancelNeighbor.user_id = userConfig.clientUserId
        connectionsManager.sendRequest(reqCancelNeighbor) { response, error ->
            AndroidUtilities.runOnUIThread {
                removeExcutingReq(PTRPC2.PT_cancelNeighbor_V2.constructor)
                // Observers receive the error, the typed response, or null when there is no error
                // but the response has an unexpected type.
                notificationCenter.postNotificationName(NotificationCenter.cancelNeighbor, if (error != null || response !is PTRPC2.PT_NearResponse) error else response)
            }
        }
    }

    /**
     * 获取附近的人
     */
    fun getNearByPeople(location: Location?, sex: Int) {
        if (RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
            if(!isSendReq(PTRPC2.PT_getNeighbor.constructor))
                return
            var url = PTRPC2.PT_getNeighbor()
            // A missing location is sent as 0.0, 0.0.
            url.latitude = location?.latitude?:0.0
            url.longitude = location?.longitude?:0.0
            url.sex = sex
            url.dis = 49999
            url.limit = 100
            url.user_id = userConfig.clientUserId
            val currentUser = userConfig.currentUser
            url.access_hash = currentUser?.access_hash?:0
            connectionsManager.sendRequest(url) { response, error ->
                AndroidUtilities.runOnUIThread {
                    removeExcutingReq(PTRPC2.PT_getNeighbor.constructor)
                    if (error == null && response is PTRPC2.PT_nearfulluserinfos) {
                        notificationCenter.postNotificationName(NotificationCenter.getNearByPeople, response)
                    } else {
                    MomentsUtils.getInstance().showToast(error.text + "-" + error.code)
                }
                }
            }
        } else {
            MomentsUtils.getInstance().showToast(LocaleController.getString("networkUnavailable", R.string.networkUnavailable))

        }
    }


    /**
     * 上报经纬度,十分钟内只有一次有效
     */
    fun addNeighbor(location: Location) {
        // 600000 ms is ten minutes. Calls inside that window are ignored.
        if ((connectionsManager.currentTimeMillis - reportLocation) < 600000) {
            return
        }
       if(!isSendReq(PTRPC2.PT_addNeighbor_V2.constructor)) {
            return
        }
        // The window starts only after the gate accepts the request, and it is set before the
        // response arrives. A failed report still blocks further reports for ten minutes.
        reportLocation = connectionsManager.currentTimeMillis
        var selfUserPtFull = messagesController.selfUserPtFull
        val reqAddNeighbor = PTRPC2.PT_addNeighbor_V2()
        reqAddNeighbor.latitude = location.latitude
        reqAddNeighbor.longitude = location.longitude
        if (selfUserPtFull?.userDetailInfo != null) {
            reqAddNeighbor.sex = selfUserPtFull.userDetailInfo.gender
        } else {
            // 2 is the fallback sex when no detail info is loaded. getCurrentSex and sendMessage
            // use the same default.
            reqAddNeighbor.sex = 2
        }
        val  hash =selfUserPtFull?.user_full?.user?.access_hash
        if (hash != null) {
            reqAddNeighbor.access_hash = selfUserPtFull.user_full.user.access_hash
        } else {
            reqAddNeighbor.access_hash =  0
        }
        reqAddNeighbor.user_id = userConfig.clientUserId
        try {
            if (UserObject.hasValidPhone(selfUserPtFull.user_full.user)) {
                val phone = selfUserPtFull.user_full.user.phone
                var phoneStr =
                        PhoneFormat.getInstance().format("+$phone")
                // Keeps the text between the first "+" and the first ")" of the formatted number.
                // If there is no ")", or the self user is null, an exception is thrown and the
                // catch below sends an empty phone.
                phoneStr = phoneStr.substring(phoneStr.indexOf("+") + 1, phoneStr.indexOf(")"))
                reqAddNeighbor.phone = phoneStr
            } else {
                reqAddNeighbor.phone = ""
            }
        } catch (ignored: Exception) {
            reqAddNeighbor.phone = ""
        }

        reqAddNeighbor.date = connectionsManager.currentTimeMillis

        connectionsManager.sendRequest(reqAddNeighbor) { response, error -> AndroidUtilities.runOnUIThread { removeExcutingReq( PTRPC2.PT_addNeighbor_V2.constructor) } }
    }

    /**
     * 获取留言消息列表
     * @param offset
     */
    fun getMessageList(offset: Int) {
        if(!isSendReq(PTRPC2.PT_getMessageList.constructor))
            return
        var url = PTRPC2.PT_getMessageList()
        url.user_id = userConfig.clientUserId
        val currentUser = userConfig.currentUser
        url.access_hash = currentUser?.access_hash?:0
        url.offest = offset
        connectionsManager.sendRequest(url) { response, error ->
            AndroidUtilities.runOnUIThread {
                removeExcutingReq(PTRPC2.PT_getMessageList.constructor)
                notificationCenter.postNotificationName(NotificationCenter.getMessageList, if (error != null || response !is PTRPC2.PT_NearMsgUserInfos) error else response)

            }
        }
    }

    /**
     * 获取对话
     * @param dialogId 对话id
     * @param fromId 为空时不设置
     */
    fun getUserInfoDialogList(dialogId: String?, fromId: Int?) {
        if(!isSendReq(PTRPC2.PT_userInfoDialogList.constructor))
            return
        val list = PTRPC2.PT_userInfoDialogList()
        list.dialog_id = dialogId
        // from_id is left at its default when fromId is null.
        if (fromId != null) {
            list.from_id = fromId
        }
        val currentUser = userConfig.currentUser
        list.access_hash = currentUser?.access_hash?:0
        list.uid = userConfig.clientUserId
        connectionsManager.sendRequest(list) { response, error ->
            AndroidUtilities.runOnUIThread {
                removeExcutingReq(PTRPC2.PT_userInfoDialogList.constructor)
                notificationCenter.postNotificationName(NotificationCenter.getUserInfoDialogList, if (error != null || response !is PTRPC2.PT_DialogList) error else response)

            }
        }
    }

    /**
     * 删除全部消息
     */
    fun cleanMessage() {
        if(!isSendReq(PTRPC2.PT_cleanMessage.constructor)) {
            return
        }
        val req = PTRPC2.PT_cleanMessage()
        req.user_id = userConfig.clientUserId
        connectionsManager.sendRequest(req) { response, error ->
            AndroidUtilities.runOnUIThread {
                removeExcutingReq( PTRPC2.PT_cleanMessage.constructor)

                // Posts the response on success, otherwise the error, which may be null.
                notificationCenter.postNotificationName(NotificationCenter.cleanMessage, if (response != null && error == null) response else error)

            }
        }
    }

    /**
     * 删除单个消息
     * @param fromId
     * @param dialogId
     */
    fun cleanMessageOne(fromId: Int, dialogId: String, uid: Int) {
        if ( !isSendReq(PTRPC2.PT_cleanMessageOne.constructor))
            return
        val req = PTRPC2.PT_cleanMessageOne()
        req.user_id = userConfig.clientUserId
        req.from_id = fromId
        req.dialog_id = dialogId
        connectionsManager.sendRequest(req) { response, error ->
            AndroidUtilities.runOnUIThread {
                removeExcutingReq(PTRPC2.PT_cleanMessageOne.constructor)
                notificationCenter.postNotificationName(NotificationCenter.cleanMessageOne, if (response != null && error == null) response else error, uid)
            }
        }
    }

    /**
     * 留言
     * @param dialogInfo
     * @param typ
     * @param dis
     */
    fun sendMessage(dialogInfo: PTRPC2.PT_DialogInfo?, typ: Int, dis: Double?) {
        if( !isSendReq(PTRPC2.PT_sendMessage.constructor) )
            return

        var selfUserPtFull = messagesController.selfUserPtFull
        val req = PTRPC2.PT_sendMessage()
        // With no dialogInfo, only sex, typ, dis and access_hash are filled.
        if (dialogInfo != null) {
            req.uid = dialogInfo.uid
            req.from_id = dialogInfo.to_uid
            req.caller_name = dialogInfo.caller_name
            req.target_name = dialogInfo.target_name
            req.dialog_id = dialogInfo.dialog_id
            req.content = dialogInfo.content
        }
        req.sex = selfUserPtFull?.userDetailInfo?.gender?:2
        req.typ = typ
        req.dis = dis ?: 0.0
        val currentUser = userConfig.currentUser
        req.access_hash = currentUser?.access_hash?:0
        connectionsManager.sendRequest(req) { response, error ->
            AndroidUtilities.runOnUIThread {
                removeExcutingReq(PTRPC2.PT_sendMessage.constructor)
                // dialogInfo is passed along so observers can match the result to the message that
                // was sent.
                notificationCenter.postNotificationName(NotificationCenter.sendGreeting, if (response != null && error == null) response else error, dialogInfo)
            }
        }
    }

    /**
     * 清除未读消息
     */
    fun cleanUnReadMsg() {
        if(!isSendReq(PTRPC2.PT_cleanUnReadMsg.constructor))
            return
        val req = PTRPC2.PT_cleanUnReadMsg()
        req.uid = userConfig.clientUserId
        req.dialog_id = ""
        connectionsManager.sendRequest(req) { response, error ->
            AndroidUtilities.runOnUIThread {
                removeExcutingReq(PTRPC2.PT_cleanUnReadMsg.constructor)
                if (response is PTRPC2.PT_NearResponse) {
                    if (error == null) {
                        // Storing null clears the persisted unread data before observers are told
                        // to refresh.
                        putPeopleNearbyUnreadNum(null)
                        notificationCenter.postNotificationName(NotificationCenter.PeopleNearbyUnReadCount)
                    }
                }
            }
        }
    }

    /**
     * 获取未读消息数量
     */
    fun getUnReadMsgNum() {
        // Hops to the UI thread first so the gate and in-flight list are touched on the same
        // thread that clears them in the response callbacks. This matters because the connectivity
        // receiver also calls this method.
        AndroidUtilities.runOnUIThread {
            if(isSendReq(PTRPC2.PT_getUnReadMsgNum.constructor)) {
                val req = PTRPC2.PT_getUnReadMsgNum()
                req.uid = userConfig.clientUserId
                val currentUser = userConfig.currentUser
                req.access_hash = currentUser?.access_hash?:0
                connectionsManager.sendRequest(req) { response, error ->
                    AndroidUtilities.runOnUIThread {
                        removeExcutingReq(PTRPC2.PT_getUnReadMsgNum.constructor)

                        if (response != null && error == null) {
                            val unread = response as PTRPC2.PT_UnReadNum
                            putPeopleNearbyUnreadNum(unread)
                            notificationCenter.postNotificationName(NotificationCenter.PeopleNearbyUnReadCount, response)
                        }
                    }
                }
            }
        }
    }

    /**
     * 确认添加联系人
     * @param applyUser 申请添加的用户
     */
    fun confirmAdd(
            applyUser: TLRPC.User,
            callback: Callback?
    ) {
        if(!isSendReq(PTRPC2.PT_confirmAdd.constructor))
            return
        val req = PTRPC2.PT_confirmAdd()
        req.contactApplyFrom = PTRPC2.PT_ContactApplyFromNear()
        val inputUser = TLRPC.TL_inputUser()
        inputUser.user_id = applyUser.id
        inputUser.access_hash = applyUser.access_hash
        req.inputUser = inputUser
        connectionsManager.sendRequest(req) { response, error ->
            AndroidUtilities.runOnUIThread {
                removeExcutingReq(PTRPC2.PT_confirmAdd.constructor)

                if (error == null && response is TLRPC.User) {
                    callback?.callback()
                } else if (error != null) {
                    val text = error.text
                    // Only errors with this prefix show an alert. Other errors are silent, and the
                    // callback runs only when a User is returned.
                    if (text.startsWith("CONTACT_MAXNUM_")) { //添加联系人到了最大限制
                        globalNotificationCenter.postNotificationName(NotificationCenter.needShowAlert, 2,LocaleController.getString("ContactMaximum", R.string.ContactMaximum))
                    }

                }
            }

        }
    }

    /**
     *  更新nearby性别
     */
    fun updateNearbySex(){
        if(!isSendReq(PTRPC2.PT_checkAndUpdateUserSex.constructor))
            return
        var req = PTRPC2.PT_checkAndUpdateUserSex()
        req.user_id = userConfig.clientUserId
        val selfUserPtFull = messagesController.selfUserPtFull
        if (selfUserPtFull?.userDetailInfo!= null) {
            // Without detail info, sex is left unset here, unlike addNeighbor, which sends 2.
            req.sex = selfUserPtFull.userDetailInfo.gender
        }
        connectionsManager.sendRequest(req) { response,error ->
            AndroidUtilities.runOnUIThread {
                removeExcutingReq( PTRPC2.PT_checkAndUpdateUserSex.constructor)
            if (error == null && response is PTRPC2.PT_NearResponse) {
            }
            }
        }
    }

    /**
     * 更新已处理
     */
    fun updateIsConfirm(dialogId: String, fromId: Int, uid: Int) {
        if(!isSendReq( PTRPC2.PT_updateIsConfirm.constructor))
            return

        var req = PTRPC2.PT_updateIsConfirm()
        req.dialog_id = dialogId
        req.uid = uid
        req.from_id = fromId
        connectionsManager.sendRequest(req) { response, error ->
            AndroidUtilities.runOnUIThread {
                removeExcutingReq(PTRPC2.PT_updateIsConfirm.constructor)
                notificationCenter.postNotificationName(NotificationCenter.updateIsConfirm, if (response != null && error == null) response else error)
            }
        }
    }

    /**
     * 获取附近群
     */
    fun getNearbyGroup(location: Location) {
        if(!isSendReq(PTRPC2.PT_getLocated.constructor))
            return
        var req = PTRPC2.PT_getLocated()
        var geoPoint = TLRPC.TL_inputGeoPoint()
        geoPoint._long = location.longitude.toString()
        geoPoint.lat = location.latitude.toString()
        req.inputGeoPoint = geoPoint
        connectionsManager.sendRequest(req) { response,error ->
            if (response is TLRPC.TL_updates) {
                messagesController.processUpdates(response, false)
            }

            AndroidUtilities.runOnUIThread {
                removeExcutingReq(PTRPC2.PT_getLocated.constructor)
                notificationCenter.postNotificationName(NotificationCenter.getNearbyGroup, response)
            }
        }
    }

    /**
     * 获取推荐群列表
     */
    fun getRecommendGroup(more: Boolean, callback: () -> Unit) {
        // Nothing is fetched when paging has ended, or when a first page is requested but the list
        // is already filled. The callback still runs so callers are not left waiting.
        if (recommendLoadEnded || !more && !recommendGroups.isEmpty()) {
            callback()
            return
        }
        // Atomic test-and-set. If a load is already running, this returns without calling the
        // callback.
        if (checkRecommendGroupLoadingStatus()) {
            return
        }
        val url = PTRPC2.PT_channels_getRecommend()
        var tmpChannelId: Int? = null
        if (!recommendGroups.isEmpty()) {
            val lastItem = recommendGroups.last().peer
            // The paging cursor is the last item's id: channel_id for channel peers, otherwise
            // chat_id.
            tmpChannelId = if (lastItem is TLRPC.TL_peerChannel) lastItem.channel_id else lastItem.chat_id
            url.lastChannelId = tmpChannelId
        }

        // This callback runs on the network callback thread, not the UI thread. The list is
        // mutated and the callback is invoked there.
        connectionsManager.sendRequest(url) { response, error ->
            if (response is TLRPC.Updates) {
                messagesController.processUpdates(response, false)
                val infos = ArrayList<PTRPC2.PT_peerExtraInfo>()
                if (!response.updates.isNullOrEmpty()) {
                    val update = response.updates[0]
                    if (update is PTRPC2.PT_updatePeerExtraInfo) {

                        infos.addAll(update.peers)
                        // Paging ends only when the first update carries an empty peer list. Other
                        // response shapes add nothing and leave paging open.
                        if (infos.isEmpty()) {
                            recommendLoadEnded = true
                        }
                    }

                }

                // A non-"more" load replaces the list instead of appending to it.
                if (!more) {
                    recommendGroups.clear()
                }
                recommendGroups.addAll(infos)
                callback()
            }
            // Cleared for every outcome, including errors. The caller's callback runs only for an
            // Updates response.
            clearRecommendGroupLoadingStatus()
        }
    }

    private fun clearRecommendGroupLoadingStatus() {
        synchronized(recommendLoadingLock) {
            recommendLoading = false
        }
    }

    /**
     * 检测当前是否在加载推荐群列表
     */
    private fun checkRecommendGroupLoadingStatus(): Boolean {
        // Returns true if already loading. Otherwise it claims the load and returns false.
        var loading: Boolean
        synchronized(recommendLoadingLock) {
            if (recommendLoading) {
                loading = true
            } else {
                recommendLoading = true
                loading = false
            }
        }
        return loading
    }

    /**
     * Resets paging but not the loading flag, so an in-flight load still completes and appends its
     * results.
     */
    fun clearRecommended() {
        recommendGroups.clear()
        recommendLoadEnded = false
    }

    /**
     * Synchronized together with the getter so a write and a read of the stored JSON never
     * interleave.
     */
    @Synchronized
    fun putPeopleNearbyUnreadNum(unReadNum: PTRPC2.PT_UnReadNum?) {
        // Null input, or a serialization failure, stores an empty string. getPeopleNearbyUnreadNum
        // then yields null, because Gson returns null for empty input.
        var gsonstr = ""
        try {
            if (unReadNum != null) {
                // Only a TL_fileLocation photo is kept. Any other type is stored as null.
                var photo = ((unReadNum.photo.photo_small) as? TLRPC.TL_fileLocation )
                val nearbyNotifyData = NearbyNotifyData(photo, unReadNum.first_name, unReadNum.last_name, unReadNum.uid, unReadNum.count)
                val gson = Gson()
                gsonstr = gson.toJson(nearbyNotifyData, NearbyNotifyData::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        sharedPreferencesController.mainConfig_2
                .edit()
                .putString("nearbyUnreadNum", gsonstr)
                .apply()
    }

    val peopleNearbyUnreadNum: NearbyNotifyData?
        @Synchronized get() {
        try {
            val string = sharedPreferencesController.mainConfig_2.getString("nearbyUnreadNum", "")
            val gson = Gson()
            return gson.fromJson(string, NearbyNotifyData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun isNearbyUsed(): Boolean {
        return sharedPreferencesController.mainConfig_2.getBoolean("nearbyUsed", false)
    }

    fun setNearbyUsed(used: Boolean) {
        sharedPreferencesController.mainConfig_2.edit().putBoolean("nearbyUsed", used).apply()
    }


    fun isNearbyPeopleList(): Boolean {
        // Defaults to true, unlike the other flags stored here.
        return sharedPreferencesController.mainConfig_2.getBoolean("isNearbyList", true)
    }

    fun setNearbyPeopleList(used: Boolean) {
        sharedPreferencesController.mainConfig_2.edit().putBoolean("isNearbyList", used).apply()
    }

    fun getCurrentSex(): Int {
        return sharedPreferencesController.mainConfig_2.getInt("nearbysex",2)
    }

    fun setCurrentSex(value: Int) {
        sharedPreferencesController.mainConfig_2.edit().putInt("nearbysex", value).apply()
    }


    fun isShowVclub(): Boolean {
        return sharedPreferencesController.mainConfig_2.getBoolean("vclubEnabled", false)
    }


    companion object {

        private val Instance = arrayOfNulls<NearbyController>(5)

        /**
         * num must be 0..4, or the array access throws. Double-checked locking creates at most one
         * controller per slot.
         */
        fun getInstance(num: Int): NearbyController {
            var localInstance: NearbyController? = Instance[num]
            if (localInstance == null) {
                synchronized(this) {
                    localInstance = Instance[num]
                    if (localInstance == null) {
                        localInstance = NearbyController(num)
                        Instance[num] = localInstance
                    }
                }
            }
            return localInstance!!
        }
    }

}
