/*
 * Keeps one LitePal database per account and stores moments, comments, files, coordinates, call
 * requests and app activity periods in it. LitePal's current database is global, so every
 * getInstance call posts a switch to that account's database onto one queue thread that all
 * instances share, and the methods that post their work to that queue run after the switch. Other
 * methods, such as saveMoments, saveMoment, saveSendingMoment and the clear methods, run on the
 * caller's thread against whichever database LitePal points at at that moment. Account 0 uses
 * LitePal's default database; other accounts use the default configuration under their own name.
 */
package org.welnovel.ui.moment.db

import android.content.Context
import android.text.TextUtils
import java.util.ArrayList
import java.util.UUID
import org.litepal.LitePal
import org.litepal.LitePalDB
import org.welnovel.messenger.AccountInstance
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.DispatchThread
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.voip.db.model.AppActivePeriod
import org.welnovel.messenger.voip.db.model.CallRequest
import org.welnovel.ui.BotSquare.db.BotSquareCategory
import org.welnovel.ui.BotSquare.db.BotSquareData
import org.welnovel.ui.moment.db.dbmodel.CommentDM
import org.welnovel.ui.moment.db.dbmodel.CommentDeleteQueue
import org.welnovel.ui.moment.db.dbmodel.CoordinateDM
import org.welnovel.ui.moment.db.dbmodel.CoverDM
import org.welnovel.ui.moment.db.dbmodel.MomentDM
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM
import org.welnovel.ui.moment.db.dbmodel.MomentLocalFileDM
import org.welnovel.ui.moment.db.dbmodel.ServerConfig
import org.welnovel.ui.moment.db.dbmodel.SettingDM
import srv.schema.Schema
import srv.schema.moment.MomentReply

/**
 * The constructor is private, so instances come only from getInstance, which caches one per
 * account number.
 */
class DBHelper private constructor(num: Int) : AccountInstance(num) {
    /**
     * Stays null for account 0, which works on LitePal's default database instead.
     */
    private var database: LitePalDB? = null

    private val lock = Any()

    /**
     * For example, account 2 gives "database2_2" and account 0 gives plain "database2".
     */
    private val databaseName: String
        get() = if (accountId == 0) {
            "database2"
        } else {
            "database2" + "_" + accountId
        }

    init {
        // The queue is a companion field, so this sets the priority of the single thread all
        // accounts share, and it runs again for each new instance.
        queue.setPriority(Thread.MAX_PRIORITY)
        initDatabase()
    }

    private fun initDatabase() {
        // Account 0 uses LitePal's default database
        if (accountId == 0) {
            return
        }
        val name = databaseName
        database = LitePalDB.fromDefault(name)
    }

    fun release() {
        synchronized(lock) {
            // The queue is shared, so this drops pending tasks of every account, not only this
            // one; the next getInstance for this number builds a new instance.
            queue.removeAllCallbacks()
            instances[accountId] = null
        }
    }

    /**
     * Runs on the caller's thread and clears the database LitePal currently points at, which is
     * the one set by the last switch the queue has run.
     */
    fun clearAllData() {
        LitePal.deleteAll(MomentDM::class.java)
        LitePal.deleteAll(MomentFileDM::class.java)
        LitePal.deleteAll(CommentDM::class.java)
        LitePal.deleteAll(MomentLocalFileDM::class.java)
        LitePal.deleteAll(CoverDM::class.java)
        LitePal.deleteAll(CoordinateDM::class.java)
        LitePal.deleteAll(CommentDeleteQueue::class.java)
        LitePal.deleteAll(SettingDM::class.java)
        LitePal.deleteAll(ServerConfig::class.java)
        LitePal.deleteAll(BotSquareData::class.java)
        LitePal.deleteAll(BotSquareCategory::class.java)
        LitePal.deleteAll(CallRequest::class.java)
    }

    /**
     * Clears only moments, their files, comments and coordinates; local files, covers, the comment
     * delete queue, settings and the other tables stay.
     */
    fun clearMomentTables() {
        LitePal.deleteAll(MomentDM::class.java)
        LitePal.deleteAll(MomentFileDM::class.java)
        LitePal.deleteAll(CommentDM::class.java)
        LitePal.deleteAll(CoordinateDM::class.java)
    }

    fun deleteDatabase() {
        // Deletes by this instance's name, whatever database LitePal is using at the time.
        queue.postNow {
            LitePal.deleteDatabase(databaseName)
        }
    }

    fun handleTimeUpdate(time: Long) {
    }

