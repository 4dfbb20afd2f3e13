/*
 * Sorts and filters the task list of the shared M3U8ParallelDloader and carries out per-task
 * actions on it. Each query takes a copy from with().queryAllTask() and sorts it with a comparator
 * that lifts one or more states to the front and orders the rest by creation time, newest first;
 * it then takes the head or filters by state. The start and pause helpers find tasks by id and ask
 * the coordinator about the parallel limit. scanLocalMovieTask rebuilds tasks from folders under
 * the root path and registers them through enqueueTask, which in turn relies on the permission,
 * space and duplicate checks here.
 */
package com.sytatro.movie.download;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.common.use.util.GsonUtils;
import com.common.use.util.StringUtils;
import com.sytatro.movie.download.api.SDCardSpaceCheck;
import com.sytatro.movie.download.data.DloadTaskInfo;
import com.sytatro.movie.download.data.EncryptMovieInfo;
import com.sytatro.movie.download.data.M3U8Parse;
import com.liulishuo.okdownload.OkDownloadProvider;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 并发工具
 */
public class ParallelQueueHelper {

    /**
     * group
     */
    private final String[] EXTERNAL_GROUP = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Full ordering: states 3, 1, 8 and 2, in that order, come ahead of every other state; within
     * the same state, and between two unlisted states, the newer creation time comes first. For
     * states 4 and 2 with times 5000 and 1000, the state-2 task comes first even though it is
     * older.
     */
    public List<M3U8DloaderTask> queryAllSortTask() {
        List<M3U8DloaderTask> list = M3U8ParallelDloader.with().queryAllTask();
        /** 排序：状态优先级 3 > 1 > 8 > 2，其余按创建时间倒序 */
        Collections.sort(list, new Comparator<M3U8DloaderTask>() {
            @Override
            public int compare(M3U8DloaderTask o1, M3U8DloaderTask o2) {
                if (o1.getmDloadTaskInfo().getDownState()!= o2.getmDloadTaskInfo().getDownState()) {
                    if (o1.getmDloadTaskInfo().getDownState()==3) {
                        return -1;
                    }

                    if (o2.getmDloadTaskInfo().getDownState()==3) {
                        return 1;
                    }

                    if (o1.getmDloadTaskInfo().getDownState()==1) {
                        return -1;
                    }

                    if (o2.getmDloadTaskInfo().getDownState()==1) {
                        return 1;
                    }

                    if (o1.getmDloadTaskInfo().getDownState()==8) {
                        return -1;
                    }

                    if (o2.getmDloadTaskInfo().getDownState()==8) {
                        return 1;
                    }

                    if (o1.getmDloadTaskInfo().getDownState()==2) {
                        return -1;
                    }

                    if (o2.getmDloadTaskInfo().getDownState()==2) {
                        return 1;
                    }
                }
                // The negation puts the later creation time first. For times 2000 and 1000 this
                // gives -1, so the 2000 task comes before the other.
                return -Long.compare(o1.getmDloadTaskInfo().getCreateTaskTime(), o2.getmDloadTaskInfo().getCreateTaskTime());
            }
        });

        return list;
    }

    /**
     * Sorts state 2 first, newest first, and returns the head only if isCurStateForState confirms
     * state 2; when no task waits, the head is in some other state and null is returned.
     */
    public M3U8DloaderTask querySortTopWaitTask() {
        List<M3U8DloaderTask> list = M3U8ParallelDloader.with().queryAllTask();
        Collections.sort(list, new Comparator<M3U8DloaderTask>() {
            @Override
            public int compare(M3U8DloaderTask o1, M3U8DloaderTask o2) {
                if (o1.getmDloadTaskInfo().getDownState()!= o2.getmDloadTaskInfo().getDownState()) {/** 等待状态排在最前 */
                    if (o1.getmDloadTaskInfo().getDownState()==2) {
                        return -1;
                    }

                    if (o2.getmDloadTaskInfo().getDownState()==2) {
                        return 1;
                    }
                }
                return -Long.compare(o1.getmDloadTaskInfo().getCreateTaskTime(), o2.getmDloadTaskInfo().getCreateTaskTime());
            }
        });

        // An empty registry gives null.
        if (list == null || list.size() == 0)
            return null;
        M3U8DloaderTask mM3U8DloaderTask = list.get(0);
        DloadTaskInfo dloadTaskInfo = mM3U8DloaderTask.getmDloadTaskInfo();
        if (!mM3U8DloaderTask.dloadTaskHelper().isCurStateForState(dloadTaskInfo, 2))
            return null;
        return mM3U8DloaderTask;
    }

