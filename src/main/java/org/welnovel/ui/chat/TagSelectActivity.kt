/*
 * Shows a screen where the user picks group tags from the tag subjects held by messagesController.
 * Each list row shows one subject's icon and name, plus a GroupTagsLayout of its sub-tags.
 * createView builds the action bar, the list and a loading overlay, fills the list from cached
 * data, then calls loadChatTags(true). The groupTagLoaded notification hides the overlay and
 * refreshes the rows. Every row reads and writes the same `tags` list of chosen codes, through
 * isChecked and onItemCheckChanged. The Done item passes that list to the delegate. Observers are
 * added in onFragmentCreate and removed in onFragmentDestroy.
 */
package org.welnovel.ui.chat

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.tgnet.TlTypes.TagField
import org.welnovel.tgnet.TlTypes.TagSubject
import org.welnovel.tgnet.TlTypes.TagFieldFull
import org.welnovel.tgnet.TlTypes.TagSubjectFull
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.myviews.CheckableManager
import org.welnovel.ui.myviews.GroupTagsLayout
import org.welnovel.ui.myviews.LoadingView

class TagSelectActivity : BaseFragment(), NotificationCenter.NotificationCenterDelegate {

    //选择类型，单选和多选
    private val SINGLE_SELECT = true

    private var recyclerView: RecyclerView? = null
    private var adapter: ListAdapter? = null
    private var nextMenu: TextView? = null

    /**
     * One manager instance is given to every row's GroupTagsLayout, so all rows share it rather
     * than each keeping its own.
     */
    private var checkableManager = CheckableManager()

    /**
     * Created on first access, which happens in createView or in a groupTagLoaded notification,
     * after parentActivity is available.
     */
    val loadingView by lazy { LoadingView(parentActivity) }

    //目前已选择的tag
    var tags = ArrayList<Int>()

    /**
     * Receives the `tags` list object itself, not a copy, when Done is tapped.
     */
    var delegate: TagSelectActivityDelegate? = null

    enum class ForType {
        FOR_CREATE, FOR_EDIT
    }

    var forWhat = ForType.FOR_CREATE

    override fun onFragmentCreate(): Boolean {
        // Must stay paired with the removals in onFragmentDestroy, so the notification center
        // keeps no reference to a destroyed fragment.
        notificationCenter.addObserver(this, NotificationCenter.groupTagLoaded)
        notificationCenter.addObserver(this, NotificationCenter.chatDidCreated)
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        notificationCenter.removeObserver(this, NotificationCenter.groupTagLoaded)
        notificationCenter.removeObserver(this, NotificationCenter.chatDidCreated)
    }

