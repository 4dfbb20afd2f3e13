/*
 * Dialog click listener that calls FileLog.cleanupLogs on every click, whichever button or item
 * index is passed.
 */
package org.welnovel.ui.ptactivities;

import android.content.DialogInterface;

import org.welnovel.messenger.FileLog;

public final class LogDialogClickListener
        implements DialogInterface.OnClickListener
{

    @Override
    public  void onClick(DialogInterface dialogInterface, int paramInt)
    {
        FileLog.cleanupLogs();
    }
}