    /**
     * State 2 comes first, then state 4, then the rest; the head is checked by reading
     * getDownState() directly. For [state 4 at time 9, state 2 at time 1] the state-2 task is
     * returned.
     */
    public M3U8DloaderTask querySortTopWaitAndPauseTask() {
        List<M3U8DloaderTask> list = M3U8ParallelDloader.with().queryAllTask();
        Collections.sort(list, new Comparator<M3U8DloaderTask>() {
            @Override
            public int compare(M3U8DloaderTask o1, M3U8DloaderTask o2) {
                if (o1.getmDloadTaskInfo().getDownState()!= o2.getmDloadTaskInfo().getDownState()) {/** 等待状态优先，其次暂停状态 */
                    if (o1.getmDloadTaskInfo().getDownState()==2) {
                        return -1;
                    }

                    if (o2.getmDloadTaskInfo().getDownState()==2) {
                        return 1;
                    }
                    if (o1.getmDloadTaskInfo().getDownState()==4) {
                        return -1;
                    }

                    if (o2.getmDloadTaskInfo().getDownState()==4) {
                        return 1;
                    }
                }
                return -Long.compare(o1.getmDloadTaskInfo().getCreateTaskTime(), o2.getmDloadTaskInfo().getCreateTaskTime());
            }
        });

        if (list == null || list.size() == 0)
            return null;
        M3U8DloaderTask mM3U8DloaderTask = list.get(0);
        DloadTaskInfo dloadTaskInfo = mM3U8DloaderTask.getmDloadTaskInfo();
        /** 获取状态 */
        int downState = dloadTaskInfo.getDownState();
        if (downState!=4 &&
                downState!=2)
            return null;
        return mM3U8DloaderTask;
    }

    /**
     * Lifts state 3 to the front, so the pause paths pick the newest running task, or null when
     * none is in state 3.
     */
    public M3U8DloaderTask querySortTopDownloadingTask() {
        List<M3U8DloaderTask> list = M3U8ParallelDloader.with().queryAllTask();
        Collections.sort(list, new Comparator<M3U8DloaderTask>() {
            @Override
            public int compare(M3U8DloaderTask o1, M3U8DloaderTask o2) {
                if (o1.getmDloadTaskInfo().getDownState()!= o2.getmDloadTaskInfo().getDownState()) {/** 下载中状态排在最前 */
                    if (o1.getmDloadTaskInfo().getDownState()==3) {
                        return -1;
                    }

                    if (o2.getmDloadTaskInfo().getDownState()==3) {
                        return 1;
                    }
                }
                return -Long.compare(o1.getmDloadTaskInfo().getCreateTaskTime(), o2.getmDloadTaskInfo().getCreateTaskTime());
            }
        });

        if (list == null || list.size() == 0)
            return null;
        M3U8DloaderTask mM3U8DloaderTask = list.get(0);
        DloadTaskInfo dloadTaskInfo = mM3U8DloaderTask.getmDloadTaskInfo();
        if (!mM3U8DloaderTask.dloadTaskHelper().isCurStateForState(dloadTaskInfo, 3))
            return null;
        return mM3U8DloaderTask;
    }

