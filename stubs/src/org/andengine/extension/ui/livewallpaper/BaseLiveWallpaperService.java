// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.ui.IGameInterface;

/**
 * Creates the engine with the service and the game when a wallpaper engine is created; the
 * engine runs while the wallpaper is visible.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface, IRendererListener {
	protected org.andengine.engine.Engine mEngine;
	private boolean mGameCreated;

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = onCreateEngine(onCreateEngineOptions());
	}

	public org.andengine.engine.Engine onCreateEngine(EngineOptions pEngineOptions) {
		return new org.andengine.engine.Engine(pEngineOptions);
	}

	@Override
	public Engine onCreateEngine() {
		return new BaseWallpaperGLEngine(this);
	}

	@Override
	public void onSurfaceCreated(GLState pGLState) {
		if (!mGameCreated) {
			mGameCreated = true;
			try {
				mEngine.createGame(this);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	public void onDestroy() {
		mEngine.stop();
		super.onDestroy();
	}

	@Override
	public void onResumeGame() {
		mEngine.start();
	}

	@Override
	public void onPauseGame() {
		mEngine.stop();
	}

	public org.andengine.engine.Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public ShaderProgramManager getShaderProgramManager() {
		return mEngine.getShaderProgramManager();
	}

	public class BaseWallpaperGLEngine extends WallpaperService.Engine {
		private final IRendererListener mRendererListener;

		public BaseWallpaperGLEngine(IRendererListener pRendererListener) {
			mRendererListener = pRendererListener;
		}

		@Override
		public void onCreate(SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			// This runs straight from onCreate with a new GLState and no GL context here; in
			// AndEngine the renderer calls onSurfaceCreated once its GL surface exists.
			mRendererListener.onSurfaceCreated(new GLState());
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder pSurfaceHolder, int pFormat, int pWidth, int pHeight) {
			super.onSurfaceChanged(pSurfaceHolder, pFormat, pWidth, pHeight);
			mEngine.getCamera().setSurfaceSize(0, 0, pWidth, pHeight);
		}

		@Override
		public void onVisibilityChanged(boolean pVisible) {
			if (pVisible) {
				onResumeGame();
			} else {
				onPauseGame();
			}
		}

		@Override
		public void onDestroy() {
			onPauseGame();
			super.onDestroy();
		}
	}
}
