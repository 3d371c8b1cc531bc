// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * While started it ticks on the main looper in fixed steps: update handlers, then the scene's
 * update, then onDrawFrame.
 */
public class Engine {
	private static final float STEP = 1.0f / 60;

	private final EngineOptions mEngineOptions;
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final ShaderProgramManager mShaderProgramManager = new ShaderProgramManager();
	private final GLState mGLState = new GLState();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final long mFrameMillis;
	private Scene mScene;
	private boolean mRunning;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			if (mRunning) {
				onTickUpdate();
				mHandler.postDelayed(this, mFrameMillis);
			}
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		this(pEngineOptions, 60);
	}

	Engine(EngineOptions pEngineOptions, int pFramesPerSecond) {
		mEngineOptions = pEngineOptions;
		mFrameMillis = 1000 / pFramesPerSecond;
	}

	/** Runs the game's creation chain; each step starts once the one before has called back. */
	public void createGame(IGameInterface pGame) throws Exception {
		final boolean[] resources = new boolean[1];
		final Scene[] scene = new Scene[1];
		pGame.onCreateResources(() -> resources[0] = true);
		if (resources[0]) {
			pGame.onCreateScene(pScene -> scene[0] = pScene);
		}
		if (scene[0] != null) {
			setScene(scene[0]);
			pGame.onPopulateScene(scene[0], () -> { });
		}
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mHandler.postDelayed(mTick, mFrameMillis);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public boolean isRunning() {
		return mRunning;
	}

	void onTickUpdate() {
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				// Every tick hands a fixed 1/60 s to the handlers and the scene, whatever time has
				// really passed, whereas AndEngine passes the measured time since the last update.
				// At the default 60 frames per second, a tick comes every 16 ms of looper time.
				handler.onUpdate(STEP);
			}
		}
		if (mScene != null) {
			mScene.onUpdate(STEP);
		}
		try {
			onDrawFrame(mGLState);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public void onDrawFrame(GLState pGLState) throws InterruptedException {
		if (mScene != null) {
			mScene.onDraw(pGLState, getCamera());
		}
	}

	public boolean onTouchEvent(MotionEvent pMotionEvent) {
		return mScene != null && mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent));
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public Scene getScene() {
		return mScene;
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public ShaderProgramManager getShaderProgramManager() {
		return mShaderProgramManager;
	}
}
