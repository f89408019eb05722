/*
 * Static no-op fallbacks for the VeLiveMediaPlayerListener start, progress, error and stop
 * callbacks; each receives the listener as _this and discards the bundle, position, error code or
 * message it is given.
 */
package com.ss.avframework.live;

import android.os.Bundle;

public final class VeLivePusherDef$VeLiveMediaPlayerListener$_CC {
	public static void $default$onStart(VeLivePusherDef.VeLiveMediaPlayerListener _this, Bundle bundle) {
	}

	public static void $default$onProgress(VeLivePusherDef.VeLiveMediaPlayerListener _this, long currMs) {
	}

	public static void $default$onError(VeLivePusherDef.VeLiveMediaPlayerListener _this, int code,
										String errMsg) {
	}

	public static void $default$onStop(VeLivePusherDef.VeLiveMediaPlayerListener _this) {
	}
}
