/*
 * Stand-in for the var3d framework's actor chain (outside code that no registry serves): each setter
 * returns the chain, show() puts the actor on a stage or group and returns it.
 */
package var3d.net.center;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

public class UI<T extends Actor> {
	private final VGame game;
	private final T actor;

	public UI(VGame game, T actor) {
		this.game = game;
		this.actor = actor;
	}

	public UI<T> setPosition(float x, float y) {
		actor.setPosition(x, y);
		return this;
	}

	public UI<T> setPosition(float x, float y, int align) {
		actor.setPosition(x, y, align);
		return this;
	}

	public UI<T> setSize(float width, float height) {
		actor.setSize(width, height);
		return this;
	}

	public UI<T> setHeight(float height) {
		actor.setHeight(height);
		return this;
	}

	public UI<T> setColor(Color color) {
		actor.setColor(color);
		return this;
	}

	public UI<T> setAlpha(float alpha) {
		actor.getColor().a = alpha;
		return this;
	}

	public UI<T> setName(String name) {
		actor.setName(name);
		return this;
	}

	/** Lets touches pass through the actor. */
	public UI<T> touchOff() {
		actor.setTouchable(Touchable.disabled);
		return this;
	}

	/** Shrinks the actor about its centre while it is pressed. */
	public UI<T> addClicAction() {
		actor.setOrigin(Align.center);
		actor.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				actor.setScale(0.9f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				actor.setScale(1);
			}
		});
		return this;
	}

	/** Adds the actor to the current stage. */
	public T show() {
		game.getStage().addActor(actor);
		return actor;
	}

	public T show(Group group) {
		group.addActor(actor);
		return actor;
	}

	public T getActor() {
		return actor;
	}
}
