/*
 * Shows a label above a row that holds a horizontal list of group members (avatar plus name) and a
 * fixed share tile to its right. Data comes in through setPartcitpants or setUsers. Each of these
 * empties both backing lists before filling one, so only one source is shown at a time. The inner
 * ListAdapter reads mUsers first and falls back to mParticipants, resolving each participant's
 * user_id through MessagesController at bind time. Every item and the share tile are
 * ParticipantCells. The tile's click is forwarded to onShareListener. chatId should be set before
 * data arrives, because binding uses it for avatars and group nicknames.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.LinearLayoutManager
import org.welnovel.ui.components.RecyclerListView
import androidx.recyclerview.widget.RecyclerView

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ChatObject
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessagesController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.UserObject
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.LayoutHelper

class GroupParticipantsCell(context: Context) : LinearLayout(context) {
    /**
     * Holds raw participants whose users are looked up only when bound; it is read only while
     * mUsers is empty.
     */
    var mParticipants = ArrayList<TLRPC.ChatParticipant>()
    var mUsers = ArrayList<TLRPC.User>()
    var labelTextView: TextView? = null
    /**
     * Passed to AvatarDrawable.setInfo and to the group nickname lookup; it stays 0 until a caller
     * sets it.
     */
    var chatId: Int = 0
    private var listview: RecyclerListView? = null
    private var moreParticipantCell: ParticipantCell? = null
    var onShareListener: ShareListener? = null
    var listAdapter: ListAdapter? = null
    /**
     * The setter runs only on later assignments, not for this initial value, and it shows or hides
     * the share tile next to the list.
     */
    var hasShare = true
        set(hasShare) {
            field = hasShare
            moreParticipantCell?.visibility = if (hasShare) View.VISIBLE else View.GONE
        }

    private val participantsCells = ArrayList<ParticipantCell>()

    init {
        orientation = VERTICAL
        setPadding(0, AndroidUtilities.dp(12f), 0, AndroidUtilities.dp(12f))
        labelTextView = TextView(context).apply {
            setTextColor(Theme.getColor(Theme.key_day_night_007ee5))
            textSize = 12f
            maxLines = 1
            text = LocaleController.getString("GroupMember", R.string.GroupMember)
            setPadding(AndroidUtilities.dp(16f), 0, AndroidUtilities.dp(16f), 0)
            addView(this)
        }
        LinearLayout(context).apply layout@{
            orientation = HORIZONTAL
            listview = RecyclerListView(context).apply {
                // Both children have zero width with weights 4 and 1, so the list gets four fifths
                // of the row and the share tile one fifth.
                this@layout.addView(this, LayoutHelper.createLinear(0, LayoutParams.MATCH_PARENT, 4f))
                layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
                listAdapter = ListAdapter().also {
                    setAdapter(it)
                }

            }
            moreParticipantCell = ParticipantCell(context).apply {
                background = Theme.getSelectorDrawable(Theme.getColor("discoveryItemBackground"))
                participantsCells.add(this)
                this.setOtherImage(R.drawable.icon_info_share, LocaleController.getString("share", R.string.share))
                this.setOnClickListener {
                    onShareListener?.onShare()
                }

            }
            addView(moreParticipantCell, LayoutHelper.createLinear(0, LayoutParams.MATCH_PARENT, 1f))
            this@GroupParticipantsCell.addView(this, LayoutHelper.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START, 0, 8, 0, 0))
        }
    }

    /**
     * Clearing mUsers here makes participants the active source; a null argument leaves the list
     * empty, and the full notify rebinds every visible item.
     */
    fun setPartcitpants(participants: ArrayList<TLRPC.ChatParticipant>?) {
        mParticipants.clear()
        mUsers.clear()
        if (participants != null) {
            mParticipants.addAll(participants)
        }
        listAdapter?.notifyDataSetChanged()
    }

    /**
     * The mirror of setPartcitpants: clearing mParticipants makes these users the active source,
     * and null gives an empty list.
     */
    fun setUsers(users: ArrayList<TLRPC.User>?) {
        mParticipants.clear()
        mUsers.clear()
        if (users != null) {
            mUsers.addAll(users)
        }
        listAdapter?.notifyDataSetChanged()
    }

    /**
     * Stacks two 37dp images at the same spot, 10dp from the top, with a caption at 52dp; setUser
     * shows the avatar and setOtherImage shows the drawable icon.
     */
    inner class ParticipantCell(context: Context) : FrameLayout(context) {
        private var bgPaint: Paint? = null
        private var nameTextview: TextView? = null
        private var avatarImage: BackupImageView? = null
        private var normalmage: ImageFilterView? = null

        init {
            avatarImage = BackupImageView(context).apply {
                this.setRoundRadius(AndroidUtilities.dp(18.5f))
                addView(this, LayoutHelper.createFrame(37, 37f, Gravity.CENTER_HORIZONTAL, 0f, 10f, 0f, 0f))
            }
            normalmage = ImageFilterView(context).apply {
                visibility = View.GONE
                // roundPercent 1 clips the view to a circle, so the grey background appears as a
                // round badge behind the centred icon.
                roundPercent = 1f
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setBackgroundColor(Color.parseColor("#bbbbbb"))
                addView(this, LayoutHelper.createFrame(37, 37f, Gravity.CENTER_HORIZONTAL, 0f, 10f, 0f, 0f))
            }
            nameTextview = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(24).toFloat())
                setTextColor(Theme.getColor(Theme.key_momentLocationTitle))
                maxLines = 1
                // A 50dp cap with end ellipsis keeps one-line names inside the 72dp item width set
                // by the adapter.
                maxWidth = AndroidUtilities.dp(50f)
                ellipsize = TextUtils.TruncateAt.END
                addView(this, LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0f, 52f, 0f, 0f))
            }
        }


        /**
         * Makes the avatar and caption visible again, so a cell hidden by clear() is restored when
         * it is rebound.
         */
        fun setUser(user: TLRPC.User) {
            val smallPhoto = user.photo?.photo_small
            val avatarDrawable = AvatarDrawable().apply {
                setInfo(user, chatId)
            }
            avatarImage?.visibility = View.VISIBLE
            nameTextview?.visibility = View.VISIBLE
            // The user's small photo location is paired with the AvatarDrawable built from the
            // same user and chatId.
            avatarImage?.setImage(smallPhoto as TLObject?, "37_37", avatarDrawable)
            // A nickname set in the group takes precedence over the user's own name
            var name: String? = UserObject.getUserName(user)
            // An empty or null nickname keeps the user's own name; otherwise, for example,
            // nickname "Boss" replaces "Alice".
            if (!TextUtils.isEmpty(ChatObject.getNickNameInGroup(UserConfig.selectedAccount, chatId, user.id)))
                name = ChatObject.getNickNameInGroup(UserConfig.selectedAccount, chatId, user.id)
            nameTextview?.text = name
        }

        /**
         * Hides the avatar and shows the resource icon with its caption.
         */
        fun setOtherImage(resid: Int, text: String) {
            avatarImage?.visibility = View.GONE
            normalmage?.visibility = View.VISIBLE
            nameTextview?.visibility = View.VISIBLE
            normalmage?.setImageResource(resid)
            nameTextview?.text = text
        }

        private fun initPaint() {
            bgPaint = Paint().apply {
                this.isAntiAlias = true
            }
            bgPaint?.style = Paint.Style.FILL
            bgPaint?.color = Theme.getColor("discoveryBackground")
        }

        /**
         * Hides all three children, which leaves a blank 72dp slot in the list.
         */
        fun clear() {
            avatarImage?.visibility = GONE
            normalmage?.visibility = GONE
            nameTextview?.visibility = GONE
        }

    }

    inner class ListAdapter : RecyclerListView.SelectionAdapter() {

        /**
         * Every item is created as a ParticipantCell 72dp wide that fills the row's height.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return RecyclerListView.Holder(ParticipantCell(context).apply {
                layoutParams = RecyclerView.LayoutParams(AndroidUtilities.dp(72f), LayoutParams.MATCH_PARENT)
            })
        }

        /**
         * Follows the same precedence as getItemCount. For example, with mUsers empty and three
         * participants, position 1 looks up mParticipants[1].user_id, and a user missing from
         * MessagesController gives a cleared cell.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val participantCell = holder.itemView as ParticipantCell
            if (mUsers.size > 0) {
                val user = mUsers[position]
                participantCell.setUser(user)
            } else if (mParticipants.size > 0) {
                val user = MessagesController.getCurrentInstance().getUser(mParticipants[position].user_id)
                if (user != null)
                    participantCell.setUser(user)
                else
                    participantCell.clear()
            }
        }

        /**
         * Returns the size of mUsers when it is non-empty, else the size of mParticipants, else 0.
         */
        override fun getItemCount(): Int {
            return if (!mUsers.isEmpty()) {
                mUsers.size
            } else if (!mParticipants.isEmpty()) {
                mParticipants.size
            } else 0

        }

        /**
         * Returning false for every holder makes no list item selectable.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            return false
        }

    }


    /**
     * Called from the share tile's click listener with no arguments.
     */
    interface ShareListener {
        fun onShare()
    }
}
