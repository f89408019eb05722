/*
 * Static no-op fallbacks for VeLivePusherStatisticsObserver; a listener relying on them discards
 * every statistics snapshot and every JSON monitor object it is handed.
 */
package com.ss.avframework.live;

import org.json.JSONObject;

public final class VeLivePusherDef$VeLivePusherStatisticsObserver$_CC {
	public static void $default$onStatistics(VeLivePusherDef.VeLivePusherStatisticsObserver _this,
											 VeLivePusherDef.VeLivePusherStatistics mStatistics) {
	}

	public static void $default$onLogMonitor(VeLivePusherDef.VeLivePusherStatisticsObserver _this,
											 JSONObject mMonitor) {
	}
}
