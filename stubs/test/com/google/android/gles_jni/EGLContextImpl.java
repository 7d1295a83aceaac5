/* Stand-in for the device's EGL context (test class path only): android-all's EGLContextImpl loads GLImpl,
 * whose natives no JVM has, as soon as EGL10 sets up its constants. This one holds only its handle. */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	long mEGLContext;

	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public GL getGL() {
		return null;
	}
}
