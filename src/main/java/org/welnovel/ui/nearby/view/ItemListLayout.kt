/*
 * Shows a full-size vertical list of text rows built from ListItem objects and reports each click
 * with the row position and the item's id. A row with empty text becomes a 10 dp separator strip.
 * Every other row is a centred label with a thin divider below it. The adapter gives each position
 * its own view type and builds the row once in onCreateViewHolder, so a row's look comes only from
 * its item at creation time.
 */
package org.welnovel.ui.nearby.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.moment.cells.DividerView

class ItemListLayout(context:Context): FrameLayout(context){

    var items: ArrayList<ListItem> = arrayListOf()
    var listener: OnItemClickListener?= null

    /**
     * Copies the array into the default list, keeping its order.
     */
    constructor(context:Context, items: Array<ListItem>): this(context){
        items.forEach {
            this.items.add(it)
        }
    }
    constructor(context:Context, itemsList: ArrayList<ListItem>): this(context){
        // Runs after init has already set up the list. This still works because the adapter and
        // the click handler read items through this property, not through a captured copy.
        this.items = itemsList
    }

    init {
        var listView  = RecyclerListView(context, null, null)
        this.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,LayoutHelper.MATCH_PARENT))
        listView.setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        listView.setAdapter(ItemAdapter())
        // Forwards the tapped position and the item's id, which is -1 unless a constructor set it.
        listView.setOnItemClickListener { view, position ->
            listener?.onItemClick(view,position, items[position].id)
        }
    }


    inner class ItemAdapter : RecyclerListView.SelectionAdapter() {
        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            // A null holder counts as not clickable. Otherwise the enabled flag of the item at the
            // holder's adapter position decides.
            return holder?.let {
                items[holder.adapterPosition].enabled
            } ?: kotlin.run {
                false
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // viewType equals the position (see getItemViewType), so this picks the item for the
            // row being created.
            val item = items[viewType]
            return RecyclerListView.Holder(buildItemView(item))
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * There is nothing to bind here. Each position has its own view type, so the view built in
         * onCreateViewHolder already holds that item's content.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        }

        override fun getItemViewType(position: Int): Int {
            // A distinct type for each position stops RecyclerView from reusing one row's view for
            // another item. With 3 items the types are 0, 1 and 2.
            return position
        }

        fun buildItemView(item: ListItem): LinearLayout{
            // 无文本的项作为10dp高的分隔条
            if(TextUtils.isEmpty(item.text)) {
                var splitView = LinearLayout(context)
                // A separator uses the item's drawable if one is given, and otherwise the theme's
                // discoveryBackground colour.
                if(item.background!=null)
                    splitView.background= item.background
                else
                    splitView.setBackgroundColor(Theme.getColor("discoveryBackground"))
                splitView.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    AndroidUtilities.dp(10f)
                )
                return splitView
            }
            val rowItem = LinearLayout(context)
            rowItem.orientation=LinearLayout.VERTICAL
            val textView = TextView(context)
            textView.gravity = Gravity.CENTER
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                item.textSize.toFloat()
            )
            textView.setTextColor(item.textColor)
            if(item.background!=null)
                textView.background= item.background
            else
            textView.setBackgroundColor(Theme.getColor("key_greeter_nearbypeo_sheetbg"))
            textView.text= item?.text
            rowItem.addView(textView,
                LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 50))

            val divider= DividerView(context)
            divider.setColor2(Theme.getColor("key_voiceReplyPopDivider"))
            rowItem.addView(divider, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 1))
            return rowItem
        }

    }

    /**
     * Describes one row, with these defaults: text size 15, the theme's name colour, clickable, id
     * -1 and no background. Each constructor overwrites only the fields it takes. Only the two
     * constructors that take enable can make a row unclickable.
     */
    class ListItem {
        /**
         * 文本
         */
        var text: String = ""
        /**
         * 背景
         */
        var background: Drawable?=null
        /**
         * 文字大小，单位dp
         */
        var textSize: Int = 15
        /**
         * 文字颜色
         */
        var textColor = Theme.getColor("key_greeter_userinfo_name")
        /**
         * 是否可点击
         */
        var enabled = true
        /**
         * 自定义id
         */
        var id: Int = -1

        constructor(text: String, enable: Boolean){
            this.text= text
            this.enabled= enable
        }

        constructor(text: String, color: Int, enable: Boolean): this(text,enable){
            this.textColor= color
        }

        constructor(text: String){
            this.text= text
        }

        constructor(text: String, color: Int){
            this.text= text
            this.textColor= color
        }

        constructor(text: String,color: Int, id: Int){
            this.text= text
            this.textColor= color
            this.id= id
        }
        constructor(text: String, color: Int, drawable: Drawable){
            this.text= text
            this.textColor= color
            this.background= drawable
        }

        constructor(text: String, color: Int, drawable: Drawable, id: Int){
            this.text= text
            this.textColor= color
            this.background= drawable
            this.id= id
        }

    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, id: Int)
    }
}
