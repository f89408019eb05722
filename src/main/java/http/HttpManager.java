/*
 * GET requests run on OkHttp's threads; each call is tracked in a synchronized set, and its answer
 * is posted to the main thread, where it reaches the callback only if the call is still tracked.
 * cancel empties the set, so even answers already queued on the main thread are dropped.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import callback.ResponseCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import response.HttpResponse;

/** The app's HTTP client: calls run off the main thread and answer on it. */
public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Calls whose callback has not run yet. */
    private final Set<Call> calls = Collections.synchronizedSet(new HashSet<>());
    private final Client client = new Client();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public Client getClient() {
        return client;
    }

    /**
     * Cancels every call still in flight, so that no callback reaches {@code tag}, the screen that
     * is closing.
     */
    public void cancel(Object tag) {
        // Iterating a synchronized set needs its own lock, or a concurrent add from Client.get
        // could throw ConcurrentModificationException.
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
            calls.clear();
        }
    }

    private void deliver(Call call, ResponseCallback callback, boolean success, String body) {
        mainHandler.post(() -> {
            // Removal is the check: a cancelled call finds nothing and its callback is skipped.
            if (calls.remove(call)) {
                callback.onResponse(success, new HttpResponse(body));
            }
        });
    }

    public class Client {
        public void get(String url, final ResponseCallback callback) {
            Call call = okHttpClient.newCall(new Request.Builder().url(url).build());
            // Tracked before enqueue, so no answer can arrive for an untracked call.
            calls.add(call);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliver(call, callback, false, String.valueOf(e));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Closing the body releases the connection once string() has read it.
                    try (ResponseBody body = response.body()) {
                        deliver(call, callback, response.isSuccessful(), body.string());
                    }
                }
            });
        }
    }
}
