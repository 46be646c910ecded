package been;

/**
 * The part of a news detail used for sharing: title, abstract and ";"-separated picture addresses.
 */
public class NewsDetail {

    private String title;
    private String abstracts;
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
