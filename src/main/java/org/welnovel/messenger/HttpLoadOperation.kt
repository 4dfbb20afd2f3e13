/*
 * Downloads a photo location or a document over HTTP into a temp file, records which byte ranges
 * are already on disk in a part file so a later run can resume, and on completion optionally
 * gunzips the data and renames the temp file to its final name. start() checks the paths, opens
 * the files, reloads saved ranges and creates tasks; fetchSizeOrStart() then learns the total size
 * if needed and starts tasks on the first missing ranges. Each HttpTask fetches a media token,
 * sends a Range GET and hands data in 2 MB blocks through taskListener to onDataReceived, which
 * writes at the offset and posts range merging, progress and the completion check. When a
 * streaming consumer is attached, only one task runs, ranges are capped in size, and seeks can
 * restart tasks near the new offset. State goes from initial to downloading and then to stopped or
 * finished; state, ranges and tasks are read and written from stageQueue, globalQueue and IO
 * coroutine threads.
 */
package org.welnovel.messenger

import android.util.SparseArray
import com.google.android.gms.common.util.Base64Utils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPInputStream
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.moment.ApiConfig

/**
 * File downloading implementation based on http
 */
class HttpLoadOperation(val currentAccount: Int, val location: TLRPC.FileLocation?, val locationSize: Int, val document: TLRPC.Document?, val storePath: File, val tempPath: File, val ext: String?, val delegate: HttpDownloadBase.DownloadListener) : HttpDownloadBase(){

    companion object {

        val TAG = "httpload :"
    }


    /**
     * Sum of end minus start over all ranges; finishIfComplete compares it with totalSize to
     * decide that the download is done.
     */
    private var downloadedBytes = 0
    /**
     * The three file handles are opened in start() and closed and nulled by stopTasks();
     * onDataReceived drops incoming data while the matching handle is null.
     */
    private var tempFileAccess: RandomAccessFile? = null
    private var gzipFileAccess: RandomAccessFile? = null
    private var rangesFileAccess: RandomAccessFile? = null
    private val initialState = 0
    /**
     * Streaming consumer set by onStart or by a seek, cleared by onStop; when set, createTasks
     * makes one task instead of three and getNextRange caps range length.
     */
    private var dataListener: DataAvailableListener? = null
    /**
     * Set by getDownloadedLength to the requested length when those bytes are missing and reset to
     * 0 when they are present; getNextRange uses at least 10 MB whatever this holds.
     */
    private var minChunkSize = 0
    /**
     * Last seek offset handled, used to drop repeated seek requests for the same offset;
     * getDownloadedLength sets it to -1 once the data is present.
     */
    private var lastSeekOffset = 0
    private var lastEnd = 0
    /**
     * One of the constants chosen by resolveFileType; getPriorityLevel maps it to a level for the
     * stats counters.
     */
    private var fileType = 0
    /**
     * Taken from volume_id for a location, otherwise from the document id; start() fails when it
     * is null, because buildUrl needs it.
     */
    private val fileId : Long?
    private val isCompressed :Boolean
    /**
     * Retry delay in seconds for retryDownload, shared by every task of this operation and reset
     * to 1 after a stream is read to its end.
     */
    private var retryCount = 1
    /**
     * Key made from location or document ids that names the final, temp, gzip and part files.
     */
    private val fileKey : String?
    private val fileExt : String?
    private val finalFile: File?
    private val tempFile: File?
    private val gzipTempFile: File?
    private val partFile: File?
    private var totalSize = 0

    /**
     * Downloaded byte ranges in ascending order, merged by addRange; each entry is stored as
     * offset to offset plus length, and this list is what saveRanges writes to the part file.
     */
    private var ranges = ArrayList<FileLoadOperation.Range>()


    /**
     * Rebuilt from the merged list on every addRange, keyed by each range start.
     */
    private var rangeIndex = SparseArray<FileLoadOperation.Range>()

