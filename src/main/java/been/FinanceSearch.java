package been;

import java.util.List;

/**
 * Finance product search result: the hit count and this page's products in record.
 */
public class FinanceSearch {

    private String count;
    private List<ListBean> record;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<ListBean> getRecord() {
        return record;
    }

    public void setRecord(List<ListBean> record) {
        this.record = record;
    }

    /**
     * One product found, keyed like the ranking products. type 1 is a bank product, 0 an internet
     * finance product; min_profit and max_profit are percentages.
     */
    public static class ListBean {

        private String product_id;
        private String product_name;
        private String plat_name;
        private String plat_icon;
        private int type;
        private String min_profit;
        private String max_profit;
        private String limit_day;
        private String start_money;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getPlat_name() {
            return plat_name;
        }

        public void setPlat_name(String plat_name) {
            this.plat_name = plat_name;
        }

        public String getPlat_icon() {
            return plat_icon;
        }

        public void setPlat_icon(String plat_icon) {
            this.plat_icon = plat_icon;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMin_profit() {
            return min_profit;
        }

        public void setMin_profit(String min_profit) {
            this.min_profit = min_profit;
        }

        public String getMax_profit() {
            return max_profit;
        }

        public void setMax_profit(String max_profit) {
            this.max_profit = max_profit;
        }

        public String getLimit_day() {
            return limit_day;
        }

        public void setLimit_day(String limit_day) {
            this.limit_day = limit_day;
        }

        public String getStart_money() {
            return start_money;
        }

        public void setStart_money(String start_money) {
            this.start_money = start_money;
        }
    }
}
