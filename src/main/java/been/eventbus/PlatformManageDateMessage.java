package been.eventbus;

/**
 * Posted when a list of the platform operating data tab reaches its top (isTop true) or leaves it,
 * so the detail screen can tell its outer scroll view whether the child is at the top.
 */
public class PlatformManageDateMessage {

    private boolean isTop;

    public PlatformManageDateMessage(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean isTop() {
        return isTop;
    }
}
