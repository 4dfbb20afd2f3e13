/*
 * Lets the user create or edit a personalized online status made of an emoji or sticker, a title
 * of up to 30 characters, and an end time taken from fixed durations or a custom date and time.
 * createView builds the action bar and then the bound layout. Every edit to the name, emoji or
 * duration runs checkEnableSave, which turns the Save item on or off. Save goes through
 * saveOrApply: a custom end time is only applied, and any other choice is first stored with
 * editUserStatus and may then be applied. The duration bottom sheet is built once and shares
 * curDuration with the form; its four chained pickers rebuild their lists from the current time,
 * and durationBeforeSelect lets Cancel undo a choice.
 */
package org.welnovel.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.EmojiSelectorDialog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ActivityEditOnlineStatusLayoutBinding
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarMenuItem
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.BottomSheet
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.DatePicker.LoopView
import org.welnovel.ui.myviews.CheckableManager
import org.welnovel.ui.sticker.StickersSettingActivity

/**
 * A null status means a new status is being created, and then nextId becomes its id. sync2Moment
 * is passed unchanged to applyUserStatus.
 */
class EditOnlineStatusActivity(val status: PTRPC2.PT_personalizedStatus?, val sync2Moment: Boolean, var nextId: Int = 0) : BaseFragment() {


    /**
     * Menu item with id 1. Only enableSave changes its enabled state and colour.
     */
    private var saveItem: ActionBarMenuItem? = null

    /**
     * Bound in initView and always read through safe calls, so any call made before binding does
     * nothing.
     */
    private var binding: ActivityEditOnlineStatusLayoutBinding? = null

    /**
     * Built on the first open and reused after that, so the grid and the pickers keep their
     * positions between openings.
     */
    private var durationSelectDialog: BottomSheet? = null

    /**
     * Created on first use and reused, the same way as the duration sheet.
     */
    private var emojiSelectorDialog: EmojiSelectorDialog? = null

    /**
     * Official durations are in seconds, for example 4 * 60 * 60 = 14400. The never-clear entry
     * uses 0. The adapter treats position itemCount - 1 as the custom entry, so CustomizeDuration
     * must stay last. These instances are shared, so the single CustomizeDuration keeps the last
     * confirmed date and time.
     */
    private val durations = arrayListOf<Duration>(
        OfficalDuration(LocaleController.getString("ThirtyMinutes", R.string.ThirtyMinutes), 30 * 60L),
        OfficalDuration(LocaleController.getString("OneHour", R.string.OneHour), 60 * 60L),
        OfficalDuration(LocaleController.getString("FourHours", R.string.FourHours), 4 * 60 * 60L),
        OfficalDuration(LocaleController.getString("EightHours", R.string.EightHours), 8 * 60 * 60L),
        OfficalDuration(LocaleController.getString("Today", R.string.Today), 24 * 60 * 60L),
        OfficalDuration(LocaleController.getString("TowDays", R.string.TowDays), 48 * 60 * 60L),
        OfficalDuration(LocaleController.getString("NeverClear1", R.string.NeverClear1), 0),
        CustomizeDuration(LocaleController.getString("Customize", R.string.Customize))
    )

    private var layoutCustomize: View? = null
    /**
     * Distance the sheet slides when the custom panel opens or closes. initDurationSelectView sets
     * it to the month picker height plus 41dp.
     */
    private var layoutCustomizeHeight: Float = 0f
    /**
     * Live preview of the date and time under the pickers. It is updated only by the minute picker
     * listener.
     */
    private var tvCustomizeDateTime: TextView? = null
    /**
     * Built once when the fragment is created: the current month and the next twelve.
     */
    private val months = generateMonthsData()
    /**
     * days, hours and minutes are replaced whenever their parent picker changes. Each LoopView
     * index points into these lists, so a list must be replaced before its picker gets new items.
     */
    private var days = arrayListOf<DateTimeData>()
    private var hours = arrayListOf<DateTimeData>()
    private var minutes = arrayListOf<DateTimeData>()
    /**
     * Null only while editing a status whose stored duration matches no official entry. In that
     * case the stored value is shown and reused on save.
     */
    private var curDuration: Duration? = null
    /**
     * Copy of curDuration taken when the sheet opens. Cancel restores it.
     */
    private var durationBeforeSelect: Duration? = null
    /**
     * Scratch calendar shared by updateDuration and updateCustomizeDuration for formatting. Every
     * use overwrites all five fields first.
     */
    private val customizeDurationCalendar: Calendar by lazy {
        Calendar.getInstance()
    }
    /**
     * While it runs, showCustomizeLayout ignores further toggles.
     */
    private var layoutCustomizeAnimator: ObjectAnimator? = null

