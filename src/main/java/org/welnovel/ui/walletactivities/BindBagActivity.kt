/*
 * Runs a step-by-step form that collects one value per screen in a single input field, then
 * submits an account binding. The integer step indexes both the descriptions table and
 * inputValues. Steps 0–3 belong to the flow chosen by type -1 and steps 4–8 to the flow chosen by
 * type -2. The Next and back handlers move step up or down, saving the field's text (without
 * spaces) before each move. A TextWatcher groups digits on the card step and checks the bank-name
 * step, and an InputFilter limits the password steps. At the last step submitBinding exchanges a
 * new EC public key with the server, encrypts the password, and sends a JSON request; the result
 * arrives through NotificationCenter events registered in canKeepAlive and removed in
 * markFinishing.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Selection
import android.text.Spanned
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import java.security.KeyPair
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.BankListData
import org.welnovel.messenger.BindAccount
import org.welnovel.messenger.BindCount
import org.welnovel.messenger.ExchgPubKey
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.Utilities
import org.welnovel.messenger.wallet.getErrorMessage
import org.welnovel.messenger.wallet.WalletRequestFactory
import org.welnovel.networkHealth.ui.ToastUtils2
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.components.EditTextBoldCursor
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey

/**
 *@描述
 *   绑定支付宝或银行卡账户
 */
class BindBagActivity(args: Bundle) : ActionBarFragment(args), NotificationCenter.NotificationCenterDelegate {



    // views
    private lateinit var descriptionView: TextView
    private lateinit var numberTitleView: TextView
    /**
     * The only input field; every step reuses it, changing its hint, input type, filter behavior
     * and click listener.
     */
    private lateinit var numberView: EditTextBoldCursor
    private var savedInputType: Int = 0
    private lateinit var nextView: TextView
    private lateinit var loadingView: ProgressBar
    private var bankSelected: Boolean = false // 是否选择了银行
    /**
     * Bank chosen from the bank list; set by the selectBank notification and cleared by the text
     * watcher when the field stops matching its name. submitBinding refuses the bank flow while it
     * is null and sends its BankCode.
     */
    private var selectedBank: BankListData? = null
    /**
     * -1 selects steps aliStartStep..aliPasswordStep, sent with type 1; -2 selects
     * bankStartStep..bankPasswordStep, sent with type 2. The value is read from the "type"
     * argument in createFragmentView.
     */
    private var accountType = -1;
    /**
     * The step constants are consecutive indices: ali steps 0–3, bank steps 4–7 and totalSteps 8.
     * Each one also indexes descriptions and inputValues, so this order must match the order of
     * that array.
     */
    private val aliStartStep = 0
    private val aliNameStep = aliStartStep + 1
    private val aliNumberStep = aliNameStep + 1
    private val aliPasswordStep = aliNumberStep+1
    private val bankStartStep = aliPasswordStep + 1
    private val bankNameStep = bankStartStep + 1
    private val bankCardStep = bankNameStep+1
    private val bankHolderStep = bankCardStep+1
    private val totalSteps = bankHolderStep+1
    private var step = 0
    /**
     * Shares the value 8 with totalSteps, so the bank password is the ninth entry of descriptions
     * and the last step of the bank flow.
     */
    private val bankPasswordStep = totalSteps
    private val aliBindHint = LocaleController.getString("AliBindHint", R.string.AliBindHint)
    private val bankBindHint = LocaleController.getString("BankBindHint", R.string.BankBindHint)


    /**
     * Text entered at each step, keyed by step index with spaces removed. It is written before
     * step changes in either direction and read back by updateStepUi and submitBinding.
     */
    private val inputValues = mutableMapOf<Int, String>()
    /**
     * Starts true and is set false once the bank list has been opened; after that the text watcher
     * clears any bank-name text that does not match selectedBank.
     */
    private var skipAllowed = true

    private fun openNextFragment(view: View) {
        presentFragment(BankListActivity())
    }

