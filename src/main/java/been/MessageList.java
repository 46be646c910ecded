package been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One message. isRead is 0 for unread; createTime and sendTime are "yyyy-MM-dd HH:mm:ss" text and
 * content is HTML. goType "0" opens a P2P product, "1" a bank product and "2" a web page, each at
 * goAddress. checked is the client-side selection in edit mode. Parcelable so it can be handed to
 * the detail screen.
 */
public class MessageList implements Parcelable {

    private String id;
    private int isRead;
    private String title;
    private String content;
    private String icon;
    private String createTime;
    private String sendTime;
    private String goType;
    private String goAddress;
    private boolean checked;

    public MessageList() {
    }

    protected MessageList(Parcel in) {
        id = in.readString();
        isRead = in.readInt();
        title = in.readString();
        content = in.readString();
        icon = in.readString();
        createTime = in.readString();
        sendTime = in.readString();
        goType = in.readString();
        goAddress = in.readString();
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(isRead);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(icon);
        dest.writeString(createTime);
        dest.writeString(sendTime);
        dest.writeString(goType);
        dest.writeString(goAddress);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessageList> CREATOR = new Creator<MessageList>() {
        @Override
        public MessageList createFromParcel(Parcel in) {
            return new MessageList(in);
        }

        @Override
        public MessageList[] newArray(int size) {
            return new MessageList[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getGoType() {
        return goType;
    }

    public void setGoType(String goType) {
        this.goType = goType;
    }

    public String getGoAddress() {
        return goAddress;
    }

    public void setGoAddress(String goAddress) {
        this.goAddress = goAddress;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
