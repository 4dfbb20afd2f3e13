/*
 * Rejects a password that is null or has length zero; any other value, including one made only of
 * spaces, passes.
 */
package org.welnovel.ui.myviews.pwlib.check;

import android.content.Context;
import android.text.TextUtils;

import org.welnovel.ui.myviews.pwlib.abs.ICheckPasswordFilter;

/**
 * 空密码检查器
 */

public class EmptyCheckFilter implements ICheckPasswordFilter {
    @Override
    public boolean onCheckPassword(Context context, CharSequence password) {
        return !TextUtils.isEmpty(password);
    }
}
