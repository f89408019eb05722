package callback;

import response.HttpResponse;

/** The answer of an HTTP call, on the main thread. */
public interface ResponseCallback {
    /** {@code success} is true for a 2xx answer; false for another status or no answer. */
    void onResponse(boolean success, HttpResponse response);
}
