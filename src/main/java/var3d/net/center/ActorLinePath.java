/*
 * Draws a polyline as a scene2d actor, treating each point as an offset from the actor's position.
 * The sprite batch is paused while a ShapeRenderer draws with the batch's matrices, the actor's
 * colour and the parent alpha.
 */
package var3d.net.center;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

public class ActorLinePath extends Actor {

	private ShapeRenderer rend;

	private Array<Vector2> path;
	private float strokeWidth = 1;

	public ActorLinePath() {
		super();
		rend = new ShapeRenderer();
	}

	public ActorLinePath(float stroke) {
		this();
		strokeWidth = stroke;
	}

	public ActorLinePath(Array<Vector2> path) {
		this();
		this.path = path;
	}

	public ActorLinePath(Vector2... point) {
		this();
		path = new Array<Vector2>();
		for (Vector2 v : point)
			path.add(v);
	}

	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
	}

	/**
	 * The path is created on first use, so points can be added after the stroke-only or
	 * no-argument constructor.
	 */
	public void addPoint(float x, float y) {
		if (path == null) {
			path = new Array<Vector2>();
		}
		path.add(new Vector2(x, y));
	}

	// The renderer's mesh and shader are released when the actor leaves the stage, and made again
	// when it is added back.
	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		if (stage == null && rend != null) {
			rend.dispose();
			rend = null;
		} else if (stage != null && rend == null) {
			rend = new ShapeRenderer();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Nothing to draw until at least one point exists.
		if (path == null || path.size == 0) {
			return;
		}
		// The batch must end before the shape renderer begins, and it is begun again afterwards.
		batch.end();
		rend.setProjectionMatrix(batch.getProjectionMatrix());
		rend.setTransformMatrix(batch.getTransformMatrix());
		rend.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		Gdx.gl.glEnable(GL20.GL_BLEND);
		rend.begin(ShapeRenderer.ShapeType.Filled);
		// Each segment gets a round joint at its start, and the last point gets one after the
		// loop. So three points give two segments and three circles.
		for (int i = 0; i < path.size - 1; i++) {
			Vector2 one = path.get(i), two = path.get(i + 1);
			// The stroke width is the full line width, so the circles use half of it as their
			// radius.
			rend.rectLine(one.x + getX(), one.y + getY(), two.x + getX(), two.y + getY(), strokeWidth);
			rend.circle(one.x + getX(), one.y + getY(), strokeWidth / 2);
		}
		rend.circle(path.peek().x + getX(), path.peek().y + getY(), strokeWidth / 2);
		rend.end();
		batch.begin();
	}
}
