/*
 * Shows a payment confirmation panel with a title bar, the amount and currency, an optional
 * balance, and an input area. The input area switches between a six-box password field, a
 * no-password button and an icon area used for face or fingerprint payment. A caller fills the
 * panel through one of the update methods. Each one stores the pay config, sets payOrigin,
 * rebuilds supportPayTypes, renders the amount, picks currentPayType and then calls
 * updatePayContainer to show the matching controls. A second panel, selectContainer, lists the
 * supported types through ListAdapter, and picking one re-renders the payment panel. Results leave
 * only through PayViewDelegate, so the delegate should be set before any update call: updateRpmPay
 * can call onDismiss at once, and choosing fingerprint starts a prompt immediately.
 */
package org.welnovel.ui.transfer

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import org.welnovel.ui.components.RecyclerListView
import androidx.recyclerview.widget.RecyclerView

import java.security.Signature

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FingerprintKeyStore
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.RedpacketController
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.UserObject
import org.welnovel.messenger.fingerprint.AonFingerChangeCallback
import org.welnovel.messenger.fingerprint.FingerManager
import org.welnovel.messenger.fingerprint.SimpleFingerCheckCallback
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.PayTypeSelectCell
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.myviews.PasswordView
import org.welnovel.ui.redpacket.jsondata.SendRpmRequestJsonData
import org.welnovel.ui.wallet.model.CurrencyIconRes
import org.welnovel.ui.wallet.model.OrderDetailRes
import org.welnovel.ui.wallet.model.PayConfigRes
import org.welnovel.ui.wallet.model.Symbols
import org.welnovel.ui.wallet.model.TransferConfigRes

/**
 * The root frame holds the title bar and two overlapping panels, payContainer and selectContainer,
 * and visibility decides which one shows; fragment supplies messagesController,
 * redpacketController and mainConfig to the update methods.
 */
class PayView(context: Context, val fragment: BaseFragment) : FrameLayout(context) {

    /**
     * Receives onChange when password entry completes, when the no-password button is tapped or
     * when fingerprint succeeds, and receives onDismiss from the back area or when updateRpmPay
     * gets null data.
     */
    var delegate: PayViewDelegate? = null
    /**
     * Stays -1 until an update method runs, which sets it to 0 (red packet), 1 (transfer), 2
     * (order) or PAY_ORIGIN_TYPE_TRANSACTION (3); updatePayContainer chooses the title from it.
     */
    var payOrigin= -1
    var topContainer: FrameLayout?=null
    var backIcon: ImageView?=null
    var payTitle: TextView?=null
    var payTypeTv: TextView?=null

    var payContainer: LinearLayout?=null
    var payObjectTextView: TextView?=null
    var amountTv: TextView?=null
    var coinTypeIcon: BackupImageView?=null
    var coinTypeTv: TextView?=null
    var balanceTv: TextView?=null
    var passwordInputView: PasswordView?=null
    var payTypeIconContainer: LinearLayout?=null
    var payTypeIcon: ImageView?=null
    var payTypeIconText: TextView?=null
    var nosecretBt: TextView?=null

    var selectContainer: LinearLayout?=null
    var payTypeListView: RecyclerListView?=null
    var adapter: ListAdapter?=null
    /**
     * getSupportPayType replaces this list on every update instead of mutating it, and ListAdapter
     * indexes straight into it, so the adapter must be notified after each replacement.
     */
    var supportPayTypes = arrayListOf<String>()
    var payConfig: PayConfigRes?=null
    /**
     * Holds one of the companion pay-type strings; ListAdapter puts the check mark on the row
     * equal to it, and updatePayContainer shows the controls for it.
     */
    var currentPayType = PASSWORD_PAY // 当前支付方式
    /**
     * Recipient display name, set only by updateRpmPay and updateTransferPay and never cleared
     * here; when it is empty, updatePayContainer falls back to the generic title.
     */
    var name = ""

    /**
     * Ignores the incoming height spec and fixes the height at four fifths of the screen height;
     * for example, a 2000 px tall display gives 1600 px, while the width keeps the size from the
     * spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightSize = 4f * AndroidUtilities.displayMetrics.heightPixels / 5f
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), heightSize.toInt())
    }

    /**
     * Builds the whole hierarchy once: a 44dp title bar, the payment panel offset 30dp from the
     * top, and the hidden selection panel offset 50dp.
     */
    init {
        isClickable = true
        val drawable = GradientDrawable()
        val f = AndroidUtilities.dp(25f).toFloat()
        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the two top corners are rounded by 25dp.
        drawable.cornerRadii = floatArrayOf(f, f, f, f,
                0f, 0f, 0f, 0f)
        drawable.setColor(Theme.getColor(Theme.key_dayffffff_night000000))
        background = drawable

        topContainer = FrameLayout(context)
        topContainer!!.background = context.resources.getDrawable(if (!Theme.isDarkTheme()) R.drawable.currency_picker_title_bg else R.drawable.currency_picker_title_bg_dark)
        addView(topContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 44f, Gravity.TOP or Gravity.LEFT, 0f, 0f, 0f, 0f))

