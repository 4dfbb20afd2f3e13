/*
 * Feeds a RecyclerView with the rows of a group info screen whose layout is held by
 * GroupInfoFragment. The fragment's row index fields and rowCount decide what each position shows.
 * getItemViewType maps a position to type 0 to 6 or -1, onCreateViewHolder builds the matching
 * cell, and onBindViewHolder fills it from the fragment's chat, chatFull, tagInfo, expansion and
 * controllers. Binding also writes back into the fragment, giving it the avatar image view and the
 * photo location, so adapter and fragment share that state. The fragment's row indices and
 * rowCount must agree before the list asks for items, since every lookup compares positions
 * against them.
 */
package org.welnovel.ui.chat

import android.content.Context
import android.text.SpannableString
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ChatUtils
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.EmptyCell
import org.welnovel.ui.Cells.GroupDataCell
import org.welnovel.ui.Cells.GroupInfoLabelCell
import org.welnovel.ui.Cells.ImageTextLabelCell
import org.welnovel.ui.Cells.TextCheckCell
import org.welnovel.ui.Cells.TextSettingsCell
import org.welnovel.ui.chat.profile.GroupAboutCell
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.moment.messenger.UrlUtils

class ProfileListAdapter(private val context: Context?, private val fragment: GroupInfoFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types 0 to 6 map to the cells below; any other type, including -1 from getItemViewType,
     * gets a 10dp EmptyCell. If creation throws, the error is logged and thrown again.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return try {
            val view: View = when (viewType) {
                // Types 0 to 6 force context to be non-null; only the fallback EmptyCell accepts a
                // null context.
                0 -> ImageTextLabelCell(context!!).apply {
                    setLeftTextviewSize(AndroidUtilities.getFontSize(30).toInt())
                    setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49f))
                }
                1 -> TextSettingsCell(context!!).apply {
                    setHeight(AndroidUtilities.dp(49f))
                    setTextSize(AndroidUtilities.getFontSize(30))
                    setValueTextSize(AndroidUtilities.getFontSize(30))
                    setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49f))
                }
                2 -> GroupInfoLabelCell(context!!).apply {
                    setLeftTextviewSize(AndroidUtilities.getFontSize(30).toInt())
                    setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49f))
                }
                // The about text can run over several lines, so this cell wraps its content
                // instead of taking the fixed 49dp the single-line rows use.
                3 -> GroupAboutCell(context!!).apply {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getFontSize(30))
                    setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                4 -> TextCheckCell(context!!).apply {
                    setHeight(AndroidUtilities.dp(49f))
                    setTextSize(AndroidUtilities.getFontSize(30))
                    setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49f))
                }
                5 -> GroupDataCell(context!!).apply {
                    setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                // Unlike type 1, this row sets a minimum height instead of calling setHeight,
                // although its layout params still pin it at 49dp.
                6 -> TextSettingsCell(context!!).apply {
                    minimumHeight = AndroidUtilities.dp(49f)
                    setTextSize(AndroidUtilities.getFontSize(30))
                    setValueTextSize(AndroidUtilities.getFontSize(30))
                    setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49f))
                }
                else -> EmptyCell(context).apply {
                    setHeight(AndroidUtilities.dp(10f))
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
            RecyclerListView.Holder(view)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        // Returning true lets RecyclerView reuse a holder despite its transient state, and false
        // drops it. Here false is returned for type -1 holders and for holders at the description,
        // delete or tags rows; every other holder is reused.
        val adapterPosition = holder?.bindingAdapterPosition
        return !((holder != null && holder.itemViewType == -1)
                || adapterPosition != null && (adapterPosition == fragment.rowDescription || adapterPosition == fragment.rowDelete || adapterPosition == fragment.rowTags))
    }

    /**
     * The count comes straight from the fragment, so any change to rowCount needs a matching
     * notify call on this adapter.
     */
    override fun getItemCount() = fragment.rowCount

    /**
     * Branches are tried from top to bottom, so if two row fields hold the same index, the first
     * matching branch decides the type. A row index outside 0 until rowCount never matches any
     * position. A position that matches no row gets -1 and is built as a 10dp EmptyCell.
     */
    override fun getItemViewType(i: Int): Int {
        return when (i) {
            fragment.rowGeoLocation,
            fragment.rowEditPermission -> 0
            fragment.rowName,
            fragment.rowNickname,
            fragment.rowRingtone,
            fragment.rowRingtone,
            fragment.rowAbout -> 1
            fragment.rowTags -> 2
            fragment.rowDescription -> 3
            fragment.rowSwitch -> 4
            fragment.rowDelete -> 5
            fragment.rowPhoto -> 6
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // Each branch casts itemView to the class that onCreateViewHolder builds for that
            // type, so the two type mappings must change together. Any exception in binding is
            // only logged, and the row keeps whatever it showed before.
            when (holder?.itemViewType) {
                1 -> {
                    val textDetailCell = holder!!.itemView as TextSettingsCell
                    when (position) {
                        fragment.rowName -> {
                            val title = fragment.chat?.title
                            // A null or empty title shows an empty value, so the row never
                            // displays the text "null".
                            if (title.isNullOrEmpty()) {
                                textDetailCell.setTextValueIcon(LocaleController.getString("GroupsName", R.string.GroupsName), "",
                                        R.drawable.btn_menulist_arrow_r, true)
                            } else {
                                textDetailCell.setTextValueIcon(LocaleController.getString("GroupsName", R.string.GroupsName),
                                        fragment.chat!!.title, R.drawable.btn_menulist_arrow_r, true)
                            }
                        }
                        // Only a TL_channelFull carries nick_name; any other chatFull, or none at
                        // all, shows an empty nickname.
                        fragment.rowNickname -> if (fragment.chatFull is TLRPC.TL_channelFull) {
                            textDetailCell.setTextValueIcon(LocaleController.getString("myNickInGroup", R.string.myNickInGroup), (fragment.chatFull as TLRPC.TL_channelFull).nick_name,
                                    R.drawable.btn_menulist_arrow_r, false)
                        } else {
                            textDetailCell.setTextValueIcon(LocaleController.getString("myNickInGroup", R.string.myNickInGroup), "",
                                    R.drawable.btn_menulist_arrow_r, false)
                        }
                        fragment.rowRingtone -> {
                            // A stored sound name of "NoSound" is shown through the localized
                            // NoSound string; any other name is shown exactly as stored.
                            val soundName = fragment.notificationsController.soundName
                            textDetailCell.setTextAndValue(LocaleController.getString("Sound", R.string.Sound),
                                    if ("NoSound" == soundName) LocaleController.getString("NoSound", R.string.NoSound) else soundName, false)
                        }
                        fragment.rowAbout -> {
                            textDetailCell.setTextValueIcon(LocaleController.getString("", R.string.groupAbout), null, R.drawable.btn_menulist_arrow_r, false)
                        }
                    }
                }
                0 -> {
                    val textCell = holder!!.itemView as ImageTextLabelCell
                    // The font size is set again on every bind, not only when the cell is created.
                    textCell.setLeftTextviewSize(AndroidUtilities.getFontSize(30).toInt())
                    when (position) {
                        // When no tag is bound, the second flag is true and the label falls back
                        // to the localized Unbound text; otherwise the tag's name is shown.
                        fragment.rowEditPermission -> textCell.forGroupInfoGameTypeRow(true, fragment.tagInfo == null,
                                fragment.tagInfo?.name
                                        ?: LocaleController.getString("Unbound", R.string.Unbound))
                        fragment.rowGeoLocation -> textCell.forGroupInfoLocationRow(ChatUtils.getChatLocationText(fragment.chatFull),
                                true,
                                false,
                                ChatUtils.isCreatorChat(fragment.chat),
                                fragment.messagesController.getGeoGroupLimit()
                        )
                    }
                }
                2 -> {
                    val textCell2 = holder!!.itemView as GroupInfoLabelCell
                    if (position == fragment.rowTags) {
                        // The flag passed with the tag names is true only for a chat admin whose
                        // chatFull has no tag in range, as ChatUtils reports them.
                        textCell2.setData(ChatUtils.getChatTagNames(fragment.chatFull),
                                ChatUtils.isChatAdmin(fragment.chat) && !ChatUtils.hasTagInRange(fragment.chatFull))
                    }
                }
                3 -> {
                    val aboutCell = holder!!.itemView as GroupAboutCell
                    // The about text stays empty when chatFull is null.
                    var about = ""
                    if (fragment.chatFull != null) {
                        about = fragment.chatFull!!.about
                    }
                    // A single pass replaces non-overlapping runs, so longer blank runs need
                    // several passes. For example, five newlines become four, then three, then
                    // two; the loop stops once no three newlines remain in a row.
                    while (about.contains("\n\n\n")) {
                        about = about.replace("\n\n\n", "\n\n")
                    }
                    aboutCell.setValue(UrlUtils.formatUrlString(SpannableString.valueOf(about).toString()))
                }
                4 -> {
                    val checkCell = holder!!.itemView as TextCheckCell
                    if (position == fragment.rowSwitch) {
                        // The dialog id for notifications is the negated chat id; a chatId of 42
                        // is looked up as -42.
                        checkCell.setTextAndCheck(LocaleController.getString("ProfileMessageNotifications", R.string.ProfileMessageNotifications), fragment.notificationsController.isDialogNotificationsEnabled(-fragment.chatId.toLong()), true)
                    }
                }
                5 -> {
                    val dataCell = holder!!.itemView as GroupDataCell
                    // The counts are set only when expansion is present; otherwise the cell keeps
                    // the values it already had.
                    if (fragment.expansion != null) {
                        dataCell.setMessageCount(fragment.expansion!!.message_count)
                        dataCell.setSexRate(fragment.expansion!!.male_female_ratio)
                        dataCell.setAverageAge(fragment.expansion!!.average_age.toInt())
                    }
                }
                6 -> {
                    val textCell3 = holder!!.itemView as TextSettingsCell
                    // Every type-6 bind hands this cell's image view to the fragment and hides it
                    // first, so the fragment's avatarView ends up pointing at the most recently
                    // bound type-6 cell. The view is shown again only when the position is
                    // rowPhoto.
                    fragment.avatarView = textCell3.imageView
                    fragment.avatarView?.visibility = View.GONE
                    if (position == fragment.rowPhoto) {
                        fragment.avatarView?.visibility = View.VISIBLE
                        // When the chat has a photo, its small location is stored on the fragment
                        // and loaded at 30_30 together with avatarHelper. Without a photo, only
                        // the avatarHelper drawable is shown.
                        if (fragment.chat != null && fragment.chat!!.photo != null) {
                            fragment.photoLocation = fragment.chat!!.photo?.photo_small
                            fragment.avatarView?.setImage(fragment.photoLocation, "30_30", fragment.avatarHelper)
                        } else {
                            fragment.avatarView?.setImageDrawable(fragment.avatarHelper)
                        }
                        textCell3.setText(LocaleController.getString("Avatar", R.string.Avatar), true)
                        textCell3.setAvatarEnabled(true)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
