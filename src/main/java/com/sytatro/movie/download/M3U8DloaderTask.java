/*
 * Downloads one HLS movie with okdownload: it fetches the m3u8 playlist into the movie folder
 * unless a copy is already there, has DloadTaskHelper read it into ts entries, binds one download
 * per ts into a DownloadContext queue and, once start() runs, downloads that queue one file at a
 * time. Progress is counted from the queue's remaining-task count, and speed from one
 * SpeedCalculator fed by every ts download. Both reach listeners through dloadListener. Every
 * state change goes through changeTaskState, which stores the integer state at once and reports it
 * later on the main thread. The public methods test that stored state to decide whether to act.
 * Instances come only from Builder, since both constructors are private.
 */
package com.sytatro.movie.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.common.use.util.ArrayUtils;
import com.common.use.util.StringUtils;
import com.sytatro.movie.download.api.M3U8DloadListener;
import com.sytatro.movie.download.data.DloadTaskHelper;
import com.sytatro.movie.download.data.DloadTaskInfo;
import com.sytatro.movie.download.data.MovieDloadInfo;
import com.sytatro.movie.download.data.MovieInfo;
import com.sytatro.movie.download.data.TsInfo;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadContextListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.exception.NetworkPolicyException;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * fun：m3u8视频下载任务
 * context： 解析完成m3u8文件后进行ts 解析下载任务
 */
public class M3U8DloaderTask<E extends MovieInfo> {
    /**
     * Main-looper handler used only to post state reports; progress and speed reports are not
     * posted through it and reach listeners on the thread okdownload calls back on.
     */
    private Handler uiHandler;
    /**
     * Holds the state, ts counts, sizes and paths that every method and listener here reads and
     * writes.
     */
    private DloadTaskInfo<E> mDloadTaskInfo;
    private M3U8DloadListener m3U8DloadListener;
    /**
     * Listeners added through addM3U8DloadListener; the single m3U8DloadListener above receives
     * each event before any of these.
     */
    private List<M3U8DloadListener> m3u8DloadListeners;
    /**
     * Copied from the task info in init; setmDloadTaskInfo does not refresh it.
     */
    private String id;

    private DloadTaskHelper dloadTaskHelper;
    /**
     * One calculator for the whole queue, so the reported speed follows whichever ts file is
     * currently downloading.
     */
    private SpeedCalculator speedCalculator = new SpeedCalculator();
    /**
     * Set by addTsTask and replaced by setWifiRequired; it stays null until a parse binds ts
     * tasks, and startQueueTask needs it to be set.
     */
    private DownloadContext.Builder downloadBuilder;
    private DownloadTask m3u8DownloadTask;
    /**
     * Null until the first start(), which is why pause and setWifiRequired check it.
     */
    private DownloadContext downloadContext;

    /**
     * Fans each event out to the single listener first, then to each added listener in add order;
     * a listener added twice gets every event twice.
     */
    M3U8DloadListener dloadListener = new M3U8DloadListener(){
        @Override
        public void taskState(DloadTaskInfo dloadTaskInfo, int state) {
            if(m3U8DloadListener!=null){
                m3U8DloadListener.taskState(dloadTaskInfo,state);
            }
            if(ArrayUtils.isEmpty(m3u8DloadListeners)){
                return;
            }
            for(M3U8DloadListener listener:m3u8DloadListeners){
                listener.taskState(dloadTaskInfo,state);
            }
        }
        @Override
        public void speed(DloadTaskInfo dloadTaskInfo, String netSpeed,long increaseBytes) {
            if(m3U8DloadListener!=null){
                m3U8DloadListener.speed(dloadTaskInfo,netSpeed,increaseBytes);
            }
            if(ArrayUtils.isEmpty(m3u8DloadListeners)){
                return;
            }
            for(M3U8DloadListener listener:m3u8DloadListeners){
                listener.speed(dloadTaskInfo,netSpeed,increaseBytes);
            }
        }
        @Override
        public void progress(DloadTaskInfo dloadTaskInfo, int percent) {
            if(m3U8DloadListener!=null){
                m3U8DloadListener.progress(dloadTaskInfo,percent);
            }
            if(ArrayUtils.isEmpty(m3u8DloadListeners)){
                return;
            }
            for(M3U8DloadListener listener:m3u8DloadListeners){
                listener.progress(dloadTaskInfo,percent);
            }
        }
    };

