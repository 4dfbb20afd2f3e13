/*
 * Keeps one shared controller, which either stops update work by stopping the version service or
 * hands out a new builder for each request.
 */
package org.welnovel.messenger.updatelibs

import android.content.Context
import android.content.Intent
import org.welnovel.messenger.updatelibs.builder.DownloadBuilder
import org.welnovel.messenger.updatelibs.builder.RequestVersionBuilder
import org.welnovel.messenger.updatelibs.builder.UIData
import org.welnovel.messenger.updatelibs.ui.VersionService

/**
 * 更新方法的管理器
 */
class AppVersionController private constructor() {

    /**
     * A Kotlin object is set up on its first access, so the controller is built only once, when
     * instance is first read.
     */
    private object AllenVersionCheckerHolder {
        val versionController = AppVersionController()
    }

    /**
     * 取消升级
     *
     * @param context Context
     */
    fun cancelAllMission(context: Context) {
        val intent = Intent(context, VersionService::class.java)
        // Stopping ends whatever work the service is running; if the service isn't running, the
        // call has no effect.
        context.stopService(intent)
    }


    /**
     * 仅下载
     *
     * @param versionBundle UIData
     */
    fun downloadOnly(versionBundle: UIData?): DownloadBuilder {
        return DownloadBuilder(null, versionBundle)
    }

    /**
     * 请求版本
     */
    fun requestVersion(): RequestVersionBuilder {
        return RequestVersionBuilder()
    }

    companion object {

        val instance: AppVersionController
            get() = AllenVersionCheckerHolder.versionController
    }
}
