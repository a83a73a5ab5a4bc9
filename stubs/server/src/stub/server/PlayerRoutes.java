/*
 * Registers the lesson-playback endpoints on the shared route table. A play request must carry a
 * Hash equal to an MD5 of LessonId, a salt and PackageId. It then looks the course up through
 * CourseRoutes, merges the lesson's player-lessons row into the answer and, when the gate gives 1
 * for a logged-in user, appends a course-plays entry. The gate lets a zero-price course or a trial
 * lesson play until its ValidDate passes, and otherwise defers to CourseRoutes.status. Live rooms,
 * the single-login check and study-log submission each go through Account.auth, while the
 * vcaccount answer 3DES-encrypts fixed values.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static stub.server.StubServer.*;

/** Lesson play gate (Learning/Lesson: 1 ok, 2 plays used up, 3 agreement unsigned, 4 expired, 0 not bought),
 *  play parameters, live/replay rooms, single-login check and the study log. Courses: data/course-courses.json. */
public class PlayerRoutes implements Routes {
    static final String IV = "EHOLDER0";

    static JsonObject course(String id) { return CourseRoutes.course(id); }

    /** CourseRoutes' gate; a free course or a trial lesson plays for anyone (logged in or not) while valid. */
    static int status(JsonObject u, JsonObject c, JsonObject l) {
        boolean free = c.get("RealPrice").getAsDouble() == 0 || (l.has("IsTrailLesson") && l.get("IsTrailLesson").getAsBoolean());
        if (free) return c.has("ValidDate") && c.get("ValidDate").getAsString().compareTo(CourseRoutes.now()) < 0 ? 4 : 1;
        return u == null ? 0 : CourseRoutes.status(u, c);
    }

    /** The Learning envelope, read by Moshi (StatusCode/Result) and by Gson as resultcode/data (typed): a result, or a failure. */
    static Map<String, Object> sc(Object result, int code, String msg) {
        if (code == 1) {
            Map<String, Object> m = CourseRoutes.both(result, 1);
            m.remove("statusCode");
            m.remove("result");
            m.put("resultcode", "1");
            m.put("data", result);
            return m;
        }
        Map<String, Object> m = netFail(code, msg);
        m.put("StatusCode", code);
        m.put("Message", msg);
        m.put("Error", msg);
        m.put("ErrorCode", code);
        m.put("TotalCount", 0);
        return m;
    }

    /** Learning/Lesson (login) and v2/Learning/TryLesson: the gate's answer with the lesson's play parameters. */
    static Object lesson(Req r, boolean login) throws Exception {
        String pid = r.p("PackageId"), lid = r.p("LessonId");
        if (lid == null || pid == null || !(Crypto.md5(lid + "@Acompl6ica8ted*String" + pid).equalsIgnoreCase(r.p("Hash")) || Crypto.md5(lid + "HASH_SALT_PLACEHOLDER" + pid).equalsIgnoreCase(r.p("Hash"))))
            return sc(null, 0, "参数错误");
        JsonObject u = login ? Account.auth(r) : null;
        if (login && u == null) return netFail(10041, "登录已失效，请重新登录");
        JsonObject c = course(pid), l = first("player-lessons", "LessonId", lid), cl = CourseRoutes.lesson(lid);
        if (c == null || cl == null || !cl.get("CourseId").getAsString().equals(pid)) return sc(null, 0, "课程无效");
        if (l == null) l = new JsonObject();
        int st = status(u, c, l);
        JsonObject out = CourseRoutes.lessonOf(c, cl, st);
        for (Map.Entry<String, JsonElement> e : l.entrySet()) out.add(e.getKey(), e.getValue());
        if (st == 1 && u != null)
            CourseRoutes.add("course-plays", CourseRoutes.obj("key", u.get("userId").getAsString() + ":" + pid, "lessonId", lid, "time", CourseRoutes.now()));
        return sc(out, 1, "");
    }

    /** Live lesson detail (ZhiBo/Lesson): rooms only for a lesson the user may watch. */
    static Object live(Req r) {
        JsonObject u = Account.auth(r);
        String cid = r.p("CourseId"), lid = r.p("LessonId");
        JsonObject c = course(cid), l = first("player-lessons", "LessonId", lid);
        if (u == null) return fail("3001", "请先登录");
        if (c == null || l == null || status(u, c, l) != 1) return fail("0", "课程无效");
        JsonObject zb = new JsonObject(), rp = new JsonObject(), zp = new JsonObject(), rpp = new JsonObject();
        zp.add("uid", l.get("LiveUId"));
        zp.add("channelNum", l.get("LiveChannelID"));
        zb.addProperty("Companion", l.has("LiveChannelID") ? 1 : 0);
        zb.add("Param", zp);
        rpp.add("vid", l.get("PolyVid"));
        rpp.add("uid", l.get("PolyUid"));
        rpp.addProperty("offlinePackageUrl", CourseRoutes.host(r) + "/replay/" + lid + ".zip");
        rp.addProperty("Companion", l.has("PolyVid") ? 1 : 0);
        rp.add("Param", rpp);
        JsonObject o = new JsonObject();
        o.addProperty("ID", Integer.parseInt(lid));
        for (JsonElement e : c.getAsJsonArray("lessons"))
            if (e.getAsJsonObject().get("Id").getAsString().equals(lid)) o.add("Name", e.getAsJsonObject().get("LessonName"));
        o.add("ZhiBoRoom", zb);
        o.add("ReplayRoom", rp);
        return ok(o);
    }

    @Override
    public void add() {
        route("/Learning/Lesson", r -> lesson(r, true));
        route("/v2/Learning/TryLesson", r -> lesson(r, false));
        route("/v2/Activity/GetCCVerificationCode", r -> {
            if (r.p("Vid") == null) return sc(null, 0, "参数错误");
            return sc(Crypto.md5(r.p("Vid") + r.p("Uid")).substring(0, 8), 1, "");
        });
        route("/vcaccount/getbyuserid", r -> {
            JsonObject b = new JsonObject();
            b.addProperty("config", "cfg");
            b.addProperty("aeskey", "aes");
            b.addProperty("iv", "iv");
            b.addProperty("Replay_SecretKey", "replaykey");
            b.addProperty("Live_AppID", "liveapp");
            b.addProperty("Live_AppSecret", "livesecret");
            JsonObject p = new JsonObject();
            p.addProperty("MerchantCode", r.p("MerchantCode"));
            p.addProperty("Account", "vc");
            p.addProperty("VCParams", Crypto.des3(javax.crypto.Cipher.ENCRYPT_MODE, b.toString(), Crypto.APP_KEY, IV));
            JsonArray a = new JsonArray();
            a.add(p);
            return ok(a);
        });
        route("/api/UserApp/CheckLoginSingleToken", r -> {
            JsonObject u = Account.auth(r), d = new JsonObject();
            d.addProperty("code", u != null ? 1 : 2);
            d.addProperty("message", u != null ? "" : "您的账号已在其他设备登录");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", 200);
            m.put("data", d);
            return m;
        });
        route("/ZhiBo/Lesson", PlayerRoutes::live);
        route("/User/StudyLog/Submit", r -> {
            JsonObject u = Account.auth(r);
            if (u == null) return netFail(3001, "请先登录");
            JsonObject row = new JsonObject();
            row.addProperty("userId", u.get("userId").getAsString());
            for (Map.Entry<String, String> e : r.params.entrySet()) row.addProperty(e.getKey(), e.getValue());
            table("player-studylog").add(row);
            save("player-studylog");
            return net(true);
        });
    }
}
