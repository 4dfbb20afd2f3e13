/*
 * Shows the screen of recently used mini programs. The listing and searching are done by an
 * ExtendListHeader, while this fragment hides the action bar and maps the header's callbacks onto
 * swipe-back and finishFragment. A loadMiniProgramRecentList notification makes the header reload
 * its list; the observer is added in onFragmentCreate and removed in onFragmentDestroy, which also
 * logs the visit time.
 */
package org.welnovel.ui.miniProgram.activity

import android.content.Context
import android.view.View

import org.welnovel.logstatistic.LogStatistic
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.miniProgram.widget.pullextend.ExtendListHeader

/**
 * 最近用过
 */
class RecentUseActivity : BaseFragment(),NotificationCenter.NotificationCenterDelegate {

    /**
     * Assigned in createView. The notification handler, onBackPressed and onFragmentDestroy throw
     * UninitializedPropertyAccessException if createView never ran.
     */
    private lateinit var extendListHeader: ExtendListHeader
    private var mContext: Context? = null

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        when(id){
            NotificationCenter.loadMiniProgramRecentList ->{
                extendListHeader.loadMiniProgramRecentList()
            }
        }
    }


    override fun onFragmentCreate(): Boolean {
        notificationCenter.addObserver(this, NotificationCenter.loadMiniProgramRecentList)
        // Paired with logEndTime in onFragmentDestroy, and both are passed to
        // LogStatistic.functionServiceLog.
        logStartTime = System.currentTimeMillis()
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        notificationCenter.removeObserver(this, NotificationCenter.loadMiniProgramRecentList)
        extendListHeader.removeObserver()
        logEndTime = System.currentTimeMillis()
        LogStatistic.functionServiceLog(3,logStartTime,logEndTime)
        super.onFragmentDestroy()
    }

    override fun createView(context: Context): View {
        mContext = context
        fragmentView = View.inflate(context, R.layout.miniprogram_recent_use_layout, null)
        actionBar.visibility = View.GONE
        extendListHeader = fragmentView.findViewById(R.id.extend_header)
        extendListHeader.addObserver()
        extendListHeader.onOpened()
        extendListHeader.setOnKeyBackListener {
            finishFragment()
        }

        extendListHeader.setOnSearchLayoutStatusListener(object : ExtendListHeader.OnSearchLayoutStatusListener {
            override fun opened() {
                // Swipe-back is turned off while the search layout is open or the list is being
                // touched.
                swipeBackEnabled = false
            }

            override fun closed() {
                swipeBackEnabled = true
            }
        })

        extendListHeader.setOnRecentlyUserListViewTouchListener(object : ExtendListHeader.OnRecentlyUserListViewTouchListener {
            override fun touched() {
                swipeBackEnabled = false
            }

            override fun released() {
                // On release, swipe-back comes back only if search mode is not still open.
                swipeBackEnabled = !extendListHeader.isSearchMode()
            }
        })

        fragmentView.setBackgroundColor(Theme.getColor("miniProgramRecentActivityBG"))
        return fragmentView
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed(): Boolean {
        // In search mode, back closes the search and returns false instead of leaving the screen.
        if(extendListHeader.isSearchMode()){
            extendListHeader.closeSearch()
            return false
        }
        return super.onBackPressed()
    }


}
