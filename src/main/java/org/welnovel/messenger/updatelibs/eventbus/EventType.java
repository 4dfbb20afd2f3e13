package org.welnovel.messenger.updatelibs.eventbus;

/**
 * className: EventType
 *          ： eventBus type
 */
public class EventType {

    //显示更新的dialog
    public static  final int SHOW_VERSION_DIALOG=97;

    //开始下载apk
    public static final int START_DOWNLOAD_APK=98;

    //申请fileprovider 权限入口
    public static final int REQUEST_PERMISSION=99;

    //更新下载进度
    public static final int UPDATE_DOWNLOADING_PROGRESS=100;

    //下载完成通知
    public static final int DOWNLOAD_COMPLETE=101;

    //去安装activity 后通知关闭 DownloadingActivity
    public static final int CLOSE_DOWNLOADING_ACTIVITY=102;

}
