package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stub.server.StubServer.*;

/** The "me" part: bind phone, profile, avatar, cancel account, messages, orders, feedback, study tools, activation ticket. */
public class AccountRoutes implements Routes {
    static final String KY = "/kaoyan/index.php?m=Api&";

    static JsonObject user(Req r) {
        JsonObject u = Account.auth(r);
        return u != null ? u : first("users", "userId", r.header("userid") != null ? r.header("userid") : r.p("userid"));
    }

    /**
     * Only a generated name, the folder and the length of the whole request body are recorded; the
     * uploaded bytes are never written anywhere here, so nothing sits behind the returned path,
     * unlike a real upload endpoint, which keeps the file at the path it hands back.
     */
    static String upload(Req r, String dir) {
        Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(r.body);
        String name = UUID.randomUUID() + "-" + (m.find() ? m.group(1) : "file");
        table("account-uploads").add(GSON.toJsonTree(Map.of("name", name, "dir", dir, "size", r.body.length())));
        save("account-uploads");
        return "/uploads/" + dir + "/" + name;
    }

    /** Profile fields in the types the app's UserInfo declares; the app sends some of these as numbers and some as strings. */
    static final List<String> TEXT = Arrays.asList("examYear", "provinceId", "cityId", "schoolId", "majorId", "aimSchoolId", "aimMajorId", "aimSchoolMajorId"),
            NUMBER = Arrays.asList("sex", "gender", "grade", "status");

