/*
 * Downloads a photo location or document in windows described by CDN file hashes, fetching each
 * window over HTTP(S) and writing it at its own file offset into a temp file, or into a gzip temp
 * file for compressed documents. start opens the files, restores saved ranges and creates tasks;
 * resumeLoading first requests the hash list, then assignCdnHashes hands windows to HttpTask
 * coroutines. Each task streams 2 MiB buffers through Callback.onData, which XORs and writes them;
 * at end of stream onTaskComplete records the range, drops the hash and schedules the task's next
 * window. When no hashes remain, finishDownload optionally gunzips, renames the temp file to the
 * final file and reports completion. State goes from default to ready in start, then to retry on
 * failure or to done on completion, and both end states run closeFiles.
 */
package org.welnovel.messenger

import android.util.SparseArray
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.zip.GZIPInputStream
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.moment.ApiConfig

/**
 * The delegate gets onSpeed with a progress fraction, onProgress with a failure code and
 * onComplete with the final file. When both location and document are given, location decides the
 * key, the file names and the size.
 */
class HttpCdnLoadOperation(
    val currentAccount: Int,
    val location: TLRPC.FileLocation?,
    val locationSize: Int,
    val document: TLRPC.Document?,
    val storePath: File,
    val tempPath: File,
    val ext: String?,
    val delegate: HttpDownloadBase.DownloadListener
) : HttpDownloadBase() {

    /**
     * Denominator for progress: locationSize when positive, document.size for documents, otherwise
     * -1.
     */
    private var totalSize: Int
    /**
     * Recomputed as the sum of fileRanges lengths, never incremented per chunk, so it only counts
     * windows that have fully completed.
     */
    private var loadedBytes: Int
    /**
     * Opened in start. writeChunk uses gzipAccess when gzipped and tempAccess otherwise.
     * closeFiles sets each handle to null before closing it, so any later writeChunk returns
     * without writing.
     */
    private var tempAccess: RandomAccessFile? = null
    private var gzipAccess: RandomAccessFile? = null
    private var rangesAccess: RandomAccessFile? = null

    private var defaultState: Int = 0
    /**
     * Non-null while a reader is attached. In that case createTasks builds a single task and
     * assignTaskRange leaves a finished task idle, so loading follows onDataReceived calls
     * instead.
     */
    private var dataListener: DataAvailableListener? = null

    private var lastRequestEnd: Int = 0
    /**
     * The volume id of the location wins, otherwise the document id. start fails before any task
     * runs when this is null, which is what lets onData use !! on it.
     */
    private val fileId: Long? = location?.volume_id ?: document?.id
    private val gzipped: Boolean
    private var status: Int = 1
    private val fileKey: String?
    private val extension: String?
    private val finalFile: File?
    private val tempFile: File?
    private val gzipTempFile: File?
    private val partFile: File?
    private var chunkSize: Int
    private var direction: Int = 1
    private var tasks = arrayListOf<HttpTask>()
    /**
     * Shared by every task and called from their Dispatchers.IO coroutines, so two tasks can enter
     * onData at the same time.
     */
    private val callback = object : Callback {
        override fun onFailed(status: Int) {
            notifyFailed(true, status)
        }

        @Throws(IOException::class)
        override fun onData(buf: ByteArray, offset: Int, length: Int) {
            // The caller reuses the buffer after this returns, so the XOR and the write both have
            // to finish inside this call.
            decryptChunk(buf, length, fileId!!)
            writeChunk(buf, offset, length)
        }

        override fun onTaskComplete(task: HttpTask, result: Int, offset: Int, length: Int) {
            // result is -1 once the whole hash part has been read
            if (result == -1) {
                // The range is added on the stage queue, the same queue that reportProgressOnMain
                // uses to read fileRanges.
                Utilities.stageQueue.postRunnable {
                    addRange(offset, offset + length)
                    dataListener?.newDataAvailable()
                }
                Utilities.globalQueue.postRunnable {
                    // Removing the hash first and clearing task.cdnHash keeps the finished window
                    // out of the maxOf and minOf search in assignTaskRange. It also lets
                    // finishDownload see an empty list once the last window is done.
                    cdnHashes?.remove(task.cdnHash)
                    task.cdnHash = null
                    scheduleTask(task)
                    finishDownload()
                }
            }
        }
    }
    /**
     * Sorted, non-overlapping ranges with an exclusive end, as built by addRange(offset, offset +
     * length). saveRanges writes them to partFile after every change.
     */
    private var fileRanges = arrayListOf<FileLoadOperation.Range>()
    private var rangeMap = SparseArray<FileLoadOperation.Range>()
    /**
     * Null until the server answers. Once set, it is sorted by ascending offset, and the
     * findHashAt and assignCdnHashes scans depend on that order.
     */
    private var cdnHashes: ArrayList<TLRPC.TL_cdnFileHash>? = null
    /**
     * Values that state can take besides defaultState; cancel and getCurrentFile compare against
     * them.
     */
    private val readyState: Int = 1
    private val retryState: Int = 2
    private val doneState: Int = 3
    private var state: Int
    /**
     * Has 64 entries. getKeyIndex can only produce 0..62, so the lookup in decryptChunk stays
     * inside the array.
     */
    var cdnKeysArray: Array<String> = arrayOf(
        "wonderful", "sl", "as", "cv", "zo", "mkp", "fc", "ck", "ez",
        "zp", "we", "xo", "io", "bi", "in", "ui", "aw", "uy", "ml", "po",
        "90", "qw", "df", "jh", "ki", "4h", "il", "so", "pr", "ub", "ep",
        "lp", "d8", "jl", "ko", "u8", "2h", "b9", "cx", "p9", "ia", "q0",
        "oj", "l9", "h4", "8d", "ey", "yd", "oy", "bt", "u0", "cc", "85",
        "tp", "bf", "6d", "zl", "xt", "iv", "ye", "ll", "21", "rr", "av"
    )

    init {
        var fileKey: String?
        var extension: String?
        var finalFile: File?
        var tempFile: File?
        if (location != null) {
            // Example: volume_id 7 and local_id 12 give key "7_12", final file "7_12.jpg" when ext
            // is null, and temp file "7_12.temp_v2".
            fileKey = "${location.volume_id}_${location.local_id}"
            extension = ext ?: "jpg"
            finalFile = File(storePath, fileKey + '.'.toString() + extension)
            tempFile = File(tempPath, "$fileKey.temp_v2")
        } else if (document != null) {
            // Documents are keyed by data center id and document id, with the extension taken from
            // the document.
            fileKey = document.dc_id.toString() + '_'.toString() + document.id
            extension = FileLoader.getDocumentExtension(document)
            finalFile = File(storePath, fileKey + '.'.toString() + extension)
            tempFile = File(tempPath, "$fileKey.temp_v2")
        } else {
            fileKey = null
            extension = null
            finalFile = null
            tempFile = null
        }

        this.fileKey = fileKey
        this.extension = extension
        this.finalFile = finalFile
        this.tempFile = tempFile

        gzipped = MessageObject.isCompressedDocument(document)

        // Null unless the document is compressed and has a key. start refuses to run a gzipped
        // download when this is null.
        this.gzipTempFile = if (gzipped && !fileKey.isNullOrEmpty()) File(tempPath, "$fileKey.temp_v2.gz") else null

        // Holds the persisted range list that lets a later start skip windows already written.
        this.partFile = File(tempPath, fileKey + ".part")

        // In this class chunkSize only feeds getStatsType.
        chunkSize = initChunkSize()
        totalSize = when {
            location != null -> if (locationSize > 0) locationSize else -1
            document != null -> document.size
            else -> -1
        }
        loadedBytes = 0
        state = defaultState
    }


    /**
     * Keeps only the low 32 bits as a non-negative value; for example -1L becomes 4294967295.
     */
    private fun unsignedFid(fid: Long): Long = fid and 0xffffffffL

    /**
     * Gives 16 MiB for locations, 48 MiB (64 * 768 KiB) for audio/ogg, 32 MiB for video/mp4 and 64
     * MiB (128 * 512 KiB) for everything else.
     */
    private fun initChunkSize(): Int {
        return when {
            location != null -> 16 * 1024 * 1024
            document?.mime_type == "audio/ogg" -> 64 * 768 * 1024
            document?.mime_type == "video/mp4" -> 32 * 1024 * 1024
            else -> 128 * 512 * 1024
        }
    }

    /**
     * A download that has not failed or finished is failed synchronously with code 1. A second
     * call does nothing because the state is then retryState.
     */
    override fun cancel() {
        if (state != retryState && state != doneState) {
            notifyFailed(false, 1)
        }
    }

    override fun isFinished(): Boolean {
        return state == doneState
    }

    override fun onStart(listener: DataAvailableListener?) {
        this.dataListener = listener
    }

    override fun onStop() {
        this.dataListener = null
    }

    /**
     * While loading, one stored range must cover the whole request. With ranges [(0,100)], (50,40)
     * returns 40 and (90,20) returns 0. Once done, every request counts as fully present.
     */
    override fun getDownloadedLength(offset: Int, length: Int): Int {
        if (!isFinished()) {
            val range = fileRanges.firstOrNull { it.start <= offset && it.end >= offset + length }
            return if (range != null) length else 0
        }
        return length
    }

    override fun getStoreFile(): File? {
        return finalFile
    }

    override fun getCurrentFile(): File? {
        // Points at the temp file until completion, then at the final file.
        return if (state == doneState) finalFile else tempFile
    }

    /**
     * The order matters: open the temp file, restore ranges, open the gzip file, create tasks and
     * only then start loading, because assignCdnHashes iterates the tasks list.
     */
    override fun start() {
        if (fileId != null && tempFile != null) {
            val finalFile = finalFile
            if (finalFile != null && (!gzipped || gzipTempFile != null)) {
                // A final file that already exists completes the download without counting it in
                // the statistics.
                if (finalFile.exists()) {
                    completeDownloadAsync(false)
                    return
                }
                state = readyState
                try {
                    // Mode "rws" makes each write go to storage together with the file metadata
                    // before the call returns.
                    tempAccess = RandomAccessFile(tempFile, "rws")
                } catch (e: Exception) {
                    notifyFailed(true, 0)
                    return
                }
                if (partFile != null) {
                    // Reads an int count followed by (start, end) int pairs, the format saveRanges
                    // writes. A read error is swallowed, keeping whatever ranges were read before
                    // it.
                    runCatching {
                        val file = RandomAccessFile(partFile, "rws")
                        rangesAccess = file
                        if (file.length() > 0L) {
                            val count = file.readInt()
                            for (i in 0 until count) {
                                val start = file.readInt()
                                val end = file.readInt()
                                fileRanges.add(FileLoadOperation.Range(start, end))
                            }
                        }
                    }
                }
                try {
                    if (gzipped) {
                        gzipAccess = RandomAccessFile(gzipTempFile, "rws")
                    }
                } catch (e: Exception) {
                    notifyFailed(true, 0)
                    return
                }
                createTasks()
                startLoading()
                return
            }
        }
        notifyFailed(true, 0)
    }

    /**
     * Called when the reader needs data at offset. If no task is working on the hash window
     * covering or following that offset, the tasks are rebuilt and assigned forward from there.
     */
    override fun onDataReceived(listener: DataAvailableListener?, offset: Int) {
        if (dataListener != listener) {
            dataListener = listener
        }
        if (cdnHashes != null) {
            // There is no window at or after offset, so nothing is started.
            val hash = findHashAt(offset) ?: return
            var found = false
            for (i in 0 until tasks.size) {
                found = tasks[i].cdnHash == hash
                if (found) break
            }
            if (!found && state == readyState && cdnHashes != null) {
                // dataListener was set just above, so createTasks builds one task when a listener
                // is given and three when listener is null.
                createTasks()
                assignCdnHashes(offset)
            }
        }
    }

    private fun finishDownload() {
        // Runs after every completed window, but only acts once the hash list is empty, meaning
        // every window has been written.
        if (cdnHashes.isNullOrEmpty()) {
            if (gzipped) {
                runCatching {
                    // check turns a false result from copyStreamToFile into an exception, which
                    // reaches onFailure. That fails the download synchronously before any rename.
                    FileInputStream(gzipTempFile).use { fileStream ->
                        GZIPInputStream(fileStream).use { gzipStream ->
                            check(FileLoader.copyStreamToFile(gzipStream, tempFile, 2 * 1024 * 1024))
                        }
                    }
                    gzipTempFile?.delete()
                }.onFailure {
                    notifyFailed(false, 0)
                    return
                }
            }
            // The temp file then becomes the final file and the part file is deleted, so a later
            // start finds the final file and completes at once.
            tempFile?.renameTo(finalFile)
            runCatching {
                partFile?.delete()
            }
            completeDownloadAsync()
        }
    }

    private fun startLoading() {
        // On the first call cdnHashes is null, so this only sends the hash request, and the
        // following progress report is 0 divided by totalSize.
        resumeLoading()
        reportProgress()
    }

    private fun closeFiles() {
        // Setting the cancelled flag makes a task skip its connect, response handling and retry
        // steps. Tasks already inside their read loop keep reading, but their writes are dropped
        // once the handles are null.
        tasks.forEach {
            it.cancelled = true
        }
        tasks.clear()
        var tem = tempAccess
        tempAccess = null
        tem?.close()
        tem = gzipAccess
        gzipAccess = null
        tem?.close()
        tem = rangesAccess
        rangesAccess = null
        tem?.close()
    }

    // XORs every byte of the chunk with each byte of the key chosen by the file id
    private fun decryptChunk(chunk: ByteArray, length: Int, fid: Long) {
        // The key comes from the file id through getKeyIndex, so every chunk of one file uses the
        // same key.
        val cdnKey = cdnKeysArray[getKeyIndex(fid)]
        val keyBytes: ByteArray = cdnKey.toByteArray(Charset.forName("UTF-8"))
        // XOR is associative, so applying each key byte in turn equals XOR with the XOR of all key
        // bytes, and running the same transform twice restores the input.
        for (i in 0 until length) {
            for (j in keyBytes.indices) {
                chunk[i] = (chunk[i].toInt() xor keyBytes[j].toInt()).toByte()
            }
        }
    }

    /**
     * Goes through two queues: the stage queue checks whether the task may still run, then the
     * global queue picks its next window.
     */
    private fun scheduleTask(task: HttpTask) {
        Utilities.stageQueue.postRunnable { runTaskIfActive(task) }
    }

    private fun runTaskIfActive(task: HttpTask) {
        if (task.cancelled) {
            return
        }
        if (state != readyState) {
            return
        }
        Utilities.globalQueue.postRunnable { assignTaskRange(task) }
    }

    /**
     * Only acts without a reader. It gives the task the first window at or after the furthest end
     * any task holds, falling back to a backward search.
     */
    private fun assignTaskRange(task: HttpTask) {
        // A task dropped by createTasks is ignored. The check also guarantees that tasks is
        // non-empty, so maxOf and minOf below cannot throw.
        if (tasks.indexOf(task) < 0) {
            return
        }
        if (dataListener == null) {
            // Example: tasks holding windows (offset 0, limit 100) and (200, 100), plus the
            // finishing task with no hash, give maxEnd 300.
            val maxEnd = tasks.maxOf { it.cdnHash?.let { hash -> hash.offset + hash.limit } ?: 0 }
            var hash = findHashAt(maxEnd)
            if (hash == null) {
                // A task without a hash counts as offset 1, so it contributes 0 here, which keeps
                // minStart at 0 or lower.
                val minStart = tasks.minOf { (it.cdnHash?.offset ?: 1) - 1 }
                hash = findHashAt(minStart, true)
            }
            // A task that gets new work starts its retry backoff from the shortest delay again.
            task.retryDelay = 0
            if (hash == null) {
                return
            }
            task.start(hash)
        }
    }

    /**
     * Example: fid 0x0300000070000005 has top-byte nibble 3. Its low 32 bits, 1879048197, exceed
     * 1675180800, giving an offset of 5 + 32, so the index is 40.
     */
    private fun getKeyIndex(fileIdInternal: Long): Int {
        return (((fileIdInternal shr 56) and 0xf).toInt() + getKeyOffset(fileIdInternal))
    }

    /**
     * Without preferForward it scans upward for the first window that contains offset or starts at
     * or after it. With preferForward it scans downward for the last window that contains offset
     * or ends at or before it. Example with windows [0,100) and [200,300): offset 150 gives
     * [200,300) by default and [0,100) with preferForward.
     */
    private fun findHashAt(offset: Int, preferForward: Boolean = false): TLRPC.TL_cdnFileHash? {
        val hashes = cdnHashes!!
        if (preferForward) {
            for (index in hashes.size - 1 downTo 0) {
                val hash = hashes[index]
                val inWindow = (hash.offset <= offset && offset < hash.offset + hash.limit)
                if (inWindow || offset >= hash.offset + hash.limit) {
                    return hash
                }
            }
        } else {
            for (index in hashes.indices) {
                val hash = hashes[index]
                val inWindow = (hash.offset <= offset && offset < hash.offset + hash.limit)
                if (inWindow || offset <= hash.offset) {
                    return hash
                }
            }
        }
        return null
    }

    private fun getKeyOffset(fileIdInternal: Long): Int {
        var offset = 0
        // Compares only the low 32 bits. At or below the first threshold the offset is 0. Above
        // it, the offset is the low nibble (0..15), plus 32 when the value also exceeds the second
        // threshold.
        if (unsignedFid(fileIdInternal) <= 1605064261) {
            return offset
        }
        offset = if (unsignedFid(fileIdInternal) > 1675180800) (fileIdInternal and 0xf).toInt() + 0x20 else (fileIdInternal and 0xf).toInt()
        return offset
    }

    private fun createTasks() {
        // Earlier tasks are only flagged, not stopped, and assignTaskRange ignores them because
        // they are no longer in the list.
        tasks.forEach {
            it.cancelled = true
        }
        tasks.clear()
        val count = if (dataListener != null) 1 else 3
        for (i in 0 until count) {
            val task = HttpTask(currentAccount)
            task.listener = callback
            tasks.add(task)
        }
    }

    /**
     * With async set, the failure runs later on the global queue; otherwise it runs in the
     * caller's thread.
     */
    private fun notifyFailed(async: Boolean, code: Int) {
        if (async) {
            Utilities.globalQueue.postRunnable { onFailed(code) }
        } else {
            onFailed(code)
        }
    }

    /**
     * Moving to retryState first makes cancel and runTaskIfActive stop acting before the files are
     * closed and the delegate gets the code.
     */
    private fun onFailed(code: Int) {
        state = retryState
        closeFiles()
        delegate.onProgress(this, code)
    }

    /**
     * countStats is false only when start finds an existing final file, so such a file is not
     * counted as received.
     */
    private fun completeDownloadAsync(countStats: Boolean = true) {
        Utilities.globalQueue.postRunnable { completeOnMain(countStats) }
    }

    private fun completeOnMain(countStats: Boolean) {
        state = doneState
        closeFiles()
        delegate.onComplete(this, finalFile)
        if (countStats) StatsController.getInstance(currentAccount).incrementReceivedItemsCount(ConnectionsManager.getCurrentNetworkType(), getStatsType(), 1)
    }

    private fun resumeLoading() {
        // The first call only sends the request. onCdnHashesLoaded calls this again once the hash
        // list is stored.
        if (cdnHashes == null) {
            requestCdnHashes()
            return
        }
        if (state != readyState) {
            return
        }
        var newLoadedBytes = 0
        // Restored ranges count as already loaded before any window is assigned.
        for (range in fileRanges) {
            newLoadedBytes += (range.end - range.start)
        }
        loadedBytes = newLoadedBytes
        assignCdnHashes()
    }

    private fun requestCdnHashes() {
        val req = TlObjects.TL_getCdnFileHashes()
        val fileLocation: TLRPC.InputFileLocation = TLRPC.TL_inputFileLocation()
        req.fileLocation = fileLocation
        // A photo location sends volume, local id and secret. A document sends its id and access
        // hash in the volume and secret fields.
        if (location != null) {
            fileLocation.volume_id = location.volume_id
            fileLocation.local_id = location.local_id
            fileLocation.secret = location.secret
        } else {
            if (document == null) {
                // Neither a location nor a document was given, so the delegate gets code 0 without
                // any change to state.
                FileLog.e("$TAG load file with cdn failed;")
                delegate.onProgress(this, 0)
                return
            }
            fileLocation.volume_id = document.id
            fileLocation.secret = document.access_hash
        }
        // The response is handled on the global queue, the same queue that runs assignTaskRange
        // and finishDownload.
        ConnectionsManager.getInstance(currentAccount).sendRequest(req) { response: TLObject?, error: TLRPC.RpcError? ->
            Utilities.globalQueue.postRunnable { onCdnHashesLoaded(response, error) }
        }
    }

    /**
     * Any answer that is neither a vector nor an error is ignored, leaving cdnHashes null.
     */
    private fun onCdnHashesLoaded(response: TLObject?, error: TLRPC.RpcError?) {
        if (response is TLRPC.Vector) {
            @Suppress("UNCHECKED_CAST")
            val hashes = response.objects as ArrayList<TLRPC.TL_cdnFileHash>
            // drop the hashes whose parts are already stored
            if (fileRanges.isNotEmpty()) {
                for (i in hashes.size - 1 downTo 0) {
                    val hash = hashes[i]
                    for (j in 0 until fileRanges.size) {
                        val range = fileRanges[j]
                        // A window is dropped when it lies inside one stored range. Example: range
                        // (0, 2097152) covers a window with offset 0 and limit 1048576, since
                        // 1048575 <= 2097152.
                        if (hash.offset >= range.start && hash.offset + hash.limit - 1 <= range.end) {
                            hashes.remove(hash)
                            break
                        }
                    }
                }
            }
            if (hashes.size > 1) {
                // Sorted so that the ascending scans in findHashAt and assignCdnHashes hold.
                hashes.sortBy { it.offset }
            }
            cdnHashes = hashes
            resumeLoading()
        } else if (error != null) {
            // On error the delegate gets code 0, but state stays ready and the files stay open.
            FileLog.e("$TAG Http load cdn info failed, error: ${error.text}")
            delegate.onProgress(this, 0)
        }
    }

    private fun getStatsType(): Int {
        // Maps chunkSize back to the media kind: locations give 4, mp4 gives 2, ogg gives 3 and
        // any other document gives 5.
        return when (chunkSize) {
            16 * 1024 * 1024 -> 4
            32 * 1024 * 1024 -> 2
            64 * 768 * 1024 -> 3
            else -> 5
        }
    }

    /**
     * Merges [start, end) into the sorted list. startIdx is the first range ending at or after
     * start, and endIdx is the first ending at or after end. Example: [(0,100),(200,300)] plus
     * (100,200) gives startIdx 0 and endIdx 1, and since 200 > 200 is false they merge into
     * [(0,300)].
     */
    private fun addRange(start: Int, end: Int) {
        lastRequestEnd = end
        val ranges = fileRanges
        var startIdx = -1
        var endIdx = -1
        for (index in ranges.indices) {
            val range = ranges[index]
            if (startIdx == -1 && range.end >= start) startIdx = index
            if (endIdx == -1 && range.end >= end) endIdx = index
            if (startIdx != -1 && endIdx != -1) break
        }
        val newRanges = arrayListOf<FileLoadOperation.Range>()
        // Every range ends before start, so the new range is appended, as in [(0,100)] plus
        // (300,400).
        if (startIdx < 0) {
            newRanges.addAll(ranges)
            newRanges.add(FileLoadOperation.Range(start, end))
        } else {
            newRanges.addAll(ranges.subList(0, startIdx))
            var finalEndIdx = endIdx
            // No range reaches end, so every range from startIdx on is replaced by one range
            // ending at end.
            if (endIdx < 0) {
                val left = ranges[startIdx]
                newRanges.add(FileLoadOperation.Range(minOf(left.start, start), end))
            } else {
                val left = ranges[startIdx]
                // When the single range found starts after end, the new range is inserted before
                // it and finalEndIdx keeps it. Otherwise the two merge and the old range is
                // skipped.
                if (startIdx == endIdx) {
                    if (left.start > end) {
                        newRanges.add(FileLoadOperation.Range(start, end))
                    } else {
                        newRanges.add(FileLoadOperation.Range(minOf(left.start, start), maxOf(left.end, end)))
                        finalEndIdx++
                    }
                } else {
                    val right = ranges[endIdx]
                    if (right.start > end) {
                        newRanges.add(FileLoadOperation.Range(minOf(start, left.start), end))
                    } else {
                        newRanges.add(FileLoadOperation.Range(minOf(start, left.start), maxOf(right.end, end)))
                        finalEndIdx++
                    }
                }
                newRanges.addAll(ranges.subList(finalEndIdx, ranges.size))
            }
        }
        // Rebuilt from scratch keyed by start, so it always mirrors fileRanges.
        val map = SparseArray<FileLoadOperation.Range>()
        for (range in newRanges) {
            map.put(range.start, range)
        }
        fileRanges = newRanges
        rangeMap = map
        saveRanges()
    }

    /**
     * The list is written from position 0 without truncating the file. Stale trailing pairs may
     * remain, but start reads only count pairs.
     */
    private fun saveRanges() {
        val ranges = fileRanges
        runCatching {
            rangesAccess?.apply {
                seek(0)
                writeInt(ranges.size)
                for (range in ranges) {
                    writeInt(range.start)
                    writeInt(range.end)
                }
            }
        }
    }

    /**
     * Finds the first window at or after start, then hands windows upward, one per task. After the
     * last window it hands them downward from startIndex - 1. Example: 5 windows, startIndex 3 and
     * 3 tasks give windows 3, 4 and 2. If windows run out below 0, the remaining tasks stay idle.
     */
    private fun assignCdnHashes(start: Int = 0) {
        direction = 1
        var startIndex = -1
        val hashes = cdnHashes!!
        for (index in hashes.indices) {
            val hash = hashes[index]
            val inWindow = (hash.offset <= start && start < hash.offset + hash.limit)
            if (inWindow || start <= hash.offset) {
                startIndex = index
                break
            }
        }
        if (startIndex < 0) {
            return
        }
        var current = startIndex
        for (task in tasks) {
            task.retryDelay = 0
            task.start(cdnHashes!![current])

            current += direction
            if (current >= cdnHashes!!.size) {
                direction = -1
                current = startIndex - 1
                if (current < 0) return
            } else if (current < 0) return
        }
    }

    private fun reportProgress() {
        // A totalSize of -1 makes this fraction negative.
        val progress = loadedBytes.toFloat() / totalSize
        delegate.onSpeed(this, progress)
    }

    /**
     * Progress comes from completed ranges, while the byte statistics count every written chunk as
     * it arrives.
     */
    private fun reportProgressOnMain(bytesRead: Int) {
        var newLoadedBytes = 0
        for (range in fileRanges) {
            newLoadedBytes += (range.end - range.start)
        }
        loadedBytes = newLoadedBytes
        val progress = newLoadedBytes.toFloat() / totalSize
        delegate.onSpeed(this, progress)
        StatsController.getInstance(currentAccount).incrementReceivedBytesCount(ConnectionsManager.getCurrentNetworkType(), getStatsType(), bytesRead.toLong())
    }

    /**
     * Synchronized because several tasks write to the same file from IO threads, and each seek
     * must be followed by its own write.
     */
    @Synchronized
    @Throws(IOException::class)
    fun writeChunk(buf: ByteArray?, offset: Int, length: Int) {
        // The read loop ends with a zero-length chunk when the stream length is an exact multiple
        // of the buffer, and that chunk is skipped here.
        if (length <= 0) return

        if (gzipped) {
            val tem = gzipAccess ?: return
            tem.seek(offset.toLong())
            tem.write(buf, 0, length)
        } else {
            val tem = tempAccess ?: return
            tem.seek(offset.toLong())
            tem.write(buf, 0, length)
        }
        Utilities.stageQueue.postRunnable { reportProgressOnMain(length) }
    }

    /**
     * Lets tasks report to the operation: a failure code, decoded data at an absolute file offset,
     * and the end of a window.
     */
    interface Callback {
        fun onFailed(status: Int)

        @Throws(IOException::class)
        fun onData(buf: ByteArray, offset: Int, length: Int)

        fun onTaskComplete(task: HttpTask, result: Int, offset: Int, length: Int)
    }

    /**
     * Each task downloads one hash window at a time in its own coroutine on Dispatchers.IO. Its
     * launched jobs are never kept, so stopping relies on the cancelled flag.
     */
    inner class HttpTask(val currentAccount: Int) : CoroutineScope {
        var cancelled = false
        var listener: Callback? = null
        var cdnHash: TLRPC.TL_cdnFileHash? = null
        /**
         * Backoff state for retryDownload, reset to 0 whenever the task receives new work.
         */
        var retryDelay: Long = 0

        override val coroutineContext: CoroutineContext = Dispatchers.IO

        /**
         * The URL is the CDN base plus the window hash bytes read as UTF-8 text. Any exception
         * returns null, which download treats as a failure rather than a retry.
         */
        private fun openConnection(cdnHash: TLRPC.TL_cdnFileHash): HttpURLConnection? {
            try {
                val url = ApiConfig.getInstance().getCdnUrl() + "/" + String(cdnHash.hash, Charsets.UTF_8)
                val connection = URL(url).openConnection()
                if (connection !is HttpURLConnection) {
                    return null
                }
                connection.connectTimeout = 5000
                connection.requestMethod = "GET"
                if (connection is HttpsURLConnection) {
                    applyTrustAllSocketFactory(connection)
                    connection.hostnameVerifier = hostnameVerifier
                }
                return connection
            } catch (e: Exception) {
                return null
            }
        }

        private suspend fun download() {
            val connection = openConnection(cdnHash!!)
            if (connection == null) {
                // A connection that cannot be built fails the whole operation with code 0, without
                // retrying.
                listener?.onFailed(0)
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
                FileLog.d("${HttpLoadOperation.TAG} $fileKey connection response code was ${connection.responseCode}")
                // 404 and 410 fail the operation with code -1. Any other status goes on to
                // reading, where getInputStream throws for error statuses and leads to a retry.
                if (connection.responseCode != 404 && connection.responseCode != 410) {
                    readDataFromConnection(connection)
                } else {
                    listener?.onFailed(-1)
                }
            } catch (e: Exception) {
                FileLog.d("$TAG $fileKey failed to connect server ,\r\n$e")
                retryDownload()
            }
        }

        /**
         * Fills a 2 MiB buffer, then hands it to onData with the window offset plus the bytes
         * already passed on, so writes land at their absolute file position.
         */
        private suspend fun readDataFromConnection(connection: HttpURLConnection) {
            var httpConnectStream: InputStream? = null
            try {
                httpConnectStream = connection.inputStream
                if (httpConnectStream != null) {
                    val buffer = ByteArray(2 * 1024 * 1024)
                    val hash = cdnHash!!
                    var offset = hash.offset
                    var read = 0
                    var length = 0
                    while (read != -1) {
                        // Each read fills only the space left in the buffer, so one chunk can span
                        // several reads.
                        read = httpConnectStream.read(buffer, length, 2 * 1024 * 1024 - length)
                        if (read != -1) {
                            length += read
                        }
                        // hand the buffer over when it is full or the stream has ended
                        if (read == -1 || length == 2 * 1024 * 1024) {
                            listener?.onData(buffer, offset, length)
                            offset += length
                            length = 0
                        }
                    }
                    status = 1
                    // Reports the whole window, hash.offset to hash.limit, as loaded, not the
                    // count of bytes received.
                    listener?.onTaskComplete(this, read, hash.offset, hash.limit)
                }
            } catch (e: Exception) {
                FileLog.d("$TAG failed to read the data of the '$fileKey' from the server.\r\n$e")
                retryDownload()
            } finally {
                runCatching {
                    httpConnectStream?.close()
                }
                connection.disconnect()
            }
        }

        private suspend fun retryDownload() {
            // Delays run 1 s, 10 s, 30 s and then stay at 60 s. For example, retryDelay 30000
            // gives step 3, which maps to 60000.
            val step = retryDelay / 10000
            val delayMillis = when {
                retryDelay == 0L -> 1000L
                step == 0L -> 10000L
                step == 1L -> 30000L
                else -> 60000L
            }
            retryDelay = delayMillis
            delay(delayMillis)
            if (cancelled) {
                return
            }
            // Retries the same window after the delay unless the task was flagged meanwhile.
            start(cdnHash!!)
        }

        fun start(cdnHash: TLRPC.TL_cdnFileHash) {
            // The window is stored before launch, because download and readDataFromConnection read
            // it with !!.
            this.cdnHash = cdnHash
            launch { download() }
        }
    }

    companion object {
        val TAG: String = "httpcdnload :"
    }
}
