/*
 * Holds one string: the body, or the failure's text when no answer came.
 */
package response;

/** An HTTP answer's body; when no answer came, the error instead. */
public class HttpResponse {
    private final String body;

    public HttpResponse(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
