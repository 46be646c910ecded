package been;

/**
 * One shareholder of a company: name, type, post and share ratio.
 */
public class PlatformShareholder {

    private String name;
    private String type;
    private String position;
    private String occupiesCompared;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getOccupiesCompared() {
        return occupiesCompared;
    }

    public void setOccupiesCompared(String occupiesCompared) {
        this.occupiesCompared = occupiesCompared;
    }
}
