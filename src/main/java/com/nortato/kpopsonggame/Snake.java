/*
 * Simulates one snake as a scene2d Actor made of a chain of SnakeBody segments, where the head is
 * the first element of bodys and each later segment is positioned from the path and angle history
 * of the segment before it. The snake shares with StageGame the bean grid, the snake list and the
 * skull list. Beans are filed in that grid under keys "col" + "x" + "row" of 300-unit cells, and
 * both eating and dropping beans read and write those cells. Each act runs the death check and,
 * for AI snakes, steering, movement, bean eating, target choice and speed-bean dropping. The
 * length value lenth drives the segment count, which is lenth / 10 capped at 2000. Dying turns
 * every non-head segment into a timed death bean.
 */
package com.nortato.kpopsonggame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Iterator;

import var3d.net.center.VGame;
import var3d.net.center.VLabel;
import var3d.net.center.VStage;

public class Snake extends Actor {
	/**
	 * 默认的存活长度
	 */
	public static int DEFAULT_LENGTH = 60;

	/** 敌方蛇的身体部分（敌方蛇越长，蛇身体部分越多） */
	public Array<SnakeBody> bodys = new Array<SnakeBody>();

	/** 敌方蛇的头部（敌方蛇的头部b是蛇身体的第一部分） */
	public SnakeBody head;
	
	/**
	 * Countdown for the obstacle scan in AI. The post-decrement test first fires on the 12th
	 * walking call and then on every 7th call, after the reset to 5.
	 */
	private int def_Obstacle = 10;
	/**
	 * The alternating post-decrement makes isDead run its checks on every second call only.
	 */
	private int def_dead = 1;
	/**
	 * Countdown for the death-bean search. It first fires on the 62nd walking call and, after each
	 * reset to DEFAULT_LENGTH, on every 62nd call.
	 */
	private int def_eatBigBean = DEFAULT_LENGTH;

	
	/**
	 * Target point of the current walk, which angle is aimed at.
	 */
	private Vector2 end = new Vector2();
	public int id = 0;
	/**
	 * Frames left before the current walk is abandoned and a new random target is picked.
	 */
	private int intervalTime = 3;
	public boolean isAI = true;
	public boolean isImmortal = false;
	public boolean isVisibleAnyPart = true;
	public boolean justBorn = false;
	private boolean isSpeedUp = false;
	private boolean isWalk = false;
	public int lenth = DEFAULT_LENGTH;
	private TextureRegion wreck2, wreck1;
	private float speed = 7f;
	/**
	 * Equals -(PI/2)^2, about -2.467. A product of toAngle and angle below this means the two
	 * headings lie far apart on opposite signs, so turning through ±PI is shorter.
	 */
	private final double squarePI = -Math.pow(Math.PI / 2, 2);
	/**
	 * Countdown for speed beans. It fires on the 12th call and then every 12th call, with 10
	 * restored after each bean.
	 */
	private int def_speedUpBean = 10;
	/**
	 * Distance ahead of the head at which probe is placed for look-ahead checks.
	 */
	private int tentacleLength = 300;
	/** 敌方蛇身体部分使用的第一个图片资源 */
	private TextureRegion body1;
	/** 敌方蛇身体部分使用的第二个图片资源 */
	private TextureRegion body2;
	/**
	 * Scratch vectors reused on every AI call to avoid allocating per frame.
	 */
	private Vector2 probe = new Vector2();
	private Vector2 sideOffset = new Vector2();
	private Vector2 sideEnd = new Vector2();
	private Vector2 sideStart = new Vector2();
	/**
	 * Actual heading in radians, eased toward angle by 0.1 per step. A value of 0 moves along +y
	 * because velocity is (-sin, cos).
	 */
	private double toAngle = 0;
	public boolean isHardMode = false;
	/**
	 * Seconds a dropped death bean stays on the stage before removing itself.
	 */
	private float existDeathBeanDuration = 6f;
	public VGame game;
	/** 敌方蛇的昵称（敌方蛇头顶上显示的名字） */
	public VLabel lab_name;
	private Group world;
	private StageGame stageGame;
	private double angle; // 要移动的方向；
	private HashMap<String, Array<AcBean>> beans;
	private Array<Snake> snakes;
	private Array<AcSkull> skulls;
	private float vx;
	private float vy;
	private String[] names;

