/*
 * Settings page whose switch mirrors the stored clipboard-monitor flag: the switch is loaded from
 * AppSettings when the view is created, and each change by the user is written straight back.
 */
package com.belnofen.parserobot.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.belnofen.baseapp.R;
import com.belnofen.parserobot.ui.activity.MainActivity;

import base.BaseFragment;

import settings.AppSettings;

/** Settings: the switch that turns the clipboard link monitor on and off. */
public class SettingsFragment extends BaseFragment<MainActivity> {

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CompoundButton clipboardMonitor = view.findViewById(R.id.clipboard_monitor);
        // Set before the listener is attached, so loading the stored state does not write it back;
        // each recreated view reloads it.
        clipboardMonitor.setChecked(AppSettings.getInstance().isClipboardMonitorEnabled());
        clipboardMonitor.setOnCheckedChangeListener(
                (button, checked) -> AppSettings.getInstance().setClipboardMonitorEnabled(checked));
    }
}
