/*
 * Base screen with a fixed start-up order: onCreate sets the layout, binds the annotated views,
 * then calls initView and loadData, so both can already use the bound fields; onDestroy unbinds
 * through release.
 */
package com.belnofen.baseapp.app;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets {@link #getLayoutId()}, binds the {@code @BindView} fields, then
 * calls {@link #initView()} and {@link #loadData()}. {@link #release()} runs when the screen is
 * destroyed.
 */
public abstract class ButterknifeAppActivity extends AppCompatActivity {
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, since ButterKnife looks the views up in the layout just set.
        unbinder = ButterKnife.bind(this);
        initView();
        loadData();
    }

    public void release() {
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the field makes any later release, such as the one onDestroy makes, do
            // nothing.
            unbinder = null;
        }
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }

    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
