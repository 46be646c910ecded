package been.eventbus;

/**
 * Carries the nickname the user has just entered.
 */
public class NickNameMessage {

    private String nickName;

    public NickNameMessage(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
