package com.game.help;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

//可调拖动速度和惯性的ScrollPane
public class MyScrollPane extends ScrollPane {
	private float scrollSpeedRate = 1;
	// Set while the super constructor asks for it, before this class's fields are initialised.
	private ActorGestureListener flickListener;

	public MyScrollPane(Actor widget) {
		super(widget);
		// The pane's own pan moves the content once; this adds the rest of the rate's distance.
		addListener(new InputListener() {
			private float lastX, lastY;

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				lastX = x;
				lastY = y;
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				if (isPanning()) {
					setScrollX(getScrollX() - (scrollSpeedRate - 1) * (x - lastX));
					setScrollY(getScrollY() + (scrollSpeedRate - 1) * (y - lastY));
				}
				lastX = x;
				lastY = y;
			}
		});
	}

	@Override
	protected ActorGestureListener getFlickScrollListener() {
		return flickListener = super.getFlickScrollListener();
	}

	/** A drag moves the content rate times as far. */
	public void setScrollSpeedRate(float rate) {
		scrollSpeedRate = rate;
	}

	/** A drag held longer than this many seconds does not fling. */
	public void setFlingStopTime(float seconds) {
		flickListener.getGestureDetector().setMaxFlingDelay((long) (seconds * 1000000000L));
	}
}
