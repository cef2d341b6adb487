/*
 * Builds an LWJGL3 window configuration and hands it to Lwjgl3Application together with a MainGame
 * made from the first two command-line arguments; the application then runs the game loop.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop example that stands in for the Android host: it starts MainGame in a portrait 480x800
 * window with the language and country given as arguments (default en US). The callbacks and
 * their flags stay empty; on Android the launcher fills them.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Tap Ant");
        config.setWindowedMode(480, 800);
        String lang = args.length > 0 ? args[0] : "en";
        String country = args.length > 1 ? args[1] : "US";
        // The callback array has six slots and the flag array two, the same sizes AndroidLauncher
        // passes; here every slot stays null and both flags stay false.
        new Lwjgl3Application(new MainGame(lang, country, new Callback[6], new boolean[2]), config);
    }
}
