/*
 * The config answer RSA-encrypts the center row's appKey and 3DES-encrypts the polyv block with
 * the appKey's first and last eight characters; the two /stub hooks reveal SMS codes and mark
 * orders paid.
 */
package stub.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import static stub.server.StubServer.*;

/** The start: config centre (app key RSA-encrypted, Polyv keys 3DES-encrypted with it), version check, test hooks. */
public class Start implements Routes {
    @Override
    public void add() {
        route("/SiteCenter/GetConfig", r -> {
            JsonObject c = table("center").get(0).getAsJsonObject();
            String appKey = c.get("appKey").getAsString();
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getDecoder().decode(c.get("publicKey").getAsString()))));
            JsonObject polyv = new JsonObject();
            polyv.add("polyv", c.get("polyv"));
            Map<String, Object> data = new HashMap<>();
            data.put("param1", Base64.getEncoder().encodeToString(rsa.doFinal(appKey.getBytes(StandardCharsets.UTF_8))));
            data.put("param2", Crypto.des3(Cipher.ENCRYPT_MODE, polyv.toString(), appKey.substring(0, 8), appKey.substring(appKey.length() - 8)));
            Map<String, Object> m = ok(data);
            m.put("code", 200);
            m.put("resultcode", 200);
            return m;
        });
        route("/api/Version/getInfo", r -> ok(table("version").get(0)));
        route("/stub/sms", r -> {
            Map<String, Object> m = new HashMap<>();
            m.put("phone", r.p("phone"));
            m.put("code", Account.SMS.get(r.p("phone")));
            return m;
        });
        route("/stub/pay", r -> {
            JsonObject o = first("orders", "orderId", r.p("order"));
            if (o == null) return fail("404", "no order");
            o.addProperty("status", 1);
            o.addProperty("payStatus", 1);
            save("orders");
            return ok(o);
        });
    }
}
