/*
 * Runs one round of a snake game on a scene2d stage. init builds a scrolling world group that
 * holds the background, a bean grid of 300-pixel cells, optional skulls, AI snakes and the player
 * snake, then lays out the HUD and the leaderboard. Each frame, act turns the player toward the
 * touchpad's target angle and scrolls the world so the player stays at the screen centre. It also
 * re-sorts the snakes for the leaderboard now and then. showGameOver stores the score and kill
 * count as user data; ressurect reads them back to rebuild the player, while reStart clears and
 * regenerates every snake, skull and bean. Each Snake is built with this stage, and the player's
 * collision check receives the bean grid.
 */
package com.nortato.kpopsonggame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import var3d.net.center.VGame;
import var3d.net.center.VLabel;
import var3d.net.center.VStage;

public class StageGame extends VStage {
    // 摇杆目标角度
    public double angle;
    private AcBg bg;
    private VLabel lab_kill;
    private VLabel lab_lenth;
    public VLabel lab_time;
    // 玩家自己
    private Snake man;
    // 记录杀的敌人的数量
    public int num_kill;
    private Image speedUp;
    public Touchpad touchpad;
    // 玩家每帧位移分量
    private float vx, vy;
    private Group world;
    // 豆子列表
    public HashMap<String, Array<AcBean>> beans = new HashMap<String, Array<AcBean>>();
    // 骷髅列表
    public Array<AcSkull> skulls = new Array<AcSkull>();
    // 蛇列表，包括玩家
    public Array<Snake> snakes = new Array<Snake>();
    // 列表排序规则，根据蛇长度从大到小排序
    Comparator<Snake> comp = new Comparator<Snake>() {
        // Sorts longest first, so after snakes.sort the first ten entries are the leaderboard
        // rows; equal lengths keep no defined order.
        public int compare(Snake o1, Snake o2) {
            if (o1.lenth > o2.lenth)
                return -1;
            else if (o1.lenth < o2.lenth)
                return 1;
            else
                return 0;
        }
    };
    // 刷新排行榜间隔计数
    private int def_rank = 30;
    // 时间模式剩余秒数(小于一秒结束游戏)
    public int int_time = 240;
    // 控制游戏结束操作
    public boolean isGameOver = false;
    // 控制玩家加速
    public boolean isSpeedUp = false;
    // AI蛇数量(不包括玩家)
    private int max_snake = 18;
    // 玩家移动速度
    private float heroSpeed = 7;
    /**
     * About -2.47; update compares the product of the current and target angle against it. A
     * product below it means the two angles have opposite signs and lie near ±PI.
     */
    private final double squarePI = -Math.pow(Math.PI / 2, 2);
    // 当前朝向角度，逐步跟随目标角度
    private double toAngle = 0;
    // 记录玩家重生次数
    private int reviveCount = 0;
    /**
     * Upper bound for the starting length of a newly spawned AI snake.
     */
    private int maxLength = 800;

    public StageGame(VGame container) {
        super(container);
    }

