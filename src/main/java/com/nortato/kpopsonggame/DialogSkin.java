/*
 * Builds the skin shop dialog: a masked window holding a background, a scrollable grid of skins
 * read from the internal "skin" file, the currently selected skin, a coin bar and a close button.
 * Clicking a skin the player owns, or one priced 0, stores it as "selectSnake" and refreshes the
 * current icon. Clicking an unowned skin buys it with coins or, when coins fall short, opens the
 * shop. Ownership and selection are kept in game.save under "isHave" plus the skin number and
 * under "selectSnake".
 */
package com.nortato.kpopsonggame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.help.ImageFont;
import com.game.help.MyAction;
import com.game.help.MyScrollPane;
import com.game.help.MyUtils;

import var3d.net.center.VGame;

public class DialogSkin extends Group {

	Image current_item_bg;
	SnakeIcon icon;

	public DialogSkin(final VGame game, final Group world) {
		final Group window = new Group();
		window.addActor(PopWindow.getZhezhao(game));

		Image bg = new Image(game.getTextureRegion(R2.skin_bg));
		addActor(bg);
		setSize(bg.getWidth(), bg.getHeight());
		MyUtils.setCenterOrigin(DialogSkin.this);
		// Centered across Settings.WIDTH, with its bottom edge 120 units up.
		setPosition(Settings.WIDTH / 2 - getWidth() / 2, 120);

		window.addActor(DialogSkin.this);

		PopWindow.setWindowScaleUpAction(DialogSkin.this);

		world.addActor(window);

		final Group ScrollGird = new Group();
		// Each line holds a name, a price and a skin number separated by commas; grid cells past
		// the last line stay empty.
		final String[] data = Gdx.files.internal("skin").readString().split(
				"\n");
		for (int y = 0; y < R2.SKINROWS; y++) {
			for (int x = 0; x < 6; x++) {
				// Cells fill row by row, six per row: row 1, column 2 reads entry 8, counting from
				// 0.
				final int index = y * 6 + x;
				if (index < data.length) {
					final String[] s = data[index].split(",");
					final int NUM = Integer.parseInt(s[2]);
					Group itemGroup = new Group();

					Image item_bg = game.getImage(R2.buy_item_bg).getActor();
					itemGroup.addActor(item_bg);
					// The size of the last cell built is what sizes the scroll grid below.
					unitWidth = item_bg.getWidth();
					unitHeight = item_bg.getHeight();
					itemGroup.setSize(item_bg.getWidth(), item_bg.getHeight());
					game.getLabel(s[0], "font2").setPosition(itemGroup.getWidth() / 2, 200, Align.bottom)
							.touchOff().setColor(Color.RED).show(itemGroup);

					SnakeIcon icon = new SnakeIcon(game, NUM);
					icon.setScale(0.8f);
					icon.setPosition(itemGroup.getWidth() / 2 + 6, 45,
							Align.bottom);
					itemGroup.addActor(icon);
					final int rate = Integer.parseInt(s[1]);
					final Image skin_item_coin = new Image(
							game.getTextureRegion(R2.buy_coin));
					skin_item_coin.setPosition(15, 7);
					itemGroup.addActor(skin_item_coin);
					final ImageFont price = new ImageFont(
							game.getTextureRegion(R2.num_price), 0.8f);
					price.setPosition(65 - price.getWidth() / 2, 10);
					price.setText(rate + "");
					itemGroup.addActor(price);

					final Image has_buy = new Image(
							game.getTextureRegion(R2.has_buy));
					has_buy.setPosition(6, 5);
					itemGroup.addActor(has_buy);

					// A price of 0 counts as owned, so free skins show the bought badge instead of
					// a price.
					if (rate == 0 || game.save.getBoolean("isHave" + NUM)) {
						skin_item_coin.setVisible(false);
						price.setVisible(false);
						has_buy.setVisible(true);
					} else {
						skin_item_coin.setVisible(true);
						price.setVisible(true);
						has_buy.setVisible(false);
					}

					itemGroup.addListener(new ClickListener() {
						@Override
						public void clicked(InputEvent event, float x, float y) {
							game.playSound(R2.music_btn);
							if (game.save.getBoolean("isHave" + NUM)
									|| rate == 0) {
								game.save.putInteger("selectSnake", NUM);
								game.save.flush();
								updateSelectSnake(game);
							} else {
								if (MyUtils.getCoin() < rate) {
									// The shop opens in the group that holds this dialog's window,
									// and the purchase stops.
									PopWindow.showShop(game,
											window.getParent(),false);
									return;
								}
								game.playSound(R2.music_collect);
								// Buying marks the skin as owned and deducts its price but does
								// not select it; a second click selects it.
								game.save.putBoolean("isHave" + NUM, true);
								game.save.flush();
								MyUtils.updateCoin(-rate);
								skin_item_coin.setVisible(false);
								price.setVisible(false);
								has_buy.setVisible(true);
							}
						}
					});
					// Row 0 is placed highest: y = 0 sits five cells up and y = 5 sits at zero,
					// with each step being the item height plus the gap of 10.
					itemGroup.setPosition((itemGroup.getWidth() + horizontal_gap)* x,
							(itemGroup.getHeight() + vertocal_gap) * (5 - y));
					ScrollGird.addActor(itemGroup);
				}
			}
		}
		ScrollGird.setSize(
				(unitWidth + horizontal_gap) * 6,
				(unitHeight + vertocal_gap) * R2.SKINROWS);
		MyScrollPane sp = new MyScrollPane(ScrollGird);
		sp.setupOverscroll(200, 2000, 2000);
		sp.setSize(ScrollGird.getWidth(), 530);
		sp.setScrollSpeedRate(2);
		sp.setFlingTime(0.2f);
		sp.setFlingStopTime(0.1f);
		sp.setScrollPercentY(1);
		addActor(sp);
		sp.setPosition(315, 21);

		MyScaleButton bar_btn = new MyScaleButton(
				game.getTextureRegion(R2.coin_bar));
		bar_btn.setPosition(54, 476);
		addActor(bar_btn);
		bar_btn.setAction(new MyAction() {
			@Override
			public void doSomething() {
				PopWindow.showShop(game, window,false);
			}
		});

		current_item_bg = new Image(game.getTextureRegion(R2.current_item));
		current_item_bg.setPosition(63, 134);
		addActor(current_item_bg);
		// Skin 1 is shown when nothing has been selected yet.
		icon = new SnakeIcon(game, game.save.getInteger("selectSnake", 1));
		icon.setPosition(current_item_bg.getX() + 50, current_item_bg.getY() + 25);
		addActor(icon);

		MyScaleButton close = new MyScaleButton(
				game.getTextureRegion(R2.btn_close));
		close.setAction(new MyAction() {
			@Override
			public void doSomething() {
				PopWindow.setWindowScaleDownAction(DialogSkin.this);
			}
		});
		close.setPosition(1171, 534);
		addActor(close);

		final ImageFont gold_num = new ImageFont(
				game.getTextureRegion(R2.num_coin), 0.7f);
		gold_num.setTouchable(Touchable.disabled);
		gold_num.setText(StageHead.coin_num + "");
		gold_num.setPosition(152 - gold_num.getWidth() / 2,
				486);
		addActor(gold_num);
		gold_num.addAction(new Action(){
			// Returning false keeps the action alive, so the coin count and its centering on x 152
			// are refreshed every frame.
			@Override
			public boolean act(float delta) {
				gold_num.setText(StageHead.coin_num + "");
				gold_num.setPosition(152 - gold_num.getWidth() / 2,486);
				return false;
			}});
	}

	/**
	 * Field initializers run before the constructor body, so these gaps are already 10 when the
	 * grid is laid out above.
	 */
	final int horizontal_gap = 10;
	final int vertocal_gap = 10;
	float unitWidth, unitHeight;

	/**
	 * Replaces the current-skin icon with one for the saved selection, at the same place next to
	 * its frame.
	 */
	public void updateSelectSnake(VGame game) {
		int selectSnake = game.save.getInteger("selectSnake", 1);
		icon.remove();
		icon = new SnakeIcon(game, selectSnake);
		icon.setPosition(current_item_bg.getX() + 50, current_item_bg.getY() + 25);
		addActor(icon);
	}

}