	/**
	 * @param stage
	 *            舞台
	 * @param id
	 *            皮肤编号
	 */
	public Snake(VStage stage, int id) {

		super();
		// Only the upper bound of the skin number is clamped.
		if (id > R2.TOTAL_SNAKE) {
			id = R2.TOTAL_SNAKE;
		}
		this.game = stage.game;
		this.names = (String[]) game.getUserData("names");
		this.world = game.getWorld();
		this.stageGame = (StageGame) stage;
		this.beans = stageGame.beans;
		this.snakes = stageGame.snakes;
		this.skulls = stageGame.skulls;
		this.id = id;
		/** 敌方蛇的头部（敌方蛇的头部b是蛇身体的第一部分） */
		head = new SnakeBody(this, game.getTextureRegion("image/skin" + id
				+ "_head.png"), true);
		// The head starts at the game centre, with four more segments after it. refushLenth is
		// what later brings the count to lenth / 10.
		head.setCenter(game.getCenterX(), game.getCenterY());
		bodys.add(head);
		body1 = game.getTextureRegion("image/skin" + id
				+ "_body1.png");
		body2 = game.getTextureRegion("image/skin" + id
				+ "_body2.png");
		wreck1 = wreck2 = body1;

		// Textures alternate by index: i = 1 gets body2, i = 2 gets body1, and so on.
		for (int i = 1; i < 5; i++) {
			SnakeBody b = new SnakeBody(this, i % 2 == 0 ? body1 : body2,
					false);
			b.setWreck(i % 2 == 0 ? wreck1 : wreck2);
			bodys.add(b);
		}

		// Hard mode only shortens the re-planning interval in getIntervalTime.
		isHardMode = (Boolean) game.getUserData("isHard");
		// The nickname is drawn at random from the "names" user data and shown in red.
		lab_name = game
				.getLabel(names[MathUtils.random(names.length - 1)])
				.setColor(Color.RED).getActor();
	}

	public float getHeadX() {
		return head.getCenter().x;
	}

	/**
	 * 设置蛇是否刀枪不入
	 * 
	 * @param bln
	 */
	public void setImmortal(boolean bln) {
		this.isImmortal = bln;
	}

	public float getHeadY() {
		return head.getCenter().y;
	}

	public float getHeadRadius() {
		return head.getRadius();
	}

	/**
	 * Passing true leaves the length as it is. Otherwise, on a random coin, lenth becomes 60 to
	 * 160 and the segments are rebuilt.
	 */
	public void setIsDefault(boolean def) {
		if (def) {
			return;
		}
		if (!game.RandomTF()) {
			return;
		}
		this.lenth = DEFAULT_LENGTH + MathUtils.random(100);
		refushLenth();
	}

	public void setLength(int _lenth) {
		// dl is either DEFAULT_LENGTH or 60 plus a random value in [-120, 120], giving -60 to 180.
		// The branches below amount to the largest of _lenth, DEFAULT_LENGTH and dl. For example,
		// _lenth = 100 with dl = 150 gives 150, and _lenth = 30 with dl = 0 gives 60.
		int dl = game.RandomTF() ? DEFAULT_LENGTH + MathUtils.random(-120, 120)
				: DEFAULT_LENGTH;
		if (_lenth > DEFAULT_LENGTH) {
			this.lenth = _lenth <= dl ? DEFAULT_LENGTH > dl ? DEFAULT_LENGTH
					: dl : _lenth;
		} else
			this.lenth = DEFAULT_LENGTH > dl ? DEFAULT_LENGTH : dl;
		refushLenth();
	}

	public void setNicName(String _nicName) {
		this.lab_name.setText(_nicName);
		// Resizes the label to the new text so that centred placement stays correct.
		this.lab_name.setWidth(this.lab_name.getPrefWidth());
	}

	@Override
	public void setRotation(float _rotation) {
		head.setRotation(_rotation);
	}

