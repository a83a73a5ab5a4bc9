/*
 * Answers the offline-class endpoints from the offline tables, writing check-ins, video records
 * and evaluations back through save. Most routes go through mine, which checks the login, collects
 * the schedules of the user's products and maps a null answer to a 404 failure.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static stub.server.StubServer.*;

/**
 * Offline classes (Kotlin course module, base https://app.example/api/app/): class calendar, check-in,
 * evaluations, make-up video records, offline products and their schedule, student card, player config, tools.
 * Schedules are dated relative to today (dayOffset); a student sees the schedules of the products listing him,
 * and is an offline paying user (offlinePaymentUser in his user info).
 */
public class OfflineRoutes implements Routes {
    private static final String A = "/api/app/";

    @Override
    public void add() {
        // The offlinePaymentUser flag is set on the in-memory user rows when routes are added, and
        // add() never calls save for them.
        for (JsonElement p : table("offline-products"))
            for (JsonElement id : p.getAsJsonObject().getAsJsonArray("students")) {
                JsonObject u = first("users", "userId", id.getAsString());
                if (u != null) u.addProperty("offlinePaymentUser", true);
            }
        route(A + "course/calender", r -> mine(r, (u, rows) -> {
            TreeSet<String> days = new TreeSet<>();
            for (JsonObject s : rows) if (date(s).startsWith(r.p("month") + "-")) days.add(date(s));
            return new ArrayList<>(days);
        }));
        route(A + "course/list", r -> mine(r, (u, rows) -> {
            String day = r.p("date") == null ? LocalDate.now().toString() : r.p("date");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : rows) if (date(s).equals(day)) out.add(calendarRow(u, s));
            return out;
        }));
        route(A + "course/product/list", r -> mine(r, (u, rows) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : products(u)) {
                JsonObject o = new JsonObject();
                o.add("id", p.get("id"));
                o.add("name", p.get("name"));
                o.add("teacherVOList", p.get("teachers"));
                out.add(o);
            }
            return out;
        }));
        route(A + "course/product/detail", r -> mine(r, (u, rows) -> {
            JsonObject p = null;
            for (JsonObject q : products(u)) if (q.get("id").getAsString().equals(r.p("productId"))) p = q;
            if (p == null) return null;
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject s : rows) if (s.get("productId").getAsString().equals(r.p("productId"))) list.add(catalogueRow(u, s, p));
            JsonObject o = new JsonObject();
            o.add("banner", p.get("banner"));
            o.add("picture", p.get("picture"));
            o.add("scheduleList", MainRoutes.page(list, r.i("pageNo", 1), r.i("pageSize", 10)));
            o.addProperty("count", list.size());
            return o;
        }));
        route(A + "course/offline/studentCard/info", r -> mine(r, (u, rows) -> {
            JsonObject card = first("offline-cards", "userId", u.get("userId").getAsString());
            if (card == null || products(u).isEmpty()) return null;
            JsonObject o = card.deepCopy();
            o.add("name", u.get("userName"));
            o.add("phone", u.get("mobile"));
            o.add("avatarUrl", u.get("avatarUrl"));
            JsonArray bought = new JsonArray();
            for (JsonObject p : products(u)) {
                JsonObject b = new JsonObject();
                b.add("productName", p.get("name"));
                b.add("createTime", p.get("createTime"));
                bought.add(b);
            }
            o.add("productVOList", bought);
            return o;
        }));
        route(A + "common/polyv/config", r -> mine(r, (u, rows) -> table("offline-polyv").get(0)));
        route(A + "course/video/record", r -> mine(r, (u, rows) -> {
            JsonObject s = schedule(rows, r.p("scheduleId"));
            if (s == null) return null;
            if (record("offline-records", u, s.get("scheduleDetailId").getAsString()) == null) {
                JsonObject o = new JsonObject();
                o.add("userId", u.get("userId"));
                o.add("scheduleId", s.get("scheduleDetailId"));
                table("offline-records").add(o);
                save("offline-records");
            }
            // The answer is the size of the whole offline-records table, not a count of this
            // user's records.
            return table("offline-records").size();
        }));
        route(A + "evaluate/add", r -> mine(r, (u, rows) -> {
            JsonObject s = schedule(rows, r.p("scheduleId"));
            if (s == null) return null;
            JsonObject done = record("offline-evaluations", u, r.p("scheduleId"));
            if (r.p("speciality") == null) return done == null ? fail("1", "尚未评价该课程") : done;
            if (done != null) return fail("2", "该课程已评价");
            if (evaluateStatus(u, s) != 1) return fail("2", "该课程已过评价时间");
            JsonObject o = new JsonObject();
            o.add("userId", u.get("userId"));
            for (String k : new String[]{"speciality", "teaching", "assessment"}) o.addProperty(k, r.i(k, 0));
            for (String k : new String[]{"scheduleId", "remark", "courseTime", "timeQuantum"}) o.addProperty(k, r.p(k));
            table("offline-evaluations").add(o);
            save("offline-evaluations");
            return o;
        }));
        route("/course/scan/sign", r -> {
            JsonObject u = first("users", "userId", r.p("accountId"));
            String id = r.p("preScheduleId");
            if (u == null || id == null) return signPage("签到失败", "请先登录");
            if (r.p("scheduleId") != null && !r.p("scheduleId").equals(id)) return signPage("签到失败", "二维码不是本节课的签到码");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : products(u)) rows.addAll(where("offline-schedules", "productId", p.get("id").getAsString()));
            JsonObject s = schedule(rows, id);
            if (s == null) return signPage("签到失败", "你不在本节课的班级中");
            if (!signed(u, s)) {
                JsonObject o = new JsonObject();
                o.add("userId", u.get("userId"));
                o.addProperty("scheduleId", id);
                table("offline-signs").add(o);
                save("offline-signs");
            }
            return signPage("签到成功", s.get("className").getAsString() + " " + s.get("classCourseName").getAsString());
        });
        route("/kaoyan/index.php?m=Api&c=Commons&a=getToolList", r -> {
            Map<String, Object> m = new java.util.LinkedHashMap<>();
            m.put("status", 1);
            m.put("msg", "成功");
            m.put("result", table("offline-tools"));
            return m;
        });
    }

    /** The check-in page: the result, and a button that hands back to the app (its "android" bridge closes the page). */
    private static String signPage(String title, String text) {
        return PageRoutes.html(title, PageRoutes.p(text) + "<button onclick=\"android.onFinish()\">完成</button>");
    }

    interface Body { Object answer(JsonObject user, List<JsonObject> schedules) throws Exception; }

    /** The logged-in user's answer over the schedules of his products; a missing thing answers "不存在". */
    private static Object mine(Req r, Body b) throws Exception {
        JsonObject u = Account.auth(r);
        if (u == null) return fail("401", "请先登录");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : products(u)) rows.addAll(where("offline-schedules", "productId", p.get("id").getAsString()));
        Object out = b.answer(u, rows);
        // A Map answer such as the tool list goes out unwrapped, other non-null answers are
        // wrapped by ok, and null becomes the 404 failure.
        return out == null ? fail("404", "不存在") : out instanceof Map ? out : ok(out);
    }

    private static List<JsonObject> products(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table("offline-products"))
            if (e.getAsJsonObject().getAsJsonArray("students").contains(u.get("userId"))) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject schedule(List<JsonObject> rows, String id) {
        for (JsonObject s : rows) if (s.get("scheduleDetailId").getAsString().equals(id)) return s;
        return null;
    }

    private static JsonObject record(String table, JsonObject u, String scheduleId) {
        for (JsonObject o : where(table, "scheduleId", scheduleId)) if (o.get("userId").equals(u.get("userId"))) return o;
        return null;
    }

    /**
     * Schedule dates are relative to today: a dayOffset of -2 on 2024-05-10 gives 2024-05-08.
     */
    private static String date(JsonObject s) { return LocalDate.now().plusDays(s.get("dayOffset").getAsInt()).toString(); }

    private static boolean signed(JsonObject u, JsonObject s) {
        return record("offline-signs", u, s.get("scheduleDetailId").getAsString()) != null;
    }

    /** 3 evaluated; 1 open (a finished class, signed or made up by video, within 7 days); 2 closed. */
    private static int evaluateStatus(JsonObject u, JsonObject s) {
        String id = s.get("scheduleDetailId").getAsString();
        if (record("offline-evaluations", u, id) != null) return 3;
        boolean attended = signed(u, s) || record("offline-records", u, id) != null;
        int st = s.get("classStatus").getAsInt();
        // For example, classStatus 2 with a sign or video record gives 1 at dayOffset -3, but 2 at
        // dayOffset -8.
        return (st == 2 || st == 6) && attended && s.get("dayOffset").getAsInt() >= -7 ? 1 : 2;
    }

    private static JsonObject calendarRow(JsonObject u, JsonObject s) {
        JsonObject o = s.deepCopy();
        o.addProperty("courseTimeStr", date(s));
        o.addProperty("studentName", u.get("userName").getAsString());
        o.addProperty("signedStatus", signed(u, s) ? 1 : 0);
        o.addProperty("evaluateStatus", evaluateStatus(u, s));
        o.addProperty("courseStatus", record("offline-records", u, s.get("scheduleDetailId").getAsString()) != null);
        return o;
    }

    private static JsonObject catalogueRow(JsonObject u, JsonObject s, JsonObject p) {
        JsonObject o = new JsonObject(), prod = new JsonObject();
        o.add("scheduleId", s.get("scheduleDetailId"));
        o.add("classesName", s.get("className"));
        o.add("subjectName", s.get("subjectName"));
        o.addProperty("courseTime", date(s));
        o.add("timeQuantum", s.get("classTime"));
        o.add("courseName", s.get("classCourseName"));
        o.add("teacherName", s.get("teacherName"));
        o.add("courseLocation", s.get("classRoomName"));
        o.add("videoUrl", s.get("vid").getAsString().isEmpty() ? null : s.get("vid"));
        prod.add("id", p.get("id"));
        prod.add("name", p.get("name"));
        o.add("product", prod);
        o.add("productType", p.get("type"));
        o.add("studentId", u.get("studentId"));
        o.addProperty("signStatus", signed(u, s));
        o.addProperty("courseStatus", record("offline-records", u, s.get("scheduleDetailId").getAsString()) != null);
        o.addProperty("commentStatus", evaluateStatus(u, s) == 3);
        return o;
    }
}
