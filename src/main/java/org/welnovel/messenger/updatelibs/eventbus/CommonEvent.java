package org.welnovel.messenger.updatelibs.eventbus;

/**
 * className: CommonEvent
 *          ： the event posted on the EventBus; eventType is one of EventType's values
 */
public class CommonEvent<T> {

    private boolean successful;

    private int eventType;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
