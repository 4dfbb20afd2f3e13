/*
 * A vertical picker lists tag subjects, each row showing an icon, a name and a GroupTagsLayout of
 * sub-tags, above select, cancel-select and cancel buttons. Checks made in the rows go into a
 * pending list, tmpsSelectedTags, which isSelected reads back so each row can draw its checks. The
 * select button copies the pending list into selectedTags and reports it to the delegate.
 * Cancel-select empties both lists and reports the empty list, and cancel asks the delegate to
 * dismiss before onCancel rolls the pending list back to the last committed one. The adapter reads
 * the subjects from MessagesController once, when the view is built.
 */
package org.welnovel.ui.myviews

import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessagesController
import org.welnovel.messenger.R
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlTypes
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.LayoutHelper

class TagSelectView(context: Context) : LinearLayout(context) {
    /**
     * Receives committed selections and dismiss requests; when null, the buttons still update the
     * local lists.
     */
    var delegate: TagSelectActivityDelegate? = null
    var needCancel: Boolean = false
    private var nextMenu: View? = null
    /**
     * When true, checking a field clears the pending list first, so it holds at most one code;
     * every row's GroupTagsLayout gets the same flag.
     */
    private val SINGLE_SELECT = true
    /**
     * Pending codes reflecting the current checks; isSelected reads this list, so rebinding rows
     * redraws checks from it.
     */
    private val tmpsSelectedTags = ArrayList<Int>()
    /**
     * Last committed selection; onCancel copies it back into the pending list.
     */
    private val selectedTags = ArrayList<Int>()
    /**
     * A single instance shared by the GroupTagsLayout of every row.
     */
    private val checkableManager = CheckableManager()
    /**
     * Created on first access; the constructor does not add it to this layout.
     */
    val loadingView: LoadingView by lazy { LoadingView(context) }
    var forWhat: ForType = ForType.FOR_CREATE

    var titleView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: ListAdapter? = null
    var selectButton: TextView? = null
    // 如果手动选中了选项 显示这里
    var cancelSelectButton: TextView? = null
    var cancelButton: TextView? = null

    init {
        orientation = VERTICAL

        titleView = TextView(context)
        titleView?.textSize = 15f
        titleView?.text = LocaleController.getString("SelectGroupLabel", R.string.SelectGroupLabel)
        titleView?.gravity = Gravity.CENTER
        titleView?.setTextColor(Theme.getColor("textBlackWithWitle"))
        addView(titleView, LayoutHelper.createLinear(FrameLayout.LayoutParams.MATCH_PARENT, 50))

        val anchorView = View(context)
        anchorView.setBackgroundColor(Theme.getColor("graySection"))
        addView(anchorView, LayoutHelper.createLinear(FrameLayout.LayoutParams.MATCH_PARENT, 1))

        recyclerView = RecyclerView(context)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = ListAdapter()
        recyclerView?.adapter = adapter
        // calcuListHeight gives pixels; px2dip converts them to the unit this createLinear call is
        // given.
        addView(recyclerView, LayoutHelper.createLinear(FrameLayout.LayoutParams.MATCH_PARENT, AndroidUtilities.px2dip(calcuListHeight().toFloat())))

        val buttonContainer = LinearLayout(context)
        buttonContainer.orientation = VERTICAL

        selectButton = TextView(context)
        selectButton?.textSize = 15f
        selectButton?.text = LocaleController.getString("SelectLabel", R.string.SelectLabel)
        selectButton?.gravity = Gravity.CENTER
        selectButton?.setTextColor(Theme.getColor("key_dayb2b2b2_nightffffff"))
        buttonContainer.addView(selectButton, LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, 50))

