/*
 * Stand-in for the var3d framework's font settings (outside code that no registry serves): the size only.
 */
package var3d.net.center.freefont;

public class FreePaint {
	private final int textSize;

	public FreePaint(int textSize) {
		this.textSize = textSize;
	}

	public int getTextSize() {
		return textSize;
	}
}
