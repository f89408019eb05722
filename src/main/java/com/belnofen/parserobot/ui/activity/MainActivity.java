/*
 * Hosts the app's five main pages in a pager that a bottom navigation bar drives, and on load it
 * resolves the API host, checks for updates and starts the ad manager. Pages change from
 * navigation taps and from SetMainCurrentPagerEvent posts. These arrive over EventBus, which the
 * activity registers with in onCreate and leaves in onDestroy. Each time the window regains focus
 * with clipboard monitoring on, a recognized link in the clipboard is cleared and offered in a
 * popup, whose confirm button posts a ParseLinkEvent.
 */
package com.belnofen.parserobot.ui.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.belnofen.base.BaseFragmentAdapter;
import com.belnofen.baseapp.R;
import com.belnofen.baseapp.app.ButterknifeAppActivity;
import com.belnofen.parserobot.helper.UpdateHelper;
import com.belnofen.parserobot.manager.StartupManager;
import com.belnofen.parserobot.ui.fragment.DwonloadFragment;
import com.belnofen.parserobot.ui.fragment.ParseRecordFragment;
import com.belnofen.parserobot.ui.fragment.RobotFragmentKt;
import com.belnofen.parserobot.ui.fragment.SelectRobotFragment;
import com.belnofen.parserobot.ui.fragment.SettingsFragment;
import com.belnofen.parserobot.ui.widget.NoScrollViewPager;
import com.belnofen.parserobot.utils.NavigationUtils;
import com.belnofen.yfoo.host.HostHelper;
import com.xieqing.yfoo.advertising.AdManager;

import base.BaseFragment;

import callback.ResponseCallback;

import config.ApiConfig;

import event.ParseLinkEvent;
import event.SetMainCurrentPagerEvent;

import http.HttpManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import response.HttpResponse;

import settings.AppSettings;

import util.LinkUtils;

public class MainActivity extends ButterknifeAppActivity {
    @BindView(R.id.viewpager)
    public NoScrollViewPager mViewPager;
    @BindView(R.id.bottomNavigationView)
    public BottomNavigationView mBottomNavigationView;
    private BaseFragmentAdapter<BaseFragment<?>> fragmentAdapter;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show it.
     */
    private long lastBackPressTime = 0;

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        // Starting an activity from a non-Activity context such as an Application needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Adding order sets page positions 0 to 4, which NavigationUtils results and
        // SetMainCurrentPagerEvent positions index into.
        fragmentAdapter = new BaseFragmentAdapter<>(this);
        fragmentAdapter.addFragment(RobotFragmentKt.newInstance());
        fragmentAdapter.addFragment(SelectRobotFragment.newInstance());
        fragmentAdapter.addFragment(DwonloadFragment.newInstance());
        fragmentAdapter.addFragment(ParseRecordFragment.newInstance());
        fragmentAdapter.addFragment(SettingsFragment.newInstance());
        mViewPager.setAdapter(fragmentAdapter);
        // With five pages, a limit of 4 keeps every fragment alive once created, so switching tabs
        // does not recreate them.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setScrollable(false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int pagePosition = NavigationUtils.getPagePosition(item.getItemId());
                // NavigationUtils returns -1 for unmapped item ids; returning false then tells
                // BottomNavigationView not to mark the item as selected.
                if (pagePosition != -1) {
                    mViewPager.setCurrentItem(pagePosition, false);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void release() {
        // Cancels HTTP work registered under this activity before the base class releases its own
        // resources.
        HttpManager.getInstance().cancel(this);
        super.release();
    }

    @Override
    public void loadData() {
        initData();
    }

    private void initData() {
        StartupManager.getInstance().init(getContext());
        HostHelper.resolveHost(this, ApiConfig.host, new HostHelper.Callback() {
            @Override
            public void onSuccess(String host) {
                // Stored before getUpdateUrl is called so the update request is built after the
                // resolved host is in place.
                ApiConfig.host = host;
                HttpManager.getInstance().getClient().get(ApiConfig.getUpdateUrl(), new ResponseCallback() {
                    @Override
                    public void onResponse(boolean success, HttpResponse response) {
                        if (success) {
                            UpdateHelper.showUpdate(MainActivity.this, response.getBody(), false);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String reason) {
                HostHelper.handleFailure(MainActivity.this);
            }
        });
        // Runs right after resolveHost is invoked, without waiting for either host callback.
        initAdManager();
    }

    private void initAdManager() {
        AdManager.getInstance().setServerUrl("http://ads.example");
        AdManager.getInstance().init(10041L, MainActivity.this);
        AdManager.getInstance().start();
    }

    /**
     * Delivered on the main thread, so the pager and menu can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetMainCurrentPagerEvent(SetMainCurrentPagerEvent event) {
        setCurrentPage(event.getPosition());
    }

    private void setCurrentPage(int position) {
        mViewPager.setCurrentItem(position, false);
        // Setting the pager alone would leave the old tab highlighted; position must be a valid
        // index for both the pager and the menu, which rely on matching order.
        mBottomNavigationView.getMenu().getItem(position).setChecked(true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; without it the page-change subscriber never receives
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Checked on every focus gain, such as returning from another app after copying a
            // link.
            checkClipboard();
        }
    }

    private void checkClipboard() {
        if (!AppSettings.getInstance().isClipboardMonitorEnabled()) return;
        final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String link;
        CharSequence clipboardText = clipboard.getText();
        if (clipboardText == null) return;
        link = clipboardText.toString();
        // Short-circuit evaluation matters here. A magnet, thunder, ed2k or ftp prefix keeps link
        // as the whole clipboard text. Only otherwise is link replaced by the
        // LinkUtils.extractLink result, and a non-empty result triggers the popup, so text with an
        // embedded web address shows just that address.
        if (link.startsWith("magnet:?xt=urn:btih") || link.startsWith("thunder://") || link.startsWith("ed2k://") ||
                link.startsWith("ftp://") ||
                !(link = LinkUtils.extractLink(link)).equals("")) {
            // 清除剪切板中的网址
            try {
                // Clearing the clipboard keeps the same link from popping up again on the next
                // focus gain.
                clipboard.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // link is reassigned above, so a final copy is needed for capture by the anonymous
            // popup and its lambda.
            final String popupLink = link;
            new XPopup.Builder(this)
                    .asCustom(new CenterPopupView(this) {

                        @Override
                        public int getImplLayoutId() {
                            return R.layout.popup_sacn;
                        }

                        @Override
                        public void onCreate() {
                            super.onCreate();
                            ((TextView) findViewById(R.id.link)).setText(popupLink);
                            findViewById(R.id.submit).setOnClickListener(v -> submitLink(popupLink, v));
                        }

                        private void submitLink(String link, View view) {
                            dismiss();
                            // Dismisses before posting; the link goes to whichever ParseLinkEvent
                            // subscriber handles parsing.
                            EventBus.getDefault().post(new ParseLinkEvent(link));
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        // Exits only if the previous hint was under 2000 ms ago: a press at t=0 shows the hint,
        // one at t=1500 exits, and one at t=2500 instead shows the hint again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            lastBackPressTime = System.currentTimeMillis();
            toast("再按一次退出应用");
            return;
        }
        super.onBackPressed();
    }
}
