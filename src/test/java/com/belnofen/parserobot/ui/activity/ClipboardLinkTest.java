/*
 * Robolectric tests of MainActivity's clipboard popup: each step puts text on the clipboard, fires
 * a window-focus change, runs the main looper and reads the latest recorded dialog. They check
 * which texts open the popup, that submitting takes the link to the robot page, and that the
 * settings switch gates it.
 */
package com.belnofen.parserobot.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.belnofen.baseapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ClipboardLinkTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ClipboardManager clipboard;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void aCopiedLinkIsOfferedAndSubmittedToTheRobotPage() {
        // Leaving page 0 first lets the later check of item 0 show that submitting turned the
        // page.
        activity.mBottomNavigationView.findViewById(R.id.navigation_settings).performClick();
        Dialog popup = focusWithClipboard("看这个 https://v.example.com/abc 复制打开");

        // After the popup opens the clipboard holds empty text, not the copied sentence.
        assertEquals("", clipboard.getText().toString());
        assertEquals("https://v.example.com/abc", linkIn(popup));
        popup.findViewById(R.id.submit).performClick();
        // Idling runs the main-thread work the click queued, such as RobotFragment filling
        // robot_link and asking for page 0.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(popup.isShowing());
        assertEquals(0, activity.mViewPager.getCurrentItem());
        assertEquals("https://v.example.com/abc",
                ((TextView) activity.findViewById(R.id.robot_link)).getText().toString());
    }

    @Test
    public void onlyALinkWhileTheMonitorIsOnOpensThePopup() {
        // The link shown is the whole copied text, trailing word included, unlike the http case,
        // where only the URL remains.
        assertEquals("magnet:?xt=urn:btih:abc 电影", linkIn(focusWithClipboard("magnet:?xt=urn:btih:abc 电影")));
        // Forgetting recorded dialogs makes each later null mean no new popup.
        ShadowDialog.reset();

        assertNull(focusWithClipboard("没有链接的文字"));
        clipboard.clearPrimaryClip();
        // With an empty clipboard, focus alone must open nothing.
        controller.windowFocusChanged(true);
        assertNull(ShadowDialog.getLatestDialog());

        activity.mBottomNavigationView.findViewById(R.id.navigation_settings).performClick();
        // The monitor starts on by default, so this click turns it off and the next turns it back
        // on.
        activity.findViewById(R.id.clipboard_monitor).performClick();
        assertNull(focusWithClipboard("https://v.example.com/abc"));
        activity.findViewById(R.id.clipboard_monitor).performClick();
        assertTrue(focusWithClipboard("https://v.example.com/abc").isShowing());
    }

    /** The popup that focus shows for {@code text} on the clipboard, or null. */
    private Dialog focusWithClipboard(String text) {
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String linkIn(Dialog popup) {
        return ((TextView) popup.findViewById(R.id.link)).getText().toString();
    }
}
