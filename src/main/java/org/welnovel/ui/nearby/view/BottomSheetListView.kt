/*
 * A bottom-sheet list: a RecyclerListView fills the frame and shows one row per Item. An item with
 * non-empty text becomes a centered label with a divider below it. An item with empty text becomes
 * a plain 10dp spacer block. Row content is set only when its holder is created, because
 * onBindViewHolder is empty and the view type equals the position. A click passes the view, the
 * position and that item's id to onItemClickListener.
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
import org.welnovel.messenger.AndroidUtilities
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.moment.cells.DividerLine

class BottomSheetListView(context: Context) :FrameLayout(context){
    var onItemClickListener:OnItemClickListener?=null
    var itemsList = ArrayList<Item>()

    init {
        val recycleView = RecyclerListView(context)
        addView(recycleView,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,LayoutHelper.MATCH_PARENT))
        recycleView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        recycleView.adapter= SheetAdapter()
        // The position indexes itemsList directly, and the id passed on is Item.id, which stays -1
        // unless a constructor set it.
        recycleView.setOnItemClickListener {view, position ->
            onItemClickListener?.onItemClick(view,position,itemsList[position].id)
        }
    }
    /**
     * init has already attached the adapter by this point; replacing itemsList still works because
     * the adapter reads the property on each call.
     */
    constructor(context: Context, itemsList:ArrayList<Item>):this(context){
        this.itemsList = itemsList
    }


    /**
     * Array items are appended to the empty list made by the property initializer, in array order.
     */
    constructor(context: Context, items:Array<Item>):this(context){
        items.forEach { itemsList.add(it) }
    }

    inner class SheetAdapter:RecyclerListView.SelectionAdapter(){
        /**
         * A row is clickable only when its Item.enable is true; a null holder is treated as
         * disabled.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            holder?.let {
                return itemsList[holder.adapterPosition].enable
            }
            return false
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Since viewType is the position, the holder is built from exactly the item at that
            // position.
            val it =itemsList[viewType]
            return RecyclerListView.Holder(createItem(it))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        }

        override fun getItemCount()= itemsList.size

        /**
         * Returning the position makes every row its own view type, so a holder is never reused
         * for a different row.
         */
        override fun getItemViewType(position: Int)= position

        fun createItem(item:Item):LinearLayout{
            // TextUtils.isEmpty decides the row kind: "" gives a spacer, while any other text
            // gives a label.
            if(!TextUtils.isEmpty(item.text)){
                val linearLayout = LinearLayout(context)
                linearLayout.orientation = LinearLayout.VERTICAL
                val textView = TextView(context)
                with(textView){
                    gravity = Gravity.CENTER
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP,item.textSize.toFloat())
                    setTextColor(item.textColor)
                    // Without a custom drawable the label uses the themed sheet color; a drawable
                    // replaces that color entirely.
                    if(item.backgroundDrawable==null){
                        setBackgroundColor(Theme.getColor("key_greeter_nearbypeo_sheetbg"))
                    }else{
                        background = item.backgroundDrawable
                    }
                    text = item.text
                }
                // The label gets height 50 and the divider height 1, both in LayoutHelper units,
                // stacked vertically.
                linearLayout.addView(textView,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,50))
                val divider = DividerLine(context)
                divider.paintColor = Theme.getColor("key_voiceReplyPopDivider")
                linearLayout.addView(divider,LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT,1))
                return linearLayout
            }else{
                val linearLayout = LinearLayout(context)
                // The spacer row also uses a drawable when one is given, and otherwise the
                // discovery background color.
                if(item.backgroundDrawable==null){
                    linearLayout.setBackgroundColor(Theme.getColor("discoveryBackground"))
                }else{
                    linearLayout.background = item.backgroundDrawable
                }
                // The spacer sets RecyclerView.LayoutParams itself, with height dp(10f), because
                // it has no child to size it.
                linearLayout.layoutParams = RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT,AndroidUtilities.dp(10f).toInt())
                return linearLayout
            }
        }

    }

    /**
     * An item defaults to enabled, id -1, text size 15, a themed text color and no drawable. The
     * secondary constructors override subsets; for example, Item(text, color, 3) gives an enabled
     * item with id 3 and the themed background.
     */
    class Item(var text:String){
        var textColor = Theme.getColor("key_greeter_userinfo_name")
        var textSize = 15
        var enable = true
        var id = -1
        var backgroundDrawable: Drawable? = null

        constructor(text:String,enable:Boolean):this(text){
            this.enable = enable
        }

        constructor(text:String,color:Int):this(text){
            this.textColor = color
        }

        constructor(text:String,color:Int,enable:Boolean):this(text,enable){
            this.textColor = color
        }

        constructor(text:String,color:Int,id:Int):this(text){
            this.textColor = color
            this.id = id
        }

        constructor(text:String,color:Int,drawable: Drawable):this(text){
            this.textColor = color
            this.backgroundDrawable = drawable
        }

        constructor(text:String,color:Int,drawable: Drawable,id:Int):this(text){
            this.textColor = color
            this.backgroundDrawable = drawable
            this.id = id
        }
    }

    interface OnItemClickListener{
        fun onItemClick(view:View,position:Int,id:Int)
    }
}
