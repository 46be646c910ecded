package been;

/**
 * An industry association a platform belongs to: name, joining date (yyyy-MM-dd) and the post it
 * holds.
 */
public class PlatformAssociation {

    private String name;
    private String joinTime;
    private String position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