	@Override
	public void setPosition(float x, float y) {
		// Appending the new point and dropping the oldest keeps the head path at a fixed length.
		// Each segment is then hinged to the oldest point and angle of the one before it, so the
		// body trails the head with a delay. first() requires every path and angles list to be
		// non-empty.
		SnakeBody prevActor = this.head;
		this.head.setCenter(x, y);
		this.head.path.add(new Vector2(x, y));
		this.head.path.removeIndex(0);
		for (int i = 1; i < bodys.size; i++) {
			SnakeBody curActor = bodys.get(i);
			curActor.setRotation(prevActor.angles.first());
			curActor.setHinge(prevActor.path.first());
			prevActor = curActor;
		}
	}

	/**
	 * 碰撞 检测蛇的头部是否与豆子碰在一起
	 * 
	 * @param beanGrid
	 *            豆子网格
	 */
	public void collision(HashMap<String, Array<AcBean>> beanGrid) {
		float x = head.getCenter().x;
		float y = head.getCenter().y;
		// Beans are pulled in within the head radius plus 40 units.
		int radius = (int) head.getRadius() + 40;
		// Scans the 3x3 block of cells around the head's cell. For example, a head at (650, 320)
		// checks columns 1 to 3 and rows 0 to 2.
		for (int i = -1; i < 2; i++) {
			for (int j = -1; j < 2; j++) {
				final int ii = (int) (x / 300f + i);
				final int jj = (int) (y / 300f + j);
				Array<AcBean> cell = beanGrid.get(ii + "x" + jj);
				if (cell == null) {
					continue;
				}

				for (final Iterator<AcBean> iter = cell.iterator(); iter
						.hasNext();) {
					final AcBean bean = iter.next();
					if (game.getDistance(x, y, bean.getX(Align.center), bean.getY(Align.center)) < radius) {
						// The bean flies to the head over 0.4 s, and only then does the runnable
						// remove it from its cell and apply the length gain. Removal therefore
						// happens outside this iteration.
						bean.addAction(Actions.sequence(Actions.moveTo(x, y,
								0.4f), Actions.run(new Runnable() {
							@Override
							public void run() {
								bean.clearActions();
								cell.removeValue(bean, true);
								switch (bean.type) {
								case AcBean.NORMAL_BEAN:
									lenth += MathUtils.random(3, 5);
									// Normal beans are recycled to a random map position and
									// re-filed under their new cell key. Speed and death beans are
									// removed from the stage.
									bean.setPosition(
											MathUtils.random(50f, AcBg.getW() - 50f),
											MathUtils.random(50f, AcBg.getH() - 50f),
											Align.center);
									Array<AcBean> beans = beanGrid.get((int) (bean.getX(Align.center) / 300f) + "x" + (int) (bean.getY(Align.center) / 300f));
									beans.add(bean);
									break;
								case AcBean.SPEED_BEAN:
									lenth += MathUtils.random(3, 5);
									bean.remove();
									break;
								case AcBean.DEAD_BEAN:
									lenth += MathUtils.random(6, 9);
									bean.remove();
									break;
								}
								// Rebuilds the segment count for the length gained above.
								refushLenth();
							}
						})));
					}
				}
			}
		}
	}

	/**
	 * 移除蛇 名字
	 */
	@Override
	public boolean remove() {
		// The name label is a separate actor, so it is removed together with the snake.
		lab_name.remove();
		return super.remove();
	}

	/**
	 * 检查敌方蛇身体部分的大小
	 */
	public void checkBodyScale() {
		// Uses the same lenth / 10 value that refushLenth uses as the segment count.
		int scale = lenth / 10;
		for (SnakeBody body : bodys) {
			body.growUp(scale);
		}
	}

