/*
 * Stand-in for the var3d framework's Android activity (outside code that no registry serves).
 */
package var3d.net.center.android;

import com.badlogic.gdx.backends.android.AndroidApplication;

import var3d.net.center.VListener;

public abstract class VAndroidLauncher extends AndroidApplication implements VListener {
	@Override
	public void esc() {
		finish();
	}
}