        val selectDivider = View(context)
        selectDivider.setBackgroundColor(Theme.getColor("graySection"))
        buttonContainer.addView(selectDivider, LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, 0.5f))

        cancelSelectButton = TextView(context)
        cancelSelectButton?.textSize = 15f
        cancelSelectButton?.text = LocaleController.getString("CancelSelectLabel", R.string.CancelSelectLabel)
        cancelSelectButton?.gravity = Gravity.CENTER
        cancelSelectButton?.setTextColor(Theme.getColor("key_group_tagSelectButton"))
        // Starts hidden because nothing is pending yet; update and onItemCheckChanged toggle it
        // later.
        cancelSelectButton?.visibility = View.GONE
        buttonContainer.addView(cancelSelectButton, LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, 50))

        val cancelSelectDivider = View(context)
        cancelSelectDivider.setBackgroundColor(Theme.getColor("graySection"))
        buttonContainer.addView(cancelSelectDivider, LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, 0.5f))

        cancelButton = TextView(context)
        cancelButton?.textSize = 15f
        cancelButton?.text = LocaleController.getString("cancel", R.string.cancel)
        cancelButton?.gravity = Gravity.CENTER
        cancelButton?.setTextColor(Theme.getColor("textBlackWithWitle"))
        buttonContainer.addView(cancelButton, LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, 50))


        addView(buttonContainer, LayoutHelper.createLinear(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))

        initEvents()

        // In this file the adapter reads the local subjects only here, so the list shows what
        // MessagesController holds at construction.
        MessagesController.getCurrentInstance().loadChatTags(true)
        adapter?.update()
    }

    /**
     * Each takeIf lambda sets a listener and returns true, so takeIf serves only to skip a null
     * button, and its result is dropped.
     */
    private fun initEvents() {
        selectButton?.takeIf {
            it.setOnClickListener {
                // With nothing pending the tap is ignored, so this button never reports an empty
                // list; only cancel-select does.
                if (tmpsSelectedTags.isEmpty()) {
                    return@setOnClickListener
                }
                selectedTags.clear()
                selectedTags.addAll(tmpsSelectedTags)
                // The same ArrayList instance is passed, so it changes with later toggles unless
                // the receiver copies it.
                delegate?.onLabelSelected(tmpsSelectedTags)
                update()
            }
            true
        }
        cancelButton?.takeIf {
            it.setOnClickListener {
                // After dismiss, onCancel drops uncommitted picks so the rows again reflect the
                // committed selection.
                delegate?.dismiss()
                onCancel()
            }
            true
        }
        cancelSelectButton?.takeIf {
            it.setOnClickListener {
                // Both lists are cleared, so a later cancel has nothing to restore, and the
                // delegate receives an empty list.
                tmpsSelectedTags.clear()
                selectedTags.clear()
                delegate?.onLabelSelected(tmpsSelectedTags)
                update()
            }
            true
        }
    }

    /**
     * Copies the committed list over the pending one and refreshes; for example, committed [5]
     * with pending [7] leaves pending as [5].
     */
    fun onCancel() {
        tmpsSelectedTags.clear()
        tmpsSelectedTags.addAll(selectedTags)
        update()
    }


    /**
     * Syncs the buttons with the pending list, then rebinds all rows so each row's isChecked reads
     * the new state.
     */
    private fun update() {
        if (!tmpsSelectedTags.isEmpty()) {
            cancelSelectButton?.visibility = View.VISIBLE
            selectButton?.setTextColor(Theme.getColor("key_group_tagSelectButton"))
        } else {
            cancelSelectButton?.visibility = View.GONE
            selectButton?.setTextColor(Theme.getColor("key_dayb2b2b2_nightffffff"))
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Display height minus 250dp in portrait or 210dp in landscape (width greater than height); at
     * density 3 with a 2000px tall portrait screen, 2000 - 750 = 1250px.
     */
    private fun calcuListHeight(): Int {
        return AndroidUtilities.displaySize.y - AndroidUtilities.dp((200 + if (AndroidUtilities.displaySize.x > AndroidUtilities.displaySize.y) 10 else 50).toFloat())
    }

    /**
     * Reapplies calcuListHeight so the list height follows the new orientation, using
     * AndroidUtilities.displaySize as it stands when this runs.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val params = recyclerView?.layoutParams
        params?.height = calcuListHeight()
        recyclerView?.layoutParams = params
        requestLayout()
    }

    /**
     * Reacts only to the first check (one pending code) and the last uncheck (none left); other
     * toggles leave nextMenu as it is.
     */
    private fun updateNextMenu(checked: Boolean) {
        if (checked && tmpsSelectedTags.size == 1) {
            nextMenu?.visibility = View.VISIBLE
        } else if (!checked && tmpsSelectedTags.size == 0) {
            nextMenu?.visibility = View.GONE
        }
    }

    internal fun isSelected(code: Int): Boolean {
        return tmpsSelectedTags.contains(code)
    }

    enum class ForType {
        FOR_CREATE,
        FOR_EDIT
    }

    /**
     * onLabelSelected receives field codes; the list is empty after cancel-select.
     */
    interface TagSelectActivityDelegate {
        fun dismiss()
        fun onLabelSelected(tags: ArrayList<Int>)
    }

    inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Null until update runs, so the item count is 0 before then.
         */
        private var data: List<TlTypes.TagSubject>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = ItemView(parent.context)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A bare holder is enough because every binding goes through ItemView.setData.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position >= itemCount) {
                return
            }
            (holder.itemView as ItemView).setData(data?.get(position))
        }

        /**
         * Replaces the data wholesale and rebinds every row.
         */
        fun update() {
            data = MessagesController.getCurrentInstance().getLocalChatTagSubjects()
            notifyDataSetChanged()
        }
    }


    /**
     * One row per tag subject; its GroupTagsLayout indices map to positions in the subject's
     * tagFields.
     */
    inner class ItemView(context: Context) : FrameLayout(context) {
        private var tagSubject: TlTypes.TagSubject? = null

        private val mainTagName: String
            get() {
                // Falls back to an empty name unless the subject is a TagSubjectFull whose subject
                // is a TagFieldFull.
                var name = ""
                (tagSubject as? TlTypes.TagSubjectFull)?.let {
                    val subject = it.subject
                    (subject as? TlTypes.TagFieldFull)?.let {
                        name = it.name
                    }
                }
                return name
            }

        init {
            FrameLayout.inflate(context, R.layout.item_select_group_label_layout, this)

            (findViewById(R.id.typeName) as TextView).setTextColor(Theme.getColor("key_global_general_text_color"))
            findViewById<View>(R.id.divider).setBackgroundColor(Theme.getColor("key_group_label_divider"))
            (findViewById(R.id.groupTagsLayout) as GroupTagsLayout).setMaxLine(2)
            (findViewById(R.id.groupTagsLayout) as GroupTagsLayout).enableFold(true)
            (findViewById(R.id.typeIcon) as BackupImageView).imageReceiver.setColorFilter(PorterDuffColorFilter(Theme.getColor("key_global_light_color"), PorterDuff.Mode.MULTIPLY))
            (findViewById(R.id.groupTagsLayout) as GroupTagsLayout).singleSelect = SINGLE_SELECT
            (findViewById(R.id.groupTagsLayout) as GroupTagsLayout).setCheckableManager(checkableManager)
        }

        /**
         * Rows are recycled, so every call resets the subject, name, delegate and sub-tag data;
         * the icon is set only for a TagSubjectFull.
         */
        fun setData(tagSubject: TlTypes.TagSubject?) {
            this.tagSubject = tagSubject
            (tagSubject as? TlTypes.TagSubjectFull)?.let {
                val subject = it.subject
                val headView = findViewById(R.id.typeIcon) as BackupImageView
                headView.setImage(getSubjectIconLocation(subject) as TLObject?, null, null, null)
            }

            (findViewById(R.id.typeName) as TextView).text = mainTagName
            (findViewById(R.id.groupTagsLayout) as (GroupTagsLayout)).setDelegate(object : GroupTagsLayout.GroupLabelLayoutDelegate {
                // An index that does not resolve to a TagFieldFull is shown unchecked.
                override fun isChecked(index: Int): Boolean {
                    val tagField = getTagFieldByIndex(index)
                    return if (tagField != null) {
                        isSelected(tagField.code)
                    } else false

                }

                // Forwards with the arguments in the order onItemCheckChanged takes.
                override fun onItemCheckChange(checked: Boolean, index: Int) {
                    onItemCheckChanged(index, checked)
                }
            })
            (findViewById(R.id.groupTagsLayout) as GroupTagsLayout).mainTypeName = mainTagName
            (findViewById(R.id.groupTagsLayout) as GroupTagsLayout).setData(subTagFieldSize) { getSubTagFieldName(it) }
        }


        /**
         * With SINGLE_SELECT, pending [3] plus a check on code 8 becomes [8]; an index that
         * resolves to no field leaves the lists as they are, but updateNextMenu still runs.
         */
        internal fun onItemCheckChanged(index: Int, checked: Boolean) {
            val tagField = getTagFieldByIndex(index)
            if (tagField != null) {
                if (checked) {
                    if (SINGLE_SELECT) {
                        tmpsSelectedTags.clear()
                    }
                    tmpsSelectedTags.add(tagField.code)
                    // A toggle recolours the select button and refreshes cancel-select visibility.
                    selectButton?.setTextColor(Theme.getColor("key_group_tagSelectButton"))
                    cancelSelectButton?.visibility = View.VISIBLE
                } else {
                    // The boxed value makes remove delete by element, not by position.
                    tmpsSelectedTags.remove(Integer.valueOf(tagField.code))
                    // Any uncheck restores the idle colour, even if codes remain; cancel-select
                    // hides only once the list is empty.
                    selectButton?.setTextColor(Theme.getColor("key_dayb2b2b2_nightffffff"))
                    if (tmpsSelectedTags.isEmpty()) cancelSelectButton?.visibility = View.GONE
                }
            }
            updateNextMenu(checked)
        }

        /**
         * Number of sub-tags handed to GroupTagsLayout; 0 unless the subject is a TagSubjectFull.
         */
        private val subTagFieldSize: Int
            get() {
                val subject = this.tagSubject
                return if (subject is TlTypes.TagSubjectFull) subject.tagFields.size else 0
            }

        /**
         * Returns an empty name for an out-of-range index, a field that is not a TagFieldFull or a
         * subject that is not a TagSubjectFull.
         */
        internal fun getSubTagFieldName(index: Int): String {
            var name = ""
            this.tagSubject?.let {
                if (it is TlTypes.TagSubjectFull) {
                    val fields = it.tagFields
                    if (index >= 0 && index < fields.size) {
                        val field = fields[index]
                        if (field is TlTypes.TagFieldFull) {
                            name = field.name
                        }
                    }
                }
            }
            return name
        }

        internal fun getTagFieldByIndex(index: Int): TlTypes.TagFieldFull? {
            this.tagSubject?.let {
                if (it is TlTypes.TagSubjectFull) {
                    val fields = it.tagFields
                    // Yields null when the field at this index is not a TagFieldFull.
                    return fields?.get(index) as? TlTypes.TagFieldFull
                }
            }
            // Returns null when no subject is set or when it is not a TagSubjectFull.
            return null
        }


        /**
         * Returns the first photo size, in list order, that has a location; null when the field is
         * not a TagFieldFull, has no photo or no size has a location.
         */
        private fun getSubjectIconLocation(subject: TlTypes.TagField): TLRPC.FileLocation? {
            if (subject is TlTypes.TagFieldFull) {
                val photo = subject.profilePhoto
                val sizes = photo?.sizes ?: return null
                val size = sizes.size
                for (j in 0 until size) {
                    val pale = sizes[j]
                    if (pale.location != null) {
                        return pale.location
                    }
                }
            }
            return null
        }
    }
}
