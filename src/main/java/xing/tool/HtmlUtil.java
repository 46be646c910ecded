/*
 * Rewrites article HTML with Jsoup for in-app display and lists its image URLs. formatImage strips
 * some styles and wrapper divs. It also makes each img scale to the screen and call a JavaScript
 * function with its URL and position. escapeJsString encodes that URL so it can sit inside the
 * quoted JavaScript argument. When any exception is thrown, formatImage returns its input
 * unchanged.
 */
package xing.tool;

import android.text.TextUtils;

import app.App;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlUtil {

    public static String formatImage(String htmltext) {
        try {
            Document doc = Jsoup.parse(htmltext);
            // 去除样式，防止控制字体
            Elements sectionElements = doc.getElementsByTag("section");
            for (Element e : sectionElements) {
                e.removeAttr("style");
            }

            // 图片自适应屏幕
            Elements elements = doc.getElementsByTag("img");
            // The index i passed to wst.startFunction counts every img in document order, but
            // findHtmlImage skips images with an empty src. The two line up only when every img
            // has a src.
            for (int i = 0; i < elements.size(); i++) {
                Element e = elements.get(i);
                String url = e.attr("src");
                // max-width is the screen width in dip minus 20, so a 360 dip screen gives
                // max-width:340px.
                e.attr("width", "auto").attr("height", "auto").attr("style", "max-width:" + (App.getInstance().getScreenWidthDIP() - 20) + "px;").attr("onClick", "wst.startFunction(\"" + escapeJsString(url) + "\"," + i + ")");
            }

            // 去除文章中的原始链接
            Elements divElement = doc.getElementsByTag("div");
            for (Element e : divElement) {
                // class must equal "goToBox" or "writer_box" exactly, so a div that also carries
                // other classes is kept.
                if (e.hasAttr("class")) {
                    if ("goToBox".equals(e.attr("class")) || "writer_box".equals(e.attr("class"))) {
                        e.remove();
                    }
                }
            }

            // p标签中有段落左缩进的，去掉样式代码，否则影响阅读
            Elements pElement = doc.getElementsByTag("p");
            for (Element e : pElement) {
                if (e.hasAttr("style")) {
                    String style = e.attr("style");
                    if (!TextUtils.isEmpty(style)) {
                        // Only the exact substring "text-indent:2em;" is removed. Added spacing or
                        // other values leave the indent in place.
                        style = style.replace("text-indent:2em;", "");
                        e.attr("style", style);
                    }
                }
            }
            // doc.toString() returns a full document and adds html, head and body wrappers if the
            // input lacked them.
            htmltext = doc.toString();
        } catch (Exception e) {
        }
        return htmltext;
    }


    private static String escapeJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '"' || c == '\'' || c < 0x20 || c == '\u2028' || c == '\u2029' || c == '<' || c == '>' || c == '&') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static ArrayList<String> findHtmlImage(String html) {
        // Returns null when parsing throws, and an empty list when no img tag has a non-empty src.
        ArrayList<String> imgUrls = null;
        try {
            Document doc = Jsoup.parse(html);
            Elements elements = doc.getElementsByTag("img");
            imgUrls = new ArrayList<String>();
            for (Element e : elements) {
                String url = e.attr("src");
                if (!TextUtils.isEmpty(url)) {
                    imgUrls.add(url);
                }
            }
        } catch (Exception e) {
            imgUrls = null;
        }
        return imgUrls;
    }

}
