/*
 * Holds no logic: newInstance creates the page and BaseFragment inflates the layout that
 * getLayoutId returns as its whole view.
 */
package com.belnofen.parserobot.ui.fragment;

import com.belnofen.baseapp.R;
import com.belnofen.parserobot.ui.activity.MainActivity;

import base.BaseFragment;

/** A plain page with its title. */
public class ParseRecordFragment extends BaseFragment<MainActivity> {

    public static ParseRecordFragment newInstance() {
        return new ParseRecordFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_parse_record;
    }
}
