/*
 * Probes a host with a GET through the shared HTTP client and reports the outcome through Callback
 * on the main thread; handleFailure shows the matching long toast.
 */
package com.belnofen.yfoo.host;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.belnofen.baseapp.R;

import http.HttpManager;

/** Checks that the app's server answers before it is used. */
public class HostHelper {

    public interface Callback {
        void onSuccess(String host);

        void onFailure(String reason);
    }

    /** Calls back on the main thread: {@code onSuccess(host)} when {@code host} answers. */
    public static void resolveHost(Context context, final String host, final Callback callback) {
        HttpManager.getInstance().getClient().get(host, (success, response) -> {
            if (success) {
                callback.onSuccess(host);
            } else {
                // The reason is the response body for a non-2xx answer, and the exception's text
                // when no answer came.
                callback.onFailure(response.getBody());
            }
        });
    }

    /** Tells the user that the server can't be reached. */
    public static void handleFailure(Activity activity) {
        Toast.makeText(activity, R.string.host_unreachable, Toast.LENGTH_LONG).show();
    }
}
