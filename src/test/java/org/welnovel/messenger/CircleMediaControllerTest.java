/*
 * Checks that a friend-circle voice recording stopped right after it starts is dropped as too
 * short. One observer is registered for both the too-short and the start-error notifications and
 * records every id it receives. The test expects exactly one id, the too-short one.
 */
package org.welnovel.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class CircleMediaControllerTest {

    @Test
    public void aVoiceMomentUnderASecondIsDroppedAsTooShort() {
        List<Integer> received = new ArrayList<>();
        // Ids are appended in arrival order, so a start error posted as well would show up as an
        // extra entry and fail the size check.
        NotificationCenter.NotificationCenterDelegate observer = new NotificationCenter.NotificationCenterDelegate() {
            @Override
            public void didReceivedNotification(int id, Object... args) {
                received.add(id);
            }
        };
        NotificationCenter center = NotificationCenter.getInstance();
        center.addObserver(observer, NotificationCenter.friendCircleRecordShort);
        center.addObserver(observer, NotificationCenter.recordStartError);

        CircleMediaController controller = CircleMediaController.getInstance();
        controller.startRecordingFriendCicre();
        // A non-null file path shows that recording did start; stopping on the next line leaves
        // almost no time recorded.
        assertNotNull(controller.getAudioFilePath());
        controller.stopRecordingFriendCircle(1);

        assertEquals(1, received.size());
        assertEquals(NotificationCenter.friendCircleRecordShort, (int) received.get(0));
        // Both observers come off at the end because the notification centre instance is shared,
        // and later tests would otherwise still feed this list.
        center.removeObserver(observer, NotificationCenter.friendCircleRecordShort);
        center.removeObserver(observer, NotificationCenter.recordStartError);
    }
}