    /**
     * Title and hint for each step, indexed directly by step in updateStepUi; entries 6–8 reuse
     * the strings of entries 1–3.
     */
    private val descriptions = arrayOf(
            DescriptionInfo(LocaleController.getString("AliAccount", R.string.AliAccount), LocaleController.getString("AliBind1", R.string.AliBind1)),
            DescriptionInfo(LocaleController.getString("AliBindName", R.string.AliBindName), LocaleController.getString("AliBindName1", R.string.AliBindName1)),
            DescriptionInfo(LocaleController.getString("BindNumber", R.string.BindNumber), LocaleController.getString("BindNumber1", R.string.BindNumber1)),
            DescriptionInfo(LocaleController.getString("PayPassword", R.string.PayPassword), LocaleController.getString("PayPassword1", R.string.PayPassword1)),
            DescriptionInfo(LocaleController.getString("CardNumber", R.string.CardNumber), LocaleController.getString("CardNumber1", R.string.CardNumber1)),
            DescriptionInfo(LocaleController.getString("Bank1", R.string.Bank1), LocaleController.getString("Bank2", R.string.Bank2)),
            DescriptionInfo(LocaleController.getString("AliBindName", R.string.AliBindName), LocaleController.getString("AliBindName1", R.string.AliBindName1)),
            DescriptionInfo(LocaleController.getString("BindNumber", R.string.BindNumber), LocaleController.getString("BindNumber1", R.string.BindNumber1)),
            DescriptionInfo(LocaleController.getString("PayPassword", R.string.PayPassword), LocaleController.getString("PayPassword1", R.string.PayPassword1)))

    /**
     * Installed as the field's click listener on every step except bankNameStep, replacing the
     * listener that opens the bank list.
     */
    private fun noOpClick(view: View) {
        // do nothing ~!
    }

    /**
     * Runs on the final step of either flow. It checks for a usable server time, generates a key
     * pair and sends the compressed public key to exchangePublicKey. In the callback it encrypts
     * the stored password with the server key and the local pair, then sends the JSON body built
     * from inputValues. The final outcome arrives later as a notification handled in
     * didReceivedNotification.
     */
    private fun submitBinding() {
        //动态获得公钥
        if (getConnectionsManager().getCurrentTime() < 0) {
            ToastUtils2.showToast("InternetError",R.string.InternetError, activityFragmentManager, 1)
            return
        }
        // The bank flow needs selectedBank because its BankCode goes into the request.
        if (selectedBank == null && accountType == -2) {
            Toast.makeText(activityFragmentManager, "请选择合法银行", Toast.LENGTH_LONG).show()
            return
        }
        AndroidUtilities.hideKeyboard(numberView)

        var pair:KeyPair? = null
        try {
            pair = Utilities.generateKeyPair()
            if (pair == null) {
                FileLog.v("Wallet-> generate pubkey error 01")
                return
            }
        }catch (e: Exception){
            FileLog.v("Wallet-> generate pubkey error 02${e}")
            e.printStackTrace()
        }
        var pk = pair?.public
        // getEncoded(true) gives the compressed EC point, which is hex encoded and sent as the
        // client public key.
        var pub = Utilities.bytesToHex((pk as BCECPublicKey).q.getEncoded(true))

        //回调公钥
        nextView.setEnabled(false)
        walletRequestManager.exchangePublicKey(pub){response: Array<Any> ->
            AndroidUtilities.runOnUIThread {
                val data = response[0] as ExchgPubKey
                // Only ERR_OK continues. Any other errno shows a toast and enables the button
                // again.
                if (data.errno == "ERR_OK") {
                    //从服务器获得AES PubKey
                    val pubId = data.data.pubkeyid
                    // This pub shadows the client key string; from here on it is the server key
                    // used for encryption.
                    val pub = data.data.publickey

                    val requestCode = WalletRequestFactory.createRequest(974328517L)
                    var params: String = ""
                    // Each value read below was saved by onNextClicked before step advanced, so
                    // the !! lookups are filled when the steps were walked in order.
                    if (accountType == -1) {
                        val bankNumber = inputValues[aliNumberStep]
                        val name = inputValues[aliNameStep]

                        val payAccount = inputValues[aliStartStep]
                        val payPwd = inputValues[aliPasswordStep].toString()
                        val encryptPwd = Utilities.getAesPwdKey(payPwd, pub, pair)
                        // getAesPwdKey signals failure with an empty string; the button is enabled
                        // again so the user can retry.
                        if (encryptPwd == "") {
                            nextView.setEnabled(true)
                            Toast.makeText(activityFragmentManager, "aesCbcEncryptFailed", Toast.LENGTH_SHORT).show()
                            return@runOnUIThread
                        }
                        //支付宝
                        params = Gson().toJson(BindAccount(
                                getConnectionsManager().getUserId(),
                                getConnectionsManager().getCurrentTime()*1000L,
                                encryptPwd,
                                1,
                                name!!,
                                payAccount!!,
                                bankNumber!!,
                                "",
                                "",
                                pubId))
                    } else if (accountType == -2) {
                        // The bank fields map from steps as follows: bankStartStep gives
                        // bankNumber, bankNameStep gives name, bankCardStep gives bankAddress and
                        // bankHolderStep gives holder. BindAccount takes them by position, so
                        // reordering the arguments changes what the server receives.
                        val name = inputValues[bankNameStep]
                        val bankNumber = inputValues[bankStartStep]
                        val bankAddress = inputValues[bankCardStep]
                        val holder = inputValues[bankHolderStep];
                        val payPwd = inputValues[bankPasswordStep].toString()
                        val encryptPwd = Utilities.getAesPwdKey(payPwd, pub, pair)
                        if (encryptPwd == "") {
                            nextView.setEnabled(true)
                            Toast.makeText(activityFragmentManager, "aesCbcEncryptFailed", Toast.LENGTH_SHORT).show()
                            return@runOnUIThread
                        }
                        //银行卡
                        params = Gson().toJson(BindAccount(
                                getConnectionsManager().getUserId(),
                                getConnectionsManager().getCurrentTime()*1000L,
                                encryptPwd,
                                2,
                                bankAddress!!,
                                bankNumber!!,
                                holder!!,
                                selectedBank!!.BankCode,
                                name!!,
                                pubId))
                    }

                    // While loadingView is visible the back button does nothing, so step cannot
                    // change while the request is pending.
                    nextView.setEnabled(false)
                    loadingView.setVisibility(View.VISIBLE)
                    // The response is handled in didReceivedNotification as a bindAccount,
                    // bindAccountFailed or walletError notification.
                    walletRequestManager.sendRequest(requestCode, params)
                } else {
                    nextView.setEnabled(true)
                    Toast.makeText(activityFragmentManager, getErrorMessage(data.errno), Toast.LENGTH_LONG).show()
                }
            }

        }
    }

