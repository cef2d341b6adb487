/*
 * Checks VastErrorReporter: given an error URL it replaces [ERRORCODE] with the code and sends it
 * through a VideoAdManager it constructs, which mockConstruction intercepts; given an empty URL it
 * only logs a warning under the "nend" tag.
 */
package net.nend.android.vast;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.verify;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import net.nend.android.ad.nativevideo.cache.VideoAdManager;
import net.nend.android.internal.utilities.NativeErrors.ErrorType;

@RunWith(RobolectricTestRunner.class)
public class VastErrorReporterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Takes the newest "nend" log entry and prefers its throwable's message over the plain text.
     */
    private static String lastLog() {
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("nend").get(ShadowLog.getLogsForTag("nend").size() - 1);
        return item.throwable != null ? item.throwable.getMessage() : item.msg;
    }

    @Test
    public void errorUrlIsSentWithTheVastCode() {
        // The construction mock lasts only for this try block, so VideoAdManager is real again
        // once it closes.
        try (MockedConstruction<VideoAdManager> managers = mockConstruction(VideoAdManager.class)) {
            new VastErrorReporter(ErrorType.PROBLEM_DISPLAYING_MEDIAFILE, "https://e.example/err?c=[ERRORCODE]").reportError(context);
            verify(managers.constructed().get(0)).send(context, "https://e.example/err?c=405", VideoAdManager.Status.ERROR);
        }
    }

    @Test
    public void missingErrorUrlOnlyWarns() {
        new VastErrorReporter(ErrorType.PROBLEM_DISPLAYING_MEDIAFILE, "").reportError(context);
        assertEquals("Cannot report VAST Error...", lastLog());
    }
}
