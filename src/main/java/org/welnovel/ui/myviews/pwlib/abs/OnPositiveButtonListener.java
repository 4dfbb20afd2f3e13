package org.welnovel.ui.myviews.pwlib.abs;

import android.content.DialogInterface;

/**
 * 正按钮点击监听
 */

public interface OnPositiveButtonListener {

    /**
     * 正按钮点击事件
     * @param dialog DialogInterface
     * @param which int
     * @param password 密码
     */
    void onPositiveClick(DialogInterface dialog, int which, String password);
}