    companion object {
        /**
         * Indexed by account number, so only accounts 0 to 4 fit; a larger number throws
         * ArrayIndexOutOfBoundsException in getInstance.
         */
        private val instances = arrayOfNulls<DBHelper>(5)

        val default_: DBHelper
            get() = getInstance(0)

        /**
         * One thread for all accounts, so work posted for one account runs in order with the
         * database switches posted for others.
         */
        private val queue = DispatchThread("momentsDbQueue")

        // Switches LitePal to the given account's database on the queue
        private fun scheduleUseDatabase(instance: DBHelper) {
            queue.postNow {
                if (instance.accountId == 0) {
                    LitePal.useDefault()
                } else {
                    instance.database?.let {
                        LitePal.use(it)
                    }
                }
            }
        }

        /** The database of the selected account. */
        fun getInstance(context: Context): DBHelper = getInstance(UserConfig.selectedAccount)

        fun getInstance(num: Int): DBHelper {
            var localInstance: DBHelper? = instances[num]
            if (localInstance == null) {
                // Double-checked so that two threads asking for the same new account build only
                // one instance.
                synchronized(this) {
                    localInstance = instances[num]
                    if (localInstance == null) {
                        localInstance = DBHelper(num)
                        instances[num] = localInstance
                    }
                }
            }
            // Posted on every call, even for a cached instance, so work queued after this call
            // runs against this account's database.
            scheduleUseDatabase(localInstance!!)
            return localInstance!!
        }
    }

    /**
     * The callback is invoked on the queue thread, not the UI thread.
     */
    fun findCallRequests(callback: (List<CallRequest>) -> Unit) {
        queue.postNow {
            val list = LitePal.findAll(CallRequest::class.java)
            callback(list)
        }
    }

    fun saveCallRequest(request: CallRequest) {
        queue.postNow {
            request.save()
        }
    }

    /**
     * Runs on the caller's thread; onSuccess and onError run on the UI thread, and the built list
     * is returned in both cases.
     */
    fun saveMoments(
        list:List<MomentReply>,
        onSuccess: (List<MomentDM>) -> Unit = {},
        onError: (Exception) -> Unit = {},
        isAlbum: Boolean = false
    ): List<MomentDM> {
        var saveMomentDM: MomentDM
        val momentDMList = ArrayList<MomentDM>()
        FileLog.info(accountId, "start to save moments, total size:${list.size}")
        list.forEach {
            FileLog.debug(accountId, "saving moment id:${it.id}")
            val momentFileDMList = mutableListOf<MomentFileDM>()
            val commentDMList = mutableListOf<CommentDM>()
            // Comments, files and coordinates are saved one by one before the try below, so a
            // failure here reaches the caller as an exception instead of onError.
            it.commentList.forEach { bizComment ->
                CommentDM(
                    bizComment.content,
                    bizComment.createTime,
                    bizComment.uid,
                    bizComment.replyUid,
                    bizComment.commentType,
                    bizComment.id,
                    bizComment.mid,
                    bizComment.status,
                    bizComment.samples,
                    bizComment.updateTime
                ).run {
                    // Comments without a taskId get a random UUID so that each row has one.
                    if (this.taskId.isEmpty()) {
                        this.taskId = UUID.randomUUID().toString()
                    }
                    save()
                    commentDMList.add(this)
                }
            }
            // Files are saved in index order, so momentFileDMList keeps display order even if the
            // server sends them shuffled.
            it.momentFileList.sortedBy { file -> file.index }.forEach { file ->
                MomentFileDM(
                    file.region,
                    file.fileName,
                    file.fileSize,
                    file.fileKey,
                    file.fileKeyHash,
                    file.thumbnailKey,
                    file.thumbKeyHash,
                    file.id,
                    file.uid,
                    file.index,
                    file.mid,
                    file.type,
                    file.createTime,
                    file.thumbnailSize,
                    file.width,
                    file.height,
                    file.videoDuration
                ).run {
                    save()
                    momentFileDMList.add(this)
                }
            }

            // The saved coordinate is passed into also, so the moment refers to a row that already
            // exists.
            it.coordinate.run {
                CoordinateDM(
                    this.name,
                    this.country,
                    this.city,
                    this.address,
                    this.lat,
                    this.lng
                ).apply { save() }
            }.also { savedCoordinate ->

                var textDes = it.momAbsInfo.page.description
                val textTitle = it.momAbsInfo.page.title
                val textSubtitle = it.momAbsInfo.page.subtitle

                // Text falls back from description to title to subtitle; for example an empty
                // description and title "A" give "A", and if both are null or empty, the subtitle
                // is used as is.
                saveMomentDM = MomentDM(
                    it.uid.toLong(),
                    it.id,
                    it.type,
                    it.text,
                    it.momAbsInfo.page.originURL,
                    if (!TextUtils.isEmpty(textDes)) textDes else if (!TextUtils.isEmpty(
                            textTitle
                        )
                    ) textTitle else textSubtitle,
                    it.momAbsInfo.photo.fKey,
                    it.momAbsInfo.photo.fName,
                    it.commentCount,
                    it.state,
                    it.stateList,
                    it.sortTime,
                    savedCoordinate,
                    it.updateTime,
                    it.isTop,
                    it.authLabel,
                    true,
                    false,
                    0L,
                    commentDMList,
                    momentFileDMList
                ).apply {
                    gameUrl = it.gameInfo.url
                    gameContent = it.gameInfo.title
                    gameIcon = it.gameInfo.token
                    if (taskId.isEmpty()) {
                        taskId = UUID.randomUUID().toString()
                    }
                    this.isAlbum = isAlbum
                    this.commentVersion = it.commentVersion
                }
            }

            momentDMList.add(saveMomentDM)
        }
        try {
            momentDMList.forEach {
                // Removes earlier rows with the same mid and album flag, stored as "1" or "0", so
                // a moment is kept once per flag; only MomentDM rows are deleted, and comment,
                // file and coordinate rows saved earlier stay.
                LitePal.deleteAll(MomentDM::class.java, "mid = ? and isAlbum = ?", it.mid.toString(), if (isAlbum) "1" else "0")
            }
            LitePal.saveAll(momentDMList)
            FileLog.info(accountId, "save moments completed")
        } catch (e: Exception) {
            // Rows saved before the failure are not rolled back.
            AndroidUtilities.runOnUIThread {
                onError(e)
            }
            return momentDMList
        }
        AndroidUtilities.runOnUIThread {
            onSuccess(momentDMList)
        }
        return momentDMList
    }

