// Stands in for zxing-lite's BarcodeCameraScanActivity (com.github.jenly1314:zxing-lite), whose
// helper libraries the registry does not serve. The camera is a device: this plain stand-in shows
// the preview area and hands a scan result to onScanResultCallback; there is no camera to scan
// from here.
package com.king.zxing;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;

/** A screen holding the camera preview; subclasses add their views in initUI(). */
public abstract class BarcodeCameraScanActivity extends AppCompatActivity {
    protected View previewView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        previewView = new View(this);
        previewView.setBackgroundColor(Color.BLACK);
        root.addView(previewView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        initUI();
    }

    /** Prepares the preview; the screen stays on while it shows. */
    public void initUI() {
        previewView.setKeepScreenOn(true);
    }

    /** Receives the decoded barcode. */
    public abstract void onScanResultCallback(AnalyzeResult<Result> result);
}
