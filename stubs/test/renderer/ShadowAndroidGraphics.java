/*
 * Renderer stand-in (test class path only): EGL is out of reach inside Robolectric's sandbox, so the
 * surface gets libGDX's GLES20 binding without a context, and a frame lasts 1/60 s on a 60 Hz display.
 */
package renderer;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.glutils.GLVersion;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@RealObject
	private AndroidGraphics realGraphics;

	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	@Implementation
	protected void onSurfaceCreated(GL10 gl, EGLConfig config) {
		AndroidGL20 gl20 = new AndroidGL20();
		Gdx.gl = gl20;
		Gdx.gl20 = gl20;
		ReflectionHelpers.setField(realGraphics, "gl20", gl20);
		ReflectionHelpers.setField(realGraphics, "glVersion",
				new GLVersion(ApplicationType.Android, "OpenGL ES 2.0", "", ""));
	}

	/**
	 * Always 1/60 s, unlike libGDX, which measures the time between frames.
	 */
	@Implementation
	protected float getDeltaTime() {
		return 1 / 60f;
	}
}
