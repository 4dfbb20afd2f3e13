/*
 * Shows a screen for choosing how much group message history to sync: a list of fixed options with
 * radio checks, and a last row that opens a date picker for a custom start date. The constructor
 * arguments set the initial option, the custom timestamp and which tip text to show, and
 * `initData` builds the option list and the date the picker opens on. Row clicks and picked dates
 * change `defaultDisplayTypeValue` and `syncMsgCustomizeTimestamp` and refresh the adapter. Only
 * the Done action hands these two values to the registered `Callback` before closing. The tip text
 * is placed below the list after the list's first layout pass.
 */
package org.welnovel.ui.chat

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarMenuItem
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.RadioCell
import org.welnovel.ui.Cells.TextSettingsCell
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.DatePicker.DatePickerDialog
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.wallet.model.CurrencyPickerData

class GroupMsgSyncActivity(args: Bundle? = null) : BaseFragment() {

    companion object {
        const val TAG = "GroupMsgSyncActivity"

        /**
         * Bundle keys read once in `init`; a missing key falls back to the defaults given there.
         */
        const val KEY_TIP_SHOW_FOR = "tip_show_for"
        const val KEY_SELECTED_TYPE = "selected_type"
        const val KEY_SELECTED_TIMESTAMP = "selected_timestamp"
        /**
         * Selects which tip string `createView` shows under the list.
         */
        const val TIP_SHOW_FOR_MANAGER_SETTING: Int = 0
        const val TIP_SHOW_FOR_MANAGER_INVITATION: Int = 1
        const val TIP_SHOW_FOR_MEMBER_INVITATION: Int = 2

        /**
         * These values are stored as strings in `syncItems` and sent through the callback;
         * `NOT_SYNC` and `CUSTOMIZE` are negative markers, and the positive values match the day
         * count in each option's label.
         */
        const val KEY_SYNC_MSG_TYPE_NOT_SYNC: Int = -1
        const val KEY_SYNC_MSG_TYPE_ALL: Int = 0
        const val KEY_SYNC_MSG_TYPE_SYNC_ONE_DAY: Int = 1
        const val KEY_SYNC_MSG_TYPE_SYNC_THREE_DAY: Int = 3
        const val KEY_SYNC_MSG_TYPE_SYNC_SEVEN_DAY: Int = 7
        const val KEY_SYNC_MSG_TYPE_SYNC_THIRTY_DAY: Int = 30
        const val KEY_SYNC_MSG_TYPE_SYNC_CUSTOMIZE: Int = -2

    }

    private var listAdapter: ListAdapter? = null

    private var listView: RecyclerListView? = null

    private var textView: TextView? = null

    private var mContext: Context? = null

    /**
     * One of the `TIP_SHOW_FOR_*` values; any other value leaves the tip text empty.
     */
    private var tipsShowType = 0

    private var callBack: Callback? = null

    private var showFilter = true

    private var defaultDisplayTypeName = LocaleController.getString("All", R.string.All)
    /**
     * The value of the currently chosen option: it decides which radio row is checked, and it is
     * the type passed to the callback on Done.
     */
    private var defaultDisplayTypeValue = 0
    /**
     * Label shown in the custom row; it is empty whenever no custom date is set.
     */
    private var customizeStr = ""

    /**
     * The order matters: the Customize entry must stay last, because `getItemViewType` makes only
     * `lastIndex` the date-picker row.
     */
    val syncItems = ArrayList<CurrencyPickerData>()
    /**
     * The date the picker opens on: today, or the day of the passed custom timestamp; the month is
     * `Calendar`'s zero-based month.
     */
    private var defaultYear: Int = 0
    private var defaultMonth: Int = 0
    private var defaultDay: Int = 0

    /**
     * Custom start time in milliseconds; 0 means no custom date is set, and a nonzero value forces
     * the Customize type in `initData`.
     */
    private var syncMsgCustomizeTimestamp: Long = 0
    private var showInBottom: Boolean = false

