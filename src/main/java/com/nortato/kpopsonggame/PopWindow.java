/*
 * Builds the game's modal pop-up dialogs from static methods. Each method places a full-screen
 * dimming image from getZhezhao and a panel group (bgGroup) inside a new dialog group, then
 * attaches that group to the caller's parent. Panels are laid out from texture regions at fixed
 * pixel positions, open with setWindowScaleUpAction and close with setWindowScaleDownAction, whose
 * last step removes the panel's parent and so takes the dimming image with it. Dialogs chain into
 * one another: showContinue leads to showGoOn, showShop or showResult, and showShop can reopen
 * showContinue. Settings and best scores are written to preference stores and flushed right after
 * each write.
 */
package com.nortato.kpopsonggame;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.help.ImageFont;
import com.game.help.MyAction;
import com.game.help.MyUtils;

import var3d.net.center.UI;
import var3d.net.center.VGame;
import var3d.net.center.VListener;

/**
 * Holds no state of its own: every method is static and each call builds new actors, so calling a
 * method twice stacks two separate dialogs on the parent.
 */
public class PopWindow {

	public PopWindow() {
	}

	/**
	 * Opens the settings panel. The music and sound checkboxes mirror and toggle flags on vGame.
	 * The left and right checkboxes form a two-way choice that is stored under "isLeftTool", and a
	 * third, non-touchable checkbox shows which side is chosen.
	 */
	public static void showSettingDialog(final VGame vGame, final Group parent) {
		Group dialogGroup = new Group();
		dialogGroup.addActor(getZhezhao(vGame));

		final Group bgGroup = new Group();
		dialogGroup.addActor(bgGroup);

		Image bg = new Image(vGame.getTextureRegion(R2.set_bg));
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		// Centres the panel on x = 640, so a 900-wide background would start at x = 190, and puts
		// its bottom edge at y = 125.
		bgGroup.setPosition(640 - bgGroup.getWidth() / 2, 125);
		// The scale-up and scale-down actions added later pivot around the origin set here.
		MyUtils.setCenterOrigin(bgGroup);
		bgGroup.addActor(bg);

		Image title = new Image(vGame.getTextureRegion(R2.title_set));
		title.setPosition(bgGroup.getWidth() / 2
				- title.getWidth() / 2, 428);
		bgGroup.addActor(title);

		Image label = new Image(vGame.getTextureRegion(R2.word_control));
		label.setPosition(477, 282);
		bgGroup.addActor(label);

		label = new Image(vGame.getTextureRegion(R2.word_music));
		label.setPosition(129, 198);
		bgGroup.addActor(label);

		//<editor-fold defaultstate="collapsed" desc=" button ">
		final CheckBox che_music = vGame.getCheckBox(R2.setting_btn_normal, R2.setting_btn_select)
				.setPosition(220, 280).show(bgGroup);
		che_music.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				vGame.playSound(R2.music_btn);
				// The checkbox's own listener has already toggled it when this one runs, so
				// isChecked gives the new state.
				vGame.setIsMusic( che_music.isChecked() );
			}
		});

		// sound button
		final CheckBox che_sound = vGame.getCheckBox(R2.setting_btn_normal, R2.setting_btn_select)
				.setPosition(220, 200).show(bgGroup);
		che_sound.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				vGame.playSound(R2.music_btn);
				vGame.setIsSound( che_sound.isChecked() );
			}
		});

		// line 1
		vGame.getImage(1, 308)
				.touchOff()
				.setColor(Color.GRAY)
				.setPosition(bgGroup.getWidth() / 2, 100)
				.setAlpha(0.3f)
				.show(bgGroup);

		//</editor-fold>

		//<editor-fold defaultstate="collapsed" desc=" show ">
		final CheckBox che_left = vGame.getCheckBox(R2.setting_btn_normal, R2.setting_btn_select)
				.setPosition(545, 284).show(bgGroup);

		final CheckBox che_right = vGame.getCheckBox(R2.setting_btn_normal, R2.setting_btn_select)
				.setPosition(717, 284).show(bgGroup);

		final CheckBox show = vGame.getCheckBox(R2.setting_show_right, R2.setting_show_left)
				.setPosition(443, 98).show(bgGroup);
		// Display only: touches are disabled, so its state changes only through the left and right
		// listeners.
		show.setTouchable(Touchable.disabled);

		che_left.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				vGame.playSound(R2.music_btn);
				// Forced to true rather than left to toggle, because clicking a box that is
				// already checked would otherwise uncheck it and leave neither side selected.
				che_left.setChecked(true);
				show.setChecked(true);
				che_right.setChecked(false);
				// Flushed at once so the choice survives even if the dialog is never closed.
				vGame.save.putBoolean("isLeftTool", true);
				vGame.save.flush();
			}
		});
		che_right.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				vGame.playSound(R2.music_btn);
				che_right.setChecked(true);
				show.setChecked(false);
				che_left.setChecked(false);
				vGame.save.putBoolean("isLeftTool", false);
				vGame.save.flush();
			}
		});
		// The default of true means that on a first run, with nothing stored yet, the left side is
		// selected.
		if (vGame.save.getBoolean("isLeftTool", true )) {
			che_left.setChecked(true);
			che_right.setChecked(false);
			show.setChecked(true);
		} else {
			che_left.setChecked(false);
			che_right.setChecked(true);
			show.setChecked(false);
		}


		// setChecked fires a change event, not a click, so these lines do not run the click
		// listeners above: no sound plays and setIsSound and setIsMusic are not called again.
		che_sound.setChecked(vGame.isSound());
		che_music.setChecked(vGame.isMusic());

		// back
		MyScaleButton button = new MyScaleButton(vGame.getTextureRegion(R2.btn_ok));
		button.setPosition(bgGroup.getWidth() / 2 - button.getWidth() / 2, 30);
		// The OK button only animates the panel away, because each setting is applied the moment
		// its checkbox is clicked.
		button.setAction(new MyAction() {

			@Override
			public void doSomething() {
				setWindowScaleDownAction(bgGroup);
			}
		});
		bgGroup.addActor(button);

		setWindowScaleUpAction(bgGroup);
		parent.addActor(dialogGroup);
	}

	/**
	 * Returns the waiting overlay instead of attaching it, so the caller adds it and later removes
	 * it. The spinner turns 360 degrees every 2 seconds until it is removed.
	 */
	public static Group getWaiting(final VGame game) {
		Group mainGroup = new Group();
		mainGroup.setSize(Settings.WIDTH, Settings.HEIGHT);
		mainGroup.addActor(getZhezhao(game));

		Image waiting = new Image(game.getTextureRegion(R2.waiting));
		MyUtils.setCenterOrigin(waiting);
		MyUtils.setScreenCenter(waiting);
		waiting.addAction(forever(rotateBy(360, 2)));
		mainGroup.addActor(waiting);
		return mainGroup;
	}

	/**
	 * Opens the shop panel with four item images, each with a buy button. forceOpenContinue
	 * decides whether closing the shop leads back to the continue dialog.
	 */
	public static void showShop(final VGame vGame, final Group parent, final boolean forceOpenContinue) {

		Group dialogGroup = new Group();
		dialogGroup.addActor(getZhezhao(vGame));
		final Group bgGroup = new Group();
		dialogGroup.addActor(bgGroup);

		Image bg = new Image(vGame.getTextureRegion(R2.set_bg));
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		bgGroup.setPosition(640 - bgGroup.getWidth() / 2, 125);
		MyUtils.setCenterOrigin(bgGroup);
		bgGroup.addActor(bg);

		Image title = new Image(vGame.getTextureRegion(R2.title_shop));
		title.setPosition(bgGroup.getWidth() / 2
				- title.getWidth() / 2, 428);
		bgGroup.addActor(title);

		String[] texs = {
			R2.buy_item0,
			R2.buy_item1,
			R2.buy_item2,
			R2.buy_item3
		};

		String[] btns = {
			R2.btn_buy0,
			R2.btn_buy1,
			R2.btn_buy2,
			R2.btn_buy3
		};

		for (int i = 0; i < texs.length; i++) {
			// Copied into a final local so that the anonymous action can capture this iteration's
			// value.
			final int index = i;

			UI<Image> item = vGame.getImage(texs[i]);
			// Spaces the columns 178 apart: x = 80, 258, 436 and 614 for i = 0 to 3. Each buy
			// button uses the same x as its item.
			float x = 80 + i * 178;
			item.setPosition(x, 170).show(bgGroup);

			MyScaleButton button = new MyScaleButton(vGame.getTextureRegion(btns[i]));
			button.setAction(new MyAction() {

				@Override
				public void doSomething() {
					// The order of texs and btns must match VListener.IOS_IAP_ITEMS, because the
					// loop index selects the product.
					vGame.var3dListener.purchase(VListener.IOS_IAP_ITEMS[index], null);
				}
			});
			button.setPosition(x, 75);
			bgGroup.addActor(button);
		}

		// The remove-ad caption appears only while "has_buy" is false or not yet stored.
		if (!Settings.prefs.getBoolean("has_buy", false)) {
			vGame.getImage(R2.word_removead).setPosition(244, 3).show(bgGroup);
		}

		Image label = vGame.getImage(R2.word_share).setPosition(225, 360).show(bgGroup);
		// The share caption is hidden once "shared" has been stored as true.
		if (Settings.prefs.getBoolean("shared", false)) {
			label.setVisible(false);
		}

		// close
		MyScaleButton button = new MyScaleButton(vGame.getTextureRegion(R2.btn_close));
		button.setPosition(787, 408);
		button.setAction(new MyAction() {

			@Override
			public void doSomething() {
				setWindowScaleDownAction(bgGroup);

				// True when the shop was opened from the continue dialog because coins ran short,
				// so closing the shop returns the player there.
				if (forceOpenContinue) {
					showContinue(vGame, parent);
				}
			}
		});
		bgGroup.addActor(button);


		setWindowScaleUpAction(bgGroup);
		parent.addActor(dialogGroup);
	}

	/**
	 * Shows an information panel with one OK button that closes it.
	 */
	public static void showNoGold(final VGame game, final Group parent) {

		Group dialogGroup = new Group();
		dialogGroup.addActor(getZhezhao(game));
		final Group bgGroup = new Group();
		dialogGroup.addActor(bgGroup);

		Image bg = new Image(game.getTextureRegion(R2.dialog_bg));
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		bgGroup.setPosition(640 - bgGroup.getWidth() / 2, 185);
		bgGroup.addActor(bg);
		MyUtils.setCenterOrigin(bgGroup);

		setWindowScaleUpAction(bgGroup);
		parent.addActor(dialogGroup);

		MyScaleButton btn = new MyScaleButton(game.getTextureRegion(R2.btn_ok));
		btn.setPosition(bgGroup.getWidth() / 2 - btn.getWidth() / 2, 30);
		btn.setAction(new MyAction() {

			@Override
			public void doSomething() {
				setWindowScaleDownAction(bgGroup);
			}
		});
		bgGroup.addActor(btn);

		Image title = new Image(game.getTextureRegion(R2.title_info));
		title.setPosition(bgGroup.getWidth() / 2 - title.getWidth() / 2, 308);
		bgGroup.addActor(title);

		Image word = new Image(game.getTextureRegion(R2.word_nogold));
		word.setPosition(132, 178);
		bgGroup.addActor(word);
	}

	/**
	 * Shows the guide image centred on the panel. A click anywhere on the panel closes it. Clicks
	 * on the dimming image do nothing, because the listener sits on bgGroup only.
	 */
	public static void showRuleDialog(final VGame game, final Group parent) {
		Group dialogGroup = new Group();
		dialogGroup.addActor(getZhezhao(game));
		final Group bgGroup = new Group();
		dialogGroup.addActor(bgGroup);

		Image bg = new Image(game.getTextureRegion(R2.skin_bg));
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		bgGroup.setPosition(640 - bgGroup.getWidth() / 2, 120);
		bgGroup.addActor(bg);
		MyUtils.setCenterOrigin(bgGroup);

		setWindowScaleUpAction(bgGroup);
		parent.addActor(dialogGroup);

		bgGroup.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.playSound(R2.music_btn);
				setWindowScaleDownAction(bgGroup);
			}
		});

		Image img = new Image(game.getTextureRegion(R2.guide));
		img.setPosition(bgGroup.getWidth() / 2 - img.getWidth() / 2,
				bgGroup.getHeight() / 2 - img.getHeight() / 2);
		bgGroup.addActor(img);
	}

	/**
	 * Shows the go-on panel, whose single button closes the panel and calls ressurect on the
	 * current stage.
	 */
	public static void showGoOn(final VGame game, final Group parent) {

		//<editor-fold defaultstate="collapsed" desc=" init ">
		Group dialogGroup = new Group();
		dialogGroup.addActor(getZhezhao(game));
		final Group bgGroup = new Group();
		dialogGroup.addActor(bgGroup);

		Image bg = new Image(game.getTextureRegion(R2.goon_bg));
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		// Centred on x = 680 rather than 640, so this panel sits 40 pixels right of the other
		// dialogs.
		bgGroup.setPosition(680 - bgGroup.getWidth() / 2, 230);
		bgGroup.addActor(bg);
		MyUtils.setCenterOrigin(bgGroup);
		//</editor-fold>

		setWindowScaleUpAction(bgGroup);
		parent.addActor(dialogGroup);

		MyScaleButton btn = new MyScaleButton(game.getTextureRegion(R2.btn_goon));
		btn.setPosition(bgGroup.getWidth() / 2 - 105, 60);
		btn.setAction(new MyAction() {

			@Override
			public void doSomething() {
				setWindowScaleDownAction(bgGroup);

				game.getStage().ressurect();
			}
		});
		bgGroup.addActor(btn);
	}

	/**
	 * Stops the music and offers a coin revive. When game.isVideoReady is true it also offers a
	 * free revive through a video ad, and the two buttons are placed side by side. The close
	 * button skips straight to the result dialog.
	 */
	public static void showContinue(final VGame game, final Group parent) {
		game.stopMusic();

		//<editor-fold defaultstate="collapsed" desc=" init ">
		Group dialogGroup = new Group();
		dialogGroup.addActor(getZhezhao(game));
		final Group bgGroup = new Group();
		dialogGroup.addActor(bgGroup);

		Image bg = new Image(game.getTextureRegion(R2.dialog_continue));
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		bgGroup.setPosition(640 - bgGroup.getWidth() / 2, 100);
		bgGroup.addActor(bg);
		MyUtils.setCenterOrigin(bgGroup);
		//</editor-fold>

		setWindowScaleUpAction(bgGroup);
		parent.addActor(dialogGroup);

		if (game.isVideoReady) {
			MyScaleButton btn = new MyScaleButton(game.getTextureRegion(R2.btn_revive_coins));
			btn.setPosition(62, 45);
			btn.setScale(0.95f, 0.95f);
			btn.setAction(new MyAction() {

				@Override
				public void doSomething() {
					setWindowScaleDownAction(bgGroup);

					// When updateCoin(-30) returns true the player goes on through showGoOn;
					// otherwise the shop opens with forceOpenContinue set, so closing the shop
					// returns here.
					if (MyUtils.updateCoin(-30)) {
						// pass
						showGoOn(game, parent);
					} else {
						// not enough coin
						showShop(game, parent, true);
					}

				}
			});
			bgGroup.addActor(btn);

			MyScaleButton btn_free = new MyScaleButton(game.getTextureRegion(R2.btn_revive_free));
			btn_free.setPosition(366, 45);
			btn_free.setScale(0.95f, 0.95f);
			// The callback handed to the video ad. It defers its work through Gdx.app.postRunnable
			// so that the panel is closed and showGoOn is built on the libGDX render thread, which
			// scene changes need.
			final Runnable reward = new Runnable() {

				@Override
				public void run() {
					Gdx.app.postRunnable(new Runnable() {

						@Override
						public void run() {
							setWindowScaleDownAction(bgGroup);
							showGoOn(game, parent);
						}
					});
				}
			};
			// The ad is started through runOnUiThread, that is, on the platform's UI thread rather
			// than the render thread.
			btn_free.setAction(new MyAction() {

				@Override
				public void doSomething() {
					// doing video ad
					game.var3dListener.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							game.var3dListener.playVideoAd(reward);
						}
					});
				}
			});
			bgGroup.addActor(btn_free);
		} else {
			MyScaleButton btn = new MyScaleButton(game.getTextureRegion(R2.btn_revive_coins));
			// With no video button, the single coin button is placed nearer the middle of the
			// panel.
			btn.setPosition(bgGroup.getWidth() / 2 - 140, 45);
			btn.setAction(new MyAction() {

				@Override
				public void doSomething() {
					setWindowScaleDownAction(bgGroup);

					if (MyUtils.updateCoin(-30)) {
						// pass
						showGoOn(game, parent);
					} else {
						// not enough coin
						showShop(game, parent, true);
					}

				}
			});
			bgGroup.addActor(btn);
		}

		// close
		MyScaleButton close = new MyScaleButton(game.getTextureRegion(R2.btn_close));
		close.setPosition(655, 395);
		close.setAction(new MyAction() {

			@Override
			public void doSomething() {
				setWindowScaleDownAction(bgGroup);
				// Declining the revive closes this panel and goes straight to the game-over
				// result.
				showResult(game, parent);
			}
		});
		bgGroup.addActor(close);

		Image title = new Image(game.getTextureRegion(R2.title_continue));
		title.setPosition(bgGroup.getWidth() / 2 - title.getWidth() / 2, 403);
		bgGroup.addActor(title);

		Image word = new Image(game.getTextureRegion(R2.word_result));
		word.setScale(1.2f, 1.2f);
		word.setPosition(223, 198);
		bgGroup.addActor(word);

		// These casts expect the stage to have stored Integer values. A missing key throws a
		// NullPointerException on unboxing, and any other type throws a ClassCastException.
		int score = (Integer) game.getUserData("score");
		int kills = (Integer) game.getUserData("kill");

		ImageFont font = new ImageFont(game.getTextureRegion(R2.num_score), 1.2f);
		font.setPosition(385, 280);
		font.setText("" + score);
		bgGroup.addActor(font);

		ImageFont font1 = new ImageFont(game.getTextureRegion(R2.num_score), 1.2f);
		font1.setText("" + kills);
		font1.setPosition(385, 207);
		bgGroup.addActor(font1);

	}

	/**
	 * Pauses the game, shows ads, stops the music and builds the game-over panel. It also saves
	 * and submits the score when it beats the stored best for the current mode.
	 */
	public static void showResult(final VGame vGame, final Group parent) {
		vGame.var3dListener.gamePause(4, 0);
		vGame.var3dListener.showAds();
		vGame.stopMusic();

		//<editor-fold defaultstate="collapsed" desc=" init ">
		final Group dialogGroup = new Group();
		dialogGroup.addActor(getZhezhao(vGame));
		final Group bgGroup = new Group();
		dialogGroup.addActor(bgGroup);

		Image bg = new Image(vGame.getTextureRegion(R2.dialog_bg));
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		bgGroup.setPosition(640 - bgGroup.getWidth() / 2, 185);
		bgGroup.addActor(bg);
		MyUtils.setCenterOrigin(bgGroup);
		//</editor-fold>

		setWindowScaleUpAction(bgGroup);
		parent.addActor(dialogGroup);

		// exit
		MyScaleButton button = new MyScaleButton(vGame.getTextureRegion(R2.btn_exit));
		button.setPosition(61, 45);
		button.setAction(new MyAction() {

			@Override
			public void doSomething() {
				// Removed at once, without the scale-down animation, because the stage switch or
				// restart that follows takes over the screen.
				dialogGroup.remove();
				vGame.setStage("StageHead", 0);
			}
		});
		bgGroup.addActor(button);

		// retry
		MyScaleButton button_1 = new MyScaleButton(vGame.getTextureRegion(R2.btn_retry));
		button_1.setPosition(296, 45);
		button_1.setAction(new MyAction() {

			@Override
			public void doSomething() {
				dialogGroup.remove();
				vGame.getStage().reStart();
			}
		});
		bgGroup.addActor(button_1);

		// main
		Image title = new Image(vGame.getTextureRegion(R2.title_over));
		title.setPosition(bgGroup.getWidth() / 2 - title.getWidth() / 2, 308);
		bgGroup.addActor(title);

		Image word = new Image(vGame.getTextureRegion(R2.word_result));
		word.setPosition(183, 158);
		bgGroup.addActor(word);

		// The boolean casts have the same rule as the integers below: a missing or wrongly typed
		// value throws.
		boolean isTime = (Boolean) vGame.getUserData("isTimeStyle");
		boolean isHard = (Boolean) vGame.getUserData("isHard");
		int score = (Integer) vGame.getUserData("score");
		int kills = (Integer) vGame.getUserData("kill");

		// Hard mode is compared against "score_hard" and ignores last_score. Other modes use
		// "score_time" or "score_endless". For example, in timed mode with a stored 120, a score
		// of 150 is saved and submitted under "score_time", while a score of 100 changes nothing.
		int last_score = Settings.prefs.getInteger(isTime ? "score_time" : "score_endless", 0);
		if (score > (isHard ? Settings.prefs.getInteger("score_hard") : last_score)) {
			if (isHard) {
				// putInteger returns the preferences object, which is why flush can be chained
				// onto it.
				Settings.prefs.putInteger("score_hard", score).flush();
				vGame.var3dListener.submitScore(score, "score_hard");
			} else {
				Settings.prefs.putInteger(isTime ? "score_time" : "score_endless", score).flush();
				vGame.var3dListener.submitScore(score, isTime ? "score_time" : "score_endless");
			}
		}

		ImageFont font = new ImageFont(vGame.getTextureRegion(R2.num_score), 0.8f);
		font.setPosition(283, 225);
		font.setText("" + score);
		bgGroup.addActor(font);

		ImageFont font1 = new ImageFont(vGame.getTextureRegion(R2.num_score), 0.8f);
		font1.setText("" + kills);
		font1.setPosition(283, 165);
		bgGroup.addActor(font1);

	}

	/**
	 * Hands the work to the DialogSkin constructor and keeps no reference to the result.
	 */
	public static void showSkinDialog(final VGame game, final Group parent) {
		new DialogSkin(game, parent);
	}

	/**
	 * The image is 2560 by 1440 placed at (-640, -360), so it spans x from -640 to 1920 and y from
	 * -360 to 1080. It is black at half alpha. It stays touchable, so the stage's hit test lands
	 * on it rather than on the actors underneath.
	 */
	public static Image getZhezhao(VGame game) {
		Image img = new Image(game.getTextureRegion(R2.zhezhao));
		img.setSize(2560, 1440);
		img.setColor(new Color(0, 0, 0, 0.5f));
		img.setPosition(-640, -360);
		return img;
	}

	// SCALE
	public static void setButtonScaleUpAction(Actor actor, float t) {
		// Starts hidden at scale 0.1. After t seconds it appears, grows to 1.2 in 0.2 s and
		// settles back by -0.2 to 1.0 in 0.1 s. Different values of t stagger several buttons.
		MyUtils.setCenterOrigin(actor);
		actor.setScale(0.1f);
		actor.setVisible(false);
		actor.addAction(sequence(
				delay(t),
				visible(true),
				scaleTo(1.2f, 1.2f, 0.2f, Interpolation.sine),
				scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.sine)
		));
	}

	/**
	 * Hidden first so that no frame draws it at full size. The snap to 0.1 is the first step of
	 * the sequence. It then overshoots to 1.2 and settles to 1.0, which takes 0.3 s in all.
	 */
	public static void setWindowScaleUpAction(Actor actor) {
		actor.setVisible(false);
		actor.addAction(sequence(
				scaleTo(0.1f, 0.1f),
				visible(true),
				scaleTo(1.2f, 1.2f, 0.2f, Interpolation.sine),
				scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.sine)
		));
	}

	/**
	 * Disables touch at once so that repeated clicks during the 0.35 s close cannot fire again. It
	 * grows to 1.2, then shrinks by 1.2 to zero, and a final action removes the actor's parent,
	 * the dialog group, together with its dimming image. The actor must have a parent when that
	 * last step runs, or getParent() returns null and the call throws. Returning true ends that
	 * final action after one step.
	 */
	public static void setWindowScaleDownAction(final Actor actor) {
		actor.setTouchable(Touchable.disabled);
		actor.addAction(sequence(
				scaleTo(1.2f, 1.2f, 0.1f, Interpolation.sineOut),
				scaleBy(-1.2f, -1.2f, 0.25f, Interpolation.sineIn),
				new Action() {

					@Override
					public boolean act(float delta) {
						actor.getParent().remove();
						return true;
					}
				}
		));
	}
}
