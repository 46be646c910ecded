package been.eventbus;

/**
 * Posted when a list of the platform information tab reaches its top (isTop true) or leaves it, so
 * the detail screen can tell its outer scroll view whether the child is at the top.
 */
public class PlatformInfoMessage {

    private boolean isTop;

    public PlatformInfoMessage(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean isTop() {
        return isTop;
    }
}
