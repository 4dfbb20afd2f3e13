/*
 * Registers an app-wide Glide configuration module through the @GlideModule annotation, which
 * Glide's annotation processor picks up at build time.
 */
package org.welnovel.ui.moment.model

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * 自定义Glide配置项
 */
@GlideModule
class MyGlideModel : AppGlideModule() {
    /**
     * 配置Glide
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Only the base implementation runs, so the builder keeps Glide's default options.
        super.applyOptions(context, builder)
    }
}