    override fun createView(context: Context?): View? {
        if (context == null) return null
        actionBar.setTitle(LocaleController.getString("SelectGroupLabel", R.string.SelectGroupLabel))
        actionBar.setDividerLine()
        actionBar.setAllowOverlayTitle(true)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        // Id 1 is the one matched in onItemClick below. The item starts in the text_subTitle
        // colour until updateNextMenu recolours it.
        val nextMenuItem = actionBar.createMenu().addRightItemView(1, LocaleController.getString("Done", R.string.Done)) as TextView
        nextMenu = nextMenuItem
        nextMenu?.setTextColor(Theme.getColor("text_subTitle"))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // -1 is the id handled as the back button here.
                if (id == -1) {
                    finishFragment()
                } else if (id == 1) {
                    // Tapping Done does not close the screen. The fragment is removed only when a
                    // chatDidCreated notification arrives.
                    delegate?.onLabelSelected(tags)
                }
            }
        })

        fragmentView = FrameLayout(context)
        recyclerView = RecyclerView(context)
        recyclerView!!.layoutManager = LinearLayoutManager(context)
        adapter = ListAdapter()
        recyclerView?.adapter = adapter
        (fragmentView as FrameLayout).addView(recyclerView, LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        (fragmentView as FrameLayout).addView(loadingView, LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // Shows whatever subjects are already cached before the load requested on the next line
        // reports back.
        adapter?.update()
        messagesController.loadChatTags(true)
        return fragmentView
    }

    /**
     * Recolours only on the edges. The first check, which leaves size 1, turns the item active,
     * and the uncheck that empties `tags` greys it again. Codes preset through setSelected do not
     * recolour it until a check changes.
     */
    private fun updateNextMenu(checked: Boolean) {
        if (checked && tags.size == 1) {
            nextMenu?.setTextColor(Theme.getColor("actionBarDefaultIcon"))
        } else if (!checked && tags.size == 0) {
            nextMenu?.setTextColor(Theme.getColor("text_subTitle"))
        }
    }

    //设置默认已选的标签
    fun setSelected(selected: ArrayList<Int>?) {
        // Null or empty input leaves `tags` unchanged. Otherwise codes are appended to existing
        // ones, with no duplicate filtering.
        if (selected == null || selected.isEmpty()) return
        val size = selected.size
        for (i in 0 until size) {
            tags.add(selected[i])
        }
    }

    internal fun isSelected(code: Int): Boolean {
        return tags.contains(code)
    }

    interface TagSelectActivityDelegate {
        fun onLabelSelected(tags: ArrayList<Int>)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.groupTagLoaded) {
            loadingView.hide()
            // When the first argument is true, a second load is started with false. Either way the
            // list is refreshed with the current cache.
            if (args.isNotEmpty() && args[0] == true) {
                messagesController.loadChatTags(false)
            }
            // Posted to the list's queue. If recyclerView is still null, no refresh happens.
            recyclerView?.post {
                adapter?.update()
            }
        } else if (id == NotificationCenter.chatDidCreated) {
            // Creating the chat closes this picker.
            removeSelfFromStack()
        }
    }

    inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Points at the cached list read by the last update(). Null gives zero rows.
         */
        private var data: List<TagSubject>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = ItemView(parent.context)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount() = data?.size ?: 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Guards against a position beyond the current data size.
            if (position >= itemCount) {
                return
            }
            (holder.itemView as ItemView).setData(data?.get(position))
        }

        fun update() {
            // Takes the cached subjects again and rebinds every row.
            data = messagesController.localChatTagSubjects
            notifyDataSetChanged()
        }
    }

    /**
     * A single row. Its name, icon, sub-tag count and lookups all derive from the subject stored
     * by setData.
     */
    inner class ItemView constructor(context: Context) : FrameLayout(context) {
        private var tagSubject: TagSubject? = null

        init {
            inflate(context, R.layout.item_select_group_label_layout, this)
            findViewById<TextView>(R.id.typeName).setTextColor(Theme.getColor("key_global_general_text_color"))
            findViewById<View>(R.id.divider).setBackgroundColor(Theme.getColor("key_group_label_divider"))
            findViewById<GroupTagsLayout>(R.id.groupTagsLayout).setMaxLine(2)
            findViewById<GroupTagsLayout>(R.id.groupTagsLayout).enableFold(true)
            findViewById<org.welnovel.ui.components.BackupImageView>(R.id.typeIcon).imageReceiver.setColorFilter(PorterDuffColorFilter(Theme.getColor("key_global_light_color"), PorterDuff.Mode.MULTIPLY))
            findViewById<GroupTagsLayout>(R.id.groupTagsLayout).setSingleSelect(SINGLE_SELECT)
            // Rows share the fragment's single manager.
            findViewById<GroupTagsLayout>(R.id.groupTagsLayout).checkableManager = checkableManager
        }

        /**
         * Empty when the subject is not a TagSubjectFull or its subject is not a TagFieldFull.
         */
        private val mainTagName: String
            get() {
                val tagSubject = tagSubject
                if (tagSubject is TagSubjectFull) {
                    val tagField = tagSubject.subject
                    if (tagField is TagFieldFull) {
                        return tagField.name
                    }
                }
                return ""
            }


        fun setData(tagSubject: TagSubject?) {
            this.tagSubject = tagSubject
            if (tagSubject is TagSubjectFull) {
                val mainTag = tagSubject.subject
                findViewById<org.welnovel.ui.components.BackupImageView>(R.id.typeIcon).setImage(getSubjectIconLocation(mainTag), null, null, null)
            }
            findViewById<TextView>(R.id.typeName).setText(mainTagName)
            // A new delegate is set on each bind. It resolves indices against the subject this row
            // now holds.
            findViewById<GroupTagsLayout>(R.id.groupTagsLayout).setDelegate(object :
                GroupTagsLayout.GroupLabelLayoutDelegate {
                override fun isChecked(index: Int): Boolean {
                    val tagField = getTagFieldByIndex(index)
                    return tagField?.let {
                        isSelected(it.code)
                    } ?: false
                }

                override fun onItemCheckChange(checked: Boolean, index: Int) {
                    onItemCheckChanged(index, checked)
                }
            })
            findViewById<GroupTagsLayout>(R.id.groupTagsLayout).setMainTypeName(mainTagName)
            // GroupTagsLayout gets a count and calls back with indices from 0 up to that count to
            // fetch each sub-tag name.
            findViewById<GroupTagsLayout>(R.id.groupTagsLayout).setData(subTagFieldSize) { getSubTagFieldName(it) }
        }


        /**
         * Example: with tags = [5], checking an index whose code is 7 clears the list and gives
         * [7], and unchecking it gives []. updateNextMenu still runs when the index maps to no
         * TagFieldFull.
         */
        internal fun onItemCheckChanged(index: Int, checked: Boolean) {
            val tagField = getTagFieldByIndex(index)
            tagField?.let {
                if (checked) {
                    if (SINGLE_SELECT) {
                        tags.clear()
                    }
                    tags.add(it.code)
                } else {
                    tags.remove(it.code)
                }
            }
            updateNextMenu(checked)
        }

        private val subTagFieldSize: Int
            get() {
                val tagSubject = tagSubject
                if (tagSubject is TagSubjectFull) {
                    // Non-full subjects report no sub-tags, so their GroupTagsLayout gets a count
                    // of 0.
                    return tagSubject.tagFields.size
                }
                return 0
            }

        internal fun getSubTagFieldName(index: Int): String {
            val tagSubject = tagSubject
            if (tagSubject is TagSubjectFull) {
                val tagFields = tagSubject.tagFields
                // Out-of-range indices and elements that are not TagFieldFull give an empty name.
                if (index in 0 until tagFields.size) {
                    val pt_tagField = tagFields[index]
                    if (pt_tagField is TagFieldFull) {
                        return pt_tagField.name
                    }
                }
            }
            return ""
        }

        internal fun getTagFieldByIndex(index: Int): TagFieldFull? {
            val tagSubject = tagSubject
            if (tagSubject is TagSubjectFull) {
                val tagFields = tagSubject.tagFields
                // No range check here. The index must lie within tagFields; an element that is not
                // a TagFieldFull gives null.
                return tagFields?.get(index) as? TagFieldFull
            }
            return null
        }

        // 返回第一个有位置信息的图片尺寸
        private fun getSubjectIconLocation(subject: TagField): TLRPC.FileLocation? {
            // Null when the subject is not a TagFieldFull, has no photo, or none of its sizes
            // carries a location.
            if (subject is TagFieldFull) {
                val profilePhoto = subject.profilePhoto
                val sizes = profilePhoto?.sizes ?: return null
                // Sizes are scanned in list order, and the first one with a location wins.
                for (j in sizes.indices) {
                    val sizeLocation = sizes[j].location
                    if (sizeLocation != null) {
                        return sizeLocation
                    }
                }
            }
            return null
        }
    }

}
