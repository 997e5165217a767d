package com.game.help;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

//可调拖动速度和惯性的ScrollPane
public class MyScrollPane extends ScrollPane {
	private float scrollSpeedRate = 1;
	// Set while the super constructor asks for it, before this class's fields are initialised.
	private ActorGestureListener flickListener;

	public MyScrollPane(Actor widget) {
		super(widget);
	}

	/**
	 * The pane's own drag and fling, with each drag step stretched by the speed rate. Like the
	 * pane's listener, a touch stops a fling and a cancelled touch cancels the drag.
	 */
	@Override
	protected ActorGestureListener getFlickScrollListener() {
		final ActorGestureListener scroll = super.getFlickScrollListener();
		// The listener is kept in a field so setFlingStopTime can reach its gesture detector
		// later.
		return flickListener = new ActorGestureListener() {
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				// Only the drag deltas are stretched and the touch position is passed on as it is:
				// at rate 2, a 100 px drag scrolls 200 px.
				scroll.pan(event, x, y, deltaX * scrollSpeedRate, deltaY * scrollSpeedRate);
			}

			@Override
			public void fling(InputEvent event, float velocityX, float velocityY, int button) {
				scroll.fling(event, velocityX, velocityY, button);
			}

			@Override
			public boolean handle(Event event) {
				// ActorGestureListener's handle accepts only input events, so the cast below holds
				// whenever it returns true.
				if (super.handle(event)) {
					if (((InputEvent) event).getType() == InputEvent.Type.touchDown)
						MyScrollPane.this.fling(0, 0, 0);
					return true;
				}
				if (event instanceof InputEvent && ((InputEvent) event).isTouchFocusCancel())
					cancel();
				return false;
			}
		};
	}

	/** A drag moves the content rate times as far. */
	public void setScrollSpeedRate(float rate) {
		scrollSpeedRate = rate;
	}

	/** A drag held longer than this many seconds does not fling. */
	public void setFlingStopTime(float seconds) {
		// Seconds become nanoseconds: 0.5 s gives 500,000,000.
		flickListener.getGestureDetector().setMaxFlingDelay((long) (seconds * 1000000000L));
	}
}
