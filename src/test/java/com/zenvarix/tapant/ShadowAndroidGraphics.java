/*
 * Replaces this one method of libGDX's Android graphics class through Robolectric's shadow
 * mechanism, leaving every other method as it is.
 */
package com.zenvarix.tapant;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no EGL: libGDX's GL ES 2.0 check is answered yes, so AndroidLauncher starts. The
 * GL thread never runs here, so the game's create() is not called.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
