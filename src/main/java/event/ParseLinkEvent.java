/*
 * Immutable EventBus message carrying one link, which RobotFragment's subscriber receives on the
 * main thread.
 */
package event;

/** A link the user chose to parse; the robot page takes it. */
public class ParseLinkEvent {
    private final String link;

    public ParseLinkEvent(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}