    /**
     * State values; the state only leaves stateDownloading through failLoad or the completion
     * path.
     */
    private val stateDownloading = 1
    private val stateStopped = 2
    private val stateFinished = 3

    private var state = initialState

    /**
     * Active workers; createTasks replaces them and stopTasks cancels and clears them.
     */
    private var tasks = ArrayList<HttpTask>()


    init {
        // Names come from the ids: a location with volume_id 5, local_id 7 and no ext gives key
        // 5_7, final file 5_7.jpg and temp file 5_7.temp_v2; a document with dc_id 2 and id 99
        // gives key 2_99 with the extension FileLoader reports.
        fileId = location?.volume_id ?: document?.id
        isCompressed = MessageObject.isCompressedDocument(document)
        retryCount = 1
        if (location != null) {
            fileKey = "${location.volume_id}_${location.local_id}"
            val ext = ext ?: "jpg"
            fileExt = ext
            finalFile = File(storePath, "${fileKey}.$ext")
            tempFile = File(tempPath, "${fileKey}.temp_v2")
        }else if (document != null){
            fileKey = "${document.dc_id}_${document.id}"
            fileExt = FileLoader.getDocumentExtension(document)
            finalFile = File(storePath, "${fileKey}.$fileExt")
            tempFile = File(tempPath, "${fileKey}.temp_v2")
        }else{
            fileKey = null
            fileExt = null
            finalFile = null
            tempFile = null
        }

        // A gzip temp file exists only for compressed documents with a usable key, and start()
        // refuses to run a compressed download without it.
        gzipTempFile = if (isCompressed && !(fileKey==null || fileKey.isEmpty()) ){
            File(tempPath, "${fileKey}.temp_v2.gz")
        }else null

        partFile = File(tempPath, "${fileKey}.part")
        resolveFileType()
        // A location size of zero or less is stored as -1 so the length gets fetched; documents
        // use their declared size.
        totalSize = if (location != null) {
            if (locationSize <= 0) {
                -1
            } else locationSize
        } else if (document != null) {
            document.size
        } else {
            -1
        }
    }

    /**
     * With an unknown size, asks the server for the content length and calls itself again on
     * stageQueue with the answer, so it keeps asking while the reported length is not positive;
     * with a known size it counts what is already on disk, starts tasks and reports progress.
     */
    private fun fetchSizeOrStart() {
        if (totalSize <= 0) {
            val c = GetContentLengthHttpTask(currentAccount, buildUrl())
            c.callback = object : HttpDownloadBase.SizeCallback {
                override fun onLength(length: Int) {
                    Utilities.stageQueue.postNow {
                        totalSize = length
                        fetchSizeOrStart()
                    }
                }

            }

            c.start()
        } else {
            updateDownloadedBytes()
            notifyProgress()
        }
    }


    /**
     * Synchronized on the same lock as onDataReceived and saveRanges, so a write or save in
     * progress ends before the files close. Each field is read and nulled before its close, which
     * makes later writes see null and return.
     */
    @Synchronized
    private fun stopTasks() {
        tasks.forEach { it.cancelled = true }
        tasks.clear()
        val oAccess = tempFileAccess
        tempFileAccess = null
        oAccess?.close()
        val gAccess = gzipFileAccess
        gzipFileAccess = null
        gAccess?.close()
        val rAccess = rangesFileAccess
        rangesFileAccess = null
        rAccess?.close()
    }

    /**
     * Levels passed to the stats counters; the document type that resolveFileType assigns by
     * default is not matched here and falls to 5.
     */
    private fun getPriorityLevel(): Int {
        return when(fileType){
            16777216 -> 4
            33554432 -> 2
            50331648 -> 3
            else -> 5
        }
    }

