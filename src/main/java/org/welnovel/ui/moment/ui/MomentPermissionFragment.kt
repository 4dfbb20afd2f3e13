/*
 * Shows a moments privacy screen as a fixed list of four rows, each with a title and a summary
 * read from the current SettingDM. Tapping a row opens BlockListFragment or ScopeSettingsFragment,
 * passing the current settings and the shared settingListener. When an editor reports back, that
 * callback stores the new setting, refreshes the list and, given a builder, saves it through
 * momentController, whose reply or the stored local record then replaces the setting again.
 * onCreateView must assign rows before building the list, and destroying the screen notifies
 * listener only if the notView list ever changed.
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
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.BlockListFragment
import org.welnovel.ui.MomentPrivacyFragment
import org.welnovel.ui.ScopeSettingsFragment
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.moment.db.dbmodel.SettingDM
import service.contact.ContactProto

class MomentPermissionFragment() : BaseFragment() {
    /**
     * Set in onCreateView; initListView and onCreateViewHolder both depend on it, the latter
     * through a non-null assertion.
     */
    var context: Context? = null
    var rowCount = 0
    var adapter: MomentPermissionAdapter? = null
    var listView: RecyclerListView? = null
    /**
     * Stays null until an editor or the save request supplies one; every summary and editor falls
     * back to a default while it is null.
     */
    var settings: SettingDM? = null
    /**
     * Assigned from outside; its only call is in onDestroy.
     */
    var listener: PermissionChangeListener? = null

    /**
     * Once set it stays true for the life of the fragment, so any notView change made during the
     * visit is reported at destroy.
     */
    var changed = false
    /**
     * -1 marks a row not yet assigned; no adapter position is -1, so an unassigned row never
     * matches a click or a bind.
     */
    var noAllowWatchRow = -1
    var noWatchRow = -1
    var visibleRangeRow = -1
    var strangerScopeRow = -1
    /**
     * Shared by every child editor, so all edits flow back through this one callback.
     */
    var settingListener = object : MomentPrivacyFragment.SettingsCallback {
        override fun onSettingsChanged(builder: ContactProto.ContactInfo.Builder?, setting: SettingDM) {
            // Only a change to the notView list marks changed; edits to invisible, visible range
            // or stranger scope alone do not.
            if (setting.notView != settings?.notView) {
                changed = true
            }
            settings = setting
            adapter?.notifyDataSetChanged()
            // With a null builder the new setting is only shown, and no save request is sent.
            builder?.let { requestSettings(it) }
        }
    }

    /**
     * Lets a caller learn, once this screen is destroyed, that the notView list changed.
     */
    interface PermissionChangeListener {
        abstract fun onPermissionChanged()
    }

    private fun resetRows() {
        rowCount = 0
        noAllowWatchRow = -1
        noWatchRow = -1
        visibleRangeRow = -1
        strangerScopeRow = -1

        // Post-increment gives noAllowWatchRow 0, noWatchRow 1, visibleRangeRow 2,
        // strangerScopeRow 3 and leaves rowCount at 4, which fixes the display order.
        noAllowWatchRow = rowCount++
        noWatchRow = rowCount++
        visibleRangeRow = rowCount++
        strangerScopeRow = rowCount++
    }

    private fun loadSettings() {
        notificationCenter
    }

    private fun initActionBar(){
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setTitle(LocaleController.getString("MomentsPermission", R.string.MomentsPermission))
        actionBar.setActionBarMenuListener(object : ActionBarMenu.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                // Item id -1 closes the screen; any other id is ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    private fun initListView(){
        // With a null context nothing is built and fragmentView is not set here.
        context?.let { context ->
            val frameLayout = FrameLayout(context)

            listView = RecyclerListView(context)
            frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
            // Orientation 1 is vertical, not reversed.
            listView?.setLayoutManager(LinearLayoutManager(context, 1, false))
            adapter = MomentPermissionAdapter()
            listView?.setAdapter(adapter)
            fragmentView = frameLayout
            // Positions are matched against the indices from resetRows, so those indices must be
            // assigned before any click arrives.
            listView?.setOnItemClickListener { view, position ->
                if (position == noAllowWatchRow) {
                    // This row's displayed count comes from settings.invisible, while the next
                    // row's comes from settings.notView.
                    presentFragment(BlockListFragment(BlockListFragment.BlockType.NoAllowWath, settings, settingListener))
                } else if (position == noWatchRow) {
                    presentFragment(BlockListFragment(BlockListFragment.BlockType.NoWath, settings, settingListener))
                } else if (position == visibleRangeRow) {
                    showVisibleRangeSettings()
                } else if (position == strangerScopeRow) {
                    showStrangerSettings()
                }
            }
        }
    }

    private fun showStrangerSettings(){
        // Maps 10, 11 and 12 to editor scopes. A null value opens at sevenDay, as the summary row
        // shows it, and an unknown value opens the editor at allNot.
        val scope = when (settings?.strangerView ?: 10) {
            12 -> ScopeSettingsFragment.VisibleScope.allNot
            11 -> ScopeSettingsFragment.VisibleScope.halfMon
            10 -> ScopeSettingsFragment.VisibleScope.sevenDay
            else -> ScopeSettingsFragment.VisibleScope.allNot
        }
        // The second argument is false here and true for the visible-range editor, which is how
        // the shared editor tells the two scopes apart.
        presentFragment(ScopeSettingsFragment(scope, false, settings, settingListener))
    }

    private fun showVisibleRangeSettings() {
        // A null value opens at all, as the summary row shows it, and an unknown value opens the
        // editor at oneMon.
        val scope = when (settings?.visibleRange ?: 1) {
            1 -> ScopeSettingsFragment.VisibleScope.all
            2 -> ScopeSettingsFragment.VisibleScope.halfYear
            3 -> ScopeSettingsFragment.VisibleScope.oneMon
            else -> ScopeSettingsFragment.VisibleScope.oneMon
        }
        presentFragment(ScopeSettingsFragment(scope, true, settings, settingListener))
    }

    private fun requestSettings(builder: ContactProto.ContactInfo.Builder) {
        // A successful response updates the list. On a failure the list goes back to the setting
        // kept on the device.
        momentController.saveMomentSetting(builder, object : MomentsProtoController.OnGetPrivacySetting {
            override fun onGetPrivacySetting(setting: SettingDM) {
                settings = setting
                adapter?.notifyDataSetChanged()
            }
        }, object : MomentsProtoController.OnError {
            override fun onError(throwable: Throwable) {
                // Reads the first stored SettingDM whose uid matches the current user; if none
                // exists settings becomes null and the rows show their defaults.
                settings = LitePal.where("uid = ?", userConfig.clientUserId.toString()).findFirst(SettingDM::class.java)
                adapter?.notifyDataSetChanged()
            }
        })
    }

    override fun onCreateView(context: Context?): View {
        // Stored first because initListView and the adapter read it.
        this.context = context
        // Rows are assigned before the adapter is attached so getItemCount already returns 4.
        resetRows()
        initActionBar()
        initListView()
        loadSettings()
        return fragmentView
    }

    override fun onPause() {
        super.onPause()
        // Posts momentPermissionPaused with the argument false on every pause.
        notificationCenter.postNotificationName(NotificationCenter.momentPermissionPaused, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener hears only about notView changes, and only once, when the fragment is
        // destroyed.
        if (changed) {
            listener?.onPermissionChanged()
        }
    }

    /**
     * Reads the enclosing fragment's settings and row indices directly, so notifyDataSetChanged
     * after any change to settings redraws every summary.
     */
    inner class MomentPermissionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * A non-empty invisible value whose list parses to three ids shows "3"; a null or empty
         * value shows the add-user prompt.
         */
        private fun getInvisibleSummary(): String {
            val defaultSummary = LocaleController.getString("AddMomentSettingUser", R.string.AddMomentSettingUser)
            return if (settings != null && settings?.invisible != null && settings!!.invisible.isNotEmpty())
                AndroidUtilities.parseIdList(settings?.invisible ?: "").size.toString()
            else defaultSummary
        }

        /**
         * Same rule as the invisible summary, applied to notView.
         */
        private fun getNotViewSummary(): String {
            val defaultSummary = LocaleController.getString("AddMomentSettingUser", R.string.AddMomentSettingUser)
            return if (settings != null && settings?.notView != null && settings!!.notView.isNotEmpty())
                AndroidUtilities.parseIdList(settings?.notView ?: "").size.toString()
            else defaultSummary
        }

        private fun getStrangerSummary(): String {
            // Null counts as 10 and shows the seven-day text; an unknown value shows an empty
            // summary, even though the editor opens such a value at allNot.
            return when (if (settings?.strangerView != null) settings?.strangerView else 10) {
                10 -> {
                    LocaleController.getString("StrangerSettingSevenDay", R.string.StrangerSettingSevenDay)
                }
                11 -> {
                    LocaleController.getString("StrangerSettingHalfMon", R.string.StrangerSettingHalfMon)
                }
                12 -> {
                    LocaleController.getString("StrangerSettingAllNot", R.string.StrangerSettingAllNot)
                }
                else -> {
                    ""
                }
            }
        }

        private fun getVisibleRangeSummary(): String {
            // Null counts as 1 and shows the all text; an unknown value shows an empty summary,
            // while the editor opens it at oneMon.
            return when (if (settings?.visibleRange != null) settings?.visibleRange else 1) {
                1 -> {
                    LocaleController.getString("FriendSettingAll", R.string.FriendSettingAll)
                }
                2 -> {
                    LocaleController.getString("FriendSettingHalfYear", R.string.FriendSettingHalfYear)
                }
                3 -> {
                    LocaleController.getString("FriendSettingOneMon", R.string.FriendSettingOneMon)
                }
                else -> {
                    ""
                }
            }
        }

        override fun getItemCount(): Int {
            return rowCount
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Every row uses the same cell type at a fixed 40dp height.
            val view = PermissionCell(context!!)
            view.layoutParams = RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, AndroidUtilities.dp(40F))
            return RecyclerListView.Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cell = holder.itemView as PermissionCell
            when (position) {
                noAllowWatchRow -> {
                    cell.setTitle(LocaleController.getString("FriendSettingNoAllowWhoWatch", R.string.FriendSettingNoAllowWhoWatch))
                    cell.setValue(getInvisibleSummary())
                }
                noWatchRow -> {
                    cell.setTitle(LocaleController.getString("FriendSettingNoAWatchWho", R.string.FriendSettingNoAWatchWho))
                    cell.setValue(getNotViewSummary())
                }
                visibleRangeRow -> {
                    cell.setTitle(LocaleController.getString("FriendSettingAllowScope", R.string.FriendSettingAllowScope))
                    cell.setValue(getVisibleRangeSummary())
                }
                strangerScopeRow -> {
                    cell.setTitle(LocaleController.getString("StrangerSettingAllowScope", R.string.StrangerSettingAllowScope))
                    cell.setValue(getStrangerSummary())
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Each position is its own view type, so a holder is never rebound to a different row.
            return position
        }

        override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
            // Returning true tells RecyclerView to recycle the holder even when it reports
            // transient state.
            return true
        }

    }

    /**
     * Places the title at the left with a 20dp margin and the value at the right with a 13dp
     * margin, both vertically centred at 15dp text size.
     */
    class PermissionCell(context: Context) : FrameLayout(context) {
        var titleView: TextView? = null
        var valueView: TextView? = null

        init {
            titleView = TextView(context)
            titleView?.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
            titleView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
            addView(titleView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT or Gravity.CENTER_VERTICAL, 20F, 0F, 0F, 0F))

            valueView = TextView(context)
            valueView?.setTextColor(Theme.getColor("key_section_text_color2"))
            valueView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
            addView(valueView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT or Gravity.CENTER_VERTICAL, 0F, 0F, 13F, 0F))
        }

        fun setTitle(privacyKey: String) {
            titleView?.text = privacyKey
        }

        fun setValue(privacyValue: String) {
            valueView?.text = privacyValue
        }

    }
}
