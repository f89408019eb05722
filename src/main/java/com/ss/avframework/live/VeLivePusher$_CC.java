package com.ss.avframework.live;

import android.opengl.EGLContext;

import com.ss.avframework.engine.MediaEngineFactory;
import com.ss.avframework.opengl.GLThreadManager;
import com.ss.avframework.utils.AVLog;

/**
 * These are static helpers that are not tied to any VeLivePusher instance: log level, version and
 * EGL context or version.
 */
public final class VeLivePusher$_CC {
	public static void setLogLevel(VeLivePusherDef.VeLivePusherLogLevel iLogLevel) {
		// iLogLevel must be non-null, because value() is called on it directly.
		AVLog.setLevel(iLogLevel.value());
	}

	public static String getVersion() {
		return MediaEngineFactory.getVersion();
	}

	public static EGLContext getEGLContext() {
		return GLThreadManager.getEGLContext();
	}

	public static void setEGLContext(EGLContext eglContext) {
		GLThreadManager.setSharedEGLContext(eglContext);
	}

	public static void setEGLVersion(int version) {
		GLThreadManager.setGLVersion(version);
	}
}
