/*
 * Runs the live wallpaper service, whose engine converts touches into gesture calls on
 * RippleWallpaperGame.Instance. Every touch goes through a GestureDetector, and only fling
 * gestures are acted on. A fling with more than 250 of vertical travel calls SwTouch(1). Otherwise
 * the signed horizontal distance goes to DoSwipe when it exceeds 25 and the horizontal speed
 * exceeds 150, and to SwTouch when it does not. The service's game callbacks have empty bodies
 * here.
 */
package dortera.aircraftbrainstorm.wallpaper;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.ui.IGameInterface;

public class RippleWallpaperService extends BaseLiveWallpaperService {

	public class MyBWEngine extends BaseLiveWallpaperService.BaseWallpaperGLEngine {
	    // vertical distance beyond which a fling counts as a vertical move
	    private static final int SWIPE_MAX_OFF_PATH = 250;
	    // distance for a horizontal move which counts as swipe
	    private static final int SWIPE_MIN_DISTANCE = 25;
	    // velocity of the swipe
	    private static final int SWIPE_THRESHOLD_VELOCITY = 150;
	   
	    private GestureDetector gestureDetector;
	    private View.OnTouchListener gestureListener;
		
		public MyBWEngine(IRendererListener pRendererListener) {
			super(pRendererListener);
	
			// Gesture detection
			gestureDetector = new GestureDetector(getApplicationContext(), new MyGestureDetector());
			// Wraps the detector so each engine touch is passed to it. The view argument is
			// ignored.
			gestureListener = new View.OnTouchListener() {
			    @Override
				public boolean onTouch(View v, MotionEvent event) {
			        return gestureDetector.onTouchEvent(event);
			    }
			};
		}

		class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
	    	@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	            // GestureDetector may pass a null start event, in which case the fling is ignored.
	            if (e1 == null || e2 == null) {
	            	return false;
				}
		        if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
		            // Passes a fixed 1 instead of a distance and reports the fling as unhandled.
		            RippleWallpaperGame.Instance.SwTouch(1);
		            return false;
		        }
		        
		        // End minus start, positive for a rightward fling.
		        float sw = e2.getX() - e1.getX();
		        // Example: a move from x 100 to 140 at a speed of 300 calls DoSwipe(40), while a
		        // move from 100 to 110 calls SwTouch(10).
		        if (Math.abs(sw) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
		        	RippleWallpaperGame.Instance.DoSwipe(sw);
		        } else {
		        	RippleWallpaperGame.Instance.SwTouch(sw);
		        }
				
				return true;
	        }
	    }
	    
	    @Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// Without this the wallpaper engine delivers no touch events to onTouchEvent.
			this.setTouchEventsEnabled(true);
		}
	
		@Override
		public void onTouchEvent(MotionEvent pMotionEvent) {
			// The view is null because no View exists, and the listener never reads it.
			gestureListener.onTouch(null, pMotionEvent);
		}
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		return null;
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
	}
}
