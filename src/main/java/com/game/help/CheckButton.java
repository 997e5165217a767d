/*
 * Image that swaps between an enabled and a disabled drawable through setCheck, and runs its
 * MyAction when a touch is released over it. Every constructor funnels into the two-drawable one,
 * which installs the click listener.
 */
package com.game.help;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

//让一个image变成一个button类  
public class CheckButton extends Image {
	MyAction action = null;

	public CheckButton(final TextureRegion region) {
		this(new TextureRegionDrawable(region), new TextureRegionDrawable(region));
	}

	/**
	 * Needs at least two regions, or region[1] throws ArrayIndexOutOfBoundsException; a call with
	 * a single region goes to the one-region constructor instead, because Java prefers fixed
	 * arity.
	 */
	public CheckButton(final TextureRegion... region) {
		this(new TextureRegionDrawable(region[0]), new TextureRegionDrawable(region[1]));

	}

	public CheckButton(final TextureRegion region, TextureRegion disableRegion) {
		this(new TextureRegionDrawable(region), new TextureRegionDrawable(disableRegion));
	}

	public void setAction(MyAction action) {
		this.action = action;
	}

	Drawable enableDrawable;
	Drawable disableDrawable;
	boolean isActivited = false;

	public void setCheck(boolean check) {
		isActivited = check;
		this.setDrawable(isActivited ? enableDrawable : disableDrawable);

	}

	public CheckButton(final Drawable enableDrawable, final Drawable disableDrawable) {
		super(enableDrawable);
		this.enableDrawable = enableDrawable;
		this.disableDrawable = disableDrawable;
		this.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				// touchUp fires even after the finger drags off, so this hit test limits the
				// action to releases inside the button.
				if (hit(x, y, true) != null) {
					if (action != null) {
						action.doSomething();
					}

				}

			}
		});
	}
}
