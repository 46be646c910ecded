/*
 * Holds the fields of an update check and lets them pass between Android components as a
 * Parcelable. The fields are version strings, an address, an MD5 value and three tinker fields.
 * writeToParcel and the Parcel constructor must handle the nine strings in the same order. CREATOR
 * is the static entry the platform uses to rebuild instances from a parcel.
 */
package been;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckUpdate implements Parcelable {

    /**
     * id :
     * newVersion :
     * updateContent :
     * minVersion :
     * appAddress :
     * md5Value :
     */
    private String id;
    private String newVersion;
    private String updateContent;
    private String minVersion;
    private String appAddress;
    private String md5Value;
    /**
     * The three tinker fields are not in the key list above, but they are parceled after md5Value.
     */
    private String tinkerVersion;
    private String tinkerMd5;
    private String tinkerAddress;

    public String getTinkerVersion() {
        return tinkerVersion;
    }

    public void setTinkerVersion(String tinkerVersion) {
        this.tinkerVersion = tinkerVersion;
    }

    public String getTinkerMd5() {
        return tinkerMd5;
    }

    public void setTinkerMd5(String tinkerMd5) {
        this.tinkerMd5 = tinkerMd5;
    }

    public String getTinkerAddress() {
        return tinkerAddress;
    }

    public void setTinkerAddress(String tinkerAddress) {
        this.tinkerAddress = tinkerAddress;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public String getAppAddress() {
        return appAddress;
    }

    public void setAppAddress(String appAddress) {
        this.appAddress = appAddress;
    }

    public String getMd5Value() {
        return md5Value;
    }

    public void setMd5Value(String md5Value) {
        this.md5Value = md5Value;
    }

    /**
     * No-argument constructor that gives an empty instance to fill with setters.
     */
    public CheckUpdate() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in CheckUpdate(Parcel). Adding, moving or removing a
        // field on one side only shifts every later value into the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.newVersion);
        dest.writeString(this.updateContent);
        dest.writeString(this.minVersion);
        dest.writeString(this.appAddress);
        dest.writeString(this.md5Value);
        dest.writeString(this.tinkerVersion);
        dest.writeString(this.tinkerMd5);
        dest.writeString(this.tinkerAddress);
    }

    /**
     * Reads back in write order; null strings written with writeString come back as null.
     */
    protected CheckUpdate(Parcel in) {
        this.id = in.readString();
        this.newVersion = in.readString();
        this.updateContent = in.readString();
        this.minVersion = in.readString();
        this.appAddress = in.readString();
        this.md5Value = in.readString();
        this.tinkerVersion = in.readString();
        this.tinkerMd5 = in.readString();
        this.tinkerAddress = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when unparceling; newArray returns a typed
     * array filled with nulls.
     */
    public static final Parcelable.Creator<CheckUpdate> CREATOR = new Parcelable.Creator<CheckUpdate>() {
        @Override
        public CheckUpdate createFromParcel(Parcel source) {
            return new CheckUpdate(source);
        }

        @Override
        public CheckUpdate[] newArray(int size) {
            return new CheckUpdate[size];
        }
    };
}
