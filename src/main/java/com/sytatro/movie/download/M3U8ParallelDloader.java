/*
 * Keeps one process-wide registry of M3U8 download tasks and decides when tasks may start, by
 * comparing how many are in state 3 against a maximum parallel count. Callers get the instance
 * through with(), which builds it lazily from Builder defaults; ParallelQueueHelper reads the
 * registry through with().queryAllTask(). New tasks pass validation in enqueueTask before joining
 * the list. The process* methods ask the helper for a sorted candidate and then start, restart or
 * pause it. The methods that touch the task list are synchronized on the instance, so they run one
 * at a time.
 */
package com.sytatro.movie.download;

import android.util.Log;

import com.common.use.util.PathUtils;
import com.common.use.util.StringUtils;
import com.sytatro.movie.download.api.SDCardSpaceCheck;
import com.liulishuo.okdownload.core.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 并发中控类
 */
public class M3U8ParallelDloader {
    /**
     * Null until with() or setSingletonInstance() assigns it; getSingleton() returns whatever is
     * here and never creates an instance.
     */
    private static M3U8ParallelDloader singleton;//如需要直接访问这个对象，那么就必须先调用{@link #with()}进行初始化
    /**
     * No core threads and a SynchronousQueue: each submitted task goes straight to a thread, and a
     * new thread is created when none is idle; idle threads end after 30 seconds.
     */
    private static final Executor PARALLEL_EXECUTOR = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 30,
            TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), Util.threadFactory("M3U8ParallelDloader Parallel", false));


    /** 下载目录 */
    private String rootPath;
    /** 最大并发数 */
    private int maxParallelRunningCount = 3;
    /** 是否只允许在wifi下下载任何任务，此项默认为false */
    private boolean wifiRequired;
    /**
     * Registered tasks in insertion order; every add and remove happens inside a synchronized
     * method of this class, and readers get copies from queryAllTask().
     */
    private List<M3U8DloaderTask> asyncM3u8Tasks;
    /** 并发工具 */
    private ParallelQueueHelper mParallelQueueHelper;
    /**
     * Shared disk-space checker; ParallelQueueHelper.checkSpace() reads it through
     * sdcardSpaceCheck() before a task is accepted.
     */
    private SDCardSpaceCheck mSDCardSpaceCheck;
    private Integer minIntervalMillisCallbackProcess = 1000;//默认1秒
    /** 扫描本地任务的状态：1无权限，2扫描中，3扫描结束 */
    private int scanLocalTaskState = 0;

    /**
     * The list, helper and space checker are created here and never replaced, so references to
     * them stay valid for the life of the instance.
     */
    private M3U8ParallelDloader() {
        asyncM3u8Tasks = new ArrayList<M3U8DloaderTask>();
        mParallelQueueHelper = new ParallelQueueHelper();
        mSDCardSpaceCheck = new SDCardSpaceCheck();
    }

    public static M3U8ParallelDloader getSingleton() {
        return singleton;
    }

    /**
     * The null check runs under the class lock, so concurrent first calls build only one instance;
     * settings come from the Builder defaults.
     */
    public static M3U8ParallelDloader with() {
        synchronized (M3U8ParallelDloader.class) {
            if (singleton == null) {
                singleton = new Builder().build();
            }
        }
        return singleton;
    }


    /**
     * Installs a given instance only while none exists; the check is repeated inside the class
     * lock so a with() or another call that wins the race causes IllegalArgumentException instead
     * of being overwritten.
     */
    public void setSingletonInstance(M3U8ParallelDloader singleton){
        if (this.singleton != null) {
            throw new IllegalArgumentException("M3U8ParallelDloader must be null.");
        }
        synchronized (M3U8ParallelDloader.class) {
            if (this.singleton != null) {
                throw new IllegalArgumentException("M3U8ParallelDloader must be null.");
            }
            this.singleton = singleton;
        }
    }

    /**
     * Counts tasks in state 3; with limit 3 and states [3, 3, 2, 4] this returns 2, so
     * hasRunProcess() still allows one more start.
     */
    private int runningAsyncSize() {
        int size = asyncM3u8Tasks.size();
        if (size == 0)
            return 0;
        int i = 0;
        for (M3U8DloaderTask task : asyncM3u8Tasks) {
            if (task.getmDloadTaskInfo().getDownState() == 3) {//下载中
                i++;
            }
        }
        return i;
    }

    /** 加载下一个等待中的task 阻塞 */
    public synchronized void processCalls() {
        // Returns without starting anything when the list is empty or the state-3 count already
        // reaches the limit.
        if (!hasRunProcess()) {
            return;
        }
        // Only the head of the list sorted with state 2 first is considered; if that head is not
        // in state 2, null comes back and nothing starts, so each call starts at most one task.
        M3U8DloaderTask task = this.mParallelQueueHelper.querySortTopWaitTask();
        if (task == null) {
            return;
        }
        task.start();
        Log.i("HHH", "start new task:"+task.getId());
    }

    /** 开启一个新的task，优先取等待状态的，其次是暂停状态的。阻塞 */
    public synchronized void processCallWaitAndPause() {
        if (!hasRunProcess()) {
            return;
        }
        // Candidate is the newest state-2 task, otherwise the newest state-4 task; any other head
        // gives null.
        M3U8DloaderTask task = this.mParallelQueueHelper.querySortTopWaitAndPauseTask();
        if (task == null) {
            return;
        }
        task.start();
        Log.i("HHH", "start new task:"+task.getId());
    }

    /** 开启一个新的task，只取等待状态的。阻塞 */
    public synchronized void processCallWait() {
        if (!hasRunProcess()) {
            return;
        }
        M3U8DloaderTask task = this.mParallelQueueHelper.querySortTopWaitTask();
        if (task == null) {
            return;
        }
        task.start();
        Log.i("HHH", "start new task:"+task.getId());
    }

    /** 并发已满时先暂停一个下载中的 task ，然后恢复给定的task  阻塞  */
    public synchronized void processCallAndPauseAnotherRunning(M3U8DloaderTask task) {
        if (task == null) {
            return;
        }
        /**
         * 尽量少暂停，如果能并行运行
         */
        if (!hasRunProcess()) {
            /** 将下载中的 task 先暂停，后面开始播放 */
            M3U8DloaderTask waitTask = parallelQueueHelper().querySortTopDownloadingTask();
            // Null when no task is in state 3, for example on an empty list, and then nothing is
            // paused; below the limit this branch is skipped and the target simply runs alongside
            // the others.
            if (waitTask != null) {
                waitTask.pause();
            }
        }
        // Runs whether or not a slot was freed.
        task.restart();
    }

    /**
     * 重新开始排在最前的playing
     */
    public synchronized void processCallToPlaying() {
        // Newest task in state 8, or null if none; the parallel limit is not checked before this
        // restart.
        M3U8DloaderTask task = parallelQueueHelper().querySortTopPlaying();
        if (task == null) {
            return;
        }
        task.restart();
    }

    /**
     * False on an empty list, or when the number of state-3 tasks is at or above
     * maxParallelRunningCount; with limit 3 and 3 running it gives false.
     */
    public synchronized boolean hasRunProcess() {
        if (asyncM3u8Tasks.isEmpty())
            return false;
        if (runningAsyncSize() >= maxParallelRunningCount) {//本地正在执行中
            return false;
        }
        return true;
    }

    /**
     * A new ArrayList, so callers such as the sorts in ParallelQueueHelper can reorder it without
     * changing the registry; the task objects inside are shared.
     */
    public synchronized List<M3U8DloaderTask> queryAllTask() {
        List<M3U8DloaderTask> list = new ArrayList<M3U8DloaderTask>();
        list.addAll(asyncM3u8Tasks);
        return list;
    }



    /**
     * 添加新的下载任务 阻塞 ，自动检测 local-更新sdcard-启动下载
     */
    public synchronized int addTask(M3U8DloaderTask m3u8Task) {
        // The task must be registered before its info is written to storage and its playlist
        // loaded; any code other than 1 leaves storage untouched and loads nothing.
        int code = enqueueTask(m3u8Task);
        if (code!=1) {
            return code;
        }
        m3u8Task.dloadTaskHelper().writeMovieInfoSDCard(m3u8Task.getmDloadTaskInfo());
        m3u8Task.loadM3U8();
        return code;
    }

    /**
     *  添加新的下载任务，不会更改sdcard，需要自行调用start来启动下载。
     *  返回值：1成功，2参数错误，3权限不足，4空间不足，5任务已存在
     */
    public synchronized int enqueueTask(M3U8DloaderTask m3u8Task) {
        // Checks run in order: bad argument (2), storage permission (3), disk space (4), duplicate
        // id (5). The first failing check decides the code, so a duplicate task on a full disk
        // reports 4.
        if (m3u8Task == null) {
            return 2;
        }
        if (m3u8Task.getmDloadTaskInfo() == null) {
            return 2;
        }
        if (m3u8Task.dloadTaskHelper() == null) {
            return 2;
        }
        if (!mParallelQueueHelper.checkPermission()) {
            return 3;
        }
        if (!mParallelQueueHelper.checkSpace()) {
            return 4;
        }
        // existsTask also answers true for an empty id, so such a task is rejected with 5.
        if (mParallelQueueHelper.existsTask(m3u8Task)) {
            return 5;
        }
        asyncM3u8Tasks.add(m3u8Task);
        return 1;
    }

    /**
     * Ids are compared ignoring case, whereas queryTaskById uses equals; only the first match is
     * removed, through the iterator, and then deleted.
     */
    public synchronized void deleteTaskById(String taskId) {
        if (StringUtils.isEmpty(taskId))
            return;
        Iterator<M3U8DloaderTask> iterator = asyncM3u8Tasks.iterator();
        while (iterator.hasNext()) {
            M3U8DloaderTask next = iterator.next();
            if (StringUtils.equalsIgnoreCase(next.getId(), taskId)) {
                iterator.remove();
                next.delete();
                break;
            }
        }
    }


    /**
     * Each id goes through deleteTaskById, which re-enters the monitor this thread already holds.
     */
    public synchronized void deleteTaskByIds(String[] taskIds) {
        if (taskIds == null || taskIds.length == 0)
            return;
        for (String taskId : taskIds) {
            deleteTaskById(taskId);
        }
    }

    /**
     * Empties the registry, removing each task through the iterator before calling its delete().
     */
    public synchronized void deleteAllTask() {
        Iterator<M3U8DloaderTask> iterator = asyncM3u8Tasks.iterator();
        while (iterator.hasNext()) {
            M3U8DloaderTask next = iterator.next();
            iterator.remove();
            next.delete();
        }
    }

    /** 重新变更下载状态 在出现之前的并发正在下载的任务但是因为新设置了并发比原先更大，那么，此时应该补偿开始新的任务。反之相反 */
    public synchronized void notifyDloadParallelRunningCount(int nParallelRunningCount) {
        // A positive difference means the limit shrank: old 5, new 2 and 4 running give 4 - 2 = 2
        // pauses. A negative one means it grew: old 2, new 5 and 2 running give up to 3 start
        // attempts.
        int differenceValue = getMaxParallelRunningCount() - nParallelRunningCount;
        if (differenceValue == 0)
            return;
        // Stored before pausing or starting, so hasRunProcess() inside processMultiCalls compares
        // against the new limit.
        setMaxParallelRunningCount(nParallelRunningCount);
        if (differenceValue > 0) {//说明有部分正在下载的应该暂停
            int needNewCalls = runningAsyncSize() - nParallelRunningCount;
            if (needNewCalls > 0) {
                processMultiPause(needNewCalls);
            }
        } else {
            int needNewCalls = nParallelRunningCount - runningAsyncSize();
            // If more tasks are in state 3 than the new limit, the difference is negative;
            // Math.abs makes the count positive, and the hasRunProcess() check ends the loop on
            // its first pass.
            processMultiCalls(Math.abs(needNewCalls));
        }
    }

    /**
     * Tries up to nCount starts and stops early once the limit is reached or the list is empty;
     * each pass starts at most one task.
     */
    private void processMultiCalls(int nCount) {
        for (int i = 0; i < nCount; i++) {
            /** 有任务才继续执行 */
            if (!hasRunProcess())
                return;
            /**
             * 可并行执行，不暂停
             */
            processCallWaitAndPause();
        }
    }

    /**
     * Each pass queries again, so the pick reflects task states after the previous pause().
     */
    private void processMultiPause(int needNewCalls) {
        for (int i = 0; i < needNewCalls; i++) {
            /** 将下载中的 task 暂停 */
            M3U8DloaderTask waitTask = parallelQueueHelper().querySortTopDownloadingTask();
            if (waitTask != null) {
                waitTask.pause();
            }
        }
    }


    /** 获取最大并发数 */
    public int getMaxParallelRunningCount() {
        return maxParallelRunningCount;
    }


    /** 设置最大并发数 */
    public void setMaxParallelRunningCount(int maxParallelRunningCount) {
        // Stores the value only; notifyDloadParallelRunningCount() is the path that also pauses or
        // starts tasks to match it.
        this.maxParallelRunningCount = maxParallelRunningCount;
    }

    /** 下载到的根目录地址 */
    public String getRootPath() {
        return rootPath;
    }

    /** 设置下载的根目录 */
    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    /** 设置回调时的最小时间间隔判断 */
    public void setMinIntervalMillisCallbackProcess(Integer minIntervalMillisCallbackProcess) {
        this.minIntervalMillisCallbackProcess = minIntervalMillisCallbackProcess;
    }

    /** 获取回调时的最小时间间隔判断 */
    public Integer getMinIntervalMillisCallbackProcess() {
        return minIntervalMillisCallbackProcess;
    }

    /**
     * 磁盘检测—每多少毫秒，检测空间大小
     * @param intervalMillis
     */
    public void setIntervalMillisCheckDisk(Integer intervalMillis) {
        mSDCardSpaceCheck.setIntervalMillisCheckDisk(intervalMillis);
    }

    public void setAlamCheckSDCardSize(long alamCheckSDCardSize) {
        // Values below 1 GiB (1 * 1024 * 1024 * 1024 = 1073741824 bytes) are ignored, and the
        // checker keeps its current alarm size.
        if (alamCheckSDCardSize < 1 * 1024 * 1024 * 1024) {//小于1G不设置
            return;
        }
        mSDCardSpaceCheck.setAlarmSize(alamCheckSDCardSize);
    }

    public SDCardSpaceCheck sdcardSpaceCheck() {
        return mSDCardSpaceCheck;
    }


    /** 获取并发工具 */
    public ParallelQueueHelper parallelQueueHelper() {
        return mParallelQueueHelper;
    }

    public boolean isWifiRequired() {
        return wifiRequired;
    }

    public void setWifiRequired(boolean wifiRequired) {
        // Only a real change is passed on, and each registered task then receives the new flag
        // through changeWifiRequiredState().
        if (this.wifiRequired == wifiRequired)
            return;
        this.wifiRequired = wifiRequired;
        parallelQueueHelper().changeWifiRequiredState(wifiRequired);
    }

    public int getScanLocalTaskState() {
        return scanLocalTaskState;
    }

    public void setScanLocalTaskState(int scanLocalTaskState) {
        this.scanLocalTaskState = scanLocalTaskState;
    }

    /**
     * Collects settings for build(); its defaults match the outer class: 3 parallel tasks, 1000 ms
     * and Wi-Fi not required.
     */
    public static class Builder {
        private String rootPath;
        private int maxParallelRunningCount = 3;
        /**
         * 是否只允许在wifi下下载任何任务，此项默认为false
         */
        private boolean wifiRequired = false;
        private Integer minIntervalMillisCallbackProcess = 1000;//默认1秒



        /** 获取最大并发数 */
        public int getMaxParallelRunningCount() {
            return maxParallelRunningCount;
        }

        /** 设置最大并发数,默认3 */
        public Builder setMaxParallelRunningCount(int maxParallelRunningCount) {
            this.maxParallelRunningCount = maxParallelRunningCount;
            return this;
        }

        /** 设置回调时的最小时间间隔判断 */
        public Builder setMinIntervalMillisCallbackProcess(Integer minIntervalMillisCallbackProcess) {
            this.minIntervalMillisCallbackProcess = minIntervalMillisCallbackProcess;
            return this;
        }

        public Builder setRootPath(String rootPath) {
            this.rootPath = rootPath;
            return this;
        }

        public Builder setWifiRequired(boolean wifiRequired) {
            this.wifiRequired = wifiRequired;
            return this;
        }

        public M3U8ParallelDloader build() {
            // A null or empty root falls back to a folder under the external storage path that
            // ends with a separator, so task folder names can be appended directly, as
            // createLocalMovieTask does.
            if (StringUtils.isEmpty(rootPath)) {
                rootPath = PathUtils.getExternalStoragePath()+ File.separator
                        +"hlw-m3u8-dloader"+File.separator;
            }
            M3U8ParallelDloader m3U8ParallelDloader = new M3U8ParallelDloader();
            // A null interval keeps the 1000 ms default of the new instance.
            if (minIntervalMillisCallbackProcess != null) {
                m3U8ParallelDloader.setMinIntervalMillisCallbackProcess(minIntervalMillisCallbackProcess);
            }
            m3U8ParallelDloader.setRootPath(rootPath);
            m3U8ParallelDloader.setWifiRequired(wifiRequired);
            m3U8ParallelDloader.setMaxParallelRunningCount(maxParallelRunningCount);
            return m3U8ParallelDloader;
        }
    }

}
