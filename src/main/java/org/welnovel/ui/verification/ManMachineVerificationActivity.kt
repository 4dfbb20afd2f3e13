/*
 * Shows a captcha challenge whose form depends on captcha_type: type 1 is an image slider puzzle
 * drawn natively, type 3 loads a web page into an AgentWeb WebView with a JavaScript bridge, and
 * any other type closes the screen with an alert. createView builds a FrameLayout, adds the slider
 * card and then the web container, and calls refreshByCaptcha. The owner later calls
 * refreshByCaptcha again with new captcha data, or refreshByError with a server error. Answers go
 * out through delegate.checkResult with the current captcha_token, and refresh requests through
 * delegate.refreshCaptcha. SliderVerifyView.loadStatus gates dragging, since a drag can start only
 * while it is COMPLETE.
 */
package org.welnovel.ui.verification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.gson.Gson

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.BuildVars
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.SliderData
import org.welnovel.messenger.VerifyData
import org.welnovel.messenger.browser.Browser
import com.google.android.exoplayer2.util.ColorParser
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.LaunchActivity
import org.welnovel.ui.components.LayoutHelper
import agent.AgentWeb
import agent.DefaultWebClient
import agent.MiddlewareWebChromeBase
import agent.MiddlewareWebClientBase
import org.welnovel.ui.registeverify.RegisterVerifyActivity

/**
 * captcha is replaced on each refreshByCaptcha call, so checkResult always sends the token of the
 * latest captcha.
 */
class ManMachineVerificationActivity(var captcha: PTRPC2.PT_auth_sentCodeCaptcha) : BaseFragment() {
    /**
     * Last answer computed by getSliderX when the handle is released, in source-image pixels.
     */
    var currentX = 0f
    var sliderVerifyView: SliderVerifyView? = null
    private var mAgentWeb: AgentWeb? = null
    val gson = Gson()
    /**
     * Receives answers and refresh requests; while it is null, both are dropped by the safe calls.
     */
    var delegate: RegisterVerifyActivityDelegate? = null

    /**
     * Returns null when captcha_para or its data is null or empty, and refreshByCaptcha then
     * leaves the slider images unchanged.
     */
    private fun generateSliderData(captcha: PTRPC2.PT_auth_sentCodeCaptcha): SliderData? {
        if (captcha.captcha_para != null && (captcha.captcha_para?.data?.isNotEmpty() == true)) {
            return Gson().fromJson(captcha.captcha_para?.data, SliderData::class.java)
        }
        return null
    }

