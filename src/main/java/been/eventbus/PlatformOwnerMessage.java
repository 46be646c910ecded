package been.eventbus;

/**
 * Posted when a list of the platform executives and shareholders tabs reaches its top (isTop true)
 * or leaves it, so the detail screen can tell its outer scroll view whether the child is at the
 * top.
 */
public class PlatformOwnerMessage {

    private boolean isTop;

    public PlatformOwnerMessage(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean isTop() {
        return isTop;
    }
}
