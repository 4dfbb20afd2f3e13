package org.welnovel.ui.ActionBar

import android.content.Context

import androidx.appcompat.app.AlertDialog

/**
 * Passes themeResId unchanged to AppCompat's AlertDialog and adds nothing else.
 */
class AlertDialog2(context: Context, themeResId: Int) :
    AlertDialog(context, themeResId)
