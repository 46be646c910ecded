/*
 * Holds four int counters, named exposure, footmark, attention and favorite, with plain getters
 * and setters. Each is 0 until set, so a missing value cannot be told apart from a real zero.
 */
package been;

public class MineGetCount {

    /**
     * countExposure : 2
     * countFootmark : 1
     * countAttention : 1
     * countFavorite : 0
     */

    private int countExposure;
    /**
     * Nothing here checks the counts, so negative values are stored as given.
     */
    private int countFootmark;
    private int countAttention;
    private int countFavorite;

    public int getCountExposure() {
        return countExposure;
    }

    public void setCountExposure(int countExposure) {
        this.countExposure = countExposure;
    }

    public int getCountFootmark() {
        return countFootmark;
    }

    public void setCountFootmark(int countFootmark) {
        this.countFootmark = countFootmark;
    }

    public int getCountAttention() {
        return countAttention;
    }

    public void setCountAttention(int countAttention) {
        this.countAttention = countAttention;
    }

    public int getCountFavorite() {
        return countFavorite;
    }

    public void setCountFavorite(int countFavorite) {
        this.countFavorite = countFavorite;
    }
}
