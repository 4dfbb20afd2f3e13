/*
 * Shows a confirmation screen after a successful guaranteed-transaction payment, with a tinted
 * success icon, a localized message and a Done button. onCreateView first configures the action
 * bar, then builds the view tree and stores it in fragmentView, which it returns. Both the back
 * action and Done close the fragment.
 */
package org.welnovel.ui.transaction

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.qrcode.util.BitmapUtils
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.BaseWalletFragment

class TransactionSuccessFragment : BaseWalletFragment() {
    private var hostContext: Context? = null
    private var rootFrame: FrameLayout? = null
    private lateinit var mainLayout: LinearLayout
    private lateinit var successIcon: ImageView
    private lateinit var paymentSuccessText: TextView
    private lateinit var doneButton: TextView


    private fun setupActionBar() {

        actionBar.setTitle(LocaleController.getString("GuaranteedTransactions", R.string.GuaranteedTransactions))
        actionBar.applyTitleStyle()
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.applyDefaultStyle()
        // Only id -1 is handled, and it finishes the fragment; any other menu id does nothing.
        actionBar.setActionBarMenuListener(object : ActionBarMenu.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                when (id) {
                    -1 -> finishFragment()

                }
            }
        })

    }

    /**
     * The context must be non-null, because the icon color lookup and the FrameLayout construction
     * both assert it and throw otherwise.
     */
    private fun buildView(context: Context?) {
        hostContext = context
        val layoutInflater = LayoutInflater.from(context)
        // Inflated without a parent, so it is attached to rootFrame further down instead.
        var fragmentContainer = layoutInflater.inflate(R.layout.activity_transcation_successful_layout,null,false)

        mainLayout = fragmentContainer.findViewById(R.id.layout_main) as LinearLayout
        mainLayout.setBackgroundColor(Theme.getColor("fragmentWhiteBackground"))

        successIcon = fragmentContainer.findViewById(R.id.iv_successful) as ImageView

        val drawable = hostContext?.resources?.getDrawable(R.drawable.icon_trade_success)
        val color = hostContext?.resources?.getColor(R.color.color06B464)
        // The icon is recolored with a fixed resource color rather than a theme color, so it looks
        // the same in every theme.
        val drawableColored = BitmapUtils.setDrawableColor(drawable, color!!)

        // If tinting returns null, the icon keeps whatever image the layout declares.
        if (drawableColored != null) {
            successIcon.setImageDrawable(drawableColored)
        }

        paymentSuccessText = fragmentContainer.findViewById(R.id.tv_pay_successful)
        paymentSuccessText.text = LocaleController.getString("PotatoPaymentSuccess", R.string.PotatoPaymentSuccess)
        paymentSuccessText.setTextColor(Theme.getColor("key_day323232_nightffffff"))

        doneButton = fragmentContainer.findViewById (R.id.btnOk)
        doneButton.text = LocaleController.getString("Done", R.string.Done)

        doneButton.setOnClickListener {
            finishFragment()
        }

        // The inflated layout is wrapped in a new frame, and that frame is also painted with the
        // white theme background.
        rootFrame = FrameLayout(context!!)
        rootFrame!!.addView(fragmentContainer)
        rootFrame?.setBackgroundColor(Theme.getColor("fragmentWhiteBackground"))
        fragmentView = rootFrame

    }

    /**
     * Returns the fragmentView that buildView has just assigned, so buildView must run before the
     * return.
     */
    override fun onCreateView(context: Context?): View {
        setupActionBar()
        buildView(context)
        return fragmentView
    }

}
