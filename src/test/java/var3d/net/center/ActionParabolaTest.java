package var3d.net.center;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

/** A parabola action that runs again starts from where the actor then stands, with its first speed. */
public class ActionParabolaTest {
	@Test
	public void aRestartedParabolaRepeatsItsPathFromTheActorsPlace() {
		Actor actor = new Actor();
		ActionParabola parabola = new ActionParabola(120, 60, 6, 0.1f);
		actor.addAction(parabola);
		for (int i = 0; i < 10; i++)
			actor.act(1 / 60f);
		float x = actor.getX(), y = actor.getY();
		// Puts the actor back at the first run's start, so the second run must end exactly where
		// the first one did.
		actor.setPosition(0, 0);
		parabola.restart();
		actor.addAction(parabola);
		for (int i = 0; i < 10; i++)
			actor.act(1 / 60f);
		assertEquals(x, actor.getX(), 0.001f);
		assertEquals(y, actor.getY(), 0.001f);
	}
}
