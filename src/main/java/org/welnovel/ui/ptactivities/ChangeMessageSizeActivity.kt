/*
 * Builds a preview screen in which a fixed, invented conversation is drawn with ChatMessageCell
 * and ChatActionCell inside a ChangeMessageSizeLayout, which receives this fragment. The fragment
 * itself writes MessagesController2.fontSize only to restore it; it saves originalMessageSize as
 * the last step of createFragmentView. A RecyclerListView with a reversed LinearLayoutManager
 * shows MessageAdapter's four rows, and resumeFragment rebinds them all. Leaving goes three ways:
 * the back press and the -1 menu item put originalMessageSize back, while the done item copies the
 * current fontSize into GlobalConfig.
 */
package org.welnovel.ui.ptactivities

import android.content.Context
import android.text.style.CharacterStyle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import kotlin.math.abs

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessageObject
import org.welnovel.messenger.MessagesController2
import org.welnovel.messenger.R
import org.welnovel.messenger.config.GlobalConfig
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.ChatActionCell
import org.welnovel.ui.Cells.ChatMessageCell
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.SizeNotifierFrameLayout
import org.welnovel.ui.components.RecyclerListView

/**
 * Live preview for the message font size. Changes are applied to
 * MessagesController2.fontSize as they happen. Done writes that value to GlobalConfig,
 * while the back button and the back press put originalMessageSize back.
 */
class ChangeMessageSizeActivity : ActionBarFragment() {
    companion object {
        /**
         * Menu id for the done item; it must differ from -1, which onItemClick treats as the back
         * button.
         */
        private const val doneMenuId = 1
    }

    private var doneItem: View? = null
    private var messageList: RecyclerListView? = null
    private var adapter: MessageAdapter? = null
    private var container: SizeNotifierFrameLayout? = null
    /**
     * Stays 0 until createFragmentView ends, so a restore that runs before then would set fontSize
     * to 0.
     */
    private var originalMessageSize = 0

    override fun canKeepAlive(): Boolean = true

    init {
        // With swipe-back off, the exits handled here are the back press and the two menu branches
        // below.
        swipeBackEnabled = false
    }

    override fun markFinishing() {
        super.markFinishing()
    }

    /**
     * The order matters: fontSize is restored before parentLayout is asked to refresh its
     * fragments, so the refresh sees the original value.
     */
    override fun handleBackPress(): Boolean {
        Theme.reloadTheme()
        MessagesController2.fontSize = originalMessageSize
        parentLayout.refreshFragments(false, false)
        return super.handleBackPress()
    }

