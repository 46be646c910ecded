/*
 * Wraps one int message count given at construction and changeable through its setter; declaring
 * this constructor leaves the class with no no-argument one.
 */
package been.eventbus;

public class SystemMessageReadMessage {
    public SystemMessageReadMessage(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    private int messageCount;
}
