/*
 * Lets the signed-in user edit their first and last name and send the change to the server.
 * createView builds the action bar first, so saveItem exists before initData's setText calls fire
 * the text watchers. Each watcher strips leading spaces, refreshes the remaining-character counter
 * and re-evaluates whether the save item is enabled. save() shows a loading dialog and sends both
 * fields. On the UI thread, the reply either spreads the returned user into the caches, stored
 * preferences and notifications and closes the screen, or shows an error alert.
 */
package org.welnovel.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.config.SharedPreferencesController
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.ui.components.EditTextBoldCursor
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.dialog.LoadingDialog

class EditSelfNameActivity : BaseFragment() {
    /**
     * Snapshot of the names when the fragment is constructed, and the baseline updateSaveButton
     * compares against; empty when there is no current user.
     */
    private val oldFirstName: String = userConfig.currentUser?.first_name ?: ""
    private val oldLastName: String = userConfig.currentUser?.last_name ?: ""
    private var etFirstName: EditTextBoldCursor? = null
    private var etLastName: EditTextBoldCursor? = null
    private var tvFirstNameCounter: TextView? = null
    private var tvLastNameCounter: TextView? = null
    private var saveItem: TextView? = null
    /**
     * Created in initLayout, shown when save starts and given success() when the reply arrives,
     * whatever its outcome.
     */
    private var loading: LoadingDialog? = null

    override fun createView(context: Context): View {
        initActionBar()
        // The layout is built from parentActivity rather than the context passed in.
        fragmentView = initLayout(parentActivity)
        initData()
        return fragmentView
    }

    private fun initData() {
        etFirstName?.setText(oldFirstName)
        etLastName?.setText(oldLastName)
        updateRemainCounter(true)
        updateRemainCounter(false)
    }

    /**
     * Writes the remaining character count for one field into its counter. For example, if the
     * limit were 20 and the field held "Anna", it would show 16. maxOf keeps the shown value from
     * going below 0.
     */
    private fun updateRemainCounter(isFirstName: Boolean) {
        val remainCount = if (isFirstName) {
            AndroidUtilities.FIRST_NAME_MAX_LEN
        } else {
            AndroidUtilities.LAST_NAME_MAX_LEN
        }
        val editText = if (isFirstName) {
            etFirstName
        } else {
            etLastName
        }
        val textView = if (isFirstName) {
            tvFirstNameCounter
        } else {
            tvLastNameCounter
        }
        // A field that has not been created yet counts as length 0, so the counter then shows the
        // full limit.
        val curLen = editText?.text?.length ?: 0
        textView?.text = maxOf(remainCount - curLen, 0).toString()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initLayout(context: Context): View {
        loading = LoadingDialog(context)

        val layout = FrameLayout(context)

        val infoLayout = FrameLayout(context).apply {
            background = Theme.createRoundRectDrawable(AndroidUtilities.dp(10f), Theme.getColor("key_dayffffff_night1C1C1E"))
        }

        etFirstName = EditTextBoldCursor(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            background = null
            setTextColor(Theme.getColor("key_global_general_text_color"))
            setCursorColor(Theme.getColor("windowBackgroundWhiteBlackText"))
            setCursorSize(AndroidUtilities.dp(20f))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            setCursorWidth(1.5f)
            maxLines = 1
            isSingleLine = true//单行
            setHintTextColor(Theme.getColor(Theme.key_day_bbbbbb))
            setHint(LocaleController.getString("FirstName", R.string.FirstName))
            // Pressing the keyboard's Next key moves focus to the last-name field. Returning false
            // leaves the event unconsumed, so default handling still runs.
            imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_NEXT
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    etLastName?.requestFocus()
                }
                return@setOnEditorActionListener false
            }
            // LengthFilter truncates input past FIRST_NAME_MAX_LEN, so the counter normally
            // bottoms out at 0.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(AndroidUtilities.FIRST_NAME_MAX_LEN))

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        // strip leading spaces
                        if (it.toString().startsWith(" ")) {
                            // The loop runs once per original character and deletes at most one
                            // leading space each pass. "  Bob" loses two spaces and the remaining
                            // passes do nothing, while an all-space string ends up empty. Editing
                            // the Editable and calling setText re-enters this watcher, but the
                            // text no longer starts with a space, so the recursion stops.
                            val length = it.length
                            for (i in 0 until length) {
                                if (it.toString().startsWith(" ")) {
                                    it.delete(0, 1)
                                }
                            }
                            etFirstName?.setText(it)
                        }

                        // Runs on every change, including the setText from initData, so the button
                        // and counter match the prefilled name.
                        updateSaveButton()
                        updateRemainCounter(true)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
        }

