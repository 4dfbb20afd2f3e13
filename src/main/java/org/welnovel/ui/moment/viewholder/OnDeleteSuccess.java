/*
 * Success callback built with a DeleteCommentClickListener: it logs a fixed debug line when
 * logging is enabled and returns null as its Unit result.
 */
package org.welnovel.ui.moment.viewholder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.BuildVars;

class OnDeleteSuccess implements Function0<Unit> {
    final DeleteCommentClickListener listener;

    OnDeleteSuccess(final DeleteCommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Unit invoke() {
        if (BuildVars.LOG_ENABLED)
            FileLog.d("deletecomment 1");
        return null;
    }
}
