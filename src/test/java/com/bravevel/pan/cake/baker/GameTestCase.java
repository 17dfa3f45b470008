package com.bravevel.pan.cake.baker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.bravevel.pan.cake.baker.manager.SceneManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as its users do and plays it by touches on the game's view and by time passing. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	protected Game game;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(Game.class).setup().get();
	}

	protected void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected Scene shownScene() {
		return game.getEngine().getScene();
	}

	/** Leaves the shown scene and builds and shows the given one, as the arrows do. */
	protected void goTo(Scene scene) throws Exception {
		SceneManager.getInstance().clearCurrentScene(SceneManager.getInstance().getCurrentScene());
		scene.getClass().getMethod("createScene").invoke(scene);
		SceneManager.getInstance().setScene(scene);
	}

	/** A touch on the game's view at camera coordinates (480 x 800). */
	protected void touch(int action, float x, float y) {
		ViewGroup content = game.findViewById(android.R.id.content);
		content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
				x * content.getWidth() / 480f, y * content.getHeight() / 800f, 0));
	}

	/** A tap at percents of the camera's width and height. */
	protected void tapAt(float xPercent, float yPercent) {
		touch(MotionEvent.ACTION_DOWN, xPercent * 4.8f, yPercent * 8f);
		touch(MotionEvent.ACTION_UP, xPercent * 4.8f, yPercent * 8f);
	}

	protected void tap(Entity sprite) {
		float[] centre = centre(sprite);
		tapAt(centre[0] / 4.8f, centre[1] / 8f);
	}

	protected float[] centre(Entity sprite) {
		return sprite.convertLocalToSceneCoordinates(sprite.getWidth() / 2, sprite.getHeight() / 2);
	}

	/** Touches the sprite's centre and drags to x, y (camera coordinates) in the given number of moves. */
	protected void drag(Entity sprite, float x, float y, int moves) {
		float[] from = centre(sprite);
		touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
		for (int i = 1; i <= moves; i++) {
			touch(MotionEvent.ACTION_MOVE, from[0] + (x - from[0]) * i / moves, from[1] + (y - from[1]) * i / moves);
		}
		touch(MotionEvent.ACTION_UP, x, y);
	}

	@SuppressWarnings("unchecked")
	protected <T> T field(Object owner, String name) throws Exception {
		Class<?> type = owner.getClass();
		while (!Arrays.stream(type.getDeclaredFields()).anyMatch(f -> f.getName().equals(name))) {
			type = type.getSuperclass();
		}
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	protected List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
