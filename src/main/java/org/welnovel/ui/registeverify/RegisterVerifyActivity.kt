/*
 * Runs a slider-captcha screen shared by several login and sign-up flows, taking its token,
 * captcha type and puzzle JSON from the fragment arguments. SliderVerifyView stacks a background
 * image, a puzzle piece and a LoaddingView message overlay above a CustomSeekBar, whose drags go
 * to an OnSlideListener. Answers and refreshes go out through RegisterVerifyController,
 * messagesController or a direct connectionsManager request, chosen by forThirdPartSignUp and
 * login_type. Replies arrive as callbacks or as loginVerifyResult notifications. Each ends in a
 * new captcha, an overlay message, or a closed fragment and a call on
 * RegisterVerifyActivityDelegate. The slider view's loadStatus decides when dragging and
 * refreshing are allowed.
 */
package org.welnovel.ui.registeverify

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextPaint
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.gson.Gson

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.SliderData
import com.google.android.exoplayer2.util.ColorParser
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.ui.components.LayoutHelper

class RegisterVerifyActivity(bundle: Bundle) : BaseFragment(bundle), NotificationCenter.NotificationCenterDelegate {

    /**
     * Replaced whenever the server hands out a new captcha, so later answers and refreshes always
     * carry the most recent token.
     */
    var captcha_token: String? = null
    var sliderData: SliderData? = null
    var captcha_type: Int = 0
    /**
     * Slider position that goes into the serialized UpSliderData answer; refreshVerify passes it
     * along for the third-party and email paths.
     */
    var currentX: Float = 0f
    /**
     * Stays null unless captcha_type was 1 when the view was built, so every use of it is
     * null-safe.
     */
    var sliderVerifyView: SliderVerifyView? = null
    var login_type: Int = 0
    var login_pwd: String? = null
    var account: String? = null
    var forThirdPartSignUpType: Int = 0
    var forThirdPartSignUp: Boolean = false

    var data: String? = null
    var delegate: RegisterVerifyActivityDelegate? = null

    /**
     * Builds a new drawable on every read, so each view that uses it as a background gets its own
     * instance with 10dp corners and the themed slider background colour.
     */
    private val gradientDrawable: GradientDrawable
        get() {
            val defaultDrawable = GradientDrawable()
            defaultDrawable.cornerRadius = AndroidUtilities.dp(10f).toFloat()
            defaultDrawable.setColor(Theme.getColor("key_register_verify_sliderViewBg"))
            return defaultDrawable
        }

    /**
     * Reads every flow parameter from the arguments, and parses the "data" JSON into SliderData
     * before any view exists.
     */
    override fun onFragmentCreate(): Boolean {
        captcha_token = arguments.getString("captcha_token")
        captcha_type = arguments.getInt("captcha_type")
        login_type = arguments.getInt("login_type")
        forThirdPartSignUpType = arguments.getInt("forThirdPartSignUpType")
        login_pwd = arguments.getString("login_pwd", null)
        val dataJson = arguments.getString("data")
        sliderData = Gson().fromJson(dataJson, SliderData::class.java)
        account = arguments.getString("account")
        forThirdPartSignUp = arguments.getBoolean("forThirdPartSignUp", false)
        // Registered here and removed in onFragmentDestroy, so loginVerifyResult replies reach
        // this screen only while the fragment is alive.
        notificationCenter.addObserver(this, NotificationCenter.loginVerifyResult)
        // Creation reports success only for the slider captcha type (1).
        return captcha_type == 1
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        notificationCenter.removeObserver(this, NotificationCenter.loginVerifyResult)
        // Clears the portrait lock that createView sets, so the activity goes back to following
        // the device.
        parentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun createView(context: Context?): View {
        // Locked to portrait while the captcha is shown; the fixed dp layout below is built for
        // that orientation.
        parentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setTitle(LocaleController.getString("verifyactivity", R.string.verifyactivity))

        val menu = actionBar.createMenu()
        // Menu id 1 is the refresh button, handled in the click listener together with the back
        // button's -1.
        menu.addItem(1, Theme.createDrawable(ContextCompat.getDrawable(context!!, R.drawable.btn_verification_refresh), Theme.getColor("key_greeter_userinfo_reply")))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {

            override fun onItemClick(id: Int) {
                when (id) {
                    -1 -> finishFragment()
                    1 -> refreshVerify()
                }
            }
        })

        // Any view added to this frame later draws above the themed background set on the next
        // lines.
        fragmentView = RegisterVerifyLayout(context)
        val layout = fragmentView as FrameLayout
        layout.setBackgroundColor(Theme.getColor("actionBarDefault"))

        if (captcha_type == 1) {
            //Slider verify
            sliderVerifyView = SliderVerifyView(context)

            // Starts loading the first puzzle at once; with no parsed data, the view stays in its
            // initial LOADING state.
            sliderData?.let {
                sliderVerifyView!!.setSliderData(it)
            }
            // Fixed 300x294dp card placed 50dp below the top, centred horizontally.
            layout.addView(sliderVerifyView, LayoutHelper.createFrame(300, 294f, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0f, 50f, 0f, 0f))
        }
        return fragmentView
    }

