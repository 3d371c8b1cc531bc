/*
 * Runs the game's main menu on AndEngine and routes the player to the other screens. Startup shows
 * a splash scene first. A one-shot timer then loads the menu textures, builds the menu scene and
 * swaps it in, which lets back and menu keys take effect. Menu clicks and dialog callbacks start
 * the difficulty, game, game-over and options activities for a result. onActivityResult reloads or
 * saves the level, difficulty and flag fields through GamePrefs and shows or hides the first child
 * of the menu scene (the continue button). The lastshown field is picked once per creation and
 * decides which ad module each exit or interstitial call uses.
 */
package dortera.aircraftbrainstorm.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

import dortera.aircraftbrainstorm.GameConfig;
import dortera.aircraftbrainstorm.Ads.AdSlider;
import dortera.aircraftbrainstorm.Ads.AbAdManager;
import dortera.aircraftbrainstorm.Game.GameStats;
import dortera.aircraftbrainstorm.Scenes.SceneFactory;
import dortera.aircraftbrainstorm.Textures.MenuBackgroundTexture;
import dortera.aircraftbrainstorm.Textures.MenuTextures;
import dortera.aircraftbrainstorm.Utils.RatingDialogHelper;
import dortera.aircraftbrainstorm.Utils.SettingsHolder;
import dortera.aircraftbrainstorm.Utils.RatingListener;
import dortera.aircraftbrainstorm.Utils.ShareHelper;
import dortera.aircraftbrainstorm.Utils.WallpaperHelper;
import dortera.aircraftbrainstorm.Utils.RatingStorage;
import dortera.aircraftbrainstorm.Utils.ExitDialogHelper;
import dortera.aircraftbrainstorm.Utils.RateMoreHelper;
import dortera.aircraftbrainstorm.Utils.ExitListener;
import dortera.aircraftbrainstorm.Utils.GamePrefs;
import dortera.aircraftbrainstorm.Utils.SearchLauncher;