    /**
     * Returns the first gap at or after offset, or null. Example with ranges (0,100) and
     * (200,300), totalSize 1000 and offset 0: start moves to 100, then the range starting at 200
     * stops the scan, giving (100,200); offset 150 gives (150,200). Without a range that starts
     * later, end stays totalSize - 1.
     */
    private fun getNextRange(offset: Int): FileLoadOperation.Range? {
        var start = Math.max(0, offset)
        var end = totalSize - 1
        val rs = ranges
        // One range covering the whole file means nothing is missing, so the completion check runs
        // here instead of starting a task.
        if (totalSize > 0 && rs.size == 1 && rs[0].start == 0 && rs[0].end == totalSize - 1){
            finishIfComplete()
            return null
        }

        for (r in rs) {
            if (r.start > start){
                end = r.start
                break
            }
            if (r.end > start){
                start = r.end
            }
        }

        if (start >= totalSize){
            return null
        }
        // A gap of only the last byte makes the search start again from offset 0.
        if (totalSize > 0 && start == totalSize -1){
            return getNextRange(0)
        }
        // A streaming consumer gets ranges no longer than the larger of minChunkSize and 10 MB, so
        // data near the playback position arrives first; otherwise the whole gap is one range.
        val minSize = Math.max(minChunkSize, 10 * 1024 * 1024)
        val rangeEnd = if (dataListener != null && end - start > minSize) start + minSize else end
        return FileLoadOperation.Range(start, rangeEnd)
    }


    /**
     * Cancels the current tasks before making new ones: three parallel tasks for a plain download,
     * one when a consumer streams the data.
     */
    private fun createTasks() {
        tasks.forEach { it.cancelled = true }
        tasks.clear()
        val count = if (dataListener == null) 3 else 1

        for (i in 0 until count) {
            tasks.add(HttpTask(currentAccount, buildUrl()).also {
                it.listener = taskListener
            })
        }
    }

    /**
     * The id is read as unsigned, so a negative Long prints as a large positive number; the
     * trailing unique= receives a random number in createConnection.
     */
    private fun buildUrl() = ApiConfig.getInstance().getDownloadUrl() + "?fid=${fileId!!.toULong()}&unique="

    /**
     * The async path posts the failure to stageQueue, where most state changes run; cancel() uses
     * the direct path.
     */
    private fun handleFailure(async: Boolean, failCode: Int) {
        if (async) {
            Utilities.stageQueue.postNow {
                failLoad(failCode)
            }
        } else {
            failLoad(failCode)
        }
    }

    /**
     * The code reaches the delegate through onProgress: 1 from cancel, 0 from setup and network
     * failures, -1 from HTTP 400 or 410 answers.
     */
    private fun failLoad(failCode: Int) {
        state = stateStopped
        stopTasks()
        delegate.onProgress(this, failCode)
    }

    /**
     * Posts completion to stageQueue; notify is false when the final file already existed, so the
     * stats count is not bumped for a file that was not fetched.
     */
    private fun completeDownloadAsync(notify: Boolean = true) {
        Utilities.stageQueue.postNow {
            completeDownload(notify)
        }
    }
    private fun completeDownload(notify: Boolean) {
        state = stateFinished
        stopTasks()
        delegate.onComplete(this, finalFile)
        if (notify) {
            val account = StatsController.getInstance(currentAccount)
            account.incrementReceivedItemsCount(ConnectionsManager.getCurrentNetworkType(), getPriorityLevel(), 1)
        }
    }

    /**
     * Does nothing unless downloading; otherwise counts the bytes on disk and starts tasks from
     * offset 0.
     */
    private fun updateDownloadedBytes() {
        if (state != stateDownloading) {
            return
        }
        var sum = 0
        ranges.forEach { sum += it.end - it.start }
        downloadedBytes = sum
        startTasksAt()
    }

