/*
 * Shows a screen with an action bar titled 机器人 above a full-size RecyclerListView inside a
 * FrameLayout. createView builds the root and sets up the action bar through initActionBar. It
 * then creates the list, its ListAdapter and a vertical LinearLayoutManager and attaches them, in
 * that order.
 */
package org.welnovel.ui.ptactivities

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.welnovel.messenger.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView

class RobotsListActivity : BaseFragment() {

    private lateinit var listView: RecyclerListView
    private lateinit var adapter: ListAdapter
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Both lifecycle overrides only delegate to the superclass.
     */
    override fun onFragmentCreate(): Boolean {
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

    override fun createView(context: Context?): View {
        // The return value of super.createView is not used, because fragmentView is replaced by a
        // new FrameLayout on the next line.
        super.createView(context)

        fragmentView = FrameLayout(context)
        val frameLayout = fragmentView as FrameLayout

        initActionBar()

        listView = RecyclerListView(context)
        // The list fills the whole frame and is anchored with TOP gravity.
        frameLayout.addView(listView, LayoutHelper.createFrame(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT, Gravity.TOP))
        // adapter and layoutManager are lateinit, so both must be assigned before they are read.
        // Reading them unassigned throws UninitializedPropertyAccessException.
        adapter = ListAdapter()
        layoutManager = LinearLayoutManager(context)
        listView.setAdapter(adapter)
        listView.setLayoutManager(layoutManager)

        return frameLayout
    }

    /**
     * Sets the back image, the overlay title and the click handler. createView calls it after
     * fragmentView is created and before the list is added.
     */
    private fun initActionBar(){
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setTitle("机器人")
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Only id -1 is handled, and it closes the fragment; any other id matches no
                // branch and has no effect.
                when (id){
                    -1->{
                        finishFragment()
                    }
                }
            }
        })

    }

    inner class ListAdapter : RecyclerListView.SelectionAdapter() {
        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            TODO("not implemented")
        }

        override fun getItemCount(): Int {
            TODO("not implemented")
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            TODO("not implemented")
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            TODO("not implemented")
        }

    }
}
