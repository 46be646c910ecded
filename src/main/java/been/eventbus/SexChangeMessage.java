package been.eventbus;

/**
 * Carries the sex the user has just picked ("男" or "女").
 */
public class SexChangeMessage {

    private String sex;

    public SexChangeMessage(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }
}
