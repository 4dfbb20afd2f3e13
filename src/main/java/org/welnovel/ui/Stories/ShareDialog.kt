/*
 * Builds a bottom sheet that lists the selected account's dialogs by name for multiple choice.
 * Send gathers the ticked dialogs, keyed by id, and hands them to the subclass's onSend. An
 * optional copy-link button calls onShareLink instead. Both buttons close the sheet through
 * dismiss, which passes through dismissInternal.
 */
package org.welnovel.ui.Stories

import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import androidx.collection.LongSparseArray
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessageObject
import org.welnovel.messenger.MessagesController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.UserObject
import org.welnovel.tgnet.TLRPC

/**
 * Shares to chats: the account's dialogs are listed to be ticked, Send hands the ticked ones to
 * onSend; with showLink a second button hands the sharing on to onShareLink.
 */
abstract class ShareDialog(
    activity: FragmentActivity,
    messages: ArrayList<MessageObject>?,
    text: String?,
    channel: Boolean,
    link: String?,
    fullScreen: Boolean,
    showLink: Boolean
) : BottomSheetDialog(activity) {

    init {
        val controller = MessagesController.getInstance(UserConfig.selectedAccount)
        // The copy fixes the order, so list position i always names dialogs[i] even if the
        // controller's list changes while the sheet is open.
        val dialogs = ArrayList(controller.allDialogs)
        val names = dialogs.map {
            // A positive id is read as a user. Any other id is looked up as a chat by its
            // negation. A missing chat gives an empty row name.
            if (it.id > 0) UserObject.getUserName(controller.getUser(it.id)) else controller.getChat(-it.id)?.title ?: ""
        }
        val list = ListView(activity)
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        list.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_multiple_choice, names)
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        if (showLink) {
            layout.addView(Button(activity).apply {
                setText(LocaleController.getString("CopyLink", R.string.CopyLink))
                setOnClickListener { onShareLink(); dismiss() }
            })
        }
        layout.addView(Button(activity).apply {
            setText(LocaleController.getString("Send", R.string.Send))
            setOnClickListener {
                val dids = LongSparseArray<TLRPC.Dialog>()
                val checked = list.checkedItemPositions
                // checkedItemPositions returns false for rows never ticked. Only ticked rows are
                // put into the map, keyed by dialog id.
                for (i in dialogs.indices) {
                    if (checked.get(i)) dids.put(dialogs[i].id, dialogs[i])
                }
                // With nothing ticked, onSend is skipped, but the sheet still closes.
                if (dids.size() > 0) onSend(dids, 0, null)
                dismiss()
            }
        })
        setContentView(layout)
    }

    abstract fun onShareLink()

    abstract fun onSend(dids: LongSparseArray<TLRPC.Dialog>, flags: Int, error: TLRPC.ErrorInfo?)

    /**
     * Every close goes through the open dismissInternal. A subclass can override it, and its
     * default calls the base dismiss.
     */
    override fun dismiss() {
        dismissInternal()
    }

    open fun dismissInternal() {
        super.dismiss()
    }
}