    private var onlyIcon: Boolean = false

    private var doneItem: ActionBarMenuItem? = null
    /**
     * Menu id for the Done item; the action bar uses -1 for the back button.
     */
    private val doneButton = 1

    /**
     * `initData` runs during construction, so the list and defaults are ready before `createView`.
     * With no args the defaults are: manager-setting tip, type All, timestamp 0.
     */
    init {
        if (args != null) {
            tipsShowType = args.getInt(KEY_TIP_SHOW_FOR, TIP_SHOW_FOR_MANAGER_SETTING)
            defaultDisplayTypeValue = args.getInt(KEY_SELECTED_TYPE, KEY_SYNC_MSG_TYPE_ALL)
            syncMsgCustomizeTimestamp = args.getLong(KEY_SELECTED_TIMESTAMP, 0L)
        }
        initData()
    }

    override fun onFragmentCreate(): Boolean {
        return super.onFragmentCreate()
    }

    fun setSelectedCallback(callback: Callback) {
        callBack = callback
    }

    private fun initData() {
        val calendar = Calendar.getInstance()
        calendar.time = Date(System.currentTimeMillis())
        defaultYear = calendar.get(Calendar.YEAR)
        defaultMonth = calendar.get(Calendar.MONTH)
        defaultDay = calendar.get(Calendar.DAY_OF_MONTH)

        syncItems.add(CurrencyPickerData(LocaleController.getString("NotSync", R.string.NotSync), "", "$KEY_SYNC_MSG_TYPE_NOT_SYNC"))
        syncItems.add(CurrencyPickerData(LocaleController.getString("SyncOneDay", R.string.SyncOneDay), "", "$KEY_SYNC_MSG_TYPE_SYNC_ONE_DAY"))
        syncItems.add(CurrencyPickerData(LocaleController.getString("SyncThreeDays", R.string.SyncThreeDays), "", "$KEY_SYNC_MSG_TYPE_SYNC_THREE_DAY"))
        syncItems.add(CurrencyPickerData(LocaleController.getString("SyncSevenDays", R.string.SyncSevenDays), "", "$KEY_SYNC_MSG_TYPE_SYNC_SEVEN_DAY"))
        syncItems.add(CurrencyPickerData(LocaleController.getString("SyncThirtyDays", R.string.SyncThirtyDays), "", "$KEY_SYNC_MSG_TYPE_SYNC_THIRTY_DAY"))
        syncItems.add(CurrencyPickerData(LocaleController.getString("All", R.string.All), "", "$KEY_SYNC_MSG_TYPE_ALL"))
        syncItems.add(CurrencyPickerData(LocaleController.getString("Customize", R.string.Customize), "", "$KEY_SYNC_MSG_TYPE_SYNC_CUSTOMIZE"))
        // This must come after the items are added, because `getSyncItemByValue` loops over
        // `syncItems`; with a nonzero timestamp it also fills `customizeStr`.
        defaultDisplayTypeName = getSyncItemByValue(defaultDisplayTypeValue, syncMsgCustomizeTimestamp)
        // A nonzero timestamp overrides whatever type was passed: for example, type 3 plus a
        // timestamp becomes `CUSTOMIZE`, and the picker opens on that timestamp's day.
        if (syncMsgCustomizeTimestamp != 0L) {
            defaultDisplayTypeValue = KEY_SYNC_MSG_TYPE_SYNC_CUSTOMIZE
            calendar.time = Date(syncMsgCustomizeTimestamp)
            defaultYear = calendar.get(Calendar.YEAR)
            defaultMonth = calendar.get(Calendar.MONTH)
            defaultDay = calendar.get(Calendar.DAY_OF_MONTH)
        }
    }

