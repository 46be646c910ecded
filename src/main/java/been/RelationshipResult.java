/*
 * Serializable result graph describing how people and companies are related. It holds a
 * relationship string, a LayerBean tree of named nodes, a list of lists of ListBean rows, and four
 * lists of StoList entries, each with its own Stockholder list. The four StoList getters create
 * and store an empty list when the field is null; getList and getLayer give no such guarantee.
 * StoList is Comparable, so those lists can be sorted, with fewer stockholders first and, on a
 * tie, the "company" type ahead of others.
 */
package been;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：主要实验人关系及共同背景
 */
public class RelationshipResult implements Serializable {

    private String relationship;
    private LayerBean layer;
    /**
     * The outer list groups rows and each inner list holds ListBean entries; it may be null, since
     * its getter creates nothing.
     */
    private ArrayList<ArrayList<ListBean>> list;
    /**
     * personList1, personList2, stoList1 and stoList2 share the StoList type and the same lazy
     * getter pattern.
     */
    private ArrayList<StoList> personList1;
    private ArrayList<StoList> personList2;
    private ArrayList<StoList> stoList1;
    private ArrayList<StoList> stoList2;

    /**
     * On the first call with no list set, it creates an empty list and keeps it. Repeated calls
     * return that same instance, so items added to it stay in the result. Setting null restores
     * this case, and the next get makes a fresh empty list.
     */
    public ArrayList<StoList> getStoList1() {
        if (stoList1 == null) {
            stoList1 = new ArrayList<>();
        }
        return stoList1;
    }

    public void setStoList1(ArrayList<StoList> stoList1) {
        this.stoList1 = stoList1;
    }

    public ArrayList<StoList> getStoList2() {
        if (stoList2 == null) {
            stoList2 = new ArrayList<>();
        }
        return stoList2;
    }

    public void setStoList2(ArrayList<StoList> stoList2) {
        this.stoList2 = stoList2;
    }

    /**
     * Same lazy creation as getStoList1, so iterating the result never meets null.
     */
    public ArrayList<StoList> getPersonList1() {
        if (personList1 == null) {
            personList1 = new ArrayList<>();
        }
        return personList1;
    }

    public void setPersonList1(ArrayList<StoList> personList1) {
        this.personList1 = personList1;
    }

    public ArrayList<StoList> getPersonList2() {
        if (personList2 == null) {
            personList2 = new ArrayList<>();
        }
        return personList2;
    }

    public void setPersonList2(ArrayList<StoList> personList2) {
        this.personList2 = personList2;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    /**
     * Returns null when no layer was set; unlike the StoList getters it creates nothing.
     */
    public LayerBean getLayer() {
        return layer;
    }

    public void setLayer(LayerBean layer) {
        this.layer = layer;
    }

    /**
     * May return null; check it before iterating, including each inner list, which can also be
     * null.
     */
    public ArrayList<ArrayList<ListBean>> getList() {
        return list;
    }

    public void setList(ArrayList<ArrayList<ListBean>> list) {
        this.list = list;
    }

    /**
     * Root of the layer tree: a name plus its first level of child nodes.
     */
    public static class LayerBean implements Serializable {

        private String name;
        private ArrayList<Layer5Bean> layer;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<Layer5Bean> getLayer() {
            return layer;
        }

        public void setLayer(ArrayList<Layer5Bean> layer) {
            this.layer = layer;
        }

        /**
         * Recursive node: its layer list holds more Layer5Bean nodes, so the tree can nest to any
         * depth, and recursive walks must handle a null or empty layer at the leaves. hasnext is a
         * separate string that nothing here checks against whether layer actually has children.
         */
        public static class Layer5Bean implements Serializable {

            private String name;
            private String hasnext;
            private String type;
            private ArrayList<Layer5Bean> layer;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHasnext() {
                return hasnext;
            }

            public void setHasnext(String hasnext) {
                this.hasnext = hasnext;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public ArrayList<Layer5Bean> getLayer() {
                return layer;
            }

            public void setLayer(ArrayList<Layer5Bean> layer) {
                this.layer = layer;
            }
        }
    }


    /**
     * Flat row of platform and company strings; any field may be null, and no getter supplies a
     * default.
     */
    public static class ListBean implements Serializable {

        private String platformId;
        private String platformName;
        private String companyName;
        private String businessman;
        private String stockholder;
        private String artificialPerson;
        private String certificate;
        private String icon;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPlatformId() {
            return platformId;
        }

        public void setPlatformId(String platformId) {
            this.platformId = platformId;
        }

        public String getPlatformName() {
            return platformName;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getBusinessman() {
            return businessman;
        }

        public void setBusinessman(String businessman) {
            this.businessman = businessman;
        }

        public String getStockholder() {
            return stockholder;
        }

        public void setStockholder(String stockholder) {
            this.stockholder = stockholder;
        }

        public String getArtificialPerson() {
            return artificialPerson;
        }

        public void setArtificialPerson(String artificialPerson) {
            this.artificialPerson = artificialPerson;
        }

        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }
    }


    /**
     * One entity with its stockholders; implements Comparable so that lists of these can be
     * ordered by stockholder count and then by type.
     */
    public static class StoList implements Comparable<StoList>, Serializable {
        private String name;
        /**
         * May be null; compareTo counts a null list as zero stockholders.
         */
        private ArrayList<Stockholder> stoList;
        private String certificate;
        private String companyId;
        /**
         * type : 公司/人
         */

        private String type;

        /**
         * Returns "" when type is null or empty, so compareTo can call equals on the result even
         * when no type was set.
         */
        public String getType() {
            return TextUtils.isEmpty(type) ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public ArrayList<Stockholder> getStoList() {
            return stoList;
        }

        public void setStoList(ArrayList<Stockholder> stoList) {
            this.stoList = stoList;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Orders by stockholder count, smallest first, counting a null list as 0. If this has 3
         * and o has 1, then o1=1 < o2=3 and the result is 1, so this sorts after o. On equal
         * counts, equal types give 0; otherwise the entry typed "company" comes first. Two
         * different non-company types compare as 0, so a stable sort such as Collections.sort
         * keeps their input order.
         */
        @Override
        public int compareTo(@NonNull RelationshipResult.StoList o) {
            // The same instance returns 0 before either list is read.
            if (this == o) {
                return 0;
            }
            // o1 holds the other entry's count and o2 this entry's count, so the sign of each
            // branch follows from that pairing.
            int o1 = o.getStoList() == null ? 0 : o.getStoList().size();
            int o2 = this.getStoList() == null ? 0 : this.getStoList().size();
            if (o1 < o2) {
                return 1;
            } else if (o1 == o2) {
                // getType never returns null, so this equals call cannot throw even when a type
                // was never set.
                if (o.getType().equals(this.getType())) {
                    return 0;
                } else {
                    // When o is a company and this is not, this sorts after o; the next branch is
                    // the mirror case, which puts this first.
                    if ("company".equals(o.getType())) {
                        return 1;
                    } else if ("company".equals(this.getType())) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            } else {
                // Reached when o has more stockholders than this, so this sorts first.
                return -1;
            }
        }
    }


    /**
     * One company held by a StoList entry, identified by company and platform ids; the certificate
     * field is declared below its accessors but is an ordinary field.
     */
    public static class Stockholder implements Serializable {
        private String company_id;
        private String company_name;
        private String plat_id;

        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        private String certificate;

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getPlat_id() {
            return plat_id;
        }

        public void setPlat_id(String plat_id) {
            this.plat_id = plat_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }
    }
}
