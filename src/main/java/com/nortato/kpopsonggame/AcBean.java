/*
 * Draws a bean actor in the game world. A normal or speed bean gets a random skin at full size,
 * and a dead bean uses a snake body's image at half size. Drawing is skipped when the bean's
 * center, shifted by the world group's offset, lies outside the stage widened by its cut margins.
 */
package com.nortato.kpopsonggame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import var3d.net.center.VGame;

public class AcBean extends Actor {

	public static final int NORMAL_BEAN = 0;
	public static final int SPEED_BEAN = 1;
	public static final int DEAD_BEAN = 2;
	
	public int type = NORMAL_BEAN;

	private VGame game;
	private Group world;
	private TextureRegion bg;

	/**
	 * 普通蛇豆
	 */
	public AcBean(VGame game, int type) {
		this.game = game;
		world = game.getWorld();
		setTouchable(Touchable.disabled);
		// MathUtils.random(int, int) includes both ends, so any skin from 1 to R2.TOTAL_BEAN_SKINS
		// can be chosen.
		bg = game.getTextureRegion("image/node" + MathUtils.random(1, R2.TOTAL_BEAN_SKINS)
				+ ".png");
		setSize(bg.getRegionWidth(), bg.getRegionHeight());
		this.type = type;
	}

	/**
	 * 死亡蛇豆
	 */
	public AcBean(VGame game, SnakeBody body) {
		this.game = game;
		world = game.getWorld();
		type = DEAD_BEAN;
		setTouchable(Touchable.disabled);
		// Without a wreck image, a new region is cut from the body's texture at the body's own
		// region bounds; the bean is then sized at half of whichever image is used.
		bg = body.getWreck();
		if (bg == null) {
			bg = new TextureRegion(body.getTexture());
			bg.setRegion(body.getRegionX(), body.getRegionY(),
					body.getRegionWidth(), body.getRegionHeight());
		}
		setSize(bg.getRegionWidth() / 2, bg.getRegionHeight() / 2);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// With a cut width of 40, a center at screen x -50 is skipped, while one at -30 is still
		// drawn.
		float x = getX(Align.center) + world.getX();
		if (x < -game.getStage().getCutWidth() || x > game.WIDTH + game.getStage().getCutWidth())
			return;
		float y = getY(Align.center) + world.getY();
		if (y < -game.getStage().getCutHeight() || y > game.HEIGHT	+ game.getStage().getCutHeight())
			return;
		batch.setColor(1, 1, 1, parentAlpha);
		batch.draw(bg, getX(), getY(), getWidth(), getHeight());
	}

}
