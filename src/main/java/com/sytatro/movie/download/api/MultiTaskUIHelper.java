/*
 * Binds reusable UI holders to download tasks so one screen can show several tasks. initHolder
 * registers this helper as the task's listener, records the holder under the task id, and then
 * lets the subclass fill in the first values. Later callbacks find the holder by task id and pass
 * it to the abstract curTaskChange methods. When isOriginalListener is true, binding replaces the
 * task's listener. When it is false, binding adds to the task's listeners, and only this mode is
 * undone by unbind.
 */
package com.sytatro.movie.download.api;

import android.util.ArrayMap;

import com.common.use.util.StringUtils;
import com.sytatro.movie.download.M3U8DloaderTask;
import com.sytatro.movie.download.M3U8ParallelDloader;
import com.sytatro.movie.download.data.DloadTaskInfo;

/**
 * 同一UI多个任务进行状态改变
 * 先调用initHolder
 *
 * {@link #initHolder(T, M3U8DloaderTask)}
 *
 *
 * @param <T>
 */
public abstract class MultiTaskUIHelper<T> implements M3U8DloadListener {

    /**
     * bind removes a holder's old entry before adding it again, so each holder sits under one id.
     * Binding a second holder to the same id replaces the first.
     */
    protected ArrayMap<String,T> holderMap = new ArrayMap<>();

    /**
     * 当前是否为原生的回调，
     *
     * true为m3U8Task的unique回调
     *
     */
    private boolean isOriginalListener = true;

    /**
     * 初始化view 任务
     *
     * 模拟onBindViewHolder
     */
    public void initHolder(T holder ,M3U8DloaderTask m3U8Task){
        bind(holder, m3U8Task);
        resetData(holder,m3U8Task);
    }

    protected void bind(T holder ,M3U8DloaderTask m3U8Task){
        int size = holderMap.size();
        for (int i = 0; i < size; i++) {
            // The identity check finds the old entry when a recycled holder is rebound to another
            // task.
            if(holderMap.valueAt(i) == holder){
                // When listeners are added rather than replaced, the old task would keep calling
                // back, so it is detached here.
                if(!isOriginalListener){
                    removeListener(holderMap.keyAt(i));
                }
                //调用remove会导致map的数据顺位改变，所以break
                holderMap.removeAt(i);
                break;
            }
        }

        // In the original mode, setting the listener overwrites the task's previous one, so
        // nothing needs to be detached.
        if(isOriginalListener){
            m3U8Task.setM3U8DloadListener(this);
        }else{
            m3U8Task.addM3U8DloadListener(this);
        }
        //用于取消回调
        String id = m3U8Task.getId();
        holderMap.put(id, holder);
    }

    /**
     * 释放任务
     *
     * 模拟onUnbindViewHolder
     */
    public void unbind(){
        if(holderMap == null || holderMap.size()==0){
            return;
        }
        // Only listeners are removed; holderMap keeps its entries.
        for (String taskId : holderMap.keySet()) {
            removeListener(taskId);
        }
    }

    private void removeListener(String taskId){
        if(StringUtils.isEmpty(taskId)){
            return;
        }
        M3U8DloaderTask task = M3U8ParallelDloader.with().parallelQueueHelper().queryTaskById(taskId);
        if(task == null){
            return;
        }

        if(!isOriginalListener){
            task.removeM3U8DloadListener(this);
        }

    }

    /**
     * 初始化数据
     */
    protected abstract void resetData(T holder, M3U8DloaderTask m3U8Task);

    /**
     * 当前下载的状态改变
     * @param state 任务状态
     */
    protected abstract void curTaskChangeState(T holder, DloadTaskInfo currentTask, int state);

    /**
     * 当前下载的速度改变
     */
    protected abstract void curTaskChangeSpeed(T holder, DloadTaskInfo currentTask, String speedStr, long speed);

    /**
     * 当前下载任务进度改变
     *
     * @param progress 进度
     */
    protected abstract void curTaskChangeProgress(T holder, DloadTaskInfo currentTask, int progress);

    @Override
    public void taskState(DloadTaskInfo taskInfo, int state) {
        T t = getViewHolder(taskInfo);
        if(t == null) {
            return;
        }
        curTaskChangeState(t, taskInfo, state);
    }

    @Override
    public void speed(DloadTaskInfo taskInfo, String speedStr, long speed) {
        T t = getViewHolder(taskInfo);
        if(t == null) {
            return;
        }
        curTaskChangeSpeed(t, taskInfo, speedStr, speed);
    }

    @Override
    public void progress(DloadTaskInfo taskInfo, int progress) {
        T t = getViewHolder(taskInfo);
        if(t == null) {
            return;
        }
        curTaskChangeProgress(t, taskInfo, progress);
    }

    private T getViewHolder(DloadTaskInfo taskInfo){
        String extra = taskInfo.getId();
        // A task id with no bound holder gives null, and the three callbacks then ignore the
        // update.
        T t = holderMap.get(extra);
        return t==null?null:t;
    }

    /**
     * 当前是否为原生的回调，
     *
     * true为m3U8Task的unique回调
     *
     */
    public boolean isOriginalListener() {
        return isOriginalListener;
    }

    public void setOriginalListener(boolean originalListener) {
        this.isOriginalListener = originalListener;
    }
}
