package been;

import java.util.List;

/**
 * Person search result: the hit count within the chosen province and this page's persons in
 * bossList.
 */
public class PersonSearch {

    private String countByProvince;
    private List<BossListBean> bossList;

    public String getCountByProvince() {
        return countByProvince;
    }

    public void setCountByProvince(String countByProvince) {
        this.countByProvince = countByProvince;
    }

    public List<BossListBean> getBossList() {
        return bossList;
    }

    public void setBossList(List<BossListBean> bossList) {
        this.bossList = bossList;
    }

    /**
     * One person found: name, certificate (the code that opens the person detail), company and
     * post.
     */
    public static class BossListBean {

        private String name;
        private String certificate;
        private String companyName;
        private String post;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }
    }
}
