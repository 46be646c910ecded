package been;

/**
 * A platform run by the same company. state is the operating state 1..7 (1 normal), type 0 finance
 * platform, 1 bank, 3 consumer finance; company is the company id.
 */
public class PlatformConnect {

    private String id;
    private String name;
    private String icon;
    private int state;
    private int type;
    private String company;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