    /**
     * Also called after wrong or expired answers. It picks the request by flow: third-party
     * sign-up re-checks with currentX, login_type -1 and -2 use RegisterVerifyController, and any
     * other type retries the password sign-in with position 0.
     */
    private fun refreshVerify() {
        // A request already in flight makes this a no-op, which prevents duplicate refreshes from
        // repeated taps.
        if (sliderVerifyView != null && sliderVerifyView!!.loadStatus == LoaddingView.LOADING) {
            return
        }

        sliderVerifyView?.setLoading()

        if (forThirdPartSignUp) {
            checkVerifyResultForOtherPart(currentX)
        } else if (login_type == -1) {
            RegisterVerifyController.getInstance().refreshVerifyCode(currentAccount, parentActivity as Activity, account!!)
        } else if (login_type == -2) {
            RegisterVerifyController.getInstance().sendVerifyEmailReq(currentAccount, account
                    ?: "", captcha_token
                    ?: "", currentX)
        } else {//登录流程刷新验证码
            signWithPassword(0f)
        }
    }

    /**
     * Sends the slider answer with the stored password credentials and maps each reply to an
     * outcome.
     */
    fun signWithPassword(currentX: Float) {
        // The slider position is sent as JSON built from UpSliderData.
        val data = RegisterVerifyController.UpSliderData(currentX)
        messagesController.signInWithPassword(account, login_type, login_pwd, captcha_token, Gson().toJson(data)) { args ->
            if (args == null || args.isEmpty()) {
                finishFragment(false)
                AndroidUtilities.runOnUIThread({
                    AlertsCreator.processLoginWithPasswordError(currentAccount, this@RegisterVerifyActivity, if (login_type == 1) account else "", null)
                }, 300)
                return@signInWithPassword
            }
            // On success the screen closes first, and the delegate receives the authorization
            // after 300ms.
            if (args[0] is TLRPC.TL_auth_authorization) {
                finishFragment(false)

                AndroidUtilities.runOnUIThread({
                    if (delegate != null) {
                        delegate!!.verifySuccess(args[0] as TLRPC.TL_auth_authorization)
                    }
                }, 300)
                return@signInWithPassword
            } else if (args[0] is PTRPC2.PT_auth_sentCodeCaptcha) {
                needChangeVerifyWay(args[0] as PTRPC2.PT_auth_sentCodeCaptcha)
                return@signInWithPassword
            }
            // Errors here are matched by substring, whereas precessError compares exactly except
            // for the FLOOD_WAIT prefix.
            val error = args[0] as? TLRPC.RpcError
            if (error?.text?.contains("FLOOD_WAIT") == true) {
                sliderVerifyView?.setLoadView(LocaleController.getString("FloodWait", R.string.FloodWait))
                return@signInWithPassword
            }
            if (error?.text?.contains("CAPTCHA_ERR_ANSWER") == true) {
                sliderVerifyView?.setLoadView(LocaleController.getString("verifyErrorAndRetry", R.string.verifyErrorAndRetry))
                errorAndRefresh()
                return@signInWithPassword
            }
            if (error?.text?.contains("CAPTCHA_ERR_EXPIRED") == true) {
                sliderVerifyView?.setLoadView(LocaleController.getString("verifyCodeExpired", R.string.verifyCodeExpired))
                errorAndRefresh()
                return@signInWithPassword
            }
            if (error?.text?.contains("CAPTCHA_ERR_BAD_TOKEN") == true) {
                sliderVerifyView?.setLoadView(LocaleController.getString("reTryLater", R.string.reTryLater))
                // The message stays on screen for 500ms before the fragment closes.
                AndroidUtilities.runOnUIThread({
                    finishFragment(false)
                }, 500)

                return@signInWithPassword
            }
            // Every other error, and any reply that is not an RpcError, closes the screen and
            // reaches verifyFailed, with null for the latter.
            finishFragment(false)
            if (delegate != null) {
                delegate!!.verifyFailed(error)
            }
        }
    }


