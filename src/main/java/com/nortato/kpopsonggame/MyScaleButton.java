package com.nortato.kpopsonggame;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.help.MyAction;

//让一个image变成一个按下缩小的button
public class MyScaleButton extends Image {
	MyAction action = null;

	/**
	 * A press plays the button sound and shrinks the image about its centre; the release restores
	 * it and, when it lands inside, runs the action.
	 */
	public MyScaleButton(TextureRegion region) {
		super(region);
		// With the origin at the centre, the scale change shrinks the image towards its middle
		// instead of its bottom-left corner.
		setOrigin(Align.center);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				SnakeGame.getMyGame().playSound(R2.music_btn);
				// This shrink and the growth in touchUp must stay equal, or each press leaves the
				// size changed.
				scaleBy(-0.1f);
				// Returning true is what makes touchUp arrive for this touch.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				scaleBy(0.1f);
				// Only a release still over the image runs the action, so a press dragged off the
				// button does nothing.
				if (hit(x, y, true) != null && action != null) {
					action.doSomething();
				}
			}
		});
	}

	public void setAction(MyAction action) {
		this.action = action;
	}
}
