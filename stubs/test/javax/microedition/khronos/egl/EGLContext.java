/* Stand-in for the device's EGL (test class path only): android-all's EGLContext hands out an EGL whose
 * methods are native and answer nothing on a JVM. This one offers one OpenGL ES 2.0 config and a current
 * context, with no native code; nothing is drawn. */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGLContext CONTEXT = new EGLContext() {
		public GL getGL() {
			return null;
		}
	};
	private static final EGLConfig CONFIG = new EGLConfig() {
	};
	private static final EGLDisplay DISPLAY = new EGLDisplay() {
	};
	private static final EGL EGL = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class[] { EGL10.class },
			(proxy, method, args) -> {
				switch (method.getName()) {
				case "eglChooseConfig":
					if (args[1] != null && (Integer) args[3] > 0) ((EGLConfig[]) args[2])[0] = CONFIG;
					((int[]) args[4])[0] = 1;
					return true;
				case "eglGetConfigAttrib":
					int attrib = (Integer) args[2];
					((int[]) args[3])[0] = attrib == EGL10.EGL_DEPTH_SIZE ? 16 : attrib <= EGL10.EGL_RED_SIZE && attrib >= EGL10.EGL_ALPHA_SIZE ? 8 : 0;
					return true;
				case "eglGetDisplay":
					return DISPLAY;
				case "eglCreateContext":
				case "eglGetCurrentContext":
					return CONTEXT;
				case "eglGetError":
					return EGL10.EGL_SUCCESS;
				}
				return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
			});

	public static EGL getEGL() {
		return EGL;
	}

	public abstract GL getGL();
}
