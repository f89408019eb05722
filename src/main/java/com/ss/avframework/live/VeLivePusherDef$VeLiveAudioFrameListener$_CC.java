/*
 * Holds fallback bodies for VeLiveAudioFrameListener as static methods that take the listener as
 * _this: the observed source defaults to a VeLiveAudioFrameSource built from 0, and both frame
 * callbacks do nothing.
 */
package com.ss.avframework.live;

public final class VeLivePusherDef$VeLiveAudioFrameListener$_CC {
	public static VeLivePusherDef.VeLiveAudioFrameSource $default$getObservedAudioFrameSource(
			VeLivePusherDef.VeLiveAudioFrameListener _this) {
		return new VeLivePusherDef.VeLiveAudioFrameSource(0);
	}

	public static void $default$onCaptureAudioFrame(VeLivePusherDef.VeLiveAudioFrameListener _this,
													VeLiveAudioFrame frame) {
	}

	public static void $default$onPreEncodeAudioFrame(VeLivePusherDef.VeLiveAudioFrameListener _this,
													  VeLiveAudioFrame frame) {
	}
}
