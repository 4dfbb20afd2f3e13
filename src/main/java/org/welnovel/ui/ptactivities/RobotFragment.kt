/*
 * Shows a screen that holds a full-size FrameLayout with a single RecyclerListView backed by
 * RobotAdapter. createView builds the view tree and sets up the action bar, and then attaches the
 * adapter and a vertical linear layout manager. The back item closes the fragment.
 */
package org.welnovel.ui.ptactivities

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.welnovel.messenger.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView

class RobotFragment : BaseFragment() {
    /**
     * These lateinit fields are set only in createView; reading them before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listView: RecyclerListView
    private lateinit var adapter: RobotAdapter
    private lateinit var layoutManager: LinearLayoutManager



    inner class RobotAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            TODO("not implemented")
        }

        override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
            TODO("not implemented")
        }

        override fun getItemCount(): Int {
            TODO("not implemented")
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            TODO("not implemented")
        }

    }


    /**
     * ActionBar设置
     */
    private fun setupActionBar() {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        // The other screens in this package pass false here; this one passes true.
        actionBar.setAddToContainer(true)
        actionBar.setTitle("机器人")
        actionBar.setActionBarMenuListener(object : ActionBarMenu.ActionBarMenuListener() {
            override fun onItemClick(i: Int) {
                if (i == -1) {
                    finishFragment()
                }
            }
        })
    }

    override fun createView(context: Context): View {
        // The view returned by the base implementation is discarded; the FrameLayout below is
        // stored in fragmentView and returned instead.
        super.createView(context)

        val layout = FrameLayout(context)
        fragmentView = layout

        setupActionBar()

        listView = RecyclerListView(context)
        layout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, 48))
        adapter = RobotAdapter()
        layoutManager = LinearLayoutManager(context)
        listView.setAdapter(adapter)
        listView.setLayoutManager(layoutManager)

        return layout
    }


    override fun onFragmentCreate(): Boolean {
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

}
