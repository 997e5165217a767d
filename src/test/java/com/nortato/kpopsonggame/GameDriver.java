package com.nortato.kpopsonggame;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import var3d.net.center.VLabel;
import var3d.net.center.VStage;

/** Plays the phone's part: starts the app on a 1280x720 surface, runs frames, taps and presses keys. */
class GameDriver {
	final AndroidLauncher activity;
	final AndroidGraphics graphics;
	/**
	 * A GL10 whose every call does nothing and returns null, which is enough for the surface
	 * callbacks.
	 */
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> null);

	/** Starts the app and runs frames until the main menu shows. */
	GameDriver() {
		// Every sound source reports a length of 1000 ms and no preparation delay, so music loads
		// without a real player.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.onSurfaceCreated(gl, null);
		// The surface gets its 1280x720 size before the first frame, which places the stage's
		// centre at 640,360.
		graphics.onSurfaceChanged(gl, 1280, 720);
		// At most 600 frames, 10 s at 60 fps; if the menu never shows, the tests fail on their own
		// assertions.
		for (int i = 0; i < 600 && !(stage() instanceof StageHead); i++)
			frame();
	}

	SnakeGame game() {
		return SnakeGame.getMyGame();
	}

	VStage stage() {
		return game().getStage();
	}

	void frame() {
		graphics.onDrawFrame(gl);
	}

	void frames(int count) {
		for (int i = 0; i < count; i++)
			frame();
	}

	/** A touch on the screen pixel of that stage point, y up, with a frame after it. */
	void touch(int action, float x, float y) {
		// Stage points are y up while screen pixels are y down; this call converts one to the
		// other.
		Vector2 screen = stage().stageToScreenCoordinates(new Vector2(x, y));
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, screen.x, screen.y, 0);
		graphics.getView().dispatchTouchEvent(event);
		// The event goes back to Android's pool once it has been dispatched.
		event.recycle();
		frame();
	}

	/** Touches the actor's centre (ACTION_DOWN, ACTION_UP), with a frame after it. */
	void touch(int action, Actor actor) {
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		touch(action, centre.x, centre.y);
	}

	/** Taps the actor's centre, then lets its dialogs open or close. */
	void tap(Actor actor) {
		touch(MotionEvent.ACTION_DOWN, actor);
		touch(MotionEvent.ACTION_UP, actor);
		// 30 frames is half a second at 60 fps.
		frames(30);
	}

	/** A key goes down or up (KeyEvent.ACTION_DOWN, ACTION_UP), with a frame after it. */
	void key(int action, int keyCode) {
		graphics.getView().dispatchKeyEvent(new KeyEvent(action, keyCode));
		frame();
	}

	/** Starts a round from the menu's mode button; the seed makes the snakes' wandering the same on each run. */
	StageGame play(String modeButton) {
		// The seed must be set before the tap, because starting the round draws random numbers.
		MathUtils.random.setSeed(7);
		tap(image(modeButton));
		return (StageGame) stage();
	}

	static Snake player(StageGame round) {
		for (Snake snake : round.snakes)
			if (!snake.isAI)
				return snake;
		return null;
	}

	/** The visible image on the stage that shows that picture, the last one added if there are several. */
	Image image(String path) {
		return image(stage().getRoot(), game().getTextureRegion(path).getTexture());
	}

	private static Image image(Group group, Texture texture) {
		// The search walks backwards so the topmost, last-added image wins; hidden actors are
		// skipped along with their children.
		for (int i = group.getChildren().size - 1; i >= 0; i--) {
			Actor child = group.getChildren().get(i);
			if (!child.isVisible())
				continue;
			if (child instanceof Group) {
				Image found = image((Group) child, texture);
				if (found != null)
					return found;
			} else if (child instanceof Image && ((Image) child).getDrawable() instanceof TextureRegionDrawable
					&& ((TextureRegionDrawable) ((Image) child).getDrawable()).getRegion().getTexture() == texture)
				return (Image) child;
		}
		return null;
	}

	/** The label on the stage whose text starts so. */
	VLabel label(String start) {
		// Only the root's direct children are searched, not nested groups.
		for (Actor actor : stage().getActors())
			if (actor instanceof VLabel && ((VLabel) actor).getText().toString().startsWith(start))
				return (VLabel) actor;
		return null;
	}

	/** The first actor of that type anywhere on the stage. */
	<T extends Actor> T find(Class<T> type) {
		return find(stage().getRoot(), type);
	}

	/**
	 * Depth first in child order; a group of the wanted type is returned before its children are
	 * looked at.
	 */
	static <T extends Actor> T find(Group group, Class<T> type) {
		for (Actor child : group.getChildren()) {
			if (type.isInstance(child))
				return type.cast(child);
			if (child instanceof Group) {
				T found = find((Group) child, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
