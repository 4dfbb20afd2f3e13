package org.welnovel.ui.banner.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 类描述：Banner添加生命周期，可自动开启或关闭轮播
 */
public interface BannerLifecycleObserver extends LifecycleObserver {
    /**
     * 生命周期开启时
     */
    void onStart(@NonNull LifecycleOwner owner);

    /**
     * 生命周期关闭时
     */
    void onStop(@NonNull LifecycleOwner owner);

    /**
     * 生命周期销毁时
     */
    void onDestroy(@NonNull LifecycleOwner owner);

}
