package volley.entityparse;

/**
 * The signed-in user as stored in preferences and sent back to userinformation/saveOrUpdate; read
 * and written with Gson. uid is "0" for a guest.
 */
public class User {

    private String uid;
    private String phone;
    private String userDspName;
    private String sex;
    private String birthday;
    private String province;
    private String city;
    private String district;
    private String imgpath;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserDspName() {
        return userDspName;
    }

    public void setUserDspName(String userDspName) {
        this.userDspName = userDspName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }
}