	/**
	 * 刷新敌方蛇的大小
	 */
	public void refushLenth() {
		try {
			// Target segment count. For example, lenth 125 gives 12, so a 10-segment snake gains 2
			// segments, with textures alternating by their index at the time of adding.
			int c = lenth / 10;
			if (c > 2000) {
				c = 2000;
			}
			// Shrinking pops segments from the tail, so the head at index 0 stays in place while
			// the count is above zero.
			int add = c - bodys.size;
			if (add > 0) {
				for (int i = 0; i < add; i++) {
					SnakeBody b = new SnakeBody(this,
							bodys.size % 2 == 0 ? body1 : body2,
							false);
					bodys.add(b);
				}
				// Segments are rescaled only when the count is a multiple of 100, for example when
				// lenth is 1000 to 1009.
				if (c % 100 == 0) {
					for (SnakeBody body : bodys) {
						body.growUp(c);
					}
				}
			} else if (add < 0) {
				for (int i = 0; i < -add; i++) {
					bodys.pop();
				}
				if (c % 100 == 0) {
					for (SnakeBody body : bodys) {
						body.growUp(c);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// draw clears isVisibleAnyPart before drawing. Updates run here only if the flag is set
		// again after that draw or the snake is justBorn.
		if (isVisibleAnyPart || justBorn) {
			isDead();
			if (isAI) {
				updateAI();
				// While sprinting and longer than the default, movement runs twice in one frame,
				// doubling the distance. A speed bean may also be shed from the tail.
				if (isSpeedUp && lenth > DEFAULT_LENGTH) {
					updateAI();
					createSpeedUpBeans();
				}
				AI();
			}
		}

	}

	/**
	 * Loops the alpha of every segment from 1 to 0 and back, with 0.3 s each way. The returned
	 * action lets the caller remove it later. setVisible only resets the colours, so a running
	 * flicker overrides it on the next frame.
	 */
	public Action startFlickering() {
		RepeatAction a = Actions.forever(Actions.sequence(new FadeAction(this, 0.3f,
				1f, 0f), new FadeAction(this, 0.3f, 0f, 1f)));
		addAction(a);
		return a;
	}

	/**
	 * Fades the segments linearly, not the Snake actor's own colour. Percent 0 and 1 are pinned to
	 * the exact start and end values.
	 */
	class FadeAction extends TemporalAction {
		private Snake owner;
		private float start, end;

		public FadeAction(Snake owner, float dur, float start, float end) {
			this.owner = owner;
			this.start = start;
			this.end = end;
			setDuration(dur);
		}

		@Override
		protected void update(float percent) {
			float a = 0f;
			if (percent == 0) {
				a = start;
			} else if (percent == 1) {
				a = end;
			} else {
				a = start + (end - start) * percent;
			}
			for (SnakeBody b : owner.bodys) {
				b.setColor(1, 1, 1, a);
			}
		}
	}

	public void setVisible() {

		for (SnakeBody b : bodys) {
			b.setColor(1, 1, 1, 1);
		}
	}

	public void updateAI() {
		// Within 0.1 rad the heading snaps to the target. Otherwise it turns 0.1 per call,
		// reversed by squarePI when crossing ±PI is shorter. For example, angle 3.0 and toAngle
		// -3.0 give -9 < -2.467, so toAngle goes -3.1, then -3.2, which wraps to about 3.08.
		if (Math.abs(angle - toAngle) < 0.1f) {
			toAngle = angle;
		} else {
			int n;
			if (toAngle * angle < squarePI) {
				n = -1;
			} else {
				n = 1;
			}
			if (toAngle < angle) {
				toAngle += n * 0.1f;
			} else {
				toAngle -= n * 0.1f;
			}
			if (toAngle > Math.PI) {
				toAngle -= 2 * Math.PI;
			} else if (toAngle < -Math.PI) {
				toAngle += 2 * Math.PI;
			}
		}
		final Vector2 v1 = this.head.getCenter();
		 // Heading convention: toAngle 0 moves by (0, 7) and PI/2 moves by (-7, 0), matching
		 // getAngle.
		 vx = (float) (-Math.sin(toAngle) * speed);
		 vy = (float) (Math.cos(toAngle) * speed);
		head.setCenter( v1.x + vx, v1.y + vy);
		lab_name.setPosition(v1.x, v1.y + 40f, Align.center);
		head.path.add(v1.cpy());
		head.path.removeIndex(0);

		SnakeBody prevActor = head;
		for (int i = 1; i < bodys.size; i++) {
			SnakeBody curActor = bodys.get(i);
			curActor.setRotation(prevActor.angles.first());
			curActor.setHinge(prevActor.path.first());
			prevActor = curActor;
		}
		// Converts radians to degrees for the head sprite.
		setRotation((float) (toAngle / Math.PI * 180.0));
		if (head.isVisible) {
			collision(beans);
		}
	}

	private int getIntervalTime() {
		// Short re-planning interval of 20 to 40 frames in hard mode and 30 to 50 frames
		// otherwise, compared with 120 to 240 for a normal walk.
		return isHardMode ? MathUtils.random(20, 40) : MathUtils.random(30, 50);
	}

	private void AI() {

		Vector2 currentCenter = head.getCenter();

		final float mx = currentCenter.x;
		final float my = currentCenter.y;

		// When not walking, picks a random point 100 to 400 units away and a walk length of 120 to
		// 240 frames. Steering starts on the next call.
		if (!isWalk) {
			isWalk = true;
			isSpeedUp = false;

			double dir = MathUtils.random(2 * (float) Math.PI);
			double len = MathUtils.random(100, 400);
			end.x = (float) (mx - Math.cos(dir) * len);
			end.y = (float) (my - Math.sin(dir) * len);
			intervalTime = MathUtils.random(120, 240);
		} else {
			// Since thetas is angle - PI/2, probe works out to the head plus (-sin angle, cos
			// angle) * 300. That is the point 300 units ahead toward end.
			angle = getAngle(mx, my, end.x, end.y);
			final double thetas = angle - Math.PI / 2;
			probe.x = (float) (mx - Math.cos(thetas) * tentacleLength);
			probe.y = (float) (my - Math.sin(thetas) * tentacleLength);
			boolean inWorld = game.isContains(world, probe.x + world.getX(), probe.y + world.getY());
			// A probe outside the world makes the snake re-target a random point on the whole map.
			if (!inWorld) {
				end.set(MathUtils.random(AcBg.getW()),
						MathUtils.random(AcBg.getH()));
				intervalTime = getIntervalTime();
			} else {
				boolean hit = false;
				if (def_Obstacle-- < 0) {
					def_Obstacle = 5;

					for (final AcSkull skull : skulls) {
						if (!skull.lineHit(currentCenter, probe)) {
							// This offset is perpendicular to the heading. The two side segments
							// run parallel to the probe, 100 units to each side, and a hit on one
							// side moves end 1000 units to the other side.
							sideOffset.set((float) Math.cos(angle) * 100,
									(float) Math.sin(angle) * 100);
							sideEnd.set(probe.x + sideOffset.x, probe.y + sideOffset.y);
							sideStart.set(sideOffset.x + mx, sideOffset.y + my);
							if (skull.lineHit(sideStart, sideEnd)) {
								hit = true;
								end.set(mx - sideOffset.x * 10, my - sideOffset.y * 10);
								intervalTime = getIntervalTime();
								break;
							}
							sideEnd.set(probe.x - sideOffset.x, probe.y - sideOffset.y);
							sideStart.set(mx - sideOffset.x, my - sideOffset.y);
							if (skull.lineHit(sideStart, sideEnd)) {
								hit = true;
								end.set(sideOffset.x * 10 + mx, sideOffset.y * 10 + my);
								intervalTime = getIntervalTime();
								break;
							}
						} else {
							hit = true;
							// Set one unit from the head, which makes the walk end as soon as the
							// head's bounding rectangle contains it.
							end.set(mx - (float) Math.cos(-thetas), my - (float) Math.sin(-thetas));
							intervalTime = getIntervalTime();
							// This break leaves only the skull loop. The snake scan below still
							// runs, and a hit there replaces end.
							break;
						}

					}

					for (final Snake snake : snakes) {
						if (snake != this) {
							if (snake.lineHit(currentCenter, probe)) {
								hit = true;
								end.set(mx - (float) Math.cos(-thetas),
										my - (float) Math.sin(-thetas));
								intervalTime = getIntervalTime();
								break;
							} else {
								sideOffset.set((float) Math.cos(angle) * 100,
										(float) Math.sin(angle) * 100);
								sideEnd.set(probe.x + sideOffset.x, probe.y + sideOffset.y);
								sideStart.set(sideOffset.x + mx, sideOffset.y + my);
								if (snake.lineHit(sideStart, sideEnd)) {
									hit = true;
									end.set(mx - sideOffset.x * 10, my - sideOffset.y * 10);
									intervalTime = getIntervalTime();
									break;
								}
								sideEnd.set(probe.x - sideOffset.x, probe.y - sideOffset.y);
								sideStart.set(mx - sideOffset.x, my - sideOffset.y);
								if (snake.lineHit(sideStart, sideEnd)) {
									hit = true;
									end.set(sideOffset.x * 10 + mx, sideOffset.y * 10 + my);
									intervalTime = getIntervalTime();
									break;
								}
							}
						}
					}
				}
				// The search for big (death) beans is skipped when a hazard was just detected, so
				// avoidance wins. The squared distance 60000 is about 245 units.
				if (def_eatBigBean-- < 0) {
					def_eatBigBean = DEFAULT_LENGTH;
					if (!hit) {
						for (int i = -1; i < 2; i++) {
							for (int j = -1; j < 2; j++) {
								final int ii = (int) (mx / 300f + i);
								final int jj = (int) (my / 300f + j);
								Array<AcBean> cell = beans.get(ii + "x" + jj);
								if (cell == null) {
									continue;
								}

								for (final Iterator<AcBean> iter = cell
										.iterator(); iter.hasNext();) {
									final AcBean b = iter.next();
									if (b.type == AcBean.DEAD_BEAN) {
										if (Vector2.dst2(mx, my, b.getX(Align.center),
												b.getY(Align.center)) < 60000f) {
											// Chasing a nearby death bean turns on sprinting. The
											// break exits only the current cell's loop, so a bean
											// found in a later cell overwrites end.
											isSpeedUp = true;
											end.set(b.getX(Align.center), b.getY(Align.center));
											intervalTime = getIntervalTime();
											break;
										}
									}

								}
							}
						}
					}
				}
				if (intervalTime-- < 0) { // 随机产生新动作
					intervalTime = MathUtils.random(120, 240);
					isWalk = false;
				} else if (this.head.getBoundingRectangle().contains(end.x, end.y)) {
					intervalTime = MathUtils.random(120, 240);
					isWalk = false;
				}
			}
		}

	}

	/**
	 * 检查敌方蛇是否死亡
	 */
	private void isDead() {
		if (isImmortal)
			return;
		if (def_dead-- > 0)
			return;
		def_dead = 1;

		for (final Snake snake : snakes) {
			if (snake != this) {
				// A head touching any body segment of another snake is fatal. Head-to-head contact
				// kills only the shorter snake, and equal lengths kill neither. For example,
				// lengths 70 against 80 make the 70 die.
				if (snake.pointHit(head.getCenter(), head.getRadius(), lenth)) {
					die();
					if (!isAI) {
						stageGame.showGameOver();
					} else {
						if (!stageGame.isGameOver) {
							game.playSound(R2.music_kill);
						}
						stageGame.createSnakeAI(false);
						if (!snake.isAI) {
							stageGame.refushKill();
						}
					}
					// Returns right after die, because die removes this snake from the same snakes
					// array being iterated.
					return;
				}
			}
		}
		for (final AcSkull skull : skulls) {
			if (skull.pointHit(head.getCenter(), head.getRadius())) {

				die();
				if (!isAI) {
					stageGame.showGameOver();
				} else {
					if (!stageGame.isGameOver) {
						game.playSound(R2.music_kill);
					}

					// A dead AI snake is replaced by a newly created AI snake. Only snake kills
					// credit the player, through refushKill.
					stageGame.createSnakeAI(false);
				}
				return;
			}
		}
	}

	public void userDead() {
		// Ends the game when probe, offset by the game centre, lies outside the world.
		if (!game.isContains(world, probe.x + game.getCenterX(), probe.y + game.getCenterY())) {
			die();
			stageGame.showGameOver();
		}
	}

	public void die() {
		// Drops a death bean at each non-head segment before clearing actions and detaching the
		// snake from the world, the stage and the shared list.
		world.removeActor(this);
		createDeathBeans();
		clear();
		remove();
		snakes.removeValue(this, true);
	}

	public void createSpeedUpBeans() {
		// Each speed bean costs one length unit and is filed into its grid cell only if that cell
		// exists.
		if (def_speedUpBean-- < 0) {
			def_speedUpBean = 10;
			final AcBean bean = new AcBean(game, AcBean.SPEED_BEAN);
			bean.setPosition(bodys.peek().getCenter().x,
					bodys.peek().getCenter().y, Align.center);
			// Index 1 places beans near the bottom of the world's drawing order.
			world.addActorAt(1, bean);
			Array<AcBean> beans = this.beans.get((int) (bean.getX(Align.center) / 300f) 
					+ "x" + (int) (bean.getY(Align.center) / 300f));
			if (beans != null) {
				beans.add(bean);
			}
			lenth -= 1;
			refushLenth();
		}
	}

	public void createDeathBeans() {
		// One bean per non-head segment, so a snake with 12 segments drops 11 beans.
		for (SnakeBody b : bodys) {
			if (b.isHead) {
				continue;
			}
			createBean(b);
		}
	}

	private void createBean(SnakeBody b) {
		final AcBean bean = new AcBean(game, b);
		bean.setPosition(b.getCenter().x + MathUtils.random(-5, 5),
				b.getCenter().y + MathUtils.random(-5, 5), Align.center);
		// The cell is looked up once at creation, so the timed removal below uses that same cell.
		final Array<AcBean> beans = this.beans.get((int) (bean.getX(Align.center) / 300f) + "x"
				+ (int) (bean.getY(Align.center) / 300f));
		// Death beans remove themselves, from the stage and from their bean cell, after
		// existDeathBeanDuration (6 s) whether or not they are eaten.
		bean.addAction(Actions.delay(existDeathBeanDuration, new Action() {
			@Override
			public boolean act(float delta) {
				if (bean != null) {
					bean.clear();
					bean.remove();
					if (beans != null)
						beans.removeValue(bean, true);
				}
				return true;
			}
		}));
		world.addActorAt(1, bean);
		if (beans != null) {
			beans.add(bean);
		}
	}

	public boolean lineHit(Vector2 v1, Vector2 v2) {
		for (SnakeBody bs : bodys) {
			// intersectSegmentCircle takes a squared radius, so each segment is treated as a
			// circle whose radius equals its height.
			if (Intersector.intersectSegmentCircle(v1, v2, bs.getCenter(),
					bs.getHeight() * bs.getHeight())) {
				return true;
			}
		}
		return false;
	}

	public boolean pointHit(Vector2 point, float radius, int len) {
		for (SnakeBody b : bodys) {
			if (Vector2.dst(point.x, point.y, b.getCenter().x,
					b.getCenter().y) < b.getRadius() + radius) {
				// Segments are checked from the head onward, and the first overlap decides. A head
				// overlap counts only when this snake is longer than len.
				return b.isHead ? lenth > len : true;
			}
		}
		return false;
	}

	public double getAngle(float sx, float sy, float ex, float ey) {
		// atan2(sx - ex, ey - sy) matches the (-sin, cos) movement. A target straight up gives 0,
		// and one to the left gives PI/2.
		return (float) Math.atan2(sx - ex, ey - sy);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		isVisibleAnyPart = false; // 先暂时假设身体所有的部分都不可见
		// Drawn tail first so that the head ends up on top.
		for (int i = bodys.size - 1; i > -1; i--) {
			bodys.get(i).draw(batch, parentAlpha);
		}
		// The player's label follows the head here, while AI labels are placed in updateAI.
		if (!isAI) {
			lab_name.setPosition(head.getCenter().x,
					head.getCenter().y + 40f, Align.center);
		}
		lab_name.draw(batch, parentAlpha);
	}
}