        tvFirstNameCounter = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            isSingleLine = true
            setTextColor(Theme.getColor(Theme.key_day_bbbbbb))
        }

        etLastName = EditTextBoldCursor(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            background = null
            setTextColor(Theme.getColor("key_global_general_text_color"))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            setCursorColor(Theme.getColor("windowBackgroundWhiteBlackText"))
            setCursorSize(AndroidUtilities.dp(20f))
            setCursorWidth(1.5f)
            maxLines = 1
            isSingleLine = true
            imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_NEXT
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(AndroidUtilities.LAST_NAME_MAX_LEN))
            setHintTextColor(Theme.getColor(Theme.key_day_bbbbbb))
            setHint(LocaleController.getString("LastName", R.string.LastName))

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        // strip leading spaces
                        if (it.toString().startsWith(" ")) {
                            // Same leading-space stripping as the first-name watcher, applied to
                            // the last name.
                            val length = it.length
                            for (i in 0 until length) {
                                if (it.toString().startsWith(" ")) {
                                    it.delete(0, 1)
                                }
                            }
                            etLastName?.setText(it)
                        }
                    }
                    // Unlike the first-name watcher, these two calls sit outside the null check,
                    // so they also run when s is null.
                    updateRemainCounter(false)
                    updateSaveButton()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }

        tvLastNameCounter = TextView(context).apply {
            gravity = Gravity.CENTER
            isSingleLine = true
            setTextColor(Theme.getColor(Theme.key_day_bbbbbb))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        }

        infoLayout.apply {
            // Each row is 44dp high. The 35dp right margin on the field leaves room for the
            // 23dp-wide counter plus its 16dp margin, so text never runs under the counter.
            addView(etFirstName, LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, 44f, Gravity.TOP or Gravity.LEFT, 16f, 0f, 35f, 0f))
            addView(tvFirstNameCounter, LayoutHelper.createFrame(23, 44f, Gravity.TOP or Gravity.RIGHT, 0f, 0f, 16f, 0f))

            // A 1dp divider at 44dp separates the rows, which is why the last-name row starts at
            // 45dp.
            addView(View(context).apply {
                setBackgroundColor(Theme.getColor(Theme.key_day_edede1_373738))
            }, LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, 1f, Gravity.TOP or Gravity.LEFT, 16f, 44f, 0f, 0f))

            addView(etLastName, LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, 44f, Gravity.TOP or Gravity.LEFT, 16f, 45f, 35f, 0f))
            addView(tvLastNameCounter, LayoutHelper.createFrame(23, 44f, Gravity.TOP or Gravity.RIGHT, 0f, 45f, 16f, 0f))
        }

        // The rounded card wraps its content height and sits 16dp from each side and 10dp below
        // the action bar.
        layout.addView(infoLayout, LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT.toFloat(), Gravity.TOP, 16f, 10f, 16f, 0f))

        return layout
    }

    /**
     * Disables the save item when the first name is empty, since the last name may stay empty, or
     * when both names equal the stored ones. Otherwise it enables it. With stored names "Ann" and
     * "", typing "Anna" enables saving, and typing back to "Ann" disables it again. Clearing the
     * first name disables saving even if the last name changed.
     */
    private fun updateSaveButton() {
        val firstName = etFirstName?.text?.toString() ?: ""
        val lastName = etLastName?.text?.toString() ?: ""

        if (firstName.isEmpty()) {
            saveItem?.run {
                isClickable = false
                setTextColor(Theme.getColor("key_profile_detail_content"))
            }
        } else if (firstName == oldFirstName && lastName == oldLastName) {
            saveItem?.run {
                isClickable = false
                setTextColor(Theme.getColor("key_profile_detail_content"))
            }
        } else {
            saveItem?.run {
                isClickable = true
                setTextColor(Theme.getColor("actionBarDefaultIcon"))
            }
        }
    }

    private fun initActionBar() {
        actionBar.run {
            setTitle(LocaleController.getString("MyName", R.string.MyName))
            setBackButtonImage(R.drawable.ic_ab_back)
            // Menu item id 1 is the save item; onItemClick routes that id to save(), while -1 is
            // the back button.
            saveItem = createMenu().addRightItemView(1, LocaleController.getString("Completed", R.string.Completed)) as TextView
            saveItem?.run {
                // Starts disabled in grey until a text watcher calls updateSaveButton.
                isClickable = false
                setTextColor(Theme.getColor("key_profile_detail_content"))
            }
            setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
                override fun onItemClick(id: Int) {
                    when (id) {
                        -1 -> finishFragment()
                        1 -> save()
                    }
                }
            })
        }
    }

    /**
     * Sends the fields exactly as shown. Leading spaces have already been stripped by the
     * watchers, but trailing spaces are kept.
     */
    private fun save() {
        loading?.show()
        val req = PTRPC2.TL_account_updateProfilePt().apply {
            first_name = etFirstName?.text?.toString() ?: ""
            last_name = etLastName?.text?.toString() ?: ""
        }
        // The reply callback is posted to the UI thread because it touches views, the fragment and
        // the user caches.
        connectionsManager.sendRequest(req) { response, error ->
            AndroidUtilities.runOnUIThread(Runnable {
                // When the reply is a User, the cached full self info, the current user and the
                // user cache all get the new object. The self info is then serialized into
                // preferences under "selfUserInfo".
                loading?.success()
                (response as? TLRPC.User)?.let {
                    val selfUserPtFull = messagesController.selfUserPtFull
                    selfUserPtFull?.user_full?.user = it
                    userConfig.setCurrentUser(it)
                    messagesController.putUser(it, false)
                    SharedPreferencesController.getCurrentInstance().userpt.edit()?.run {
                        putString("selfUserInfo", AndroidUtilities.serialize(selfUserPtFull))
                        apply()
                    }
                    // Tells listening screens to refresh and to reload the user's info, then
                    // closes this screen.
                    notificationCenter.postNotificationName(NotificationCenter.updateInterfaces, 1)
                    notificationCenter.postNotificationName(NotificationCenter.userInfoDidLoaded, it.id, selfUserPtFull)
                    finishFragment()
                } ?: error?.let {
                    // Reached only when the reply is not a User and an error exists. Errors whose
                    // text starts with CONTAINS_SENSITIVE_WORDS get their own message, and all
                    // others get the generic failure text. When there is neither a User nor an
                    // error, the screen simply stays open.
                    AlertsCreator.showSimpleAlert(currentAccount, this,
                            if (it.text.startsWith("CONTAINS_SENSITIVE_WORDS")) {
                                LocaleController.getString("SensitiveWords", R.string.SensitiveWords)
                            } else {
                                LocaleController.getString("AboutUpdateFailed", R.string.AboutUpdateFailed)
                            })
                }
            })
        }
    }
}
