/*
 * Tints the batch with its own color, with alpha scaled by parentAlpha, and stretches
 * screen.overlayTexture from the origin over the world camera's viewport size.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws the overlay texture across the whole viewport
 * and removes itself after a short delay.
 */
class SplashActor extends Actor {

  Color color;

  float elapsed = 0f;

  final WorldScreen screen;

  SplashActor(WorldScreen screen) {
    this.screen = screen;
  }

  @Override
  public void act(float delta) {
    // Time counts only while attached, and resetting elapsed lets the same actor be added again
    // for another flash of just over 0.1 seconds.
    if(this.hasParent()) {
      elapsed += delta;

      if(elapsed > 0.1f) {
        elapsed = 0f;
        remove();
      }
    }
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    color = getColor();
    batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
    batch.draw(screen.overlayTexture, 0, 0,
        screen.worldCamera.viewportWidth, screen.worldCamera.viewportHeight);
  }

}