    /**
     * Same pattern for state 8: the newest state-8 task, or null.
     */
    public M3U8DloaderTask querySortTopPlaying() {
        List<M3U8DloaderTask> list = M3U8ParallelDloader.with().queryAllTask();
        Collections.sort(list, new Comparator<M3U8DloaderTask>() {
            @Override
            public int compare(M3U8DloaderTask o1, M3U8DloaderTask o2) {
                if (o1.getmDloadTaskInfo().getDownState()!= o2.getmDloadTaskInfo().getDownState()) {/** 播放中状态排在最前 */
                    if (o1.getmDloadTaskInfo().getDownState()==8) {
                        return -1;
                    }

                    if (o2.getmDloadTaskInfo().getDownState()==8) {
                        return 1;
                    }
                }
                return -Long.compare(o1.getmDloadTaskInfo().getCreateTaskTime(), o2.getmDloadTaskInfo().getCreateTaskTime());
            }
        });

        if (list == null || list.size() == 0)
            return null;
        M3U8DloaderTask mM3U8DloaderTask = list.get(0);
        DloadTaskInfo dloadTaskInfo = mM3U8DloaderTask.getmDloadTaskInfo();
        if (!mM3U8DloaderTask.dloadTaskHelper().isCurStateForState(dloadTaskInfo, 8))
            return null;
        return mM3U8DloaderTask;
    }

    /**
     * Filters the fully sorted list, so results keep the order of queryAllSortTask, which within
     * one state means newest first.
     */
    public List<M3U8DloaderTask> queryAllTaskByState(int state) {
        List<M3U8DloaderTask> list = new ArrayList<M3U8DloaderTask>();
        List<M3U8DloaderTask> m3U8DloaderTasks = queryAllSortTask();
        for (M3U8DloaderTask task : m3U8DloaderTasks) {
            DloadTaskInfo dloadTaskInfo = task.getmDloadTaskInfo();
            if (dloadTaskInfo.getDownState() == state) {
                list.add(task);
            }
        }
        return list;
    }

    /**
     * State 7 is selected here, and queryNotCompleteTask returns every task in any other state.
     */
    public List<M3U8DloaderTask> queryAllCompleteTask() {
        return queryAllTaskByState(7);
    }

    public List<M3U8DloaderTask> queryNotCompleteTask() {
        List<M3U8DloaderTask> list = new ArrayList<M3U8DloaderTask>();
        List<M3U8DloaderTask> tasks = queryAllSortTask();
        for (M3U8DloaderTask task : tasks) {
            DloadTaskInfo dloadTaskInfo = task.getmDloadTaskInfo();
            if (dloadTaskInfo.getDownState() != 7) {
                list.add(task);
            }
        }
        return list;
    }

    /**
     * The id is derived from the playlist path by M3U8Parse.generationId, so looking up by URL
     * means looking up that derived id.
     */
    public M3U8DloaderTask queryTaskByUrl(String m3u8Path) {
        if (StringUtils.isEmpty(m3u8Path))
            return null;
        String id = M3U8Parse.generationId(m3u8Path);
        return queryTaskById(id);
    }

    /**
     * Linear scan with case-sensitive equals; the first task with a matching id is returned.
     */
    public M3U8DloaderTask queryTaskById(String taskId) {
        if (StringUtils.isEmpty(taskId))
            return null;
        List<M3U8DloaderTask> list = M3U8ParallelDloader.with().queryAllTask();
        for (M3U8DloaderTask next : list) {
            if (next.getId().equals(taskId)) {
                return next;
            }
        }
        return null;
    }


    /**
     * After the pause, processCalls() may start the top waiting task in the slot that was just
     * freed.
     */
    public void pauseTaskById(String taskId) {
        M3U8DloaderTask task = queryTaskById(taskId);
        if (task == null) {
            return;
        }
        task.pause();
        M3U8ParallelDloader.with().processCalls();
    }

    /**
     * Pauses every task and starts no replacements.
     */
    public void pauseAllTask() {
        List<M3U8DloaderTask> list = M3U8ParallelDloader.with().queryAllTask();
        for (M3U8DloaderTask next : list) {
            next.pause();
        }
    }