    override fun createFragmentView(context: Context): View? {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(false)
        actionBar.setTitle("Change Message Size")

        doneItem = actionBar.createMenu().addItemWithWidth(
            doneMenuId,
            R.drawable.ic_done,
            AndroidUtilities.dp(56f)
        )

        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                // -1 is the id the action bar uses for the back button set above; unlike
                // handleBackPress, this branch neither reloads the theme nor refreshes fragments.
                when (id) {
                    -1 -> {
                        MessagesController2.fontSize = originalMessageSize
                        finishFragment()
                    }
                    doneMenuId -> {
                        // Only this branch saves the size; originalMessageSize is left unchanged.
                        GlobalConfig.fonsSize = MessagesController2.fontSize
                        finishFragment()
                    }
                }
            }
        })

        // The action bar is added inside this container, so it is laid out over the same
        // background as the message list.
        container = ChangeMessageSizeLayout(context, this)
        container?.setBackgroundImage(Theme.getDefaultBackground())

        container?.addView(actionBar, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, -2f))
        messageList = RecyclerListView(context, null, null)
        messageList?.let {
            it.setVerticalScrollBarEnabled(true)
            it.setItemAnimator(null)
            it.setLayoutAnimation(null)
            it.setPadding(0, AndroidUtilities.dp(4f), 0, AndroidUtilities.dp(4f))
            it.setClipToPadding(false)
            // reverseLayout true puts adapter position 0 at the bottom, so the outgoing message is
            // lowest on screen and the date row is at the top.
            it.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, true))
            it.setVerticalScrollbarPosition(if (!LocaleController.isRTL) View.SCROLLBAR_POSITION_RIGHT else View.SCROLLBAR_POSITION_LEFT)
            container?.addView(it, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT or Gravity.TOP))
            adapter = MessageAdapter(context)
            adapter?.let { adapter ->
                it.setAdapter(adapter)
            }
        }

        fragmentView = FrameLayout(context)
        (fragmentView as FrameLayout).apply {
            // The 60 bottom margin keeps the container clear of the 60-high white frame added
            // last; the 3-high shadow sits at the same 60 offset, on the frame's top edge.
            addView(container, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT.toFloat(), Gravity.LEFT or Gravity.TOP, 0f, 0f, 0f, 60f))
            var headerShadow = View(context)
            headerShadow.setBackgroundResource(R.drawable.header_shadow_reverse)
            addView(headerShadow, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 3f, Gravity.LEFT or Gravity.BOTTOM, 0f, 0f, 0f, 60f))
            val frameLayout = FrameLayout(context)
            // As an ARGB int, -0x1 is 0xFFFFFFFF, opaque white.
            frameLayout.setBackgroundColor(-0x1)
            addView(frameLayout, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 60, Gravity.LEFT or Gravity.BOTTOM))
        }
        // Taken after the views are built and before any change on this screen, so each call of
        // createFragmentView saves the size in force when it starts.
        originalMessageSize = MessagesController2.fontSize
        return fragmentView
    }

    override fun resumeFragment() {
        super.resumeFragment()
        // Rebinds every row through setMessageObject so the cells are set up again when the
        // fragment comes back.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Holds a fixed list built once in init; each row's view type is its MessageObject's
     * contentType, and only types 0 and 1 have views.
     */
    inner class MessageAdapter(mContext: Context) : RecyclerListView.SelectionAdapter() {
        private val context: Context
        private val messages: ArrayList<MessageObject>

        init {
            context = mContext
            messages = ArrayList()
            // Base time in seconds, one hour ago; for example with now at 10000 s, date is 6400,
            // the outgoing message gets 7360, the reply and quoted messages 6460, and the date row
            // 6400.
            val date = (System.currentTimeMillis() / 1000).toInt() - 60 * 60

            var message = TLRPC.Message()
            message.message = "Deliver messages with illustration always challenging \uD83C\uDFB6."
            message.date = date + 60
            message.dialog_id = 1L
            message.flags = 259
            // from_id set to the client user together with out = true marks this as the user's own
            // message.
            message.from_id = getUserConfig().getClientUserId()
            message.id = 1
            message.media = TLRPC.TLMessageMediaEmpty()
            message.out = true
            message.to_id = TLRPC.TLPeerUser()
            message.to_id.user_id = 0
            // quotedMessage is added later, after replyMessage. It is also attached to replyMessage as
            // replyMessageObject, so replyMessage renders with quotedMessage quoted.
            var quotedMessage = MessageObject(currentAccount, message, null,true)


            message = TLRPC.Message()
            message.message = "This is my current project."
            message.date = date + 960
            message.dialog_id = 1L
            message.flags = 259
            message.from_id = getUserConfig().getClientUserId()
            message.id = 1
            message.media = TLRPC.TLMessageMediaEmpty()
            message.out = true
            message.to_id = TLRPC.TLPeerUser()
            message.to_id.user_id = 0
            messages.add(MessageObject(currentAccount, message, null,true))


            message = TLRPC.Message()
            message.message = "We excuse our sloth under the pretext of difficulty"
            message.date = date + 60
            message.dialog_id = 1L
            message.flags = 265
            // from_id 0, out = false and to_id pointing at the client user make this the incoming
            // side.
            message.from_id = 0
            message.id = 1
            message.reply_to_msg_id = 5
            message.media = TLRPC.TLMessageMediaEmpty()
            message.out = false
            message.to_id = TLRPC.TLPeerUser()
            message.to_id.user_id = getUserConfig().getClientUserId()

            var replyMessage = MessageObject(currentAccount, message, null,true).apply {
                customReplyName = "Michelle"
                replyMessageObject = quotedMessage
            }




            // List order is outgoing, replyMessage, quotedMessage, date. Reversed on screen,
            // quotedMessage appears above the reply that quotes it.
            messages.add(replyMessage)
            messages.add(quotedMessage)


            message = TLRPC.Message()
            message.message = LocaleController.formatDate(date)
            message.id = 0
            message.date = date
            val dateMsg = MessageObject(currentAccount, message, null, false)
            dateMsg.type = 10
            // Content type 1 makes this row a ChatActionCell in onCreateViewHolder.
            dateMsg.contentType = 1
            dateMsg.isDateObject = true

            messages.add(dateMsg)

        }

        /**
         * No row can be selected; the preview is display only.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean = false


        override fun getItemCount(): Int {
            return messages.size
        }

        /**
         * Out-of-range positions return 4, which matches neither 0 nor 1; onBindViewHolder relies
         * on this when it asks for position - 1 and position + 1 at the ends of the list.
         */
        override fun getItemViewType(i: Int): Int {
            if (i >= 0 && i < messages.size) {
                return messages[i].contentType
            }
            return 4
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = messages[position]
            val view = holder.itemView
            if (view is ChatMessageCell) {
                view.isChat = false
                var pinnedBotton: Boolean
                var pinnedTop: Boolean
                var nextNextMessage: MessageObject?
                val maxWidth: Boolean
                // In the reversed layout, position - 1 is the row drawn just below this one.
                val next_type: Int = getItemViewType(position - 1)

                // At the last index, 3, position + 1 gives type 4, so this starts false for the
                // date side of the list.
                pinnedBotton = holder.getItemViewType() == getItemViewType(position + 1)
                // True both when reply_markup is null and when it is some other type than
                // TLReplyMarkup.
                val hasPhoto = (message.messageOwner.reply_markup as? TLRPC.TLReplyMarkup) == null

                if (holder.itemViewType == next_type && hasPhoto) {
                    // Safe to index here: for position 0 the type of -1 is 4 and cannot equal the
                    // holder's type, so this line is never reached with -1.
                    val prevMessage = messages[position - 1]
                    pinnedTop = prevMessage.isOutOwner() == message.isOutOwner()
                    if (pinnedTop) {
                        // Same-sender rows pin together only within 5 * 60 = 300 seconds.
                        // replyMessage and quotedMessage share date + 60, so their difference is 0.
                        pinnedTop = abs(prevMessage.messageOwner.date - message.messageOwner.date) <= 5 * 60
                    }
                } else {
                    pinnedTop = false
                }

                // For position 2, position 3 is the date row of type 1 against this row's 0, so it
                // stays false and no date check is made.
                if (pinnedBotton) {
                    nextNextMessage = messages[position + 1]
                    // Both conditions must hold for the time window to be checked; otherwise
                    // pinnedBotton keeps its type-based true.
                    maxWidth = ((nextNextMessage.messageOwner.reply_markup as? TLRPC.TLReplyMarkup) == null && nextNextMessage.isOutOwner() == message.isOutOwner())
                    if (maxWidth) {
                        pinnedBotton = abs(nextNextMessage.messageOwner.date - message.messageOwner.date) <= 5 * 60
                    }
                } else {
                    pinnedBotton = false
                }


                // The cell has no grouped form, so it takes the message alone, as the chat's cells do.
                view.setMessageObject(message)
                view.setFullyDraw(true)
            } else if (view is ChatActionCell) {
                val cell = view
                cell.setMessageObject(message)
                // Sets full opacity every time, so a recycled cell does not keep an earlier alpha.
                cell.setAlpha(1.0f)
            }
        }

        /**
         * Type 0 gives a ChatMessageCell and type 1 a ChatActionCell; any other type leaves view
         * null, and view!! below needs one of them.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view: View? = null
            when (viewType) {
                0 -> {
                    val messageCell = ChatMessageCell(context)
                    view = messageCell
                    // Every callback is empty or returns false, so taps, long presses, drags and
                    // links on the preview cells start no action.
                    messageCell.setDelegate(object : ChatMessageCell.Listener {
                        override fun onUserClicked(cell: ChatMessageCell, user: TLRPC.User) {

                        }

                        override fun onGameShareClicked(cell: ChatMessageCell?, message: TlObjects.GameShareMessage?) {

                        }

                        override fun onButtonClicked(cell: ChatMessageCell, button: TLRPC.KeyboardButton) {

                        }

                        override fun onWebPageClicked(url: String, title: String, description: String, originalUrl: String, whitch: Int, int: Int) {

                        }

                        override fun onCellLongPressed(cell: ChatMessageCell) {


                        }

                        override fun onUsernameClicked(cell: ChatMessageCell, username: String) {

                        }

                        override fun onChatClicked(cell: ChatMessageCell, chat: TLRPC.Chat, index: Int) {

                        }

                        override fun onUserSelected(selected: Boolean, user: TLRPC.User?) {

                        }

                        override fun onCellPressed(cell: ChatMessageCell) {

                        }

                        override fun onAnimationEnd() {}

                        override fun onIndexChanged(index: Int) {

                        }

                        override fun onCellIndexChanged(cell: ChatMessageCell, index: Int) {

                        }

                        override fun onMessageLongClicked(messageObject: MessageObject):Boolean {

                            return false
                        }

                        override fun onCellMoved(cell: ChatMessageCell, x: Float, y: Float) {
                        }

                        override fun onCellDragEnd(cell: ChatMessageCell, x: Float, y: Float) {

                        }

                        override fun onCellDragStart(cell: ChatMessageCell, x: Float, y: Float) {

                        }

                        override fun onUrlClicked(messageObject: MessageObject, url: CharacterStyle, longPress: Boolean) {

                        }

                        override fun onUidClicked(uid: Int): Boolean {

                            return false
                        }

                        override fun onMessageClicked(cell: ChatMessageCell?, message: TLRPC.Message?) {

                        }
                        override fun onCellOptionSelected(cell: ChatMessageCell, index: Int) {

                        }


                        override fun onTouchIgnored(): Boolean {
                            return false
                        }

                    })

                }
                1 -> {
                    val simpleCell = ChatActionCell(context)
                    view = simpleCell
                    // The action cell's callbacks are all empty as well, so the date row reacts to
                    // nothing.
                    simpleCell.setDelegate(object : ChatActionCell.Listener {
                        override fun onButtonClicked(messageObject: MessageObject, button: TLRPC.KeyboardButton) {

                        }

                        override fun onIndexSelected(index: Int) {

                        }

                        override fun onCellMoved(cell: ChatActionCell, x: Float, y: Float) {

                        }

                        override fun onCellIndexChanged(cell: ChatActionCell, index: Int) {

                        }

                        override fun onCellDismissed(cell: ChatActionCell) {

                        }
                    })
                }

            }
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each row spans the list
            // and takes its own height.
            view!!.setLayoutParams(RecyclerView.LayoutParams(-1, -2))
            return RecyclerListView.Holder(view)
        }
    }
}
