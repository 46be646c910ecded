package been.eventbus;

/**
 * Carries the text typed into the ranking search box to the visible ranking list.
 */
public class RankingSearchMessage {

    private String searchContent;

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
