package org.welnovel.ui.myviews.pwlib.abs;

import android.content.Context;

/**
 *密码过滤器
 */

public interface ICheckPasswordFilter {

    /**
     * 检查密码，使用自定义条件对密码进行检查
     *
     * @param context  context
     * @param password 密码
     * @return 是否通过检查
     */
    boolean onCheckPassword(Context context, CharSequence password);
}
