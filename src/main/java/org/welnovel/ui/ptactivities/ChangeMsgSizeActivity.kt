/*
 * Shows a preview chat so the user can try a message font size, then keep it or drop it when
 * leaving. createView puts the action bar and a reversed RecyclerListView inside a
 * wallpaper-backed SizeNotifierFrameLayout, with a 60dp white strip along the bottom.
 * MessagesAdapter fills itself once, in its init block, with fixed sample messages and a date
 * marker. It picks ChatMessageCell or ChatActionCell for each item from its contentType.
 * originalSize is read when the view is built; the back arrow and onBackPressed write it back to
 * MessagesController's fontSize, while the done item saves the current fontSize to preferences.
 */
package org.welnovel.ui.ptactivities

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.text.style.CharacterStyle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.util.ArrayList
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessageObject
import org.welnovel.messenger.MessagesController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.ChatActionCell
import org.welnovel.ui.Cells.ChatMessageCell
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.components.SizeNotifierFrameLayout

/**
 * Fragment holding the size preview; MessagesController.getInstance().fontSize is the state it
 * shares with the rest of the app, so each exit path decides whether that value is kept or reset.
 */
class ChangeMsgSizeActivity : BaseFragment() {

    private var doneButton: View? = null

    private var messagesAdapter: MessagesAdapter? = null
    private var listView: RecyclerListView? = null
    private var page: SizeNotifierFrameLayout? = null
    /**
     * Font size captured at the end of createView; both cancel paths put it back into
     * MessagesController so an abandoned preview does not stick.
     */
    private var originalSize = 0

    /**
     * Swipe-back is turned off, so this fragment is left through the action bar handler or
     * onBackPressed, both of which deal with fontSize.
     */
    init {
        swipeBackEnabled = false
    }

