package been;

/**
 * One currency: name, code shortname, flag icon and rate. firstName and allName are the pinyin
 * initials worked out on the client, for sorting and searching.
 */
public class LittleToolExchangeChangeCurrency {

    private String name;
    private String shortname;
    private String icon;
    private String rate;
    private String firstName;
    private String allName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getAllName() {
        return allName;
    }

    public void setAllName(String allName) {
        this.allName = allName;
    }
}
