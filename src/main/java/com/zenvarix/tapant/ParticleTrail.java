/*
 * Spawns short-lived square images at an actor's centre, optionally playing a sound each time, and
 * draws them until they expire. emitAt creates the particles, act counts down their lifetimes by
 * the frame delta, and draw renders live ones and drops expired ones. Every particle uses the same
 * texture as the actor's own image, which shows only while timer is positive.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

public class ParticleTrail extends Actor
{
    private Color color;
    Particle current;
    private TextureRegion texture;
    private SoundEffect sound;
    private float timer;

    public ParticleTrail(TextureRegion texture)
    {
        this(texture, null);

    }

    public void emitAt(Actor actor)
    {
        // Each particle is a square sized by the actor's smaller side; e.g. a 40 by 60 actor
        // centred at (100, 200) gets a 40-wide square at (80, 180), living 0.10 seconds.
        float minDimens = Math.min(actor.getWidth(), actor.getHeight());
        particles.add(new Particle(actor.getX(Align.center) - minDimens / 2.0f,
                actor.getY(Align.center) - minDimens / 2.0f,
                minDimens, minDimens,
                0.10f));
        if (sound != null)
            sound.play();
    }

    ArrayList<Particle> particles;

    public ParticleTrail(TextureRegion texture, SoundEffect chopSound) {
        this.texture = texture;
        sound = chopSound;
        timer = 0;
        particles = new ArrayList<Particle>();
    }

    public void act(float delta)
    {
        super.act(delta);
        timer -= delta;
        int count = particles.size();
        for (int i = 0; i < count; i++) {
            // Passing -delta makes age shrink the remaining lifetime; at 60 frames per second a
            // 0.10 second particle lasts about six frames.
            particles.get(i).age(-delta);
        }
    }

    public void draw(Batch batch, float parentAlpha)
    {
        color = getColor();
        batch.setColor(
                color.r,
                color.g,
                color.b,
                color.a * parentAlpha
        );

        if (timer > 0)
            batch.draw(texture, this.getX(), this.getY(), getWidth(), getHeight());

        // walk backwards so expired particles can be removed while iterating
        int count = particles.size();
        for (int i = 0; i < count; i++) {
            current = particles.get(count - 1 - i);
            if (current.getTtl() > 0) {
                batch.draw(texture, current.getX(), current.getY(), current.getW(), current.getH());
            } else {
                // Removal matches this instance, and the entries it shifts down have already been
                // visited.
                particles.remove(current);
            }
        }
    }

    class Particle {
        private float x, y, w, h;
        private float ttl;


    public Particle(float x, float y, float w, float h, float timeToLive) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.ttl = timeToLive;
        }

        public float getTtl() {
            return ttl;
        }
        public float getH() {
            return h;
        }
        public float getW() {
            return w;
        }

        public float getX() {
            return x;
        }
        public float getY() {
            return y;
        }

        public void age(float delta) {
            this.ttl += delta;
        }
    }
}
