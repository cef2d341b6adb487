/*
 * Robolectric tests of InMobiAdActivityCloseListener: on an activity set up through Robolectric's
 * lifecycle, a click with a null view marks the close, finishes the activity and logs nothing
 * under the InMobi tag.
 */
package com.inmobi.ads.rendering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InMobiAdActivityCloseListenerTest {

    @Test
    public void closeButtonClosesTheActivity() {
        InMobiAdActivity activity = Robolectric.setupActivity(InMobiAdActivity.class);
        new InMobiAdActivityCloseListener(activity).onClick(null);
        assertTrue(activity.closeClicked);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("InMobi").isEmpty());
    }

    @Test
    public void failedCloseIsLoggedAndNeverThrows() {
        // Built with new instead of Robolectric setup, so it has no lifecycle; the close then
        // fails, and the listener still has to set closeClicked and log the fixed message rather
        // than throw.
        InMobiAdActivity activity = new InMobiAdActivity();
        new InMobiAdActivityCloseListener(activity).onClick(null);
        assertTrue(activity.closeClicked);
        assertEquals("SDK encountered unexpected error in processing close request",
                ShadowLog.getLogsForTag("InMobi").get(0).msg);
    }
}
