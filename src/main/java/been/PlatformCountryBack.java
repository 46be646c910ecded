/*
 * Single-field holder for a platform's government-background tag text, read and written through a
 * plain getter and setter.
 */
package been;

/**
 * 描述：平台的政府背景
 */
public class PlatformCountryBack {


    /**
     * tag_rel_entity : 官方背景
     */

    private String tag_rel_entity;


    public String getTag_rel_entity() {
        return tag_rel_entity;
    }

    public void setTag_rel_entity(String tag_rel_entity) {
        this.tag_rel_entity = tag_rel_entity;
    }
}
