/*
 * Shows a four-row list of moment privacy settings and opens an editor fragment for whichever row
 * is tapped. Each editor gets the current settingDM and the shared callback. The callback stores
 * the edited setting, refreshes the list and, when it is given a builder, sends it through
 * MomentsProtoController. A server reply replaces the setting, and an error reloads it from the
 * local LitePal table. createView must set the row indices before it builds the adapter and click
 * listener. If the not-view list changed, the delegate is told once, when the fragment is
 * destroyed.
 */
package org.welnovel.ui.moment.ui

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import org.litepal.LitePal
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MomentsProtoController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.MomentBlockListActivity
import org.welnovel.ui.PrivacyScopeFragment
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.moment.db.dbmodel.SettingDM
import org.welnovel.ui.settings.PrivacySettingsActivity
import service.contact.ContactProto

class MomentPermissionFastActivity : BaseFragment() {

    var listView: RecyclerListView? = null
    var listAdapter: ListAdapter? = null
    /**
     * Row positions filled by updateRowId; -1 means the row is not shown, and rowCount is the
     * adapter's item count.
     */
    var rowCount = 0
    var notViewToWhomRow = -1
    var notViewWhoRow = -1
    var contactVisiableRangeRow = -1
    var strangerVisiableRangeRow = -1

    /**
     * Set by the callback when notView changes; read only in onFragmentDestroy.
     */
    var needUpdateMoments = false
    /**
     * Setting being shown; while null, every row shows its default value.
     */
    var settingDM: SettingDM? = null
    /**
     * Kept from createView because initContent and the adapter's onCreateViewHolder use it, the
     * latter with !!.
     */
    var context: Context? = null
    var delegate: Delegate? = null

    override fun onBecomeFullyVisible() {
        super.onBecomeFullyVisible()
        notificationCenter.postNotificationName(NotificationCenter.setStatusBarLignt, false)
    }

    /**
     * Rows are numbered before initContent so the click listener and adapter compare positions
     * against real indices rather than -1.
     */
    override fun createView(context: Context): View {
        this.context = context

        initActionBar()
        updateRowId()
        initContent()
        getPrivacy()
        return fragmentView
    }

    /**
     * Resets and then numbers the rows in display order: not-view-to-whom 0, not-view-who 1,
     * contact range 2, stranger range 3, leaving rowCount at 4.
     */
    private fun updateRowId() {
        rowCount = 0
        notViewToWhomRow = -1
        notViewWhoRow = -1
        contactVisiableRangeRow = -1
        strangerVisiableRangeRow = -1

        notViewToWhomRow = rowCount++
        notViewWhoRow = rowCount++
        contactVisiableRangeRow = rowCount++
        strangerVisiableRangeRow = rowCount++
    }

