/*
 * getUpdateUrl reads the mutable host on every call, so reassigning host moves all later update
 * requests.
 */
package config;

/** Where the app's server is. */
public class ApiConfig {
    /** The server's address: this machine by default, where the server stand-in listens. */
    public static String host = "http://localhost:8080";

    public static String getUpdateUrl() {
        return host + "/update";
    }
}
