package been;

/**
 * The activity an activity code unlocks at login or phone binding: its id and page address linkUrl.
 */
public class ActionCode {

    private String id;
    private String linkUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
