/*
 * Runs the live wallpaper: the scene is a picture cut into 80 tile sprites plus three snow
 * particle systems, and every frame is rendered into an offscreen texture that is then drawn to
 * the surface through the ripple shader. Touches and swipes set a drop centre and reset
 * mCurrentWaveLength to mWaveLength, and per-frame code counts it down by 25 to drive the ripple
 * values. A repeating timer, with its period taken from shared preferences, shrinks the tiles,
 * swaps to the next picture once 80 have finished and grows them back. Preference changes re-enter
 * readPrefs, which toggles snow spawning and restarts the timer when the period changed.
 */
package dortera.aircraftbrainstorm.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.PixelFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.render.RenderTexture;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;
import org.andengine.util.color.Color;

import dortera.aircraftbrainstorm.GameConfig;

public class RippleWallpaperGame extends RippleWallpaperService implements IOnSceneTouchListener, SharedPreferences.OnSharedPreferenceChangeListener 
{
	/**
	 * Assigned in onCreateResources, so it is null until resources have been created.
	 */
	protected static RippleWallpaperGame Instance;
	private Camera mCamera;
	public float CM_WIDTH;
	public float CM_HEIGHT;
	private Scene mainScene;
	/**
	 * Drop centre as fractions 0..1 of the surface, with x mirrored; only DoTouch writes it.
	 */
	public float mDropCenterX = 0.5f;
	public float mDropCenterY = 0.5f;
	/**
	 * Remaining ripple strength: set to mWaveLength (1000) on a touch and lowered by 25 both in
	 * preDraw and in the update handler, so it reaches 0 after at most 40 decrements.
	 */
	public int mCurrentWaveLength = 0;
	public float mShockwaveTime = 0;
	private int mWaveLength = 1000;

	private boolean useRipple = true;
	private boolean useSnow = true;
	/**
	 * Period index for WallpaperPrefs.periodToSeconds; readPrefs compares the old and new values
	 * to decide whether the timer must be rebuilt.
	 */
	private int tPeriod = WallpaperPrefs.periodDef;
	private SharedPreferences sPref;

	private TimerHandler gameTimer;

	private SpriteParticleSystem particles8;
	private SpriteParticleSystem particles16;
	private SpriteParticleSystem particles32;

	public float currentTime;
	public float aliveTimer;

	private final int fpsRate = 60;
	private final float fpsRes = 1.0f;

	PicTextureManager pictureTextures;

	@Override
	public WallpaperService.Engine onCreateEngine()
	{
		return new MyBWEngine(this);
	}
	
	public RippleWallpaperGame()
	{
		super();
	}