    /**
     * Replies for the flows started through RegisterVerifyController arrive here and are routed by
     * the runtime type of the first argument; other types are ignored.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.loginVerifyResult) {
            if (args[0] is TLRPC.TL_auth_sentCode) {
                verifySuccess(args[0] as TLRPC.TL_auth_sentCode)
            } else if (args[0] is PTRPC2.PT_auth_sentCodeCaptcha) {
                needChangeVerifyWay(args[0] as PTRPC2.PT_auth_sentCodeCaptcha)
            } else if (args[0] is TLRPC.RpcError) {
                precessError(args[0] as TLRPC.RpcError)
            }
        }
    }

    /**
     * Shows the success message, then closes the screen and notifies the delegate 500ms later.
     */
    private fun verifySuccess(sentCode: TLRPC.TL_auth_sentCode) {
        sliderVerifyView?.setLoadView(LocaleController.getString("verifySuccess", R.string.verifySuccess))
        AndroidUtilities.runOnUIThread({
            finishFragment()
            if (delegate != null) {
                // The answer is rebuilt from currentX at the time of the callback; account and
                // captcha_token must be non-null at this point.
                val answer = Gson().toJson(RegisterVerifyController.UpSliderData(currentX))
                delegate!!.verifySuccess(sentCode, account!!, captcha_token!!, answer)
            }
        }, 500)
    }

    /**
     * Stores the new captcha first, then reloads the slider puzzle for type 1 or hands off to the
     * delegate for type 3; any other type only updates the stored data.
     */
    private fun needChangeVerifyWay(sentCodeCaptcha: PTRPC2.PT_auth_sentCodeCaptcha) {
        resetVerifyData(sentCodeCaptcha)
        if (sentCodeCaptcha.captcha_type == 1) {
            sliderData?.let {
                sliderVerifyView?.setSliderData(it)
            }
        } else if (sentCodeCaptcha.captcha_type == 3) {//切换google验证方式
            // Leaves the back stack before the delegate opens its own screen for the new captcha.
            removeSelfFromStack()
            delegate?.onVerifyChangeToGoogle(sentCodeCaptcha)
        }
    }

    /**
     * Clears the overlay and moves the thumb back to the start so that the new puzzle begins from
     * position 0.
     */
    private fun resetVerifyData(sentCodeCaptcha: PTRPC2.PT_auth_sentCodeCaptcha) {
        captcha_token = sentCodeCaptcha.captcha_token
        captcha_type = sentCodeCaptcha.captcha_type
        // captcha_para.data carries the puzzle as JSON, parsed in the same way as the "data"
        // argument.
        sliderData = Gson().fromJson(sentCodeCaptcha.captcha_para.data, SliderData::class.java)
        this.sliderVerifyView?.setLoadComplete()
        this.sliderVerifyView?.resetLocation()
    }

