/*
 * Stand-in for the XPopup library's entry point (not served by Maven Central): only the builder
 * calls the app makes. The popup itself is CenterPopupView.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

public class XPopup {

    public static class Builder {
        public Builder(Context context) {
        }

        /** The popup to show; {@code show()} on what this returns shows it. */
        public CenterPopupView asCustom(CenterPopupView popup) {
            // Unlike XPopup, gives the popup no builder settings.
            return popup;
        }
    }
}
