/*
 * Callback that CheckButton runs on release; removeActor returns one that removes the given actor
 * from its parent.
 */
package com.game.help;

import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class MyAction {
	public abstract void doSomething();

	public static MyAction removeActor(Actor actor) {
		return new MyAction() {

			@Override
			public void doSomething() {
				actor.remove();
			}
		};
	}

}
