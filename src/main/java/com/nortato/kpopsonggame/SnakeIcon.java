/*
 * Builds a non-touchable, 60-wide preview of one skin. Four body images alternate between body1
 * and body2, stacked 35 apart from the bottom, and the skin's head is centered at height 160.
 */
package com.nortato.kpopsonggame;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import var3d.net.center.VGame;

public class SnakeIcon extends Group {
	
	private String body1;
	private String body2;
	
	public SnakeIcon(VGame mGame, int skinIndex) {
		this.setTouchable(Touchable.disabled);
		this.setWidth(60);
		body1 = "image/skin"+skinIndex+"_body1.png";
		body2 = "image/skin"+skinIndex+"_body2.png";
		for(int i=0; i<4; i++) {
            mGame.getImage(i%2==0? body1 : body2).setPosition(getWidth()/2, i*35, Align.bottom).show(this);
        }

		mGame.getImage("image/skin"+skinIndex+"_head.png").setPosition(getWidth()/2, 160, Align.center).show(this);
	}
}
