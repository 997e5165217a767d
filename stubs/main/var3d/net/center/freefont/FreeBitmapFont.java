/*
 * Stand-in for the var3d framework's system font (outside code that no registry serves): libGDX's
 * bundled default font, scaled to the paint's size.
 */
package var3d.net.center.freefont;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import var3d.net.center.VListener;

public class FreeBitmapFont extends BitmapFont {
	public FreeBitmapFont(VListener listener, FreePaint paint) {
		super();
		getData().setScale(paint.getTextSize() / getData().lineHeight);
	}
}
