/*
 * Shows the recent-use list of mini programs in a full-screen ExtendListHeader, with the action
 * bar hidden. Observers on the notification center and on the header are added at creation,
 * removed in onPause and added again in onResume. A RECENT_USE_REFRESH notification makes the
 * header reload its list. Each span from creation or resume up to a pause is timed and sent to the
 * statistics log.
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

class MiniProgramRecentUseFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate {
    private var context: Context? = null
    private lateinit var extendListHeader: ExtendListHeader
    /**
     * True while the header's search layout is closed; the status listener flips it on open and
     * close.
     */
    private var collapsed = true
    private var resumeTime = 0L
    private var pauseTime = 0L
    private var observersRemoved = false

    override fun createView(context: Context?): View {
        this.context = context
        fragmentView = View.inflate(context, R.layout.miniprogram_recent_use_layout, null)
        actionBar.visibility = View.GONE
        extendListHeader = fragmentView.findViewById(R.id.extend_header)
        extendListHeader.addObserver()
        extendListHeader.onOpened()
        // The header's back key closes this fragment.
        extendListHeader.setOnKeyBackListener({ this.finishFragment() })
        extendListHeader.setOnSearchLayoutStatusListener(object : ExtendListHeader.OnSearchLayoutStatusListener {
            override fun opened() {
                collapsed = false
            }

            override fun closed() {
                collapsed = true
            }
        })
        extendListHeader.setOnSearchLayoutStatusListener(object : ExtendListHeader.OnSearchLayoutStatusListener {
            override fun opened() {
                collapsed = false
            }

            override fun closed() {
                collapsed = true
            }
        })
        fragmentView.setBackgroundColor(Theme.getColor("miniProgramRecentActivityBG"))
        return fragmentView
    }

    override fun onBackPressed(): Boolean {
        // While search mode is open, back only closes search and returns false instead of going to
        // the base class.
        if (extendListHeader.isSearchMode()) {
            extendListHeader.closeSearch()
            return false
        }
        return super.onBackPressed()
    }


    override fun onFragmentCreate(): Boolean {
        // Removed in onPause and added again in onResume.
        notificationCenter.addObserver(this, NotificationCenter.RECENT_USE_REFRESH)
        // Timing starts at creation and restarts on each resume; the span up to each pause is logged in onPause.
        resumeTime = System.currentTimeMillis()
        return super.onFragmentCreate()
    }


    override fun onResume() {
        super.onResume()
        // False on the first resume after creation, because the observers are still registered
        // from onFragmentCreate and createView; true only after a pause, so no observer is added
        // twice.
        if (observersRemoved) {
            observersRemoved = false
            notificationCenter.addObserver(this, NotificationCenter.RECENT_USE_REFRESH)
            extendListHeader.addObserver()
            resumeTime = System.currentTimeMillis()
        }
    }

    override fun onPause() {
        notificationCenter.removeObserver(this, NotificationCenter.RECENT_USE_REFRESH)
        extendListHeader.removeObserver()
        observersRemoved = true
        pauseTime = System.currentTimeMillis()
        // Example: resumed at 1000 ms and paused at 6000 ms sends 1000 and 6000, a 5000 ms span,
        // under the fixed code 3.
        LogStatistic.functionServiceLog(3, resumeTime, pauseTime)
        super.onPause()
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.RECENT_USE_REFRESH) {
            extendListHeader.loadMiniProgramRecentList()
        }
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }


}
