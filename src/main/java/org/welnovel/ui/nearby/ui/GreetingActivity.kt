/*
 * Shows a one-field text editor that either sends a greeting to curUser or returns the typed text
 * through onGetTextListener. Which of the two happens depends on whether a menu label was passed
 * in the arguments. onFragmentCreate reads the settings from the arguments and registers for
 * sendGreeting. createView builds the menu item and the editor, and the editor's TextWatcher keeps
 * the counter and the item's enabled state up to date. sendGreet sets isSend and posts through
 * nearbyController, and didReceivedNotification either closes the screen after a success dialog or
 * clears isSend so the user can send again.
 */
package org.welnovel.ui.nearby.ui

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserObject
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.Switch
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.moment.cells.DividerLine
import org.welnovel.ui.moment.db.dbmodel.SettingDM
import org.welnovel.ui.moment.messenger.MomentsUtils
import org.welnovel.ui.nearby.NearbyUtils

/**
 * dis is not read here; it is passed unchanged to nearbyController.sendMessage.
 */
class GreetingActivity(
    user: TLRPC.User?,
    var dis: Double?
) : BaseFragment(), NotificationCenter.NotificationCenterDelegate {

    /**
     * Leaves curUser null and dis at 0.0; sendGreet needs curUser to be set before it runs.
     */
    constructor() : this(null, 0.0)

    var title: String? = null

    var menuItemText: String? = null

    /**
     * Sets both the editor's LengthFilter and the counter's base. For example, with 60 and 12
     * characters typed the counter shows 48. onFragmentCreate overwrites it, so it must be final
     * before createView builds the filter.
     */
    var maxLength = 60

    var sendTv: TextView? = null

    var defaultText: String? = null

    var onGetTextListener: OnGetTextListener? = null

    var greetingEditText: EditText? = null

    var counterTv: TextView? = null

    /**
     * Menu id used when no custom label is given; a click on it goes to sendGreet.
     */
    val sendGreetId = 2

    /**
     * Menu id used for a custom label; any id other than -1 and sendGreetId returns the text and
     * closes the screen.
     */
    val otherId = -2

    var curUser: TLRPC.User? = user

    var settingDM: SettingDM? = null

    /**
     * sendGreet compares this with the switch state. A difference, or curBlockStatus 3 or 4,
     * triggers a moments permission update.
     */
    var isChecked: Boolean = false

    var curBlockStatus: Int = 0

    /**
     * Not assigned in this class; while it is null, sendGreet skips the permission step.
     */
    var switch: Switch? = null

    /**
     * Blocks repeat sends. It is set before the request and cleared only on an RpcError reply, so
     * after a success further taps do nothing.
     */
    var isSend = false

    /**
     * When false, editor actions that carry an Enter key event are consumed.
     */
    var breakLine: Boolean = false

    /**
     * When true, blank or whitespace-only text still enables the menu item, but sendGreet still
     * refuses blank text.
     */
    var canEmpty: Boolean = false

    override fun onFragmentCreate(): Boolean {
        // Paired with the removal in onFragmentDestroy, so replies stop reaching a destroyed
        // fragment.
        notificationCenter.addObserver(this, NotificationCenter.sendGreeting)
        title = arguments?.getString("title")
        menuItemText = arguments?.getString("menuItemText")
        defaultText = arguments?.getString("defaultText")
        // getInt's default covers a missing key and the elvis covers missing arguments; both give
        // 60.
        maxLength = arguments?.getInt("maxLength", 60) ?: 60
        breakLine = arguments?.getBoolean("breakLine", false) ?: false
        canEmpty = arguments?.getBoolean("canEmpty", false) ?: false
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        notificationCenter.removeObserver(this, NotificationCenter.sendGreeting)
        super.onFragmentDestroy()
    }

    override fun createView(context: Context): View {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        if (title.isNullOrEmpty()) {
            actionBar.setTitle(LocaleController.getString("NearbyGreeting", R.string.NearbyGreeting))
        } else {
            actionBar.setTitle(title)
        }

        val menu = actionBar.createMenu()
        sendTv = TextView(context)
        if (menuItemText.isNullOrEmpty()) {
            sendTv?.setText(LocaleController.getString("Send", R.string.Send))
        } else {
            sendTv?.setText(menuItemText)
        }
        sendTv?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        sendTv?.setTextColor(Theme.getColor("key_greeter_location_tipcolor"))
        sendTv?.gravity = Gravity.CENTER_VERTICAL
        // The id picks the mode: no label means send a greeting, and a label means return the
        // text.
        menu.addItemView(if (menuItemText.isNullOrEmpty()) sendGreetId else otherId, sendTv)

        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Id -1 closes the screen without sending or returning anything.
                if (id == -1) {
                    finishFragment()
                } else if (id == sendGreetId) {
                    sendGreet()
                } else {
                    // The text is trimmed before it is handed over; with no listener set, the
                    // screen just closes.
                    onGetTextListener?.onGetText(greetingEditText?.text!!.toString().trim())
                    finishFragment()
                }
            }
        })

        fragmentView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Theme.getColor("key_greeter_userinfo_bg"))

            val rule = DividerLine(context)
            this.addView(rule, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 1))
            rule.setPaintColor(Theme.getColor("divider"))

            val emptyLL = FrameLayout(context).apply {
                setBackgroundColor(Theme.getColor("key_greeter_nearbypeo_sheetbg"))

                val rule2 = DividerLine(context)
                this.addView(rule2, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.TOP))
                rule2.setPaintColor(Theme.getColor("divider"))

                greetingEditText = EditText(context)
                // Input past maxLength is rejected, so typing never drives the counter below zero.
                greetingEditText?.setFilters(
                    arrayOf<InputFilter>(
                        InputFilter.LengthFilter(maxLength)
                    )
                )
                greetingEditText?.setBackground(null)
                greetingEditText?.setTextColor(Theme.getColor("moment_sendTextColor"))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    greetingEditText?.isFocusable = true
                }
                greetingEditText?.isFocusableInTouchMode = true
                greetingEditText?.requestFocus()
                val editText = greetingEditText
                editText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                greetingEditText?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        if (s != null) {
                            counterTv?.setText((maxLength - s.length).toString())
                            // The item stays disabled when the text exactly matches defaultText,
                            // and also when it is blank while canEmpty is false. Retyping the
                            // default word for word therefore keeps sending off.
                            if (s.toString() == defaultText || (!canEmpty && TextUtils.isEmpty(s.toString().trim()))) {
                                sendTv?.setTextColor(Theme.getColor("key_greeter_location_tipcolor"))
                                sendTv?.isEnabled = false
                            } else {
                                sendTv?.setTextColor(Theme.getColor("key_greeter_userinfo_reply"))
                                sendTv?.isEnabled = true
                            }
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                })
                greetingEditText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                        // Returning true consumes the Enter key event. When breakLine is true, or
                        // when the event is null as with a soft-keyboard action, default handling
                        // goes ahead.
                        return if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && !breakLine) {
                            true
                        } else {
                            false
                        }
                    }
                })
                this.addView(
                    greetingEditText,
                    LayoutHelper.createFrame(
                        -1,
                        -2f,
                        Gravity.LEFT,
                        20f,
                        5f,
                        40f,
                        5f
                    )
                )

                counterTv = TextView(context).apply {
                    text = maxLength.toString()
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    context.resources?.getColor(R.color.rpm_event_hint)?.let { setTextColor(it) }
                }
                this.addView(
                    counterTv, LayoutHelper.createFrame(
                        -2,
                        -2f,
                        Gravity.RIGHT or Gravity.CENTER_VERTICAL,
                        0f,
                        0f,
                        20f,
                        0f
                    )
                )
                // The default text is cut to maxLength before it is shown. An 80-character default
                // with maxLength 60 keeps its first 60 characters and starts the counter at 0. The
                // watcher then finds the text equal to defaultText and disables the item.
                if (!defaultText.isNullOrEmpty()) {
                    defaultText = defaultText!!.let {
                        if (it.length > maxLength) it.substring(0, maxLength) else it
                    }
                    greetingEditText?.setText(defaultText)
                    greetingEditText?.setSelection(defaultText!!.length)
                    counterTv?.setText((maxLength - defaultText!!.length).toString())
                } else {
                    // 文本为空是，禁止发送
                    sendTv?.isEnabled = false
                }

                val rule3 = DividerLine(context)
                this.addView(rule3, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.BOTTOM))
                rule3.setPaintColor(Theme.getColor("divider"))
            }
            this.addView(
                emptyLL,
                LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0f, 20f, 0f, 0f)
            )
        }
        // Deferred by 300 ms so it runs after createView has returned the view.
        AndroidUtilities.runOnUIThread({ AndroidUtilities.showKeyboard(greetingEditText) }, 300)
        return fragmentView!!
    }

    /**
     * Returns early if a send is already in flight or the text is blank, so only one request goes
     * out per attempt.
     */
    fun sendGreet() {
        if (isSend) return
        val txt = greetingEditText?.text.toString()
        if (txt.trim().isEmpty()) return
        isSend = true
        switch?.let {
            if (it.isChecked != isChecked || curBlockStatus == 3 ||
                curBlockStatus == 4
            ) {
                // The switch value is inverted for the call: unchecked sends 1, checked sends 0.
                NearbyUtils.setMomentsPermission(curUser?.id, if (!it.isChecked) 1 else 0)
            }
        }
        val to = PTRPC2.PT_DialogInfo()
        to.target_name = UserObject.getUserName(curUser)
        to.caller_name = UserObject.getUserName(userConfig.currentUser)
        to.content = txt
        to.uid = userConfig.getClientUserId()
        to.to_uid = curUser!!.id
        to.dialog_id = ""
        // The reply arrives later as a sendGreeting notification, which is handled in
        // didReceivedNotification.
        nearbyController.sendMessage(to, 1, dis)
    }

    /**
     * A PT_NearResponse in args[0] counts as success. The screen closes only when the success
     * dialog's animation ends, and the dialog cannot be dismissed in the meantime. An RpcError
     * re-enables sending and shows its text. Any other payload is ignored and leaves isSend set.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.sendGreeting) {
            if (args[0] is PTRPC2.PT_NearResponse) {
                MomentsUtils.getInstance()
                    .showToast(LocaleController.getString("SmsSendSuccess", R.string.SmsSendSuccess))
                val dialog = LoadingDialog(parentActivity)
                showDialog(dialog)
                dialog.success()
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setOnAnimEnd {
                    finishFragment()
                }
            } else if (args[0] is TLRPC.RpcError) {
                val tlError = args[0] as TLRPC.RpcError
                isSend = false
                MomentsUtils.getInstance().showToast(tlError.text)
            }
        }
    }

    /**
     * Receives the trimmed editor text in custom-label mode.
     */
    interface OnGetTextListener {
        fun onGetText(text: String)
    }
}
