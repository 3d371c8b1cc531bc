/*
 * Test helpers that start activities under Robolectric, advance the main looper and send touches
 * to the content view's first child, so tests can press menu items by ID and drag sprites as a
 * player would. Delayed work, such as engine ticks, runs only when idle advances the looper.
 */
package dortera.aircraftbrainstorm.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;

/** Drives the game as a player does: touches on the activity's content view. */
class Touches {
	static MainMenuActivity startMenu() {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		// Waits 1100 ms of looper time, the same wait GameStart uses to get from the splash to the
		// menu.
		idle(1100);
		return menu;
	}

	static <T extends Activity> T start(Class<T> AClass, Intent AIntent) {
		return Robolectric.buildActivity(AClass, AIntent).setup().get();
	}

	static void idle(long AMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AMillis));
	}

	static Scene scene(BaseGameActivity AGame) {
		return AGame.getEngine().getScene();
	}

	/**
	 * Both event times are 0, and the coordinates go unchanged to the first child of the content
	 * view.
	 */
	static void touch(Activity AGame, int AAction, float AX, float AY) {
		((ViewGroup) AGame.findViewById(android.R.id.content)).getChildAt(0)
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, AAction, AX, AY, 0));
	}

	static Sprite item(BaseGameActivity AGame, int AId) {
		Scene scene = scene(AGame);
		for (int i = 0; i < scene.getChildCount(); i++) {
			IEntity e = scene.getChildByIndex(i);
			// Each child is cast to IMenuItem, so a non-item child met before the match throws
			// ClassCastException; no match ends in AssertionError.
			if (((IMenuItem) e).getID() == AId) {
				return (Sprite) e;
			}
		}
		throw new AssertionError("no item " + AId);
	}

	static void tap(BaseGameActivity AGame, int AId) {
		Sprite s = item(AGame, AId);
		// Presses 10 px right of and below the item's top-left corner, down then up at the same
		// point.
		touch(AGame, MotionEvent.ACTION_DOWN, s.getX() + 10, s.getY() + 10);
		touch(AGame, MotionEvent.ACTION_UP, s.getX() + 10, s.getY() + 10);
	}

	/** Drags the sprite by its middle in short steps, so that the finger stays on it. */
	static void drag(Activity AGame, Sprite ASprite, float AToX, float AToY) {
		float x = ASprite.getX() + ASprite.getWidth() / 2;
		float y = ASprite.getY() + ASprite.getHeight() / 2;
		float toX = AToX + ASprite.getWidth() / 2;
		float toY = AToY + ASprite.getHeight() / 2;
		touch(AGame, MotionEvent.ACTION_DOWN, x, y);
		while (x != toX || y != toY) {
			// Each step moves at most 40 px per axis: from x 100 to 190 it goes 140, 180, 190, so
			// the last MOVE lands on the target before UP.
			x += Math.max(-40, Math.min(40, toX - x));
			y += Math.max(-40, Math.min(40, toY - y));
			touch(AGame, MotionEvent.ACTION_MOVE, x, y);
		}
		touch(AGame, MotionEvent.ACTION_UP, x, y);
	}

	/** Hands the finished child's result to the activity that started it. */
	static void returnResult(Activity AParent, Intent AStarted, Activity AChild) {
		shadowOf(AParent).receiveResult(AStarted, shadowOf(AChild).getResultCode(), shadowOf(AChild).getResultIntent());
	}
}
