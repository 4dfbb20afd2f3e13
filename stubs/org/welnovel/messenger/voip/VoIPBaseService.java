// Stands in for the base of the app's call engine service (not in the tree): the listener that
// the call's views and the small-call service implement to follow the call.
package org.welnovel.messenger.voip;

/**
 * What the running call tells the views that follow it.
 */
public abstract class VoIPBaseService {

    public interface StateListener {
        /** The call's state changed (3 established, 4 ended ...). */
        void onStateChanged(int state);

        void onSignalBarsCountChanged(int count);

        void onAudioSettingsChanged();
    }
}
