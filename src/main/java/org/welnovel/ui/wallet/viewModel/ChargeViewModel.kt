/*
 * Drives a deposit screen for one coin: it keeps the server's per-chain deposit addresses, pushes
 * the chosen address, memo and rules into data-binding fields, and renders the address as a QR
 * bitmap. The flow starts in updateData, which rebuilds the chain cache and picks the first chain.
 * update then fills the bound fields and calls generateQrCode, which encodes mainAddress through
 * renderResult and draws the bitmap off the main thread. The chain and address-type switchers and
 * the coin picker all re-enter this same path. Setting mCoin fires a callback that recomputes the
 * OTC and buy button states.
 */
package org.welnovel.ui.wallet.viewModel

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.decoder.Version
import com.google.zxing.qrcode.encoder.Encoder
import com.google.zxing.qrcode.encoder.QRCode
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Hashtable
import java.util.Locale
import kankan.wheel.widget.WheelView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.DispatchQueue
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.config.GlobalConfig
import org.welnovel.ui.ActionBar.BottomSheet
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.SnackView
import org.welnovel.ui.moment.messenger.MomentsUtils
import org.welnovel.ui.moment.util.RxUtil
import org.welnovel.ui.wallet.BuyCoinActivity
import org.welnovel.ui.wallet.ChargeActivity
import org.welnovel.ui.wallet.model.CurrencyPickerData
import org.welnovel.ui.wallet.model.WalletChargeAddressRes.ChargeAddress
import org.welnovel.ui.wallet.model.WalletChargeAddressRes.ChargeAddress.AddressData
import org.welnovel.ui.wallet.model.WalletMainInfo.CoinConf
import org.welnovel.ui.wallet.model.coinSupportRecharge
import org.welnovel.ui.wallet.model.requestAndOpenOTC
import org.welnovel.ui.wallet.view.CurrencyPicker
import org.welnovel.ui.wallet.view.gradientDrawable

class ChargeViewModel(val context: ChargeActivity) {

  enum class AddrType {
    NORMAL, BITPAY, LEGACY
  }

  /**
   * Last response passed to updateData; only its coin_type is read later, as the picker's default.
   */
  private var mData: ChargeAddress? = null
  /**
   * Keyed by chain name; with duplicate names, the first list entry for that name is the one kept.
   */
  private val mChains = HashMap<String, AddressData>()
  /**
   * Address entry currently shown; switchAddrType reads its BITPAY and LEGACY variants from here.
   */
  private var mAddr: AddressData? = null

  var currentChainType = ""

  var mCoin = ObservableField<CoinConf>(CoinConf())

  val showChainSwitcher = ObservableBoolean(false)
  fun switchChainType(chain: String) {
    currentChainType = chain
    // An unknown chain still changes currentChainType but leaves the shown address and QR as they
    // were.
    mChains[chain]?.also { update(it) }
  }

  val showAddressSwitch = ObservableBoolean(false)

  val showMemo = ObservableBoolean(false)

  val activeAddrType = ObservableField<AddrType>(AddrType.NORMAL)

  /**
   * Index 0 is the enabled style and index 1 the unchecked style; the callback below picks between
   * them.
   */
  val bgDrawables =
      arrayOf(
          gradientDrawable(Theme.getColor("key_buy_coin_otc_or_buy_btn")),
          gradientDrawable(Theme.getColor("key_buy_coin_unchecked_button_bg")))

  val otcBtnBg = ObservableField<Drawable>()
  val supportOtc = ObservableField<Boolean>(true)

  val buyCoinBtnBg = ObservableField<Drawable>()
  val supportBuyCoin = ObservableField<Boolean>(true)

