package com.ss.avframework.live;

/**
 * Each method here is an empty default for a VeLivePusherObserver callback. An observer that keeps
 * the onStatusChange and onError defaults receives no status or error reports.
 */
public final class VeLivePusherObserver$_CC {
	public static void $default$onFirstVideoFrame(VeLivePusherObserver _this,
												  VeLivePusherDef.VeLiveFirstFrameType type, long l) {
	}

	public static void $default$onFirstAudioFrame(VeLivePusherObserver _this,
												  VeLivePusherDef.VeLiveFirstFrameType type, long l) {
	}

	/**
	 * i, appInfoStatus and s line up, in order, with error, status and msg in
	 * VeLivePusherObserver.onError.
	 */
	public static void $default$onError(VeLivePusherObserver _this, int i, int appInfoStatus, String s) {
	}

	public static void $default$onAudioPowerQuality(VeLivePusherObserver _this,
													VeLivePusherDef.VeLiveAudioPowerLevel level, float v) {
	}

	public static void $default$onCameraOpened(VeLivePusherObserver _this, boolean enable) {
	}

	public static void $default$onMicrophoneOpened(VeLivePusherObserver _this, boolean enable) {
	}

	public static void $default$onScreenRecording(VeLivePusherObserver _this, boolean enable) {
	}

	public static void $default$onNetworkQuality(VeLivePusherObserver _this,
												 VeLivePusherDef.VeLiveNetworkQuality quality) {
	}

	public static void $default$onStatusChange(VeLivePusherObserver _this,
											   VeLivePusherDef.VeLivePusherStatus status) {
	}
}