    /**
     * Merges [start, end) into the sorted list and saves it. Example: with (0,100) and (200,300),
     * adding (100,150) gives (0,150) and (200,300); then adding (150,200) finds the next range
     * starting exactly at 200, joins all three into (0,300) and bumps lastRange so the absorbed
     * range is not copied again.
     */
    private fun addRange(start: Int, end: Int) {
        lastEnd = end
        val rs = ranges
        var firstRange = -1
        var lastRange = -1

        // firstRange is the first range ending at or after start, and lastRange the first ending
        // at or after end; ranges before firstRange stay as they are.
        for (index in rs.indices) {
            val r = rs[index]
            if (firstRange == -1) {
                if (r.end >= start) {
                    firstRange = index
                }
            }

            if (lastRange == -1) {
                if (r.end >= end) {
                    lastRange = index
                }
            }

            if (firstRange != -1 && lastRange != -1) {
                break
            }
        }

        var nRanges = ArrayList<FileLoadOperation.Range>()
        // No range ends at or after start, so the new range goes at the end of the list.
        if (firstRange < 0) {
            nRanges.addAll(rs)
            nRanges.add(FileLoadOperation.Range(start, end))
        } else {
            nRanges.addAll(rs.subList(0, firstRange))

            if (lastRange < 0) {//只有范围起点，无终点

                // No range reaches end, so every range from firstRange on is inside the new one
                // and is replaced by a single range.
                nRanges.add(
                    FileLoadOperation.Range(
                        Math.min(rs[firstRange].start, start),
                        end
                    )
                )
            } else {
                if (firstRange == lastRange) {
                    // The found range starts after end, so the new range is put in front of it
                    // without merging, and that range is copied on unchanged.
                    if (rs[firstRange].start > end) {
                        nRanges.add(FileLoadOperation.Range(start, end))
                    } else {
                        nRanges.add(FileLoadOperation.Range(Math.min(rs[firstRange].start, start), Math.max(rs[firstRange].end, end)))
                        lastRange++
                    }
                } else {
                    if (rs[lastRange].start > end) {
                        nRanges.add(FileLoadOperation.Range(Math.min(start, rs[firstRange].start), end))
                    } else {
                        nRanges.add(FileLoadOperation.Range(Math.min(start, rs[firstRange].start), Math.max(rs[lastRange].end, end)))
                        lastRange++
                    }
                }

                nRanges.addAll(rs.subList(lastRange, rs.size))
            }
        }
        rangeIndex = SparseArray()
        nRanges.forEach {
            rangeIndex.put(it.start, it)
        }

        ranges = nRanges
        saveRanges()

    }

    /**
     * Writes the count, then start and end pairs, from offset 0 of the part file; trailing bytes
     * from a longer earlier list are never read, since start() reads only count pairs. Nothing is
     * written once stopTasks has closed the file.
     */
    @Synchronized
    private fun saveRanges() {
        val rs = ranges
        val file = rangesFileAccess
        if (file != null) {
            file.seek(0)
            file.writeInt(rs.size)

            rs.forEach {
                file.writeInt(it.start)
                file.writeInt(it.end)
            }
        }
    }

    /**
     * The first task takes the first gap at or after offset; each later task takes the gap after
     * the previous task's range, and is skipped when that gap ends where the previous range ends,
     * so two tasks do not get the same range.
     */
    private fun startTasksAt(offset: Int = 0) {
        val tk = tasks
        for (i in 0 until tk.size){
            if (i == 0){
                val r = getNextRange(offset)
                if (r != null){
                    tk[i].startRange(r)
                }
                continue
            }
            val r = getNextRange(Math.max(0,tk[i - 1].currentRange.end))
            if (r != null && r.end != tk[i -1].currentRange.end){
                tk[i].startRange(r)
            }
        }
    }

    /**
     * Returns length only when one downloaded range covers the whole window from offset to offset
     * plus length; otherwise returns 0 and remembers the length as minChunkSize so streaming
     * ranges are at least that large.
     */
    override fun getDownloadedLength( offset: Int, length: Int): Int  {
        if (isFinished()) {
            return length
        }

        var pos = length
        var find: FileLoadOperation.Range? = null
        ranges.forEach{ r->
            if (r.start <= offset && r.end >= offset + length) {
                find = r
                return@forEach
            }
        }
        // the requested bytes are already on disk
        if (find != null){
            minChunkSize = 0
            lastSeekOffset = -1
        } else {
            minChunkSize = length
            pos = 0
        }
        return pos
    }