        val  layout = FrameLayout(context)
        backIcon = ImageView(context)
        backIcon?.setImageDrawable(Theme.createDrawable(context, R.drawable.btn_bar_nav_cancel, Theme.getColor("key_day007ee5_nightd2d2d2")).mutate())
        layout.addView(backIcon, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.CENTER, 0f, 0f, 0f, 0f))
        // With the selection list open, back returns to the payment panel; otherwise it clears
        // typed digits, hides the keyboard and leaves hiding the view to the delegate's onDismiss.
        layout.setOnClickListener {
            if (selectContainer?.getVisibility() == View.VISIBLE){
                closeSelectPayType()
            }else {
                passwordInputView?.clear()
                this.passwordInputView?.hideKeyboard()
                delegate?.onDismiss()
            }

        }
        topContainer?.addView(layout, LayoutHelper.createFrame(30, 30, Gravity.CENTER_VERTICAL or Gravity.LEFT))

        payTitle = TextView(context)
        payTitle?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(25).toFloat())
        payTitle?.setTextColor(Theme.getColor("key_day323232_nightffffff"))
        payTitle?.setGravity(Gravity.CENTER)
        payTitle?.setSingleLine()
        payTitle?.setEllipsize(TextUtils.TruncateAt.MIDDLE)
        topContainer?.addView(payTitle, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER))

        // Right-aligned label naming the current pay type, with a trailing arrow; tapping it opens
        // the selection list.
        payTypeTv = TextView(context)
        payTypeTv?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(25).toFloat())
        payTypeTv?.setTextColor(Theme.getColor(Theme.key_day007ee5_nighffffff))
        val drawable1 = Theme.createDrawable(context, R.drawable.btn_arrow_r, Theme.getColor(Theme.key_day007ee5_nighffffff)).mutate()
        // A compound drawable is not drawn unless its bounds are set, so they are set to the
        // intrinsic size before attaching.
        drawable1.bounds = Rect(0, 0, drawable1.intrinsicWidth, drawable1.intrinsicHeight)
        payTypeTv?.setCompoundDrawables(null, null, drawable1, null)
        topContainer?.addView(payTypeTv, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.CENTER_VERTICAL or Gravity.RIGHT, 0f, 0f,20f,0f))

        payTypeTv?.setOnClickListener{
             selectPayType()
        }

        /**支付信息容器*/
        payContainer = LinearLayout(context)
        payContainer?.setOrientation(LinearLayout.VERTICAL)
        payContainer?.setGravity(Gravity.CENTER_HORIZONTAL)

        // Allows up to two lines of text, which only updateRpmPay fills.
        payObjectTextView = TextView(context)
        payObjectTextView?.setTextSize(13f)
        payObjectTextView?.setMaxLines(2)
        payObjectTextView?.setTextColor(Theme.getColor("key_day323232_nightffffff"))
        payObjectTextView?.setGravity(Gravity.CENTER)
        payContainer?.addView(payObjectTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.LEFT, 20f, 18f, 20f, 0f))

        amountTv = TextView(context)
        amountTv?.setGravity(Gravity.CENTER)
        payContainer?.addView(amountTv, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.LEFT, 0f, 0f, 0f, 0f))

        // The coin row sits between two half-dp dividers that are inset 59dp on the left and 32dp
        // on the right.
        val topLayout = FrameLayout(context)

        val dividerTop = View(context)
        dividerTop.setBackgroundColor(Theme.getColor("key_pay_view_divider"))
        topLayout.addView(dividerTop, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 0.5f, Gravity.TOP, 59f,0f,32f,0f))

        val coinLayout = LinearLayout(context)
        coinLayout.gravity = Gravity.CENTER_VERTICAL
        coinLayout.orientation = LinearLayout.HORIZONTAL
        topLayout.addView(coinLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 42f, Gravity.TOP, 0f,1f,0f,0f))

        coinTypeIcon = BackupImageView(context)
        coinLayout.addView(coinTypeIcon, LayoutHelper.createLinear(24, 24,20f,0f,0f,0f))

        coinTypeTv = TextView(context)
        coinTypeTv?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(30).toFloat())
        coinTypeTv?.setTextColor(Theme.getColor("key_day323232_nightffffff"))
        coinLayout.addView(coinTypeTv, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 6f,0f,0f,0f))

        // Hidden until updateRpmPay finds the currency in the map; a TextView marquee scrolls only
        // while the view is selected, which is why setSelected(true) follows.
        balanceTv = TextView(context)
        balanceTv?.setTextSize(15f)
        balanceTv?.setTextColor(Theme.getColor("key_pay_view_balance"))
        balanceTv?.setVisibility(View.GONE)
        balanceTv?.setGravity(Gravity.RIGHT)
        balanceTv?.setSingleLine(true)
        balanceTv?.setEllipsize(TextUtils.TruncateAt.MARQUEE)
        balanceTv?.setSelected(true)
        // Zero width with weight 1 makes the balance take all the row space left over after the
        // icon and the coin name.
        coinLayout.addView(balanceTv, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1.0f,10,0,20,0))

        val dividerBottom = View(context)
        dividerBottom.setBackgroundColor(Theme.getColor("key_pay_view_divider"))
        topLayout.addView(dividerBottom, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 0.5f, Gravity.BOTTOM, 59f,0f,32f,0f))

        payContainer?.addView(topLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 49f, Gravity.LEFT, 0f, 6f, 0f, 0f))

        passwordInputView = PasswordView(context, ContextCompat.getColor(context, R.color.color323232))
        passwordInputView?.setBoxCount(6)
        passwordInputView?.setBoxColor(Theme.getColor("key_dayffffff_night282828"))
        passwordInputView?.init()
        payContainer?.addView(passwordInputView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 50f, Gravity.CENTER_HORIZONTAL,0f,15f,0f,0f))
        //支付密码监听
        passwordInputView?.setCallback(object : PasswordView.Callback() {
            // Fires once all six boxes are filled. It reports the current type, no signature, and
            // needModifyFingerprint, which records an earlier forced fallback from fingerprint.
            override fun intpuEnd(s: String) {
                delegate?.onChange(currentPayType,null,needModifyFingerprint)
            }
        })

        // Shown for face and fingerprint payment only; tapping it can restart the fingerprint
        // prompt.
        payTypeIconContainer = LinearLayout(context)
        payTypeIconContainer?.setOrientation(LinearLayout.VERTICAL)
        payTypeIconContainer?.setGravity(Gravity.CENTER)
        payTypeIconContainer?.setBackground(Theme.getRoundRectSelectorDrawable())
        payTypeIconContainer?.setVisibility(View.GONE)
        payContainer?.addView(payTypeIconContainer, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.CENTER,0f,80f,0f,0f))
        payTypeIcon = ImageView(context)
        payTypeIcon?.setScaleType(ImageView.ScaleType.CENTER_CROP)
        payTypeIcon?.setColorFilter(Theme.getColor("key_pay_type_icon_text"))
        payTypeIconContainer?.addView(payTypeIcon, LayoutHelper.createFrame(49, 49f))
        payTypeIconText = TextView(context)
        payTypeIconText?.setTextColor(Theme.getColor("key_pay_type_icon_text"))
        payTypeIconText?.setTextSize(15f)
        payTypeIconText?.setGravity(Gravity.CENTER)
        payTypeIconContainer?.addView(payTypeIconText, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.CENTER_HORIZONTAL,0f,20f,0f,0f))

        // White text on a 5dp rounded blue selector background; it is shown only while
        // currentPayType is FREE_SECERET_PAY.
        nosecretBt = TextView(context)
        nosecretBt?.setTextColor(0xffffffff.toInt())
        val bgdrawable = GradientDrawable()
        bgdrawable.setCornerRadius(AndroidUtilities.dp(5f).toFloat())
        bgdrawable.setColor(ContextCompat.getColor(context, R.color.color007ee5))
        nosecretBt?.setBackground(Theme.getSelectorDrawable(bgdrawable))
        nosecretBt?.setGravity(Gravity.CENTER)
        nosecretBt?.setVisibility(View.GONE)
        nosecretBt?.setText(LocaleController.getString("PayWithoutPassword", R.string.PayWithoutPassword))
        payContainer?.addView(nosecretBt, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 49f, Gravity.CENTER_HORIZONTAL, 20f, 20f, 20f, 0f))

        // Its height of getDpSize(1000) is larger than the view's own measured height, so the
        // container reaches past the bottom edge.
        addView(payContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, AndroidUtilities.getDpSize(1000).toFloat(), Gravity.TOP, 0f, 30f,0f,0f))

        /**支付方式选择列表*/
        selectContainer = LinearLayout(context)
        selectContainer?.setOrientation(LinearLayout.VERTICAL)

        val divider = View(context)
        divider.setBackgroundColor(Theme.getColor("key_global_divider"))
        selectContainer?.addView(divider, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 1))

        payTypeListView = RecyclerListView(context)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        payTypeListView!!.setLayoutManager(layoutManager)
        adapter = ListAdapter()
        payTypeListView!!.setAdapter(adapter)
        // Stores the tapped row's type, redraws the check marks, and lets updatePayContainer hide
        // the list; picking FINGER_PAY starts the fingerprint prompt right away.
        payTypeListView?.setOnItemClickListener { view, position ->
            adapter?.let {
                currentPayType = it.getTypeByPosition(position)
                it.notifyDataSetChanged()
                updatePayContainer()
            }
        }
        payTypeIconContainer?.setOnClickListener{
            // Restarts the prompt only in fingerprint mode and only when
            // AndroidUtilities.isFastClick() returns true.
            if (AndroidUtilities.isFastClick() && currentPayType == FINGER_PAY){
                showFingerprintPayAlert()
            }
        }
        nosecretBt?.setOnClickListener{
            // Unlike the password path, this always reports modifyFingerprint as false.
            delegate?.onChange(currentPayType,null,false)
        }
        selectContainer?.addView(payTypeListView)
        selectContainer?.setVisibility(View.GONE)

        // Fixed at 600dp and placed 50dp down, below the 44dp title bar.
        addView(selectContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 600f, Gravity.TOP, 0f, 50f,0f,0f))
    }

    /**
     * Red packet mode. The name comes from the user when chatType is 1 and from the chat title
     * otherwise. The balance is looked up in RedpacketController.currencyMap by symbol.
     */
    fun updateRpmPay(data: SendRpmRequestJsonData?, payConfig: PayConfigRes?) {
        this.payConfig = payConfig
        payOrigin = 0
        getSupportPayType()

        var amount=""
        // With null data the delegate is asked to dismiss, but rendering still continues with an
        // empty amount.
        if (data != null) {
            name = if (data.chatType == 1) UserObject.getUserName(fragment.messagesController.getUser(data.chatId))
            else fragment.messagesController.getChat(data.chatId)!!.title
            amount = data.amount!!

            payObjectTextView?.visibility = View.VISIBLE
            payObjectTextView?.setText(String.format(LocaleController.getString("SendRedpacketTo", R.string.SendRedpacketTo), name))
        } else {
            delegate?.onDismiss()
        }
        // Amount and symbol are joined with no space. For example, "12.5" plus "ABC" gives
        // "12.5ABC": indices 0 to 4 are bold at the size of 70, 4 to 7 get the size of 32, and the
        // whole text gets one color.
        val builder = SpannableStringBuilder("$amount" + data?.symbol)
        // getDpSize gives a dp value that dip2px turns into the pixel size AbsoluteSizeSpan
        // expects.
        val amountSpan = AbsoluteSizeSpan(AndroidUtilities.dip2px(AndroidUtilities.getDpSize(70)))
        builder.setSpan(amountSpan, 0, amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val coinTypeSpan = AbsoluteSizeSpan(AndroidUtilities.dip2px(AndroidUtilities.getDpSize(32)))
        builder.setSpan(coinTypeSpan, amount.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Theme.getColor("key_day323232_nightffffff")), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.BOLD), 0, amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        amountTv?.setText(builder)

        val coinType = data?.symbol
        coinTypeTv?.setText(coinType)
        val currencyMap = RedpacketController.currencyMap
        // ConcurrentHashMap rejects null keys
        val currency = if (coinType != null) currencyMap[coinType] else null
        coinTypeIcon?.setImage(if (currency != null) currency.iconurl else null, "", Theme.coin_default_icon_drawable)
        // The balance view is made visible only on this branch and is not hidden again by this
        // method; with no currency, the balance text is empty.
        val balance = if (currency != null) {
            balanceTv?.visibility = View.VISIBLE
            fragment.redpacketController.formatAmount(coinType, currency.balance)
        } else ""
        balanceTv?.setText(LocaleController.getString("Balance", R.string.Balance) + ": " + balance + " " + coinType)

        // Reuses the last wallet pay type only if it is non-empty and still supported. For
        // example, a saved FINGER_PAY whose keystore key is gone is filtered out of
        // supportPayTypes, so PASSWORD_PAY is chosen.
        val latestWalletPayType = fragment.mainConfig.latestWalletPayType
        currentPayType = if (latestWalletPayType.isNullOrEmpty() || !supportPayTypes.contains(fragment.mainConfig.latestWalletPayType)) PASSWORD_PAY else fragment.mainConfig.latestWalletPayType
        // The adapter is notified before updatePayContainer so the list matches the new
        // supportPayTypes and currentPayType.
        adapter?.notifyDataSetChanged()
        updatePayContainer()
    }

    /**
     * When true, updatePayContainer and closeSelectPayType keep the switch label hidden, and
     * updateTransferPay forces PASSWORD_PAY; it must be set before updateTransferPay to affect
     * that choice.
     */
    var hiddenPayType=false
    fun hiddenPayType(boolean: Boolean){
        this.hiddenPayType=boolean
    }
    /**
     * Transfer mode. The title set here is overwritten by updatePayContainer, which builds the
     * same transfer title whenever name is non-empty.
     */
    fun updateTransferPay(user: TLRPC.User?, amount: String, currentSelectCoin: TransferConfigRes.Data?, payConfig: PayConfigRes?) {
        this.payConfig = payConfig
        payOrigin = 1
        getSupportPayType()
        if (user != null) {
            name = UserObject.getUserName(user)
            payTitle?.setText(String.format(LocaleController.getString("TransferFor", R.string.TransferFor), name))
        } else {
            payTitle?.setText(LocaleController.getString("PotatoPaymentLower", R.string.PotatoPaymentLower))
        }

        // Uses the same layout as the red packet text: the amount runs from 0 to amount.length and
        // the coin type covers the rest.
        val builder = SpannableStringBuilder("$amount" + currentSelectCoin?.COIN_TYPE)
        val amountSpan = AbsoluteSizeSpan(AndroidUtilities.dip2px(AndroidUtilities.getDpSize(70)))
        builder.setSpan(amountSpan, 0, amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val coinTypeSpan = AbsoluteSizeSpan(AndroidUtilities.dip2px(AndroidUtilities.getDpSize(32)))
        builder.setSpan(coinTypeSpan, amount.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Theme.getColor("key_day323232_nightffffff")), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.BOLD), 0, amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        amountTv?.setText(builder)

        coinTypeTv?.setText(currentSelectCoin?.COIN_TYPE)
        coinTypeIcon?.setImage(currentSelectCoin?.PIC_URL, "", Theme.coin_default_icon_drawable)

        val latestWalletPayType = fragment.mainConfig.latestWalletPayType
        currentPayType = if (latestWalletPayType.isNullOrEmpty() || !supportPayTypes.contains(fragment.mainConfig.latestWalletPayType)) PASSWORD_PAY else fragment.mainConfig.latestWalletPayType

        // Applied after the last-used choice so that it always wins.
        if(hiddenPayType){
            currentPayType = PASSWORD_PAY
        }

        adapter?.notifyDataSetChanged()
        updatePayContainer()
    }

    /**
     * Guaranteed transaction mode. When FREE_SECERET_PAY is supported it is chosen over the
     * last-used type.
     */
    fun updateTransactionPay(user: TLRPC.User?, from_amount: String, currentSelectCoin: Symbols?, payConfig: PayConfigRes?) {
        this.payConfig = payConfig
        payOrigin = PAY_ORIGIN_TYPE_TRANSACTION
        getSupportPayType()
        payTitle?.setText(LocaleController.getString("GuaranteedTransactions", R.string.GuaranteedTransactions))

        // The space belongs to the small span. For example, "5 ABC" gives the size of 70 to index
        // 0 to 1 and the size of 32 to 1 to 5.
        val builder = SpannableStringBuilder(from_amount + " " + currentSelectCoin?.coin_type)
        val amountSpan = AbsoluteSizeSpan(AndroidUtilities.dip2px(AndroidUtilities.getDpSize(70)))
        builder.setSpan(amountSpan, 0, from_amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val coinTypeSpan = AbsoluteSizeSpan(AndroidUtilities.dip2px(AndroidUtilities.getDpSize(32)))
        builder.setSpan(coinTypeSpan, from_amount.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Theme.getColor("key_day323232_nightffffff")), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.BOLD), 0, from_amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        amountTv?.setText(builder)

        coinTypeTv?.setText(currentSelectCoin?.coin_type)
        coinTypeIcon?.setImage(currentSelectCoin?.pic_url, "", Theme.coin_default_icon_drawable)

        val latestWalletPayType = fragment.mainConfig.latestWalletPayType
        currentPayType = if(!supportPayTypes.contains(FREE_SECERET_PAY)){
            if (latestWalletPayType.isEmpty() || !supportPayTypes.contains(latestWalletPayType)) PASSWORD_PAY else fragment.mainConfig.latestWalletPayType
        } else FREE_SECERET_PAY
        adapter?.notifyDataSetChanged()
        updatePayContainer()

        // Runs after updatePayContainer, which may have shown the switch label, so in this mode
        // the type cannot be changed.
        payTypeTv?.visibility = View.GONE

    }

    /**
     * Order mode. All rendering depends on non-null data, but the pay type is chosen either way.
     * The icon comes from the first entry of icon_info.
     */
    fun updateOrderPay(data: OrderDetailRes.Data?,currencyIconInfo: CurrencyIconRes?, payConfig: PayConfigRes?) {
        this.payConfig = payConfig
        payOrigin = 2
        getSupportPayType()

        data?.let {
            payTitle?.setText(LocaleController.getString("PotatoPaymentLower", R.string.PotatoPaymentLower))
            var amount=it.amount

            // Long amounts are cut to six characters plus an ellipsis. For example, "1234.5678"
            // becomes "1234.5...", and the bold span covers all nine characters.
            if (amount.length > 6){
                amount = amount.substring(0,6) + "..."
            }

            val builder = SpannableStringBuilder("$amount" + it.currency)
            val amountSpan = AbsoluteSizeSpan(AndroidUtilities.dip2px(AndroidUtilities.getDpSize(70)))
            builder.setSpan(amountSpan, 0, amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val coinTypeSpan = AbsoluteSizeSpan(AndroidUtilities.dip2px(AndroidUtilities.getDpSize(32)))
            builder.setSpan(coinTypeSpan, amount.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(Theme.getColor("key_day323232_nightffffff")), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(StyleSpan(Typeface.BOLD), 0, amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            amountTv?.setText(builder)

            coinTypeTv?.setText(it.currency)
            coinTypeIcon?.let {
                val icon_info = currencyIconInfo?.icon_info?.get(0)
                it.setImage(icon_info?.pic_url, "", Theme.coin_default_icon_drawable)
            }
        }

        val latestWalletPayType = fragment.mainConfig.latestWalletPayType
        // Uses the same rule as the transaction mode: no-password first if supported, then the
        // last-used type, then password.
        currentPayType = if(!supportPayTypes.contains(FREE_SECERET_PAY)){
            if (latestWalletPayType.isEmpty() || !supportPayTypes.contains(latestWalletPayType)) PASSWORD_PAY else fragment.mainConfig.latestWalletPayType
        } else FREE_SECERET_PAY
        adapter?.notifyDataSetChanged()
        updatePayContainer()
    }

    /**
     * Keeps each payway_get entry whose support is 1, in config order. A fingerprint entry also
     * needs a keystore key under the current user's alias and enrolled fingerprints, otherwise it
     * is skipped. A null config gives an empty list.
     */
    private fun getSupportPayType() {
        val list = arrayListOf<String>()
        payConfig?.let {
            it.payway_get?.forEach {
                if (it.type == FINGER_PAY) {
                    val containsAlias = FingerprintKeyStore.getInstance().hasKey(FingerprintKeyStore.getKeyAlias(UserConfig.getCurrentClientUserId()))
                    if (!containsAlias || !hasFingerprintData()) {
                        return@forEach
                    }
                }
                if (it.support == 1) {
                    list.add(it.type)
                }
            }
        }
        supportPayTypes = list
    }

    private fun hasFingerprintData(): Boolean {
        // Fingerprint APIs start at API 23 (M), so older devices always report no data.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) FingerManager.hasFingerprintData(context) else false
    }

    /**
     * Maps a pay-type string to its label; any other string, including TRANSACTION, yields an
     * empty string.
     */
    private fun getPayTypeText(payType: String): String {
        return when (payType) {
            FREE_SECERET_PAY -> {
                LocaleController.getString("PayWithoutPassword", R.string.typePayWithoutPassword)
            }
            FACE_PAY -> {
                LocaleController.getString("faceIdPay", R.string.typeFaceIdPay)
            }
            PASSWORD_PAY -> {
                LocaleController.getString("SecretPay", R.string.typeSecretPay)
            }
            FINGER_PAY -> {
                LocaleController.getString("fingerprintPay", R.string.typeFingerprintPay)
            }
            else -> ""
        }
    }

    private fun dismiss() {
        visibility = View.GONE
    }

    /**
     * Swaps to the selection panel and hides the no-password button and the switch label. It also
     * hides the keyboard so the list is not covered.
     */
    private fun selectPayType() {
        payContainer?.visibility = View.GONE
        selectContainer?.visibility = View.VISIBLE
        nosecretBt?.visibility = View.GONE
        payTitle?.setText(LocaleController.getString("ChangePayType", R.string.ChangePayType))

        backIcon?.setImageDrawable(Theme.createDrawable(context!!, R.drawable.btn_bar_nav_cancel, Theme.getColor("key_day007ee5_nightd2d2d2")).mutate())
        payTypeTv?.visibility= View.GONE
        this.passwordInputView?.hideKeyboard()
    }

    /**
     * Swaps back without calling updatePayContainer, and shows the switch label regardless of how
     * many types are supported unless hiddenPayType is set.
     */
    private fun closeSelectPayType() {
        payContainer?.visibility = View.VISIBLE
        selectContainer?.visibility = View.GONE
        backIcon?.setImageDrawable(Theme.createDrawable(context!!, R.drawable.btn_bar_nav_cancel, Theme.getColor("key_day007ee5_nightd2d2d2")).mutate())

        payTypeTv?.visibility = View.VISIBLE
        if(hiddenPayType){
            payTypeTv?.visibility = View.GONE
        }
    }

    /**
     * The one place that turns currentPayType into visible controls; every update method and every
     * fallback ends by calling it.
     */
    private fun updatePayContainer() {
        selectContainer?.visibility = View.GONE
        payContainer?.visibility = View.VISIBLE
        // The switch label appears only with two or more supported types, taking this view's own
        // visibility; a single type leaves nothing to switch to.
        if (supportPayTypes.size > 1) {
            payTypeTv?.visibility = visibility
            payTypeTv?.setText(getPayTypeText(currentPayType))
        }else{
            payTypeTv?.visibility = View.GONE
        }
        if(hiddenPayType){
            payTypeTv?.visibility = View.GONE
        }

        // Origin 2 and -1 have no branch, so with a non-empty name the title set earlier is left
        // unchanged.
        if (name.length>0){
            when(payOrigin){
                0 -> payTitle?.setText(LocaleController.getString("PotatoPaymentTitle", R.string.PotatoPaymentTitle))
                1 -> payTitle?.setText(String.format(LocaleController.getString("TransferFor", R.string.TransferFor), name))
                PAY_ORIGIN_TYPE_TRANSACTION -> payTitle?.setText(LocaleController.getString("GuaranteedTransactions", R.string.GuaranteedTransactions))
            }
        }else{
            payTitle?.setText(LocaleController.getString("PotatoPaymentLower", R.string.PotatoPaymentLower))
        }
        payTypeTv?.setText(getPayTypeText(currentPayType))
        when (currentPayType) {
            PASSWORD_PAY -> {
                // Visibility is reset only when the password field is hidden, but the digits are
                // cleared every time. The keyboard request is posted to the UI thread with a 50 ms
                // delay.
                if (passwordInputView?.visibility != View.VISIBLE) {
                    payTypeIconContainer?.visibility = View.GONE
                    passwordInputView?.visibility = View.VISIBLE
                    nosecretBt?.visibility = View.GONE
                }
                passwordInputView?.clear()
                AndroidUtilities.runOnUIThread(Runnable { passwordInputView?.showKeyboard() }, 50)
            }
            FREE_SECERET_PAY -> {
                payTypeIconContainer?.visibility = View.GONE
                passwordInputView?.visibility = View.GONE
                nosecretBt?.visibility = View.VISIBLE
            }
            // Shows the icon area without setting its image or text, so whatever was set before
            // stays there.
            FACE_PAY -> {
                payTypeIconContainer?.visibility = View.VISIBLE
                passwordInputView?.visibility = View.GONE
                nosecretBt?.visibility = View.GONE
            }
            // Sets the fingerprint icon and label, then opens the fingerprint prompt immediately.
            FINGER_PAY -> {
                payTypeIcon?.setImageResource(R.drawable.icon_dw_fingerprint_pay)
                payTypeIconText?.setText(LocaleController.getString("payImmediately", R.string.payImmediately))
                payTypeIconContainer?.visibility = View.VISIBLE
                passwordInputView?.visibility = View.GONE
                nosecretBt?.visibility = View.GONE
                showFingerprintPayAlert()
            }
        }
    }

    /**
     * Set to true whenever fingerprint turns out unusable and then reported with password
     * completions; nothing in this class resets it.
     */
    var needModifyFingerprint = false
    /**
     * Asks FingerManager whether fingerprint can be used. If the device is unsupported or has no
     * enrolled data, it shows an alert, falls back to password and sets needModifyFingerprint. If
     * supported, it starts a listener whose callbacks report success or fall back. Any other
     * result does nothing.
     */
    private fun showFingerprintPayAlert() {
        val checkSupport = FingerManager.checkSupport(context)
        when {
            checkSupport === FingerManager.SupportResult.DEVICE_UNSUPPORTED -> {
                showErrorAlert(context, "", LocaleController.getString("fingerprintInvaild", R.string.fingerprintInvaild))
                this.currentPayType = PASSWORD_PAY
                this.needModifyFingerprint = true
                adapter?.notifyDataSetChanged()
                updatePayContainer()
            }
            checkSupport === FingerManager.SupportResult.SUPPORT_WITHOUT_DATA -> {
                showErrorAlert(context, "", LocaleController.getString("fingerprintNoData", R.string.fingerprintNoData))
                this.currentPayType = PASSWORD_PAY
                this.needModifyFingerprint = true
                adapter?.notifyDataSetChanged()
                updatePayContainer()
            }
            checkSupport === FingerManager.SupportResult.SUPPORT -> {
                FingerManager.build().setContext(context).setFingerCheckCallback(object : SimpleFingerCheckCallback() {
                    // Only this path passes a non-null Signature to the delegate.
                    override fun onSucceed(signature: Signature) {
                        delegate?.onChange(this@PayView.currentPayType,signature,false)
                    }

                    // Lets the user leave the fingerprint prompt for the selection list.
                    override fun onChangeWay() {
                        selectPayType()
                    }

                    override fun onError(error: Int) {
                        // Only error code 7 is handled: it shows an alert and falls back to
                        // password without setting needModifyFingerprint. Every other code is
                        // ignored.
                        if (error == 7) {
                            showErrorAlert(this@PayView.context, "", LocaleController.getString("fingerprintLocked", R.string.fingerprintLocked))
                            this@PayView.currentPayType = PASSWORD_PAY
                            adapter?.notifyDataSetChanged()
                            updatePayContainer()
                        }
                    }

                    override fun onCancel() {

                    }
                }).setFingerChangeCallback(object : AonFingerChangeCallback() {
                    // When the enrolled fingerprints change, it falls back to password and marks
                    // needModifyFingerprint. The alert is shown after the re-render.
                    override fun onFingerDataChange() {
                        this@PayView.currentPayType = PASSWORD_PAY
                        this@PayView.needModifyFingerprint = true
                        adapter?.notifyDataSetChanged()
                        updatePayContainer()
                        showErrorAlert(this@PayView.context, "", LocaleController.getString("fingerprintDataChanged", R.string.fingerprintDataChanged))
                    }
                }).create().startListener(this.context)
            }
        }
    }

    /**
     * Clears the password boxes before showing the dialog. A title is added only when non-empty,
     * and every call in this class passes an empty title.
     */
    fun showErrorAlert(context: Context, title: String?, message: String) {
        passwordInputView?.clear()
        val builder = AlertDialog.Builder(context)
        if (title != null && title.isNotEmpty()) {
            builder.setTitle(title)
        }
        builder.setMessage(message)
        builder.setNegativeButton(LocaleController.getString("OK", R.string.OK)) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    /**
     * Closes the fingerprint dialog that FingerManager is currently showing, if there is one.
     */
    fun dismissDialog(){
        if (FingerManager.getCurrentDialog() != null) {
            FingerManager.getCurrentDialog().dismiss()
        }
    }

    /**
     * One row per entry in supportPayTypes; every row is enabled and clickable.
     */
    inner class ListAdapter : RecyclerListView.SelectionAdapter() {

        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            return true
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cell = PayTypeSelectCell(context!!)
            return RecyclerListView.Holder(cell)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cell = holder.itemView as PayTypeSelectCell
            // This local shadows the outer currentPayType; the outer one is reached below through
            // this@PayView.
            val currentPayType = supportPayTypes[position]
            val currentPayTypeText = getPayTypeText(currentPayType)
            // A type without a branch here gets no setData call, so a recycled cell keeps its
            // previous content.
            when (currentPayType) {
                PASSWORD_PAY -> cell.setData(R.drawable.icon_dw_password_pay, currentPayTypeText, true)
                FINGER_PAY -> cell.setData(R.drawable.icon_dw_fingerprint_pay, currentPayTypeText, true)
                FREE_SECERET_PAY -> cell.setData(R.drawable.icon_dw_free_pay, currentPayTypeText, true)
                FACE_PAY -> cell.setData(R.drawable.icon_dw_faceid_pay, currentPayTypeText, true)
            }

            if (currentPayType == this@PayView.currentPayType) {
                cell.setCheckViewImg(R.drawable.icon_dw_hook_30)
            } else {
                // Passing 0 clears the check image on rows that are not selected.
                cell.setCheckViewImg(0)
            }

        }

        override fun getItemCount(): Int {
            return supportPayTypes.size
        }

        /**
         * Valid only for positions below supportPayTypes.size; it is used by the item click
         * listener.
         */
        fun getTypeByPosition(position: Int): String {
            return supportPayTypes[position]
        }
    }

    /**
     * In onChange, signature is non-null only after a successful fingerprint check, and
     * modifyFingerprint carries needModifyFingerprint from the password path or false from the
     * others.
     */
    interface PayViewDelegate {
        fun onChange(payType: String, signature: Signature?,modifyFingerprint:Boolean)
        fun onDismiss()
    }

    companion object {
        /**
         * These strings are compared against the type field of the pay config entries and against
         * the saved last-used pay type.
         */
        const val PASSWORD_PAY = "pwdpay"
        const val FACE_PAY = "facepay"
        const val FINGER_PAY = "fingerpay"
        const val FREE_SECERET_PAY = "nosecrectpay"
        const val TRANSACTION = "transaction"
        /**
         * A plain val rather than const. It is used as the payOrigin for transaction payments and
         * matched in updatePayContainer's title selection.
         */
        val PAY_ORIGIN_TYPE_TRANSACTION = 3
    }
}
