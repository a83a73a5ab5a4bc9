/*
 * Runs the account endpoints of the stub backend: SMS codes, two-step registration, password and
 * SMS-code login, third-party login and binding, password reset and change, user info and logout.
 * Users, issued codes and third-party bindings are rows in StubServer tables, and each change is
 * followed by save for that table. The code lookup map and the phone-verified marks live only in
 * memory. Each login writes a fresh accessToken into the user row, auth later matches the
 * UserId/AccessToken pair against it, and logout blanks the token. Registration and password reset
 * both need a code-check step that puts the phone in CHECKED before the password step.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static stub.server.StubServer.*;

/** The account: SMS codes (kept, never sent: GET /stub/sms?phone=), register, log in (also by a bound third-party identity), user info, log out. */
public class Account implements Routes {
    /**
     * Newest code per phone: a later issue overwrites the earlier one, so only the last code sent
     * passes codeOk. Quick login and SMS binding remove it once used; the register and reset
     * checks leave it in place.
     */
    static final Map<String, String> SMS = new ConcurrentHashMap<>();
    /**
     * Phones that passed a code-check step; the password steps remove the entry as they read it,
     * so one check allows one password attempt.
     */
    private static final Map<String, Boolean> CHECKED = new ConcurrentHashMap<>();

    static String issue(String phone) {
        // nextInt(1000000) gives 0 to 999999, and %06d pads it to six digits, so 4217 becomes
        // "004217".
        String code = String.format("%06d", new Random().nextInt(1000000));
        SMS.put(phone, code);
        table("sms").add(GSON.toJsonTree(Map.of("phone", phone, "code", code)));
        save("sms");
        return code;
    }

    static boolean codeOk(String phone, String code) {
        // A null phone or code fails, and so does a phone with no code issued, because SMS.get
        // then yields null and equals is false.
        return phone != null && code != null && code.equals(SMS.get(phone));
    }

    /** The logged-in user named by the UserId/AccessToken headers (or params), else null. */
    public static JsonObject auth(Req r) {
        // A header wins over the request param of the same meaning.
        String id = r.header("UserId") != null ? r.header("UserId") : r.p("userid");
        String token = r.header("AccessToken") != null ? r.header("AccessToken") : r.p("accesstoken");
        JsonObject u = first("users", "userId", id);
        // An empty token never matches, so a user who has never logged in or has logged out
        // (accessToken "") cannot authenticate even with an empty AccessToken.
        return u != null && token != null && !token.isEmpty() && token.equals(u.get("accessToken").getAsString()) ? u : null;
    }