    override fun createView(context: Context): View? {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        // The action bar is not placed by the base fragment; it is added to page below and
        // measured by page's own onMeasure.
        actionBar.setAddToContainer(false)
        actionBar.setTitle("Change Message Size")

        val menu = actionBar.createMenu()
        // The done item uses id done_button (1), which cannot clash with the back arrow's -1.
        doneButton = menu.addItemWithWidth(done_button, R.drawable.ic_done, AndroidUtilities.dp(56f))

        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // -1 is the back arrow: fontSize is reset to originalSize and nothing is saved.
                // Unlike onBackPressed, this path does not restore the theme or rebuild other
                // fragment views.
                if (id == -1) {
                    MessagesController.getInstance().fontSize = originalSize
                    finishFragment()
                } else if (id == done_button) {
                    // Stores the current size under "fons_size" in the private "mainconfig"
                    // preferences; apply() queues the write without blocking the UI thread.
                    val preferences = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Activity.MODE_PRIVATE)
                    val editor = preferences.edit()
                    editor.putInt("fons_size", MessagesController.getInstance().fontSize)
                    editor.apply()
                    AndroidUtilities.runOnUIThread(Runnable {
                    })
                    finishFragment()
                }
            }
        })

        // Root of the preview: the action bar sits on top and the list fills the height below it.
        page = object : SizeNotifierFrameLayout(context) {

            // Example: a 1000px-tall page with a visible 150px action bar gives the list topMargin
            // 150 and an exact height of 850.
            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
                var widthMeasureSpec = widthMeasureSpec
                val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
                var heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
                setMeasuredDimension(widthSize, heightSize)
                // The action bar is measured with the incoming spec first, because its measured
                // height is needed to size and offset the list.
                measureChildWithMargins(actionBar!!, widthMeasureSpec, 0, heightMeasureSpec, 0)

                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY)

                val actionBarHeight = actionBar!!.measuredHeight
                if (actionBar!!.visibility == View.VISIBLE) {
                    heightSize -= actionBarHeight
                }
                (listView!!.layoutParams as FrameLayout.LayoutParams).topMargin = actionBarHeight
                listView!!.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY))
            }

            // After the action bar child is drawn, the parent layout's header shadow is drawn at
            // its bottom edge, or at 0 when the bar is hidden.
            override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
                val result = super.drawChild(canvas, child, drawingTime)
                if (child === actionBar && parentLayout != null) {
                    parentLayout!!.drawHeaderShadow(canvas, if (actionBar!!.visibility == View.VISIBLE) actionBar!!.measuredHeight else 0)
                }
                return result
            }
        }

        page!!.setBackgroundImage(Theme.getCachedWallpaper())
        page!!.addView(actionBar, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()))

        listView = RecyclerListView(context)
        listView!!.isVerticalScrollBarEnabled = true
        // No item or layout animations, so rebinding in onResume redraws the cells in place.
        listView!!.itemAnimator = null
        listView!!.layoutAnimation = null
        listView!!.setPadding(0, AndroidUtilities.dp(4f), 0, AndroidUtilities.dp(4f))
        listView!!.clipToPadding = false
        // Reverse layout puts adapter position 0 at the bottom, so the last item added in the
        // adapter's init (the date marker) shows at the top.
        listView!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        // The scroll bar goes on the left in right-to-left locales and on the right otherwise.
        listView!!.verticalScrollbarPosition = if (LocaleController.isRTL) View.SCROLLBAR_POSITION_LEFT else View.SCROLLBAR_POSITION_RIGHT
        page!!.addView(listView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP or Gravity.LEFT))

        messagesAdapter = MessagesAdapter(context)
        listView!!.adapter = messagesAdapter

        fragmentView = FrameLayout(context)
        val frameLayout = fragmentView as FrameLayout

        // The 60dp bottom margin keeps page clear of bottomLayout; the 3dp shadow uses the same
        // margin so it sits just above that strip.
        frameLayout.addView(page, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP or Gravity.LEFT, 0f, 0f, 0f, 60f))

        val shadow = View(context)
        shadow.setBackgroundResource(R.drawable.header_shadow_reverse)
        frameLayout.addView(shadow, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 3f, Gravity.BOTTOM or Gravity.LEFT, 0f, 0f, 0f, 60f))

        val bottomLayout = FrameLayout(context)
        // -0x1 is 0xFFFFFFFF, opaque white.
        bottomLayout.setBackgroundColor(-0x1)
        frameLayout.addView(bottomLayout, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 60, Gravity.BOTTOM or Gravity.LEFT))

        // Read after the views are built but before any change is made on this screen, so it holds
        // the size in effect when the preview opened.
        originalSize = MessagesController.getInstance().fontSize

        return fragmentView
    }

    override fun onFragmentCreate(): Boolean {
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

    /**
     * Rebinds every preview cell so it is laid out again with the current settings.
     */
    override fun onResume() {
        super.onResume()
        if (messagesAdapter != null) {
            messagesAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Restores the previous theme and the original size, then rebuilds all fragment views so none
     * of them keep the preview size.
     */
    override fun onBackPressed(): Boolean {
        Theme.applyPreviousTheme()
        MessagesController.getInstance().fontSize = originalSize
        parentLayout.rebuildAllFragmentViews(false, false)
        return super.onBackPressed()
    }

    /**
     * Fixed, read-only list of sample messages; nothing is added after init.
     */
    inner class MessagesAdapter(private val mContext: Context) : RecyclerListView.SelectionAdapter() {

        private val messages = ArrayList<MessageObject>()

        override fun getItemCount(): Int {
            return messages.size
        }

        /**
         * Preview rows cannot be selected.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            return false
        }

        /**
         * Type 0 makes a ChatMessageCell and type 1 a ChatActionCell (the date marker has
         * contentType 1). Their delegates do nothing, and canPerformActions and needPlayMessage
         * return false, so taps cause no action.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view: View? = null
            if (viewType == 0) {
                view = ChatMessageCell(mContext)
                (view as ChatMessageCell).setDelegate(object : ChatMessageCell.ChatMessageCellDelegate {
                    override fun didPressedChannelAvatar(cell: ChatMessageCell, chat: TLRPC.Chat, postId: Int) {

                    }

                    override fun needOpenWebView(url: String, title: String, description: String, originalUrl: String, w: Int, h: Int): Unit {
                    }

                    override fun didPressedOther(cell: ChatMessageCell): Unit {

                    }

                    override fun didPressedBotButton(cell: ChatMessageCell, button: TLRPC.KeyboardButton): Unit {

                    }

                    override fun didPressedUserAvatar(cell: ChatMessageCell, user: TLRPC.User): Unit {

                    }

                    override fun didPressedCancelSendButton(cell: ChatMessageCell): Unit {

                    }

                    override fun canPerformActions(): Boolean {
                        return false
                    }

                    override fun didLongPressed(cell: ChatMessageCell): Unit {

                    }

                    override fun didPressedUrl(messageObject: MessageObject, url: CharacterStyle, longPress: Boolean): Unit {

                    }

                    override fun needPlayMessage(messageObject: MessageObject): Boolean {
                        return false
                    }

                    override fun didPressedReplyMessage(cell: ChatMessageCell, id: Int): Unit {

                    }

                    override fun didPressedViaBot(cell: ChatMessageCell, username: String): Unit {

                    }

                    override fun didPressedImage(cell: ChatMessageCell): Unit {

                    }

                    override fun didPressedInstantButton(cell: ChatMessageCell, type: Int): Unit {

                    }

                    override fun isChatAdminCell(uid: Int): Boolean {
                        return false
                    }

                    override fun didPressedShare(cell: ChatMessageCell): Unit {

                    }
                })
            } else if (viewType == 1) {
                view = ChatActionCell(mContext)
                (view as ChatActionCell).setDelegate(object : ChatActionCell.ChatActionCellDelegate {
                    override fun needOpenUserProfile(uid: Int): Unit {

                    }

                    override fun didClickedImage(cell: ChatActionCell): Unit {

                    }

                    override fun didLongPressed(cell: ChatActionCell): Unit {

                    }

                    override fun didPressedBotButton(messageObject: MessageObject, button: TLRPC.KeyboardButton): Unit {

                    }

                    override fun didPressedReplyMessage(cell: ChatActionCell, id: Int): Unit {

                    }
                })
            }
            // Each row spans the full width and wraps its own height.
            view!!.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return RecyclerListView.Holder(view!!)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = messages[position]
            val view = holder.itemView
            if (view is ChatMessageCell) {
                view.isChat = false

                val nextMessage: MessageObject
                val prevMessage: MessageObject
                // Because the layout is reversed, position - 1 is the row below and position + 1
                // the row above. At position 0, getItemViewType(-1) returns 4, which is never
                // equal to 0 or 1, so messages[-1] is never read; the same holds past the last
                // index.
                val nextType = getItemViewType(position - 1)
                val prevType = getItemViewType(position + 1)
                // Neighbouring messages are compared, but no grouping is applied in this preview
                if ((message.messageOwner.reply_markup !is TLRPC.TL_replyInlineMarkup) && nextType == holder.itemViewType) {
                    nextMessage = messages[position - 1]
                    // 300 seconds is the five-minute window that two messages must fall within to
                    // count as adjacent.
                    if (nextMessage.isOutOwner == message.isOutOwner && Math.abs(nextMessage.messageOwner.date - message.messageOwner.date) <= 300) {
                    }
                }
                if (prevType == holder.itemViewType) {
                    prevMessage = messages[position + 1]
                    if (prevMessage.messageOwner.reply_markup !is TLRPC.TL_replyInlineMarkup) {
                        if (prevMessage.isOutOwner == message.isOutOwner && Math.abs(prevMessage.messageOwner.date - message.messageOwner.date) <= 300) {
                        }
                    }
                }

                view.setMessageObject(message)
                view.setFullyDraw(true)
            } else if (view is ChatActionCell) {
                view.setMessageObject(message)
                // The date cell is drawn fully opaque.
                view.alpha = 1f
            }
        }

        /**
         * Maps a position to its contentType, which onCreateViewHolder uses as the view type; 4 is
         * returned for any position outside the list.
         */
        override fun getItemViewType(i: Int): Int {
            return if (i >= 0 && i < messages.size) {
                messages[i].contentType
            } else 4

        }

        /**
         * dt is the current Unix time in seconds minus 3600, one hour ago. The list ends up as
         * "current project" (dt+960), the incoming reply (dt+60), the quoted message (dt+60) and
         * the date marker (dt). With the reversed layout, they read from top to bottom as date,
         * quoted, reply, "current project".
         */
        init {
            var message: TLRPC.Message
            var dt = (System.currentTimeMillis() / 1000).toInt() - 60 * 60
            var replyMessageObject: MessageObject? = null

            message = TLRPC.TL_message()
            message.message = "Deliver messages with illustration always challenging \uD83C\uDFB6."
            message.date = dt + 60
            message.dialog_id = 1
            message.flags = 259
            message.from_id = UserConfig.getClientUserId()
            message.id = 1
            message.media = TLRPC.TL_messageMediaEmpty()
            message.out = true
            message.to_id = TLRPC.TL_peerUser()
            message.to_id.user_id = 0
            // Built first so the incoming message can quote it; it is added to the list only after
            // that reply.
            replyMessageObject = MessageObject(currentAccount, message, null, true)

            message = TLRPC.TL_message()
            message.message = "This is my current project."
            message.date = dt + 60 * 16
            message.dialog_id = 1
            message.flags = 259
            message.from_id = UserConfig.getClientUserId()
            message.id = 1
            message.media = TLRPC.TL_messageMediaEmpty()
            message.out = true
            message.to_id = TLRPC.TL_peerUser()
            message.to_id.user_id = 0
            messages.add(MessageObject(currentAccount, message, null, true))

            message = TLRPC.TL_message()
            message.message = "We excuse our sloth under the pretext of difficulty"
            message.date = dt + 60
            message.dialog_id = 1
            message.flags = 257 + 8
            message.from_id = 0
            message.id = 1
            // The quoted message is linked directly through replyMessageObject below, not looked
            // up by reply_to_msg_id.
            message.reply_to_msg_id = 5
            message.media = TLRPC.TL_messageMediaEmpty()
            message.out = false
            message.to_id = TLRPC.TL_peerUser()
            message.to_id.user_id = UserConfig.getClientUserId()

            val messageObject = MessageObject(currentAccount, message, null, true)
            messageObject.customReplyName = "Michelle"
            messageObject.replyMessageObject = replyMessageObject
            messages.add(messageObject)
            messages.add(replyMessageObject)

            message = TLRPC.TL_message()
            // The date marker's text is dt, in seconds, formatted as a chat date header.
            message.message = LocaleController.formatDateChat(dt.toLong())
            message.id = 0
            message.date = dt
            val dateObject = MessageObject(currentAccount, message, null, false)
            dateObject.type = 10
            // contentType 1 sends this item to ChatActionCell through getItemViewType.
            dateObject.contentType = 1
            dateObject.isDateObject = true
            messages.add(dateObject)

        }
    }

    companion object {

        /**
         * Menu id of the done item, checked in onItemClick.
         */
        private var done_button = 1
    }
}
