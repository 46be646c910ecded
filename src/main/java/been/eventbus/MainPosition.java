package been.eventbus;

/**
 * Asks the main screen to show the tab at position.
 */
public class MainPosition {

    private int position;

    public MainPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
