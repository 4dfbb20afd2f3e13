/*
 * Shows the current hour and minute in a supplied TextView, refreshed from a TimerHandler
 * callback. The constructor only builds the timer. startTimerGetInfo registers the callback and
 * starts the timer, and destroyView stops it, so callers start after construction and destroy when
 * the view is no longer needed.
 */
package com.jalvivo.mh.webapp_extensions.views;

import android.content.Context;
import android.widget.TextView;

import com.common.use.util.TimerHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoPhoneView {

    private TextView tvSystemTime;
    private Context mContext;

    private TimerHandler timerHandler;

    public VideoPhoneView(TextView tvSystemTime, Context context) {
        this.tvSystemTime = tvSystemTime;
        mContext = context;
        timerHandler = new TimerHandler(Integer.MAX_VALUE, 60000L);
    }

    private void setSystemTime(){
        long time = System.currentTimeMillis();
        // "HH:mm" is 24-hour time, so a quarter past two in the afternoon shows as "14:15".
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        try {
            String systemTime = formatter.format(new Date(time));
            tvSystemTime.setText(systemTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroyView(){
        timerHandler.stop();
    }

    /**
     * The text is only set from execInterval, so the view stays unchanged until the timer first
     * fires.
     */
    public void startTimerGetInfo(){
        timerHandler
                .setCallback(new TimerHandler.TimerListener() {
                    @Override
                    public void autoFinish() {

                    }

                    @Override
                    public void execInterval(int leftSecond) {
                        setSystemTime();
                    }
                });
        timerHandler.start();
    }
}
