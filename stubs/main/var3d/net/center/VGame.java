/*
 * Stand-in for the var3d framework's game (outside code that no registry serves), written from its
 * callers: stages made by name with their assets loaded behind a load stage, factories for the
 * actors the game builds, user data passed between stages, and sound and music switches.
 */
package var3d.net.center;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.HashMap;

import var3d.net.center.freefont.FreeBitmapFont;
import var3d.net.center.freefont.FreePaint;

public abstract class VGame implements ApplicationListener {
	public final VListener var3dListener;
	public Preferences save;
	public float WIDTH = 1280, HEIGHT = 720;
	public boolean isVideoReady;
	public Group world;

	private int defaultFontSize = 20;
	private SpriteBatch batch;
	private BitmapFont defaultFont;
	private AssetManager assets;
	private final HashMap<String, VStage> stages = new HashMap<String, VStage>();
	private final HashMap<String, BitmapFont> fonts = new HashMap<String, BitmapFont>();
	private final HashMap<String, Object> userData = new HashMap<String, Object>();
	private final HashMap<String, Sound> sounds = new HashMap<String, Sound>();
	private VStage stage, stageLoad, loading;
	private Music music;
	private Texture white;

	/** Keeps the listener only: the activity builds the game before libGDX exists. */
	public VGame(VListener listener) {
		this.var3dListener = listener;
	}

	public abstract void init();

	public abstract Group getWorld();

	public abstract void setWorld(Group world);

	/** The design size that every stage keeps whole on the screen. */
	public void setSize(float width, float height) {
		WIDTH = width;
		HEIGHT = height;
	}

	public void setDefaultFontSize(int size) {
		defaultFontSize = size;
	}

	@Override
	public void create() {
		batch = new SpriteBatch();
		assets = new AssetManager();
		save = Gdx.app.getPreferences(getClass().getName());
		defaultFont = new FreeBitmapFont(var3dListener, new FreePaint(defaultFontSize));
		Gdx.input.setCatchKey(Keys.BACK, true);
		init();
	}

	SpriteBatch getBatch() {
		return batch;
	}

	/** Makes the stage shown while other stages' assets load. */
	public void setStageLoad(String name) {
		stageLoad = newStage(name);
	}

	/**
	 * Shows the stage of that simple name in the game's package: one made before comes back and
	 * restarts, a new one is shown once the assets that its constructor queued are loaded.
	 * The transition is 0 (none), the only one there is.
	 */
	public void setStage(String name, int transition) {
		VStage made = stages.get(name);
		if (made != null) {
			show(made);
			made.reStart();
		} else {
			loading = newStage(name);
			stages.put(name, loading);
		}
	}

	private VStage newStage(String name) {
		try {
			return (VStage) Class.forName(getClass().getPackage().getName() + "." + name)
					.getConstructor(VGame.class).newInstance(this);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("No stage " + name, e);
		}
	}

	private void show(VStage next) {
		stage = next;
		Gdx.input.setInputProcessor(next);
	}

	public VStage getStage() {
		return stage;
	}

