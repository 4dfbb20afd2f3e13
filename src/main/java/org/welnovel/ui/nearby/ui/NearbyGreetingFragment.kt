/*
 * Holds a screen for writing a short greeting to a nearby user, with a live remaining-character
 * count and a send menu item that is enabled only for acceptable text. Arguments read in
 * onFragmentCreate set the title, menu text, default text, length limit and Enter behavior.
 * onCreateView builds the view from these. Sending goes to the nearby controller, and the result
 * comes back as a sendGreeting notification that either closes the screen after a success
 * animation or shows the error and allows another try. Observer registration happens in
 * onFragmentCreate and is undone in onFragmentDestroy.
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
import org.welnovel.ui.moment.cells.DividerView
import org.welnovel.ui.moment.db.dbmodel.SettingDM
import org.welnovel.ui.moment.messenger.MomentsUtils
import org.welnovel.ui.nearby.NearbyContactUtils

/**
 * user is the greeting's target and must be set before sendGreeting. distance is passed through to
 * sendMessage.
 */
class NearbyGreetingFragment constructor(
    var user: TLRPC.User? = null,
    var distance: Double? = 0.0
) : BaseFragment(), NotificationCenter.NotificationCenterDelegate {
    /**
     * Used only by the custom-menu-text path, which hands the trimmed text to the caller instead
     * of sending a greeting.
     */
    interface TextSendCallback {
        fun onSend(text: String)
    }


    var title: String? = null // custom actionbar title
    var menuText: String? = null // custom menu item text
    var callback: TextSendCallback? = null // send button callback
    /**
     * okAction (2) is the menu id used when no menuText is given, and it routes to sendGreeting.
     * cancelAction (-2) is used with custom menu text and routes to the callback branch.
     */
    val okAction = 2
    val cancelAction = -2
    var defaultText: String? = null // default text content
    var breakLine = false // set EditText onkeyEnter action break
    var canEmpty = false // can send button with empty text

    var editText: EditText? = null
    var countView: TextView? = null
    var switchView: Switch? = null
    var settings: SettingDM? = null
    var switchChecked = false

    /**
     * Set when a send starts and reset only on an RpcError notification, so repeated taps send
     * once.
     */
    var sending = false
    /**
     * Modes 3 and 4 force the forbidUser call in sendGreeting even when the switch state did not
     * change.
     */
    var mode = 0

    var sendButton: TextView? = null
    /**
     * Default is 60. onFragmentCreate can replace it from arguments, and the input filter and
     * counter both use it.
     */
    var maxLength = 60

    override fun onCreateView(context: Context): View {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)

        if (!title.isNullOrEmpty()) {
            actionBar.setTitle(title)
        } else {
            actionBar.setTitle(LocaleController.getString("NearbyGreeting", R.string.NearbyGreeting))
        }
        val rightMenu = actionBar.menu
        sendButton = TextView(context)
        sendButton!!.apply {
            if (!menuText.isNullOrEmpty()) {
                text = menuText
            } else {
                text = LocaleController.getString("Send", R.string.Send)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            setTextColor(Theme.getColor("key_greeter_location_tipcolor"))
            gravity = Gravity.CENTER_VERTICAL

            // Without menuText the item gets id 2 and sends a greeting. With menuText it gets id
            // -2 and falls to the else branch.
            rightMenu.addView(
                if (menuText.isNullOrEmpty()) okAction else cancelAction,
                this
            )
        }
        actionBar.setActionBarMenuOnItemClickListener(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                when (id) {
                    -1 -> finishFragment()
                    2 -> {
                        this@NearbyGreetingFragment.sendGreeting()
                    }
                    else -> {
                        // This branch covers any id other than -1 and 2, such as -2. It passes the
                        // trimmed text to callback and then closes the screen.
                        callback?.onSend(editText?.text!!.toString().trim())
                        finishFragment()
                    }
                }
                // The base listener is called for every id, including after finishFragment.
                super.onItemClick(id)
            }
        })

        fragmentView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Theme.getColor("key_greeter_userinfo_bg"))

            addView(DividerView(context).apply {
                setColorWithoutInvalidate(Theme.getColor("divider"))
            }, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 1))
            val editLayout = FrameLayout(context).apply {
                setBackgroundColor(Theme.getColor("key_greeter_nearbypeo_sheetbg"))
                addView(DividerView(context).apply {
                    setColorWithoutInvalidate(Theme.getColor("divider"))
                }, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.TOP))
            }
            editText = EditText(context).apply {
                // LengthFilter stops input beyond maxLength, so the remaining count never drops
                // below 0.
                filters = arrayOf(
                    InputFilter.LengthFilter(maxLength)
                )
                background = null
                setTextColor(Theme.getColor("moment_sendTextColor"))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    isFocusable = true
                }
                isFocusableInTouchMode = true
                requestFocus()
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        if (editable != null) {
                            // The counter shows the characters left. With maxLength 60, typing 15
                            // characters shows 45.
                            countView?.text = "${maxLength - editable.length}"
                            // Send is disabled when the text equals the untouched default text, or
                            // when it is blank and canEmpty is false. Otherwise it is enabled and
                            // recolored.
                            if (editable.toString() == defaultText || (!canEmpty && TextUtils.isEmpty(editable.toString().trim()))) {
                                sendButton?.apply {
                                    setTextColor(Theme.getColor("key_greeter_location_tipcolor"))
                                    isEnabled = false
                                }
                            } else {
                                sendButton?.apply {
                                    setTextColor(Theme.getColor("key_greeter_userinfo_reply"))
                                    isEnabled = true
                                }
                            }
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                })
                // Returning true consumes Enter when breakLine is false. When breakLine is true,
                // the key is left to the EditText.
                setOnEditorActionListener { _, _, keyEvent ->
                    (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER && !breakLine)
                }
            }
            editLayout.addView(
                editText,
                LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT, 20f, 5f, 40f, 5f)
            )
            countView = TextView(context).apply {
                text = maxLength.toString()
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                context.resources?.let {
                    setTextColor(it.getColor(R.color.rpm_event_hint))
                }
            }
            editLayout.addView(
                countView,
                LayoutHelper.createFrame(
                    -2,
                    -2f,
                    Gravity.RIGHT or Gravity.CENTER_VERTICAL,
                    0f,
                    0f,
                    20f,
                    0f
                )
            )
            if (!defaultText.isNullOrEmpty()) {
                // A default longer than the limit is cut to it. For example, 75 characters with a
                // limit of 60 keeps the first 60 and the counter shows 0.
                if (defaultText!!.length > maxLength) {
                    defaultText = defaultText!!.substring(0, maxLength)
                }
                // setText fires the watcher. Because the text equals defaultText, send starts
                // disabled until the user edits it.
                editText?.setText(defaultText)
                editText?.setSelection(defaultText!!.length)
                countView?.text = (maxLength - defaultText!!.length).toString()
            } else {
                // With no default text the field starts empty, so send starts disabled.
                sendButton?.isEnabled = false
            }

            editLayout.addView(DividerView(context).apply {
                setColorWithoutInvalidate(Theme.getColor("divider"))
            }, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.BOTTOM))

            addView(editLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0f, 20f, 0f, 0f))

            // The keyboard opens 300 ms later rather than at once.
            AndroidUtilities.runOnUIThread({
                AndroidUtilities.showKeyboard(editText)
            }, 300)
        }
        return fragmentView
    }

    override fun onFragmentCreate(): Boolean {
        // Registering here and removing in onFragmentDestroy keeps greeting results reaching this
        // screen only while it exists.
        notificationCenter.addObserver(this, NotificationCenter.sendGreeting)
        val bundle = arguments
        title = if (bundle != null) bundle.getString("title") else null
        menuText = if (bundle != null) bundle.getString(
            "menuItemText"
        ) else null
        defaultText = if (bundle != null) bundle.getString("defaultText") else null
        // onCreateView reads these fields, so changes made after the view is built do not reach
        // the filter, title or button.
        maxLength = if (bundle != null) bundle.getInt("maxLength", 60) else 60
        breakLine = if (bundle != null) bundle.getBoolean("breakLine", false) else false
        canEmpty = if (bundle != null) bundle.getBoolean("canEmpty", false) else false
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        notificationCenter.removeObserver(this, NotificationCenter.sendGreeting)
        super.onFragmentDestroy()
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        when (id) {
            NotificationCenter.sendGreeting -> {
                // Any greeting notification is handled here, and the first argument decides
                // success or failure.
                if (args[0] is PTRPC2.PT_NearResponse) {
                    MomentsUtils.getInstance().showToast(
                        LocaleController.getString(
                            "SmsSendSuccess",
                            R.string.SmsSendSuccess
                        )
                    )
                    // non-cancelable dialog; the fragment closes once it finishes
                    val dialog = LoadingDialog(parentActivity)
                    showDialog(dialog)
                    // On success, sending stays true, so no second send can start while the dialog
                    // animates.
                    dialog.success()
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    // The dialog cannot be dismissed by the user, so the screen closes only when
                    // its animation ends.
                    dialog.setOnAnimEnd { finishFragment() }
                } else if (args[0] is TLRPC.RpcError) {
                    val error = args[0] as TLRPC.RpcError
                    // Clearing sending after an error lets the user try again with the same text.
                    sending = false
                    MomentsUtils.getInstance().showToast(error.text)
                }
            }
        }
    }

    fun sendGreeting() {
        if (sending) return
        val text = editText?.text.toString()
        // Blank text returns before sending is set, so nothing is locked.
        if (text.trim().isEmpty()) {
            return
        }
        sending = true
        switchView?.let {
            // forbidUser is called with 1 when the switch is unchecked and 0 when checked. It runs
            // only when the switch differs from switchChecked or mode is 3 or 4.
            if (it.isChecked != switchChecked || mode == 3 || mode == 4) {
                NearbyContactUtils.forbidUser(
                    user?.id,
                    if (!it.isChecked) 1 else 0
                )
            }
        }
        // The dialog info names both users and carries the untrimmed text. The result arrives
        // later through the sendGreeting notification.
        getNearbyController().sendMessage(PTRPC2.PT_DialogInfo().apply {
            target_name = UserObject.getUserName(user)
            caller_name = UserObject.getUserName(userConfig.currentUser)
            content = text
            uid = userConfig.clientUserId
            to_uid = user!!.id
            dialog_id = ""
        }, 1, distance)
    }
}
