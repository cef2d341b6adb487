package com.zenvarix.tapant;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

import java.nio.IntBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: runs a game on libGDX's headless backend with a mock GL20 (see BUILD.md), lets a
 * test run code on the game's loop thread, and reports any error the game threw there.
 */
class HeadlessGame implements ApplicationListener {
    private final ApplicationListener game;
    private final HeadlessApplication app;
    private final CountDownLatch created = new CountDownLatch(1);
    private final CountDownLatch disposed = new CountDownLatch(1);
    private volatile Throwable error;

    /** Starts the game and waits until its create() has run. */
    HeadlessGame(ApplicationListener game) throws Exception {
        this.game = game;
        app = new HeadlessApplication(this, new HeadlessApplicationConfiguration());
        created.await(60, TimeUnit.SECONDS);
        check();
    }

    /** Runs the job on the loop thread between two frames and returns its result. */
    <T> T call(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<>(job);
        app.postRunnable(task);
        T result = task.get(60, TimeUnit.SECONDS);
        check();
        return result;
    }

    /** Waits until the loop has rendered at least one more frame. */
    void frame() throws Exception {
        call(() -> null);
        call(() -> null);
    }

    void stop() throws Exception {
        app.exit();
        disposed.await(60, TimeUnit.SECONDS);
        check();
    }

    private void check() {
        if (error != null) {
            throw new AssertionError("the game failed on its loop thread", error);
        }
    }

    private static GL20 mockGl() {
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(a -> ((IntBuffer) a.getArgument(2)).put(0, 1))
                .when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        doAnswer(a -> ((IntBuffer) a.getArgument(2)).put(0, (int) a.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0))
                .when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        return gl;
    }

    @Override
    public void create() {
        try {
            Gdx.gl = Gdx.gl20 = mockGl();
            game.create();
        } catch (Throwable t) {
            error = t;
        }
        created.countDown();
    }

    @Override
    public void render() {
        if (error != null) {
            return;
        }
        try {
            game.render();
        } catch (Throwable t) {
            error = t;
        }
    }

    @Override
    public void resize(int width, int height) {
        game.resize(width, height);
    }

    @Override
    public void pause() {
        game.pause();
    }

    @Override
    public void resume() {
        game.resume();
    }

    @Override
    public void dispose() {
        try {
            game.dispose();
        } catch (Throwable t) {
            if (error == null) {
                error = t;
            }
        }
        disposed.countDown();
    }
}
