/*
 * Wraps an int event type in a CommonEvent marked successful and posts it on the default EventBus,
 * where any subscriber to CommonEvent receives it.
 */
package org.welnovel.messenger.updatelibs.utils;

import org.greenrobot.eventbus.EventBus;
import org.welnovel.messenger.updatelibs.eventbus.CommonEvent;

/***
 * className: EventBusUtil
 * <p>
 *   依据订阅者的 threadMode 决定接收事件的线程
 * </p>
 *
 */
public class EventBusUtil {

    public static  void sendEventBus(int eventType){
        final CommonEvent commonEvent= new CommonEvent<>();
        commonEvent.setSuccessful(true);
        commonEvent.setEventType(eventType);
        EventBus.getDefault().post(commonEvent);
    }


}
