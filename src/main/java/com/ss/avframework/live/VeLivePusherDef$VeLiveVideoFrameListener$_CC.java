/*
 * Static fallback bodies for VeLiveVideoFrameListener that take the listener as _this: the
 * observed source defaults to a VeLiveVideoFrameSource built from 0, while the capture and
 * pre-encode frame callbacks do nothing.
 */
package com.ss.avframework.live;

public final class VeLivePusherDef$VeLiveVideoFrameListener$_CC {
	public static VeLivePusherDef.VeLiveVideoFrameSource $default$getObservedVideoFrameSource(
			VeLivePusherDef.VeLiveVideoFrameListener _this) {
		return new VeLivePusherDef.VeLiveVideoFrameSource(0);
	}

	public static void $default$onCaptureVideoFrame(VeLivePusherDef.VeLiveVideoFrameListener _this,
													VeLiveVideoFrame frame) {
	}

	public static void $default$onPreEncodeVideoFrame(VeLivePusherDef.VeLiveVideoFrameListener _this,
													  VeLiveVideoFrame frame) {
	}
}
