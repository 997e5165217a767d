/*
 * Stand-in for the var3d framework's stage (outside code that no registry serves): the design size
 * kept whole and centred on any screen, with more shown on the longer side.
 */
package var3d.net.center;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public abstract class VStage extends Stage {
	public VGame game;
	private final Color background = new Color(Color.BLACK);

	public VStage(VGame game) {
		super(new ExtendViewport(game.WIDTH, game.HEIGHT), game.getBatch());
		this.game = game;
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	public abstract void init();

	public abstract void changing(float windowWidth, float windowHeight);

	public abstract void pause();

	public abstract void resume();

	public abstract void back();

	public abstract void reStart();

	/** Brings the player back after a death; only a game stage has one. */
	public void ressurect() {
	}

	void resize(int width, int height) {
		getViewport().update(width, height);
		getCamera().position.set(game.WIDTH / 2, game.HEIGHT / 2, 0);
		getCamera().update();
	}

	/** The room shown left and right of the design width. */
	public float getCutWidth() {
		return (getViewport().getWorldWidth() - game.WIDTH) / 2;
	}

	/** The room shown below and above the design height. */
	public float getCutHeight() {
		return (getViewport().getWorldHeight() - game.HEIGHT) / 2;
	}

	/** Puts the actor behind everything. */
	public void setBackground(Actor actor) {
		getRoot().addActorAt(0, actor);
	}

	/** The colour the screen is cleared with. */
	public void setBackground(Color color) {
		background.set(color);
	}

	Color getBackgroundColor() {
		return background;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE)
			back();
		return super.keyDown(keycode);
	}
}