  init {
    otcBtnBg.set(bgDrawables[0])
    buyCoinBtnBg.set(bgDrawables[1])
    // ObservableField only notifies when the new value differs, so setting the same CoinConf again
    // does not recompute these flags. A null coin leaves both features unsupported and both
    // buttons on the unchecked style.
    mCoin.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        if (sender == mCoin) {
          supportBuyCoin.set(mCoin.get()?.isBuySupported() ?: false)
          if (mCoin.get()?.isBuySupported() == true)
            buyCoinBtnBg.set(bgDrawables[0])
          else
            buyCoinBtnBg.set(bgDrawables[1])

          supportOtc.set(mCoin.get()?.isOtcSupported() ?: false)
          if (mCoin.get()?.isOtcSupported() == true) otcBtnBg.set(bgDrawables[0])
          else otcBtnBg.set(bgDrawables[1])
        }
      }
    })

  }

  // 根据返回的chains缓存,更新对应链地址的信息,包括Memo,二维码等
  fun updateData(data: ChargeAddress) {
    // Clearing both the cache and the activity's chain tabs first stops a previous coin's chains
    // from surviving a reload.
    mChains.clear()
    context.clearChainType()
    data.list.forEachIndexed { i, li ->
      if (i == 0) currentChainType = li.chain
      context.addChainType(li.chain, i)
      mChains[li.chain] = data.list.first { it.chain == li.chain }
    }
    mData = data

    coinName.set(data.coin_type)
    coinIcon.set(data.pic_url)

    // Must run before update(), because update reads mCoin to decide whether the memo is shown. It
    // becomes null if coin_type is not in coinSupportRecharge.
    mCoin.set(coinSupportRecharge.firstOrNull { it.SYMBOL == data.coin_type })

    ruleContent.set(data.tips)

    showAddressSwitch.set(data.coin_type.uppercase(Locale.ROOT) == "BCH")
    // The switcher is only useful when there are at least two distinct chain names.
    showChainSwitcher.set(mChains.keys.size > 1)
    minRecharge.set("${data.min_recharge}${data.coin_type}")
    // Throws if the list is empty; otherwise the first entry matches the currentChainType chosen
    // above.
    update(data.list[0])
  }

  private fun update(data: AddressData) {
    mAddr = data
    mainAddress.set(data.address)
    memo.set(data.memo)
    // Every new chain starts on the normal address, so the type selector is reset with it.
    activeAddrType.set(AddrType.NORMAL)

    mCoin.get()?.also { cc ->
      showMemo.set(cc.USE_MEMO && data.memo.isNotEmpty())
      when (cc.GROUP) {
        "BTCLike", "ETHLike", "EOSLike" -> {
        }
      }
    }

    generateQrCode()
  }

  private fun generateQrCode() {
    // 生成二维码图片
    val hints = Hashtable<EncodeHintType, Any>()

    // 设置编码方式
    hints[EncodeHintType.CHARACTER_SET] = "utf-8"

    val qrSize = AndroidUtilities.dp(218f)
    // Level H error correction lets the code tolerate about 30% damage, at the cost of a larger
    // version for a given address length.
    val qrCode = Encoder.encode(mainAddress.get(), ErrorCorrectionLevel.H, hints)
    val enc = renderResult(qrCode, qrSize, qrSize, 0)
    val matrix = enc["BitMatrix"] as BitMatrix
    val version = enc["Version"] as Version

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    // Module count per side from the QR standard, 17 + 4 × version; version 1 gives 21.
    val qrSizeSample = (version.versionNumber - 1) * 4 + 5 + 16
    // Pixels per module. For example, on a screen where 218dp is 654px, a version-1 code is scaled
    // to 651px, giving 651 / 21 = 31.
    val qrSizeInSample = (matrix.width / qrSizeSample)
    paint.color = Color.parseColor("#000000")

    // Building the bitmap is deferred to an io thread; the result reaches the binding only through
    // qrCodeImage.
    io.reactivex.Observable.create<Bitmap> { emitter ->
      val bm = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
      val canvas = Canvas(bm)
      for (y in 0 until matrix.height step qrSizeInSample)
        // Samples only the top-left pixel of each module-sized cell and fills the whole cell when
        // it is dark.
        for (j in 0 until matrix.width step qrSizeInSample) {
          val rectB = RectF(
              j.toFloat(), y.toFloat(), (j + qrSizeInSample).toFloat(),
              (y + qrSizeInSample).toFloat()
          )
          if (matrix.get(j, y)) {
            canvas.drawRect(rectB, paint)
          }
        }
      emitter.onNext(bm)
      emitter.onComplete()
    }.compose(RxUtil.ioMain())
        .subscribeOn(Schedulers.io())
        .subscribe { qrCodeImage.set(it) }
  }

  private fun renderResult(
      code: QRCode,
      width: Int,
      height: Int,
      quietZone: Int
  ): Map<String, Any> {

    var width = width
    var height = height
    val input = code.matrix ?: throw IllegalStateException()

    val inputWidth = input.width
    val inputHeight = input.height
    // The quiet zone is added on both sides, so shl 1 doubles it; with quietZone 0 this is just
    // the module count.
    val qrWidth = inputWidth + (quietZone shl 1)
    val qrHeight = inputHeight + (quietZone shl 1)

    val min = Math.min(width, height)
    // Zero means the code already fills or exceeds the target, so no upscaling happens.
    val scale = calculateScale(qrWidth, min)
    if (scale > 0) {
      Log.d(
          "renderResult",
          "qrCode scale enable! scale: $scale, qrSize:$qrWidth, expectSize:${width}x$height"
      )
      // Rounds the target down to a whole multiple of the module count. For example, 21 modules ×
      // 31 = 651 from a 654px request, with the remainder term zero when quietZone is 0.
      val scaledSize = qrWidth * scale + (min - qrWidth * scale) / 4 * quietZone
      if (width == height) {
        width = scaledSize
        height = width
      } else if (width > height) {
        // Keeps the aspect ratio by scaling the longer side by the same factor as the shorter one.
        width = width * scaledSize / height
        height = scaledSize
      } else {
        height = height * scaledSize / width
        width = scaledSize
      }
    }

    // Never smaller than the raw code, so multiple below is at least 1.
    var outputWidth = Math.max(width, qrWidth)
    var outputHeight = Math.max(height, qrHeight)

    // Integer module size; whatever is left over becomes the centring padding.
    val multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight)
    val leftPadding = (outputWidth - inputWidth * multiple) / 2
    val topPadding = (outputHeight - inputHeight * multiple) / 2

    val output = BitMatrix(outputWidth, outputHeight)

    var inputY = 0
    var outputY = topPadding
    while (inputY < inputHeight) {
      var inputX = 0
      var outputX = leftPadding
      while (inputX < inputWidth) {
        // The QR library stores modules as bytes, and 1 marks a dark module.
        if (input.get(inputX, inputY).toInt() == 1) {
          output.setRegion(outputX, outputY, multiple, multiple)
        }
        inputX++
        outputX += multiple
      }
      inputY++
      outputY += multiple
    }

    val map = HashMap<String, Any>()
    map["BitMatrix"] = output
    // The caller needs the version to work out module size, so it is returned beside the scaled
    // matrix.
    map["Version"] = code.version

    return map
  }

  /**
   * calculate the minimal scale between qrCodeSize and expectSize
   */
  private fun calculateScale(qrCodeSize: Int, expectSize: Int): Int {
    // Returns the integer factor by which the code fits inside expectSize, or 0 if it does not fit
    // at least once.
    return if (qrCodeSize >= expectSize) {
      0
    } else {
      expectSize / qrCodeSize
    }
  }

  // 生成的二维码图片
  val qrCodeImage = ObservableField<Bitmap>()

  val coinName = ObservableField<String>("")
  val coinIcon = ObservableField<String>("")

  // 默认地址
  val mainAddress = ObservableField<String>("")
  // 备注码
  val memo = ObservableField<String>("")
  // 充值规则
  val ruleContent = ObservableField<String>("")

  val minRecharge = ObservableField<String>("")

  fun copyAddr() {
    AndroidUtilities.addToClipboard(mainAddress.get())
    context.snackView?.show(LocaleController.getString("CopySuccess", R.string.CopySuccess),
        SnackView.AnimateType.COPY_TEXT)
  }

  fun copyMemo() {
    AndroidUtilities.addToClipboard(memo.get())
    context.snackView?.show(LocaleController.getString("CopySuccess", R.string.CopySuccess),
        SnackView.AnimateType.COPY_TEXT)
  }

  fun saveQrCode() {
    // Below API 23 storage permission is granted at install, so only newer versions need a runtime
    // check.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
        this.context.parentActivity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
      doSave()
    } else {
      // Nothing is saved here; saving has to be started again once the permission result arrives.
      this.context.parentActivity
          .requestPermissions(arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), 201)
    }
  }

  /**
   * Returns true so the long click counts as consumed.
   */
  fun saveQrCodeForLongClick(v: View): Boolean {
    val saveQR = SpannableString(LocaleController.getString("wallet_save_qr", R.string.wallet_save_qr))
    saveQR.setSpan(ForegroundColorSpan(Theme.getColor("key_global_theme_color")), 0, saveQR.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    val builder = BottomSheet.Builder(this.context.parentActivity)
    builder.setItems(1, arrayOf<CharSequence>(saveQR)) { dialog, which -> saveQrCode() }
    builder.show()

    return true
  }

  fun doSave() {
    // Each save creates its own queue, so copying the file and scanning media stay off the UI
    // thread.
    val writeQueue = DispatchQueue("write")
    writeQueue.postRunnable {
      val pair = context.writeToTmp()
      val bitmap = pair.first
      val srcFile = pair.second
      val dir = File(Environment.getExternalStorageDirectory().toString() + "/Pictures/Potato")
      if (!dir.exists()) {
        dir.mkdirs()
      }
      // Keeps the text after the first dot of the temp file name as the extension, such as
      // "<millis>.png" from "qr.png". With no dot, indexOf gives -1 and the whole name is used.
      val dstFile = File(dir,
          "${System.currentTimeMillis()}.${srcFile.name.toString().substring(srcFile.name.toString().indexOf(".") + 1)}")
      var saved = false
      try {
        saved = MomentsUtils.getInstance().CopyFile(srcFile, dstFile)
        // Registers the copy with the media scanner so gallery apps can find it.
        MediaScannerConnection.scanFile(ApplicationLoader.applicationContext,
            arrayOf<String>(dstFile.absolutePath),
            arrayOf("image/*", "video/*"),
            MediaScannerConnection.OnScanCompletedListener { _, _ -> })
        // Skipped if the copy or scan throws.
        bitmap.recycle()
      } catch (e: Exception) {
        e.printStackTrace()
      }
      // The snackbar is posted to the UI thread, and only when CopyFile reported success.
      if (saved) AndroidUtilities.runOnUIThread(Runnable {
        context.snackView?.show(LocaleController.getString("SaveQrcodeSucessed", R.string.SaveQrcodeSucessed), SnackView.AnimateType.SAVE_IMAGE)
      })
    }
  }


  fun showCoinSelector() {
    // coins and cd come from the same list in the same order, so the picker's index maps straight
    // back to coinSupportRecharge.
    val coins = coinSupportRecharge.map { it.SYMBOL }.toTypedArray()

    val cd = coinSupportRecharge.map {
      CurrencyPickerData(
          it.SYMBOL, it.PIC_URL
      )
    }

    val dialog = CurrencyPicker(context.parentActivity, false)
    dialog.defaultName = mData?.coin_type ?: ""
    dialog.hiddenCloseBtn()
    context.showDialog(dialog.setData(ArrayList(cd), false))

    dialog.setSelectedCallback { v ->
      val ind = dialog.currentIndex
      // Setting the coin first updates the OTC and buy buttons before the new deposit data is
      // loaded.
      mCoin.set(coinSupportRecharge[ind])
      GlobalConfig.defaultCoinTypeForDesposit = coins[ind]
      context.loadChargeData(coins[ind])
      dialog.dismiss()
    }
  }


  // 选中包含默认名称的条目
  private fun setWheelViewCurrentPosition(
      typeView: WheelView?,
      typeArray: Array<String>?,
      defaultName: String
  ) {
    // Each item containing defaultName is selected in turn, so the last match wins; a null view or
    // array, or an empty name, leaves the wheel unchanged.
    if (TextUtils.isEmpty(defaultName))
      return
    if (null == typeView) {
      return
    }
    if (typeArray == null) {
      return
    }
    val length = typeArray.size
    for (i in 0 until length) {
      if (typeArray[i].contains(defaultName))
        typeView.currentItem = i
    }
  }

  fun switchAddrType(type: AddrType) {
    activeAddrType.set(type)
    val address = when (type) {
      AddrType.NORMAL -> mAddr?.address
      AddrType.BITPAY -> mAddr?.address_Bitpay
      AddrType.LEGACY -> mAddr?.address_Legacy
    }
    // A missing variant is replaced by a fixed text, which is then shown and encoded into the QR
    // as if it were an address.
    mainAddress.set(address ?: "Error: Empty Address")
    generateQrCode()
  }

  fun otc() {
    // Does nothing when no coin is set or OTC is not offered, matching the unchecked button style.
    if (mCoin.get()?.isOtcSupported() == true) {
      requestAndOpenOTC(this.context)
    }
  }

  fun buyCoin() {
    if (mCoin.get() != null) {
      if (mCoin.get()?.isBuySupported() == true) {
        val activity = BuyCoinActivity()

        val bundle = Bundle()
        // BuyCoinActivity receives the selected coin's symbol under the "coinType" key.
        bundle.putString("coinType", mCoin.get()?.SYMBOL)
        activity.setArguments(bundle)

        context.presentFragment(activity)
      }
    }
  }


}
