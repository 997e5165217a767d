package var3d.net.center;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class ActionParabola extends TemporalAction {

	private float vx, vy, g, startVy;
	
	private Vector2 position = null;

	public ActionParabola(float vx, float vy, float g, float duration) {
		super(duration);
		// Speeds and gravity are divided by 60 to get per-call steps, so vx 120 moves 2 units each
		// update.
		this.vx = vx/60;
		this.vy = vy/60;
		this.g = g/60;
		startVy = this.vy;
	}

	// Each run, a restart or a repeat too, starts from the actor's place with the first speed.
	@Override
	protected void begin() {
		position = null;
		vy = startVy;
	}

	@Override
	public void update(float percent) {
		// The start point is the actor's position at the first update of each run.
		if (position==null) {
			position = new Vector2(actor.getX(), actor.getY());
			
		}
		valueAt(position, percent);
		actor.setPosition(position.x, position.y);
		
	}
	
	// Advances one fixed step per call; percent is not used.
	private void valueAt(Vector2 v, float percent) {
		v.x += vx;
		vy -= g;
		v.y += vy;
		
	}


	
	
}
