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

    override fun createView(context: Context?): View {
        this.context = context
        fragmentView = View.inflate(context, R.layout.miniprogram_recent_use_layout, null)
        actionBarHelper.setVisibility(View.GONE)
        extendListHeader = fragmentView.findViewById(R.id.extend_header)
        extendListHeader.initView()
        extendListHeader.setup()
        // Pulling to refresh closes this fragment rather than reloading it.
        extendListHeader.setOnRefreshListener({ this.finishFragment() })
        // Both listeners update collapsed the same way, so either source keeps the flag in sync.
        extendListHeader.setOnExpandListener(object : ExtendListHeader.ExpandListener {
            override fun onExpanded() {
                collapsed = false
            }

            override fun onCollapsed() {
                collapsed = true
            }
        })
        extendListHeader.setHeaderListener(object : ExtendListHeader.HeaderListener {
            override fun onExpanded() {
                collapsed = false
            }

            override fun onCollapsed() {
                collapsed = true
            }
        })
        fragmentView.setBackgroundColor(Theme.getColor("miniProgramRecentActivityBG"))
        return fragmentView
    }

    override fun onBackPressed(): Boolean {
        // While expanded, back only collapses the header and does not call super.
        if (extendListHeader.isExpanded) {
            extendListHeader.collapse()
            return false
        }
        return super.onBackPressed()
    }


    override fun onFragmentCreate(): Boolean {
        // Removed again in onPause, so refreshes arriving after a pause are not handled.
        notificationCenter.addObserver(this, NotificationCenter.RECENT_USE_REFRESH)
        // Timing starts at creation; the span up to each pause is logged in onPause.
        resumeTime = System.currentTimeMillis()
        return super.onFragmentCreate()
    }


    override fun onPause() {
        notificationCenter.removeObserver(this, NotificationCenter.RECENT_USE_REFRESH)
        extendListHeader.pause()
        pauseTime = System.currentTimeMillis()
        LogStatistic.functionServiceLog(3, resumeTime, pauseTime)
        super.onPause()
    }

    override fun onNotify(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.RECENT_USE_REFRESH) {
            extendListHeader.refresh()
        }
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }


}