    override fun createView(context: Context): View {
        // The action bar must come first. initView's setText fires the text watcher, which calls
        // enableSave, and that needs saveItem to exist already.
        initActionBar()
        initView(context)
        return fragmentView
    }

    /**
     * -1 is the back button and 1 is Save. Save starts disabled until the form is checked.
     */
    private fun initActionBar() {
        actionBar.setTitle(LocaleController.getString("EditOnlineStatus", R.string.EditOnlineStatus))
        actionBar.enableCommonBackButton()
        saveItem = actionBar.createMenu().addItem(1, LocaleController.getString("Save", R.string.Save))
        enableSave(false)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                } else if (id == 1) {
                    saveChange()
                }
            }
        })
    }

    /**
     * A new status only needs a non-empty trimmed name. An edited status also needs one change: a
     * different emoji, a different title, any custom duration, or an official duration with other
     * seconds than the stored one. For example, stored 3600 with FourHours (14400) chosen enables
     * Save. A null curDuration never counts as a change.
     */
    private fun checkEnableSave() {
        if (status == null) {
            var enable = true
            val newName = binding?.etName?.text?.trim()
            if (newName == null || newName.isEmpty()) enable = false
            enableSave(enable)
        } else {
            var enable = false
            var text = binding?.etName?.text?.trim()
            if (text != null && text.isNotEmpty()) {
                var em = binding?.svEmoji?.emoji
                if (em != status.emoji) {
                    enable = true
                } else if (text.toString() != status.title) {
                    enable = true
                } else if (curDuration is CustomizeDuration) {
                    enable = true
                } else if ((curDuration is OfficalDuration) && (curDuration as OfficalDuration).duration != status.duration) {
                    enable = true
                }
            }
            enableSave(enable)
        }
    }

    /**
     * Sets the enabled state and uses the theme light colour when enabled, grey when not.
     */
    private fun enableSave(b: Boolean) {
        saveItem?.setEnabled(b);
        if (b) {
            saveItem?.textView?.setTextColor(Theme.getColor("key_global_light_color"))
        } else {
            saveItem?.textView?.setTextColor(Theme.getColor("key_dayb2b2b2_night979799"))
        }
    }

    private fun saveChange() {
        // Without a network no request is sent; a toast is shown instead.
        if (!AndroidUtilities.isNetworkConnected(parentActivity)) {
            AndroidUtilities.toast(LocaleController.getString("NetworkDisable", R.string.NetworkDisable))
            return
        }
        saveOrApply()
    }

    /**
     * Builds a new request from the form and does not modify status. The emoji falls back to ""
     * and the title is trimmed. With a sticker chosen, the emoji is replaced by stickersByEmoji
     * for the sticker id ("" if missing) and sticker_doc carries the sticker's id and access hash.
     */
    private fun saveOrApply() {
        val reqStatus = PTRPC2.PT_personalizedStatus()
        reqStatus.emoji = binding?.svEmoji?.emoji?.toString() ?: ""
        val text = binding?.etName?.text?.trim()
        reqStatus.title = text.toString()
        var doc: TLRPC.TL_inputDocument? = null
        binding?.svEmoji?.sticker?.let {
            doc = TLRPC.TL_inputDocument().apply {
                id = it.id
                access_hash = it.access_hash
                reqStatus.emoji = mediaDataController.stickersByEmoji.get(it.id, "")
            }
        }
        reqStatus.sticker_doc = doc
        // A custom end time is applied directly and never saved to the status list.
        if (curDuration is CustomizeDuration) {
            applyStatus(reqStatus)
        } else {
            // True only when editing the status that is currently applied. Then the user must
            // confirm, and the save is followed by an apply. New statuses always take the plain
            // save branch.
            if (status?.run { userConfig.checkIsCurrentPersonlizedStatus(status.id) } == true) {
                showDialog(AlertDialog.Builder(parentActivity)
                        .setMessage(LocaleController.getString("SaveAndApplyText", R.string.SaveAndApplyText))
                        .setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
                        .setPositiveButton(LocaleController.getString("OK", R.string.OK)) { dialog, which ->
                            saveStatus(reqStatus, true)
                        }
                        .create())
            } else {
                saveStatus(reqStatus, false)
            }
        }
    }

    /**
     * The callback's first result decides the outcome: TL_boolTrue is success, RpcError is sorted
     * by its text, and any other result gets a generic failure toast.
     */
    private fun saveStatus(reqStatus: PTRPC2.PT_personalizedStatus, shouldApply: Boolean) {
        // saveOrApply routes custom durations to applyStatus, so this is an official duration, or
        // null when an edited status keeps its stored duration.
        reqStatus.duration = (curDuration as? OfficalDuration)?.duration ?: status!!.duration
        // Existing statuses keep their id; new ones use nextId from the constructor.
        reqStatus.id = status?.id ?: nextId
        messagesController.editUserStatus(reqStatus.id, reqStatus) { getObjects ->
            val o = getObjects.get(0)
            if (o is TLRPC.TL_boolTrue) {
                // The reload notice is posted before the apply or close step, so the list
                // refreshes in both paths.
                notificationCenter.postNotificationName(NotificationCenter.needReloadStatusList)
                if (shouldApply) {
                    applyStatus(reqStatus)
                } else {
                    if (status == null) {
                        AndroidUtilities.toastInCenter(LocaleController.getString("AddStatusSuccessed", R.string.AddStatusSuccessed))
                    } else {
                        AndroidUtilities.toastInCenter(LocaleController.getString("EditStatusSuccessed", R.string.EditStatusSuccessed))
                    }
                    finishFragment()
                }
            } else if (o is TLRPC.RpcError) {
                // The three listed error texts all show the add-failed toast, even while editing.
                // SensitiveCheckFailure posts an alert of type 2 with the input-incorrect text.
                // Any other text shows nothing.
                when (o.text) {
                    "ContainSpaceTitle", "EmptyTitle", "EOF" -> AndroidUtilities.toastInCenter(LocaleController.getString("AddStatusFailed", R.string.AddStatusFailed))
                    "SensitiveCheckFailure" -> notificationCenter.postNotificationName(NotificationCenter.needShowAlert, 2, LocaleController.getString("InputIncorrect", R.string.InputIncorrect))
                    else -> {
                    }
                }
            } else {
                if (status == null) {
                    AndroidUtilities.toastInCenter(LocaleController.getString("AddStatusFailed", R.string.AddStatusFailed))
                } else {
                    AndroidUtilities.toastInCenter(LocaleController.getString("EditStatusFailed", R.string.EditStatusFailed))
                }
            }
        }
    }

    /**
     * curDuration is passed as it is, so it may be official, custom or null. On success the
     * current user's full data is reloaded and the last two fragments are closed. On failure only
     * a toast is shown and the screen stays open.
     */
    private fun applyStatus(reqStatus: PTRPC2.PT_personalizedStatus) {
        messagesController.applyUserStatus(reqStatus, curDuration, sync2Moment) { getObjects ->
            if (getObjects.get(0) is TLRPC.TL_boolTrue) {
                messagesController.loadFullPtUser(userConfig.currentUser, 0, true, null)
                AndroidUtilities.toastInCenter(LocaleController.getString("SetSuccessful", R.string.SetSuccessful))
                parentLayout.closeLastNFragment(2)
            } else {
                AndroidUtilities.toastInCenter(LocaleController.getString("ApplyStatusFailed", R.string.ApplyStatusFailed))
            }
        }
    }

    /**
     * Inflates and binds the layout, applies theme colours, and fills the form from status.
     * Official statuses are read-only: no emoji click, the name is disabled, the counter is not
     * updated, and Delete is hidden.
     */
    private fun initView(context: Context) {
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_edit_online_status_layout, null)
        binding = DataBindingUtil.bind(fragmentView)
        binding?.etName?.setTextColor(Theme.getColor("key_global_general_text_color"))
        binding?.etName?.setHintTextColor(0xffb2b2b2.toInt())
        binding?.tvRemainCount?.setTextColor(0xffb2b2b2.toInt())
        binding?.tvDurationLabel?.setTextColor(Theme.getColor("key_global_general_text_color"))
        binding?.tvDuration?.setTextColor(0xffb2b2b2.toInt())
        binding?.tvDelete?.setTextColor(Theme.getColor("key_windowBackgroundRedText"))
        binding?.divider0?.setBackgroundColor(Theme.getColor("key_contacts_fragment_section_bg"))
        binding?.divider1?.setBackgroundColor(Theme.getColor("key_contacts_fragment_section_bg"))
        binding?.etName?.let {
            it.setHint(LocaleController.getString("PleaseEnterYourStatus", R.string.PleaseEnterYourStatus))
        }
        binding?.tvDurationLabel?.setText(LocaleController.getString("EndTime", R.string.EndTime))
        binding?.tvDelete?.setText(LocaleController.getString("Delete", R.string.Delete))
        binding?.svEmoji?.let {
            // isOffical() != true is also true for a null status, so new statuses can pick an
            // emoji.
            if (status?.isOffical() != true)
                it.setOnClickListener {
                    showEmojiSelector()
                }
            if (status == null) {
                // New statuses start with a fixed default emoji.
                it.setData("\uD83D\uDE03")
            } else {
                it.setData(status)
            }
        }
        binding?.etName?.let {
            // The length cap of 30 matches the counter below. The second filter rejects an
            // insertion that, with the inserted text trimmed, would leave the field empty. For
            // example, a space typed into an empty field is dropped, while " a" is kept untrimmed.
            // Deletions pass, because their source is already empty.
            it.filters = arrayOf(
                InputFilter.LengthFilter(30),
                object : InputFilter {
                    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
                        val text = dest?.replaceRange(dstart, dend, source?.subSequence(start, end)?.trim() ?: "")
                        return if (!text.isNullOrEmpty()) source else ""
                    }
                }
            )
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (status?.isOffical() != true) {
                        // Counts against the same limit of 30: 26 characters leave 4, and 0 turns
                        // the counter red.
                        val remain = 30 - (s?.length ?: 0)
                        if (remain == 0) {
                            binding?.tvRemainCount?.setTextColor(Theme.getColor("key_windowBackgroundRedText"))
                        } else {
                            binding?.tvRemainCount?.setTextColor(0xffb2b2b2.toInt())
                        }
                        binding?.tvRemainCount?.setText(remain.toString())
                        checkEnableSave()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            // Runs after the watcher is attached, so the counter and Save state start out matching
            // the initial title.
            it.setText(messagesController.getPersonalizedStatusTitle(status))
            if (status?.isOffical() == true) {
                // Disabled after the text is set, so official titles still show.
                it.isEnabled = false
            }
        }
        binding?.tvDurationLabel?.setOnClickListener {
            // Hides the keyboard so it does not cover the bottom sheet.
            AndroidUtilities.hideKeyboard(binding?.etName)
            showDurationSelectDialog()
        }
        binding?.tvDelete?.let {
            // Only existing, non-official statuses can be deleted.
            if (status != null && status.isOffical() != true) {
                it.setOnClickListener {
                    onDelete()
                }
            } else {
                it.visibility = View.GONE
            }
        }
        // When editing, the first official entry whose seconds equal status.duration is used
        // (stored 0 matches never-clear), or null if none matches. For a new status the lambda is
        // always false, so durations[0], thirty minutes, is chosen.
        curDuration = durations.find {
            if (status == null) false else if (it is OfficalDuration && it.duration == status.duration) true else false
        } ?: if (status == null) {
            durations[0]
        } else {
            null
        }
        // Also runs checkEnableSave, so the initial Save state takes the duration into account.
        updateDuration()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Dismisses whatever dialog is open when the configuration changes.
        dismissCurrentDialog()
    }

    /**
     * onSelect takes either an emoji String or a sticker Document; any other type leaves the view
     * as it is, but the Save state is still rechecked. The settings callback opens sticker
     * settings with the long it receives, passed as "did".
     */
    private fun showEmojiSelector() {
        if (emojiSelectorDialog == null) {
            emojiSelectorDialog = EmojiSelectorDialog(parentActivity)
            emojiSelectorDialog?.onSelect = { t ->
                dismissCurrentDialog()
                binding?.svEmoji?.let {
                    if (t is String) {
                        it.setData(t)
                    } else if (t is TLRPC.Document) {
                        it.setData(t)
                    }
                }
                checkEnableSave()
            }
            emojiSelectorDialog?.onSettingClick = {
                // manage sticker
                this@EditOnlineStatusActivity.dismissCurrentDialog()
                val stickersSettingActivity = StickersSettingActivity()
                val b = Bundle()
                b.putLong("did", it)
                stickersSettingActivity.arguments = b
                presentFragment(stickersSettingActivity)
            }
        }
        showDialog(emojiSelectorDialog)
    }

    private fun onDelete() {
        if (status == null) return
        // A null payload to editUserStatus is used as the delete request. The screen closes only
        // on TL_boolTrue.
        messagesController.editUserStatus(status.id, null) { getObjects ->
            if (getObjects.get(0) is TLRPC.TL_boolTrue) {
                AndroidUtilities.toastInCenter(LocaleController.getString("DeleteSuccessed", R.string.DeleteSuccessed))
                finishFragment()
            } else {
                AndroidUtilities.toastInCenter(LocaleController.getString("DeleteFailed", R.string.DeleteFailed))
            }
        }
    }

    /**
     * The first call builds the sheet. The custom panel is hidden unless custom is the current
     * choice, so reopening after an official pick starts collapsed.
     */
    private fun showDurationSelectDialog() {
        if (durationSelectDialog == null) {
            durationSelectDialog = BottomSheet.Builder(parentActivity).setCustomView(initDurationSelectView() ?: return).create()
        }
        if (curDuration !is CustomizeDuration) {
            layoutCustomize?.visibility = View.GONE
        }
        // Saved before showing so Cancel can restore it.
        durationBeforeSelect = curDuration
        showDialog(durationSelectDialog)
    }

    /**
     * CheckableManager handles the checked state of the grid cells. The grid writes curDuration
     * directly, and the form text changes only when Done runs updateDuration.
     */
    private fun initDurationSelectView(): View? {
        val checkableManager = CheckableManager()
        val root = LayoutInflater.from(parentActivity).inflate(R.layout.online_status_duration_select_layout, null)
        layoutCustomize = root.findViewById(R.id.layoutCustomize)
        val lvMonth = root.findViewById<LoopView>(R.id.lvMonth)
        val lvDay = root.findViewById<LoopView>(R.id.lvDay)
        val lvHour = root.findViewById<LoopView>(R.id.lvHour)
        val lvMin = root.findViewById<LoopView>(R.id.lvMin)
        tvCustomizeDateTime = root.findViewById<TextView>(R.id.tvCustomizeDateTime)
        root.findViewById<TextView>(R.id.tvCancel).let {
            it.setTextColor(Theme.getColor("key_global_general_text_color"))
            it.text = LocaleController.getString("Cancel", R.string.Cancel)
            it.background = Theme.getSelectorDrawable(false)
            it.setOnClickListener {
                this@EditOnlineStatusActivity.dismissCurrentDialog()
                // Restores the snapshot and redraws the grid so the checked cell matches the
                // restored choice.
                curDuration = durationBeforeSelect
                root.findViewById<RecyclerView>(R.id.rvDurations).adapter?.notifyDataSetChanged()
            }
        }
        root.findViewById<TextView>(R.id.tvDone).let {
            it.setTextColor(Theme.getColor("key_global_light_color"))
            it.text = LocaleController.getString("OK", R.string.OK)
            it.background = Theme.getSelectorDrawable(false)
            it.setOnClickListener {
                dismissCurrentDialog()
                // Each minute entry carries the full year, month, day, hour and minute. The
                // selected minute row alone therefore gives the chosen time, which is copied into
                // the shared CustomizeDuration.
                if (curDuration is CustomizeDuration) {
                    val currentDateTime = minutes[lvMin.currentItem]
                    (curDuration as CustomizeDuration).year = currentDateTime.year
                    (curDuration as CustomizeDuration).month = currentDateTime.month
                    (curDuration as CustomizeDuration).day = currentDateTime.day
                    (curDuration as CustomizeDuration).hour = currentDateTime.hour
                    (curDuration as CustomizeDuration).minute = currentDateTime.minute
                }
                updateDuration()
            }
        }
        root.findViewById<View>(R.id.divider0).let { it.setBackgroundColor(Theme.getColor("key_contacts_fragment_section_bg")) }
        root.findViewById<TextView>(R.id.tvCustomizeLabel).let {
            it.setTextColor(Theme.getColor("key_global_general_text_color"))
            it.text = LocaleController.getString("Customize", R.string.Customize)
        }
        tvCustomizeDateTime?.setTextColor(Theme.getColor("key_global_general_text_color"))
        root.findViewById<RecyclerView>(R.id.rvDurations).let { rv ->
            rv.layoutManager = GridLayoutManager(parentActivity, 4)
            rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    return object : RecyclerView.ViewHolder(DurationCell(parent.context)) {}
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val duration = durations[position]
                    (holder.itemView as DurationCell).setText(duration.name)
                    // Duration is not a data class, so == compares references against the shared
                    // list entries.
                    if (curDuration == duration) {
                        checkableManager.checked(holder.itemView as Checkable, true)
                    } else {
                        checkableManager.checked(holder.itemView as Checkable, false)
                    }
                    holder.itemView.setOnClickListener {
                        curDuration = duration
                        // The last position is the custom entry: choosing it opens the date panel,
                        // and any other entry closes it.
                        if (position == itemCount - 1) {
                            showCustomizeLayout(true)
                        } else {
                            showCustomizeLayout(false)
                        }
                        checkableManager.checked(holder.itemView as Checkable, true)
                    }
                }

                override fun getItemCount(): Int {
                    return durations.size
                }
            }
            rv.overScrollMode = View.OVER_SCROLL_NEVER
        }

        // The pickers form a chain: a month change rebuilds days, a day change rebuilds hours, and
        // an hour change rebuilds minutes. The first pass runs the same chain from month 0 so that
        // every list is filled before the sheet is shown.
        lvMonth.setNotLoop()
        lvMonth.setArrayList(months.map { it.name } as java.util.ArrayList<String>)
        // The 41dp is added to the month picker's height, and the sum is the slide distance used
        // by showCustomizeLayout.
        layoutCustomizeHeight = lvMonth.finalHeight + AndroidUtilities.dp(41f).toFloat()
        lvMonth.setListener {
            updateDayPicker(it, lvDay)
        }
        lvMonth.setCurrentItem(0)

        lvDay.setNotLoop()
        updateDayPicker(lvMonth.currentItem, lvDay)
        lvDay.setListener {
            updateHourPicker(it, lvHour)
        }

        lvHour.setNotLoop()
        updateHourPicker(lvDay.currentItem, lvHour)
        lvHour.setListener {
            updateMinutesPicker(it, lvMin)
        }

        lvMin.setNotLoop()
        updateMinutesPicker(lvHour.currentItem, lvMin)
        lvMin.setListener {
            // Updates only the preview text. curDuration gets the time when Done is pressed.
            updateCustomizeDuration(minutes[lvMin.currentItem])
        }

        return root
    }

    /**
     * A null curDuration with an existing status shows the stored seconds through formatDuration.
     * Official entries show their name. The custom entry is formatted from its fields and includes
     * the year only when it is later than the current one, for example a January chosen in
     * December. Any other case shows "".
     */
    private fun updateDuration() {
        binding?.tvDuration?.let {
            it.text =
                    if (curDuration == null && status != null) {
                        LocaleController.getInstance().formatDuration(status.duration.toInt())
                    } else {
                        when (curDuration) {
                            is OfficalDuration -> {
                                curDuration?.name
                            }
                            is CustomizeDuration -> {
                                customizeDurationCalendar.set(Calendar.YEAR, (curDuration as CustomizeDuration).year)
                                customizeDurationCalendar.set(Calendar.MONTH, (curDuration as CustomizeDuration).month)
                                customizeDurationCalendar.set(Calendar.DAY_OF_MONTH, (curDuration as CustomizeDuration).day)
                                customizeDurationCalendar.set(Calendar.HOUR_OF_DAY, (curDuration as CustomizeDuration).hour)
                                customizeDurationCalendar.set(Calendar.MINUTE, (curDuration as CustomizeDuration).minute)
                                val nowYear = Calendar.getInstance().get(Calendar.YEAR)
                                if (nowYear < (curDuration as CustomizeDuration).year) {
                                    LocaleController.getInstance().formatterFullDateTime.format(customizeDurationCalendar.time)
                                } else {
                                    LocaleController.getInstance().formatterFullDateTimeNoYear.format(customizeDurationCalendar.time)
                                }
                            }
                            else -> {
                                ""
                            }
                        }
                    }
        }
        checkEnableSave()
    }

    /**
     * Keeps the same day number when the new month still has it, and otherwise clamps to the first
     * or last entry. For example, if the current month lists days 20 to 31, day 25 maps to index 5
     * and day 5 maps to index 0. On the first call days is empty, so the day defaults to 1.
     */
    private fun updateDayPicker(index: Int, lvDay: LoopView) {
        val currentDay = if (lvDay.currentItem >= 0 && lvDay.currentItem < days.size) days.get(lvDay.currentItem).day else 1
        days = generateDaysData(months.get(index))
        lvDay.setArrayList(days.map { it.name } as java.util.ArrayList<String>)
        lvDay.setCurrentItem(if (currentDay < days.first().day) 0 else if (currentDay > days.last().day) days.size - 1 else currentDay - days.first().day)
    }

    /**
     * Same clamping for hours. If today lists hours 14 to 23, a previous hour of 9 maps to index 0
     * and 16 maps to index 2. Other days list 0 to 23.
     */
    private fun updateHourPicker(index: Int, lvHour: LoopView) {
        val currentHour = if (lvHour.currentItem >= 0 && lvHour.currentItem < hours.size) hours.get(lvHour.currentItem).hour else 0
        hours = generateHoursData(days.get(index))
        lvHour.setArrayList(hours.map { it.name } as java.util.ArrayList<String>)
        lvHour.setCurrentItem(if (currentHour < hours.first().hour) 0 else if (currentHour > hours.last().hour) hours.size - 1 else currentHour - hours.first().hour)
    }

    /**
     * Same clamping for minutes. The index is the minute minus the first listed minute.
     */
    private fun updateMinutesPicker(index: Int, lvMin: LoopView) {
        val currentMin = if (lvMin.currentItem >= 0 && lvMin.currentItem < minutes.size) minutes.get(lvMin.currentItem).minute else 0
        minutes = generateMinutesData(hours.get(index))
        lvMin.setArrayList(minutes.map { it.name } as java.util.ArrayList<String>)
        lvMin.setCurrentItem(if (currentMin < minutes.first().minute) 0 else if (currentMin > minutes.last().minute) minutes.size - 1 else currentMin - minutes.first().minute)
    }

    /**
     * Updates only the preview label, using the same rule for showing the year as updateDuration.
     */
    private fun updateCustomizeDuration(dateTimeData: DateTimeData) {
        customizeDurationCalendar.set(Calendar.YEAR, dateTimeData.year)
        customizeDurationCalendar.set(Calendar.MONTH, dateTimeData.month)
        customizeDurationCalendar.set(Calendar.DAY_OF_MONTH, dateTimeData.day)
        customizeDurationCalendar.set(Calendar.HOUR_OF_DAY, dateTimeData.hour)
        customizeDurationCalendar.set(Calendar.MINUTE, dateTimeData.minute)
        val nowYear = Calendar.getInstance().get(Calendar.YEAR)
        if (nowYear < dateTimeData.year) {
            tvCustomizeDateTime?.setText(LocaleController.getInstance().formatterFullDateTime.format(customizeDurationCalendar.time))
        } else {
            tvCustomizeDateTime?.setText(LocaleController.getInstance().formatterFullDateTimeNoYear.format(customizeDurationCalendar.time))
        }
    }

    /**
     * Showing makes the panel visible, moves the sheet down by the panel height, and animates it
     * back to 0 so it appears to slide up. Hiding animates down, then sets GONE and resets the
     * offset. If the panel is already in the target state, the animator is set to null and nothing
     * starts.
     */
    private fun showCustomizeLayout(show: Boolean) {
        if (layoutCustomizeAnimator?.isRunning == true) {
            return
        }
        if (show && layoutCustomize?.visibility != View.VISIBLE) {
            layoutCustomize?.visibility = View.VISIBLE
            durationSelectDialog?.sheetContainer?.translationY = layoutCustomizeHeight
            layoutCustomizeAnimator = ObjectAnimator.ofFloat(durationSelectDialog?.sheetContainer, "translationY", layoutCustomizeHeight, 0f)
        } else {
            if (layoutCustomize?.visibility != View.GONE) {
                layoutCustomizeAnimator = ObjectAnimator.ofFloat(durationSelectDialog?.sheetContainer, "translationY", layoutCustomizeHeight)
                layoutCustomizeAnimator?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        layoutCustomize?.visibility = View.GONE
                        durationSelectDialog?.sheetContainer?.translationY = 0f
                    }

                })
            } else {
                // Cleared so that start() below cannot replay the previous animator.
                layoutCustomizeAnimator = null
            }
        }
        layoutCustomizeAnimator?.duration = 200
        layoutCustomizeAnimator?.start()
    }

    /**
     * Seconds until the status clears; 0 is the never-clear entry.
     */
    class OfficalDuration(name: String, var duration: Long = 0) : Duration(name)

    open class Duration(var name: String)

    /**
     * Fields come from DateTimeData, so month is zero-based as in Calendar.MONTH. They are 0 until
     * Done is first pressed with custom selected.
     */
    class CustomizeDuration(name: String, var year: Int = 0, var month: Int = 0, var day: Int = 0, var hour: Int = 0, var minute: Int = 0) : Duration(name)

    /**
     * One picker row. The name is the shown label, month is zero-based, and fields below the row's
     * level are 0.
     */
    private data class DateTimeData(var year: Int, var month: Int, var day: Int, var hour: Int, var minute: Int, var name: String = "")

    /**
     * for 0..12 gives 13 months starting at the current one. The day is set to 1 first so that
     * changing the month never rolls over; otherwise January 31 set to February would land in
     * March. Past December the year goes up and the formatter switches to month and year. For
     * example, starting in October gives Oct, Nov and Dec, then next year's Jan to Oct with the
     * year shown.
     */
    private fun generateMonthsData(): java.util.ArrayList<DateTimeData> {
        val list = arrayListOf<DateTimeData>()
        val calendar = Calendar.getInstance()
        var currentYear = calendar.get(Calendar.YEAR)
        var currentMonth = calendar.get(Calendar.MONTH)
        var sdf = LocaleController.getInstance().formatterOnlyMonth
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        for (i in 0..12) {
            if (currentMonth > 11) {
                calendar.set(Calendar.YEAR, ++currentYear)
                currentMonth = 0
                sdf = LocaleController.getInstance().formatterMonthYear
            }
            calendar.set(Calendar.MONTH, currentMonth)
            list.add(DateTimeData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 0, 0, 0, sdf.format(calendar.time)))
            currentMonth++
        }
        return list
    }

    private fun generateDaysData(dtd: DateTimeData): java.util.ArrayList<DateTimeData> {
        val list = arrayListOf<DateTimeData>()
        val calendar = Calendar.getInstance()
        var currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        val currentMonth = calendar.get(Calendar.MONTH)
        val sdf = LocaleController.getInstance().formatterWeek
        // Any other month is rebuilt on a cleared calendar so that getActualMaximum counts that
        // month's days, starting from day 1. The current month starts from today instead.
        if (calendar.get(Calendar.YEAR) != dtd.year || dtd.month != currentMonth) {
            calendar.clear()
            calendar.set(Calendar.YEAR, dtd.year)
            calendar.set(Calendar.MONTH, dtd.month)
            currentDay = 1
        }
        for (i in 0 until (calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - currentDay + 1)) {
            calendar.set(Calendar.DAY_OF_MONTH, currentDay + i)
            // The label is the day number, two spaces, then the weekday.
            list.add(DateTimeData(dtd.year, dtd.month, currentDay + i, 0, 0, "${currentDay + i}  ${sdf.format(calendar.time)}"))
        }
        return list
    }

    /**
     * Today lists the current hour through 23; every other day lists 0 to 23.
     */
    private fun generateHoursData(dtd: DateTimeData): java.util.ArrayList<DateTimeData> {
        val list = arrayListOf<DateTimeData>()
        val calendar = Calendar.getInstance()
        var currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        if (calendar.get(Calendar.YEAR) != dtd.year || calendar.get(Calendar.MONTH) != dtd.month || calendar.get(Calendar.DAY_OF_MONTH) != dtd.day) {
            currentHour = 0
        }
        for (i in 0 until (24 - currentHour)) {
            list.add(DateTimeData(dtd.year, dtd.month, dtd.day, currentHour + i, 0, "${currentHour + i}"))
        }
        return list
    }

    private fun generateMinutesData(dtd: DateTimeData): java.util.ArrayList<DateTimeData> {
        val list = arrayListOf<DateTimeData>()
        val calendar = Calendar.getInstance()
        var currentMin = calendar.get(Calendar.MINUTE)
        var minutes = 60
        if (calendar.get(Calendar.YEAR) != dtd.year && calendar.get(Calendar.MONTH) == dtd.month
                && calendar.get(Calendar.DAY_OF_MONTH) == dtd.day && calendar.get(Calendar.HOUR_OF_DAY) == dtd.hour) {
            minutes = currentMin + 1
        }
        // Any moment other than the current hour of today starts from minute 0; the current hour
        // starts at the current minute.
        if (calendar.get(Calendar.YEAR) != dtd.year || calendar.get(Calendar.MONTH) != dtd.month || calendar.get(Calendar.DAY_OF_MONTH) != dtd.day ||
                calendar.get(Calendar.HOUR_OF_DAY) != dtd.hour) {
            currentMin = 0
        }
        for (i in 0 until (minutes - currentMin)) {
            list.add(DateTimeData(dtd.year, dtd.month, dtd.day, dtd.hour, currentMin + i, "${currentMin + i}"))
        }
        return list
    }

    /**
     * A CompoundButton, so it is Checkable. Its background stroke and text colour follow the
     * checked state: grey stroke with 0xff787878 text when unchecked, the theme light colour when
     * checked. It shows one line, ellipsized at the end, with 7.5dp margins.
     */
    class DurationCell(context: Context) : CompoundButton(context) {
        private val bg: StateListDrawable by lazy {
            StateListDrawable().apply {
                addState(intArrayOf(-android.R.attr.state_checked), GradientDrawable().apply {
                    cornerRadius = AndroidUtilities.dp(4f).toFloat()
                    setStroke(AndroidUtilities.dp(0.5f), 0xffb2b2b2.toInt())
                })
                addState(intArrayOf(android.R.attr.state_checked), GradientDrawable().apply {
                    cornerRadius = AndroidUtilities.dp(4f).toFloat()
                    setStroke(AndroidUtilities.dp(0.5f), Theme.getColor("key_global_light_color"))
                })
            }
        }

        init {
            background = bg
            ellipsize = TextUtils.TruncateAt.END
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            gravity = Gravity.CENTER
            setTextColor(ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                    intArrayOf(0xff787878.toInt(), Theme.getColor("key_global_light_color"))))
            maxLines = 1
            setPadding(0, AndroidUtilities.dp(6.5f), 0, AndroidUtilities.dp(6.5f))
            layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(AndroidUtilities.dp(7.5f), AndroidUtilities.dp(7.5f), AndroidUtilities.dp(7.5f), AndroidUtilities.dp(7.5f))
            }
        }

    }
}
