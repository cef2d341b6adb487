/*
 * Draws a health bar for its owner Monster with the owner's ShapeRenderer: a white frame, a red
 * track inside it and a blue fill sized by health over maxHealth.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

class BarDrawer extends Actor {

    final Monster owner;

    BarDrawer(Monster owner) {

        super();
        this.owner = owner;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // The batch is ended first because it and the ShapeRenderer cannot draw at once, and the
        // renderer is then shifted to this actor's position.
        batch.end();
        owner.shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
        owner.shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
        owner.shapeRenderer.translate(getX(), getY(), 0);

        float w = getWidth() - 2;

        owner.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        owner.shapeRenderer.setColor(Color.WHITE);
        owner.shapeRenderer.rect(1, 1, w, 5);
        owner.shapeRenderer.setColor(Color.RED);
        owner.shapeRenderer.rect(2, 2, w - 2, 3);
        owner.shapeRenderer.setColor(Color.BLUE);
        owner.shapeRenderer.rect(2, 2, (w - 2) * owner.health / owner.maxHealth, 3);
        owner.shapeRenderer.end();

        batch.begin();
    }
}
