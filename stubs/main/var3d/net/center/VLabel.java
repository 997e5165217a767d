/*
 * Stand-in for the var3d framework's label (outside code that no registry serves).
 */
package var3d.net.center;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class VLabel extends Label {
	public VLabel(CharSequence text, LabelStyle style) {
		super(text, style);
	}
}
