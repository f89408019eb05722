/*
 * Static no-op fallbacks for VeLiveMediaPlayerFrameListener that take the listener as _this and
 * ignore the video and audio frames they receive.
 */
package com.ss.avframework.live;

public final class VeLivePusherDef$VeLiveMediaPlayerFrameListener$_CC {
	public static void $default$onVideoFrame(VeLivePusherDef.VeLiveMediaPlayerFrameListener _this,
											 VeLiveVideoFrame frame) {
	}

	public static void $default$onAudioFrame(VeLivePusherDef.VeLiveMediaPlayerFrameListener _this,
											 VeLiveAudioFrame frame) {
	}
}
