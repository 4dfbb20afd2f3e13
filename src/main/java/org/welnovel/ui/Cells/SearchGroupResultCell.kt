/*
 * Shows one group as a list row in one of three modes: a search hit, a nearby group or a
 * recommended group. Callers pass data to one of the two update overloads, which picks the mode by
 * the data's runtime type and switches which info views are visible. It then looks the chat up in
 * the current MessagesController instance and fills the row from it, or clears the row if nothing
 * is found. The resolved chat is kept in a field that the click handler reads later. Subclasses
 * decide what a row tap and a tap on the join button do.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.AvatarUtils
import org.welnovel.messenger.ChatObject
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessagesController
import org.welnovel.messenger.R
import org.welnovel.messenger.RoundedBackgroundSpan
import org.welnovel.messenger.databinding.SearchGroupResultCellBinding
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.nearby.NearbyUtils

abstract class SearchGroupResultCell(context: Context) : FrameLayout(context), View.OnClickListener {
    /**
     * Chat shown by the row; each updateBy* call sets it and reset clears it, and while it is null
     * both kinds of click do nothing.
     */
    private var chat: TLRPC.Chat? = null
    private val avatarDrawable = AvatarDrawable()
    /**
     * Inflated with attachToParent true, so the layout's views become children of this cell and
     * the fields below point into it.
     */
    private val binding = SearchGroupResultCellBinding.inflate(LayoutInflater.from(context), this, true)
    private val avatar = binding.avatar
    private val brief = binding.brief
    private val container = binding.container
    private val divider = binding.divider
    private val groupInfo = binding.groupInfo
    private val labels = binding.labels
    private val locationInfo = binding.locationInfo
    private val name = binding.name
    private val number = binding.number
    private val statusBtn = binding.statusBtn

    init {
        setBackgroundColor(Theme.getColor("key_global_item_bg"))
        setOnClickListener(this)
        avatar.imageReceiver.setRoundRadius(AndroidUtilities.dp(24f))
        container.background = Theme.getSelectorDrawable(false)
        name.setTextColor(Theme.getColor("key_global_general_text_color"))
        brief.setTextColor(Theme.getColor("key_search_group_item_brief_text_color"))
        locationInfo.setTextColor(Theme.getColor("key_search_group_item_info_text_color"))
        val locIcon = resources.getDrawable(R.drawable.ic_positioning).mutate()
        locIcon.colorFilter = PorterDuffColorFilter(
            Theme.getColor("key_search_group_item_info_text_color"),
            PorterDuff.Mode.SRC_IN
        )
        locationInfo.setCompoundDrawablesWithIntrinsicBounds(locIcon, null, null, null)
        // Background follows the enabled state: enabled (not yet in the chat) gets the unadd
        // colour and disabled gets the added colour, both with 12dp corners.
        val bgDra = StateListDrawable()
        val unEnabledDra = GradientDrawable().apply {
            setColor(Theme.getColor("key_search_group_item_unadd_btn_bg_color"))
            cornerRadius = AndroidUtilities.dp(12f).toFloat()
        }
        bgDra.addState(intArrayOf(android.R.attr.state_enabled), unEnabledDra)
        val enabledDra = GradientDrawable().apply {
            setColor(Theme.getColor("key_search_group_item_added_btn_bg_color"))
            cornerRadius = AndroidUtilities.dp(12f).toFloat()
        }
        bgDra.addState(intArrayOf(-android.R.attr.state_enabled), enabledDra)
        statusBtn.background = bgDra
        // Text colour uses the same enabled/disabled split as the background, so setting isEnabled
        // alone restyles the button.
        statusBtn.setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled)),
                intArrayOf(
                    Theme.getColor("key_search_group_item_unadd_btn_text_color"),
                    Theme.getColor("key_search_group_item_added_btn_text_color")
                )
            )
        )
        divider.setBackgroundColor(Theme.getColor("key_search_group_item_divider_color"))
        // The cell and the button share this listener, and onClick tells them apart by the view
        // passed in.
        statusBtn.setOnClickListener(this)
    }

    /**
     * Called on a row tap with the shown chat's id; it is not called while no chat is resolved.
     */
    abstract fun onItemClicked(chatId: Int)

    /**
     * Called when the join button is tapped, with the resolved chat.
     */
    abstract fun joinGroup(chat: TLRPC.Chat)


    /**
     * Picks the nearby or the recommended mode by the data's runtime type; any other object clears
     * the row.
     */
    fun update(data: Any) {
        when (data) {
            is PTRPC2.PT_peerLocated -> {
                updateByPeerLocated(data)
            }
            is PTRPC2.PT_peerExtraInfo -> {
                updateByPeerRecommend(data)
            }
            else -> {
                reset()
            }
        }
    }

    /**
     * Search-result entry point: key is the search text to highlight in the username, and only a
     * TLRPC.Peer is handled, so anything else clears the row.
     */
    fun update(key: String, data: Any) {
        when (data) {
            is TLRPC.Peer -> {
                updateByPeer(key, data)
            }
            else -> {
                reset()
            }
        }
    }

    private fun updateByPeer(key: String, data: TLRPC.Peer) {
        updateVisibleWithSearchResult()
        // A non-zero channel_id wins over chat_id; for example channel_id 0 with chat_id 42 looks
        // up chat 42.
        val chatId = if (data.channel_id != 0) data.channel_id else data.chat_id
        chat = MessagesController.getCurrentInstance().getChat(chatId)
        chat?.apply {
            updateAvatar()
            name.setText(title)
            brief.text = formatSearchResultInfo(key)
            // The button stays enabled only while the user is not in the chat, and that state also
            // picks the Join or AddedGroup label below.
            statusBtn.isEnabled = ChatObject.isNotInChat(this)
            statusBtn.text = LocaleController.getString(
                if (statusBtn.isEnabled) "Join" else "AddedGroup",
                if (statusBtn.isEnabled) R.string.Join else R.string.AddedGroup
            )
        } ?: run {
            // An id the controller does not know leaves the row blank instead of showing data from
            // the previous bind.
            reset()
        }
    }

    private fun formatSearchResultInfo(key: String): CharSequence {
        var brief: CharSequence = ""
        chat?.apply {
            brief = SpannableStringBuilder("@${this.username}").apply {
                val start = username.lowercase().indexOf(key.lowercase())
                if (start >= 0) {
                    // the text starts with '@', so the match is shifted by one
                    setSpan(
                        ForegroundColorSpan(Theme.getColor("key_global_theme_color")),
                        start + 1, start + key.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
                .append(LocaleController.getString("Comma", R.string.Comma))
                .append(
                    LocaleController.formatString(
                        "MembersCounts", R.string.MembersCounts,
                        AndroidUtilities.formatNum(participants_count)
                    )
                )
        }
        return brief
    }

    private fun updateAvatar() {
        val chatPhoto = ChatObject.getSmallChatPhoto(chat, true)
        // Uses the chat's own photo when it has one or when it lists no member photos; otherwise
        // it builds a merged bitmap from photo.users. The else branch is reached only when chat,
        // photo and users are all non-null, which is why the !! below holds.
        if (chatPhoto != null || chat?.photo?.users.isNullOrEmpty()) {
            avatarDrawable.setInfo(chat)
            avatar.setImage(
                chatPhoto,
                "50_50",
                AvatarDrawable(chat)
            )
        } else {
            val avatarResult = chat!!.photo.users
            // The merged image is drawn at 52dp square.
            val bitmap = AvatarUtils.formatMergePhotos(avatarResult, AndroidUtilities.dp(52f), AndroidUtilities.dp(52f))
            avatar.setImageBitmap(bitmap)

        }
    }

    /**
     * Clears content only; the visibility set by the last mode switch stays as it is.
     */
    private fun reset() {
        avatar.setImageDrawable(null)
        name.setText("")
        number.setText("")
        labels.text = ""
        brief.text = ""
        locationInfo.setText("")
        statusBtn.text = ""
        chat = null
    }

    private fun updateByPeerLocated(data: PTRPC2.PT_peerLocated) {
        updateVisibleWithNearby()
        val chatId = if (data.peer.channel_id != 0) data.peer.channel_id else data.peer.chat_id
        chat = MessagesController.getCurrentInstance().getChat(chatId)
        chat?.apply {
            updateAvatar()
            name.setText(title)
            // The distance is cut to an int before it is formatted together with the member count.
            locationInfo.text = NearbyUtils.formatGroupDis(data.distance.toInt(), participants_count)
            statusBtn.isEnabled = ChatObject.isNotInChat(this)
            statusBtn.text = LocaleController.getString(
                if (statusBtn.isEnabled) "Join" else "AddedGroup",
                if (statusBtn.isEnabled) R.string.Join else R.string.AddedGroup
            )
        } ?: run {
            reset()
        }
    }

    private fun updateByPeerRecommend(data: PTRPC2.PT_peerExtraInfo) {
        updateVisibleWithRecommend()
        val chatId = if (data.peer.channel_id != 0) data.peer.channel_id else data.peer.chat_id
        chat = MessagesController.getCurrentInstance().getChat(chatId)
        chat?.apply {
            updateAvatar()
            name.setText(this.title)
            number.text = AndroidUtilities.formatNum(this.participants_count)
            // Tag codes are mapped to names, and a null result is treated as no tags.
            val tags = MessagesController.getCurrentInstance().getChatTagFilterEmptyByCode(data.tags)
            labels.text = SpannableStringBuilder().apply {
                (tags ?: java.util.ArrayList<String>()).forEach {
                    // Start is taken before appending, so the rounded background covers the padded
                    // " tag " and not the separator space after it.
                    val start = length
                    append(" ").append(it).append(" ")
                    setSpan(
                        RoundedBackgroundSpan(
                            AndroidUtilities.dpf2(2f),
                            Color.rgb(181, 128, 254)
                        ), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    append(" ")
                }
                // Each tag ends with two spaces, the padded one and the separator, and this drops
                // one of them; for example one tag "a" turns " a  " into " a ". With no tags the
                // text is empty and nothing is removed.
                if (length > 0) removeRange(length - 2, length - 1)
            }
            statusBtn.isEnabled = ChatObject.isNotInChat(this)
            statusBtn.text = LocaleController.getString(
                if (statusBtn.isEnabled) "Join" else "AddedGroup",
                if (statusBtn.isEnabled) R.string.Join else R.string.AddedGroup
            )
        } ?: run {
            reset()
        }
    }

    /**
     * Recommend mode shows groupInfo and hides the brief and location lines.
     */
    private fun updateVisibleWithRecommend() {
        groupInfo.visibility = View.VISIBLE
        brief.visibility = View.GONE
        locationInfo.visibility = View.GONE
    }

    private fun updateVisibleWithNearby() {
        groupInfo.visibility = View.GONE
        brief.visibility = View.GONE
        locationInfo.visibility = View.VISIBLE
    }

    private fun updateVisibleWithSearchResult() {
        groupInfo.visibility = View.GONE
        brief.visibility = View.VISIBLE
        locationInfo.visibility = View.GONE
    }

    /**
     * A tap on the row reports the chat id and a tap on the button asks to join; both are ignored
     * while chat is null.
     */
    override fun onClick(v: View?) {
        when (v) {
            this -> {
                chat?.apply {
                    onItemClicked(this.id)
                }
            }
            statusBtn -> {
                chat?.apply {
                    joinGroup(this)
                }
            }
        }
    }


}