    /**
     * Matches the DialogInterface.OnClickListener signature; both arguments are ignored and the
     * current dialog is closed.
     */
    private fun dismissWrongPwdDialog(di: DialogInterface, i: Int) {
        dismissCurrentDialog()
    }

    /**
     * Binds the views, applies fonts and colors, then installs the text watcher, the input filter
     * and the Next handler. Called from createFragmentView after inflation and before the first
     * updateStepUi.
     */
    private fun initViews() {
        descriptionView = fragmentView.findViewById(R.id.descriptionView);
        numberTitleView = fragmentView.findViewById(R.id.numberTitleView);
        numberView = fragmentView.findViewById(R.id.numberView);
        nextView = fragmentView.findViewById(R.id.nextView);
        loadingView = fragmentView.findViewById(R.id.loadingView);

        descriptionView.setTypeface(org.welnovel.messenger.AndroidUtilities.getTypeface("fonts/PingFangMedium.ttf"));
        numberTitleView.setTypeface(org.welnovel.messenger.AndroidUtilities.getTypeface("fonts/PingFangMedium.ttf"));
        numberView.setTypeface(org.welnovel.messenger.AndroidUtilities.getTypeface("fonts/PingFangMedium.ttf"));
        numberView.setHintTextColor(org.welnovel.messenger.AndroidUtilities.getColor(R.color.key_actionBarDefaultSubtitle));
        numberView.setCursorColor(org.welnovel.messenger.AndroidUtilities.getColor(R.color.BaseColorGreenTheme));
        nextView.setBackgroundResource(R.drawable.wallet_page_recharge_btn_bg);
        nextView.setTypeface(org.welnovel.messenger.AndroidUtilities.getTypeface("fonts/PingFangBold.ttf"));


        // group the card number in blocks of four and update the next button
        // while text is entered in the field
        numberView.addTextChangedListener(object : TextWatcher {
            // prevLength and spaceCount are captured in beforeTextChanged and buffer receives the
            // new text in onTextChanged, so the three callbacks must run in that order for each
            // edit.
            var prevLength: Int = 0
            var newLength: Int = 0
            // True between an onTextChanged that asked for regrouping and the matching
            // afterTextChanged; it also stops the setText inside afterTextChanged from
            // reformatting again.
            var formatting: Boolean = false
            var cursor: Int = 0
            private var chars: CharArray? = null
            var spaceCount: Int = 0
            private val buffer = StringBuffer()

            override fun afterTextChanged(editable: Editable?) {

                // Example: typing a fifth digit after 1234 gives buffer 12345. Spaces are removed,
                // then a space is inserted at index 4 to give "1234 5". plusCursor 1 exceeds the
                // old spaceCount 0, so the cursor moves from 5 to 6.
                if (step == bankStartStep) {
                    if (formatting) {
                        cursor = numberView.getSelectionEnd()
                        var plusCursor = 0
                        var i = 0
                        while (i < buffer.length) {
                            var ch: Char = buffer.get(i);
                            if (ch == ' ') {
                                buffer.deleteCharAt(i)
                                continue
                            }
                            i++
                        }
                        i = 0
                        while (i < buffer.length) {
                            // Inserting at 4, 9, 14, 19 and 24 gives groups of four digits
                            // separated by single spaces; digits after the twentieth stay together
                            // as one block.
                            if ((i == 4 || i == 9 || i == 14 || i == 19 || i == 24)) {
                                buffer.insert(i, ' ')
                                plusCursor++
                            }
                            i++
                        }

                        // Only added spaces shift the cursor; otherwise the cursor stays where it
                        // was and is then clamped to the new text's bounds.
                        if (plusCursor > spaceCount) {
                            cursor += (plusCursor - spaceCount)
                        }

                        chars = kotlin.CharArray(buffer.length)
                        buffer.getChars(0, buffer.length, chars, 0)
                        run {
                            val newStr = buffer.toString()
                            if (cursor > newStr.length) {
                                cursor = newStr.length
                            } else if (cursor < 0) {
                                cursor = 0
                            }
                            // This setText re-enters the watcher. Because formatting is still
                            // true, the nested onTextChanged resets it and returns without
                            // regrouping.
                            numberView.setText(newStr)
                            Selection.setSelection(numberView.getText(), cursor)
                        }
                        formatting = false
                    }
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                if (step == bankStartStep) {
                    // The buffer is cleared here so that onTextChanged holds only the new text.
                    prevLength = sequence!!.length
                    if (buffer.length > 0) {
                        buffer.delete(0, buffer.length)
                    }
                    spaceCount = 0
                    for (i in 0 until sequence.length) {
                        if (sequence.get(i) == ' ') {
                            spaceCount++
                        }
                    }
                }
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                val inputStr = numberView.getText()
                // The button shows the gray background while the field is empty.
                if (inputStr == null || inputStr.length == 0) {
                    nextView.setBackgroundResource(R.drawable.shape_gray_button)
                } else {
                    nextView.setBackgroundResource(R.drawable.wallet_page_recharge_btn_bg)
                }

                if (step == bankStartStep) {
                    newLength = sequence!!.length
                    buffer.append(sequence.toString())
                    // No regrouping happens when the length did not change, the text has three
                    // characters or fewer, or the call comes from the watcher's own setText.
                    // Returning here also skips the label update below.
                    if (newLength == prevLength || newLength <= 3 || formatting) {
                        formatting = false
                        return
                    } else {
                        formatting = true
                    }
                }
                // On the bank-name step an empty field turns the button label into the bank
                // prompt, and onNextClicked opens the bank list for an empty field.
                if (step == bankNameStep && sequence != null && sequence.isEmpty()) {
                    nextView.setText(LocaleController.getString("Bank2", R.string.Bank2))
                    nextView.setBackgroundResource(R.drawable.wallet_page_recharge_btn_bg)
                } else {
                    nextView.setText(LocaleController.getString("Next", R.string.Next))
                }

                if (step == bankNameStep) { //校验银行
                    val text = numberView.getText().toString();
                    // Once the bank list has been opened, any non-empty text that differs from the
                    // selected bank name (ignoring case) is cleared, along with selectedBank.
                    if (!text.equals(selectedBank?.name, true) && !skipAllowed) {
                        val text = numberView.getText().toString();
                        if (text.isNotEmpty()) {
                            val toast = Toast.makeText(activityFragmentManager, LocaleController.getString("Bank2", R.string.Bank2), Toast.LENGTH_SHORT)
                            toast.setGravity(Gravity.CENTER, 0, 0)
                            toast.show()
                            numberView.setText("")
                            selectedBank = null
                        }
                    }
                }
            }
        })

        // 限制字符输入
        var filters = arrayOfNulls<InputFilter>(1)
        // dend is the end of the replaced range in the current text, so once six characters are
        // present an insertion at the end is rejected. Deletions still go through because their
        // source is already empty.
        var filter = InputFilter({ source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->
            // 支付密码最多 6 位，支付宝账号不能输入空格
            if ((step != aliPasswordStep && step != bankPasswordStep) || dend < 6) {
                if (step == aliStartStep && source == " ") {
                    ""
                } else {
                    source ?: ""
                }
            } else {
                ""
            }
        })
        filters[0] = filter as InputFilter
        numberView.setFilters(filters)

        nextView.setOnClickListener { onNextClicked(it) }
    }

    /**
     * Saves the field for the current step and moves forward, or submits on the last step of the
     * flow.
     */
    private fun onNextClicked(view: View) {
        val str = numberView.getText().toString().trim();
        // An empty field never advances; on the bank-name step it opens the bank list instead.
        if (str.length == 0) {
            if (step == bankNameStep) { //未选择银行
                skipAllowed = false
                presentFragment(BankListActivity())
            }
            return
        }

        if (accountType == -1) { //支付宝
            if (step != aliStartStep) {
                actionBar.setBackText(LocaleController.getString("Pre", R.string.Pre))
            }

            if (step < aliPasswordStep) {
                // Values are saved without spaces, so the grouped card number is stored as plain
                // digits.
                inputValues.put(step, stripSpaces(numberView.getText().toString()))
                step += 1
                // Cleared after step advances, so the watcher already sees the new step;
                // updateStepUi then restores any value saved for that step earlier.
                numberView.setText("")
                updateStepUi()
            } else if (step == aliPasswordStep) {
                inputValues[step] = stripSpaces(numberView.getText().toString())
                submitBinding()
            }
        } else if (accountType == -2) { //银行账号
            if (step != bankStartStep) {
                actionBar.setBackText(LocaleController.getString("Pre", R.string.Pre))
            } else {
                actionBar.setBackText(LocaleController.getString("Back", R.string.Back))
            }

            // bankPasswordStep - 1 is bankHolderStep (7), so steps 4–7 advance and step 8 submits.
            if (bankStartStep <= step && step <= (bankPasswordStep - 1)) {
                inputValues.put(step, stripSpaces(numberView.getText().toString()))
                step += 1
                // The bank-name field is not touch-focusable, so it is filled only from the bank
                // list; the click listener set in updateStepUi opens that list.
                numberView.setFocusableInTouchMode(if (step == bankNameStep) false else true);
                numberView.setText("")
                updateStepUi()
                // Arriving at the bank-name step with nothing restored opens the bank list right
                // away.
                if (step == bankNameStep) {
                    val text = numberView.getText().toString();
                    if (text.isEmpty()) {
                        skipAllowed = false
                        presentFragment(BankListActivity())
                    }
                }
            } else if (step == bankPasswordStep) {
                inputValues[step] = stripSpaces(numberView.getText().toString())
                submitBinding()
            }
        }
    }

    /**
     * Returns an empty string for null or empty input, and otherwise removes every space
     * character.
     */
    private fun stripSpaces(str: String?): String {
        if (null == str || "" == str)
            return ""

        return str.replace(" ", "")
    }

    /**
     * Redraws the single input for the current step. It sets the title and hint from
     * descriptions[step], the flow hint, the click behavior and the keyboard type. It then
     * restores the saved value with the cursor at its end. step must be within 0..8 or the array
     * lookup throws.
     */
    private fun updateStepUi() {
        if (step != aliStartStep && step != bankStartStep) {
            actionBar.setBackText(LocaleController.getString("Pre", R.string.Pre))
        }
        val descrInfo = descriptions[step]
        if (accountType == -1) {
            descriptionView.setText(aliBindHint)
        } else if (accountType == -2) {
            descriptionView.setText(bankBindHint)
        }
        if (step == bankNameStep) {
            numberView.setOnClickListener({ this@BindBagActivity.openNextFragment(it) })
        } else {
            numberView.setOnClickListener { noOpClick(it) }
        }
        numberTitleView.setText(descrInfo.title)
        numberView.setHint(descrInfo.des)
        val valueToDisplay = inputValues[step]
        // use password keyboard
        if (step == aliPasswordStep || step == bankPasswordStep) {
            numberView.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
        } else if (step == aliNumberStep || step == bankHolderStep || step == bankStartStep ) {
            numberView.setInputType(InputType.TYPE_CLASS_NUMBER)
        } else {
            numberView.setInputType(InputType.TYPE_CLASS_TEXT)
        }

        if (null != valueToDisplay) {
            numberView.setText(valueToDisplay)
        }
        numberView.setSelection(valueToDisplay?.length ?: 0)
    }

    /**
     * Registers for the notifications handled in didReceivedNotification; markFinishing removes
     * the same six, so both lists must change together.
     */
    override fun canKeepAlive(): Boolean {
        getNotificationCenter().addObserver(this, NotificationCenter.walletAccountListLoaded)
        getNotificationCenter().addObserver(this, NotificationCenter.walletAccountListLoadFailed)
        getNotificationCenter().addObserver(this, NotificationCenter.walletError)
        getNotificationCenter().addObserver(this, NotificationCenter.selectBank)
        getNotificationCenter().addObserver(this, NotificationCenter.bindAccount)
        getNotificationCenter().addObserver(this, NotificationCenter.bindAccountFailed)
        return true
    }

    /**
     * Unregisters exactly the observers added in canKeepAlive.
     */
    override fun markFinishing() {
        getNotificationCenter().removeObserver(this, NotificationCenter.walletAccountListLoaded)
        getNotificationCenter().removeObserver(this, NotificationCenter.walletAccountListLoadFailed)
        getNotificationCenter().removeObserver(this, NotificationCenter.walletError)
        getNotificationCenter().removeObserver(this, NotificationCenter.selectBank)
        getNotificationCenter().removeObserver(this, NotificationCenter.bindAccount)
        getNotificationCenter().removeObserver(this, NotificationCenter.bindAccountFailed)
    }

    /**
     * Reads the flow type from the "type" argument before inflating, because initViews and
     * updateStepUi branch on accountType. A value other than -1 or -2 leaves the form without a
     * step layout.
     */
    override fun createFragmentView(context: Context?): View {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        accountType = arguments.getInt("type")
        actionBar.setAllowOverlayTitle(true);
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(i: Int) {
                // Back (-1) is ignored while a request is loading. On a flow's first step, or with
                // nothing saved, it closes the screen; otherwise it saves the current text and
                // goes back one step.
                if (i == -1) {
                    if (loadingView.getVisibility() == View.VISIBLE) {
                        return
                    }
                    if ((step <= aliStartStep && accountType == -1) ||
                            (step <= bankStartStep && accountType == -2) ||
                            inputValues.size == 0) {
                        finishFragment()
                        return
                    }
                    if (accountType == -1) {
                        if (step <= aliPasswordStep) {
                            inputValues[step] = stripSpaces(numberView.getText().toString())
                            step -= 1
                            updateStepUi()
                        }
                        if (step == aliStartStep) {
                            actionBar.setBackText(LocaleController.getString("Back", R.string.Back))
                        }
                    } else if (accountType == -2) {
                        if (bankStartStep <= step && step <= bankPasswordStep) {
                            inputValues[step] = stripSpaces(numberView.getText().toString())
                            step -= 1
                            numberView.setFocusableInTouchMode(if (step == bankNameStep) false else true);

                            // Going back onto the bank-name step drops focus and hides the
                            // keyboard, because that field is filled only from the bank list.
                            if (step == bankNameStep) {
                                numberView.clearFocus();
                                AndroidUtilities.hideKeyboard(numberView)
                            }

                            updateStepUi()
                        }
                        if (step == bankStartStep) {
                            actionBar.setBackText(LocaleController.getString("Back", R.string.Back))
                        }
                    } else {
                        // Reached only for an unrecognized accountType with saved values; the
                        // screen closes and removes itself from the stack.
                        finishFragment()
                        removeSelfFromStack()
                        return
                    }

                    // The previous step was saved when Next left it, so this lookup is filled; the
                    // field is rewritten and the cursor placed at its end.
                    val valueToDisplay = inputValues[step]
                    numberView.setText(valueToDisplay)
                    numberView.setSelection(valueToDisplay!!.length)
                }
            }
        })