    private fun initActionBar() {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setTitle(LocaleController.getString("MomentsPermission", R.string.MomentsPermission))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Only id -1 is handled, closing the fragment; any other id does nothing.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    private fun initContent() {
        // Without a context no views are built and createView returns whatever fragmentView
        // already held.
        if (context == null) {
            return
        }
        fragmentView = FrameLayout(context!!)
        listView = RecyclerListView(context)
        (fragmentView as FrameLayout).addView(listView, LayoutHelper
                .createFrame(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT))
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        listView?.setLayoutManager(layoutManager)
        listAdapter = ListAdapter()
        listView?.setAdapter(listAdapter)
        // Positions are matched against the row fields, so reordering rows only needs a change in
        // updateRowId.
        listView?.setOnItemClickListener(RecyclerListView.OnItemClickListener { view, position ->
            if (position == notViewToWhomRow) {
                // Both block-list rows open the same screen with the same settingDM and callback;
                // only the list type differs.
                presentFragment(MomentBlockListActivity(MomentBlockListActivity.ListType.NoAllowWath, settingDM, callback))
            } else if (position == notViewWhoRow) {
                presentFragment(MomentBlockListActivity(MomentBlockListActivity.ListType.NoWath, settingDM, callback))
            } else if (position == contactVisiableRangeRow) {
                presentContactVisRangeActivity()
            } else if (position == strangerVisiableRangeRow) {
                persentStrangerVisRangeActivity()
            }
        })
    }

    private fun persentStrangerVisRangeActivity() {
        // A null setting or strangerView falls back to 10, the same default strangerVisRange
        // displays.
        val value = settingDM?.strangerView ?: 10
        // Codes 10 to 12 map to stranger scope types. A null setting opens as sevenDay, like the
        // list shows it, and any other code opens as allNot.
        val type = when (value) {
            10 -> PrivacyScopeFragment.ScopeType.sevenDay
            11 -> PrivacyScopeFragment.ScopeType.halfMon
            12 -> PrivacyScopeFragment.ScopeType.allNot
            else-> PrivacyScopeFragment.ScopeType.allNot
        }
        presentFragment(PrivacyScopeFragment(type, false, settingDM, callback))
    }

    private fun presentContactVisRangeActivity() {
        // A null setting or visibleRange falls back to 1, the same default contactVisRange
        // displays.
        val value = settingDM?.visibleRange ?: 1
        // Codes 1 to 3 map to contact scope types. A null setting opens as all, like the list
        // shows it, and any other code opens as oneMon.
        val type = when (value) {
            1 -> PrivacyScopeFragment.ScopeType.all
            2 -> PrivacyScopeFragment.ScopeType.halfYear
            3 -> PrivacyScopeFragment.ScopeType.oneMon
            else -> PrivacyScopeFragment.ScopeType.oneMon
        }

        presentFragment(PrivacyScopeFragment(type, true, settingDM, callback))
    }

    private fun getPrivacy() {
        notificationCenter
    }

    // Takes over the edited setting and sends it to the server when a builder is given
    internal var callback: PrivacySettingsActivity.SettingUpdateCallback = PrivacySettingsActivity.SettingUpdateCallback { build, settingDM ->
        if (!settingDM.notView.equals(this@MomentPermissionFastActivity.settingDM?.notView)) {
            needUpdateMoments = true
        }
        this@MomentPermissionFastActivity.settingDM = settingDM
        listAdapter?.notifyDataSetChanged()
        // With a null builder the change stays local and no request is made.
        build?.let { requestServer(it) }
    }

    private fun requestServer(build: ContactProto.Contact.Builder) {
        getMomentsProtoController().updateUserPrivateSetting(build, object : MomentsProtoController.OnGetPrivacySetting {
            // On success the setting returned by the server replaces the local one, so the list
            // shows what was actually saved.
            override fun onGetPrivacySetting(setting: SettingDM) {
                this@MomentPermissionFastActivity.settingDM = setting
                listAdapter?.notifyDataSetChanged()
            }
        }, object : MomentsProtoController.OnError {
            override fun onError(throwable: Throwable) {
                // Not saved: the list goes back to the setting kept on the device.
                this@MomentPermissionFastActivity.settingDM = LitePal.where("uid = ?", userConfig.clientUserId.toString()).findFirst(SettingDM::class.java)
                listAdapter?.notifyDataSetChanged()
            }
        })
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        // However many edits were made, the delegate is called at most once, here.
        if (needUpdateMoments){
            delegate?.updateMoments()
        }
    }

    inner class ListAdapter : RecyclerListView.SelectionAdapter() {

        /**
         * Every row uses the same Cell at full width and a fixed 40dp height.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = Cell(context!!)
            view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(40f))
            return RecyclerListView.Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cell = holder.itemView as Cell
            when (position) {
                notViewToWhomRow -> {
                    cell.setKey(LocaleController.getString("FriendSettingNoAllowWhoWatch", R.string.FriendSettingNoAllowWhoWatch))
                    // Shows how many entries are in the invisible list, or the add label when it
                    // is empty.
                    cell.setValue(notViewToWhomValue())
                }
                notViewWhoRow -> {
                    cell.setKey(LocaleController.getString("FriendSettingNoAWatchWho", R.string.FriendSettingNoAWatchWho))
                    // Same as the row above but reads notView.
                    cell.setValue(notViewWhoValue())
                }
                contactVisiableRangeRow -> {
                    cell.setKey(LocaleController.getString("FriendSettingAllowScope", R.string.FriendSettingAllowScope))
                    cell.setValue(contactVisRange())
                }
                strangerVisiableRangeRow -> {
                    cell.setKey(LocaleController.getString("StrangerSettingAllowScope", R.string.StrangerSettingAllowScope))
                    cell.setValue(strangerVisRange())
                }
            }
        }

        override fun getItemCount(): Int {
            return rowCount
        }

        /**
         * Each position gets its own view type, so a recycled holder is only reused for the same
         * row.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        /**
         * Every row, including any position outside the four known rows, accepts clicks.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            return true
        }

        private fun notViewToWhomValue(): String {
            var content = LocaleController.getString("AddMomentSettingUser", R.string.AddMomentSettingUser)
            // When the string is not null or empty, the label is replaced by the number of entries
            // splitListStr returns; three entries would display "3".
            if (!settingDM?.invisible.isNullOrEmpty()) {
                content = AndroidUtilities.splitListStr(settingDM!!.invisible).size.toString()
            }
            return content
        }

        private fun notViewWhoValue(): String {
            var content = LocaleController.getString("AddMomentSettingUser", R.string.AddMomentSettingUser)
            if (!settingDM?.notView.isNullOrEmpty()) {
                content = AndroidUtilities.splitListStr(settingDM!!.notView).size.toString()
            }
            return content
        }

        private fun contactVisRange(): String {
            // Codes other than 1 to 3 display an empty value, while tapping such a row opens the
            // oneMon scope.
            val value = settingDM?.visibleRange?:1
            return when (value) {
                1 -> LocaleController.getString("FriendSettingAll", R.string.FriendSettingAll)
                2 -> LocaleController.getString("FriendSettingHalfYear", R.string.FriendSettingHalfYear)
                3 -> LocaleController.getString("FriendSettingOneMon", R.string.FriendSettingOneMon)
                else -> ""
            }
        }

        private fun strangerVisRange(): String {
            // Codes other than 10 to 12 display an empty value, while tapping such a row opens the
            // allNot scope.
            val value = settingDM?.strangerView?:10
            return when(value) {
                10 ->  LocaleController.getString("StrangerSettingSevenDay", R.string.StrangerSettingSevenDay)
                11 -> LocaleController.getString("StrangerSettingHalfMon", R.string.StrangerSettingHalfMon)
                12 -> LocaleController.getString("StrangerSettingAllNot", R.string.StrangerSettingAllNot)
                else -> ""
            }
        }
    }

    /**
     * Row view with the key text on the left and the value on the right, both vertically centred
     * at 15dp text size; the key has a 20dp left margin and the value a 13dp right margin.
     */
    class Cell(context: Context) : FrameLayout(context) {

        var privacyKeyTv: TextView?= null
        var privacyValueTv: TextView?= null

        init {
            privacyKeyTv = TextView(context)
            privacyKeyTv?.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
            privacyKeyTv?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            addView(privacyKeyTv, LayoutHelper.createFrame(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(), Gravity.CENTER_VERTICAL or Gravity.LEFT, 20f, 0f, 0f, 0f))

            privacyValueTv = TextView(context)
            privacyValueTv?.setTextColor(Theme.getColor("key_section_text_color2"))
            privacyValueTv?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            addView(privacyValueTv, LayoutHelper.createFrame(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(), Gravity.CENTER_VERTICAL or Gravity.RIGHT, 0f, 0f, 13f, 0f))

        }

        fun setKey(privacyKey: String) {
            privacyKeyTv?.text = privacyKey
        }

        fun setValue(privacyValue: String) {
            privacyValueTv?.text = privacyValue
        }
    }

    /**
     * Implemented by whoever opens this fragment; it is only called from onFragmentDestroy, after
     * needUpdateMoments was set.
     */
    interface Delegate {
        fun updateMoments()
    }

}
