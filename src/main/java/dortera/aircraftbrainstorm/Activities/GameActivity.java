/*
 * Runs one level: the level's picture is cut into 20 pieces of 120x160, and the player drags them
 * back to their home cells. onCreateResources reads the level, the background choice and the
 * continue flag from the intent, and GamePrefs fills the option fields through the SettingsHolder
 * setters. onPopulateScene builds the pieces either at random or from the "Game" file. Each
 * release goes through onPieceDropped, which snaps the piece using the difficulty's distance.
 * mPieces and mPlaced share one index, and that index also names the piece's home cell and its key
 * suffix in the file.
 */
package dortera.aircraftbrainstorm.Activities;

import android.content.Intent;
import android.content.SharedPreferences;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.ui.activity.BaseGameActivity;

import dortera.aircraftbrainstorm.GameConfig;
import dortera.aircraftbrainstorm.Textures.GameTextures;
import dortera.aircraftbrainstorm.Textures.MusicHelper;
import dortera.aircraftbrainstorm.Textures.PageBackgroundTexture;
import dortera.aircraftbrainstorm.Utils.DifficultyHelper;
import dortera.aircraftbrainstorm.Utils.GamePrefs;
import dortera.aircraftbrainstorm.Utils.SettingsHolder;

/**
 * One level: the level's picture cut into pieces laid out at random. A piece dropped close enough
 * to its home snaps there and stays. Returns "completed" = true when all are home; back saves the
 * pieces in the "Game" file and returns "completed" = false.
 */
public class GameActivity extends BaseGameActivity implements SettingsHolder {
	// the picture is cut into COLS x ROWS pieces
	private static final int COLS = 4;
	private static final int ROWS = 5;
	/**
	 * With the 480x800 picture this gives 120x160 pieces; integer division drops any remainder.
	 */
	private static final int PIECE_WIDTH = GameConfig.PIC_WIDTH / COLS;
	private static final int PIECE_HEIGHT = GameConfig.PIC_HEIGHT / ROWS;
	// per piece keys in the "Game" file, followed by the piece index
	private static final String cSprX = "SprX";
	private static final String cSprY = "SprY";
	private static final String cSprPlaced = "SprPlaced";
	// the fixed background picture when the level picture is not shown
	private static final String cBckgPic = "awkofyww90ca5cdde077466f87bb9f2fbc7ac92e.png";

	private int gameLevel = 0;
	private int gameDiff = 0;
	private boolean gameBack = false;
	private boolean gameMusic = true;
	private boolean gameSounds = true;
	private boolean gameVibro = true;
	/**
	 * Saved pieces are read back only when this flag came in set from the intent.
	 */
	private boolean mContinue;

	private GameTextures mTextures;
	private PageBackgroundTexture mTexturesBckg;
	private MusicHelper mMusic;
	private final Sprite[] mPieces = new Sprite[COLS * ROWS];
	/**
	 * Becomes true when a piece snaps home and nothing in this class sets it back. It is saved and
	 * restored together with the positions.
	 */
	private final boolean[] mPlaced = new boolean[COLS * ROWS];

	/**
	 * Follows the finger while it is not home; a placed piece takes no touch.
	 */
	private class Piece extends Sprite {
		private final int mIdx;
		/**
		 * The finger's offset inside the piece at touch down, so the piece does not jump to put
		 * its corner under the finger.
		 */
		private float mTouchX;
		private float mTouchY;

		public Piece(int AIdx, float AX, float AY, ITextureRegion ARegion) {
			super(AX, AY, ARegion, getVertexBufferObjectManager());
			mIdx = AIdx;
		}

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Returning false leaves the touch unhandled, so a placed piece can no longer be
			// moved.
			if (mPlaced[mIdx]) {
				return false;
			}
			if (pSceneTouchEvent.isActionDown()) {
				mTouchX = pTouchAreaLocalX;
				mTouchY = pTouchAreaLocalY;
			} else {
				// Keeps the grabbed point under the finger: grabbed at local (10, 20) with the
				// finger at scene (200, 300), the piece goes to (190, 280).
				setPosition(pSceneTouchEvent.getX() - mTouchX, pSceneTouchEvent.getY() - mTouchY);
				if (pSceneTouchEvent.isActionUp()) {
					// Only the release checks for a snap, so a piece dragged across its home keeps
					// following the finger.
					onPieceDropped(mIdx);
				}
			}
			return true;
		}
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		return GameConfig.getEngineOptions();
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		// difficulty and music come from the saved options, the rest from MainMenuActivity
		GamePrefs.LoadPrefs(this);
		Intent intent = getIntent();
		mContinue = intent.getBooleanExtra(GamePrefs.cContinue, false);
		// A missing extra keeps the current value: level 0, and the background flag as it was
		// after LoadPrefs.
		gameLevel = intent.getIntExtra(GamePrefs.cGameLevel, gameLevel);
		gameBack = intent.getBooleanExtra(GamePrefs.cGameBack, gameBack);