        fragmentView = View.inflate(context, R.layout.activity_bind_bag, null)
        initViews();
        if (accountType == -1) { //支付宝
            actionBar.setTitle(LocaleController.getString("Ali", R.string.Ali));
            step = aliStartStep;
            updateStepUi();
        } else if (accountType == -2) { //银行账号
            actionBar.setTitle(LocaleController.getString("Bank", R.string.Bank));
            step = bankStartStep;
            updateStepUi()
        }

        savedInputType = numberView.getInputType()

        return fragmentView
    }

    /**
     * Returns the per-step title and hint table that updateStepUi indexes by step.
     */
    fun getBankList(): Array<DescriptionInfo> {
        return descriptions
    }

    /**
     * Every handled notification requires args[1] to be 0. Success reloads the bind info and
     * closes the screen. Failure code 17 with freezeTime 0 shows the wrong-password dialog with
     * errortimes. Code 27 shows the locked hint with errortimes and freezeTime, and other codes
     * show their error message.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        val p2 = args[1] as? Int
        if (p2 != null && p2 == 0) {
            if (id == NotificationCenter.bindAccount) {
                nextView.setEnabled(true)
                loadingView.setVisibility(View.GONE)
                Toast.makeText(activityFragmentManager, LocaleController.getString("LinkedSuccess", R.string.LinkedSuccess), Toast.LENGTH_LONG).show()
                walletRequestManager.loadBindInfo()
                finishFragment()
            } else if (id == NotificationCenter.bindAccountFailed) {
                nextView.setEnabled(true)
                loadingView.setVisibility(View.GONE)
                val f = args[0] as BindCount
                if (f.code == 17) {
                    // A code 17 with a non-zero freezeTime shows nothing.
                    if (f.data.freezeTime == 0) {
                        val text = LocaleController.getString("WrongPwd", R.string.WrongPwd)
                        showConfirmDialog(String.format(text, f.data.errortimes),
                                LocaleController.getString("RetryLater", R.string.RetryLater),
                                DialogInterface.OnClickListener({ di: DialogInterface, i: Int -> this@BindBagActivity.dismissWrongPwdDialog(di, i) }),
                                LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                                DialogInterface.OnClickListener({ dialog, which -> removeFragment(PaymentSettingActivity(), true) }))
                    }
                } else if (f.code == 27) {
                    val text = LocaleController.getString("CantEnterPasswordHint", R.string.CantEnterPasswordHint)
                    showConfirmDialog(String.format(text, f.data.errortimes, f.data.freezeTime),
                            LocaleController.getString("RetryLater", R.string.RetryLater),
                            DialogInterface.OnClickListener({ di: DialogInterface, i: Int -> this@BindBagActivity.dismissWrongPwdDialog(di, i) }),
                            LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                            DialogInterface.OnClickListener({ dialog, which -> removeFragment(PaymentSettingActivity(), true) }))
                } else {
                    showMessage(getErrorMessage(f.code))
                }
            } else if (id == NotificationCenter.walletError) {
                nextView.setEnabled(true)
                loadingView.setVisibility(View.GONE);
                // walletError carries its code at args[2]; a non-Int value there shows no toast.
                val errorCode = args[2] as? Int
                if (errorCode != null) {
                    Toast.makeText(activityFragmentManager, getErrorMessage(errorCode), Toast.LENGTH_LONG).show()
                }
            } else if (id == NotificationCenter.selectBank) {
                // selectedBank is set before setText so that the text watcher's name check sees a
                // match and keeps the text.
                selectedBank = args[0] as BankListData
                numberView.setText(selectedBank?.name)
                numberView.setSelection(selectedBank?.name?.length ?: 0)
                bankSelected = true
            }
        }
    }

    /**
    每个输入步骤的标题和提示
     */
    data class DescriptionInfo(val title: String, val des: String)
}
