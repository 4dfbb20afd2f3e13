/*
 * Callbacks for changes to a download task. Only taskState must be implemented; progress and speed
 * do nothing by default.
 */
package com.sytatro.movie.download.api;

import com.sytatro.movie.download.data.DloadTaskInfo;

public interface M3U8DloadListener {

    default void progress(DloadTaskInfo taskInfo, int progress){};

    default void speed(DloadTaskInfo taskInfo,String speedStr,long speed){};

    void taskState(DloadTaskInfo taskInfo, int state);
}
