/*
 * Builds a confirmation screen for a finished transaction. createView sets up the action bar, then
 * builds the content and returns it. The content is a layout inflated into a FrameLayout, with a
 * green-tinted icon, localized success text and a Done button. initViews stores the finished view
 * in fragmentView, and createView returns that field, so initViews must run before the return.
 * Both the Done button and the action-bar item with id -1 close the fragment through
 * finishFragment.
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
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.BaseWalletFragment

/**
 * Transaction successful page
 */
class DealSuccessfulActivity : BaseWalletFragment() {
    /**
     * 交易是否成功的图标状态
     */
    private lateinit var iv_successful: ImageView
    /**
     * 成功失败 文字显示
     */
    private lateinit var tv_pay_successful: TextView
    /**
     * 确定按钮
     */
    private lateinit var btnOk: TextView
    /**
     * 内容区
     */
    private lateinit var layout_main: LinearLayout
    /**
     * 总布局
     */
    private var frameLayout: FrameLayout? = null
    /**
     * 上下文
     */
    private var mContext: Context? = null
    /**
     * Order matters here: fragmentView is only assigned inside initViews, so returning it earlier
     * would hand back whatever the field held before.
     */
    override fun createView(context: Context): View {

        initActionBar()

        initViews(context)

        return fragmentView
    }

    private fun initViews(context: Context) {
        mContext = context
        var inflater = LayoutInflater.from(context)
        // Inflated with a null parent and attachToRoot false, so the view is not attached anywhere
        // yet; it is added to frameLayout further down.
        var rootView = inflater.inflate(R.layout.activity_transcation_successful_layout, null, false)
        layout_main = rootView.findViewById(R.id.layout_main)
        layout_main.setBackgroundColor(Theme.getColor("fragmentWhiteBackground"))
        iv_successful = rootView.findViewById(R.id.iv_successful)
        val v = mContext?.resources?.getDrawable(R.drawable.icon_trade_success)
        var color = mContext?.resources?.getColor(R.color.color06B464)
        // mContext was just set from the non-null context parameter, so color is non-null here and
        // the !! does not throw.
        val setDrawable = BitmapUtils.setDrawableColor(v, color!!)
        // If tinting gives back null, the image view keeps the drawable declared in the layout.
        if (setDrawable!=null)
            iv_successful.setImageDrawable(setDrawable)
        tv_pay_successful = rootView.findViewById(R.id.tv_pay_successful)
        tv_pay_successful.setText(LocaleController.getString("PotatoPaymentSuccess",R.string.PotatoPaymentSuccess))
        tv_pay_successful.setTextColor(Theme.getColor("key_day323232_nightffffff"))
        btnOk = rootView.findViewById(R.id.btnOk)
        btnOk.setText(LocaleController.getString("Done", R.string.Done))
        // Tapping Done closes the fragment, the same way the back menu item does.
        btnOk.setOnClickListener { finishFragment() }
        frameLayout = FrameLayout(context)
        frameLayout!!.addView(rootView)
        frameLayout?.setBackgroundColor(Theme.getColor("fragmentWhiteBackground"))

        // This assignment provides the view that createView returns.
        fragmentView = frameLayout
    }

    private fun initActionBar() {
        // 设置标题
        actionBar.setTitle(LocaleController.getString("GuaranteedTransactions",R.string.GuaranteedTransactions))
        actionBar.setTitleBoldText()
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)

        // 菜单
        actionBar.createMenu()

        // menu 点击事件
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Only id -1 closes the fragment, and any other id is ignored; createMenu adds no
                // items here.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }


}