    /**
     * Returns true only when captcha_para.data is non-empty; otherwise it also posts the
     * "operationTooOfen" alert through NotificationCenter.
     */
    override fun onFragmentCreate(): Boolean {
        val cap = captcha.captcha_para?.data?.isNotEmpty() == true

        if (!cap) {
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.needShowAlert, -1, LocaleController.getString("operationTooOfen", R.string.operationTooOfen))
        }
        return cap
    }

    /**
     * Ends the web lifecycle, then releases the portrait lock that createView set.
     */
    override fun onFragmentDestroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onFragmentDestroy()
        parentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun createView(context: Context): View {

        // Portrait stays in force until onFragmentDestroy resets the orientation to unspecified.
        parentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        actionBar.setBackButtonImage(R.drawable.ic_ab_back)

        actionBar.title = LocaleController.getString("verifyactivity", R.string.verifyactivity)
        val menu = actionBar.createMenu()
        // Item id 1 is the refresh button handled in onItemClick below; -1 comes from the back
        // button.
        menu.addItem(1, Theme.createDrawable(ContextCompat.getDrawable(context, R.drawable.btn_verification_refresh), Theme.getColor("key_greeter_userinfo_reply")))


        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                when (id) {
                    -1 -> finishFragment()
                    1 -> {
                        needRefresh()
                    }
                }
            }
        })

        // The slider card is added first and the web parent layout second, so the web layout
        // stacks above it; refreshByCaptcha toggles their visibility so that only one of them
        // shows.
        fragmentView = object : FrameLayout(context) {}

        initImageSliderLayout(context)
        initWebView()

        // The first display uses the captcha passed to the constructor.
        refreshByCaptcha(captcha)

        return this.fragmentView!!
    }


    /**
     * Shows the loading text on the slider unless the captcha is web-based or already loading,
     * then asks the delegate for a new captcha, which comes back through refreshByCaptcha.
     */
    private fun needRefresh() {
        if (captcha.captcha_type != 3 && !(sliderVerifyView != null && sliderVerifyView!!.loadStatus == RegisterVerifyActivity.LoaddingView.LOADING)) {
            sliderVerifyView?.setLoading()
        }
        delegate?.refreshCaptcha()
    }


    fun refreshByCaptcha(cap: PTRPC2.PT_auth_sentCodeCaptcha) {
        this.captcha = cap

        when (cap.captcha_type) {
            1 -> {
                // Type 1 hides the web page and shows the slider; when generateSliderData returns
                // null, the slider keeps its previous images and status.
                mAgentWeb?.webCreator?.webParentLayout?.visibility = View.GONE
                sliderVerifyView?.visibility = View.VISIBLE
                val sliderData = generateSliderData(cap)
                if (sliderData != null) {
                    sliderVerifyView?.setLoadComplete()
                    sliderVerifyView?.resetLocation()
                    sliderVerifyView?.setSliderData(sliderData)
                }
            }
            3 -> {
                sliderVerifyView?.visibility = View.GONE
                mAgentWeb?.webCreator?.webParentLayout?.visibility = View.VISIBLE
                // Type 3 reads the page address from VerifyData.href; both loads are posted to the
                // UI thread, where the href is loaded first and then a forced reload is run as a
                // javascript: URL.
                val verifyData = gson.fromJson(cap.captcha_para?.data, VerifyData::class.java)
                if (verifyData != null) {
                    AndroidUtilities.runOnUIThread {
                        mAgentWeb?.webCreator?.webView?.loadUrl(verifyData.href)
                        mAgentWeb?.webCreator?.webView?.loadUrl("javascript:window.location.reload( true )")
                    }
                }
            }
            else ->{
                // Any type other than 1 or 3 closes the screen and shows the same alert as
                // onFragmentCreate.
                finishFragment(false)
                NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.needShowAlert, -1, LocaleController.getString("operationTooOfen", R.string.operationTooOfen))
            }
        }
    }

    /**
     * Matches substrings of err.text in order and returns true when the screen stays open (flood
     * wait, wrong answer, expired), or false after closing it. Flood wait only shows its message
     * and leaves loadStatus at LOADING, so dragging stays blocked until new data arrives.
     */
    fun refreshByError(err: TLRPC.RpcError):Boolean {
        if (err.text.contains("FLOOD_WAIT")) {
            sliderVerifyView?.setLoadView(LocaleController.getString("FloodWait", R.string.FloodWait))
        } else if (err.text.contains("CAPTCHA_ERR_ANSWER")) {
            sliderVerifyView?.setLoadView(LocaleController.getString("verifyErrorAndRetry", R.string.verifyErrorAndRetry))
            errorAndRefresh()
        } else if (err.text.contains("CAPTCHA_ERR_EXPIRED")) {
            sliderVerifyView?.setLoadView(LocaleController.getString("verifyCodeExpired", R.string.verifyCodeExpired))
            errorAndRefresh()
        } else if (err.text.contains("CAPTCHA_ERR_BAD_TOKEN")) {
            finishFragment(false)
            return false
        } else {
            finishFragment(false)
            return false
        }
        return true
    }

    /**
     * After 100 ms it clears the overlay and resets the handle; because setLoadComplete sets
     * COMPLETE first, needRefresh's loading check passes, and for non-web captchas the error text
     * is replaced by the loading text.
     */
    private fun errorAndRefresh() {
        AndroidUtilities.runOnUIThread({
            sliderVerifyView?.setLoadComplete()
            sliderVerifyView?.resetLocation()
            needRefresh()
        }, 100)
    }

    inner class AndroidJsObject(val agent: AgentWeb, val context: Context) {

        private val deliver: Handler = Handler(Looper.getMainLooper())

        @JavascriptInterface
        fun postMessage(method: String, args: String, callback_id: String, time: Long) {
            deliver.post {
                // Only "ReportAnswer" acts, and its args string is forwarded verbatim as the
                // answer.
                if (method == "ReportAnswer") {
                    processAnswer(args)
                } else if (method == "close") {

                }

            }
        }

        private fun processAnswer(args: String) {
            // Reads captcha at delivery time, so the answer is paired with the newest token.
            delegate?.checkResult(captcha.captcha_token, args)
        }
    }

    private fun initWebView() {
        val viewGroup = fragmentView as FrameLayout
        // The web container shares the fragment's root FrameLayout with the slider card.
        initWebClient(viewGroup)
    }

    private fun initWebClient(containerLayout: FrameLayout) {
        val webClient = object : MiddlewareWebClientBase() {
            // On every finished page it resumes the web lifecycle and runs the bridge script read
            // from the app asset as JavaScript.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                mAgentWeb?.webLifeCycle?.onResume()
                mAgentWeb?.jsAccessEntrace?.callJs(AndroidUtilities.getAssertStrs(parentActivity as Activity, "coin/init_bridge_android.txt"))
            }

            // URLs that Browser.isInternalUri accepts are not loaded here: the progress indicator
            // is set to 100, and after 300 ms the URL goes to LaunchActivity as an ACTION_VIEW
            // intent; returning true stops the WebView from loading it.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    val booleanArray = booleanArrayOf(false)
                    if (Browser.isInternalUri(Uri.parse(url), booleanArray)) {
                        mAgentWeb?.indicatorController!!.setProgress(100)
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        AndroidUtilities.runOnUIThread({
                            (parentActivity as LaunchActivity).judgeViewActionIntent(intent)
                        }, 300)
                        return true
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        val webChromeClient = object : MiddlewareWebChromeBase() {}
        // Attaches the WebView at full size inside the container, with the default progress
        // indicator and the two middleware clients above.
        mAgentWeb = AgentWeb.with(parentActivity as Activity)
                .setAgentWebParent(containerLayout, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .useMiddlewareWebClient(webClient)
                .useMiddlewareWebChrome(webChromeClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .setPermissionInterceptor { s, mResourceArray, action -> true }
                .createAgentWeb()
                .ready()
                .go(null)
        // Runs after createAgentWeb because addAndroidInterface needs mAgentWeb to be set.
        addAndroidInterface()

        // setWebContentsDebuggingEnabled is a static, process-wide WebView switch, here tied to
        // the debug build flag.
        WebView.setWebContentsDebuggingEnabled(BuildVars.DEBUG_VERSION)
    }


    private fun addAndroidInterface() {
        // mAgentWeb!! holds because this runs right after mAgentWeb is assigned.
        mAgentWeb?.jsInterfaceHolder?.addJavaObject("invokeHandler", AndroidJsObject(mAgentWeb!!, parentActivity))
    }

    private fun initImageSliderLayout(context: Context) {
        val viewGroup = fragmentView as FrameLayout
        viewGroup.setBackgroundColor(Theme.getColor("actionBarDefault"))
        sliderVerifyView = SliderVerifyView(context)
        // The card is 300×294 dp, centered horizontally and placed 50 dp below the top.
        viewGroup.addView(sliderVerifyView, LayoutHelper.createFrame(300, 294f, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0f, 50f, 0f, 0f))
    }

    private fun getGradientDrawable(): GradientDrawable {
        // Rounded card background with 10 dp corners; init applies it only on API 21 and above.
        val gd = GradientDrawable()
        gd.cornerRadius = AndroidUtilities.dp(10f).toFloat()
        gd.setColor(Theme.getColor("key_register_verify_sliderViewBg"))
        return gd
    }

    interface OnRefreshListener {
        fun onRefresh()
    }


    interface OnSlideListener {
        fun onSlide(progress: Float)
        fun compareResult(progress: Float)
    }


    /**
     * Children stack in add order: title, background image, puzzle piece at the image's origin,
     * loading overlay over the image, and the seek bar below. Dragging the seek bar moves the
     * piece through onSlide, and releasing it sends the answer.
     */
    inner class SliderVerifyView(context: Context) : FrameLayout(context) {
        /**
         * Equals the image's 14 dp left margin, so the piece's x is the image's left edge plus
         * progress times the free travel.
         */
        var leftMargin = AndroidUtilities.dp(14f).toFloat()
        var loaddingView: LoadingView? = null
        var customSeekBar: CustomSeekBar? = null
        var imageview: ImageView? = null
        var sliderImage: ImageView? = null
        /**
         * Starts at LOADING so no drag can begin before both images arrive.
         */
        var loadStatus = LoadingView.LOADING

        init {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                background = getGradientDrawable()
            }
            setWillNotDraw(false)
            val titleTv = TextView(context)
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            titleTv.text = LocaleController.getString("SliderVerifyTitle", R.string.SliderVerifyTitle)
            titleTv.setTextColor(Theme.getColor("key_register_verify_sliderTitle"))
            addView(titleTv, LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT.toFloat(), Gravity.TOP or Gravity.LEFT, 20f, 20f, 0f, 0f))

            imageview = object : ImageView(context) {}
            imageview?.scaleType = ImageView.ScaleType.FIT_XY
            addView(imageview, LayoutHelper.createFrame(272, 153f, Gravity.LEFT, 14f, 64f, 14f, 0f))

            sliderImage = ImageView(context)
            addView(sliderImage, LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT.toFloat(), Gravity.LEFT, 14f, 64f, 0f, 0f))

            loaddingView = LoadingView(context)
            addView(loaddingView, LayoutHelper.createFrame(272, 153f, Gravity.LEFT, 14f, 64f, 14f, 0f))

            customSeekBar = CustomSeekBar(context)
            addView(customSeekBar, LayoutHelper.createFrame(272, 50f, Gravity.LEFT, 14f, 234f, 14f, 0f))
            customSeekBar?.onSlideListener = object : OnSlideListener {
                override fun onSlide(progress: Float) {
                    // move the puzzle piece along the background image
                    val range = (imageview?.measuredWidth ?: 0) - (sliderImage?.measuredWidth ?: 0)
                    // Example: a 272 px image and a 60 px piece give range 212, so progress 0.5
                    // puts the piece at leftMargin + 106.
                    sliderImage?.x = leftMargin + progress * range
                }

                override fun compareResult(progress: Float) {
                    // The answer comes from the piece's actual x, not from the progress value;
                    // setLoading switches to LOADING, which blocks further drags until a result or
                    // a refresh arrives.
                    currentX = getSliderX()
                    setLoading()
                    delegate?.checkResult(captcha.captcha_token, currentX.toInt().toString())
                }
            }
        }


        /**
         * Every message shown this way also sets LOADING, so dragging stays disabled while it is
         * visible.
         */
        fun setLoadView(text: String) {
            loadStatus = LoadingView.LOADING
            loaddingView?.setLoad(text)
        }

        fun setLoading() {
            loadStatus = LoadingView.LOADING
            loaddingView?.setLoad(LocaleController.getString("loadding", R.string.loadding))
        }

        fun setLoadComplete() {
            loadStatus = LoadingView.COMPLETE
            // Empty text makes LoadingView draw nothing.
            loaddingView?.setLoad("")
        }

        fun setError() {
            loadStatus = LoadingView.ERROR
            loaddingView?.setLoad(LocaleController.getString("reTryLater", R.string.reTryLater))
        }

        // slider position mapped onto the 960 px wide source image
        internal fun getSliderX(): Float {
            // Example: a piece 136 px right of the 14 dp offset over a 272 px wide image gives 136
            // / 272 × 960 = 480.
            return ((sliderImage!!.x - AndroidUtilities.dp(14f)) / imageview!!.measuredWidth) * 960
        }

        /**
         * Loads in two steps, background first and then the piece. scaleX uses the image view's
         * measured width and scaleY its fixed 153 dp height; a failure at either step shows the
         * retry text and sets ERROR, which blocks dragging.
         */
        fun setSliderData(sliderData: SliderData) {
            setLoading()
            ManMachineVerificationController.getInstance().getBitmapFromUrl(sliderData.bg, object : ManMachineVerificationController.DownLoadDelegate {
                override fun onSuccess(bitmap: Bitmap) {
                    AndroidUtilities.runOnUIThread {
                        imageview?.setImageBitmap(bitmap)
                        val scaleX = (imageview?.measuredWidth ?: 0).toFloat() / bitmap.width
                        val scaleY = AndroidUtilities.dp(153f).toFloat() / bitmap.height
                        loadSliderImage(scaleX, scaleY, sliderData.y, sliderData.fg)
                    }
                }

                override fun onError() {
                    AndroidUtilities.runOnUIThread { setError() }
                }
            })
        }

        /**
         * Runs only after the background succeeds; setLoadComplete comes last, so dragging is
         * enabled only once the piece is sized and placed.
         */
        internal fun loadSliderImage(scaleX: Float, scaleY: Float, y: Float, sliderUrl: String) {
            ManMachineVerificationController.getInstance().getBitmapFromUrl(sliderUrl, object : ManMachineVerificationController.DownLoadDelegate {
                override fun onSuccess(bitmap: Bitmap) {
                    AndroidUtilities.runOnUIThread {
                        sliderImage?.setImageBitmap(bitmap)
                        setSliderSizeAndLocation(scaleX, scaleY, y, bitmap)
                        setLoadComplete()
                    }
                }

                override fun onError() {
                    AndroidUtilities.runOnUIThread { setError() }
                }
            })
        }

        // y is given relative to the 540 px high source image
        internal fun setSliderSizeAndLocation(scaleX: Float, scaleY: Float, y: Float, bitmap: Bitmap) {
            val params = sliderImage?.layoutParams as FrameLayout.LayoutParams
            // The piece is scaled by the same factors as the background, so it stays in proportion
            // with the hole in the image.
            params.width = (bitmap.width * scaleX).toInt()
            params.height = (bitmap.height * scaleY).toInt()
            // Example: y = 270 gives half of 153 dp; translationY is added on top of the 64 dp top
            // margin that the piece shares with the image.
            val offest = (y / 540) * AndroidUtilities.dp(153f)
            sliderImage?.translationY = offest
        }

        fun resetLocation() {
            // The seek bar's reset also fires onSlide(0), which moves the piece back to
            // leftMargin.
            customSeekBar?.resetLocation()
        }

        /**
         * Draws a pill-shaped track, a centered hint text and the handle drawable shifted by
         * sliderOffest; touch input updates the offset and reports progress through
         * onSlideListener.
         */
        inner class CustomSeekBar(context: Context) : View(context) {
            var onSlideListener: OnSlideListener? = null
            var downX = 0f
            var pressedSlider = false
            var sliderOffest = 0f
            var textPaint = TextPaint()
            var paint = Paint()
            var text = LocaleController.getString("dragTheSlider", R.string.dragTheSlider)
            var rect = Rect()
            var sliderDrawable: Drawable? = null
            private val seekBarBgPaint: Paint by lazy {
                Paint()
            }

            init {
                // The text bounds are measured once here with paint and are used to center the
                // hint in onDraw.
                paint.setTextSize(AndroidUtilities.dp(13f).toFloat())
                paint.style = Paint.Style.FILL
                paint.isAntiAlias = true
                paint.color = Theme.getColor("key_register_verify_seekbartext")
                paint.getTextBounds(text, 0, text.length, rect)

                sliderDrawable = ContextCompat.getDrawable(context, R.drawable.btn_verification_slider)
                // Bounds start at the origin; onDraw translates the canvas by sliderOffest to move
                // the handle.
                sliderDrawable?.setBounds(0, 0, sliderDrawable!!.intrinsicWidth, sliderDrawable!!.intrinsicHeight)

                seekBarBgPaint.style = Paint.Style.FILL
                seekBarBgPaint.color = Theme.getColor("key_register_verify_seekbarbg")
            }

            override fun onDraw(canvas: Canvas?) {
                super.onDraw(canvas)
                // The track is inset 4 dp at the top and 8 dp at the bottom; a radius of half its
                // height gives round ends.
                val sliderTop = AndroidUtilities.dp(4f).toFloat()
                val sliderBottom = measuredHeight.toFloat() - AndroidUtilities.dp(8f)
                val rx = (sliderBottom - sliderTop) / 2

                canvas?.drawRoundRect(0f, sliderTop, measuredWidth.toFloat(), sliderBottom, rx, rx, seekBarBgPaint)

                // Centers the bounds horizontally; the baseline sits half the text height below
                // the track's vertical middle.
                canvas?.drawText(text, (measuredWidth - rect.width()) / 2f, (sliderBottom + sliderTop + rect.height()) / 2f, paint)

                canvas?.save()
                canvas?.translate(sliderOffest, 0f)
                if (canvas != null) {
                    sliderDrawable?.draw(canvas)
                }
                canvas?.restore()
            }

            /**
             * Always returns true so the view receives the whole gesture. A drag starts only if
             * the press lands within one handle width of the left edge while the status is
             * COMPLETE.
             */
            override fun onTouchEvent(event: MotionEvent?): Boolean {
                val x = event?.x
                val y = event?.y
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    downX = event.x
                    if(downX < sliderDrawable!!.intrinsicWidth &&
                            sliderVerifyView!!.loadStatus == LoadingView.COMPLETE){
                        pressedSlider  = true
                    }
                } else if (event?.action == MotionEvent.ACTION_MOVE) {
                    if (pressedSlider) {
                        val nextX = event.x - downX
                        // The offset is kept in [0, width − handle width); moves outside that
                        // range keep the last valid offset, but onSlide still fires with it.
                        if (nextX >= 0f && nextX < (measuredWidth - sliderDrawable!!.intrinsicWidth).toFloat()) {
                            sliderOffest = nextX
                        }
                        invalidate()
                        if (onSlideListener != null) {
                            // Example: a 200 px travel and a 50 px offset report progress 0.25.
                            onSlideListener!!.onSlide(sliderOffest / (measuredWidth - sliderDrawable!!.intrinsicWidth).toFloat())
                        }
                    }
                } else if (event?.action == MotionEvent.ACTION_UP) {
                    if (pressedSlider ) {
                        pressedSlider = false
                        onSlideListener?.let {
                            // The release progress uses the raw finger position and is not clamped
                            // like the drag offset.
                            val left = (event.x - downX)
                            val right = (measuredWidth - sliderDrawable!!.intrinsicWidth).toFloat()
                            it.compareResult((left / right))
                        }
                    }

                }

                return true
            }

            fun resetLocation() {
                // Moves the handle back to the start and tells the listener so the piece follows.
                sliderOffest = 0f
                invalidate()
                onSlideListener?.onSlide(0f)
            }
        }
    }

    /**
     * Draws a rounded pill with the current text centered, or nothing when the text is empty; its
     * companion constants are the status values held in SliderVerifyView.loadStatus.
     */
    class LoadingView(context: Context) : View(context) {
        companion object {
            val COMPLETE = 0
            val LOADING = 1
            val ERROR = 2
        }

        val bgPaint = Paint()
        val textPaint = Paint()
        var text = ""
        val rect = Rect()

        init {
            bgPaint.style = Paint.Style.FILL
            bgPaint.isAntiAlias = true
            bgPaint.color = Theme.getColor("key_register_verify_loaddingbg")
            textPaint.setTextSize(AndroidUtilities.dp(11f).toFloat())
            textPaint.isAntiAlias = true
            textPaint.color = ColorParser.parseCssColor("#FFFFFFFF")
        }

        override fun onDraw(canvas: Canvas?) {
            super.onDraw(canvas)
            if (text.isNotEmpty()) {
                // The pill extends 30 px beyond the text on each side, 10 px above and 15 px
                // below, in raw pixels rather than dp.
                val rectTop = (measuredHeight - rect.height()) / 2f - 10
                val textLeft = (measuredWidth - rect.width()) / 2f
                val rectLeft = textLeft - 30
                val rectRight = (measuredWidth + rect.width()) / 2f + 30
                val rectBottom = (measuredHeight + rect.height()) / 2f + 15

                val rx = (rectBottom - rectTop) / 2f
                canvas?.drawRoundRect(rectLeft, rectTop, rectRight, rectBottom, rx, rx, bgPaint)

                val textBottom = (measuredHeight + rect.height()) / 2f
                val textX = (measuredWidth - rect.width()) / 2f
                canvas?.drawText(text, textX, textBottom, textPaint)
            }
        }

        fun setLoad(text: String) {
            this.text = text
            // Bounds are remeasured before invalidate so that onDraw sizes the pill for the new
            // text.
            textPaint.getTextBounds(text, 0, text.length, rect)
            invalidate()
        }
    }


    /**
     * checkResult receives the captcha token together with either the slider x as an integer
     * string or the page's ReportAnswer args; refreshCaptcha should lead to a new refreshByCaptcha
     * call.
     */
    interface RegisterVerifyActivityDelegate {
        fun checkResult(token: String?, answer: String?)
        fun refreshCaptcha()
    }
}
