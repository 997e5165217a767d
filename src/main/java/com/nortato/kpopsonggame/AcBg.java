/*
 * Draws the game background as a 4 by 4 grid of one texture tile shown at twice its size. The
 * grid's total size is kept in static fields that all callers share through getW and getH, and
 * each new instance overwrites them.
 */
package com.nortato.kpopsonggame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import var3d.net.center.VGame;

public class AcBg extends Actor {

	static float width, height;
	private TextureRegion bg;
	private float h, w;
	private Group world;
	private VGame game;

	public static float getW() {
		return width;
	}

	public static float getH() {
		return height;
	}

	public AcBg(final VGame game) {
		this.game = game;
		world = game.getWorld();
		bg = game.getTextureRegion(R2.bg);
		h = bg.getRegionHeight() * 2;
		w = bg.getRegionWidth() * 2;
		setTouchable(Touchable.disabled);
		setSize(w * 4, h * 4);
		width = w * 4;
		height = h * 4;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1, 1, 1, parentAlpha);
		for (int x = 0; x < 4; x++)
			for (int y = 0; y < 4; y++) {
				float xx = x * w;
				float posx = (xx + world.getX());
				// A tile is skipped only when it lies wholly off screen: with w 200 and no cut
				// margin, a tile at screen x -250 ends at -50 and is skipped, while one at -150
				// still shows.
				if (posx < -w - game.getStage().getCutWidth() || posx > game.WIDTH + game.getStage().getCutWidth())
					continue;
				float yy = y * h;
				float posy = (yy + world.getY());
				if (posy < -h - game.getStage().getCutHeight()
						|| posy > game.HEIGHT + game.getStage().getCutHeight())
					continue;
				batch.draw(bg, xx, yy, w, h);
			}
	}

}
