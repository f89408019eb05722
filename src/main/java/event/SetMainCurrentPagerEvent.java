/*
 * Immutable EventBus message; its position uses NavigationUtils' numbering, e.g. RobotFragment
 * posts 0 for itself.
 */
package event;

/** Asks the main screen to show the page at {@code position}. */
public class SetMainCurrentPagerEvent {
    private final int position;

    public SetMainCurrentPagerEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
