/*
 * An image view that darkens itself while pressed by registering itself as its own touch listener.
 * stringTag is a free string slot for callers and the view itself never reads it.
 */
package org.welnovel.ui.moment.componets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PressDimImageView extends ImageView implements View.OnTouchListener{

    private String stringTag;

    public PressDimImageView(Context context) {
        this(context,null);
    }

    public PressDimImageView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public PressDimImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        setupTouchListener();
    }

    private void setupTouchListener(){
        setOnTouchListener(this);
    }

    public String getStringTag() {
        return stringTag;
    }

    public void setStringTag(String stringTag) {
        this.stringTag = stringTag;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event){
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // MULTIPLY by grey 0x88 scales each colour channel by 136/255, about 53%
                // brightness.
                setColorFilter(0xff888888, PorterDuff.Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Colour 0 is fully transparent, so the image shows undimmed again.
                setColorFilter(0);
                break;
        }
        // Returns false so the event still reaches the view's normal handling, such as click
        // listeners.
        return false;
    }

}
