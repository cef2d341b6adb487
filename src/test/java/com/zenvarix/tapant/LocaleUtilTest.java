/*
 * Checks LocaleUtil's two readers: the language and country it derives from a stored code or from
 * the system locale, and the country test that isEuCountry makes against the system locale.
 */
package com.zenvarix.tapant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LocaleUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes the code the way loadLanguage expects to read it: one int through an
     * ObjectOutputStream into the private file "lan".
     */
    private void storeCode(int code) throws Exception {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput("lan", Context.MODE_PRIVATE))) {
            out.writeInt(code);
        }
    }

    @Test
    public void storedCodeGivesLanguageAndCountry() throws Exception {
        // Code 16 gives "zh" with "TW", while code 8 gives "ja" with an empty country.
        storeCode(16);
        assertArrayEquals(new String[]{"zh", "TW"}, LocaleUtil.loadLanguage(context));
        storeCode(8);
        assertArrayEquals(new String[]{"ja", ""}, LocaleUtil.loadLanguage(context));
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void missingFileFallsBackToSystemLocale() {
        assertArrayEquals(new String[]{"fr", "FR"},
                LocaleUtil.loadLanguage(context));
    }

    @Test
    public void codeOutsideTheTableGivesEmptyStrings() throws Exception {
        // 17 falls outside the table and yields two empty strings, not an exception.
        storeCode(17);
        assertArrayEquals(new String[]{"", ""}, LocaleUtil.loadLanguage(context));
    }

    @Test
    public void euListTakesTheSystemCountry() {
        RuntimeEnvironment.setQualifiers("de-rDE");
        assertTrue(LocaleUtil.isEuCountry(context));
        // Norway counts as well, so the list is wider than EU membership; a locale with no region,
        // like "de", does not count.
        RuntimeEnvironment.setQualifiers("nb-rNO");
        assertTrue(LocaleUtil.isEuCountry(context));
        RuntimeEnvironment.setQualifiers("en-rUS");
        assertFalse(LocaleUtil.isEuCountry(context));
        RuntimeEnvironment.setQualifiers("de");
        assertFalse(LocaleUtil.isEuCountry(context));
    }
}
