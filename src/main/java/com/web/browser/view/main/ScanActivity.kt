/*
 * Camera barcode scanner screen that returns the decoded text to the activity that started it.
 * initUI adds a close button over the preview. The close button and the back key both finish with
 * RESULT_CANCELED. A decoded barcode finishes with RESULT_OK and its text.
 */
package com.web.browser.view.main

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.google.zxing.Result
import com.king.camera.scan.AnalyzeResult
import com.king.zxing.BarcodeCameraScanActivity
import com.web.browser.R

import app.ui.dpToPxInt

class ScanActivity : BarcodeCameraScanActivity() {

    private fun onCloseClicked(view: View) {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun initUI() {
        super.initUI()
        // The cast needs the preview's parent to be a FrameLayout so the button can be placed with
        // gravity and margins.
        val group = previewView.parent as FrameLayout
        // Close button in the top end corner of the camera preview
        ImageView(this@ScanActivity).apply {
            setImageResource(R.drawable.close)
            setOnClickListener { onCloseClicked(it) }
            group.addView(this, FrameLayout.LayoutParams(
                dpToPxInt(30f),
                dpToPxInt(30f)
            ).apply {
                gravity = Gravity.END
                marginEnd = dpToPxInt(30f)
                topMargin = dpToPxInt(30f)
            })
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Finishes on the first result this callback receives, so the caller gets a single scan per
     * launch.
     */
    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        val intent = Intent()
        // The caller reads the scanned text from the result intent under the "data" key.
        intent.putExtra("data", result.result.text)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
