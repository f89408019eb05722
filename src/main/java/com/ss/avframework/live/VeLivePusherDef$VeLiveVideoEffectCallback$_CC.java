/*
 * Static no-op fallback for VeLiveVideoEffectCallback.onResult; the code and string are ignored.
 */
package com.ss.avframework.live;

public final class VeLivePusherDef$VeLiveVideoEffectCallback$_CC {
	public static void $default$onResult(VeLivePusherDef.VeLiveVideoEffectCallback _this, int code,
										 String s) {
	}
}
