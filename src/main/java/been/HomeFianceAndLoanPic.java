package been;

/**
 * A finance or loan entry picture. positionCode is the slot (SL1..SL4, SX1..SX4, TL1..TL4),
 * position the name used for statistics, goParaJson the target of a tap.
 */
public class HomeFianceAndLoanPic {

    private String positionCode;
    private String position;
    private String image;
    private String goType;
    private GoParaBean goParaJson;

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGoType() {
        return goType;
    }

    public void setGoType(String goType) {
        this.goType = goType;
    }

    public GoParaBean getGoParaJson() {
        return goParaJson;
    }

    public void setGoParaJson(GoParaBean goParaJson) {
        this.goParaJson = goParaJson;
    }

    /**
     * Target of a tap: id and url.
     */
    public static class GoParaBean {

        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
