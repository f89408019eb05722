/*
 * Static no-op fallbacks for the three VeLiveFileRecordingListener callbacks; each takes the
 * listener as _this and ignores its arguments, so started, stopped and error events are dropped.
 */
package com.ss.avframework.live;

public final class VeLivePusherDef$VeLiveFileRecordingListener$_CC {
	public static void $default$onFileRecordingStarted(VeLivePusherDef.VeLiveFileRecordingListener _this) {
	}

	public static void $default$onFileRecordingStopped(VeLivePusherDef.VeLiveFileRecordingListener _this) {
	}

	public static void $default$onFileRecordingError(VeLivePusherDef.VeLiveFileRecordingListener _this,
													 int errorId, String errorMsg) {
	}
}
