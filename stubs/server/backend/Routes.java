package backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.imageio.ImageIO;

/** The stand-in's routes, by the path after rest/v1/. */
final class Routes {
    private Routes() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // push token binding: a device token belongs to at most one user
        b.route("userinformation/addCid", req -> {
            String cid = req.get("cid");
            s.remove("cids", r -> Store.str(r, "cid").equals(cid));
            JsonObject row = new JsonObject();
            row.addProperty("uid", req.get("uid"));
            row.addProperty("cid", cid);
            s.add("cids", row);
            return "ok";
        });
        b.route("userinformation/deleteCid", req -> {
            String cid = req.get("cid");
            return s.remove("cids", r -> Store.str(r, "cid").equals(cid)) ? "ok" : "none";
        });
        b.route("messageInfo/addClick", req -> {
            JsonObject msg = s.find("pushMessages", "id", req.get("id"));
            if (msg == null) {
                throw new Backend.Fail(1, "消息不存在");
            }
            msg.addProperty("clicks", msg.has("clicks") ? msg.get("clicks").getAsInt() + 1 : 1);
            return msg.get("clicks").getAsInt();
        });
        // the newest release of a platform (0 = Android), with the MD5 of the package it serves
        b.route("appUpdate/detail", req -> {
            String platform = req.path.substring(req.path.lastIndexOf('/') + 1);
            JsonObject newest = null;
            for (JsonObject v : s.rows("appVersions", r -> Store.str(r, "platform").equals(platform))) {
                if (newest == null || v.get("newVersion").getAsInt() > newest.get("newVersion").getAsInt()) {
                    newest = v;
                }
            }
            if (newest == null) {
                throw new Backend.Fail(1, "暂无版本");
            }
            JsonObject version = newest.deepCopy();
            version.addProperty("md5Value", md5(apk(newest)));
            return Store.data("version", version);
        });
        b.route("appUpdate/logDetail", req -> {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"versionId", "code", "phoneType", "systemVersion", "userId"}) {
                row.addProperty(k, req.get(k));
            }
            s.add("updateLogs", row);
            return "ok";
        });
        // today's home pop-up campaign: the newest one marked for the home page whose dates include today
        b.route("activityProd/homeActivity", req -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            JsonObject pick = null;
            for (JsonObject a : s.rows("activities", r -> "true".equals(Store.str(r, "home")) && !Store.str(r, "homePic").isEmpty()
                    && Store.str(r, "startTime").compareTo(today) <= 0 && Store.str(r, "endTime").compareTo(today) >= 0)) {
                if (pick == null || Store.str(a, "startTime").compareTo(Store.str(pick, "startTime")) > 0) {
                    pick = a;
                }
            }
            return Store.data("record", pick);
        });
    }

    /** Files outside rest/v1: release packages named by appAddress, QQ's id look-up, uploaded files by key, and pictures. */
    static Object[] file(Backend b, String method, String url, Map<String, String> form, Map<String, String> headers, byte[] body) throws IOException {
        for (JsonObject v : b.store.rows("appVersions", r -> Store.str(r, "appAddress").equals(url))) {
            return new Object[]{"application/vnd.android.package-archive", apk(v)};
        }
        if (url.endsWith("/oauth2.0/me")) {
            return RoutesUser.qqMe(form.get("access_token"));
        }
        Object[] qiniu = RoutesUser.qiniu(b, method, url, headers, body);
        if (qiniu != null) {
            return qiniu;
        }
        String key = url.substring(url.lastIndexOf('/') + 1);
        synchronized (b.store) {
            byte[] f = b.store.files.get(key);
            if (f != null) {
                return new Object[]{"application/octet-stream", f};
            }
        }
        return url.matches(".*\\.(png|jpg)") ? new Object[]{"image/png", picture(url)} : null;
    }

    /** A picture the seed names (banners, tiles, icons, avatars): a placeholder of one solid shape, coloured by its path. */
    static byte[] picture(String url) throws IOException {
        boolean wide = url.contains("/ads/") || url.contains("/act/");
        BufferedImage image = new BufferedImage(wide ? 375 : 120, wide ? 150 : 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((url.hashCode() & 0xffff) / 65536f, 0.55f, 0.85f));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The package a release serves: its own bytes, so that its MD5 tells releases apart. */
    static byte[] apk(JsonObject version) {
        return ("jzt-android-" + Store.str(version, "newVersion") + "\n" + Store.str(version, "updateContent"))
                .getBytes(StandardCharsets.UTF_8);
    }

    static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