    /**===========================init====================================*/

    private M3U8DloaderTask(String movieUrl){
        // A URL-built task gets a new info that the helper fills in, while the other constructor
        // uses the given info as it is.
        this.mDloadTaskInfo = new DloadTaskInfo<>(movieUrl);
        this.dloadTaskHelper = new DloadTaskHelper();
        this.dloadTaskHelper.createDloadTaskInfo(mDloadTaskInfo);
        // init needs getMovieDloadInfo() to be non-null, or createM3U8DloadTask throws a
        // NullPointerException.
        init();
    }

    private M3U8DloaderTask(DloadTaskInfo<E> dloadTaskInfo){
        this.mDloadTaskInfo = dloadTaskInfo;
        this.dloadTaskHelper = new DloadTaskHelper();
        init();
    }

    private void init(){
        Util.enableConsoleLog();
        uiHandler = new Handler(Looper.getMainLooper());
        id = mDloadTaskInfo.getId();
        m3u8DloadListeners = new ArrayList<>();
        // The playlist task is built here, so it keeps the loader's wifi setting from construction
        // until setWifiRequired rebuilds it.
        createM3U8DloadTask();
    }

    /**===========================start load item====================================*/

    public void loadM3U8(){
        // State 1 is set before either branch. A playlist already on disk is parsed synchronously
        // on the calling thread; otherwise the download is enqueued and
        // M3u8DownloadListener.taskEnd continues with parsing when it completes.
        changeTaskState(1);
        if(dloadTaskHelper.checkM3U8Exits(mDloadTaskInfo)){
            parseM3U8ToTsTask();
        }else {
            m3u8DownloadTask.enqueue(new M3u8DownloadListener());
        }
    }

    private synchronized void parseM3U8ToTsTask() {
        String m3u8path = dloadTaskHelper.getM3U8Path(mDloadTaskInfo);
        // The ts entries are attached to the task info, where addTsTask reads them.
        dloadTaskHelper.attachTsInfos(mDloadTaskInfo,m3u8path);

        // Each parse builds a fresh queue builder, dropping earlier bindings; state 2 follows even
        // when addTsTask returned early without a queue.
        addTsTask();
        changeTaskState(2);
        M3U8ParallelDloader.with().processCalls();
    }

    public synchronized void start() {

        // The space check runs on every call, before the state tests, including calls that then
        // return without starting.
        M3U8ParallelDloader.with().sdcardSpaceCheck().check();

        // A second start while in state 3 returns, so the queue is not built and started twice.
        if(mDloadTaskInfo.getDownState() == 3){
            return;
        }
        // only states 2, 8 and 4 may start the ts queue
        if(mDloadTaskInfo.getDownState() != 2
                &&mDloadTaskInfo.getDownState() != 8
                &&mDloadTaskInfo.getDownState() != 4){
            return;
        }
        // State 3 is stored before the queue starts, so a pause arriving during startup already
        // sees it.
        changeTaskState(3);
        startQueueTask();
    }

    public void restart(){
        // pause acts only in states 3, 2 and 0; reset then clears the counters and loadM3U8 sets
        // state 1 and parses again, reusing a playlist already on disk.
        pause();
        reset();
        loadM3U8();
    }

    private void reset(){
        // Only counters are cleared; state and the attached ts entries stay as they were.
        mDloadTaskInfo.setDownPercent(0);
        mDloadTaskInfo.setDloadTsCount(0);
        mDloadTaskInfo.setDloadSize(0L);
    }