    public void pauseTaskByIds(String[] taskIds) {
        if (taskIds == null || taskIds.length == 0)
            return;
        for (String taskId : taskIds) {
            pauseTaskById(taskId);
        }
    }

    public void startTaskById(String taskId) {
        M3U8DloaderTask task = queryTaskById(taskId);
        if (task == null) {
            return;
        }
        /**
         * 尽量少暂停，如果能并行运行
         */
        if (!M3U8ParallelDloader.with().hasRunProcess()) {
            return;
        }
        task.restart();
    }


    public void startTaskByIds(String[] taskIds) {
        if (taskIds == null || taskIds.length == 0)
            return;
        for (String taskId : taskIds) {
            startTaskById(taskId);
        }
    }

    /**
     * Restarts every task in display order without calling hasRunProcess(), so the parallel limit
     * is not applied here.
     */
    public void startAllTask() {
        List<M3U8DloaderTask> m3U8DloaderTasks = M3U8ParallelDloader.with().parallelQueueHelper().queryAllSortTask();
        for (M3U8DloaderTask task : m3U8DloaderTasks) {
            if (task == null)
                continue;
            task.restart();
        }
    }


    /** 检测是否有权限 */
    public boolean checkPermission() {
        // Uses the context held by OkDownloadProvider; read and write external storage must both
        // be granted.
        return hasStoragePermissions(OkDownloadProvider.context);
    }

    /** 检测是否空间充足 */
    public boolean checkSpace() {
        // False while the shared SDCardSpaceCheck reports its alarm, which makes enqueueTask
        // return 4.
        SDCardSpaceCheck sdcardSpaceCheck = M3U8ParallelDloader.with().sdcardSpaceCheck();
        return !sdcardSpaceCheck.curSDCardFullAlarm();
    }

    /** 更改wifi状态，可能有的任务开始暂停或者继续 */
    public void changeWifiRequiredState(boolean newState) {
        // Pushes the flag onto every registered task and skips null entries.
        List<M3U8DloaderTask> m3U8DloaderTasks = M3U8ParallelDloader.with().queryAllTask();
        for (M3U8DloaderTask task : m3U8DloaderTasks) {
            if (task == null)
                continue;
            task.setWifiRequired(newState);
        }
    }

    public boolean existsTask(M3U8DloaderTask task) {
        // A null task or an empty id counts as existing, so enqueueTask refuses a task whose id is
        // empty.
        if (task == null)
            return true;
        String taskId = task.getId();
        if (StringUtils.isEmpty(taskId))
            return true;
        M3U8DloaderTask task1 = queryTaskById(taskId);
        if (task1 != null) {
            return true;
        }
        return false;
    }

    /**
     * 根据磁盘上面的视频文件重新创建下载任务
     *
     * @param type 任务信息的反序列化类型
     * @return 扫描状态：1无权限，3扫描结束
     */
    public int scanLocalMovieTask(Type type) {
        // The coordinator's scan state is set before each return: 1 without permission, 3 when the
        // root path is empty or not a directory, 2 during the scan and 3 after it.
        if (!checkPermission()) {
            M3U8ParallelDloader.with().setScanLocalTaskState(1);
            return 1;
        }
        String rootPath = M3U8ParallelDloader.with().getRootPath();
        if (StringUtils.isEmpty(rootPath)) {
            M3U8ParallelDloader.with().setScanLocalTaskState(3);
            return 3;
        }
        File rootPathFile = new File(rootPath);
        if (!rootPathFile.isDirectory()) {
            M3U8ParallelDloader.with().setScanLocalTaskState(3);
            return 3;
        }
        M3U8ParallelDloader.with().setScanLocalTaskState(2);
        File[] files = rootPathFile.listFiles();
        // Each entry under the root is a candidate task; entries that yield null are skipped, and
        // the enqueueTask result is not checked, so a duplicate or a full disk drops that folder
        // without a report.
        for (File taskDir : files) {
            M3U8DloaderTask m3U8DloaderTask = createLocalMovieTask(taskDir, type);
            if (m3U8DloaderTask!=null) {
                M3U8ParallelDloader.with().enqueueTask(m3U8DloaderTask);
            }
        }
        M3U8ParallelDloader.with().setScanLocalTaskState(3);
        return 3;
    }