public class MainMenuActivity extends BaseGameActivity implements
    MenuScene.IOnMenuItemClickListener, SettingsHolder, RatingListener, ExitListener {

	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private static final int ACT_GAME=0;
	private static final int ACT_DIFF=1;
	private static final int ACT_OPTS=2;
	private static final int ACT_ABOUT=3;
	private static final int ACT_GAMEOVER=4;
	private static final int ACT_RATE=5;
	private static final int ACT_WP=6;

  /**
   * Either 0 or 1, chosen at random in onCreate and kept for the activity's life; 1 selects the
   * AbAdManager interstitial, any other value the AdSlider path.
   */
  private int lastshown;
	
	private enum SceneType {
		SPLASH,
		MENU
	};
	/**
	 * Settings exposed through the SettingsHolder getters and setters below; GamePrefs.LoadPrefs
	 * and SavePrefs are called with this activity around every change.
	 */
	private int gameLevel=0;
	private int gameDiff=0;
	private boolean gameBack=false;
	private boolean gameMusic=true;
	private boolean gameSounds=true;
	private boolean gameVibro=true;
	
	private MenuScene menuScene;
	private Scene splashScene;
	/**
	 * Starts as SPLASH so back presses are ignored until the timer in onPopulateScene switches to
	 * MENU.
	 */
	private SceneType currentScene=SceneType.SPLASH;
	private MenuTextures mTextures;
	private MenuBackgroundTexture mTexturesMenuBckg;

  /**
   * Запускает/рестартит модуль альтернативного рекламного источника.
   */
  private void startSASearch() {
    AdSlider.initSA(this);
  }

  /**
   * Запускает/рестартит показ рекламы.
   */
  private void startAB() {
    AbAdManager.initAB(this);
  }

    /**
     * @return объект обертки описателей ресурсов.
     */
    public MenuTextures getmTextures() {
        return mTextures;
    }

    /**
     * Set to true on the first onResume; nothing else in this class reads it.
     */
    private boolean onStartShowed;
	
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {

    // AdSlider is started before super.onCreate, and AbAdManager only after it.
    startSASearch();
		super.onCreate(pSavedInstanceState);

    startAB();
    // About half of launches get 0 and half get 1.
    if (Math.random() < 0.5) lastshown = 0; else lastshown = 1;
    onStartShowed = false;
    // показвыаем сплэш перед основной
		AdSlider.showSplash(this,pSavedInstanceState);

		// перехватчик неполадок
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			// Initialised when the handler object is built, before
			// setDefaultUncaughtExceptionHandler replaces it, so it holds the previous default
			// handler.
			Thread.UncaughtExceptionHandler mDef=Thread.getDefaultUncaughtExceptionHandler();
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				// Only the EGL swap failure is handled here: a toast, a 3-second wait so it can be
				// seen, then a process exit. Every other exception goes on to the previous
				// handler.
				if (e.getMessage() != null && e.getMessage().contains("eglSwapBuffers failed: EGL_SUCCESS")) {
					try {
						toastOnUIThread("sorry, something gone wrong...\r\n"+e.getMessage());
						e.printStackTrace();
						Thread.sleep(3*1000);
					} catch (InterruptedException e1) {
						; // DO NOTHING
					}
					System.exit(0);
				} else {
					mDef.uncaughtException(t,e);
				}
				
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// Texture wrappers are dropped and both ad modules cleared before the base class tears
		// down the engine.
		mTexturesMenuBckg=null;
		mTextures=null;
		AdSlider.clearSAMain();
        AbAdManager.clearABMain();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AdSlider.getSAMain(this).onPause();
		// Stops the engine only if it is running, and onResume restarts it only if it is stopped,
		// so repeated pause or resume calls do nothing extra.
		if (this.mEngine!=null && this.mEngine.isRunning()) {
			this.mEngine.stop();
		}
	}

	@Override
	protected synchronized void onResume() {
    super.onResume();
		AdSlider.getSAMain(this).onResume();
		if (!onStartShowed) {
          onStartShowed = true;
		}
		if (this.mEngine!=null && !this.mEngine.isRunning()) {
			this.mEngine.start();
		}
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		return GameConfig.getEngineOptions();
	}
	
    @Override
    public void onCreateResources(
            final OnCreateResourcesCallback pOnCreateResourcesCallback)
            throws Exception {
    	// Only the splash texture is loaded here; the menu textures wait for loadResources in the
    	// timer callback, so the splash appears before the heavier loading starts.
    	mTextures=new MenuTextures();
    	mTextures.Init(this);

    	mTexturesMenuBckg=new MenuBackgroundTexture(this);
    	mTextures.loadSplashTexture();
    	
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public synchronized void onPauseGame() {
    	super.onPauseGame();
    }

    @Override
    public synchronized void onResumeGame() {
    	super.onResumeGame();
    }
	
	@Override
	public void onCreateScene(
			final OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {

    initSplashScene();
        pOnCreateSceneCallback.onCreateSceneFinished(this.splashScene);
		}

		@Override
		public void onPopulateScene(Scene pScene,
				OnPopulateSceneCallback pOnPopulateSceneCallback)
		throws Exception {
        // Fires once after one second, because the callback unregisters its own handler first. It
        // must load resources before loadScenes builds the menu from them, then show the menu and
        // set currentScene so back and menu keys start to work.
        this.mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
            	MainMenuActivity.this.mEngine.unregisterUpdateHandler(pTimerHandler);

            	loadResources();
            	loadScenes();
                splashScene.getChildByIndex(0).detachSelf();
            	MainMenuActivity.this.mEngine.setScene(menuScene);
            	currentScene=SceneType.MENU;

                splashScene.detachSelf();
            }
        }));

		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	@Override
	public void onBackPressed() {
		switch (currentScene) {
		default:
		case SPLASH:
			// do nothing
			break;
		case MENU:
			// A player who has not yet rated gets the rating dialog instead of the exit dialog;
			// either dialog calls back into onRate, onQuit, onOK or onCancel.
			if (!RatingStorage.GetRated(this)) {
				RatingDialogHelper.doRatingDlg(this);
			} else {
				ExitDialogHelper.doExitDlg(this);
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// The hardware menu key is consumed in both scenes but only replays the menu animations
		// once the menu is shown.
		if ((keyCode == KeyEvent.KEYCODE_MENU)&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			switch (currentScene) {
			case MENU:
				menuScene.buildAnimations();
				break;
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

    @Override
    public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
boolean handled;
	    // Item IDs are the MENU_* constants below; an unknown ID returns false so the engine can
	    // handle it.
	    switch(pMenuItem.getID()) {
	    case MENU_NEWGAME:
	        startDifficulty();
	        handled=true;
	        break;
	    case MENU_CONTINUE:
            // Continue shows an interstitial before the saved game resumes; a new game goes
            // through difficulty selection first.
            startSAIntr();
	        startGame(true);
            handled=true;
	        break;
	    case MENU_OPTIONS:
	        GameOpts();
	        handled=true;
	        break;
	    case MENU_MORE:
	    	RateMoreHelper.GetMore(this);
	        handled=true;
	        break;
	    case MENU_RATE:
	    	RateMoreHelper.rateApp(this);
	        handled=true;
	        break;
	    case MENU_LIKE:
	    	ShareHelper.doShare(this);
	        handled=true;
	        break;
      case MENU_WP:
          GameWP();
          handled=true;
          break;
	    default:
          handled=false;
          break;
        }
      return handled;
	}

    private void GameWP() {
      WallpaperHelper.doSetWP(this);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	int oldLevel;
    	int oldDiff;
        boolean bContinue;

        // A result without an Intent is ignored in every case. OptionsActivity always returns an
        // empty Intent for this reason.
        if (data==null) return;
        switch (requestCode) {
        case ACT_RATE:
            startDifficulty();
            break;
        case ACT_OPTS:
          // The level and difficulty are compared before and after the reload. A change hides the
          // continue button, because the saved game no longer matches them.
          oldLevel = gameLevel;
          oldDiff = gameDiff;
          GamePrefs.LoadPrefs(this);
          if (oldLevel!=gameLevel || oldDiff!=gameDiff) {
            // скрыть кнопку продолжить
            IEntity e = menuScene.getChildByIndex(0);
            e.setVisible(false);
          }
          break;
    	case ACT_WP:
    		break;
    	case ACT_DIFF:
	        if (resultCode==RESULT_OK) {
	        	// The chosen difficulty is read from the "GameLevel" extra and falls back to the
	        	// current gameDiff; it is saved before startGame(false) launches a new game.
	        	setGameDiff(data.getIntExtra("GameLevel", gameDiff));
	        	GamePrefs.SavePrefs(this);
	        	startGame(false);
	        	oldLevel = gameLevel;
	        	oldDiff = gameDiff;
	        	GamePrefs.LoadPrefs(this);
	        	if (oldLevel!=gameLevel || oldDiff!=gameDiff) {
	        		// скрыть кнопку продолжить
	        		IEntity e = menuScene.getChildByIndex(0);
	        		e.setVisible(false);
	        	}
    		}
    		break;
        case ACT_GAME:
      	  // A missing "completed" extra counts as not completed, which leaves the continue button
      	  // visible.
      	  gameCompleted=data.getBooleanExtra("completed", false);
      	  // загрузить настройки игры с диска здесь
      	  GamePrefs.LoadPrefs(this);
      	  
      	  if (gameCompleted) {
      		GameStats.recordCompletion(this, gameLevel, gameDiff);
      		// The finished level is kept for the game-over screen before the level advances; with
      		// 5 levels, finishing level 4 stores 0 but shows game over for 4.
      		int goLevel = gameLevel;
      		int newLevel = GetNextLevel();
      		setGameLevel(newLevel);
          // запомнить следующий уровень
          GamePrefs.SavePrefs(this);
              getMenuContinue().setVisible(false);
            
      	    startGameOver(goLevel, gameDiff);
      	  } else {
                getMenuContinue().setVisible(true);
      			}
      		break;
            case ACT_GAMEOVER:
                if (resultCode==RESULT_OK) {
                    // Only an OK result whose "continue" extra is true opens difficulty selection
                    // again.
                    bContinue = data.getBooleanExtra("continue", false);
                    if (bContinue) {
                        startDifficulty();
                    }
                }
                break;
        default:
          break;
        }
    }
	
    /**
     * Advances from the current gameLevel; the caller has to store the result with setGameLevel.
     */
    private int GetNextLevel() {
        return GetNextLevel(gameLevel);
    }
  
    /**
     * Wraps to 0 after the last level. With GameConfig.levels = 5: 3 -> 4, 4 -> 0. Any value at or
     * past the last level also gives 0.
     */
    public static int GetNextLevel(int ALevel) {
        if (ALevel + 1 < GameConfig.levels) {
            return ALevel + 1;
        } else {
            return 0;
        }
    }
	public static final int MENU_NEWGAME=0;
	public static final int MENU_CONTINUE=1;
	public static final int MENU_OPTIONS=2;
	public static final int MENU_MORE=3;
    public static final int MENU_RATE=4;
	public static final int MENU_LIKE=5;
    public static final int MENU_WP=6;

	private boolean gameCompleted=false;

    /**
     * Index 0 is taken to be the continue item; loadScenes builds the menu through SceneFactory
     * with whether a saved game exists.
     */
    private IEntity getMenuContinue() {
        return menuScene.getChildByIndex(0);
    }
	private void initSplashScene() {
		this.splashScene=SceneFactory.GetSplash(this);
	}

  	private void loadResources() {
        this.mTexturesMenuBckg.createBackground();
        this.mTextures.loadMenuTextures();
  	}
	private void loadScenes() {
        // The menu is built after loadResources has loaded its textures, and GamePrefs.LoadPrefs
        // then refreshes the setting fields.
        this.menuScene=SceneFactory.getScene(this, GamePrefs.hasGame(this));
        this.mTexturesMenuBckg.attachBackground(menuScene);
    
        GamePrefs.LoadPrefs(this);
    }
    
  private void startGame(boolean AContinue) {
    // Only new games raise the games counter; continuing a saved one does not.
    if (!AContinue) GameStats.IncGamesCnt(this);
    // GameActivity receives the continue flag, level and back flag; its "completed" result comes
    // back under ACT_GAME.
    Intent intent = new Intent();
    intent.setClass(getApplicationContext(),GameActivity.class);
    intent.putExtra("continue",AContinue);
    intent.putExtra("GameLevel",gameLevel);
    intent.putExtra("GameBack",gameBack);
      
    startActivityForResult(intent,ACT_GAME);
  }

  private void startGameOver(int AGameLevel, int AGameDiff) {
      // включаем показ рекламы здесь
      startSAIntr();
      Intent intent = new Intent();
      intent.setClass(getApplicationContext(),GameOverActivity.class);
      intent.putExtra("GameLevel",AGameLevel);
      intent.putExtra("GameDiff",AGameDiff);
      startActivityForResult(intent,ACT_GAMEOVER);
  }

  private void startDifficulty() {
      Intent intent = new Intent();
      intent.setClass(getApplicationContext(),DifficultyActivity.class);
      
      intent.putExtra("GameDiff",gameDiff);
      intent.putExtra("GameLevel",gameLevel);
      
      startActivityForResult(intent,ACT_DIFF);
  }
  
  private void GameOpts() {
    Intent intent;
    // Current fields are saved first so the options screen edits up-to-date values; ACT_OPTS
    // reloads them on return.
    GamePrefs.SavePrefs(this);
    intent = new Intent(getBaseContext(),OptionsActivity.class);
    startActivityForResult(intent,ACT_OPTS);
  }

  public Camera getCamera() { return this.mEngine.getCamera(); }
  
  @Override
  public int getGameLevel() { return gameLevel;}
  @Override
  public int getGameDiff() { return gameDiff;}
  @Override
  public boolean getGameMusic() { return gameMusic;};
  @Override
  public boolean getGameBack() { return gameBack;};
  
  @Override
  public void setGameLevel(int ALevel) { gameLevel=ALevel;};
  @Override
  public void setGameDiff(int ADiff) { gameDiff=ADiff;};
  @Override
  public void setGameMusic(boolean AMusic) { gameMusic=AMusic;};
  @Override
  public void setGameBack(boolean ABack) { gameBack=ABack;};

@Override
public boolean getGameSounds() {
	return gameSounds;
}


@Override
public boolean getGameVibro() {
	return gameVibro;
}


@Override
public void setGameSounds(boolean aSounds) {
	gameSounds=aSounds;	
}


@Override
public void setGameVibro(boolean aVibro) {
	gameVibro=aVibro;
}


@Override
public void onRate() {
	RateMoreHelper.rateApp(this);
}


@Override
public void onQuit() {
  // When lastshown is 0, AdSlider gets three back presses before the activity handles back. When
  // it is 1, the AbAdManager interstitial is shown after back. onOK and onCancel do the same.
  if (lastshown == 0) {
    AdSlider.getSAMain(this).onBackPressed();
    AdSlider.getSAMain(this).onBackPressed();
    AdSlider.getSAMain(this).onBackPressed();
  }
  super.onBackPressed();
  if (lastshown == 1) AbAdManager.getABMain(this).showInterstitial(this);
}


@Override
public void onMore() {
	RateMoreHelper.GetMore(this);
}


@Override
public void onShare() {
	ShareHelper.doShare(this);
}

    private void startSAIntr() {
        // Shows the ad directly on the main thread and posts the same choice with runOnUiThread
        // otherwise, so callers on engine threads can use it.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            switch (this.lastshown) {
                case 1: {
                    AbAdManager.getABMain(this).showInterstitial(this);
                    break;
                }
                default:
                    // Shows the current AdSlider ad and then loads the next one.
                    AdSlider.getSAMain(this).showAd();
                    AdSlider.getSAMain(this).loadAd();
                    break;
            }
        } else {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    switch (MainMenuActivity.this.lastshown) {
                        case 1: {
                            AbAdManager.getABMain(MainMenuActivity.this).showInterstitial(MainMenuActivity.this);
                            break;
                        }
                        default:
                            AdSlider.getSAMain(MainMenuActivity.this).showAd();
                            AdSlider.getSAMain(MainMenuActivity.this).loadAd();
                            break;
                    }
                }
            });
        }
    }

private void doSearch() {
  startSAIntr();
	SearchLauncher.doSearch(this);
}


@Override
public void onSearch() {
	doSearch();
}


@Override
public void onOK() {
  if (lastshown == 0) {
    AdSlider.getSAMain(this).onBackPressed();
    AdSlider.getSAMain(this).onBackPressed();
    AdSlider.getSAMain(this).onBackPressed();
  }
  super.onBackPressed();
  if (lastshown == 1) AbAdManager.getABMain(this).showInterstitial(this);
}


@Override
public void onCancel() {
  if (lastshown == 0) {
    AdSlider.getSAMain(this).onBackPressed();
    AdSlider.getSAMain(this).onBackPressed();
    AdSlider.getSAMain(this).onBackPressed();
  }
  super.onBackPressed();
  if (lastshown == 1) AbAdManager.getABMain(this).showInterstitial(this);
}

}