	@Override
	public void render() {
		if (loading != null) {
			// Loads for at most one frame of a 60 Hz display.
			if (!assets.update(1000 / 60)) {
				clear(stageLoad);
				stageLoad.act(Gdx.graphics.getDeltaTime());
				stageLoad.draw();
				return;
			}
			VStage next = loading;
			loading = null;
			show(next);
			next.init();
		}
		if (stage == null)
			return;
		clear(stage);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	private void clear(VStage shown) {
		Color c = shown.getBackgroundColor();
		Gdx.gl.glClearColor(c.r, c.g, c.b, c.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	@Override
	public void resize(int width, int height) {
		if (stageLoad != null)
			stageLoad.resize(width, height);
		for (VStage s : stages.values()) {
			s.resize(width, height);
			s.changing(width, height);
		}
	}

	@Override
	public void pause() {
		if (stage != null)
			stage.pause();
	}

	@Override
	public void resume() {
		if (stage != null)
			stage.resume();
	}

	@Override
	public void dispose() {
	}

	// ---------------- assets ----------------

	/** How much of the queued assets is loaded, from 0 to 1. */
	public float getProgress() {
		return assets.getProgress();
	}

	public void loadToPack(String path) {
		assets.load(path, Texture.class);
	}

	public void loadToPackAll(String... paths) {
		for (String path : paths)
			loadToPack(path);
	}

	public <T> void loadAll(Class<T> type, String... paths) {
		for (String path : paths)
			assets.load(path, type);
	}

	/** A region of the whole texture; one that was not queued loads here and now. */
	public TextureRegion getTextureRegion(String path) {
		if (!assets.isLoaded(path, Texture.class)) {
			assets.load(path, Texture.class);
			assets.finishLoadingAsset(path);
		}
		return new TextureRegion(assets.get(path, Texture.class));
	}

	public NinePatch getNinePatch(String path, int split) {
		return new NinePatch(getTextureRegion(path), split, split, split, split);
	}

	public void setFont(String name, BitmapFont font) {
		fonts.put(name, font);
	}

	// ---------------- actors ----------------

	public <T extends Actor> UI<T> getUI(T actor) {
		return new UI<T>(this, actor);
	}

	public UI<Image> getImage(String path) {
		return getUI(new Image(getTextureRegion(path)));
	}

	/** A plain white rectangle of that size. */
	public UI<Image> getImage(float width, float height) {
		if (white == null) {
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fill();
			white = new Texture(pixmap);
			pixmap.dispose();
		}
		Image image = new Image(white);
		image.setSize(width, height);
		return getUI(image);
	}

	public UI<VLabel> getLabel(String text) {
		return getLabel(text, defaultFont);
	}

	/** A label in the font set under that name, sized to its text. */
	public UI<VLabel> getLabel(String text, String fontName) {
		return getLabel(text, fonts.get(fontName));
	}

	private UI<VLabel> getLabel(String text, BitmapFont font) {
		VLabel label = new VLabel(text, new LabelStyle(font, Color.WHITE));
		label.setSize(label.getPrefWidth(), label.getPrefHeight());
		return getUI(label);
	}

	public UI<CheckBox> getCheckBox(String offPath, String onPath) {
		return getUI(new CheckBox("", new CheckBox.CheckBoxStyle(drawable(offPath), drawable(onPath),
				defaultFont, Color.WHITE)));
	}

	public UI<Touchpad> getTouchpad(float deadzone, String backgroundPath, String knobPath) {
		return getUI(new Touchpad(deadzone, new Touchpad.TouchpadStyle(drawable(backgroundPath),
				drawable(knobPath))));
	}

	private TextureRegionDrawable drawable(String path) {
		return new TextureRegionDrawable(getTextureRegion(path));
	}

	public UI<Group> getGroup() {
		return getUI(new Group());
	}

	// ---------------- data passed between stages ----------------

	public void setUserData(String key, Object value) {
		userData.put(key, value);
	}

	public Object getUserData(String key) {
		return userData.get(key);
	}

	// ---------------- sound ----------------

	public boolean isSound() {
		return save.getBoolean("isSound", true);
	}

	public void setIsSound(boolean on) {
		save.putBoolean("isSound", on).flush();
	}

	public boolean isMusic() {
		return save.getBoolean("isMusic", true);
	}

	/** Music off also stops what plays. */
	public void setIsMusic(boolean on) {
		save.putBoolean("isMusic", on).flush();
		if (!on)
			stopMusic();
	}

	public void playSound(String path) {
		if (!isSound())
			return;
		Sound sound = sounds.get(path);
		if (sound == null) {
			sound = Gdx.audio.newSound(Gdx.files.internal(path));
			sounds.put(path, sound);
		}
		sound.play();
	}

	/** Loops that music in place of what plays, when music is on. */
	public void playMusic(String path) {
		if (!isMusic())
			return;
		stopMusic();
		music = Gdx.audio.newMusic(Gdx.files.internal(path));
		music.setLooping(true);
		music.play();
	}

	public void stopMusic() {
		if (music != null) {
			music.dispose();
			music = null;
		}
	}

	// ---------------- geometry ----------------

	public float getCenterX() {
		return WIDTH / 2;
	}

	public float getCenterY() {
		return HEIGHT / 2;
	}

	public float getDistance(float x1, float y1, float x2, float y2) {
		return Vector2.dst(x1, y1, x2, y2);
	}

	public boolean RandomTF() {
		return MathUtils.randomBoolean();
	}

	/** Whether the point, in the actor's parent's coordinates, lies in the actor's bounds. */
	public boolean isContains(Actor actor, float x, float y) {
		return x >= actor.getX() && x <= actor.getRight() && y >= actor.getY() && y <= actor.getTop();
	}
}
