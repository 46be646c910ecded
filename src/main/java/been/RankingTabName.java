package been;

/**
 * A ranking tab: its name and whether it can switch the sort order.
 */
public class RankingTabName {

    private String name;
    private boolean hasOrder;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHasOrder() {
        return hasOrder;
    }

    public void setHasOrder(boolean hasOrder) {
        this.hasOrder = hasOrder;
    }
}
