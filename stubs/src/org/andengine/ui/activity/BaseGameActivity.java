// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * Creates the engine and the game in onCreate; the engine runs between resume and pause. The
 * content view hands its touches to the engine.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
	/**
	 * Unlike AndEngine's activity, the game is created straight from onCreate rather than once the
	 * GL surface exists, and the content view is a plain View with no rendering surface.
	 */
	protected Engine mEngine;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onCreateEngine(onCreateEngineOptions());
		setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(MotionEvent pEvent) {
				return mEngine.onTouchEvent(pEvent);
			}
		});
		try {
			mEngine.createGame(this);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPauseGame();
	}

	@Override
	protected void onDestroy() {
		// This only stops the engine; AndEngine's onDestroy also destroys the engine and the
		// game's resources.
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

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public MusicManager getMusicManager() {
		return mEngine.getMusicManager();
	}

	public void toastOnUIThread(String pText) {
		toastOnUIThread(pText, Toast.LENGTH_LONG);
	}

	public void toastOnUIThread(final String pText, final int pDuration) {
		runOnUiThread(() -> Toast.makeText(this, pText, pDuration).show());
	}
}
