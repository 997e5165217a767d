/*
 * Represents one drawable segment of a snake. Each segment keeps fixed-length queues of its recent
 * positions (path) and rotations (angles), which setHinge and setRotation push into. growUp
 * rescales the sprite and its collision radius from the score. draw skips segments that fall
 * outside the visible area, and marks the owning snake as visible when any segment is drawn.
 */
package com.nortato.kpopsonggame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import var3d.net.center.VGame;
import var3d.net.center.VStage;

public class SnakeBody extends Sprite {

    private TextureRegion wreck;

    private Vector2 center;

    /**
     * Holds the seven most recent hinge points, oldest at index 0; unused slots hold pooled
     * vectors at (-1024, -1024).
     */
    public Array<Vector2> path;
    /**
     * Holds the seven most recent rotations, oldest first, in step with path.
     */
    public Array<Float> angles = new Array<Float>();
    
    boolean isHead = false;
    private float radius;

    private Group world;
    public boolean isVisible;

    public Snake owner;

    private VGame mGame;
    private Pool<Vector2> poolVec;

    public SnakeBody(Snake owner, TextureRegion bodyRegion, boolean isHead) {
        super(bodyRegion);
        this.path = new Array<Vector2>();
        mGame = owner.game;
        this.owner = owner;
        this.world = mGame.getWorld();
        this.isHead = isHead;
        center = new Vector2();
        // This is the unscaled half-width; growUp later multiplies it by the scale.
        radius = this.getWidth() / 2;
        this.poolVec = new Pool<Vector2>() {
            
            @Override
            public Vector2 newObject() {
                return new Vector2(-1024, -1024);
            }
        };
        // Both queues are filled to seven here, so each later add-then-remove keeps their length
        // at seven.
        for (int i = 0; i < 7; i++) {
        	angles.add(getRotation());
        	path.add(this.poolVec.obtain());
        }
        setOrigin(getWidth() / 2, getHeight() / 2);
        setPosition(-1024, -1024);
    }

    public void setWreck(TextureRegion wreck) {
        this.wreck = wreck;
    }

    public TextureRegion getWreck() {
        return wreck;
    }
    
    /**
     * The scale is 1 + score/1600 and the radius is half the width times that scale; for example,
     * score 800 with width 40 gives scale 1.5 and radius 30.
     */
    public void growUp(int score){
        this.setScale(1 + (float)score/1600);
        this.setOrigin(getWidth() / 2, getHeight() / 2);
        this.radius = getWidth() / 2;
        this.radius *= getScaleX();
    }
    
    public float getRadius(){
    	return this.radius;
    }

    /**
     * Centers the sprite on the hinge and appends a pooled copy of it to path. The oldest entry
     * goes back to the pool, so callers can keep the passed vector.
     */
    public void setHinge(Vector2 hinge) {
        this.setCenter(hinge.x, hinge.y);
        // spawn at the last of queue
        path.add(this.poolVec.obtain().set(hinge.x, hinge.y));
        // recycle the oldest vertex
        this.poolVec.free(path.removeIndex(0));
    }

    public Vector2 getCenter() {
        // Uses the unscaled region size and overwrites one shared vector, so the result changes on
        // the next call.
        center.set(getX() + getRegionWidth() / 2, getY() + getRegionHeight() / 2);
        return center;
    }
    
    @Override
    public void setRotation(float degrees) {
    	super.setRotation(degrees);
    	angles.add(degrees);
    	
    	angles.removeIndex(0);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        VStage stage = mGame.getStage();
        
        float centerX = this.getCenter().x + world.getX();
        float centerY = this.getCenter().y + world.getY();
        // Adding the world offset turns the local center into a stage position. The segment counts
        // as visible within two radii plus the stage's cut margin beyond the game area.
        if (centerX < radius*(-2) - stage.getCutWidth()
                || centerX > mGame.WIDTH + radius*(2) + stage.getCutWidth()
                || centerY < radius*(-2) - stage.getCutHeight()
                || centerY > mGame.HEIGHT + radius*(2) + stage.getCutHeight()) {
            isVisible = false;
        } else {
            isVisible = true;
            // The owner's flag is only set to true here, never cleared.
            owner.isVisibleAnyPart = true;
            super.draw(batch, parentAlpha);
        }
    }
}
