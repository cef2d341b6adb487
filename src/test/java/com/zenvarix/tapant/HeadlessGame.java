/*
 * Starts a game on the headless backend and keeps the test thread and the game's loop thread in
 * step. The constructor blocks on a latch until create() has swapped in the mock GL and the
 * redirected local files and then run the game's own create(). call() posts a job and waits for
 * it, and stop() exits and waits for dispose(). Anything the game throws on the loop thread is
 * parked in one field, and check() turns it into an AssertionError on the test thread after each
 * of these steps.
 */
package com.zenvarix.tapant;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

import java.io.File;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: runs a game on libGDX's headless backend, which has no GL, with a mock GL20 that
 * reports every shader compiled and every program linked; keeps the game's local files (its save,
 * ANT99.SAV) in a temporary folder of its own, not in the working directory; lets a test run code
 * on the game's loop thread, and reports any error the game threw there.
 */
class HeadlessGame implements ApplicationListener {
    private final ApplicationListener game;
    private final HeadlessApplication app;
    /**
     * Counted down on the loop thread by create() and dispose(); the constructor and stop() wait
     * on them.
     */
    private final CountDownLatch created = new CountDownLatch(1);
    private final CountDownLatch disposed = new CountDownLatch(1);
    private final File localDir = Files.createTempDirectory("tapant").toFile();
    /**
     * Written on the loop thread and read on the test thread, hence volatile; render() and
     * dispose() leave an earlier error in place, so the first failure is the one reported.
     */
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
        // A failing job surfaces here as an ExecutionException; a loop that never runs it gives a
        // TimeoutException after 60 s.
        T result = task.get(60, TimeUnit.SECONDS);
        check();
        return result;
    }

    /** Waits until the loop has rendered at least one more frame. */
    void frame() throws Exception {
        // The first job runs at the start of some loop pass, whose render follows; the second can
        // only run on the next pass, so by the time it returns at least one whole render has
        // happened.
        call(() -> null);
        call(() -> null);
    }

    /** The file that the game's Gdx.files.local(name) stands for. */
    File local(String name) {
        return new File(localDir, name);
    }

    void stop() throws Exception {
        app.exit();
        disposed.await(60, TimeUnit.SECONDS);
        // Removes each entry of the temporary folder and then the folder itself, once dispose()
        // has run and the game has stopped writing.
        for (File file : localDir.listFiles()) {
            file.delete();
        }
        localDir.delete();
        check();
    }

    private void check() {
        if (error != null) {
            throw new AssertionError("the game failed on its loop thread", error);
        }
    }

    private static GL20 mockGl() {
        GL20 gl = mock(GL20.class);
        // Every shader and program gets id 1, so the game's shader code gets nonzero handles.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Any glGetShaderiv query, the compile status included, reads back 1.
        doAnswer(a -> ((IntBuffer) a.getArgument(2)).put(0, 1))
                .when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        // Only GL_LINK_STATUS reads 1; every other program query, such as the counts of active
        // uniforms and attributes, reads 0, so no uniforms or attributes are looked up.
        doAnswer(a -> ((IntBuffer) a.getArgument(2)).put(0, (int) a.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0))
                .when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        return gl;
    }

    @Override
    public void create() {
        try {
            // Installed before the game's create() so every shader built there talks to the mock.
            Gdx.gl = Gdx.gl20 = mockGl();
            // The spy keeps the backend's file handling; only local() is redirected, to a handle
            // inside the temporary folder, while internal and other file types are served as
            // before.
            Gdx.files = spy(Gdx.files);
            doAnswer(a -> new FileHandle(local(a.getArgument(0))))
                    .when(Gdx.files).local(anyString());
            game.create();
        } catch (Throwable t) {
            error = t;
        }
        created.countDown();
    }

    @Override
    public void render() {
        // Once a frame has failed, the game is not rendered again, so later frames cannot bury the
        // first error.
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
            // An error raised earlier is kept in preference to one thrown while disposing.
            if (error == null) {
                error = t;
            }
        }
        disposed.countDown();
    }
}