    /**
     * Turns a server error into an overlay message. Wrong and expired answers also start a
     * refresh, and a bad token closes the screen after 500ms.
     */
    private fun precessError(error: TLRPC.RpcError) {
        // Only the prefix is compared, so any FLOOD_WAIT variant shows the same message.
        if (error.text.startsWith("FLOOD_WAIT")) {
            sliderVerifyView?.setLoadView(LocaleController.getString("FloodWait", R.string.FloodWait))
        } else if (error.text == "CAPTCHA_ERR_ANSWER") {
            sliderVerifyView?.setLoadView(LocaleController.getString("verifyErrorAndRetry", R.string.verifyErrorAndRetry))
            errorAndRefresh()
        } else if (error.text == "CAPTCHA_ERR_EXPIRED") {
            sliderVerifyView?.setLoadView(LocaleController.getString("verifyCodeExpired", R.string.verifyCodeExpired))
            errorAndRefresh()
        } else if (error.text == "CAPTCHA_ERR_BAD_TOKEN") {
            sliderVerifyView?.setLoadView(LocaleController.getString("reTryLater", R.string.reTryLater))
            AndroidUtilities.runOnUIThread({
                finishFragment()
            }, 500)
        } else if ("PHONE_NUMBER_REPEATED_REG_LIMIT" == error.text) {
            sliderVerifyView?.setLoadView(LocaleController.getString("PhoneNumberRepeatedRegLimit", R.string.PhoneNumberRepeatedRegLimit))
        } else if ("PHONE_NUMBER_RESTRICTED" == error.text) {
            sliderVerifyView?.setLoadView(LocaleController.getString("PhoneNumberBanned", R.string.PhoneNumberBanned))
        } else {
            // Unrecognised error codes are shown as their raw text.
            sliderVerifyView?.setLoadView(error.text)
        }
    }

    // 出错后重置滑块并重新刷新验证码
    private fun errorAndRefresh() {
        // The 100ms delay lets the error message appear before the overlay is cleared and a new
        // captcha is requested.
        AndroidUtilities.runOnUIThread({
            sliderVerifyView?.setLoadComplete()
            // setLoadComplete clears the message left by setLoadView and resets the status before
            // refreshVerify requests a new captcha.
            sliderVerifyView?.resetLocation()
            refreshVerify()
        }, 100)
    }

