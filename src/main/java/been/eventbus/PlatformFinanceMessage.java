package been.eventbus;

/**
 * Posted when a list of the platform finance products tab reaches its top (isTop true) or leaves
 * it, so the detail screen can tell its outer scroll view whether the child is at the top.
 */
public class PlatformFinanceMessage {

    private boolean isTop;

    public PlatformFinanceMessage(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean isTop() {
        return isTop;
    }
}
