/*
 * Draws one of several registered texture regions inside a blue and white line border, choosing
 * the frame by an integer value. draw pauses the sprite batch because the border comes from a
 * ShapeRenderer, then resumes it for the texture.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

public class BorderedFrame extends Actor {
    private int frameIndex;
    private Color color;
    /**
     * Extra opacity factor applied only to the frame texture, not to the border.
     */
    final float alpha = 0.8f;
    private ShapeRenderer shapes;
    private ArrayList<TextureRegion> frames;
    private ArrayList<Integer> frameValues;

    public BorderedFrame(ShapeRenderer shapes) {
        this.shapes = shapes;
        this.frames = new ArrayList<TextureRegion>();
        this.frameValues = new ArrayList<Integer>();
    }

    public void addFrame(TextureRegion texture, int value) {
        frames.add(texture);
        frameValues.add(value);
    }

    public void draw(Batch batch, float parentAlpha) {
        batch.end();
        shapes.setProjectionMatrix(batch.getProjectionMatrix());
        shapes.setTransformMatrix(batch.getTransformMatrix());
        // The shapes below are in the actor's local coordinates, so each inset is in pixels from
        // its corner.
        shapes.translate(getX(), getY(), 0);
        shapes.begin(ShapeRenderer.ShapeType.Line);

        // Five one-pixel outlines inset by 0 to 4: blue, blue, white, blue, blue.
        shapes.setColor(Color.BLUE);
        shapes.rect(0, 0, getWidth(), getHeight() );
        shapes.rect(1, 1, getWidth() - 2, getHeight() -2 );
        shapes.setColor(Color.WHITE);
        shapes.rect(2, 2, getWidth() - 4, getHeight() - 4);
        shapes.setColor(Color.BLUE);
        shapes.rect(3, 3, getWidth() -6, getHeight() -6 );
        shapes.rect(4, 4, getWidth() -8, getHeight() -8 );

        shapes.end();
        batch.begin();

        color = getColor();
       batch.setColor(
                color.r,
                color.g,
                color.b,
                color.a * parentAlpha * alpha
        );

        // frameIndex starts at 0, so at least one frame must be added before the first draw.
        batch.draw(frames.get(frameIndex), this.getX(), this.getY(), this.getWidth(), this.getHeight());
    }

    /**
     * With duplicate values the last match wins; an unknown value keeps the current frame.
     */
    public void selectFrame(int value) {
        int count = frameValues.size();
        for (int i = 0; i < count; i++) {
            if (value == frameValues.get(i)) {
                frameIndex = i;
            }
        }
    }

    public void moveTo(float newX, float newY) {
        setPosition(newX, newY);
    }

}