    /**
     * Returns the display label for an option. Any nonzero timestamp gives the custom "month -
     * present" label on the first loop pass, whatever `value` is. Otherwise it returns the label
     * whose value matches: for value 3 it returns the SyncThreeDays string. It returns "" when
     * nothing matches.
     */
    fun getSyncItemByValue(value: Int, customizeTimestamp: Long): String {
        for (data in syncItems) {
            // The timestamp check sits inside the loop, so with an empty `syncItems` even a custom
            // timestamp yields "".
            if (customizeTimestamp != 0L) {
                customizeStr = LocaleController.getInstance().formatterMonth.format(Date(customizeTimestamp)) + " - " + LocaleController.getString("present", R.string.present)
                return customizeStr
            } else if (data.value.toInt() == value) {
                return data.coin_name
            }
        }
        return ""
    }

    override fun createView(context: Context): View {
        mContext = context
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setTitle(LocaleController.getString("MsgSync", R.string.MsgSync))
        actionBar.setDividerLine()
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Back closes the screen without calling the callback, so the choice is discarded.
                if (id == -1) {
                    finishFragment()

                } else if (id == doneButton) {
                    // The timestamp is 0 unless a custom date is currently chosen, because picking
                    // a fixed option clears it.
                    callBack?.callback(defaultDisplayTypeValue, syncMsgCustomizeTimestamp)
                    finishFragment()
                }
            }
        })

        doneItem = actionBar.createMenu().addItem(doneButton, LocaleController.getString("Done", R.string.Done), Theme.getColor(Theme.key_day007ee5_nighffffff))
        doneItem?.setTextSize(AndroidUtilities.getDpSize(32).toFloat())

        fragmentView = FrameLayout(context)
        val fmLayout = fragmentView as FrameLayout
        fmLayout.setBackgroundColor(Theme.getColor("global_window_background"))

        listAdapter = ListAdapter(context)
        listView = RecyclerListView(context).apply {
            setSelectorDrawable(null)
        }
        listView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        listView?.isVerticalScrollBarEnabled = false
        listView?.adapter = listAdapter
        listView?.setOnItemClickListener { view, position ->
            if (parentActivity == null || parentLayout == null) {
                return@setOnItemClickListener
            }
            // The position indexes `syncItems` directly, since adapter rows map one-to-one to
            // items.
            defaultDisplayTypeValue = syncItems[position].value.toInt()
            // Picking a fixed option clears any custom date, and the refresh moves the radio check
            // to the new row.
            resetCustomizeTime()
        }

        fmLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.LEFT, 0f, 15f, 0f, 0f))

        textView = TextView(context).apply {
            visibility = View.GONE
        }
        textView?.text = when (tipsShowType) {
            TIP_SHOW_FOR_MANAGER_SETTING -> LocaleController.getString("SyncTips1", R.string.SyncTips1)
            TIP_SHOW_FOR_MANAGER_INVITATION -> LocaleController.getString("SyncTips2", R.string.SyncTips2)
            TIP_SHOW_FOR_MEMBER_INVITATION -> LocaleController.getString("SyncTips3", R.string.SyncTips3)
            else -> ""
        }
        textView?.setTextColor(Theme.getColor(Theme.key_day787878_nighb2b2b2))
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        textView?.gravity = Gravity.LEFT
        fmLayout.addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.LEFT, 20f, 0f, 10f, 0f))

        // Place the tip text below the list once the list has been measured
        listView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes this run only once, on the first layout.
                listView?.getViewTreeObserver()?.removeOnGlobalLayoutListener(this)
                // The tip starts `GONE` so it does not show at the top, over the list, before its
                // margin is set.
                textView?.visibility = View.VISIBLE
                val layoutPararent = textView?.layoutParams as FrameLayout.LayoutParams
                // The top margin is the measured list height plus 20dp, which puts the tip just
                // under the list, whose own top margin is only 15dp.
                layoutPararent.topMargin = (listView?.height ?: 0) + AndroidUtilities.dp(20f)
                fragmentView.requestLayout()
            }
        })


        return fragmentView!!
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

    /**
     * Every row is clickable. All rows except the last use a radio cell, and the last row is the
     * custom-date settings cell.
     */
    inner class ListAdapter(private val mContext: Context) : RecyclerListView.SelectionAdapter() {

        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            return true
        }

        override fun getItemCount(): Int {
            return syncItems.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View? = when (viewType) {
                0 -> RadioCell(mContext, RadioCell.RadioCellStyle.CheckImage).apply {
                    setBackgroundColor(Theme.getColor("global_item_background"))
                }
                1 -> TextSettingsCell(mContext, false, true).apply {
                    setTextviewSize(AndroidUtilities.getDpSize(30))
                    setValueTextviewSize(AndroidUtilities.getDpSize(30))
                    showRightArrow(true)
                    setHeight(AndroidUtilities.dp(49f))

                    // The custom label is also set again in `onBindViewHolder`; this only covers a
                    // custom choice that exists when the cell is created.
                    if (defaultDisplayTypeValue == KEY_SYNC_MSG_TYPE_SYNC_CUSTOMIZE) {
                        setTextAndValue(LocaleController.getString("Customize", R.string.Customize), customizeStr, true)
                    }
                    setBackgroundColor(Theme.getColor("global_item_background"))
                }
                else -> null
            }
            return RecyclerListView.Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.itemViewType) {
                0 -> {
                    val cell = holder.itemView as RadioCell
                    val data = syncItems[position]
                    // A row is checked when its value equals the chosen value. After a custom date
                    // is picked the value is -2, so no radio row is checked.
                    cell.setText(data.coin_name, data.value.toInt() == defaultDisplayTypeValue, true)
                }
                1 -> {
                    val cell = holder.itemView as TextSettingsCell
                    cell.setTextAndValue(LocaleController.getString("Customize", R.string.Customize), customizeStr, true)
                    // The custom row opens the date picker on its own click listener.
                    cell.setOnClickListener {
                        showDateDialog()
                    }
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            // With the seven items built in `initData`, `lastIndex` is 6, so only position 6 gets
            // type 1.
            return if (position != syncItems.lastIndex) 0 else 1
        }
    }


    /**
     * `notifyDataSetChanged` rebinds every row, so the radio checks and the emptied custom label
     * refresh together.
     */
    private fun resetCustomizeTime() {
        customizeStr = ""
        syncMsgCustomizeTimestamp = 0
        listAdapter?.notifyDataSetChanged()
    }

    /**
     * Opens a single-date picker that starts on the default date and cannot go earlier than one
     * calendar month before now. Any exception while building or showing the dialog is only
     * printed.
     */
    private fun showDateDialog() {
        try {
            var dialog: DatePickerDialog
            val builder = DatePickerDialog.Builder(parentActivity as Context)
            builder.setOnDateSelectedListener(object : DatePickerDialog.OnDateSelectedListener {
                // Multi-date results are ignored; only the single-date callback below changes the
                // selection.
                override fun onDateSelected(dates: IntArray) {

                }

                // Stores the picked time and switches to the Customize type. It builds the same
                // "month - present" label format as `getSyncItemByValue`, then rebinds the rows.
                override fun onDateSelected(date: Long) {
                    syncMsgCustomizeTimestamp = date
                    defaultDisplayTypeValue = KEY_SYNC_MSG_TYPE_SYNC_CUSTOMIZE
                    customizeStr = "${LocaleController.getInstance().formatterMonth.format(Date(date))} - ${LocaleController.getString("present", R.string.present)}"
                    listAdapter?.notifyDataSetChanged()
                }

                // Cancelling leaves the current selection unchanged.
                override fun onCancel() {
                }
            })
                    .setSelectYear(defaultYear)
                    .setSelectMonth(defaultMonth)
                    .setSelectDay(defaultDay)
            val calendar = Calendar.getInstance()
            calendar.time = Date(System.currentTimeMillis())
            // `Calendar.add` rolls back one month from now, clamping the day when the earlier
            // month is shorter.
            calendar.add(Calendar.MONTH, -1)
            builder.setMinDate(calendar.time.time)
            dialog = builder.create()
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
