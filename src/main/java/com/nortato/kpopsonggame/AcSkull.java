/*
 * Draws a skull obstacle in the world and offers two collision tests against a circle around its
 * center. Drawing is skipped when the skull's box lies outside the stage area widened by the cut
 * margins.
 */
package com.nortato.kpopsonggame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import var3d.net.center.VGame;

public class AcSkull extends Actor {

	private VGame game;
	private Group world;
	private TextureRegion bg;
	private Vector2 center = new Vector2();

	public AcSkull(VGame game) {
		this.game = game;
		world = game.getWorld();
		setTouchable(Touchable.disabled);
		bg = game.getTextureRegion(R2.dead_head);
		setSize(bg.getRegionWidth(), bg.getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float x = getX() + world.getX();
		if (x + getWidth() < -game.getStage().getCutWidth() || x > game.WIDTH + game.getStage().getCutWidth())
			return;
		float y = getY() + world.getY();
		if (y + getHeight() < -game.getStage().getCutHeight()
				|| y > game.HEIGHT + game.getStage().getCutHeight())
			return;
		batch.setColor(1, 1, 1, parentAlpha);
		batch.draw(bg, getX(), getY(), getWidth(), getHeight());
	}

	public boolean lineHit(Vector2 start, Vector2 end) {
		// Intersector takes the squared radius, so the segment is tested against a circle whose
		// radius equals the skull's height.
		return Intersector.intersectSegmentCircle(start, end, getCenter(), getHeight() * getHeight());
	}

	/**
	 * 碰撞检测
	 */
	public boolean pointHit(Vector2 point, float radius) {
		// Reports a hit when the point's circle overlaps a circle of half the skull's width around
		// its center.
		return Vector2.dst(point.x, point.y, getCenter().x, getCenter().y) < getWidth() / 2 + radius;
	}

	/**
	 * Returns one reused vector that the next call overwrites, so callers must copy it if they
	 * need to keep it.
	 */
	public Vector2 getCenter() {
		center.set(getX() + getWidth() / 2, getY() + getHeight() / 2);
		return center;
	}

}
