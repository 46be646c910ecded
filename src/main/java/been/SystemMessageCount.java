package been;

/**
 * Unread message counts: count0 system messages, count1 notices, count2 investment recommendations.
 */
public class SystemMessageCount {

    private int count0;
    private int count1;
    private int count2;

    public int getCount0() {
        return count0;
    }

    public void setCount0(int count0) {
        this.count0 = count0;
    }

    public int getCount1() {
        return count1;
    }

    public void setCount1(int count1) {
        this.count1 = count1;
    }

    public int getCount2() {
        return count2;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
    }
}
