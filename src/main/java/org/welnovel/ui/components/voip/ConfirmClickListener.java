/*
 * Hands the values captured when a dialog was built to MenuTextHelper.handleConfirmClick once one
 * of the dialog's buttons is pressed. The constructor stores the eight values in final fields, and
 * onClick passes them on in the same order, followed by the dialog and the pressed button index.
 */
package org.welnovel.ui.components.voip;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;

import org.welnovel.ui.components.ActivityHost;

public final class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {

    public final ActivityHost owner;
    public final EditText nameInput;
    public final long lowerBound;
    public final long upperBound;

    public final int count;
    public final boolean[] selected;
    public final File file;
    public final Context context;

    public ConfirmClickListener(ActivityHost owner, EditText nameInput, long lowerBound, long upperBound,
                                int count, boolean[] selected, File file, Context context) {
        this.owner = owner;
        this.nameInput = nameInput;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.count = count;
        this.selected = selected;
        this.file = file;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No work happens here; the dialog and button index come last in the argument list, after
        // the eight captured values.
        MenuTextHelper.handleConfirmClick(this.owner, this.nameInput, this.lowerBound, this.upperBound, this.count, this.selected, this.file, this.context, dialog, which);
    }
}
