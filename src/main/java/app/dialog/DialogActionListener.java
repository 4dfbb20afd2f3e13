/*
 * Single-method callback that receives a dialog, an int id and an action string.
 */
package app.dialog;

import android.content.DialogInterface;

public interface DialogActionListener {

    void onDialogAction(DialogInterface dialog, int v_id, String action);
}
