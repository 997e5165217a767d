/*
 * Loading screen that draws the menu background, the title logo and a progress bar made of two
 * sprites. The constructor loads its own four textures synchronously through a private
 * AssetManager. act stretches the top bar from the value of game.getProgress(), and draw renders
 * everything after the stage itself.
 */
package com.nortato.kpopsonggame;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

import var3d.net.center.VGame;
import var3d.net.center.VStage;

/**
 * Loading screen, just texture using
 */
public class StageLoad extends VStage {

	private Texture logo , bg;
	private Sprite  spr_bg, spr_top;
	private Texture load_bg, load_top;
	private AssetManager assets = new AssetManager();
	private Batch batch;

	public StageLoad(VGame game) {
		super(game);
		// ------------add png to AssetManager--------------------------
		assets.load(R2.title, Texture.class);
		assets.load(R2.menu_bg, Texture.class);
		assets.load(R2.load_bg, Texture.class);
		assets.load(R2.load_top, Texture.class);

		// finishLoading blocks until all four textures are ready, so the get calls below cannot
		// fail for a texture that is still loading.
		assets.finishLoading();
		Array<Texture> textures = new Array<Texture>();
		assets.getAll(Texture.class, textures);
		for (Texture texture : textures) {
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		logo = assets.get(R2.title, Texture.class);
		bg = assets.get(R2.menu_bg, Texture.class);
		spr_bg = new Sprite(assets.get(R2.load_bg, Texture.class));
		spr_bg.setCenter(this.getWidth() / 2, 250.0f);
		spr_top = new Sprite(assets.get(R2.load_top, Texture.class));
		// With the origin at the left edge, the horizontal scale in act grows the bar rightward
		// from a fixed start.
		spr_top.setOrigin(0.0f, 0.0f);
		spr_top.setCenter(this.getWidth() / 2, 250.0f);
		batch = getBatch();
	}

	@Override
	public void init() {
	}

	@Override
	public void changing(float windowWidth, float windowHeight) {
		
		
	}

	@Override
	public void act(float delta) {
		// The load progress sets the bar's horizontal scale, so its width follows the loading.
		spr_top.setScale(game.getProgress(), 1.0f);
	}

	@Override
	public void draw() {
		super.draw();
		batch.begin();
		batch.draw(bg, 0, 0);
		// The logo is centred horizontally, with its bottom edge 100 units above mid-height.
		batch.draw(logo, this.getWidth() / 2 - logo.getWidth() / 2, this.getHeight()
				/ 2 + 100.0f);
		spr_bg.draw(batch);
		spr_top.draw(batch);
		batch.end();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void back() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void reStart() {

	}

}