    /**
     * Runs on the caller's thread. Stores the moments of a server page with their comments, files
     * and coordinates, in place of the rows with the same mid, and answers them.
     */
    fun saveMoment(list: List<Schema.MomentInfo>): List<MomentDM> {
        // Unlike saveMoments, this does not fill empty taskIds, catch errors or call back;
        // exceptions reach the caller.
        val momentDMList = list.map { info ->
            val comments = info.commentList.mapTo(ArrayList<CommentDM>()) {
                CommentDM(it.content, it.aid, it.uid, it.toUid, it.commentType, it.mid, it.muid, it.operation, it.samples, it.createTime).apply { save() }
            }
            val files = info.momentFileList.sortedBy { it.index }.mapTo(ArrayList<MomentFileDM>()) {
                MomentFileDM(it.region, it.fileName, it.fileSize, it.fileKey, it.fileKeyHash, it.thumbnailKey, it.thumbKeyHash,
                    it.mid, it.uid, it.index, it.thumbnailSize, it.type, it.createTime, it.thCreateTime, it.picHeight, it.picWidth, it.videoDuration).apply { save() }
            }
            val c = info.coordinate
            MomentDM(info.uid.toLong(), info.mid, info.text, info.textTp, info.state, info.stateList, info.postTime,
                CoordinateDM(c.name, c.country, c.city, c.address, c.lat, c.lng).apply { save() }, info.xyzMid, info.isPull, info.authLabel,
                true, false, 0L, comments, files)
        }
        momentDMList.forEach {
            // Always uses the non-album flag "0", so album rows with the same mid are left in
            // place.
            LitePal.deleteAll(MomentDM::class.java, "mid = ? and isAlbum = ?", it.mid.toString(), "0")
        }
        LitePal.saveAll(momentDMList)
        return momentDMList
    }

    fun saveSendingMoment(moment: MomentDM, onSuccess: () -> Unit, onError: (Exception) -> Unit = {}) {
        // Synchronous: both callbacks run on the caller's thread, chosen by the Boolean result of
        // save().
        if (moment.save()) {
            onSuccess()
        } else {
            onError(Exception("Save sending moment into database failed"))
        }
    }

    fun findLastActivePeriod(callback: (AppActivePeriod) -> Unit) {
        queue.postNow {
            val last = LitePal.findLast(AppActivePeriod::class.java)
            // An empty table yields a new AppActivePeriod instead of null.
            callback(last ?: AppActivePeriod())
        }
    }

    fun isActiveAt(time: Int, callback: (Boolean) -> Unit) {
        queue.postNow {
            // Bounds are strict, so a time equal to a period's startTime or endTime does not count
            // as inside it here.
            var activeState = LitePal.where("startTime < ? and endTime > ?", time.toString(), time.toString())
                .limit(1)
                .find(AppActivePeriod::class.java).isNotEmpty()
            if (!activeState) {
                // Falls back to the gap after the last period that ended before time with
                // latestNetworkState 0; the next period is looked up by id + 1, so this relies on
                // consecutive ids. Example: id 7 ends at 100 with state 0 and id 8 starts at 150,
                // so time 120 gives true; if no row with id 8 exists, the result stays false.
                val it = LitePal.where("endTime < ? and latestNetworkState = 0", time.toString()).findLast(
                    AppActivePeriod::class.java
                )
                if (it != null) {
                    LitePal.find(AppActivePeriod::class.java, it.id + 1)?.apply {
                        activeState = this.startTime > time
                    }
                }
            }
            callback(activeState)
        }
    }

    fun saveAppActivePeriod(appActivePeriod: AppActivePeriod) {
        // Saved on the caller's thread, not through the queue.
        appActivePeriod.save()
    }
}
