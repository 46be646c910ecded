package been.eventbus;

/**
 * Asks the exposure section to show the newest exposures filtered by keyword.
 */
public class ExposureHotMessage {

    private String keyword;

    public ExposureHotMessage(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
