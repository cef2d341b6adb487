/*
 * Builds MainGame on the headless host and checks, on the loop thread, what its first frames leave
 * behind: the title screen with its label, fonts generated to cover the title text, atlas
 * animations, tiles, ants and the option menu.
 */
package com.zenvarix.tapant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

public class MainGameTest {

    @Test
    public void createOpensTitleScreenWithFontsAndAtlas() throws Exception {
        // Six empty callbacks and two false flags are enough for the game to start.
        MainGame game = new MainGame("en", "US", new Callback[6], new boolean[2]);
        HeadlessGame host = new HeadlessGame(game);
        try {
            // Guarantees a full render after create(), so the title screen has been set and
            // filled.
            host.frame();
            // The asserts run on the loop thread; a failure there reaches the test as the
            // ExecutionException from call().
            host.call(() -> {
                assertTrue(game.getScreen() instanceof GameScreen);
                GameScreen title = (GameScreen) game.getScreen();
                assertEquals(0, title.state);
                Label titleLabel = (Label) title.messageTable.getChildren().first();
                assertEquals(title.text.title, titleLabel.getText().toString());
                // the bold font was generated with the glyphs of the title
                assertNotNull(game.fontBold.getData().getGlyph(title.text.title.charAt(0)));
                assertNotNull(game.fontHeader.getData().getGlyph(title.text.start.charAt(0)));
                // atlas regions: the meadow tiles, the home and the ants' animations
                assertNotNull(title.tehuBlueAnim.getKeyFrame(0));
                assertTrue(title.tiles.size() > 1);
                assertTrue(title.antActors.size() >= 5); // the home adds one every 10 s
                assertTrue(title.dialogTable.getChildren().first() instanceof OptionMenuList);
                return null;
            });
        } finally {
            // Stopping in finally removes the temporary save folder and ends the loop thread even
            // when an assert failed.
            host.stop();
        }
    }
}
