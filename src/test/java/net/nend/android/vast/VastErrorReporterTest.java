package net.nend.android.vast;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import net.nend.android.internal.utilities.NativeErrors.ErrorType;
import net.nend.android.internal.utilities.video.NendVideoAdClientError;

@RunWith(RobolectricTestRunner.class)
public class VastErrorReporterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static String lastLog() {
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("nend").get(ShadowLog.getLogsForTag("nend").size() - 1);
        return item.throwable != null ? item.throwable.getMessage() : item.msg;
    }

    @Test
    public void errorUrlIsSentWithTheVastCode() {
        VastErrorReporter error = new VastErrorReporter(ErrorType.PROBLEM_DISPLAYING_MEDIAFILE, "https://e.example/err?c=[ERRORCODE]");
        error.reportError(context);
        assertEquals(1, ShadowLog.getLogsForTag("nend").size());
        assertEquals("No network in this stand-in: https://e.example/err?c=405", lastLog());
        assertEquals("PROBLEM_DISPLAYING_MEDIAFILE", error.getMessage());
        assertEquals(NendVideoAdClientError.INVALID_AD_DATA.getCode(), error.getCode());
    }

    @Test
    public void missingErrorUrlOnlyWarns() {
        new VastErrorReporter(ErrorType.PROBLEM_DISPLAYING_MEDIAFILE, "").reportError(context);
        assertEquals("Cannot report VAST Error...", lastLog());
    }
}
