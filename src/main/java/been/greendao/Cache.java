package been.greendao;

/**
 * One stored reply of a fragment's request (BaseFragment's offline cache), keyed by method, url, parameters and holder.
 */
public class Cache {
    private Long id;
    private String netMethod;
    private String url;
    private String parameter;
    private String json;
    private String holder;
    private int version;

    public Cache(Long id, String netMethod, String url, String parameter, String json, String holder, int version) {
        this.id = id;
        this.netMethod = netMethod;
        this.url = url;
        this.parameter = parameter;
        this.json = json;
        this.holder = holder;
        this.version = version;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNetMethod() {
        return netMethod;
    }

    public void setNetMethod(String netMethod) {
        this.netMethod = netMethod;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
