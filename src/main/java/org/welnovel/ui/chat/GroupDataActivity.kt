/*
 * Shows a read-only list of statistics for one group, identified by the chat_id argument.
 * onFragmentCreate assigns row positions, subscribes to groupExpansionLoaded and asks the messages
 * controller to load that group's expansion data. createView builds the action bar and a
 * full-screen list whose adapter maps positions back to those rows. When the notification arrives,
 * the delivered expansion object is stored and the whole list is rebound, so every value is blank
 * until then. The subscription is removed in onFragmentDestroy.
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

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.tgnet.PTRPC2
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.TextSettingsCell
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView

class GroupDataActivity(args: Bundle)  : BaseFragment(args), NotificationCenter.NotificationCenterDelegate{

    /**
     * Stays 0 when the arguments carry no chat_id.
     */
    var chat_id: Int=0
    var listView: RecyclerListView? = null
    /**
     * Null until groupExpansionLoaded delivers data. The adapter shows empty values while it is
     * null.
     */
    var channelExpansion: PTRPC2.PT_channel_ChannelExpansion?=null

    /**
     * Adapter position of each row, or -1 before updateRowIds assigns it.
     */
    var memberCountRow=0
    var adminsCountRow=0
    var sexRateRow=0
    var femaleCountRow=0
    var averageAgeRow=0
    var activeDataRow=0
    var yesterdayMessageCountRow=0
    var yesterdaySendMessagRow =0

    /**
     * Number of rows, returned as the adapter's item count.
     */
    var rowCount=0



    override fun onFragmentCreate(): Boolean {
        chat_id = arguments.getInt("chat_id", 0)

        // The observer is added before the load is requested, so a notification posted during or
        // right after the request still reaches this fragment.
        notificationCenter.addObserver(this, NotificationCenter.groupExpansionLoaded)

        updateRowIds()

        messagesController.loadChannelExpansion(chat_id)

        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        notificationCenter.removeObserver(this, NotificationCenter.groupExpansionLoaded)

        super.onFragmentDestroy()
    }


    private fun updateRowIds() {
        memberCountRow = -1
        adminsCountRow = -1
        sexRateRow = -1
        femaleCountRow = -1
        averageAgeRow = -1
        activeDataRow = -1
        yesterdayMessageCountRow = -1
        yesterdaySendMessagRow = -1


        // Rows are numbered in this order from rowCount, which starts at 0: members 0, admins 1,
        // sex rate 2, female count 3, average age 4, activeDataRow 5, yesterday messages 6,
        // yesterday senders 7. This leaves rowCount at 8.
        memberCountRow = rowCount++
        adminsCountRow = rowCount++
        sexRateRow = rowCount++
        femaleCountRow = rowCount++
        averageAgeRow = rowCount++
        activeDataRow = rowCount++
        yesterdayMessageCountRow = rowCount++
        yesterdaySendMessagRow = rowCount++
    }

    override fun createView(context: Context?): View {

        // The action bar is set up first. initList then creates and assigns fragmentView, which is
        // what gets returned.
        initActionBar()
        initList(context)

        return fragmentView
    }

    private fun initList(context: Context?) {
        // context must be non-null here, or the !! throws.
        val frameLayout = FrameLayout(context!!)
        frameLayout.setBackgroundColor(Theme.getColor("discoveryBackground"))
        fragmentView = frameLayout

        listView = RecyclerListView(context)
        listView!!.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        listView?.adapter = ListAdapte()
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
    }

    private fun initActionBar() {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setTitle(LocaleController.getString("groupData", R.string.groupData))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Only item id -1 finishes the fragment, and all other ids do nothing.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if(id== NotificationCenter.groupExpansionLoaded){
            // The first argument is cast to the expansion type and throws ClassCastException if it
            // is anything else. All rows rebind at once because any of their values may have
            // changed.
            channelExpansion=args[0] as PTRPC2.PT_channel_ChannelExpansion
            listView?.adapter?.notifyDataSetChanged()
        }
    }



    /**
     * Maps positions to two view types: 0 is a plain header TextView used only for activeDataRow,
     * and 1 is a TextSettingsCell used for every other row.
     */
    inner class ListAdapte  : RecyclerListView.SelectionAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view: View? = null

            when (viewType) {
                0 -> {
                    view = TextView(parent!!.context)
                    // Header text uses getDpSize(28) applied in dip units, inside a fixed 49dp
                    // height with 20dp side padding.
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(28).toFloat())
                    val dpFiexd=AndroidUtilities.dp(20f)
                    view.setPadding(dpFiexd, 0, dpFiexd, 0)
                    view.setGravity(Gravity.CENTER_VERTICAL)
                    view.setLayoutParams(RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, AndroidUtilities.dp(49f)))
                    view.setBackgroundColor(Theme.getColor("discoveryBackground"))
                }
                1 -> {
                    val cell=TextSettingsCell(parent!!.context)
                    cell.setTextSize(AndroidUtilities.getDpSize(30).toFloat())
                    cell.setValueTextSize(AndroidUtilities.getDpSize(30).toFloat())
                    cell.setArrowVisible(true)
                    cell.setHeight(AndroidUtilities.dp(49f))
                    view=cell
                    view.setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                }
                else -> {
                    // Fallback for any other view type, which getItemViewType never returns.
                    view = View(parent!!.context)
                }
            }

            return RecyclerListView.Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder!!.itemViewType) {
                0 -> {
                    val view = holder.itemView as TextView
                    if (position == activeDataRow) {
                        view.text = LocaleController.getString("activtData", R.string.activtData)
                    }
                }
                1 -> {
                    val cell=holder.itemView as TextSettingsCell
                    // The arrow turned on at creation is hidden on every bind, so no statistic row
                    // shows one.
                    cell.setArrowVisible(false)

                    // Each position picks its label and the matching expansion field. Numbers are
                    // converted with toString, male_female_ratio is passed as is, and the value is
                    // an empty string while channelExpansion is null. For example, position 0 with
                    // participants_count 25 shows "25".
                    if (position == memberCountRow) {
                        cell.setTextAndValue(LocaleController.getString("groupMemberCount", R.string.groupMemberCount), if(channelExpansion!=null) channelExpansion!!.participants_count.toString() else "",true)
                    } else if (position == adminsCountRow) {
                        cell.setTextAndValue(LocaleController.getString("groupAdminsCount", R.string.groupAdminsCount), if(channelExpansion!=null) channelExpansion!!.admins_count.toString() else "",true)
                    } else if (position == sexRateRow) {
                        cell.setTextAndValue(LocaleController.getString("sexRate", R.string.sexRate),if(channelExpansion!=null) channelExpansion!!.male_female_ratio else "",true)
                    } else if (position == femaleCountRow) {
                        cell.setTextAndValue(LocaleController.getString("femaleCount", R.string.femaleCount), if(channelExpansion!=null) channelExpansion!!.female_count.toString() else "",true)
                    } else if (position == averageAgeRow) {
                        cell.setTextAndValue(LocaleController.getString("averageAge", R.string.averageAge), if(channelExpansion!=null) channelExpansion!!.average_age.toString() else "",false)
                    } else if (position == yesterdayMessageCountRow) {
                        cell.setTextAndValue(LocaleController.getString("yesterdayMessageCount", R.string.yesterdayMessageCount), if(channelExpansion!=null) channelExpansion!!.message_count.toString() else "",true)
                    } else if(position== yesterdaySendMessagRow){
                        cell.setTextAndValue(LocaleController.getString("yesterdaySendMessageUserCount", R.string.yesterdaySendMessageUserCount), if(channelExpansion!=null) channelExpansion!!.user_count.toString() else ""
                            ,false)
                    }

                }
            }
        }

        override fun getItemCount(): Int {
            return rowCount
        }

        override fun getItemViewType(position: Int): Int {
            // With the order built by updateRowIds, position 5 yields 0, and positions 0–4, 6 and
            // 7 yield 1.
            return when (position) {
               activeDataRow -> {
                    0
                }
                else -> {
                    1
                }
            }
        }

        /**
         * No row is selectable, whatever its type.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            return false
        }
    }
}
