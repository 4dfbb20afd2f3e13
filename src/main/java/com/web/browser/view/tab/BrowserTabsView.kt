/*
 * Shows TabsModel.tabs in a RecyclerView and turns row clicks and the three buttons into
 * TabsListener calls; the view itself never changes the tabs. It does not listen to the
 * ObservableList, so the rows match the model only after refresh, which setTabsModel and show
 * call. Showing and hiding only toggle visibility and report through onShown and onHidden.
 */
package com.web.browser.view.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.BrowserLabelItemBinding
import binding.BrowserTabsViewBinding
import com.web.browser.R
import com.web.browser.model.Tab
import com.web.browser.view.main.TabsModel

/**
 * The tab switcher: a list of the open tabs over the page, with buttons for a new tab, closing all
 * tabs and going back to the page. It is hidden until show().
 */
class BrowserTabsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Each callback receives this view, so one listener can serve more than one switcher;
     * onCloseClicked comes from the Done button, not from a row's close button.
     */
    interface TabsListener {
        fun onTabSelected(view: BrowserTabsView, tab: Tab?)
        fun onTabClosed(view: BrowserTabsView, tab: Tab?)
        fun onShown(view: BrowserTabsView)
        fun onHidden(view: BrowserTabsView)
        fun onCloseClicked(view: BrowserTabsView)
        fun onNewTab(view: BrowserTabsView)
        fun onCloseAllTabs(view: BrowserTabsView)
    }

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child.
     */
    private val binding = BrowserTabsViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = TabsAdapter()

    private var tabsModel: TabsModel? = null

    private var listener: TabsListener? = null

    init {
        visibility = GONE
        binding.rvTabs.layoutManager = LinearLayoutManager(context)
        binding.rvTabs.adapter = adapter
        binding.btnTabsAdd.setOnClickListener { listener?.onNewTab(this) }
        binding.btnTabsClearAll.setOnClickListener { listener?.onCloseAllTabs(this) }
        binding.btnTabsDone.setOnClickListener { listener?.onCloseClicked(this) }
    }

    fun setTabsModel(tabsModel: TabsModel) {
        this.tabsModel = tabsModel
        refresh()
    }

    fun setListener(listener: TabsListener) {
        this.listener = listener
    }

    fun show() {
        refresh()
        visibility = VISIBLE
        listener?.onShown(this)
    }

    fun hide() {
        visibility = GONE
        listener?.onHidden(this)
    }

    fun refresh() {
        // Rebinds every row, since the adapter keeps no record of which tabs changed.
        adapter.notifyDataSetChanged()
    }

    private class TabHolder(val binding: BrowserLabelItemBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class TabsAdapter : RecyclerView.Adapter<TabHolder>() {

        /**
         * Before setTabsModel the list shows no rows.
         */
        override fun getItemCount(): Int = tabsModel?.tabs?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder {
            return TabHolder(BrowserLabelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: TabHolder, position: Int) {
            val model = tabsModel ?: return
            val tab = model.tabs[position]
            // A tab with no title yet shows its address.
            holder.binding.tvAddress.text = tab.title.ifEmpty { tab.url }
            val favicon = tab.favicon
            if (favicon != null) {
                holder.binding.ivIcon.setImageBitmap(favicon)
            } else {
                holder.binding.ivIcon.setImageResource(R.drawable.icon_search)
            }
            // The row for the tab on screen is marked selected.
            holder.binding.root.isSelected = tab == model.currentTab.value
            // Click handlers are set on every bind because holders are recycled; each captures the
            // tab at the holder's current position.
            holder.binding.root.setOnClickListener { listener?.onTabSelected(this@BrowserTabsView, tab) }
            holder.binding.btnClose.setOnClickListener { listener?.onTabClosed(this@BrowserTabsView, tab) }
        }
    }
}