    /**
     * Runs on globalQueue after each written block: merges the block into the ranges, reports the
     * fraction done through onSpeed, wakes the consumer, checks for completion and adds the bytes
     * to the stats.
     */
    private fun onStartInternal(offset: Int, length: Int) {
        addRange(offset, offset + length)
        var sum = 0
        ranges.forEach { sum += it.end - it.start }
        downloadedBytes = sum
        val progress = sum.toFloat() / totalSize

        delegate.onSpeed(this, progress)

        dataListener?.newDataAvailable()

        finishIfComplete()

        val account = StatsController.getInstance(currentAccount)
        account.incrementReceivedBytesCount(ConnectionsManager.getCurrentNetworkType(), getPriorityLevel(), length.toLong())
    }

    /**
     * Gets called from task coroutines on IO threads; each network error fails the whole operation
     * instead of only the task that hit it.
     */
    private val taskListener = object : HttpLoadOperation.TaskListener {
        override fun onNetworkError(errCode: Int) {
            handleFailure(true, errCode)
        }

        @Throws(IOException::class)
        override fun onDataRead(buffer: ByteArray, offset: Int, length: Int) {
            onDataReceived(buffer, offset, length)
        }

        // The read loop ends only when read returns -1, so every stream read to its end comes here
        // and the task moves on to more work.
        override fun onTaskFinished(task: HttpTask, errCode: Int) {
            if (errCode == -1){
                handleTaskError(task)
            }
        }

    }

    /**
     * The cancelled flag and the state are checked on globalQueue, and the task list is changed on
     * stageQueue. The finished task takes the gap after the last task's range and is swapped into
     * the last slot: with tasks A, B, C and A done, A fetches the gap after C and the list becomes
     * C, B, A.
     */
    private fun handleTaskError(task: HttpLoadOperation.HttpTask) {
        Utilities.globalQueue.postNow {
            if (task.cancelled) {
                return@postNow
            }
            if (state != stateDownloading) {
                return@postNow
            }
            Utilities.stageQueue.postNow {
                val index = tasks.indexOf(task)
                if (index < 0) {
                    return@postNow
                }
                val viceFetch = tasks.last()
                val next = getNextRange(viceFetch.currentRange.end) ?: return@postNow

                if (index != tasks.size -1){
                    tasks[tasks.size -1] = tasks[index]
                    tasks[index] = viceFetch
                }
                task.startRange(next)
            }
        }
    }

    /**
     * Only called after totalSize is known to be positive, so the division does not use the -1
     * placeholder.
     */
    private fun notifyProgress() {
        val progress = downloadedBytes.toFloat() / totalSize
        delegate.onSpeed(this, progress)
    }


    override fun onStop() {
        dataListener = null
    }

    override fun getStoreFile(): File? {
        return finalFile
    }

    /**
     * Readers get the temp file until completion has renamed it.
     */
    override fun getCurrentFile(): File? {
        return if (state == stateFinished){
            finalFile
        }else tempFile
    }

    /**
     * Synchronized with stopTasks and saveRanges. offset is the file position of the block, taken
     * from the task's range start; compressed data goes to the gzip temp file at the same offset.
     * Blocks of zero length, such as the empty flush at end of stream, are dropped.
     */
    @Synchronized
    @Throws(IOException::class)
    fun onDataReceived(buffer: ByteArray?, offset: Int, length: Int) {
        if (length <= 0) return
        if (isCompressed) {
            if (gzipFileAccess == null) return
            gzipFileAccess?.seek(offset.toLong())
            gzipFileAccess?.write(buffer, 0, length)
        }else{
            if (tempFileAccess == null) return
            tempFileAccess?.seek(offset.toLong())
            tempFileAccess?.write(buffer, 0, length)
        }
        Utilities.globalQueue.postNow {
            onStartInternal(offset, length)
        }
    }


    override fun onStart(consumer: DataAvailableListener?) {
        dataListener = consumer
    }