    static void set(JsonObject u, JsonObject data) {
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && TEXT.contains(e.getKey())) v = new JsonPrimitive(v.getAsString());
            if (v.isJsonPrimitive() && NUMBER.contains(e.getKey())) v = new JsonPrimitive(v.getAsInt());
            u.add(e.getKey(), v);
        }
    }

    /** Per-user state of a message: read / deleted. */
    static JsonObject state(String uid, String id) {
        for (JsonObject s : where("account-msgstate", "msgid", id))
            if (s.get("userid").getAsString().equals(uid)) return s;
        JsonObject s = new JsonObject();
        s.addProperty("userid", uid);
        s.addProperty("msgid", id);
        s.addProperty("read", 0);
        s.addProperty("deleted", 0);
        table("account-msgstate").add(s);
        return s;
    }

    static JsonArray notices(String uid, String type, String course) {
        JsonArray out = new JsonArray();
        List<JsonElement> rows = new java.util.ArrayList<>();
        table("account-news").forEach(rows::add);
        rows.sort((a, b) -> b.getAsJsonObject().get("inputtime").getAsString().compareTo(a.getAsJsonObject().get("inputtime").getAsString()));
        for (JsonElement e : rows) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            if (!n.get("course").getAsString().equals(course) || type != null && !type.equals("0") && !type.equals(n.get("typeid").getAsString())) continue;
            JsonObject s = state(uid, n.get("id").getAsString());
            if (s.get("deleted").getAsInt() == 1) continue;
            n.addProperty("is_read", s.get("read").getAsInt());
            n.addProperty("msgId", n.get("id").getAsString());
            n.addProperty("msgTime", n.get("inputtime").getAsString());
            n.addProperty("status", s.get("read").getAsInt());
            out.add(n);
        }
        return out;
    }

    static int unread(JsonArray list, String type) {
        int n = 0;
        for (JsonElement e : list)
            if (e.getAsJsonObject().get("is_read").getAsInt() == 0 && (type == null || type.equals(e.getAsJsonObject().get("typeid").getAsString()))) n++;
        return n;
    }

    static JsonObject order(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.addProperty("OrderID", o.get("orderId").getAsString());
        c.addProperty("OrderStatus", o.get("status").getAsString());
        return c;
    }

    @Override
    public void add() {
        for (JsonElement e : table("users")) set(e.getAsJsonObject(), e.getAsJsonObject().deepCopy());
        if (table("orders").size() == 0) {
            table("orders").addAll(table("account-orders"));
            save("orders");
        }
        route("/api/app/user/account/bind", r -> {
            JsonObject u = Account.auth(r);
            String phone = Crypto.open(r.p("PassportName"));
            if (u == null) return fail("10041", "登录已失效，请重新登录");
            if (!Account.codeOk(phone, r.p("ValidateCode"))) return fail("1035", "短信验证码输入错误");
            JsonObject other = first("users", "mobile", phone);
            if (other != null && other != u) return fail("1", "该手机号已绑定其他账号");
            Account.SMS.remove(phone);
            u.addProperty("mobile", phone);
            save("users");
            return ok(true);
        });
        route("/api/app/user/update/info", r -> {
            JsonObject u = user(r);
            if (u == null) return fail("10041", "登录已失效，请重新登录");
            JsonObject d = r.json.has("data") ? r.json.getAsJsonObject("data") : new JsonObject();
            if (d.has("name")) d.addProperty("name", Crypto.open(d.get("name").getAsString()));
            if (d.has("name")) d.addProperty("userName", d.get("name").getAsString());
            set(u, d);
            if (u.has("examYear") && u.has("aimMajorId") && u.has("aimSchoolId")) u.addProperty("isComplete", true);
            save("users");
            Map<String, Object> m = ok(true);
            m.put("resultcode", 200);
            return m;
        });
        route("/api/UserApp/SaveInfo", r -> {
            JsonObject u = Account.auth(r);
            if (u == null) return fail("10041", "登录已失效，请重新登录");
            if ("1".equals(r.p("SaveType"))) u.addProperty("userName", r.p("SaveValue"));
            save("users");
            return ok(true);
        });
        route("/api/app/user/update/avatar", r -> {
            JsonObject u = Account.auth(r);
            if (u == null) return fail("10041", "登录已失效，请重新登录");
            u.addProperty("avatarUrl", upload(r, "avatar"));
            u.addProperty("avatar", u.get("avatarUrl").getAsString());
            save("users");
            return ok(Map.of("url", u.get("avatarUrl").getAsString(), "resultcode", "1", "resultmsg", "成功"));
        });
        route("/General/Provinces", r -> net(table("account-provinces")));
        route("/api/app/user/cancel", r -> {
            JsonObject u = first("users", "studentId", r.p("studentno"));
            if (u == null) return fail("1", "用户不存在");
            Map<String, Object> row = new HashMap<>();
            row.put("userId", u.get("userId").getAsInt());
            row.put("reason", r.p("applyreasontype"));
            row.put("remark", r.p("remark"));
            table("account-cancel").add(GSON.toJsonTree(row));
            save("account-cancel");
            table("users").remove(u);
            save("users");
            return ok(true);
        });
        route(KY + "c=User&a=getUser", r -> {
            JsonObject u = user(r);
            if (u == null) return fail("1", "用户不存在");
            Map<String, Object> m = new HashMap<>();
            for (String k : new String[]{"aim_major", "aim_major_name", "aim_school", "aim_school_id", "exam_time"})
                m.put(k, u.has(k) ? u.get(k).getAsString() : "");
            m.put("isComplete", u.has("exam_time") && u.has("aim_major") ? 1 : 0);
            return php(m);
        });
        route(KY + "c=User&a=updateUser", r -> {
            JsonObject u = user(r);
            if (u == null) return fail("1", "用户不存在");
            for (String k : new String[]{"aim_major", "aim_major_name", "aim_school", "aim_school_id", "exam_time"})
                if (r.p(k) != null) u.addProperty(k, r.p(k));
            save("users");
            return php(true);
        });
        // messages: system notices (PHP) and course messages (.NET), read/deleted kept per user
        route(KY + "c=Message&a=getNotices", r -> php(filter(notices(r.p("userid"), r.p("typeid"), "0"), r)));
        route(KY + "c=Message&a=getNoticeDetail", r -> {
            JsonObject n = first("account-news", "id", r.p("id"));
            if (n == null) return fail("1", "消息不存在");
            JsonObject d = n.deepCopy();
            d.addProperty("inputtime", String.valueOf(CourseRoutes.seconds(n.get("inputtime").getAsString())));
            return php(d);
        });
        route(KY + "c=Message&a=readMsg", r -> {
            state(r.p("userid"), r.p("msgid")).addProperty("read", 1);
            save("account-msgstate");
            return php(true);
        });
        route(KY + "c=Message&a=deleteMsg", r -> {
            for (String id : r.p("msgids").split(",")) state(r.p("userid"), id).addProperty("deleted", 1);
            save("account-msgstate");
            return php(true);
        });
        route(KY + "c=Message&a=getUnReadNoticeNumber", r -> {
            JsonArray l = notices(r.p("userid"), "0", "0");
            return php(List.of(Map.of("num", unread(l, "1")), Map.of("num", unread(l, "2"))));
        });
        route("/User/Messages", r -> {
            JsonObject u = Account.auth(r);
            if (u == null) return netFail(10041, "登录已失效，请重新登录");
            JsonArray l = notices(u.get("userId").getAsString(), null, "1");
            return net(Map.of("Total", l.size(), "Messages", filter(l, r)));
        });
        route("/User/GetNewMsgCount", r -> {
            JsonObject u = Account.auth(r);
            if (u == null) return netFail(10041, "登录已失效，请重新登录");
            int n = unread(notices(u.get("userId").getAsString(), null, "1"), null);
            return net(Map.of("IsExistNew", n > 0, "Total", n, "EveryMsgCount", List.of(Map.of("NoReadCount", n, "MsgType", 2))));
        });
        route("/User/UpdateMsgStatu", r -> {
            JsonObject u = Account.auth(r);
            if (u == null) return netFail(10041, "登录已失效，请重新登录");
            state(u.get("userId").getAsString(), r.p("MsgID")).addProperty("read", 1);
            save("account-msgstate");
            return net(true);
        });
        // orders: kept in the shared "orders" table (GET /stub/pay?order= marks one paid)
        route("/orderapi/userorders", r -> {
            JsonObject u = Account.auth(r);
            if (u == null) return fail("10041", "登录已失效，请重新登录");
            List<String> st = Arrays.asList(r.p("Status").split(","));
            JsonArray l = new JsonArray();
            List<JsonObject> rows = where("orders", "BuyerID", u.get("userId").getAsString());
            rows.sort((a, b) -> b.get("CreateTime").getAsString().compareTo(a.get("CreateTime").getAsString()));
            for (JsonObject o : rows)
                if (st.contains(o.get("status").getAsString())) l.add(order(o));
            return ok(Map.of("TotalCount", l.size(), "Items", filter(l, r)));
        });
        route("/OrderApi/ModifyOrderStatus", r -> {
            JsonObject u = Account.auth(r);
            if (u == null) return fail("10041", "登录已失效，请重新登录");
            JsonObject o = first("orders", "orderId", r.p("OrderID"));
            if (o == null || !o.get("BuyerID").getAsString().equals(u.get("userId").getAsString())) return fail("1", "订单不存在");
            if (!Arrays.asList("0", "13").contains(o.get("status").getAsString())) return fail("1", "订单状态不可取消");
            o.addProperty("status", r.p("Status"));
            save("orders");
            return ok(Map.of("TotalCount", 0, "Items", List.of()));
        });
        // target majors: category -> subject -> major (college API, whole envelope {code:200,result})
        String mc = "/index.php?m=minicollege&c=major&a=";
        route(mc + "getCategory", r -> {
            Map<String, Object> cats = new java.util.LinkedHashMap<>();
            for (JsonElement e : table("account-majors")) cats.put(e.getAsJsonObject().get("catid").getAsString(), Map.of("id", e.getAsJsonObject().get("catid").getAsString(), "name", e.getAsJsonObject().get("catname").getAsString()));
            return Map.of("code", 200, "result", Map.of("category", cats.values()));
        });
        route(mc + "getSubject", r -> {
            Map<String, Object> subs = new java.util.LinkedHashMap<>();
            for (JsonObject m : where("account-majors", "catid", r.p("catId")))
                if (m.get("acaid").getAsString().equals(r.p("acaid")))
                    subs.put(m.get("subjectid").getAsString(), Map.of("id", m.get("subjectid").getAsInt(), "subjectid", m.get("subjectid").getAsInt(), "name", m.get("subjectname").getAsString(), "catid", r.p("catId"), "acaid", r.p("acaid")));
            return Map.of("code", 200, "result", subs.values());
        });
        route(mc + "getList", r -> {
            JsonArray l = new JsonArray();
            for (JsonObject m : where("account-majors", "subjectid", r.p("subjectId"))) l.add(m);
            return Map.of("code", 200, "result", Map.of("majorList", l));
        });
        route("/api.php?op=getacsearch", r -> {
            JsonArray l = new JsonArray();
            for (JsonElement e : table("account-majors"))
                if (r.p("q") == null || e.getAsJsonObject().get("name").getAsString().contains(r.p("q"))) l.add(e);
            // a PHP no-match: status 0 and a msg, which BaseObserver hands to onFailure
            return l.size() == 0 ? Map.of("status", "0", "code", 0, "msg", "未找到相关专业") : php(List.of(Map.of("name", "搜索结果", "zhuanye", l)));
        });
        // feedback
        String fb = "/feedback/api/web/index.php?r=";
        route(fb + "feedback", r -> php(table("account-feedbacktypes")));
        route(fb + "upload/create", r -> php(Map.of("path", upload(r, "feedback"))));
        route(fb + "feedback/newcreate", r -> {
            JsonObject d = r.json.has("Data") ? r.json.getAsJsonObject("Data") : new JsonObject();
            if (!d.has("content") || d.get("content").getAsString().trim().isEmpty()) return fail("1", "请填写反馈内容");
            table("account-feedback").add(d);
            save("account-feedback");
            Map<String, Object> m = php(true);
            m.put("msg", "提交成功");
            return m;
        });
        route("/General/AboutUs", r -> Map.of("Status", 0, "ErrorMsg", "", "ErrorCode", "", "Data", Map.of("Content", "<h3>关于我们</h3><p>考研学习平台，提供课程、题库与院校资讯。</p>")));
        route(KY + "c=Commons&a=getTool", r -> php(table("account-tools")));
        route("/Login/SilentTicket", r -> {
            JsonObject u = Account.auth(r);
            if (u == null) return netFail(10041, "登录已失效，请重新登录");
            String t = UUID.randomUUID().toString().replace("-", "");
            table("account-tickets").add(GSON.toJsonTree(Map.of("ticket", t, "userId", u.get("userId").getAsInt())));
            save("account-tickets");
            return net(t);
        });
    }
}