    /**
     * Rebuilds one task from a folder: it counts .ts files and adds up their bytes, reads the
     * saved info JSON, and returns null for non-folders or info that cannot be parsed.
     */
    private M3U8DloaderTask createLocalMovieTask(File taskDir, Type type) {
        if (taskDir==null) {
            return null;
        }
        if (!taskDir.isDirectory()) {
            return null;
        }
        String taskName = taskDir.getName();
        File[] files = taskDir.listFiles();
        String m3u8FilePathName = "";
        long dloadSize = 0;
        int tsCount = 0;
        for (File file : files) {
            String name = file.getName();
            name = name.toLowerCase();
            // Extensions are matched ignoring case, but the name is kept in its original case; if
            // several .m3u8 files are present, the last one listed wins.
            if (name.endsWith(".m3u8")) {
                m3u8FilePathName = file.getName();
            }else if (name.endsWith(".ts")) {
                tsCount++;
                dloadSize +=file.length();
            }
        }
        // Relies on the root path ending with a separator, as the Builder default does, so the
        // folder name is appended directly.
        String saveDir = M3U8ParallelDloader.with().getRootPath()+taskName;
        EncryptMovieInfo encryptMovieInfo = new EncryptMovieInfo();
        String json = encryptMovieInfo.readMovieInfoSDCard(saveDir);
        DloadTaskInfo dloadTaskInfo = null;
        try {
            // A parse failure is printed and treated like missing info, so the folder yields no
            // task.
            dloadTaskInfo = (DloadTaskInfo) GsonUtils.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dloadTaskInfo == null) {
            return null;
        }
        // Values from disk replace the stored ones; three .ts files of 100 bytes each give size
        // 300 and count 3.
        dloadTaskInfo.setDloadSize(dloadSize);
        dloadTaskInfo.setDloadTsCount(tsCount);
        /**
         * 根据本地读取的任务信息构造新的task
         */
        M3U8DloaderTask m3U8Task = M3U8DloaderTask.toBuilder(dloadTaskInfo).builder();
        String m3u8DoamPath = saveDir+File.separator+m3u8FilePathName;
        File m3u8file = new File(m3u8DoamPath);
        // With no .m3u8 found the name stays empty, the path points at the folder itself, isFile()
        // rejects it, and the task comes back in state 9.
        if (!m3u8file.exists() || !m3u8file.isFile()) {
            dloadTaskInfo.setDownState(9);//未找到m3u8文件
            return m3U8Task;
        }
        // A task with a playlist is restored in state 4; segment info is attached before the
        // percentage is computed, and the ts tasks are added last.
        dloadTaskInfo.setDownState(4);//暂停
        m3U8Task.dloadTaskHelper().attachTsInfos(dloadTaskInfo, m3u8DoamPath);
        m3U8Task.getmDloadTaskInfo().calDloadPercent();
        m3U8Task.addTsTask();
        return m3U8Task;
    }


    /*
    ========================================权限检测===========================================
     */

    public boolean hasStoragePermissions(Context context) {
        // Every permission in EXTERNAL_GROUP must pass; the first denied one ends the loop with
        // false.
        boolean has = false;
        for (String per : EXTERNAL_GROUP) {
            if (hasPermission(context, per)) {
                has = true;
            }
            else
            {
                has = false;
                break;
            }
        }
        return has;
    }

    /**
     * 判断权限
     *
     * @param context
     * @param per
     * @return
     */
    private boolean hasPermission(Context context, String per) {
        return ContextCompat.checkSelfPermission(context, per) == PackageManager.PERMISSION_GRANTED;
    }
}
