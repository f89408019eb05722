/*
 * A layout-only page: BaseFragment inflates the resource getLayoutId returns, and newInstance is
 * how the page is created.
 */
package com.belnofen.parserobot.ui.fragment;

import com.belnofen.baseapp.R;
import com.belnofen.parserobot.ui.activity.MainActivity;

import base.BaseFragment;

/** A plain page with its title. */
public class SelectRobotFragment extends BaseFragment<MainActivity> {

    public static SelectRobotFragment newInstance() {
        return new SelectRobotFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_robot;
    }
}