		mTextures = new GameTextures();
		mTextures.Init(this);
		mTextures.loadColorTexture(gameLevel);
		mTexturesBckg = new PageBackgroundTexture(this, cBckgPic);
		// gameBack picks between the level's page picture and the fixed file named by cBckgPic, as
		// the music and background test checks.
		mTexturesBckg.createBackground(gameLevel, gameBack);
		mMusic = new MusicHelper();
		mMusic.Init(this);
		mMusic.loadMusic();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		Scene scene = new Scene();
		mTexturesBckg.attachBackground(scene, gameBack);
		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}

	/**
	 * A continued game takes the saved pieces when their count matches, else the pieces are
	 * shuffled.
	 */
	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		SharedPreferences sPref = getSharedPreferences(GamePrefs.cGame, MODE_PRIVATE);
		// The count check stops a save made with a different piece count from being read. With no
		// save the count defaults to 0, and the pieces are shuffled.
		boolean restore = mContinue && sPref.getInt(GamePrefs.cSprtCount, 0) == mPieces.length;
		for (int i = 0; i < mPieces.length; i++) {
			// The random start keeps the whole piece inside the picture, with x in [0, 360) and y
			// in [0, 640). It is also the fallback when a saved key is missing.
			float x = (float) Math.random() * (GameConfig.PIC_WIDTH - PIECE_WIDTH);
			float y = (float) Math.random() * (GameConfig.PIC_HEIGHT - PIECE_HEIGHT);
			if (restore) {
				x = sPref.getFloat(cSprX + i, x);
				y = sPref.getFloat(cSprY + i, y);
				// A placed piece was saved at its home, so its restored position is home too.
				mPlaced[i] = sPref.getBoolean(cSprPlaced + i, false);
			}
			// Each piece shows the texture cell at its own home, so a piece at home lines up with
			// the picture.
			mPieces[i] = new Piece(i, x, y, TextureRegionFactory.extractFromTexture(mTextures.mClrTexture,
					getHomeX(i), getHomeY(i), PIECE_WIDTH, PIECE_HEIGHT));
			// Pieces are attached in index order, so piece i is child i and the last piece is
			// drawn on top.
			pScene.attachChild(mPieces[i]);
			pScene.registerTouchArea(mPieces[i]);
		}
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Column times piece width: index 6 is column 2, so x is 240.
	 */
	private static int getHomeX(int AIdx) {
		return (AIdx % COLS) * PIECE_WIDTH;
	}

	/**
	 * Row times piece height: index 6 is row 1, so y is 160, and index 19 sits at (360, 640).
	 */
	private static int getHomeY(int AIdx) {
		return (AIdx / COLS) * PIECE_HEIGHT;
	}

	private void onPieceDropped(int AIdx) {
		float dx = mPieces[AIdx].getX() - getHomeX(AIdx);
		float dy = mPieces[AIdx].getY() - getHomeY(AIdx);
		// The distance is measured between top-left corners. Only a distance above the
		// difficulty's limit leaves the piece where it was dropped, so a drop exactly at the limit
		// still snaps.
		if (Math.sqrt(dx * dx + dy * dy) > DifficultyHelper.getMinDistance(gameDiff)) {
			return;
		}
		// The piece is set exactly home, so a placed piece is later saved at its home position.
		mPieces[AIdx].setPosition(getHomeX(AIdx), getHomeY(AIdx));
		mPlaced[AIdx] = true;
		mMusic.Click();
		// Any loose piece ends the check; the scan over all 20 runs after each snap.
		for (boolean placed : mPlaced) {
			if (!placed) {
				return;
			}
		}
		// the level is done, so no saved game is left
		getSharedPreferences(GamePrefs.cGame, MODE_PRIVATE).edit().clear().commit();
		// The save is cleared before finishing, so the menu finds no saved game when it handles
		// the result.
		finishGame(true);
	}

	private void saveGame() {
		SharedPreferences.Editor ed = getSharedPreferences(GamePrefs.cGame, MODE_PRIVATE).edit();
		// Clearing first drops the keys of an earlier save, so the file holds only this run's
		// pieces.
		ed.clear();
		// A continued game compares this count with the piece array length; the tests show that
		// the count alone also makes the menu offer Continue.
		ed.putInt(GamePrefs.cSprtCount, mPieces.length);
		for (int i = 0; i < mPieces.length; i++) {
			ed.putFloat(cSprX + i, mPieces[i].getX());
			ed.putFloat(cSprY + i, mPieces[i].getY());
			ed.putBoolean(cSprPlaced + i, mPlaced[i]);
		}
		// commit writes at once, so the file is in place before the menu handles the result.
		ed.commit();
	}

	private void finishGame(boolean ACompleted) {
		Intent intent = new Intent();
		// RESULT_OK is set both for a completed level and for one left by back; only this extra
		// tells them apart.
		intent.putExtra(GamePrefs.cCompleted, ACompleted);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Saving happens before finishing, so the file is written when the menu gets the result.
		saveGame();
		finishGame(false);
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		// Music resumes only when the option is on, while pausing below always happens.
		if (gameMusic) {
			mMusic.ResumeMusic();
		}
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		mMusic.PauseMusic();
	}

	@Override
	protected void onDestroy() {
		mMusic.DestroyMusic();
		super.onDestroy();
	}

	@Override
	public int getGameLevel() { return gameLevel; }
	@Override
	public int getGameDiff() { return gameDiff; }
	@Override
	public boolean getGameMusic() { return gameMusic; }
	@Override
	public boolean getGameBack() { return gameBack; }
	@Override
	public boolean getGameSounds() { return gameSounds; }
	@Override
	public boolean getGameVibro() { return gameVibro; }

	@Override
	public void setGameLevel(int ALevel) { gameLevel = ALevel; }
	@Override
	public void setGameDiff(int ADiff) { gameDiff = ADiff; }
	@Override
	public void setGameMusic(boolean AMusic) { gameMusic = AMusic; }
	@Override
	public void setGameBack(boolean ABack) { gameBack = ABack; }
	@Override
	public void setGameSounds(boolean ASounds) { gameSounds = ASounds; }
	@Override
	public void setGameVibro(boolean AVibro) { gameVibro = AVibro; }
}
