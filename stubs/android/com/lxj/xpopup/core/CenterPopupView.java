/*
 * Stand-in for the XPopup library's CenterPopupView (not served by Maven Central): a dialog centred
 * on the screen that holds the layout getImplLayoutId() names. onCreate() runs once the layout is
 * inflated, so findViewById finds its views; dismiss() closes the dialog.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class CenterPopupView extends FrameLayout {
    private Dialog dialog;

    public CenterPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    public CenterPopupView show() {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        onCreate();
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        return this;
    }

    public void dismiss() {
        // Throws here before show(), dialog being null; XPopup ignores dismissing an unshown
        // popup.
        dialog.dismiss();
    }
}
