/*
 * A page with no behaviour of its own: BaseFragment inflates the layout getLayoutId names, and
 * newInstance creates it for the pager.
 */
package com.belnofen.parserobot.ui.fragment;

import com.belnofen.baseapp.R;
import com.belnofen.parserobot.ui.activity.MainActivity;

import base.BaseFragment;

/** A plain page with its title. */
public class DwonloadFragment extends BaseFragment<MainActivity> {

    public static DwonloadFragment newInstance() {
        return new DwonloadFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download;
    }
}