    /**
     * Used only when forThirdPartSignUp is set. It sends the token, the check type and the slider
     * answer directly, and handles the reply on the UI thread.
     */
    fun checkVerifyResultForOtherPart(currentX: Float) {
        val answer = PTRPC2.PT_account_checkCaptchaAnswer()
        answer.captcha_token = captcha_token
        answer.check_type = forThirdPartSignUpType
        answer.captcha_answer = TLRPC.TL_dataJSON()
        answer.captcha_answer.data = Gson().toJson(RegisterVerifyController.UpSliderData(currentX))
        connectionsManager.sendRequest(answer, { response, error ->
            AndroidUtilities.runOnUIThread {
                // flood: the server asks for another captcha
                if (response is PTRPC2.PT_auth_captchaInfo && response.flood) {
                    // Type 1 replaces the token and puzzle in place, much like
                    // needChangeVerifyWay, and keeps the screen open.
                    if (response.captcha_type == 1) {
                        captcha_token = response.captcha_token
                        captcha_type = response.captcha_type
                        sliderData = Gson().fromJson(response.captcha_para.data, SliderData::class.java)
                        sliderVerifyView?.setLoadComplete()
                        sliderVerifyView?.resetLocation()
                        sliderData?.let {
                            sliderVerifyView?.setSliderData(it)
                        }
                        return@runOnUIThread
                    }
                    // Type 3 hands off to the delegate's captcha-info overload after the screen
                    // leaves the back stack.
                    if (response.captcha_type == 3) {
                        removeSelfFromStack()
                        delegate?.onVerifyChangeToGoogle(response)
                        return@runOnUIThread
                    }
                    // Any other flood captcha type closes the screen and posts a global alert.
                    finishFragment(false)
                    NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.needShowAlert, -1, LocaleController.getString("operationTooOfen", R.string.operationTooOfen))
                    return@runOnUIThread
                }
                // Errors go through the same handling as notification replies.
                val rpcError = error as? TLRPC.RpcError
                if (rpcError != null) {
                    precessError(rpcError)
                    return@runOnUIThread
                }
                // Reached for every successful response that is not a flood captcha.
                finishFragment()
                delegate?.verifySuccess()
            }
        }, 8)
    }

    /**
     * Builds a title, an input field, a code image and a button at fixed dp positions on the
     * shared rounded background.
     */
    inner class ImageVerifyView(context: Context) : FrameLayout(context) {
        var codeImage: ImageView? = null
        var editText: EditText? = null

        /**
         * The rounded background is applied only on API 21 and above.
         */
        init {
            if (Build.VERSION.SDK_INT >= 21) {
                background = gradientDrawable
            }
            val title = TextView(context)
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            title.text = LocaleController.getString("ImageVerifyTitle", R.string.ImageVerifyTitle)
            addView(title, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.TOP or Gravity.LEFT, 20f, 20f, 0f, 0f))


            editText = EditText(context)
            addView(editText, LayoutHelper.createFrame(133, 44f, Gravity.LEFT, 30f, 56f, 0f, 0f))

            codeImage = ImageView(context)
            addView(codeImage, LayoutHelper.createFrame(103, 44f, Gravity.LEFT, 168f, 56f, 0f, 0f))

            val submitBtn = Button(context)
            addView(submitBtn, LayoutHelper.createFrame(240, 42f, Gravity.LEFT, 30f, 120f, 0f, 0f))

        }
    }

    /**
     * Child order matters: the overlay is added after the image views so that it draws on top, and
     * the seek bar sits below them at y=234dp.
     */
    inner class SliderVerifyView(context: Context) : FrameLayout(context) {
        var sliderImage: ImageView? = null
        var loaddingView: LoaddingView? = null
        var customSeekBar: CustomSeekBar? = null
        var leftMargin: Float = AndroidUtilities.dp(14f).toFloat()
        var imageview: ImageView? = null
        /**
         * Starts as LOADING, so the thumb cannot be dragged until setLoadComplete runs.
         */
        var loadStatus: Int = LoaddingView.LOADING

        init {
            if (Build.VERSION.SDK_INT >= 21) {
                background = gradientDrawable
            }
            setWillNotDraw(false)
            val title = TextView(context)
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            title.text = LocaleController.getString("SliderVerifyTitle", R.string.SliderVerifyTitle)
            title.setTextColor(Theme.getColor("key_register_verify_sliderTitle"))
            addView(title, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.TOP or Gravity.LEFT, 20f, 20f, 0f, 0f))

            // Puzzle background stretched to 272x153dp; the piece and the overlay share its
            // 14dp/64dp origin.
            imageview = SliderImageView(context)
            imageview!!.setScaleType(ImageView.ScaleType.FIT_XY)
            addView(imageview, LayoutHelper.createFrame(272, 153f, Gravity.LEFT, 14f, 64f, 14f, 0f))

            sliderImage = ImageView(context)
            addView(sliderImage, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.LEFT, 14f, 64f, 0f, 0f))

            // Same frame as the puzzle image, so messages are centred over the puzzle.
            loaddingView = LoaddingView(context)
            addView(loaddingView, LayoutHelper.createFrame(272, 153f, Gravity.LEFT, 14f, 64f, 14f, 0f))

            customSeekBar = CustomSeekBar(context)
            addView(customSeekBar, LayoutHelper.createFrame(272, 50f, Gravity.LEFT, 14f, 234f, 14f, 0f))
            // The listener receives both the activity and this view.
            customSeekBar?.onSlideListener = SliderSlideListener(this@RegisterVerifyActivity, this)
        }

        /**
         * Any message shown puts the view into ERROR, which blocks dragging until
         * setLoadComplete but still lets a refresh start.
         */
        fun setLoadView(text: String) {
            loadStatus = LoaddingView.ERROR
            loaddingView?.setLoad(text)

        }

        /**
         * Puts the view in LOADING, which makes refreshVerify ignore further requests until
         * another state is set.
         */
        fun setLoading() {
            loadStatus = LoaddingView.LOADING
            loaddingView?.setLoad(LocaleController.getString("loadding", R.string.loadding))
        }

        /**
         * An empty string hides the overlay, because LoaddingView draws nothing for empty text.
         */
        fun setLoadComplete() {
            loadStatus = LoaddingView.COMPLETE
            loaddingView?.setLoad("")
        }

        fun setError() {
            loadStatus = LoaddingView.ERROR
            loaddingView?.setLoad(LocaleController.getString("reTryLater", R.string.reTryLater))
        }

        /**
         * Converts the piece's left edge, relative to the 14dp margin, into a fraction of the
         * image width scaled by 960. With density 3, a width of 816px and x=450, this gives
         * (450-42)/816*960 = 480.
         */
        fun getSliderX(): Float {
            return ((sliderImage!!.x - AndroidUtilities.dp(14f)) / imageview!!.measuredWidth.toFloat()) * 960
        }

        /**
         * Enters LOADING before the background fetch, and hands the data to BitmapLoadDelegate to
         * finish the load.
         */
        fun setSliderData(sliderData: SliderData) {
            setLoading()
            RegisterVerifyController.getInstance()
                    .getBitmapFromUrl(sliderData.bg, BitmapLoadDelegate(this@SliderVerifyView, sliderData))
        }

        /**
         * Fetches the puzzle piece, carrying the scales and y offset that setSliderSizeAndLocation
         * later applies.
         */
        fun loadSliderImage(scaleX: Float, scaleY: Float, y: Float, sliderUrl: String) {
            RegisterVerifyController.getInstance()
                    .getBitmapFromUrl(sliderUrl, SliderImageLoadDelegate(this@SliderVerifyView, scaleX, scaleY, y))
        }

        /**
         * Scales the piece bitmap's size into the layout params and places it vertically.
         */
        fun setSliderSizeAndLocation(scaleX: Float, scaleY: Float, y: Float, bitmap: Bitmap) {
            val params = sliderImage?.layoutParams as FrameLayout.LayoutParams
            params.width = (bitmap.width * scaleX).toInt()
            params.height = (bitmap.height * scaleY).toInt()

            // y is divided by 540 and then multiplied by the 153dp image height, so y=270 places
            // the piece halfway down the image.
            val locationY = y / 540 * AndroidUtilities.dp(153f)
            sliderImage?.translationY = locationY
        }

        fun resetLocation() {
            customSeekBar?.resetLocation()
        }

        /**
         * Draws a pill-shaped track with centred hint text and a draggable thumb, and reports the
         * thumb's progress through onSlideListener.
         */
        inner class CustomSeekBar(context: Context) : View(context) {
            private val seekBarBgPaint by lazy {
                Paint()
            }

            var text = LocaleController.getString("dragTheSlider", R.string.dragTheSlider)
            var paint: Paint
            var textPaint:TextPaint
            var rect: Rect = Rect()
            var sliderDrawable: Drawable?
            var sliderOffest: Float = 0f
            var onSlideListener: OnSlideListener? = null
            var downX: Float = 0f
            var pressedSlider: Boolean = false

            init {
                textPaint= TextPaint()
                paint = Paint()
                paint.setTextSize(AndroidUtilities.dp(13f).toFloat())
                paint.style = Paint.Style.FILL
                paint.isAntiAlias = true
                paint.color = Theme.getColor("key_register_verify_seekbartext")
                // Text bounds are measured once here for the fixed hint and used to centre it in
                // onDraw.
                paint.getTextBounds(text, 0, text.length, rect)

                sliderDrawable = ContextCompat.getDrawable(context, R.drawable.btn_verification_slider)
                // Bounds are set to the drawable's intrinsic size at the origin; onDraw moves it
                // by sliderOffest.
                sliderDrawable?.let {
                    val drawableHeight = it.intrinsicWidth
                    it.setBounds(0, 0, drawableHeight, it.intrinsicHeight)
                }

                seekBarBgPaint.style = Paint.Style.FILL
                seekBarBgPaint.color = Theme.getColor("key_register_verify_seekbarbg")
            }

            /**
             * Draws the track, then the text, then the thumb, so the thumb covers the text as it
             * passes.
             */
            override fun onDraw(canvas: Canvas?) {
                super.onDraw(canvas)

                // The track is inset 4dp at the top and 8dp at the bottom. For a 50dp view that
                // gives 4dp to 42dp with a 19dp corner radius, which is a full pill.
                val rectF = AndroidUtilities.dp(4f).toFloat()
                val rectH = measuredHeight.toFloat() - AndroidUtilities.dp(8f)

                canvas?.drawRoundRect(0f, rectF, measuredWidth.toFloat(), rectH, (rectH - rectF) / 2, (rectH - rectF) / 2, seekBarBgPaint)

                // The baseline is the track's vertical centre plus half the text height, which
                // centres the measured bounds.
                canvas?.drawText(text, (measuredWidth - rect.width()) / 2f, (rectH + rectF + rect.height()) / 2f, paint)

                // Translating inside save/restore moves only the thumb and leaves later draws
                // unaffected.
                canvas?.save()
                canvas?.translate(sliderOffest, 0f)
                if (canvas != null) {
                    sliderDrawable?.draw(canvas)
                }
                canvas?.restore()
            }

            /**
             * Always returns true so that MOVE and UP events keep arriving after DOWN.
             */
            override fun onTouchEvent(event: MotionEvent?): Boolean {
                val action = event?.action
                if (action == MotionEvent.ACTION_DOWN) {
                    downX = event!!.x
                    // A drag starts only when the touch lands within the thumb's width and the
                    // puzzle has finished loading.
                    if (downX < sliderDrawable!!.intrinsicWidth && sliderVerifyView!!.loadStatus == LoaddingView.COMPLETE) {
                        pressedSlider = true
                    }

                } else if (action == MotionEvent.ACTION_MOVE) {
                    if (pressedSlider) {
                        val offest = event!!.x - downX
                        // An out-of-range offset is ignored rather than clamped, so the thumb
                        // keeps its last valid position.
                        if (offest >= 0 && offest < measuredWidth - sliderDrawable!!.intrinsicWidth) {
                            sliderOffest = offest
                        }
                        invalidate()
                        if (onSlideListener != null) {
                            // Progress is the offset over the free track length. With a width of
                            // 816px and a 120px thumb, an offset of 348 gives 348/696 = 0.5.
                            onSlideListener!!.onSlide(sliderOffest / (measuredWidth - sliderDrawable!!.intrinsicWidth))
                        }
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    if (pressedSlider) {
                        pressedSlider = false
                        if (onSlideListener != null) {
                            // The result is computed from the raw finger distance rather than
                            // sliderOffest, so it can fall outside 0..1.
                            onSlideListener!!.compareResult((event!!.x - downX) / (measuredWidth - sliderDrawable!!.intrinsicWidth))
                        }
                    }
                }

                // Touches that miss the thumb are still consumed, so the view never hands them on.
                return true
            }

            /**
             * Moves the thumb back to the start and reports progress 0 to the listener.
             */
            fun resetLocation() {
                sliderOffest = 0f
                invalidate()
                if (onSlideListener != null) {
                    onSlideListener!!.onSlide(0f)
                }
            }
        }
    }

    /**
     * Draws a centred message on a rounded pill. Its text and text bounds change only through
     * setLoad.
     */
    class LoaddingView(context: Context) : View(context) {
        val bgPaint: Paint
        val textPaint: Paint
        var text: String = ""
        val rect: Rect = Rect()

        init {
            bgPaint = Paint()
            bgPaint.style = Paint.Style.FILL
            bgPaint.isAntiAlias = true
            bgPaint.color = Theme.getColor("key_register_verify_loaddingbg")
            textPaint = Paint()
            textPaint.textSize = AndroidUtilities.dp(11f).toFloat()
            textPaint.isAntiAlias = true
            textPaint.color = ColorParser.parseCssColor("#FFFFFFFF")
        }

        override fun onDraw(canvas: Canvas?) {
            super.onDraw(canvas)

            // Empty text is the hidden state used by setLoadComplete.
            if (text.isNotEmpty()) {
                // The pill extends the text bounds by 30px on each side, 10px above and 15px
                // below, and the radius of half its height rounds the ends fully.
                val rectTop = (measuredHeight - rect.height()) / 2f - 10
                val rectLeft = (measuredWidth - rect.width()) / 2f - 15 * 2
                val rectRight = (measuredWidth + rect.width()) / 2f + 15 * 2
                val rectBtm = (measuredHeight + rect.height()) / 2f + 15
                val radius = (rectBtm - rectTop) / 2
                canvas?.drawRoundRect(rectLeft, rectTop, rectRight, rectBtm, radius, radius, bgPaint)

                // The value named x is the text baseline and the one named y is its left edge;
                // together they centre the text.
                val x = (measuredHeight + rect.height()) / 2f
                val y = (measuredWidth - rect.width()) / 2f
                canvas?.drawText(text, y, x, textPaint)
            }
        }

        /**
         * Measures the new text before invalidating so that onDraw sizes the pill to match it.
         */
        fun setLoad(text: String) {
            this.text = text
            textPaint.getTextBounds(text, 0, text.length, rect)
            invalidate()
        }

        /**
         * Values for SliderVerifyView.loadStatus: COMPLETE allows dragging, and LOADING blocks
         * refreshVerify.
         */
        companion object {
            val COMPLETE = 0
            val LOADING = 1
            val ERROR = 2
        }
    }

    /**
     * onSlide receives progress during a drag and after a reset; compareResult receives it once
     * when the finger lifts.
     */
    interface OnSlideListener {
        fun onSlide(progress: Float)
        fun compareResult(progress: Float)
    }

    interface OnRefreshListener {
        fun onRefresh()
    }

    /**
     * Each flow reports through its own overload: sent-code replies from notifications,
     * authorization from password sign-in, and the no-argument form from the third-party check.
     */
    interface RegisterVerifyActivityDelegate {
        fun verifySuccess(sentCode: TLRPC.TL_auth_sentCode, phone: String, token: String, answer: String)

        fun onVerifyChangeToGoogle(sentCode: PTRPC2.PT_auth_sentCodeCaptcha)

        fun verifySuccess(authorization: TLRPC.TL_auth_authorization)

        fun onVerifyChangeToGoogle(captchaInfo: PTRPC2.PT_auth_captchaInfo)

        /**
         * Receives null when the sign-in reply is not an RpcError.
         */
        fun verifyFailed(error: TLRPC.RpcError?)

        fun verifySuccess()
    }
}