    public void pause(){
        // In any other state, 4 and 8 included, nothing changes. State 4 is stored before the
        // stop, so ts tasks ending as CANCELED are then skipped by the counting in taskEnd.
        if(mDloadTaskInfo.getDownState()==3
                ||mDloadTaskInfo.getDownState()==2
                ||mDloadTaskInfo.getDownState()==0){
            changeTaskState(4);
            if(downloadContext!=null){
                downloadContext.stop();
            }
        }
    }

    public void playing(){
        pause();
        // State 8 is set even when pause did nothing, and start() accepts 8.
        changeTaskState(8);
    }

    public void pauseAndProcessCalls(){
      // Works only from state 3. The state becomes 0 without a listener report while
      // processCallWait runs, then pause, which accepts 0, moves it to 4, reports that and stops
      // the queue.
      if(mDloadTaskInfo.getDownState() == 3){
          mDloadTaskInfo.setDownState(0);
          M3U8ParallelDloader.with().processCallWait();
          pause();
      }
    }

    public void startAndPauseAnother(){
        // Works only from state 4. With a running process in the parallel loader the task is
        // handed to it; otherwise the state becomes 2 without starting the queue.
        if(mDloadTaskInfo.getDownState()==4){
            if (M3U8ParallelDloader.with().hasRunProcess()){
                M3U8ParallelDloader.with().processCallAndPauseAnotherRunning(this);
            }else {
                pause();
                changeTaskState(2);
            }
        }
    }

    public void delete() {
        // The ts queue stops and the playlist download is cancelled before the folder is deleted;
        // state 13 then makes M3u8DownloadListener.taskEnd ignore later ends.
        pause();
        m3u8DownloadTask.cancel();
        dloadTaskHelper.deleteLocalMovie(mDloadTaskInfo.getMoviePath());
        changeTaskState(13);
        M3U8ParallelDloader.with().processCallWait();
    }

    /**
     * Listener for the playlist download; only taskEnd does work, while super.taskEnd routes the
     * end cause to the empty completed, canceled, error and warn hooks.
     */
    class M3u8DownloadListener extends DownloadListener3 {
        @Override
        protected void started(DownloadTask task) {

        }

        @Override
        public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {

        }

        @Override
        public void progress(DownloadTask task, long currentOffset, long totalLength) {

        }

        @Override
        public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
            super.taskEnd(task, cause, realCause, model);
            if(mDloadTaskInfo.getDownState() == 13){
                return;
            }
            // Any end other than COMPLETED sets state 9 and stops here; COMPLETED sets 2 and
            // parses the file just written. With setPassIfAlreadyCompleted(true), a file
            // okdownload already holds as complete ends COMPLETED without a new download.
            if(cause != EndCause.COMPLETED){
                changeTaskState(9);
            }else {
                changeTaskState(2);
                parseM3U8ToTsTask();
            }
        }

        @Override
        public void retry(DownloadTask task, ResumeFailedCause cause) {

        }

        @Override
        protected void canceled(DownloadTask task) {

        }

        @Override
        protected void error(DownloadTask task, Exception e) {

        }

        @Override
        protected void warn(DownloadTask task) {

        }

