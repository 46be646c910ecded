/*
 * Collects the base addresses for the REST API, images, downloads, the upload-token endpoint and
 * an asset host as static strings.
 */
package xing.tool;

public class URLData {
    public final static String url = "http://appdata.example/app-api/";
    /**
     * Joins url, which already ends in a slash, with "/img/", giving a double slash before img and
     * the same text as WebImgUrl.
     */
    public final static String ImgUrl = url+"/img/";
    /**
     * Unlike the final fields, these can be reassigned at runtime by any code.
     */
    public static String qiniuurl = "http://appdata.example/app-api/rest/v1/qiniu/getUpToken";
    public static String DownLoadurl = "http://appdata.example/app-api//";
    public static String WebImgUrl = "http://appdata.example/app-api//img/";
    public static String WebDownLoadurl = "http://appdata.example/app-api//img/";

    public static final String sBaseurl = "http://appdata.example/app-api/rest/v1/";
    public static final String imgqiniuurl = "http://assets.example/";
}