    /**
     * Order matters: paths are checked, an existing final file completes at once, state becomes
     * downloading before files open so a failure can stop it, saved ranges are loaded before tasks
     * start, and tasks exist before fetchSizeOrStart can start them.
     */
    override fun start() {
        if (fileId == null || tempFile == null  || finalFile == null){
            handleFailure(true, 0)
            return
        }
        if (isCompressed && gzipTempFile == null) {
            handleFailure(true, 0)
            return
        }
        if (finalFile.exists()) {
            completeDownloadAsync(false)
            return
        }

        state = stateDownloading

        try {
            tempFileAccess = RandomAccessFile(tempFile, "rws")
        }catch (e: Exception){
            handleFailure(true, 0)
            return
        }

        // The part file holds an int count followed by that many start and end pairs and stays
        // open so saveRanges can rewrite it; if reading fails, ranges start empty and
        // rangesFileAccess stays null, so progress is not saved in this run.
        if (partFile != null) {
            var opened: RandomAccessFile? = null
            try {
                val r = RandomAccessFile(partFile, "rws")
                opened = r
                val length = r.length()
                if (length > 0){
                    val count = r.readInt()
                    (0 until count).forEach { _ ->
                        val start = r.readInt()
                        val end = r.readInt()
                        ranges.add(FileLoadOperation.Range(start, end))
                    }
                }
                rangesFileAccess = r
            }catch (e: Throwable){
                // an unreadable part file is ignored
                ranges.clear()
                try {
                    opened?.close()
                } catch (e2: Throwable) {
                }
            }
        }

        try {
            if (isCompressed){
                gzipFileAccess = RandomAccessFile(gzipTempFile, "rws")
            }
        }catch (e: Exception){
            handleFailure(true, 0)
            return
        }

        createTasks()

        fetchSizeOrStart()

    }

    /**
     * Handles a seek by a streaming consumer on stageQueue. Nothing happens when the size is
     * unknown, the load is not running, or the same positive offset was already handled. Otherwise
     * the consumer is adopted, and tasks are rebuilt only if no task's range covers the offset
     * within its first 1 MB.
     */
    override fun onDataReceived(consumer: DataAvailableListener?, offset: Int) {
        Utilities.stageQueue.postNow {
            if (totalSize < 0) {
                return@postNow
            }

            if (state != stateDownloading) {
                return@postNow
            }

            if (lastSeekOffset > 0 && lastSeekOffset == offset) {
                return@postNow
            }
            lastSeekOffset = offset

            if (dataListener != consumer) {
                dataListener = consumer
            }

            var hasTask = false

            tasks.forEach {
                // currentRange is the object that readDataFromConnection advances, so this window
                // follows the point each task has reached. Example: a range now starting at
                // 2,000,000 and ending at 12,000,000 covers offsets up to 3,048,576.
                if (offset >= it.currentRange.start && offset <= Math.min(it.currentRange.start + (1024 * 1024), it.currentRange.end)){
                    hasTask = true
                }
                if (hasTask) {
                    return@forEach
                }
            }

            if (hasTask){
                return@postNow
            }

            // Restarts 512 KB before the seek point, clamped at 0: offset 3,000,000 restarts at
            // 2,475,712.
            val offsetNow = offset - (512 * 1024)
            val rangeOffset = if (offsetNow >= 0) offsetNow else 0
            createTasks()
            startTasksAt(rangeOffset)
        }
    }

    override fun isFinished(): Boolean {
        return state == stateFinished
    }


    /**
     * Only a load that is not stopped or finished is failed, synchronously and with code 1.
     */
    override fun cancel() {
        if (state != stateStopped && state != stateFinished) {
            handleFailure(false, 1)
        }
    }

