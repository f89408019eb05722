/*
 * Robolectric tests of MainActivity's pager and bottom bar: five pages starting at 0, swipes that
 * do not turn pages, taps and SetMainCurrentPagerEvent selecting pages, the static start helper
 * and the two-press exit.
 */
package com.belnofen.parserobot.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.belnofen.baseapp.R;
import com.belnofen.parserobot.utils.NavigationUtils;

import event.SetMainCurrentPagerEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void startShowsFivePagesOnPageZeroThatASwipeDoesNotTurn() {
        // Pages and menu items must both be five, as NavigationUtils maps the items onto positions
        // 0 to 4.
        assertEquals(5, activity.mViewPager.getAdapter().getCount());
        assertEquals(5, activity.mBottomNavigationView.getMenu().size());
        assertEquals(0, activity.mViewPager.getCurrentItem());
        assertTrue(activity.mBottomNavigationView.getMenu().getItem(0).isChecked());

        swipeLeft();
        // Still 0 after a full drag, which holds only while the pager refuses swipes.
        assertEquals(0, activity.mViewPager.getCurrentItem());

        MainActivity.start(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The application context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void tappingABottomItemShowsItsPage() {
        activity.mBottomNavigationView.findViewById(R.id.navigation_settings).performClick();
        assertEquals(4, activity.mViewPager.getCurrentItem());
        activity.mBottomNavigationView.findViewById(R.id.navigation_download).performClick();
        assertEquals(2, activity.mViewPager.getCurrentItem());
        // A view id that is no menu item maps to -1.
        assertEquals(-1, NavigationUtils.getPagePosition(R.id.viewpager));
    }

    @Test
    public void setMainCurrentPagerEventShowsThePageAndChecksItsItem() {
        EventBus.getDefault().post(new SetMainCurrentPagerEvent(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.mViewPager.getCurrentItem());
        // The bar's checked item must follow page changes made by events too, not only taps.
        assertTrue(activity.mBottomNavigationView.getMenu().getItem(2).isChecked());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        activity.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // the app reads the wall clock: a press after two seconds only shows the toast again
        Thread.sleep(2100);
        // 2100 ms is past the two-second window, so this press counts as a first press again and
        // restarts it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // Right after the last press, inside the window, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private void swipeLeft() {
        int width = activity.mViewPager.getWidth();
        int y = activity.mViewPager.getHeight() / 2;
        long down = SystemClock.uptimeMillis();
        // A fast drag right to left: e.g. for a width of 320, down at x 310, ten moves 25.6 px
        // apart every 10 ms ending at 54, then up at 10 after 110 ms.
        activity.mViewPager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, width - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            activity.mViewPager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10,
                    MotionEvent.ACTION_MOVE, width - 10 - i * width * 0.08f, y, 0));
        }
        activity.mViewPager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, 10, y, 0));
        // Idling lets any settling scroll finish before the current item is read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
