/*
 * Holds the details of one relationship-search entry (names, codes, platform, company, target and
 * two ints) and implements Parcelable so it can be written into a Parcel and rebuilt from one.
 * writeToParcel and the protected Parcel constructor must walk the fields in exactly the same
 * order and with the same types, because a Parcel stores values by position, not by name. CREATOR
 * is the hook the platform uses to call that constructor. Plain getters and setters give direct
 * access to each field.
 */
package been.eventbus;

import android.os.Parcel;
import android.os.Parcelable;

public class RelationSearchAddMessage implements  Parcelable{

    private String name;
    private String showName;
    private String type;
    private String p2pType;

    private String code;
    private String artCode;
    private String platformName;
    private String platformId;
    private String companyName;
    private String companyId;
    private String artificialName;

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public RelationSearchAddMessage() {
    }

    /**
     * Sets only name, showName, type, code, artCode and position. p2pType, the platform and
     * company fields, artificialName, targetName, tatgetIdentity and clickTarget stay null or 0
     * until their setters run. The parameter order puts showName second and position last.
     */
    public RelationSearchAddMessage(String name,String showName, String type, String code, String artCode, int position) {
        this.name = name;
        this.showName = showName;
        this.type = type;
        this.code = code;
        this.position = position;
        this.artCode = artCode;
    }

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

    public String getP2pType() {
        return p2pType;
    }

    public void setP2pType(String p2pType) {
        this.p2pType = p2pType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getArtCode() {
        return artCode;
    }

    public void setArtCode(String artCode) {
        this.artCode = artCode;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getArtificialName() {
        return artificialName;
    }

    public void setArtificialName(String artificialName) {
        this.artificialName = artificialName;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTatgetIdentity() {
        return tatgetIdentity;
    }

    public void setTatgetIdentity(String tatgetIdentity) {
        this.tatgetIdentity = tatgetIdentity;
    }

    public int getClickTarget() {
        return clickTarget;
    }

    public void setClickTarget(int clickTarget) {
        this.clickTarget = clickTarget;
    }

    /**
     * Declared after their accessors, but their place in the Parcel is set by writeToParcel, where
     * they come after artificialName.
     */
    private String targetName;
    private String tatgetIdentity;
    private int clickTarget;
    /**
     * Unlike clickTarget, position is also filled by the six-argument constructor.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // Lists all fifteen fields; a null string shows as null.
        return "RelationSearchAddMessage{" +
                "name='" + name + '\'' +
                ", showName='" + showName + '\'' +
                ", type='" + type + '\'' +
                ", p2pType='" + p2pType + '\'' +
                ", code='" + code + '\'' +
                ", artCode='" + artCode + '\'' +
                ", platformName='" + platformName + '\'' +
                ", platformId='" + platformId + '\'' +
                ", companyName='" + companyName + '\'' +
                ", companyId='" + companyId + '\'' +
                ", artificialName='" + artificialName + '\'' +
                ", targetName='" + targetName + '\'' +
                ", tatgetIdentity='" + tatgetIdentity + '\'' +
                ", clickTarget=" + clickTarget +
                ", position=" + position +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the thirteen strings first, then clickTarget and position as ints. writeString
        // accepts null and readString gives null back, so unset fields survive the round trip.
        dest.writeString(this.name);
        dest.writeString(this.showName);
        dest.writeString(this.type);
        dest.writeString(this.p2pType);
        dest.writeString(this.code);
        dest.writeString(this.artCode);
        dest.writeString(this.platformName);
        dest.writeString(this.platformId);
        dest.writeString(this.companyName);
        dest.writeString(this.companyId);
        dest.writeString(this.artificialName);
        dest.writeString(this.targetName);
        dest.writeString(this.tatgetIdentity);
        dest.writeInt(this.clickTarget);
        dest.writeInt(this.position);
    }

    /**
     * Reads back in the same order as writeToParcel. Adding, removing or reordering a field in one
     * method without the other shifts every later value into the wrong field.
     */
    protected RelationSearchAddMessage(Parcel in) {
        this.name = in.readString();
        this.showName = in.readString();
        this.type = in.readString();
        this.p2pType = in.readString();
        this.code = in.readString();
        this.artCode = in.readString();
        this.platformName = in.readString();
        this.platformId = in.readString();
        this.companyName = in.readString();
        this.companyId = in.readString();
        this.artificialName = in.readString();
        this.targetName = in.readString();
        this.tatgetIdentity = in.readString();
        this.clickTarget = in.readInt();
        this.position = in.readInt();
    }

    /**
     * The platform finds this field by the name CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of the requested size filled with null.
     */
    public static final Creator<RelationSearchAddMessage> CREATOR = new Creator<RelationSearchAddMessage>() {
        @Override
        public RelationSearchAddMessage createFromParcel(Parcel source) {
            return new RelationSearchAddMessage(source);
        }

        @Override
        public RelationSearchAddMessage[] newArray(int size) {
            return new RelationSearchAddMessage[size];
        }
    };
}
