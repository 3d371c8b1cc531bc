/*
 * Launches the app's launcher activity under Robolectric and prints the width of the first scene's
 * first child. It then waits 1100 ms of looper time and prints the next scene's background sources
 * and each child's ID name, position and visibility. It asserts nothing, so it fails only when a
 * cast, lookup or reflection call throws.
 */
package dortera.aircraftbrainstorm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dortera.aircraftbrainstorm.Activities.MainMenuActivity;

/** Starts the game as the launcher does and prints the menu shown after the splash. */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void start() throws Exception {
		// This is null if the package has no launcher activity, which would end the test in a
		// NullPointerException below.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("dortera.aircraftbrainstorm");
		@SuppressWarnings("unchecked")
		Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		BaseGameActivity game = (BaseGameActivity) Robolectric.buildActivity(main, launch).setup().get();
		System.out.println("Started " + main.getSimpleName() + "; splash shown: "
				+ ((Sprite) game.getEngine().getScene().getChildByIndex(0)).getTextureRegion().getWidth() + " px wide");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		Scene menu = game.getEngine().getScene();
		System.out.println("After the splash: " + menu.getClass().getSimpleName() + ", background "
				+ ((BitmapTextureAtlas) menu.getBackground().getSprite().getTextureRegion().getTexture()).getTextureAtlasSources());
		for (int i = 0; i < menu.getChildCount(); i++) {
			SpriteMenuItem item = (SpriteMenuItem) menu.getChildByIndex(i);
			String name = "";
			// The name is the last public MENU_ field whose value equals the item's ID, or empty
			// when none does; getInt(null) reads static fields only.
			for (Field f : MainMenuActivity.class.getFields()) {
				if (f.getName().startsWith("MENU_") && f.getInt(null) == item.getID()) {
					name = f.getName();
				}
			}
			System.out.println("  item " + i + " " + name + " at " + item.getX() + "," + item.getY()
					+ (item.isVisible() ? " shown" : " hidden"));
		}
	}
}
