/*
 * Draws a vertical gauge at its own position with the owner unit's shape renderer: a white frame,
 * a black inner area and a green fill that grows with the food count. The sprite batch is ended
 * before the shapes are drawn and begun again after, because the two cannot draw at the same time.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

class ScoreBarActor extends Actor {
    final Unit owner;

    final float barHeight;

    ScoreBarActor(Unit owner, float barHeight) {
        this.owner = owner;
        this.barHeight = barHeight;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.end();
        owner.shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
        owner.shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
        // The translate is applied after the batch transform, so the rect coordinates below are
        // relative to this actor.
        owner.shapeRenderer.translate(getX(), getY(), 0);
        owner.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        owner.shapeRenderer.setColor(Color.WHITE);
        owner.shapeRenderer.rect(1f, 1f, 8f, barHeight);
        owner.shapeRenderer.setColor(Color.BLACK);
        owner.shapeRenderer.rect(2f, 2f, 6f, barHeight - 2f);
        owner.shapeRenderer.setColor(Color.GREEN);
        // For example, 5 foods with barHeight 46 gives a fill of (46 - 2) * 0.5 = 22 pixels; 10 or
        // more foods fill the bar completely.
        owner.shapeRenderer.rect(2f, 2f, 6f, (barHeight - 2f) * Math.min(1f, owner.gameData.getFoods() / 10f));
        owner.shapeRenderer.end();
        batch.begin();
    }
}
