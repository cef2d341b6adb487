/*
 * Draws a looping animation frame, randomly mirrored left to right, and can also draw a white
 * vertical line two units wide from a recorded top edge down to the actor's center. placeAt
 * records that top edge as y plus the current height, and it is not recomputed when the actor
 * later moves or resizes. act advances the animation clock. draw ends the batch to draw the line
 * with the shape renderer, then restarts the batch for the frame.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class BeamActor extends Actor {
    private Animation animation;
    private float stateTime;
    private TextureRegion frame;
    private ShapeRenderer shapeRenderer;
    private float topY;
    private boolean beamOn;
    /**
     * Either 0 or 1, chosen at random in the constructor; 1 mirrors the frame in draw.
     */
    private int mirror;
    private Color tint;

    public BeamActor(Animation animation, ShapeRenderer shapeRenderer) {
        this.animation = animation;
        this.shapeRenderer = shapeRenderer;
        stateTime = 0.0f;
        beamOn = false;
        mirror = MathUtils.random(1);
    }

    public void placeAt(float x, float y) {
        this.setPosition(x, y);
        // Uses the height at call time, so the size must be set before placeAt for topY to land on
        // the top edge.
        topY = y + this.getHeight();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        stateTime += delta;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        tint = getColor();
        batch.setColor(tint.r, tint.g, tint.b, tint.a * parentAlpha);

        if (isBeamOn()) {
            // The batch and the shape renderer can't be active together, so the batch is ended
            // here and begun again after the line.
            batch.end();

            // Copying the batch matrices makes the line use the same camera and transform as the
            // sprite.
            shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
            shapeRenderer.setTransformMatrix(batch.getTransformMatrix());

            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(Color.WHITE);

            if (hasParent()) {
                shapeRenderer.rectLine(this.getX(Align.center), topY, this.getX(Align.center), this.getY(Align.center), 2);
            }

            shapeRenderer.end();

            batch.begin();
        }

        frame = (TextureRegion) animation.getKeyFrame(stateTime, true);

        // With mirror 1 and width 32, x moves right by 32 and the width becomes -32, so the frame
        // is drawn flipped over the same area; with mirror 0 both terms drop out.
        batch.draw(
                frame,    // The texture region to draw
                getX() + (getWidth() * mirror),                  // X position
                getY(),
                getWidth() - (2 * getWidth() * mirror),          // Width (use negative width for horizontal flip)
                getHeight()
        );
    }

    public boolean isBeamOn() {
        return beamOn;
    }

    public void setBeamOn(boolean beamOn) {
        this.beamOn = beamOn;
    }
}
