/*
 * Watches free space on external storage with a repeating timer and compares it with an alarm
 * threshold. On each tick it either reports that storage is full to the listeners and pauses
 * active downloads, or sends them formatted available, used and total sizes. check and uncheck
 * start and stop the timer. The sdcardIsFull flag records the result of the last comparison.
 */
package com.sytatro.movie.download.api;

import android.text.format.Formatter;

import com.common.use.util.SDCardUtils;
import com.common.use.util.TimerHandler;
import com.sytatro.movie.download.M3U8DloaderTask;
import com.sytatro.movie.download.M3U8ParallelDloader;
import com.liulishuo.okdownload.OkDownloadProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * sd卡空间检测
 *
 * 默认间隔10秒刷新一次
 *
 */
public class SDCardSpaceCheck {

    /**
     * Until setAlarmSize is called the threshold is Integer.MIN_VALUE, so any non-negative
     * available size takes the not-full branch.
     */
    private long alarmSize = Integer.MIN_VALUE;

    private long totalSize;

    private long availableSize;

    private long usedSize;

    private boolean isStart;
    /**
     * 检测磁盘的时间间隔
     */
    private Integer intervalMillisCheckDisk = 10000;
    /**
     * 判断外部存储大小是否达到报警值
     */
    private boolean sdcardIsFull = false;

    /**
     * The timer is built from the interval's starting value; changing the interval goes through
     * setIntervalMillisCheckDisk, which rebuilds it.
     */
    private TimerHandler mTimerHandler = new TimerHandler(Integer.MAX_VALUE,intervalMillisCheckDisk);

    List<ICheckSDCardListener> checkSDCardListeners = new ArrayList<>();

    public SDCardSpaceCheck() {
        // The constructor only attaches the tick handler; ticks begin once check() starts the
        // timer.
        runCheck();
    }

    public void check(){
        // isStart keeps a second check() call from starting the timer again.
        if(isStart){
            return;
        }
        isStart = true;
        mTimerHandler.startTime();
    }

    public void uncheck(){
        isStart = false;
        mTimerHandler.cancelTime();
    }

    private void runCheck(){
        mTimerHandler.setExecTimerListener(new TimerHandler.ExecTimerListener() {
            @Override
            public void execInterval(int number) {
                long curAvailableSize = getAvailableSize();
                //判断是否小于alarmSize,小于则表示内存不够了
                if(curAvailableSize<= alarmSize){
                    // Listeners are notified before the flag is set and before active tasks are
                    // paused.
                    for (ICheckSDCardListener listener : checkSDCardListeners) {
                        listener.sdcardIsFull();
                    }
                    sdcardIsFull = true;

                    cancelAllProcessDloadTask();
                }else{
                    //更新ui大小变化
                    String curAvailableSizeStr = Formatter.formatFileSize(OkDownloadProvider.context, curAvailableSize);
                    String usedSizeStr = getUsedSizeStr();
                    String totalSizeStr = getTotalSizeStr();
                    for (ICheckSDCardListener listener : checkSDCardListeners) {
                        // availableSize was just refreshed by getAvailableSize, so it matches
                        // curAvailableSize.
                        listener.checkSize(availableSize,curAvailableSizeStr);
                        listener.checkUsedSize(usedSizeStr,totalSizeStr);
                    }
                    sdcardIsFull = false;
                }
            }
        });

    }

    public void cancelAllProcessDloadTask(){
        final List<M3U8DloaderTask> m3U8DloaderTasks = M3U8ParallelDloader.with().parallelQueueHelper().queryAllSortTask();
        if(m3U8DloaderTasks == null || m3U8DloaderTasks.size()==0){
            return;
        }
        for (M3U8DloaderTask m3U8DloaderTask : m3U8DloaderTasks) {
            int downState = m3U8DloaderTask.getmDloadTaskInfo().getDownState();
            // 3:正在下载 2:等待 -> 11:空间不足
            if((downState == 3 || downState==2)){
                m3U8DloaderTask.pause();
                m3U8DloaderTask.getmDloadTaskInfo().setDownState(11);
            }

        }
    }

    public long getTotalSize() {
        // The total is cached after the first nonzero read; a zero result is read again on the
        // next call.
        if(totalSize == 0){
            totalSize = SDCardUtils.getSDTotalSize();
        }
        return totalSize;
    }

    public String getTotalSizeStr() {
        long totalSize = getTotalSize();
        return Formatter.formatShortFileSize(OkDownloadProvider.context, totalSize);
    }

    public long getAvailableSize() {
        availableSize = SDCardUtils.getSDAvailableSize();
        return availableSize;
    }

    public String getAvailableSizeStr() {
        long totalSize = getAvailableSize();
        return Formatter.formatShortFileSize(OkDownloadProvider.context, totalSize);
    }

    public long getUsedSize() {
        // Used size is the cached total minus a fresh reading; a total of 64 GB with 10 GB
        // available gives 54 GB.
        usedSize = getTotalSize()-SDCardUtils.getSDAvailableSize();
        return usedSize;
    }

    public String getUsedSizeStr() {
        long totalSize = getUsedSize();
        return Formatter.formatShortFileSize(OkDownloadProvider.context, totalSize);
    }

    public long getAlarmSize() {
        return alarmSize;
    }

    public void setAlarmSize(long alarmSize) {
        this.alarmSize = alarmSize;
    }

    /**
     * 当前sdcard容量是否到达报警值
     *
     */
    public boolean curSDCardFullAlarm(){
        // Unlike isSdcardIsFull, this reads the available size again and updates the stored flag
        // as well.
        if(getAvailableSize()<= alarmSize)
            return sdcardIsFull=true;
        else
            return sdcardIsFull=false;
    }

    public boolean isSdcardIsFull(){
        return sdcardIsFull;
    }

    ////////////////////////////////外部sd卡变化IM///////////////////////////////////

    public void setIntervalMillisCheckDisk(Integer intervalMillisCheckDisk) {
        this.intervalMillisCheckDisk = intervalMillisCheckDisk;
        // The old timer is cancelled, the new one gets the tick handler through runCheck, and it
        // is started only if checking was on, so the running state carries over.
        if (isStart) {
            mTimerHandler.cancelTime();
        }
        mTimerHandler = new TimerHandler(Integer.MAX_VALUE, intervalMillisCheckDisk);
        runCheck();
        if (isStart) {
            mTimerHandler.startTime();
        }
    }

    public void addCheckSDCardListener(ICheckSDCardListener checkSDCardListener) {
        if (checkSDCardListener == null) {
            return ;
        }
        checkSDCardListeners.add(checkSDCardListener);
    }

    public void removieCheckSDCardListener(ICheckSDCardListener checkSDCardListener) {
        if (checkSDCardListener == null) {
            return ;
        }

        checkSDCardListeners.remove(checkSDCardListener);
    }

    public interface ICheckSDCardListener {

        void sdcardIsFull();

        /**
         * @param count 可用外部存储
         * @param countStr 转换格式化后的容量
         */
        void checkSize(long count, String countStr);

        default void checkUsedSize(String countStr,String totalSize){};
    }
}