    /**
     * Runs once the counted bytes equal totalSize while downloading. A compressed download is
     * unpacked from the gzip temp file into the temp file with a 2 MB copy buffer; a failed copy
     * makes check throw, which stops the load and reports code 0. Then the temp file is renamed to
     * the final name, the part file is deleted and completion is posted.
     */
    @Synchronized
    private fun finishIfComplete() {
        if (downloadedBytes == totalSize && state == stateDownloading){
            if (isCompressed){
                try {
                    FileInputStream(gzipTempFile).use { fileStream ->
                        GZIPInputStream(fileStream).use { inputStream ->
                            check(FileLoader.copyStream(inputStream, tempFile, 1024 * 1024 * 2))
                        }
                    }
                    gzipTempFile?.delete()
                }catch (e: Throwable){
                    state = stateStopped
                    handleFailure(true, 0)
                    return
                }
            }
            tempFile?.renameTo(finalFile)
            state = stateFinished
            try {
                if (partFile != null && partFile.exists()){
                    partFile.delete()
                }
            }catch (e: Throwable){
                //ignore
            }
            completeDownloadAsync()
        }
    }

    /**
     * A location always gets the first constant; documents are told apart by their ogg audio or
     * mp4 video mime type, and any other document gets the last one.
     */
    private fun resolveFileType() {
        fileType = if (location != null) {
            16777216
        } else {
            if (document?.mime_type == "audio/ogg") {
                50331648
            } else if (document?.mime_type == "video/mp4") {
                33554432
            } else {
                67108864
            }
        }
    }


