/*
 * Draws a string with glyphs cut from one horizontal strip of equal-width cells, one cell per
 * character, laid left to right from the group's position. setText resizes the group to fit the
 * text length.
 */
package com.game.help;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ImageFont extends Group {
	private TextureRegion[] texs;
	private String num = "";
	private float fontWidth, fontHeight;
	float scale;

	public ImageFont(TextureRegion texture) {
		this(texture, 10, 1);
	}

	public ImageFont(TextureRegion texture, float fontscale) {
		this(texture, 10, fontscale);
	}

	public ImageFont(TextureRegion texture, int num) {
		this(texture, num, 1);
	}

	public ImageFont(TextureRegion texture, int num, float fontscale) {
		// Cell width uses integer division, so a 155-pixel strip with num 10 gives 15-pixel cells
		// and drops the last 5 pixels; row 0 is the only row.
		this.texs = texture.split(texture.getRegionWidth() / num, texture.getRegionHeight())[0];
		fontWidth = texs[0].getRegionWidth();
		fontHeight = texs[0].getRegionHeight();
		this.scale = fontscale;
		setSize(fontWidth * this.scale, fontHeight);
	}

	public void setText(String s) {
		this.num = s;
		setSize(fontWidth * num.length() * scale, fontHeight);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		for (int j = 0; j < num.length(); j++) {
			batch.draw(texs[getIndex(num.substring(j, j + 1))], getX() + fontWidth * j * scale, getY(), fontWidth,
					fontHeight);
		}
	}

	/**
	 * Maps '0'-'9' to cells 0-9 and ':', 'x', '/', '-', 's' to cells 10-14; any other character
	 * falls back to cell 0.
	 */
	public int getIndex(String numString) {
		int ascii = getAsc(numString);
		if (ascii >= 48 && ascii <= 57) {

			return ascii - 48;
		}
		// 对应的字符是 ':'
		if (ascii == 58) {
			return 10;
		}
		// 对应的字符是 'x'
		if (ascii == 120) {
			return 11;
		}
		// 对应的字符是 '/'
		if (ascii == 47) {
			return 12;
		}
		// 对应的字符是 '-'
		if (ascii == 45) {
			return 13;
		}
		// 对应的字符是 's'
		if (ascii == 115) {
			return 14;
		}
		return 0;

	}

	public static int getAsc(String string) {
		byte[] bs = string.getBytes();
		return bs[0];
	}

	public static char backchar(int asc) {
		return (char) asc;
	}
}