    @Override
    public void init() {
        game.var3dListener.hideAds();
        game.playMusic(R2.music_bg);
        setBackground(new Color(0.07f, 0.07f, 0.1f, 0));
        // Each line of the internal "user" file becomes one entry; the array feeds the "Today
        // Best" name below and is also stored under "names".
        String[] name = Gdx.files.internal("user").readString().split("\n");
        game.setUserData("names", name);
        world = game.getGroup().show();
        game.setWorld(world);
        bg = game.getUI(new AcBg(game)).show(world);
        // Shifts the world left and down by half the background size; after that, update keeps the
        // player's world position at the screen centre minus this offset.
        world.setPosition(-AcBg.getW() / 2, -AcBg.getH() / 2);
        world.setSize(bg.getWidth(), bg.getHeight());
        // When true, the touchpad sits bottom-left and the speed button bottom-right; false
        // mirrors both.
        boolean isLeftTool = game.save.getBoolean("isLeftTool", true);
        initTouchPad(isLeftTool);
        speedUp = game.getImage(R2.gameui_speedup)
                .setPosition(isLeftTool ? game.WIDTH + getCutWidth() - 100 : 100 - getCutWidth(), 100 - getCutHeight(),
                        isLeftTool ? Align.bottomRight : Align.bottomLeft)
                .addClicAction().show();
        // Speed-up lasts only while the button is held; stopping bubbling keeps the press from
        // reaching other stage listeners.
        speedUp.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.setBubbles(false);
                isSpeedUp = true;
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isSpeedUp = false;
            }
        });

        reviveCount = 0;
        // The player must exist before the AI loop below, because getX/getY read its head and
        // createSnakeAI scales AI length from its length.
        man = new Snake(this, game.save.getInteger("selectSnake", MathUtils.random(1, 3)));
        man.setIsDefault(true);
        man.isAI = false;
        man.setNicName(game.save.getString("nicName"));
        man.setPosition(game.getCenterX(), game.getCenterY());
        setImmortalFor(4);
        // Creates one empty bean list per 300x300 cell, keyed "col x row". For example, x=650,
        // y=310 gives key "2x1". createBean and the player's collision check depend on these keys
        // existing.
        for (int i = 0; i < bg.getWidth(); i += 300)
            for (int j = 0; j < bg.getHeight(); j += 300)
                beans.put(i / 300 + "x" + j / 300, new Array<AcBean>());
        for (int i = 0; i < 300; i++)
            createBean();
        // Hard mode drops one skull at a random spot within each 1500-pixel block. For a 6000-wide
        // background the columns start at 50, 1550 and 3050, since 4550 is not below 4500.
        if ((Boolean) game.getUserData("isHard")) {
            for (int i = 50; i < bg.getWidth() - 1500; i += 1500)
                for (int j = 50; j < bg.getHeight() - 1500; j += 1500) {
                    AcSkull ac = new AcSkull(game);
                    ac.setPosition(MathUtils.random(0, 1200) + i, MathUtils.random(0, 1200) + j);
                    world.addActor(ac);
                    skulls.add(ac);
                }
        }
        for (int i = 0; i < max_snake; i++) {
            createSnakeAI(false);
        }
        // Added after the AI loop, so the player is the last entry in snakes until the first
        // leaderboard sort.
        world.addActor(man);
        snakes.add(man);

        lab_lenth = game.getLabel("Length:" + 30, "font1").setColor(Color.WHITE)
                .setPosition(30 - getCutWidth(), getCutHeight() + 680).touchOff().show();
        lab_kill = game.getLabel("Killed:0", "font1").setColor(Color.WHITE)
                .setPosition(30 - getCutWidth(), getCutHeight() + 630).touchOff().show();

        Image img = game.getImage(R2.gameui_rank_item_bg)
                .setPosition(game.WIDTH + getCutWidth() - 30, getCutHeight() + 680, Align.bottomRight).touchOff().show();
        game.getLabel("Leadboard").setColor(Color.WHITE).setPosition(img.getX(Align.center), img.getY(Align.center),
                Align.center).touchOff().show();

        Image img1 = game.getUI(new Image(game.getNinePatch(R2.gameui_rank_item_bg, 10))).setHeight(80)
                .setPosition(img.getX(), img.getY() - 5, Align.topLeft).touchOff().show();
        game.getLabel("Today Best", "font2").setColor(Color.WHITE)
                .setPosition(img.getX() + 20, img1.getY() + img1.getHeight() / 2).touchOff().show();
        VLabel lab_laderName = game.getLabel(name[MathUtils.random(name.length - 1)], "font2").touchOff()
                .setColor(Color.YELLOW).setPosition(img.getX() + 20, img1.getY() + 12).show();
        lab_laderName.setWidth(150);
        lab_laderName.setEllipsis(true);
        // The "Today Best" score is a random number between 10000 and 1000000 and is not tied to
        // any snake.
        game.getLabel("" + MathUtils.random(10000, 1000000), "font2").setColor(Color.YELLOW).touchOff()
                .setName("bestscore").setPosition(img1.getRight() - 10, lab_laderName.getY(), Align.bottomRight).show()
                .setAlignment(Align.bottomRight);

        Image img2 = game.getUI(new Image(game.getNinePatch(R2.gameui_rank_item_bg, 10))).setHeight(300)
                .setPosition(img.getX(), img1.getY() - 5, Align.topLeft).touchOff().show();
        // Builds ten leaderboard rows 28 pixels apart; only the top three get a medal image, and
        // the first sits 3 pixels higher. The names "rank_name"+i and "rank_score"+i must match
        // the lookups in refushRank.
        for (int i = 0; i < 10; i++) {
            if (i < 3)
                game.getImage("image/gameui_rank_" + (i + 1) + "_bg.png")
                        .setPosition(img.getX() + 30, img2.getTop() - (i == 0 ? 20 : 23) - i * 28, Align.center)
                        .touchOff().show();
            VLabel lab = game.getLabel((i + 1) + "", "font2").touchOff().setColor(Color.WHITE)
                    .setPosition(img.getX() + 30, img2.getTop() - 25 - i * 28, Align.center).show();
            VLabel lab_name = game.getLabel(".", "font2").setColor(Color.WHITE).touchOff()
                    .setPosition(lab.getX(Align.center) + 25, lab.getY()).setName("rank_name" + i).show();
            lab_name.setWidth(120);
            lab_name.setEllipsis(true);
            game.getLabel("", "font2").setColor(Color.WHITE).touchOff().setName("rank_score" + i)
                    .setPosition(img2.getRight() - 10, lab.getY(), Align.bottomRight).show()
                    .setAlignment(Align.bottomRight);
        }

        subscribeLabel();
    }

    /**
     * Only in time mode: the label is created only while int_time is still 240, and a one-second
     * repeating action then counts down.
     */
    private void subscribeLabel() {
        if ((Boolean) game.getUserData("isTimeStyle")) {
            if (int_time == 240)
                lab_time = game.getLabel("04:00", "font1")
                        .setPosition(game.getCenterX(), getCutHeight() + 680, Align.bottom).touchOff()
                        .setColor(Color.WHITE).show();
            lab_time.setAlignment(Align.center);
            lab_time.addAction(Actions.forever(Actions.delay(1, Actions.run(new Runnable() {
                public void run() {
                    int_time--;
                    // Formats minutes and seconds. 239 gives "03:59" and 65 gives "01:05"; the
                    // fixed leading "0" assumes fewer than ten minutes remain.
                    int i = int_time % 60;
                    lab_time.setText("0" + int_time / 60 + ":" + (i < 10 ? "0" : "") + i);
                    // Reaching zero forces the result screen, bypassing the continue offer.
                    if (int_time < 1)
                        showGameOver(true);
                }
            }))));
        }
    }

    /**
     * The delayed action clears every action on the player, including this sequence and the
     * flicker. It then ends immortality and makes the snake visible again; returning true finishes
     * the action.
     */
    private void setImmortalFor(int time) {
        man.setImmortal(true);
        man.startFlickering();
        man.addAction(Actions.sequence(Actions.delay(time), new Action() {
            public boolean act(float delta) {
                man.clearActions();
                man.setImmortal(false);
                man.setVisible();
                return true;
            }
        }));
    }

    // 初始化虚拟摇杆
    private void initTouchPad(boolean isLeft) {
        // Drops any previous touchpad so repeated calls from reStart do not stack pads or
        // listeners.
        if (touchpad != null && touchpad.getParent() != null) {
            touchpad.remove();
            touchpad = null;
        }
        touchpad = game.getTouchpad(30, R2.gameui_direction_out, R2.gameui_direction_in)
                .setPosition(isLeft ? 100 - getCutWidth() : game.WIDTH + getCutWidth() - 100, 100 - getCutHeight(),
                        isLeft ? Align.bottomLeft : Align.bottomRight)
                .getActor();
        addActor(touchpad);
        touchpad.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.setBubbles(false);
                // Knob percentages are fed in as the second point with the origin as the first.
                // Straight up gives 0, and full right gives atan2(-1, 0) = -PI/2, which update
                // turns into rightward motion.
                angle = getAngle(0, 0, touchpad.getKnobPercentX(), touchpad.getKnobPercentY());
                return true;
            }

            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                angle = getAngle(0, 0, touchpad.getKnobPercentX(), touchpad.getKnobPercentY());
            }

            // Release leaves angle unchanged, so the snake keeps its last heading after the thumb
            // lifts.
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            }
        });
    }

    @Override
    public void ressurect() {
        // score and kill were stored by showGameOver just before the continue window, so the
        // revived player gets back its length and kill count.
        int score = (Integer) game.getUserData("score");
        num_kill = (Integer) game.getUserData("kill");
        if (lab_time != null) {
            lab_time.setText("");
            // showGameOver cleared the countdown action; this attaches a new one to the same label
            // and keeps the remaining seconds.
            subscribeLabel();
        }
        lab_kill.setText("Killed:" + num_kill);
        world.setPosition(-AcBg.getW() / 2, -AcBg.getH() / 2);
        man = new Snake(this, game.save.getInteger("selectSnake", MathUtils.random(1, 3)));
        man.setLength(score);
        man.isAI = false;
        man.setNicName(game.save.getString("nicName"));
        man.setPosition(game.getCenterX(), game.getCenterY());
        setImmortalFor(4);
        man.checkBodyScale();
        world.addActor(man);
        snakes.add(man);
        isGameOver = false;
        game.playMusic(R2.music_bg);
    }

    /**
     * Draws random x values in [0, width-50] until one lies at least head radius plus 250 pixels,
     * horizontally, from the player's head; getY does the same vertically.
     */
    public float getX() {
        float worldW = bg.getWidth() - 50, x = man.getHeadX(), dis_x = man.getHeadRadius();
        while (true) {
            x = MathUtils.random(worldW);
            if (Math.abs(x - man.getHeadX()) >= dis_x + 250)
                break;
        }
        return x;
    }

    public float getY() {
        float worldH = bg.getHeight() - 50, y = man.getHeadY(), dis_y = man.getHeadRadius();
        while (true) {
            y = MathUtils.random(worldH);
            if (Math.abs(y - man.getHeadY()) >= dis_y + 250)
                break;
        }
        return y;
    }

    public void showGameOver() {
        showGameOver(false);
    }

    /**
     * The isGameOver guard makes repeated calls in the same death do nothing. Unless forced, the
     * first two deaths offer a continue; the third shows the result window and resets the counter.
     */
    public void showGameOver(boolean isForce) {
        if (!isGameOver) {
            game.playSound(R2.music_killed);
            isGameOver = true;
            if (lab_time != null)
                lab_time.clearActions();
            game.setUserData("score", man.lenth);
            game.setUserData("kill", num_kill);
            if (isForce || reviveCount >= 2) {
                reviveCount = 0;
                PopWindow.showResult(game, getRoot());
            } else {
                reviveCount++;
                PopWindow.showContinue(game, getRoot());
            }
        }
    }

    /**
     * A new AI starts at 15-25% of the player's length, capped at maxLength. A player of length
     * 1000 with a roll of 20 gives 200, while a player of 5000 gives 1000 and is cut to 800.
     * isPlayer only skips this sizing.
     */
    public void createSnakeAI(boolean isPlayer) {
        final Snake ai = new Snake(this, MathUtils.random(1, R2.TOTAL_SNAKE));
        if (!isPlayer)
            ai.setLength(
                    Math.min(man.lenth * (MathUtils.random(15, 25)) / 100,
                            maxLength));
        ai.setPosition(getX(), getY());
        ai.updateAI();
        world.addActor(ai);
        snakes.add(ai);
        // The three-second justBorn window is set only while the player is shorter than 5000.
        if (man.lenth < 5000) {
            ai.justBorn = true;
            ai.addAction(Actions.delay(3, new Action() {
                public boolean act(float delta) {
                    ai.justBorn = false;
                    return true;
                }
            }));
        }
        // Every second, an AI whose head is off-screen grows by 1-4. An AI with no visible part
        // has a 0.6% chance to die and be replaced, so the AI count stays the same.
        ai.addAction(Actions.forever(Actions.delay(1, new Action() {
            public boolean act(float delta) {
                if (!ai.head.isVisible)
                    ai.lenth += MathUtils.random(1, 4);
                if (!ai.isVisibleAnyPart && MathUtils.randomBoolean(0.006f)) {
                    ai.die();
                    createSnakeAI(false);
                }
                return true;
            }
        })));
    }

    private void createBean() {
        AcBean bean = new AcBean(game, AcBean.NORMAL_BEAN);
        bean.setPosition(MathUtils.random(50, bg.getWidth() - 50), MathUtils.random(50, bg.getHeight() - 50),
                Align.center);
        // Index 1 places each bean directly above the world's first child, below the actors added
        // later with addActor.
        world.addActorAt(1, bean);
        // The key is taken from the bean's centre, matching the grid built in init; a centre
        // between 50 and width-50 always maps to an existing cell.
        beans.get((int) (bean.getX(Align.center) / 300) + "x"
                + (int) (bean.getY(Align.center) / 300)).add(bean);
    }

    public void refushRank() {
        // Post-decrement means the check sees 30 down to 0 before firing, so the first refresh
        // comes on the 32nd frame and later ones every 62 frames.
        if (def_rank-- < 0) {
            def_rank = 60;
            snakes.sort(comp);
            // Reads the first ten snakes, so the list must hold at least ten; init and reStart
            // create max_snake AIs plus the player.
            for (int i = 0; i < 10; i++) {
                Snake s = snakes.get(i);
                VLabel lab_name = getRoot().findActor("rank_name" + i);
                lab_name.setText(s.lab_name.getText());
                VLabel lab_score = getRoot().findActor("rank_score" + i);
                lab_score.setText(s.lenth + "");
                // The player's row is shown in red, and AI rows in white.
                if (s.isAI) {
                    lab_name.setColor(Color.WHITE);
                    lab_score.setColor(Color.WHITE);
                } else {
                    lab_name.setColor(Color.RED);
                    lab_score.setColor(Color.RED);
                }
            }
        }
    }

    public double getAngle(float x1, float y1, float x2, float y2) {
        // The float cast narrows the result before it is returned as double.
        return (float) Math.atan2(x1 - x2, y2 - y1);
    }

    @Override
    public void act(float delta) {
        // super.act runs actions first, so timers, immortality and AI ticks apply before the
        // player moves this frame.
        super.act(delta);
        if (!isGameOver) {
            // 移动速度其实就是蛇头位移
            // 为了模拟蛇身弯曲，蛇头需要改变移动方向，
            // 但蛇头旋转不能灵敏，这样才会增加弯曲效果
            update();
            // 加速时每帧多移动一次
            if (isSpeedUp
                    && man.lenth > Snake.DEFAULT_LENGTH) {
                update();
                man.createSpeedUpBeans();
            }
            refushRank();
            man.userDead();
        }
    }

    // 逐步修正朝向角度并计算移动方向
    private void update() {
        // 如果相差值极小，直接赋值，不继续矫正方向
        if (Math.abs(angle - toAngle) < 0.1f)
            toAngle = angle;
        else {
            // 需要走值小的方向
            int fix = 1;
            // Example: toAngle 3.0 and angle -3.0 give a product of -9, so fix is -1. toAngle then
            // rises to 3.14, then 3.28, wraps to about -3.00 and turns through ±PI instead of
            // sweeping through zero. For 0.5 and -0.5 the product is -0.25 and the turn goes the
            // direct way.
            if (toAngle * angle < squarePI)
                fix = -1;
            if (toAngle < angle)
                toAngle += fix * 0.14f;
            else
                toAngle -= fix * 0.14f;
            if (toAngle > Math.PI)
                toAngle -= Math.PI * 2;
            else if (toAngle < -Math.PI)
                toAngle += Math.PI * 2;
        }
        // With toAngle 0 the heading is +y, and at -PI/2 it is +x. heroSpeed 7 gives 7 pixels per
        // update.
        vx = -(float) (Math.sin(toAngle) * heroSpeed);
        vy = (float) (Math.cos(toAngle) * heroSpeed);
        world.moveBy(-vx, -vy);
        // Screen centre minus the world offset is the world point under the centre, which keeps
        // the player's head there.
        man.setPosition(game.getCenterX() - world.getX(), game.getCenterY() - world.getY());
        // Converts radians to degrees for scene2d.
        man.setRotation((float) (toAngle / Math.PI * 180));
        man.collision(beans);
        lab_lenth.setText("Length:" + man.lenth);
    }

    public void refushKill() {
        num_kill++;
        lab_kill.setText("Killed:" + num_kill);
    }

    @Override
    public boolean keyDown(int keycode) {
        super.keyDown(keycode);
        // K is a keyboard equivalent of holding the speed-up button.
        if (keycode == Keys.K) {
            isSpeedUp = true;
        }
        // Returning false leaves the key event unconsumed.
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        super.keyUp(keycode);
        if (keycode == Keys.K) {
            isSpeedUp = false;
        }
        return false;
    }

    @Override
    public void back() {
    }

    @Override
    public void changing(float windowWidth, float windowHeight) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Rebuilds the round in place on the existing world and background: it re-reads the side
     * preference and hard mode, removes and recreates all snakes, skulls and beans, and then
     * rebuilds the player as init does.
     */
    @Override
    public void reStart() {
        game.var3dListener.hideAds();
        game.playMusic(R2.music_bg);
        boolean isLeft = game.save.getBoolean("isLeftTool", true);
        boolean isHard = (Boolean) game.getUserData("isHard");
        initTouchPad(isLeft);
        speedUp.setPosition(isLeft ? game.WIDTH + getCutWidth() - 100 : 100 - getCutWidth(), 100 - getCutHeight(),
                isLeft ? Align.bottomRight : Align.bottomLeft);
        for (Snake s : snakes) {
            s.clearActions();
            s.remove();
        }
        snakes.clear();
        for (AcSkull skull : skulls) {
            skull.clearActions();
            skull.remove();
        }
        skulls.clear();
        if (isHard) {
            for (int i = 50; i < bg.getWidth() - 1500; i += 1500)
                for (int j = 50; j < bg.getHeight() - 1500; j += 1500) {
                    AcSkull ac = new AcSkull(game);
                    ac.setPosition(MathUtils.random(0, 1200) + i, MathUtils.random(0, 1200) + j);
                    world.addActor(ac);
                    skulls.add(ac);
                }
        }
        // Empties each grid cell but keeps its key, so createBean still finds every cell.
        for (Map.Entry<String, Array<AcBean>> e : beans.entrySet()) {
            for (AcBean bean : e.getValue()) {
                bean.clearActions();
                bean.remove();
            }
            e.getValue().clear();
        }
        for (int i = 0; i < 300; i++)
            createBean();
        reviveCount = 0;
        num_kill = 0;
        lab_kill.setText("Killed:" + num_kill);
        world.setPosition(-AcBg.getW() / 2, -AcBg.getH() / 2);
        man = new Snake(this, game.save.getInteger("selectSnake", MathUtils.random(1, 3)));
        man.setIsDefault(true);
        man.isAI = false;
        man.setNicName(game.save.getString("nicName"));
        man.setPosition(game.getCenterX(), game.getCenterY());
        setImmortalFor(4);
        // Made after the new player, as in init, so their lengths and places follow it.
        for (int i = 0; i < max_snake; i++) {
            createSnakeAI(false);
        }
        world.addActor(man);
        snakes.add(man);
        lab_lenth.setText("Length:" + man.lenth);
        boolean isTimeStyle = (Boolean) game.getUserData("isTimeStyle");
        // The old label is detached; it is reused if it exists and otherwise created here. Its
        // actions are cleared before the new countdown is attached, so only one timer runs.
        if (lab_time != null)
            lab_time.remove();
        if (isTimeStyle) {
            int_time = 240;
            if (lab_time == null) {
                lab_time = game.getLabel("04:00", "font1")
                        .setPosition(game.getCenterX(), getCutHeight() + 680, Align.bottom).touchOff()
                        .setColor(Color.WHITE).getActor();
                lab_time.setAlignment(Align.center);
            } else
                lab_time.setText("04:00");
            lab_time.clearActions();
            addActor(lab_time);
            lab_time.addAction(Actions.forever(Actions.delay(1, Actions.run(new Runnable() {
                public void run() {
                    int_time--;
                    int i = int_time % 60;
                    lab_time.setText("0" + int_time / 60 + ":" + (i < 10 ? "0" : "") + i);
                    if (int_time < 1)
                        showGameOver(true);
                }
            }))));
        }
        // Clears a speed-up held when the round ended, since its touchUp may not arrive.
        isSpeedUp = false;
        isGameOver = false;
    }
}