	public float H_SCALE = 1.0f;
	/**
	 * True from SDK 14 up; the smallest snow system spawns only when this and useSnow are both
	 * true.
	 */
	private boolean newPhone = false;
	@Override
	public EngineOptions onCreateEngineOptions() 
	{
		newPhone = Build.VERSION.SDK_INT >= 14;

		final DisplayMetrics displaymetrics = new DisplayMetrics();
		final WindowManager w = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		final Display d = w.getDefaultDisplay();
		d.getMetrics(displaymetrics);

		CM_WIDTH = GameConfig.PIC_WIDTH;
		CM_HEIGHT = GameConfig.PIC_HEIGHT;

		
		// The camera spans the picture size, and FillResolutionPolicy stretches that view over the
		// whole surface.
		mCamera = new Camera(0,0, CM_WIDTH, CM_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), mCamera);
	}

	@Override
	public org.andengine.engine.Engine onCreateEngine(EngineOptions pEngineOptions)
	{
		// Frames are capped at fpsRate (60) per second; this engine sends scene drawing to an
		// offscreen texture so that the whole frame passes through the ripple shader.
		return new LimitedFPSEngine(pEngineOptions, fpsRate)
		{
			private ITextureRegion renderTextureTextureRegion;
			private RenderTexture mRenderTexture;
			private UncoloredSprite mRenderTextureSprite;
			private boolean mRenderTextureInitialized;

			@Override
			public void onDrawFrame(final GLState pGLState) throws InterruptedException
			{
				final boolean firstFrame = !this.mRenderTextureInitialized;
				final int surfaceWidth = mCamera.getSurfaceWidth();
				final int surfaceHeight = mCamera.getSurfaceHeight();

				if(firstFrame)
				{
					this.initRenderTextures(pGLState);
					this.mRenderTextureInitialized = true;
				}
				else
				{
					// After the first frame the texture, its region and its sprite are discarded
					// and rebuilt on every frame, so they always match the surface size read from
					// the camera.
					this.mRenderTextureSprite.dispose();
					this.renderTextureTextureRegion = null;
					this.mRenderTexture.destroy(pGLState);
					this.initRenderTextures(pGLState);
				}
				// Everything super.onDrawFrame draws between begin and end goes into
				// mRenderTexture, which is cleared to transparent first.
				this.mRenderTexture.begin(pGLState, false, true, Color.TRANSPARENT);

				super.onDrawFrame(pGLState);

				this.mRenderTexture.end(pGLState);

				// An orthographic projection in surface pixels makes the surface-sized sprite at
				// 0,0 cover the whole surface; the previous projection is restored afterwards.
				pGLState.pushProjectionGLMatrix();
				pGLState.orthoProjectionGLMatrixf(0, surfaceWidth, 0, surfaceHeight, -1, 1);
				mRenderTextureSprite.onDraw(pGLState, mCamera);

				pGLState.popProjectionGLMatrix();
			}

			private void initRenderTextures(final GLState pGLState) 
			{
				final int surfaceWidth = mCamera.getSurfaceWidth();
				final int surfaceHeight = mCamera.getSurfaceHeight();

				// The offscreen target has the surface's pixel size and full RGBA, so the captured
				// frame keeps its resolution and alpha.
				mRenderTexture = new RenderTexture(this.getTextureManager(), surfaceWidth, surfaceHeight, PixelFormat.RGBA_8888);
				mRenderTexture.init(pGLState);
				renderTextureTextureRegion = TextureRegionFactory.extractFromTexture(mRenderTexture);
				mRenderTextureSprite = new UncoloredSprite(0, 0, renderTextureTextureRegion, this.getVertexBufferObjectManager()) {
					@Override
					protected void preDraw(GLState pGLState, Camera pCamera) 
					{
						super.preDraw(pGLState, pCamera);
						// Each draw lowers the wave by 25 and clamps it at 0; for example 1000
						// right after a touch becomes 975, giving currentTime -0.975 and
						// aliveTimer 0.975.
						if(mCurrentWaveLength > 25)
						{
							mCurrentWaveLength= mCurrentWaveLength - 25;
						}
						else
						{
							mCurrentWaveLength= 0;
						}
						if(useRipple)
						{
							currentTime =  - 0.001f * mCurrentWaveLength;
							aliveTimer =(float)mCurrentWaveLength / mWaveLength;
						}
						else 
						{
							// With ripple turned off, all three values are zeroed, so a touch
							// leaves no wave for the shader.
							currentTime =  0;
							aliveTimer = 0;
							mCurrentWaveLength = 0;
						}
						// The fields above are refreshed before the uniforms are bound, so the
						// binding sees this frame's values.
						RippleShaderProgram.bindUniforms();
					}
				};

				// The ripple effect is applied here, because the full-screen sprite draws with
				// this shader program.
				mRenderTextureSprite.setShaderProgram(RippleShaderProgram.getInstance());
			}
		};
	}
	
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)	throws Exception 
	{
		Instance = this;
		// Preferences are read before any particle system or timer exists, so here readPrefs only
		// loads the flags and the period.
		readPrefs();

		pictureTextures = new PicTextureManager(this);
		// Init builds the picture atlas that cutPic later slices, so it must finish before
		// onPopulateScene runs.
		pictureTextures.Init();

		getShaderProgramManager().loadShaderProgram(RippleShaderProgram.getInstance());
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception 
	{
		mainScene = ParticleEffects.getScene(this);
		mainScene.setOnSceneTouchListener(this);
		pOnCreateSceneCallback.onCreateSceneFinished(this.mainScene);
	}
	
	private void readPrefs()
	{
		// The listener is registered only on the first read, so later reads from
		// onSharedPreferenceChanged don't add it again.
		if(sPref == null)
		{
			sPref = getSharedPreferences(WallpaperPrefs.pfName, Context.MODE_PRIVATE);
			sPref.registerOnSharedPreferenceChangeListener(this);
		}

		useRipple = sPref.getBoolean(WallpaperPrefs.pfRipple, WallpaperPrefs.rippleDef);
		useSnow = sPref.getBoolean(WallpaperPrefs.pfSnow, WallpaperPrefs.snowDef);
		final int oldPeriod = tPeriod;
		tPeriod = sPref.getInt(WallpaperPrefs.pfPeriod, WallpaperPrefs.periodDef);

		// On the first run, the defaults just read are written back and the first-time flag is
		// cleared.
		final boolean isFirstTime = sPref.getBoolean(WallpaperPrefs.pfFirstTime, true);
		if(isFirstTime)
			savePrefs();
		// update visual
		if(particles8 != null) particles8.setParticlesSpawnEnabled(useSnow && newPhone);
		if(particles16 != null) particles16.setParticlesSpawnEnabled(useSnow);
		if(particles32 != null) particles32.setParticlesSpawnEnabled(useSnow);
		// update time
		if(gameTimer != null && oldPeriod != tPeriod)
		{
			// The timer is rebuilt only once onPopulateScene has created it, and only when the
			// period actually changed.
			restartGameTimer();
		}
	}

	
	private void savePrefs()
	{
		final SharedPreferences.Editor ed = sPref.edit();
		ed.putBoolean(WallpaperPrefs.pfFirstTime, false);
		ed.putBoolean(WallpaperPrefs.pfRipple, useRipple);
		ed.putBoolean(WallpaperPrefs.pfSnow, useSnow);
		ed.putInt(WallpaperPrefs.pfPeriod, tPeriod);
		// commit writes synchronously before returning.
		ed.commit();
	}

	public void DoSwipe(final float AX)
	{
		SwTouch(AX);
	}

	public void SwTouch(final float AX)
	{
		// A positive swipe starts a drop at the left edge and any other value, 0 included, at the
		// right edge, both at half the surface height.
		if(AX > 0) DoTouch(0 , mCamera.getSurfaceHeight() * 0.5f);
		else DoTouch(mCamera.getSurfaceWidth() , mCamera.getSurfaceHeight() * 0.5f);
	}	

	private void DoTouch(final float tX, final float tY) 
	{		
		mCurrentWaveLength = mWaveLength;
		// x is mirrored: tX 0 gives 1.0 and tX equal to the surface width gives 0, while y maps
		// directly; a touch at the centre gives 0.5, 0.5.
		mDropCenterX = 1.0f - tX / mCamera.getSurfaceWidth();
		mDropCenterY = tY / mCamera.getSurfaceHeight();

		mShockwaveTime = 0;
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) 
	{
		// Uses the raw motion-event pixel position, which matches DoTouch dividing by the surface
		// size; returning true consumes the touch.
		DoTouch(pSceneTouchEvent.getMotionEvent().getX(), pSceneTouchEvent.getMotionEvent().getY());
		return true;
	}

	private int iCnt = 0;
	/**
	 * Shrinks each Sprite child from scale 1 to 0.25 over 2 seconds; iCnt counts finished
	 * modifiers, and the 80th, one for each tile cutPic creates, starts the grow phase. iCnt is
	 * reset first so that each timer tick counts from zero.
	 */
	private void setupOutModifs()
	{
		iCnt = 0;
		for(int i = 0; i < mainScene.getChildCount(); i++)
		{
			final IEntity ee = mainScene.getChildByIndex(i);
			if(ee instanceof Sprite)
			{
				ScaleModifier fom = new ScaleModifier(2, 1.0f, 0.25f)
				{
					@Override
					protected void onModifierFinished(IEntity pItem)
					{
						iCnt ++;
						if(iCnt == 80) setupInModifs();
					}
				};
				((Sprite)ee).registerEntityModifier(fom);
			}
		}
	}

	private void setupInModifs()
	{
		// The picture is swapped while the tiles are small; the tiles take their regions from the
		// atlas texture that createPic reloads, so they show the new image.
		pictureTextures.nextPic();
		for(int i = 0; i < mainScene.getChildCount(); i++)
		{
			final IEntity ee = mainScene.getChildByIndex(i);
			if(ee instanceof Sprite)
			{
				// Grows each tile back from 0.25 to full scale over 1 second, then restores the
				// position and size saved in its sData.
				ScaleModifier fim = new ScaleModifier(1, 0.25f, 1)
				{
					@Override
					protected void onModifierFinished(final IEntity pItem)
					{
						((sData)pItem.getUserData()).restore();
					}
				};
				((Sprite)ee).registerEntityModifier(fim);
			}
		}
	}

	private void restartGameTimer()
	{
		// The old timer has auto-reset switched off and is unregistered before it is replaced, so
		// two timers don't fire together.
		if(gameTimer != null)
		{
			gameTimer.setAutoReset(false);
			mEngine.unregisterUpdateHandler(gameTimer);
			gameTimer = null;
		}

		// Fires every periodToSeconds(tPeriod) seconds, 60 with the default period 2, and repeats
		// because auto-reset is on.
		gameTimer = new TimerHandler(WallpaperPrefs.periodToSeconds(tPeriod), new ITimerCallback() 
		{                      
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				setupOutModifs();
			}
		});
		gameTimer.setAutoReset(true);
		mEngine.registerUpdateHandler(gameTimer);
	}

    private void cutPic(final Scene pScene)
    {
    	int iTag = 1;
    	// 8 columns by 10 rows of 60 by 80 tiles cover 480 by 800 texture pixels; each sprite sits
    	// at its tile's offset, starts fully transparent, is tagged 1 to 80 and carries an sData
    	// snapshot.
    	for(int i = 0; i < 8; i ++)
    	{
    		for(int j = 0; j < 10; j ++)
    		{
        		// create a picture part and add it to the scene
        		final TextureRegion tr = TextureRegionFactory.extractFromTexture(pictureTextures.getTxR().getTexture(), i * 60,j * 80, 60,  80);
        		final Sprite cc = new Sprite(i * 60,j * 80, tr, getVertexBufferObjectManager());
        		cc.setAlpha(0);
        		cc.setTag(iTag++);
        		final sData sd = new sData(cc);
    			cc.setUserData(sd);
        		pScene.attachChild(cc);
    		}
    	}
    }

	/**
	 * Snapshot of a tile's position and size taken when the tile is created; restore reapplies it
	 * after the grow phase so the tile returns to its grid place.
	 */
	private class sData
	{
		private Sprite sprite;

		public float savedX;
		public float savedY;
		public float savedWidth;
		public float savedHeight;

		public sData(final Sprite ASpr)
		{
			sprite = ASpr;
			savedX = sprite.getX();
			savedY= sprite.getY();

			savedWidth = sprite.getWidth();
			savedHeight = sprite.getHeight();
			
		}

		public void restore()
		{
			sprite.setX(savedX);	
			sprite.setY(savedY);	
			sprite.setWidth(savedWidth);
			sprite.setHeight(savedHeight);
		}
	}

	@Override
	public void onPopulateScene(final Scene pScene, final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception 
	{
		// The tiles are attached before the particle systems, so the snow draws above the picture.
		cutPic(pScene);

		restartGameTimer();

		particles8 = ParticleEffects.createSmallSnow(pictureTextures.getmParticleTextureRegion(), getVertexBufferObjectManager());

		particles16 = ParticleEffects.createMediumSnow(pictureTextures.getmParticleTextureRegion4(), getVertexBufferObjectManager());

		particles32 = ParticleEffects.createLargeSnow(pictureTextures.getmParticleTextureRegion16(), getVertexBufferObjectManager());

		// Small snow needs both the preference and SDK 14 or later; the medium and large systems
		// follow the preference alone.
		particles8.setParticlesSpawnEnabled(useSnow && newPhone);

		particles16.setParticlesSpawnEnabled(useSnow);

		particles32.setParticlesSpawnEnabled(useSnow);
		
		pScene.attachChild(particles8);

		pScene.attachChild(particles16);

		pScene.attachChild(particles32);

		// register an update-handler for updating the "shockwave-time"
		getEngine().registerUpdateHandler(new IUpdateHandler()
		{
			@Override
			public void reset() { }

			@Override
			public void onUpdate(final float pSecondsElapsed) 
			{
				// This runs on each engine update in addition to the render sprite's preDraw, so
				// while frames are drawn the wave falls by 25 in each; unlike preDraw, it ignores
				// useRipple.
				if(mCurrentWaveLength > 25)
				{
					mCurrentWaveLength= mCurrentWaveLength - 25;
				}
				else
				{
					mCurrentWaveLength= 0;
				}
				currentTime =  - 0.001f * mCurrentWaveLength;
				aliveTimer = (float)mCurrentWaveLength / mWaveLength;

				// Accumulates the seconds since the last touch, because DoTouch resets it to 0.
				mShockwaveTime += pSecondsElapsed;
			}
		});

		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onPauseGame()
	{
		super.onPauseGame();
		// Spawning is stopped while paused; particles that are already alive are not removed here.
		if(mainScene != null)
		{
			if(particles8 != null) particles8.setParticlesSpawnEnabled(false);
			if(particles16 != null) particles16.setParticlesSpawnEnabled(false);
			if(particles32 != null) particles32.setParticlesSpawnEnabled(false);
		}
	}
	
	@Override 
	synchronized public void onResumeGame() {

		super.onResumeGame();
		if(mainScene != null)
		{
			// Resume reapplies the same spawn rules that readPrefs uses.
			if(particles8 != null) particles8.setParticlesSpawnEnabled(useSnow && newPhone);
			if(particles16 != null) particles16.setParticlesSpawnEnabled(useSnow);
			if(particles32 != null) particles32.setParticlesSpawnEnabled(useSnow);
		}
	}

	public PicTextureManager getmTx() 
	{
		return pictureTextures;
	}

	@Override
	public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) 
	{
		// Any key change rereads every preference, not only the key that changed.
		readPrefs();
	}
}
