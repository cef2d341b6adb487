/*
 * A base map actor drawn as one texture region, 48x48 by default. Its kind is an int state set and
 * tested through mark and is method pairs. An optional score bar can be attached in another group;
 * the unit then copies its own position and size to the bar and removes the bar along with itself.
 * Tile positions are 48 pixels per tile.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Unit extends Actor {
    private TextureRegion region;

    /**
     * Multiplies the drawing alpha rather than the size; it is 1 after construction.
     */
    protected float scale;

    protected Color color;

    /**
     * Set only by attachBar and read by ScoreBarActor, so the bar cannot draw before attachBar has
     * run.
     */
    ShapeRenderer shapeRenderer;

    GameData gameData;

    final int maxCapacity = 6;

    final int baseCapacity = 2;

    /**
     * The score bar, which lives in a different group; it is null until attachBar is called.
     */
    private Actor attachedActor;

    /**
     * 0 home, 1 colony, 2 flower, 3 pond, 4 grass, 5 tree, 6 cannon. setState stores
     * any int unchecked.
     */
    private int state;

    /**
     * state starts at 0, so a new unit counts as home until it is marked as something else.
     */
    public Unit(TextureRegion textureRegion) {
        this.region = textureRegion;
        scale = 1f;
        setSize(48f, 48f);
    }

    public boolean isHome() {
        return state == 0;
    }

    public boolean isColony() {
        return state == 1;
    }

    public boolean isFlower() {
        return state == 2;
    }

    public boolean isPond() {
        return state == 3;
    }

    public boolean isGrass() {
        return state == 4;
    }

    public boolean isTree() {
        return state == 5;
    }

    public boolean isCannon() {
        return state == 6;
    }

    public int getState() {
        return state;
    }

    public void markCannon() {
        setState(6);
    }

    public void setState(int state) {
        this.state = state;
    }

    public void markColony() {
        setState(1);
    }

    public void markFlower() {
        setState(2);
    }

    public void markHome() {
        setState(0);
    }

    public void markGrass() {
        setState(4);
    }

    public void markPond() {
        setState(3);
    }

    public void markTree() {
        setState(5);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha * scale);
        batch.draw(region, getX(), getY(), getWidth(), getHeight());
    }

    /**
     * Copies the new x and y onto the bar unchanged, with no conversion between the two groups'
     * coordinates.
     */
    protected void positionChanged() {
        if (attachedActor != null) {
            attachedActor.setX(getX());
            attachedActor.setY(getY());
        }
    }

    /**
     * The bar is not a child of this actor, so it has to be removed from its own group here.
     */
    @Override
    public boolean remove() {
        if (attachedActor != null) {
            attachedActor.remove();
        }

        return super.remove();
    }

    /**
     * The bar actor's size follows, but the height of its drawn gauge stays the barHeight fixed in
     * attachBar.
     */
    protected void sizeChanged() {
        if (attachedActor != null) {
            attachedActor.setSize(getWidth(), getHeight());
        }
    }

    public void attachBar(ShapeRenderer shapeRenderer, Group front, GameData gameData) {
        this.shapeRenderer = shapeRenderer;
        this.gameData = gameData;
        // For example, the default height of 48 gives a bar height of 46.
        float scoreHeight = getHeight() - 2f;
        attachedActor = new ScoreBarActor(this, scoreHeight);
        // Starts at the unit's current bounds; later moves and resizes are passed on by
        // positionChanged and sizeChanged.
        attachedActor.setBounds(getX(), getY(), getWidth(), getHeight());
        front.addActor(attachedActor);
    }

    /**
     * For example, tile (2, 3) becomes pixel (96, 144).
     */
    public void setTilePosition(int xTile, int yTile) {
        setPosition(xTile * 48, yTile * 48);
    }

    public void setPixelPosition(float x, float y) {
        setPosition(x, y);
    }

}
