/*
 * Main menu stage that loads the shared game textures, then lays out the mode, rate, rank, rule,
 * setting, skin, free-video and shop buttons, the player nickname, the coin counter and a timed
 * gift reward. The gift state (login-day count, time and number of the last claim) is read from
 * Settings.prefs by initReward and shown by updateRewardGroup. A one-second repeating action
 * drives the countdown, and a touch listener writes each claim back to the preferences. Several
 * repeating actions poll the platform listener for the nickname and for video-ad availability.
 */
package com.nortato.kpopsonggame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.help.ImageFont;
import com.game.help.MyAction;
import com.game.help.MyUtils;

import var3d.net.center.VGame;
import var3d.net.center.VLabel;
import var3d.net.center.VStage;

public class StageHead extends VStage {

	/**
	 * Read once from MyUtils.getCoin() when the class loads; the gold counter action reads this
	 * field every frame, so any code that changes it updates the display.
	 */
	public static int coin_num = MyUtils.getCoin();
	Group parent;
	ImageFont num_time, num_reward;
	Group rewardGroup;
	Image textCollect;
	/**
	 * Streak day passed to RewardDefine.getDamonds together with last_reward_num to price the next
	 * gift; initReward overwrites it.
	 */
	int continueLoginDay = 1;
	long last_reward_time;
	/**
	 * Number of gifts already claimed; once it is above 3 the gift group stays hidden.
	 */
	int last_reward_num;
	public VLabel lab_nicName;

	public StageHead(final VGame game) {
		super(game);
		parent = getRoot();
		game.loadToPackAll(R2.gameui_direction_in, R2.gameui_direction_out,
				R2.gameui_rank_item_bg, R2.gameui_speedup);
		// Packs node1 up to node(TOTAL_BEAN_SKINS - 1), and below head and body1 for every snake
		// skin from 1 to TOTAL_SNAKE inclusive.
		for (int i = 1; i < R2.TOTAL_BEAN_SKINS; i++) {
			game.loadToPack("image/node" + i + ".png");
		}
		for (int i = 1; i <= R2.TOTAL_SNAKE; i++) {
			game.loadToPack("image/skin" + i + "_head.png");
			game.loadToPack("image/skin" + i + "_body1.png");
		}
		game.loadToPackAll(R2.bg, R2.gameui_rank_1_bg,
				R2.gameui_rank_2_bg, R2.gameui_rank_3_bg, R2.dead_head);
		game.loadAll(Texture.class, R2.num_coin, R2.num_price,
				R2.num_reward, R2.num_score, R2.num_time,
				R2.setting_btn_normal, R2.setting_btn_select,
				R2.setting_show_left, R2.setting_show_right);
	}

	@Override
	public void changing(float windowWidth, float windowHeight) {
	}

