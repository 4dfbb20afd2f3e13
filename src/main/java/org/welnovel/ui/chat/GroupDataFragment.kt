/*
 * Shows a read-only list of statistics for one group, identified by the "chat_id" argument.
 * canKeepAlive reads the id, subscribes to channelContentInfo, fixes the row positions and
 * requests the data. createFragmentView then builds the action bar and the list. When the
 * notification arrives, didReceivedNotification stores the result and rebinds every row. Until
 * then each value shows as an empty string. markFinishing unsubscribes.
 */
package org.welnovel.ui.chat

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.TextSettingsCell
import org.welnovel.ui.RecyclerLayoutHelper
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView

class GroupDataFragment(args: Bundle): ActionBarFragment(args), NotificationCenter.NotificationCenterDelegate {


    /**
     * Row positions are filled in by assignRowIndices, and the adapter matches each bound position
     * against them.
     */
    var participantsRow = 0
    var adminsRow = 0
    var sexRatioRow = 0
    var femaleCountRow = 0
    var averageAgeRow = 0
    var messageCountRow = 0
    var activityRow = 0
    var sendUserCountRow = 0
    /**
     * Number of rows the adapter reports. It is 0 until assignRowIndices runs and 8 afterwards.
     */
    var rowCount = 0

    /**
     * Stays null until the first channelContentInfo notification, so every binding has to cope
     * with null.
     */
    var chatFullInfo: TlObjects.ChannelExpansion? = null

    var recyclerView: RecyclerListView? = null
    /**
     * Read from the "chat_id" argument in canKeepAlive, falling back to 0 when the argument is
     * absent.
     */
    var chatId =0

    private fun initActionBar() {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setTitle(LocaleController.getString("groupData", R.string.groupData))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                // Only item id -1 is handled, and it closes the fragment.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    private fun buildContent(context: Context?) {
        // A null context throws here.
        val layout = FrameLayout(context!!)
        layout.setBackgroundColor(Theme.getColor("discoveryBackground"))

        // The root is stored before the list is added to it, and createFragmentView returns this
        // field.
        fragmentView = layout

        recyclerView = RecyclerListView(context, null, null)
        RecyclerLayoutHelper.setupLinearLayout(context,RecyclerView.VERTICAL,false,recyclerView)
        recyclerView?.adapter = GroupDataAdapter()

        layout.addView(recyclerView, LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    private fun assignRowIndices() {
        // Counting starts from the current rowCount, which is 0 on the first call. Positions come
        // out as participants 0, admins 1, sex ratio 2, female count 3, average age 4, activity
        // header 5, message count 6 and sending users 7. The post-increment stores 8 in rowCount.
        var index = rowCount
        participantsRow = index++
        adminsRow=index++
        sexRatioRow=index++
        femaleCountRow=index++
        averageAgeRow=index++

        activityRow=index++
        messageCountRow=index++
        sendUserCountRow=index++

        rowCount = index++
    }

    override fun canKeepAlive(): Boolean {
        // Row indices are assigned before any view exists, because getItemCount reads rowCount.
        // The observer is added before the load request so that the notification posted in reply
        // can reach this fragment.
        chatId = arguments.getInt("chat_id",  0)
        notificationCenter.addObserver(this, NotificationCenter.channelContentInfo)
        assignRowIndices()
        messagesController.loadChannelExpansion(chatId)
        return true
    }

    override fun markFinishing() {
        // Removing the observer stops later channelContentInfo posts from reaching a fragment that
        // is closing.
        notificationCenter.removeObserver(this, NotificationCenter.channelContentInfo);
        super.markFinishing()
    }

    override fun createFragmentView(context: Context?): View {
        initActionBar()

        buildContent(context)
        return fragmentView
    }


    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        // Notifications from any account are accepted. The first argument must be a non-null
        // ChannelExpansion, or the cast throws.
        if (id == NotificationCenter.channelContentInfo) {

            chatFullInfo = args[0] as TlObjects.ChannelExpansion
            // The whole list is rebound, because every row except the header depends on
            // chatFullInfo.
            recyclerView?.adapter?.notifyDataSetChanged()
        }
    }

    inner class GroupDataAdapter: RecyclerListView.SelectionAdapter() {

        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            // No row reacts to touches.
            return false
        }

        override fun getItemCount() = rowCount

        override fun getItemViewType(position: Int): Int {
            // The activity row is the only header (type 0), and every other position uses a
            // TextSettingsCell (type 1).
            return if (position == activityRow) 0 else 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.itemViewType) {
                0 -> {
                    val view = holder.itemView as TextView
                    if (position == activityRow) {
                        view.text = LocaleController.getString("activtData", R.string.activtData)
                    }
                }
                1 -> {
                    val cell = holder.itemView as TextSettingsCell
                    // This overrides the true set in onCreateViewHolder, so recycled cells never
                    // show a divider.
                    cell.setNeedDivider(false)
                    if (position == participantsRow) {
                        // Each missing value becomes "". The last argument is false only for
                        // average age and sending users, the rows just before the activity header
                        // and at the end of the list.
                        cell.setTextAndValue(LocaleController.getString("groupMemberCount", R.string.groupMemberCount),
                                            chatFullInfo?.participants_count?.toString() ?: "", true)
                    } else if (position == adminsRow) {
                        cell.setTextAndValue(LocaleController.getString("groupAdminsCount", R.string.groupAdminsCount),
                            chatFullInfo?.admins_count?.toString() ?: "", true)
                    } else if (position == sexRatioRow) {
                        // The ratio is passed as is, with no toString conversion.
                        cell.setTextAndValue(LocaleController.getString("sexRate", R.string.sexRate),
                            if (chatFullInfo != null) chatFullInfo!!.male_female_ratio else "", true)
                    } else if (position == femaleCountRow) {
                        cell.setTextAndValue(LocaleController.getString("femaleCount", R.string.femaleCount),
                            chatFullInfo?.female_count?.toString() ?: "", true)
                    } else if (position == averageAgeRow) {
                        cell.setTextAndValue(LocaleController.getString("averageAge", R.string.averageAge),
                            chatFullInfo?.average_age?.toString()?:"", false)
                    } else if (position == messageCountRow) {

                        cell.setTextAndValue(LocaleController.getString("yesterdayMessageCount", R.string.yesterdayMessageCount),
                            chatFullInfo?.message_count?.toString()?:"", true)
                    } else if (position == sendUserCountRow) {
                        cell.setTextAndValue(LocaleController.getString("yesterdaySendMessageUserCount", R.string.yesterdaySendMessageUserCount),
                            chatFullInfo?.user_count?.toString()?:"", false)

                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View
            when (viewType) {
                0 -> {
                    view = TextView(parent.context).apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.scaledSize(28).toFloat())
                        setPadding(AndroidUtilities.dp(20f), 0, AndroidUtilities.dp(20f), 0)
                        gravity = Gravity.CENTER_VERTICAL
                        // Both row types are a fixed 49dp high.
                        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49f))
                        setBackgroundColor(Theme.getColor("discoveryBackground"))
                    }
                }
                1 -> {
                    view = TextSettingsCell(parent.context).apply {
                        setLeftMargin(AndroidUtilities.scaledSize(30))
                        setRightMargin(AndroidUtilities.scaledSize(30))
                        setNeedDivider(true)
                        setHeight(AndroidUtilities.dp(49f))
                        setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                    }
                }
                else -> view = View(parent.context)
            }
            return RecyclerListView.Holder(view)
        }

    }

}