        @Override
        protected void completed(DownloadTask task) {

        }
    }

    /**
     * Queue-level listener attached in startQueueTask: taskEnd runs once per ts file and queueEnd
     * once for the whole queue.
     */
    class MovieDownloadListener implements DownloadContextListener {

        @Override
        public void queueEnd(DownloadContext context) {
            if(mDloadTaskInfo==null){
                return;
            }
            MovieDloadInfo movieDloadInfo = mDloadTaskInfo.getMovieDloadInfo();
            if(movieDloadInfo == null){
                return;
            }
            // Completion is judged only by the ts count equalling the playlist total; with fewer
            // counted ends the state is left as it was.
            if(mDloadTaskInfo.getDloadTsCount()==movieDloadInfo.getTotalTsCount()){
                changeTaskState(7);
                M3U8ParallelDloader.with().processCalls();
            }
            // Turns the space check off once the parallel queue has no top downloading task,
            // pairing with the check() in start().
            if(M3U8ParallelDloader.with().parallelQueueHelper().querySortTopDownloadingTask()==null){
                M3U8ParallelDloader.with().sdcardSpaceCheck().uncheck();
            }
        }

        @Override
        public void taskEnd(DownloadContext context, DownloadTask task, EndCause cause, Exception realCause, int remainCount) {
            // Only these two end causes count as failures. A cancel is not counted, and every
            // other cause goes to the counting branch below.
            if(cause== EndCause.ERROR||cause==EndCause.PRE_ALLOCATE_FAILED){
                // The first failed ts stops the whole queue: pause stores 4, then 14 or 12
                // replaces it. okdownload raises NetworkPolicyException when wifi is required and
                // absent, and setWifiRequired(false) later turns 14 back into 4.
                pause();
                if(realCause instanceof NetworkPolicyException){
                    changeTaskState(14);
                }else {
                    changeTaskState(12);
                }
            }else if(cause != EndCause.CANCELED){
                // Each end lowers remainCount by one, so 120 tasks with remainCount 117 give 3
                // counted ts files.
                int curTsDownCount = context.getTasks().length - remainCount;
                mDloadTaskInfo.setDloadTsCount(curTsDownCount);
                mDloadTaskInfo.calDloadPercent();
                // The size adds this ts file's length on disk, and the percent is recomputed from
                // the new count.
                mDloadTaskInfo.addDloadSize(task.getFile().length());
                Log.i("HHH","taskEnd remainCount:"+remainCount+" cause state:"+cause.name()+" file:"+ task.getFile().getName()+" completePercent:"+mDloadTaskInfo.getDownPercent()+" fileSize:"+mDloadTaskInfo.getDloadSize());
                // Reported directly on the callback thread, not posted through uiHandler.
                dloadListener.progress(mDloadTaskInfo,mDloadTaskInfo.getDownPercent());
            }
        }
    }

    /**
     * Per-ts listener passed to DownloadContext.start; only fetchProgress does work.
     */
    class TSDownloadListener extends DownloadListener1 {

        @Override
        public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {

        }

        @Override
        public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {

        }

        @Override
        public void progress(DownloadTask task, long currentOffset, long totalLength) {

        }

        @Override
        public void retry(DownloadTask task, ResumeFailedCause cause) {

        }

        @Override
        public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {

        }

        @Override
        public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {
            super.fetchProgress(task, blockIndex, increaseBytes);
            // Each chunk's bytes feed the shared calculator; its speed string is stored on the
            // info before listeners read it from there.
            speedCalculator.downloading(increaseBytes);
            String netSpeed = speedCalculator.speed();
            mDloadTaskInfo.setNetSpeed(netSpeed);
            dloadListener.speed(mDloadTaskInfo, mDloadTaskInfo.getNetSpeed(),increaseBytes);
            Log.i("HHH","download speed : "+speedCalculator.speed());
        }
    }

    /**
     *===================================task util method========================================
     */

    private void createM3U8DloadTask() {
        // The playlist is saved inside the movie folder under the name the movie download info
        // gives.
        String m3u8Name = mDloadTaskInfo.getMovieDloadInfo().getM3u8Name();
        File moviePathFile = new File(mDloadTaskInfo.getMoviePath());
        m3u8DownloadTask = createTask(mDloadTaskInfo.getMovieUrl(),m3u8Name,moviePathFile);
    }


    private DownloadTask createTask(String url, String name, File parentFile) {
        // One connection and priority 100. Buffer sync interval and wifi rule are read from the
        // parallel loader when the task is built.
        return new DownloadTask.Builder(url, parentFile)
                .setFilename(name)
                .setSyncBufferIntervalMillis(M3U8ParallelDloader.with().getMinIntervalMillisCallbackProcess())
                .setConnectionCount(1)
                .setWifiRequired(M3U8ParallelDloader.with().isWifiRequired())
                .setPriority(100)
                .setPassIfAlreadyCompleted(true)
                .build();
    }

    public synchronized void setWifiRequired(boolean clickReirectSetting) {
        if(m3u8DownloadTask == null){
            return;
        }
        // A built DownloadTask keeps its flags, so a copy with the new flag replaces it, and a
        // later loadM3U8 enqueues that copy.
        m3u8DownloadTask = m3u8DownloadTask.toBuilder().setWifiRequired(clickReirectSetting).build();
        if(!m3u8DownloadTask.isWifiRequired()){
            // Only when wifi is no longer required and the state is 14 does it go to 4, which
            // start() accepts.
            if(mDloadTaskInfo.getDownState()==14){
                changeTaskState(4);
            }
        }
        // Before the first start() only the playlist task changes; a queue made later by
        // createQueueTask takes the loader's wifi setting, not this argument.
        if(downloadContext == null){
            return;
        }
        DownloadTask[] downloadTasks = downloadContext.getTasks();
        if(downloadTasks == null||downloadTasks.length == 0){
            return;
        }

        for(DownloadTask task : downloadTasks){
            // Each ts task in the context is replaced by a copy carrying the new flag.
            downloadContext.alter().replaceTask(task, task.toBuilder().setWifiRequired(clickReirectSetting).build());
        }
        // The next start() builds its context from the replaced tasks.
        downloadBuilder = downloadContext.toBuilder();
    }

    private void createQueueTask(){
        File moviePath = new File(mDloadTaskInfo.getMoviePath());
        // The queue's defaults: buffer sync interval and wifi rule from the parallel loader, with
        // the movie folder as parent of every ts file.
        downloadBuilder = new DownloadContext.QueueSet()
                .setSyncBufferIntervalMillis(M3U8ParallelDloader.with().getMinIntervalMillisCallbackProcess())
                .setParentPathFile(moviePath)
                .setWifiRequired(M3U8ParallelDloader.with().isWifiRequired())
                .commit();
    }

    private void startQueueTask(){
        // Each start builds a new context with a new listener, replacing the previous one.
        downloadContext = downloadBuilder.setListener(new MovieDownloadListener()).build();
        // Files already finished end again in the new queue and add their lengths anew.
        mDloadTaskInfo.setDloadSize(0L);
        // The true argument runs the tasks serially, one ts at a time in bind order.
        downloadContext.start(new TSDownloadListener(), true);
    }

    public void addTsTask() {
        // Missing info, no ts entries or an empty base URL return before createQueueTask, so
        // downloadBuilder keeps its previous value.
        MovieDloadInfo movieDloadInfo = mDloadTaskInfo.getMovieDloadInfo();
        if(movieDloadInfo==null){
            return;
        }
        List<TsInfo> tsInfos = movieDloadInfo.getTsInfos();
        if(ArrayUtils.isEmpty(tsInfos)){
            return;
        }
        String baseUrl = movieDloadInfo.getBaseUrl();
        if(StringUtils.isEmpty(baseUrl)){
            return;
        }
        // 创建队列
        createQueueTask();

        for(TsInfo tsInfo : tsInfos){
            // Null entries are skipped, so the queue can hold fewer tasks than the list has
            // entries.
            if(tsInfo == null){
                continue;
            }
            // The remote URL joins the base URL with the ts name; the local file name comes from
            // the helper.
            String tsUrl = dloadTaskHelper.resultPath(baseUrl,tsInfo.getTsName());
            String tsLocalName = dloadTaskHelper.localTsName(tsInfo.getTsName());
            downloadBuilder.bind(new DownloadTask.Builder(tsUrl, new File(mDloadTaskInfo.getMoviePath())).setFilename(tsLocalName));
        }
    }


    public  synchronized void changeTaskState(int taskDloadState) {
        // The state is stored synchronously so checks right after see it. The report is posted
        // with the captured value, so each report carries its own state even if another change
        // lands before the main thread runs it.
        mDloadTaskInfo.setDownState(taskDloadState);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                dloadListener.taskState(mDloadTaskInfo,taskDloadState);
            }
        });
    }


    /**********
     ******************* get set method ***************8
     ***********/

    public DloadTaskInfo getmDloadTaskInfo() {
        return mDloadTaskInfo;
    }

    public void setmDloadTaskInfo(DloadTaskInfo<E> mDloadTaskInfo) {
        // Only the info is replaced; id, the playlist task and any queue still come from the
        // earlier info.
        this.mDloadTaskInfo = mDloadTaskInfo;
    }

    public String getId() {
        return id;
    }

    public DloadTaskHelper dloadTaskHelper(){
        return dloadTaskHelper;
    }

    public void setM3U8DloadListener(M3U8DloadListener m3U8DloadListener) {
        this.m3U8DloadListener = m3U8DloadListener;
    }

    public M3U8DloadListener getM3U8DloadListener() {
        return m3U8DloadListener;
    }

    public void addM3U8DloadListener(M3U8DloadListener m3U8DloadListener) {
        if(m3U8DloadListener==null){
            return;
        }
        // Null is ignored; duplicates are kept.
        m3u8DloadListeners.add(m3U8DloadListener);
    }

    public void removeM3U8DloadListener(M3U8DloadListener m3U8DloadListener) {
        if(m3U8DloadListener==null){
            return;
        }
        if(m3u8DloadListeners.size() == 0){
            return;
        }
        if(!m3u8DloadListeners.contains(m3U8DloadListener)){
            return;
        }
        // The guards make null, an empty list or an unknown listener a no-op; remove drops one
        // occurrence.
        m3u8DloadListeners.remove(m3U8DloadListener);
    }

    /**
     ********************************** export API **********************************************
     */

    public static Builder toBuilder(String movieUrl) {
        return new Builder<>(movieUrl);
    }

    public static Builder toBuilder(DloadTaskInfo dloadTaskInfo) {
        return new Builder<>(dloadTaskInfo);
    }

    /**
     * Collects either an existing task info or a movie URL, plus an optional movie info and
     * listener.
     */
    public static class Builder<E extends MovieInfo>{

        private String movieUrl;
        private M3U8DloadListener m3U8DloadListener;
        private DloadTaskInfo<E> mDloadTaskInfo;
        private E movieInfo;

        public Builder(DloadTaskInfo<E> dloadTaskInfo) {
            this.mDloadTaskInfo = dloadTaskInfo;
        }

        public Builder(String movieUrl){
            this.movieUrl = movieUrl;
        }

        public Builder setMovieUrl(String movieUrl){
            this.movieUrl = movieUrl;
            return this;
        }

        public Builder setMovieInfo(E movieInfo){
            this.movieInfo = movieInfo;
            return this;
        }

        public Builder setmDloadTaskInfo(DloadTaskInfo<E> mDloadTaskInfo){
            this.mDloadTaskInfo = mDloadTaskInfo;
            return this;
        }

        public Builder setM3U8DloadListener(M3U8DloadListener m3U8DloadListener){
            this.m3U8DloadListener = m3U8DloadListener;
            return this;
        }

        public M3U8DloaderTask builder(){
            M3U8DloaderTask m3U8DloaderTask;
            // An existing task info wins over a URL when both are set.
            if(mDloadTaskInfo != null){
                m3U8DloaderTask = new M3U8DloaderTask(mDloadTaskInfo);
            }else {
                m3U8DloaderTask = new M3U8DloaderTask(movieUrl);
            }

            // The movie info is applied only on the URL path, to the newly created info; with an
            // existing info it is ignored.
            if(mDloadTaskInfo == null){
                if(movieInfo != null){
                    m3U8DloaderTask.mDloadTaskInfo.getMovieDloadInfo().setMovieInfo(movieInfo);
                }
            }

            // Without a listener set here the task has no single listener until
            // setM3U8DloadListener is called.
            if(m3U8DloadListener != null){
                m3U8DloaderTask.setM3U8DloadListener(m3U8DloadListener);
            }
            return m3U8DloaderTask;
        }
    }
}
