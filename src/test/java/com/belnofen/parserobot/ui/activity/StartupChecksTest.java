/*
 * Robolectric tests of what MainActivity checks on launch, against a real local HTTP server: serve
 * writes update.json into a temporary folder, starts AppServer on it and points ApiConfig.host at
 * the server's port, start launches the activity, and waitFor alternates real sleeps with
 * main-looper idling because answers come from OkHttp threads.
 */
package com.belnofen.parserobot.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnofen.baseapp.R;
import com.belnofen.parserobot.helper.UpdateHelper;
import com.sun.net.httpserver.HttpServer;

import config.ApiConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.function.Supplier;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class StartupChecksTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // Guarded because one test already destroys the activity itself.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
        // versionCode 2 must exceed the installed code for the dialog; the third test relies on 1
        // not exceeding it.
        serve(2);
        MainActivity activity = start();

        AlertDialog dialog = (AlertDialog) waitFor(ShadowDialog::getLatestDialog);
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        // The title comes from update_title filled with versionName, so only the name's presence
        // is checked.
        assertTrue(title.getText().toString().contains("9.9"));
        assertEquals("新功能", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The click's ACTION_VIEW intent for the url is recorded by the shadow, not launched.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/app.apk", view.getDataString());
    }

    @Test
    public void anUnreachableServerIsToldToTheUser() throws Exception {
        // Port 0 yields a free port; once the socket closes nothing listens there, so the request
        // is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            ApiConfig.host = "http://localhost:" + socket.getLocalPort();
        }
        MainActivity activity = start();
        assertEquals(activity.getString(R.string.host_unreachable), waitFor(ShadowToast::getTextOfLatestToast));
    }

    @Test
    public void onlyANewerReadableVersionShowsADialog() throws Exception {
        serve(1);
        MainActivity activity = start();
        // The served file, versionCode 1, doubles as a version that is not newer.
        String ownVersion = Files.readString(folder.getRoot().toPath().resolve("update.json"));

        UpdateHelper.showUpdate(activity, ownVersion, false);
        // "<html>" is not JSON, so JSONObject throws and nothing is shown while showLatest is
        // false.
        UpdateHelper.showUpdate(activity, "<html>", false);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Only showLatest true turns the not-newer case into the up-to-date toast.
        UpdateHelper.showUpdate(activity, ownVersion, true);
        assertEquals(activity.getString(R.string.update_latest), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDestroyedActivityGetsNoAnswerToItsUpdateCheck() throws Exception {
        serve(2);
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        // Replaces the handler with one that signals the request and then holds its answer until
        // the activity is destroyed.
        server.removeContext("/update");
        server.createContext("/update", exchange -> {
            asked.countDown();
            try {
                answer.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and still answers.
                Thread.currentThread().interrupt();
            }
            byte[] newer = Files.readAllBytes(folder.getRoot().toPath().resolve("update.json"));
            // A known length sends Content-Length instead of a chunked body.
            exchange.sendResponseHeaders(200, newer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(newer);
            }
        });
        start();
        // The call is now in flight, so destroying the activity happens between request and
        // answer.
        waitFor(() -> asked.getCount() == 0 ? asked : null);

        controller.pause().stop().destroy();
        answer.countDown();
        // 25 rounds of 20 ms give the late answer about half a second to arrive and any posted
        // callback time to run.
        for (int i = 0; i < 25; i++) {
            idleMainLooperFor20ms();
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    private void serve(int versionCode) throws IOException {
        Path update = folder.newFile("update.json").toPath();
        Files.writeString(update, "{\"versionCode\": " + versionCode + ", \"versionName\": \"9.9\", "
                + "\"content\": \"新功能\", \"url\": \"https://example.com/app.apk\"}");
        server = AppServer.start(0, update);
        // AppServer gets port 0, so the port actually bound is read back from the server.
        ApiConfig.host = "http://localhost:" + server.getAddress().getPort();
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Runs the main looper until {@code probe} gives a value: HTTP answers come from other threads. */
    private static <T> T waitFor(Supplier<T> probe) throws InterruptedException {
        // 250 rounds of 20 ms make the five seconds the error names.
        for (int i = 0; i < 250; i++) {
            T value = probe.get();
            if (value != null) {
                return value;
            }
            idleMainLooperFor20ms();
        }
        throw new AssertionError("no answer within 5 s");
    }

    private static void idleMainLooperFor20ms() throws InterruptedException {
        // Sleeping gives OkHttp's threads time to post to the main looper; idle then runs what
        // they posted.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
