/*
 * Checks the downloaded update package and reacts to a forced update, both using the
 * DownloadBuilder and Context it is given. checkAndDeleteAPK deletes a stored APK that fails
 * DownloadManager's check. checkForceUpdate notifies the builder's listener and then cancels all
 * update work.
 */
package org.welnovel.messenger.updatelibs.ui;

import android.content.Context;

import java.io.File;

import org.welnovel.messenger.R;
import org.welnovel.messenger.updatelibs.AppVersionController;
import org.welnovel.messenger.updatelibs.builder.DownloadBuilder;
import org.welnovel.messenger.updatelibs.core.DownloadManager;
import org.welnovel.messenger.updatelibs.utils.ALog;
import org.welnovel.ui.LaunchActivity;

/**
 * className: BuilderHelper
 * 1. 帮助builder执行一些操作
 */
public class BuilderHelper {

    private Context context;
    private DownloadBuilder builder;

    public BuilderHelper(Context context, DownloadBuilder builder) {
        this.context = context;
        this.builder = builder;
    }

    /**
     * 检查下载目录中的apk文件，校验不通过时将其删除
     */
    public void checkAndDeleteAPK(){

        try {
            // The path is the builder's download directory followed by a formatted string
            // resource, filled with the package name plus LaunchActivity.version. A different
            // version therefore points at a different file name.
            String targetAPKPath = builder.getDownloadAPKPath()
                    +context.getString(R.string.versionchecklib_download_apkname,(context.getPackageName()+ LaunchActivity.version));
            // When the check fails, the file is deleted so a later download starts fresh. Any
            // exception, including one from path building, is only printed.
            if (!DownloadManager.checkAPKIsExists(context, targetAPKPath)) {
                ALog.e("删除本地apk");
                new File(targetAPKPath).delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens without a listener. With one, the listener is notified before
     * AppVersionController cancels all missions.
     */
    public void checkForceUpdate(){
        if (builder.getForceUpdateListener()!=null){
            builder.getForceUpdateListener().onShouldForceUpdate();
            AppVersionController.Companion.getInstance().cancelAllMission(context);
        }
    }
}
