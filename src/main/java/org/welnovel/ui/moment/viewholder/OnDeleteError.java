/*
 * Exception callback built with a DeleteCommentClickListener: it logs the exception's message only
 * when logging is enabled and returns null as its Unit result.
 */
package org.welnovel.ui.moment.viewholder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.BuildVars;

class OnDeleteError implements Function1<Exception, Unit> {
    final DeleteCommentClickListener listener;

    OnDeleteError(final DeleteCommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Unit invoke(Exception it) {
        if (BuildVars.LOG_ENABLED)
            FileLog.d("deletecomment 2 "+it.getMessage());
        return null;
    }
}