    /**
     * Fetches one range at a time in coroutines on Dispatchers.IO. cancelled is checked before and
     * after connecting and after each retry delay, so a cancelled task stops at those points.
     */
    inner class HttpTask(val currentAccount: Int, val url: String) : CoroutineScope {
        var cancelled = false
        var listener: HttpLoadOperation.TaskListener? = null
        override val coroutineContext: CoroutineContext = Dispatchers.IO
        /**
         * Used as a monitor so getMediaToken can block this coroutine's thread until the token
         * request answers.
         */
        private val lock = java.lang.Object()
        var currentRange: FileLoadOperation.Range = FileLoadOperation.Range(0,0)
        /**
         * Start of the range the task was last given, set by startRange.
         */
        var startOffset = -1


        /**
         * A random int is added after unique=, so each request has its own URL. The Range header
         * is bytes=start-end, for example bytes=100-200, or bytes=start- with no end when end is
         * not above start. Returns null on any exception, which download reports as a network
         * error.
         */
        private fun createConnection(token: String, range: FileLoadOperation.Range): HttpURLConnection? {
            try {
                val connection = URL(url + Random.nextInt()).openConnection()
                if (connection !is HttpURLConnection) {
                    return null
                }
                connection.connectTimeout = 5000
                connection.requestMethod = "GET"
                if (connection is HttpsURLConnection) {
                    applyTrustAllSocketFactory(connection)
                    connection.hostnameVerifier = hostnameVerifier
                }
                connection.setRequestProperty("Cookie", "token=$token")
                connection.setRequestProperty("Range", "bytes=" + range.start +
                        "-" + (if (range.end > range.start) range.end else ""))
                return connection
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * 401 restarts the same range with a forced new token; 208 retries after the backoff; 400
         * and 410 fail the load with -1, and other statuses besides 200 and 206 fail it with 0. An
         * exception skips the returns, and the finally block disconnects before the retry.
         */
        private suspend fun download(token: String, range: FileLoadOperation.Range) {
            val connection = createConnection(token, range)
            if (connection == null) {
                listener?.onNetworkError(0)
                return
            }
            if (cancelled) {
                return
            }
            try {
                connection.connect()
                if (cancelled) {
                    return
                }
                FileLog.d("$TAG $fileKey connection response code was ${connection.responseCode}")

                if (connection.responseCode == 401) {
                    startRange(range, true)
                    return
                }

                if (connection.responseCode != HttpURLConnection.HTTP_OK && connection.responseCode != HttpURLConnection.HTTP_PARTIAL) {
                    if (connection.responseCode == 208) {
                        retryDownload(range)
                        return
                    }
                    if (connection.responseCode != 400 && connection.responseCode != 410) {
                        listener?.onNetworkError(0)
                        return
                    }
                    listener?.onNetworkError(-1)
                    return
                }
                readDataFromConnection(range, connection)
                return
            } catch (e: Exception) {
            } finally {
                try {
                    connection.errorStream?.close()
                } catch (e: Throwable) {
                }
                connection.disconnect()
            }
            retryDownload(range)
        }

        /**
         * Blocks the calling IO thread in wait until the token request callback notifies; force
         * asks for a new token even when one is stored. The token is stored in FileLoader as
         * URL-safe Base64 without padding and is read from there after the wait.
         */
        private fun getMediaToken(force: Boolean): String {
            synchronized(lock) {
                val current = FileLoader.getInstance(currentAccount).mediaToken
                if (current.isNullOrEmpty() || force) {
                    MessagesController.getInstance(currentAccount).requestToken { args ->
                        val response = args[0]
                        if (response is TlObjects.MomentToken) {
                            FileLoader.getInstance(currentAccount).mediaToken = Base64Utils.encodeUrlSafeNoPadding(response.token)
                        }
                        synchronized(lock) {
                            lock.notify()
                        }
                    }
                    lock.wait()
                }
            }
            return FileLoader.getInstance(currentAccount).mediaToken
        }

        /**
         * Fills a 2 MB buffer before each flush and flushes what is left at end of stream; a 5 MB
         * body gives blocks at start, start plus 2 MB and start plus 4 MB. range.start moves
         * forward after each flush, so a retry asks only for bytes not yet handed on.
         */
        private suspend fun readDataFromConnection(range: FileLoadOperation.Range, connection: HttpURLConnection) {
            var httpConnectStream: InputStream? = null
            try {
                try {
                    httpConnectStream = connection.inputStream
                    if (httpConnectStream != null) {
                        val buffer = ByteArray(2097152)
                        var len = 0
                        var filled = 0
                        while (len != -1) {
                            len = httpConnectStream.read(buffer, filled, 2097152 - filled)
                            if (len != -1) {
                                filled += len
                            }
                            if (len != -1 && filled != 2097152) {
                                continue
                            }
                            listener?.onDataRead(buffer, range.start, filled)
                            range.start += filled
                            filled = 0
                        }
                        retryCount = 1
                        FileLog.d("$TAG $fileKey read end, last len = $len")
                        listener?.onTaskFinished(this, len)
                    }
                } catch (e: Exception) {
                    // requests a media token if none is stored yet
                    getMediaToken(false)
                    FileLog.e("$TAG $url $range processReadDataError $e")
                    retryDownload(range)
                }
            } finally {
                try {
                    httpConnectStream?.close()
                } catch (e: Throwable) {
                }
                connection.disconnect()
            }
        }

        /**
         * The delay grows by one second per retry, 1 s up to 9 s, then stays at 10 s because
         * retryCount stops growing once it reaches 10.
         */
        private suspend fun retryDownload(range: FileLoadOperation.Range, token: Boolean = false) {
            val wait = if (retryCount == 10) retryCount else retryCount++
            delay(wait * 1000L)
            if (cancelled) {
                return
            }
            startRange(range, token)
        }

        /**
         * currentRange is the same object readDataFromConnection advances. Each call launches a
         * new coroutine that fetches a token and then downloads the range.
         */
        fun startRange(range: FileLoadOperation.Range, force: Boolean = false){
            currentRange = range
            startOffset = range.start

            FileLog.d("$TAG ${finalFile?.name} http task start download $range $url")

            launch {
                val token = getMediaToken(force)
                download(token, range)
            }
        }

    }

    /**
     * Callbacks from a task to the operation; they run on the task's IO thread.
     */
    interface TaskListener{
        fun onNetworkError(errCode: Int)
        @Throws(IOException::class)
        fun onDataRead(buffer: ByteArray, offset: Int, length: Int)
        fun onTaskFinished(task: HttpTask, errCode: Int)
    }
}