	@Override
	public void init() {
		game.var3dListener.initAd();
		game.var3dListener.showAds();
		setBackground(game.getImage(R2.menu_bg).setSize(game.WIDTH, game.HEIGHT).touchOff().getActor());
		// Each of the three mode buttons sets isTimeStyle and isHard before switching to
		// StageGame: endless is false/false, timed is true/false, hard is false/true.
		MyScaleButton btn_end = new MyScaleButton(
				game.getTextureRegion(R2.start_infinity));
		btn_end.setPosition(245.0f, 325.0f);
		btn_end.setAction(new MyAction() {
			@Override
			public void doSomething() {
				game.setUserData("isTimeStyle", false);
				game.setUserData("isHard", false);
				game.setStage("StageGame", 0);
			}
		});
		addActor(btn_end);
		MyScaleButton btn_time = new MyScaleButton(
				game.getTextureRegion(R2.start_limit));
		btn_time.setPosition(515.0f, 325.0f);
		btn_time.setAction(new MyAction() {
			@Override
			public void doSomething() {
				game.setUserData("isTimeStyle", true);
				game.setUserData("isHard", false);
				game.setStage("StageGame", 0);
			}
		});
		addActor(btn_time);

		MyScaleButton btn_hard = new MyScaleButton(
				game.getTextureRegion(R2.start_hard));
		btn_hard.setPosition(785.0f, 325.0f);
		btn_hard.setAction(new MyAction() {
			@Override
			public void doSomething() {
				game.setUserData("isTimeStyle", false);
				game.setUserData("isHard", true);
				game.setStage("StageGame", 0);
			}
		});
		addActor(btn_hard);

		MyScaleButton btn_rate = new MyScaleButton(
				game.getTextureRegion(R2.btn_rateus));
		btn_rate.setPosition(1047f, 173f);
		
		btn_rate.setAction(new MyAction() {
			@Override
			public void doSomething() {
				game.var3dListener.rate();
			}
		});
		addActor(btn_rate);

		MyScaleButton btn_rank = new MyScaleButton(
				game.getTextureRegion(R2.btn_rank));
		btn_rank.setPosition(47.0f, 488.0f);
		
		btn_rank.setAction(new MyAction() {
			@Override
			public void doSomething() {
				game.var3dListener.showLeadBoard();
			}
		});
		addActor(btn_rank);

		MyScaleButton btn_rule = new MyScaleButton(
				game.getTextureRegion(R2.btn_rule));
		btn_rule.setPosition(47.0f, 188.0f);
		
		btn_rule.setAction(new MyAction() {
			@Override
			public void doSomething() {
				PopWindow.showRuleDialog(game, parent);
			}
		});
		addActor(btn_rule);

		MyScaleButton btn_set = new MyScaleButton(
				game.getTextureRegion(R2.btn_set));
		btn_set.setPosition(47.0f, 340.0f);
		
		btn_set.setAction(new MyAction() {
			@Override
			public void doSomething() {
				PopWindow.showSettingDialog(game, parent);
			}
		});
		addActor(btn_set);

		MyScaleButton btn_skin = new MyScaleButton(
				game.getTextureRegion(R2.btn_skin));
		btn_skin.setPosition(460.0f, 122f);
		
		btn_skin.setAction(new MyAction() {
			@Override
			public void doSomething() {
				PopWindow.showSkinDialog(game, parent);
			}
		});
		addActor(btn_skin);
		Image img_nicName_bg = new Image(game.getTextureRegion(R2.head_nick));
		img_nicName_bg.setPosition(60.0f, 630.0f);
		addActor(img_nicName_bg);
		String nickName = game.var3dListener.getNickName();
		
		//if nickName = null, then get nick from storage
		if (nickName != null && !nickName.equals("")) {// save nickName to local storage
			game.save.putString("nicName", nickName);
			game.save.flush();
		} else {
			nickName = game.save.getString("nicName", "");
		}
		//if the first time play, the nickName is still = ""
		if (nickName.equals("")) {
			// MathUtils.random with int bounds includes both ends, so the suffix always has seven
			// digits, and the saved name stays the same on later launches.
			nickName = "Guest" +  MathUtils.random(1000000, 9999999);
			game.save.putString("nicName", nickName);
			game.save.flush();
		}
		lab_nicName = game.getLabel(nickName)
				.setPosition(img_nicName_bg.getRight() + 20, img_nicName_bg.getY(Align.center), Align.left)
				.touchOff().setColor(Color.RED)
				.show();

		// Every second the platform name is checked again; once a non-empty one arrives,
		// clearActions removes this forever loop so polling stops.
		lab_nicName.addAction(Actions.forever(Actions.delay(1, new Action(){

			@Override
			public boolean act(float delta) {
				String nickName = game.var3dListener.getNickName();
				if (nickName != null && !nickName.equals("")) {
					lab_nicName.setText("" + nickName);
					lab_nicName.clearActions();
				}
				return true;
			}
			
		})));
		final MyScaleButton btn_free = new MyScaleButton(game.getTextureRegion(R2.btn_free));
		btn_free.setPosition(btn_rank.getX()+540, btn_rank.getY());
		btn_free.setAction(new MyAction(){

			@Override
			public void doSomething() {
				//display ads
				game.var3dListener.runOnUiThread(new Runnable(){
					public void run() {
						game.var3dListener.playVideoAd();
					}
				});
			}
			
		});
		btn_free.setPosition(1090, 501);
		// Each second, availability is read on the UI thread, and the result both shows or hides
		// the button and is stored in game.isVideoReady.
		btn_free.addAction(Actions.forever(Actions.sequence(Actions.delay(1), new Action(){

			@Override
			public boolean act(float delta) {
				game.var3dListener.runOnUiThread(new Runnable(){
					public void run(){
						boolean available = game.var3dListener.isVideoAvaiable();
						btn_free.setVisible(available);
						game.isVideoReady = available;
					}
				});
				return true;
			}
			
		})));
		addActor(btn_free);

		// ----------for money ----------------------------
		rewardGroup = new Group();
		initReward();
		Image btn_reward = new Image(
				game.getTextureRegion(R2.btn_gift));
		rewardGroup.setSize(btn_reward.getWidth(), btn_reward.getHeight());
		MyUtils.setCenterOrigin(rewardGroup);
		rewardGroup.addActor(btn_reward);
		rewardGroup.setPosition(1100, 345);
		num_reward = new ImageFont(game.getTextureRegion(R2.num_reward), 0.8f);
		num_reward.setText(RewardDefine.getDamonds(continueLoginDay,
				last_reward_num) + "");
		num_reward.setPosition(40.0f, 90.0f);
		textCollect = new Image(game.getTextureRegion(R2.word_receive));
		textCollect.setPosition(12.0f, 4.0f);
		textCollect.setVisible(false);
		rewardGroup.addActor(num_reward);
		rewardGroup.addActor(textCollect);

		// ------------------------------------------------------------
		// -----judge if show the time --------------------------------
		num_time = new ImageFont(game.getTextureRegion(R2.num_time), 11, 0.7f);
		updateRewardGroup();
		// -----------------------------------------------------------
		num_time.addAction(Actions.forever(Actions.delay(1.0f, new Action() {
			@Override
			public boolean act(float delta) {
				updateRewardGroup();
				return true;
			}
		})));
		rewardGroup.addActor(num_time);
		rewardGroup.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				game.playSound(R2.music_btn);
				rewardGroup.addAction(Actions.scaleBy(-0.1f, -0.1f, 0.1f));
				// Returning true claims the touch so touchUp is delivered; the shrink by 0.1 here
				// is undone there.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				rewardGroup.addAction(Actions.scaleBy(0.1f, 0.1f, 0.1f));
				// The collect label is visible only when updateRewardGroup found no remaining
				// wait, so it marks a claimable gift.
				if (textCollect.isVisible()) {
					game.playSound(R2.music_collect);
					MyUtils.updateCoin(RewardDefine.getDamonds(
							continueLoginDay, last_reward_num));
					// The claim time and the incremented count are flushed to preferences at once,
					// so the next countdown starts from now and survives a restart.
					last_reward_time = System.currentTimeMillis();
					last_reward_num++;
					Settings.prefs.putLong("last_reward_time", last_reward_time);
					Settings.prefs.putInteger("last_reward_num", last_reward_num);
					Settings.prefs.flush();
					// For example, claiming with last_reward_num 3 makes it 4, hides the group and
					// skips the relabel and countdown refresh.
					if (last_reward_num > 3) {
						rewardGroup.setVisible(false);
						return;
					}
					textCollect.setVisible(false);
					num_time.setVisible(true);
					num_reward.setText(RewardDefine.getDamonds(
							continueLoginDay, last_reward_num) + "");
					updateRewardGroup();
				}
			}
		});
		addActor(rewardGroup);
		if (last_reward_num > 3) {
			rewardGroup.setVisible(false);
		}
		// ----------------END--------------------------------
		// ----------gold btn---------------------------------
		final MyScaleButton btn_money = new MyScaleButton(
				game.getTextureRegion(R2.coin_bar));
		btn_money.setScale(1.3f);
		btn_money.setPosition(535.0f, 640.0f);
		addActor(btn_money);
		final ImageFont gold_num = new ImageFont(
				game.getTextureRegion(R2.num_coin), 0.7f);
		gold_num.setTouchable(Touchable.disabled);
		gold_num.setText("" + coin_num);
		gold_num.setPosition(636.0f - gold_num.getWidth() / 2, 650.0f);
		addActor(gold_num);
		// ---------------END-----------------------------
		gold_num.addAction(new Action() {

			@Override
			public boolean act(float delta) {
				gold_num.setText(coin_num + "");
				gold_num.setPosition(636.0f - gold_num.getWidth() / 2, 650.0f);
				return false;
			}

		});

		btn_money.setAction(new MyAction() {
			@Override
			public void doSomething() {
				PopWindow.showShop(game, getRoot(), false);
			}
		});

	}

	/**
	 * Called once from init, after each claim and every second from the num_time action. With a
	 * wait above zero it shows the time and centres it on x 44 in the group (a 40-wide text sits
	 * at x 24). With no wait left it swaps the timer for the collect label. It does nothing once
	 * all gifts are taken or the group is hidden.
	 */
	public void updateRewardGroup() {
		if (last_reward_num > 3 || !rewardGroup.isVisible()) {
			return;
		}
		// -----judge if show the time --------------------------------
		int time = MyUtils.getNeedSecond(last_reward_time, last_reward_num);
		if (time <= 0) {
			textCollect.setVisible(true);
			num_time.setVisible(false);
		} else {
			num_time.setText(MyUtils.getTimeFormatHour(time) + "");
			num_time.setPosition(
					44.0f - num_time.getWidth() / 2, 8.0f);
		}
		// -----------------------------------------------------------
	}

	@Override
	public void pause() {

	}

	@Override
	public void back() {
		game.var3dListener.esc();
	}

	@Override
	public void resume() {

	}

	/**
	 * Runs when the menu is shown again: it reloads the reward state and the gift amount and shows
	 * ads again.
	 */
	@Override
	public void reStart() {
		initReward();
		num_reward.setText(RewardDefine.getDamonds(continueLoginDay, last_reward_num) + "");
		game.var3dListener.showAds();
	}

	/**
	 * The streak comes from MyUtils when it reports that the login days should update, otherwise
	 * from the stored value (default 1). The last claim time and count default to 0 when nothing
	 * is stored yet.
	 */
	public void initReward() {
		if (MyUtils.shouldUpdateLoginDays()) {
			continueLoginDay = MyUtils.getContinueLoginDays();
		}else{
			continueLoginDay = Settings.prefs.getInteger("continue_login_days",1);
		}
		last_reward_time = Settings.prefs.getLong("last_reward_time", 0);
		last_reward_num = Settings.prefs.getInteger("last_reward_num", 0);
		if (last_reward_num > 3) {
			rewardGroup.setVisible(false);
		}
		
	}

}
