package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The start of the app: the update check and its download, the app config (ad, guide images,
 * switches), the user info the main screen and the login pages read, and the images.
 */
final class StartApi {

    private StartApi() {
    }

    static void register(StubServer server, final Backend backend) {
        // 版本更新信息
        server.route("/api/app/update", request -> {
            JsonObject update = backend.seed("app").getAsJsonObject("update").deepCopy();
            update.addProperty("apkurl", backend.absolute("/download/app-" + update.get("versionCode").getAsString() + ".apk"));
            return update;
        });
        // 新版本安装包：这里没有与应用同签名的安装包，给出的是未签名的包
        server.route("/download/*", request -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("README.txt"));
                zip.write(("unsigned build of " + request.path).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        });
        // app配置：广告图、引导页图片、篮球排行开关
        server.route("/api/app/config", request -> {
            JsonObject config = backend.seed("app").getAsJsonObject("config").deepCopy();
            config.addProperty("adImg", backend.absolute(config.get("adImg").getAsString()));
            config.addProperty("adLink", backend.absolute(config.get("adLink").getAsString()));
            JsonArray guides = new JsonArray();
            for (JsonElement img : config.getAsJsonArray("app_guide_imgs")) {
                guides.add(backend.absolute(img.getAsString()));
            }
            config.add("app_guide_imgs", guides);
            return Backend.ok(config);
        });
        // 用户信息：是否绑定手机、是否有未提醒的优惠券
        server.userRoute("/api/user/info", (request, account) -> {
            JsonObject user = new JsonObject();
            user.addProperty("id", account.id);
            user.addProperty("nickname", account.nickname);
            user.addProperty("is_binding_phone", !account.phone.isEmpty());
            int autoNotice = 0;
            for (JsonObject coupon : account.coupons) {
                if (!coupon.get("noticed").getAsBoolean()) {
                    autoNotice = 1;
                }
            }
            user.addProperty("auto_notice", autoNotice);
            user.addProperty("coupon_count", account.coupons.size());
            JsonObject reply = Backend.reply(0, "成功");
            reply.add("user", user);
            return reply;
        });
        // 图片：每个名字一张图
        server.route("/img/*", request -> Backend.bytes("img.png"));
    }
}