    /** The user as UserInfoEntity reads it, and again under userInfo (UserInfo). */
    static JsonObject entity(JsonObject u) {
        // Copies every field except password, then adds phone from mobile and fills the profile
        // keys the app expects.
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : u.entrySet()) {
            if (e.getKey().equals("password")) continue;
            o.add(e.getKey(), e.getValue());
        }
        // Keys already on the user keep their values; missing ones become "", except name, which
        // falls back to userName.
        o.addProperty("phone", u.get("mobile").getAsString());
        for (String k : new String[]{"name", "avatar", "provinceName", "cityName", "schoolName", "majorName", "aimSchoolName", "aimMajorName"})
            if (!o.has(k)) o.addProperty(k, k.equals("name") ? u.get("userName").getAsString() : "");
        // The reply is a deep copy carrying the flat fields, plus the same fields again nested
        // under userInfo.
        JsonObject w = o.deepCopy();
        w.add("userInfo", o);
        return w;
    }

    static JsonObject create(String phone, String password) throws Exception {
        int id = 1000; // the highest id issued: a cancelled account's stays in account-cancel, so ids are never reused
        // Scans both tables for the highest userId: with no rows the first account gets 1001; if
        // users tops out at 1005 and account-cancel holds 1007, the new account gets 1008.
        for (String t : new String[]{"users", "account-cancel"})
            for (JsonElement e : table(t)) id = Math.max(id, e.getAsJsonObject().get("userId").getAsInt());
        JsonObject u = new JsonObject();
        u.addProperty("userId", id + 1);
        // The default name uses the last four characters of the phone, so 13800001234 gives
        // 用户1234; Math.max keeps a phone shorter than four characters whole.
        u.addProperty("userName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("mobile", phone);
        // Accounts made by SMS login or binding pass a null password, store "" and are flagged
        // isPasswordDefault 1; otherwise the Crypto.md5 digest of the given text is stored.
        u.addProperty("password", password == null ? "" : Crypto.md5(password));
        u.addProperty("accessToken", "");
        u.addProperty("avatarUrl", "");
        u.addProperty("studentId", "S" + (id + 1));
        u.addProperty("sex", 0);
        u.addProperty("isPasswordDefault", password == null ? 1 : 0);
        u.addProperty("tipAlterPasswdTag", 0);
        table("users").add(u);
        save("users");
        return u;
    }

    /** The account the third-party identity is bound to, else null. */
    static JsonObject bound(String type, String unionId) {
        // The platform type must match as well as unionId, so the same unionId under two types is
        // two separate identities.
        for (JsonObject b : where("account-otherlogins", "unionId", unionId))
            if (b.get("type").getAsString().equals(type)) return b;
        return null;
    }

    static Map<String, Object> login(JsonObject u) {
        // A new 32-character token (a UUID with its dashes removed) replaces any earlier one, so
        // only the most recent login passes auth; CheckLoginSingleToken reports the other
        // sessions.
        u.addProperty("accessToken", UUID.randomUUID().toString().replace("-", ""));
        save("users");
        return ok(entity(u));
    }

    @Override
    public void add() {
        // issue never returns null, so this answers ok(true) for any phone; unlike
        // /User/Reg/SendVCode it passes Mobile through Crypto.open first and does not refuse
        // registered numbers.
        Handler sms = r -> ok(issue(Crypto.open(r.p("Mobile"))) != null);
        route("/api/UserApp/SendSMSCode", sms);
        route("/User/Reg/SendVCode", r -> {
            String phone = r.p("Mobile");
            // Registration codes go only to numbers that have no account yet.
            if (first("users", "mobile", phone) != null) return netFail(1, "该手机号已注册");
            issue(phone);
            return net(true);
        });
        route("/User/Reg/InputBasicInfoNext", r -> {
            String phone = r.p("PassportName");
            // The code is not removed here; it stays valid until a newer one is issued or a login
            // or bind consumes it.
            if (!codeOk(phone, r.p("ValidateCode"))) return netFail(1, "短信验证码输入错误");
            CHECKED.put(phone, true);
            return net(true);
        });
        route("/User/Reg/InputPwdNext", r -> {
            String phone = r.p("PassportName"), pwd = r.p("Password");
            // remove both tests and consumes the mark, so if the two passwords then differ, or the
            // phone got registered meanwhile, the user must verify the code again.
            if (CHECKED.remove(phone) == null) return netFail(1, "请先验证手机号");
            if (pwd == null || !pwd.equals(r.p("PasswordAgain"))) return netFail(1, "两次输入的密码不一致");
            if (first("users", "mobile", phone) != null) return netFail(1, "该手机号已注册");
            create(phone, pwd);
            return net(true);
        });
        route("/User/GetUserByPassportName", r -> {
            JsonObject u = first("users", "mobile", r.p("PassportName"));
            return u == null ? netFail(1, "用户不存在") : net(entity(u));
        });
        Handler pwdLogin = r -> {
            JsonObject u = first("users", "mobile", Crypto.open(r.p("Account")));
            // The Password param is compared with the stored digest text, ignoring case, so it
            // must already be in that digest form.
            if (u == null || !u.get("password").getAsString().equalsIgnoreCase(r.p("Password"))) return fail("1006", "账号或密码输入错误");
            return login(u);
        };
        route("/api/app/user/login", pwdLogin);
        route("/api/UserApp/Logon", pwdLogin);
        route("/api/app/user/quickLogin", r -> {
            String phone = Crypto.open(r.p("Mobile"));
            if (!codeOk(phone, r.p("ValidateCode"))) return fail("1035", "短信验证码输入错误");
            // Removing the code makes it single-use; an unknown phone gets a new account with no
            // password, then logs in.
            SMS.remove(phone);
            JsonObject u = first("users", "mobile", phone);
            return login(u != null ? u : create(phone, null));
        });
        // third-party login: an identity (platform type + its id) bound to an account logs straight in
        route("/api/app/user/otherAccount/login", r -> {
            JsonObject b = bound(r.p("LoginType"), r.p("Token"));
            JsonObject u = b == null ? null : first("users", "userId", b.get("userId").getAsString());
            // An unbound identity returns loginState 0 and no token; on success the entity that
            // login put under data also gets loginState 1.
            if (u == null) return ok(Map.of("loginState", 0));
            Map<String, Object> m = login(u);
            ((JsonObject) m.get("data")).addProperty("loginState", 1);
            return m;
        });
        route("/api/app/user/otherAccount/bind", r -> {
            String phone = Crypto.open(r.p("Account"));
            JsonObject u = first("users", "mobile", phone);
            // PassportType "1" binds by account password; any other value binds by SMS code and
            // creates the account if the phone has none.
            if ("1".equals(r.p("PassportType"))) {
                if (u == null || !u.get("password").getAsString().equalsIgnoreCase(r.p("PassWord"))) return fail("1006", "账号或密码输入错误");
            } else {
                if (!codeOk(phone, r.p("SMSCode"))) return fail("1035", "短信验证码输入错误");
                SMS.remove(phone);
                if (u == null) u = create(phone, null);
            }
            // The UnionId check comes after the account step, so an SMS bind without UnionId has
            // already consumed the code and may have created the account.
            if (r.p("UnionId") == null || r.p("UnionId").isEmpty()) return fail("1", "第三方账号信息缺失");
            // An identity that is already bound is left as it is, even if it points to another
            // account, and the login still goes to u.
            if (bound(r.p("BindType"), r.p("UnionId")) == null) {
                JsonObject b = new JsonObject();
                b.addProperty("type", r.p("BindType"));
                b.addProperty("unionId", r.p("UnionId"));
                b.addProperty("openId", r.p("OpenId"));
                b.addProperty("name", r.p("OtherName"));
                b.addProperty("userId", u.get("userId").getAsInt());
                table("account-otherlogins").add(b);
                save("account-otherlogins");
            }
            return login(u);
        });
        route("/api/UserApp/CheckMoblieLock", r -> ok(true));
        route("/api/UserApp/CheckUserPassPortExist", r -> ok(first("users", "mobile", Crypto.open(r.p("Mobile"))) != null));
        route("/api/UserApp/ResetPwd/InputBasicInfoNext", r -> {
            String phone = Crypto.open(r.p("PassportName"));
            if (!codeOk(phone, r.p("ValidateCode"))) return fail("1035", "短信验证码输入错误");
            CHECKED.put(phone, true);
            return ok(true);
        });
        route("/api/UserApp/ResetPwd/InputPwdNext", r -> {
            String phone = Crypto.open(r.p("PassportName")), pwd = r.p("NewPassword");
            JsonObject u = first("users", "mobile", phone);
            // With no such user the condition short-circuits and the phone's mark is kept.
            if (u == null || CHECKED.remove(phone) == null) return fail("1", "请先验证手机号");
            if (pwd == null || !pwd.equals(r.p("NewPasswordAgain"))) return fail("1", "两次输入的密码不一致");
            u.addProperty("password", Crypto.md5(pwd));
            save("users");
            return ok(true);
        });
        route("/api/app/user/alter/password", r -> {
            JsonObject u = auth(r);
            if (u == null) return fail("10041", "请重新登录");
            // Here both the old and the new password params go through Crypto.open and are then
            // hashed, whereas registration hashes InputPwdNext's Password param as sent.
            if (!u.get("password").getAsString().equalsIgnoreCase(Crypto.md5(Crypto.open(r.p("Password"))))) return fail("1006", "原密码错误");
            u.addProperty("password", Crypto.md5(Crypto.open(r.p("NewPassword"))));
            save("users");
            return ok(true);
        });
        Handler info = r -> {
            JsonObject u = auth(r);
            return u == null ? fail("10041", "登录已失效，请重新登录") : ok(entity(u));
        };
        route("/api/app/user/info", info);
        route("/api/UserApp/UserInfo", info);
        route("/api/app/user/logout", r -> {
            JsonObject u = auth(r);
            if (u == null) return fail("10041", "登录已失效，请重新登录");
            // Blanking the token makes auth reject this user until the next login.
            u.addProperty("accessToken", "");
            save("users");
            return ok(true);
        });
        route("/api/UserApp/CheckLoginSingleToken", r -> {
            // The inner code is 1 while the token is still valid and 2 once another login has
            // replaced it; the top-level code that ok set is then overwritten with the number 200.
            Map<String, Object> m = ok(Map.of("code", auth(r) != null ? 1 : 2, "message", "您的账号已在其他设备登录"));
            m.put("code", 200);
            return m;
        });
        route("/User/CheckAccessToken", r -> net(auth(r) != null));
    }
}
