/*
 * Serves the course app's catalogue, enrolment, order, lesson, note, agreement, re-learn and
 * material endpoints from JSON tables, so a test drives the app without the real service.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.StubServer.*;

/**
 * Online courses: catalogue, search, detail, favourites, free enrolment and orders (kept unpaid in "orders"), the pay
 * pages, customer service, my courses (each course's kind by its AppID), lesson status gate, lesson comments, ratings,
 * notes, agreements, re-learn, materials. Courses: data/course-courses.json (the one course table); what the app writes: tables course-favorites, course-comments, course-ratings,
 * course-notes, course-agreements, course-relearn, course-plays.
 */
public class CourseRoutes implements Routes {
    /** An empty PDF: the course books' file. */
    static final String BOOK_PDF = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj 2 0 obj<</Type/Pages/Kids[]/Count 0>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static JsonObject course(String id) { return first("course-courses", "Id", id); }

    /** The address of this stand-in as the request names it (its Host header), for addresses written into answers. */
    static String host(Req r) { return "http://" + r.header("Host"); }

    static JsonObject data(Req r) {
        for (String k : new String[]{"data", "Data"})
            if (r.json.has(k) && r.json.get(k).isJsonObject()) return r.json.getAsJsonObject(k);
        return new JsonObject();
    }

    static String s(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }

    /** Bought: seeded owner, or an order of the user holding the course that is paid (status 1). */
    static boolean owns(JsonObject u, JsonObject c) {
        if (u == null || c == null) return false;
        String uid = u.get("userId").getAsString(), cid = c.get("Id").getAsString();
        for (JsonElement o : c.getAsJsonArray("owners")) if (o.getAsString().equals(uid)) return true;
        for (JsonObject o : where("orders", "BuyerID", uid)) {
            if (!"1".equals(o.get("status").getAsString())) continue;
            for (JsonElement p : o.getAsJsonArray("Products")) if (cid.equals(s(p.getAsJsonObject(), "ProductID"))) return true;
        }
        return false;
    }

    static boolean signed(JsonObject u, String pid) {
        for (JsonObject a : where("course-agreements", "PackageId", pid)) if (a.get("UserId").getAsString().equals(u.get("userId").getAsString())) return true;
        return false;
    }

    static JsonObject mine(String table, JsonObject u, String field, String value) {
        for (JsonObject o : where(table, "UserId", u.get("userId").getAsString())) if (value.equals(s(o, field))) return o;
        return null;
    }

    static JsonObject info(JsonObject c, JsonObject u) {
        JsonObject o = c.deepCopy();
        o.remove("owners");
        o.remove("lessons");
        o.remove("books");
        o.addProperty("CourseId", c.get("Id").getAsInt());
        o.addProperty("IsOwner", owns(u, c));
        o.addProperty("InMyFavorites", u != null && fav(u.get("userId").getAsString(), c.get("Id").getAsString()) != null);
        return o;
    }

    static JsonObject fav(String uid, String cid) {
        for (JsonObject f : where("course-favorites", "userid", uid)) if (cid.equals(s(f, "contentid"))) return f;
        return null;
    }

    static JsonObject lesson(String lessonId) {
        for (JsonElement c : table("course-courses"))
            for (JsonElement l : c.getAsJsonObject().getAsJsonArray("lessons"))
                if (l.getAsJsonObject().get("Id").getAsString().equals(lessonId)) {
                    JsonObject o = l.getAsJsonObject().deepCopy();
                    o.addProperty("CourseId", c.getAsJsonObject().get("Id").getAsInt());
                    return o;
                }
        return null;
    }

    /** The lesson gate: 1 may play, 2 play count used up, 3 agreement unsigned, 4 expired, 0 not bought. */
    static int status(JsonObject u, JsonObject c) {
        if (!owns(u, c)) return 0;
        if (s(c, "ValidDate") != null && s(c, "ValidDate").compareTo(now()) < 0) return 4;
        if (c.has("needAgreement") && c.get("needAgreement").getAsBoolean() && !signed(u, c.get("Id").getAsString())) return 3;
        int plays = where("course-plays", "key", u.get("userId").getAsString() + ":" + c.get("Id").getAsString()).size();
        if (c.has("maxPlays") && plays >= c.get("maxPlays").getAsInt()) return 2;
        return 1;
    }

    static Object order(Req r, String type) {
        JsonObject u = Account.auth(r);
        if (u == null) return netFail(10041, "登录已失效，请重新登录");
        JsonObject d = data(r);
        JsonArray products = new JsonArray();
        double amount = 0;
        JsonArray in = d.has("Product") ? d.getAsJsonArray("Product") : d.has("CartProductsBean") ? d.getAsJsonArray("CartProductsBean") : new JsonArray();
        for (JsonElement e : in) {
            JsonObject c = course(s(e.getAsJsonObject(), "ProductID"));
            if (c == null) return netFail(404, "课程不存在");
            if ("3".equals(type) && c.get("RealPrice").getAsDouble() > 0) return netFail(400, "课程不是免费课程");
            JsonObject p = new JsonObject();
            p.addProperty("ProductID", c.get("Id").getAsString());
            p.addProperty("Number", "1");
            p.addProperty("ProductName", c.get("Name").getAsString());
            p.addProperty("ProductPrice", c.get("RealPrice").getAsString());
            p.addProperty("PayAmount", c.get("RealPrice").getAsString());
            p.addProperty("ProductType", "1");
            p.addProperty("ProductValidEnd", s(c, "ValidDate"));
            p.addProperty("BuyType", "1");
            products.add(p);
            amount += c.get("RealPrice").getAsDouble();
        }
        if (products.size() == 0) return netFail(400, "没有商品");
        JsonObject o = new JsonObject();
        String id = "KYC" + System.currentTimeMillis();
        o.addProperty("orderId", id);
        o.addProperty("BuyerID", u.get("userId").getAsString());
        o.addProperty("BuyerName", u.get("userName").getAsString());
        o.addProperty("OrderType", type);
        o.addProperty("CreateTime", now().replaceAll("\\D", ""));
        o.addProperty("Amount", String.format("%.2f", amount));
        o.addProperty("PayAmount", String.format("%.2f", amount));
        o.addProperty("PaidAmount", "0");
        o.addProperty("DisCount", "0");
        o.addProperty("Freight", "0");
        o.addProperty("status", amount == 0 ? "1" : "0");
        o.addProperty("AppID", "100005");
        o.add("Products", products);
        table("orders").add(o);
        save("orders");
        return net(List.of(id));
    }

    static Object add(String t, JsonObject row) {
        table(t).add(row);
        save(t);
        return net(true);
    }

    @Override
    public void add() {
        // catalogue and search
        route("/index.php?c=Live&a=getLiveCourseList", r -> {
            JsonArray l = new JsonArray();
            for (JsonElement c : table("course-courses")) l.add(info(c.getAsJsonObject(), Account.auth(r)));
            return php(filter(l, r));
        });
        route("/Course/DiscoverPage", r -> {
            JsonArray l = new JsonArray();
            for (JsonElement c : table("course-courses")) l.add(info(c.getAsJsonObject(), Account.auth(r)));
            return net(filter(l, r));
        });
        route("/Course/SearchPage", r -> {
            String kw = r.p("KeyWords");
            JsonArray l = new JsonArray();
            for (JsonElement c : table("course-courses"))
                if (kw == null || c.getAsJsonObject().get("Name").getAsString().contains(kw)) l.add(info(c.getAsJsonObject(), null));
            int size = Math.max(1, r.i("PageSize", 10)), page = Math.max(1, r.i("PageIndex", 1));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(l.size(), page * size); i++) out.add(l.get(i));
            return net(out);
        });
        // detail
        Handler detail = r -> {
            JsonObject c = course(r.p("id"));
            return c == null ? netFail(404, "课程不存在") : net(info(c, Account.auth(r)));
        };
        route("/Course/Detail", detail);
        route("/Course/DetailLogin", detail);
        route("/Course/Memo", r -> {
            JsonObject c = course(r.p("id"));
            return c == null ? netFail(404, "课程不存在") : net(c.get("Description").getAsString());
        });
        route("/CourseBook/List", r -> {
            JsonObject c = course(r.p("id", "CourseId"));
            return c == null ? netFail(404, "课程不存在") : net(c.get("books"));
        });
        Handler tree = r -> {
            JsonObject c = course(r.p("Id"));
            if (c == null) return netFail(404, "课程不存在");
            JsonObject m = new JsonObject();
            m.addProperty("Id", c.get("Id").getAsInt());
            m.addProperty("Name", c.get("Name").getAsString());
            JsonArray ls = new JsonArray();
            for (JsonElement l : c.getAsJsonArray("lessons")) {
                JsonObject o = l.getAsJsonObject().deepCopy(), live = first("player-lessons", "LessonId", o.get("Id").getAsString());
                o.addProperty("CourseId", c.get("Id").getAsInt());
                if (live != null) o.addProperty("Status", live.get("LiveStatus").getAsInt());
                if (live != null) o.addProperty("StatusStr", new String[]{"", "未开始", "进入直播间", "直播中", "", "看回放"}[live.get("LiveStatus").getAsInt()]);
                ls.add(o);
            }
            m.add("LessonInfoList", ls);
            JsonObject leaf = m.deepCopy();
            leaf.addProperty("Id", c.get("Id").getAsInt() * 100 + 1);
            leaf.addProperty("ParentId", c.get("Id").getAsInt());
            leaf.addProperty("Name", "全部课节");
            JsonArray kids = new JsonArray();
            kids.add(leaf);
            m.add("Children", kids);
            return net(m);
        };
        route("/Course/NodeTree", tree);
        route("/ZhiBo/NodeTree", tree);
        // course favourites (favourite service)
        route("/favorite/getcontrollerone", r -> {
            JsonObject d = data(r);
            return Map.of("code", fav(s(d, "userid"), s(d, "contentid")) != null ? "1" : "2");
        });
        route("/favorite/addcontroller", r -> {
            JsonObject d = data(r), f = fav(s(d, "userid"), s(d, "contentid"));
            if (course(s(d, "contentid")) == null) return Map.of("code", "0", "msg", "课程不存在");
            if ("1".equals(s(d, "status")) && f == null) {
                d.addProperty("Colltime", now());
                table("course-favorites").add(d);
            } else if ("2".equals(s(d, "status")) && f != null) table("course-favorites").remove(f);
            save("course-favorites");
            return Map.of("code", "1", "msg", "成功");
        });
        route("/favorite/getcollectionlist", r -> {
            JsonObject d = data(r);
            JsonArray l = new JsonArray();
            for (JsonObject f : where("course-favorites", "userid", s(d, "userid"))) {
                JsonObject c = course(s(f, "contentid"));
                if (c == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("ProductID", c.get("Id").getAsString());
                o.addProperty("ProductName", c.get("Name").getAsString());
                o.addProperty("Collid", s(f, "contentid"));
                o.addProperty("Colltime", s(f, "Colltime"));
                o.addProperty("Userid", s(f, "userid"));
                o.addProperty("Status", "1");
                o.addProperty("ValidatBegin", s(c, "StartDate"));
                o.addProperty("ValidatEnd", s(c, "ValidDate"));
                o.add("Price", obj("TradePrice", String.format("%.2f", c.get("RealPrice").getAsDouble())));
                o.add("ProductImg", obj("ProductMidImg", ""));
                o.add("ProductExtInfo", obj("Teacher", c.get("Teacher").getAsString()));
                l.add(o);
            }
            int size = Math.max(1, r.i("size", 10)), page = Math.max(1, r.i("page", 1));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(l.size(), page * size); i++) out.add(l.get(i));
            return ok(Map.of("list", out));
        });
        // enrol (free) and buy (order stays unpaid)
        route("/Orderapi/createorder", r -> order(r, "3"));
        route("/OrderApi/AppBuyNow", r -> order(r, "1"));
        // pay pages (OrderWebViewAc): the order and its amount, unpaid until a test's GET /stub/pay?order=ID
        route("/AppPay", r -> payPage(first("orders", "orderId", r.p("apporderid"))));
        route("/cart/confirmPage", r -> {
            JsonObject last = null;
            for (JsonObject o : where("orders", "BuyerID", Crypto.orderUser(r.p("userid")))) if ("0".equals(s(o, "status"))) last = o;
            return payPage(last);
        });
        route("/System/GetServiceOnlineCode", r -> net(List.of(Map.of("code", host(r) + "/stub/tq?category=" + r.p("Category")))));
        // The online-service address leads to this fixed placeholder page that only echoes the
        // category. No chat takes place behind it.
        route("/stub/tq", r -> "<html><body>在线客服 " + r.p("category") + "</body></html>");
        // recorded packages (Learning service), my courses, lesson gate
        route("/Learning/UserCourses", r -> {
            JsonObject u = Account.auth(r);
            if (u == null) return netFail(10041, "登录已失效，请重新登录");
            JsonArray l = new JsonArray();
            for (JsonElement e : table("course-courses")) if (owns(u, e.getAsJsonObject())) l.add(pkg(e.getAsJsonObject(), u));
            return both(l, l.size());
        });
        Handler pkgDetail = r -> {
            JsonObject c = course(r.p("packageid", "packageId", "id"));
            return c == null ? netFail(404, "课程不存在") : both(pkg(c, Account.auth(r)), 1);
        };
        route("/Learning/Course", pkgDetail);
        route("/Learning/PurchasedCourse", pkgDetail);
        route("/Learning/ModuleLessons", r -> {
            JsonObject c = course(r.p("PackageId", "packageId"));
            if (c == null) return netFail(404, "课程不存在");
            JsonArray l = new JsonArray();
            // a listed 4 has the app play only a downloaded copy: expiry is told by the gate (Learning/Lesson) on the tap
            int st = status(Account.auth(r), c);
            if (st == 4) st = 1;
            for (JsonElement e : c.getAsJsonArray("lessons")) {
                JsonObject o = lessonOf(c, e.getAsJsonObject(), st), play = first("player-lessons", "LessonId", o.get("LessonId").getAsString());
                if (play != null) for (Map.Entry<String, JsonElement> f : play.entrySet()) o.add(f.getKey(), f.getValue());
                l.add(o);
            }
            return both(l, l.size());
        });
        route("/Learning/TryLesson", r -> {
            JsonObject l = lesson(r.p("lessonId", "LessonId", "id"));
            if (l == null) return netFail(404, "课程无效");
            JsonObject c = course(l.get("CourseId").getAsString());
            return both(lessonOf(c, l, status(Account.auth(r), c)), 1);
        });
        route("/orderapi/usercenterproducts", r -> {
            JsonObject u = Account.auth(r);
            if (u == null) return fail("10041", "登录已失效，请重新登录");
            JsonArray l = new JsonArray();
            for (JsonElement e : table("course-courses")) {
                JsonObject c = e.getAsJsonObject();
                if (!owns(u, c)) continue;
                l.add(obj("AppID", s(c, "AppID"), "ProductID", c.get("Id").getAsString(), "ProductName", c.get("Name").getAsString(), "ProductType", "100011".equals(s(c, "AppID")) ? "2" : "1", "OrderType", "1",
                        "CourseID", c.get("Id").getAsString(), "CourseAppID", s(c, "AppID"), "ValidatBegin", s(c, "StartDate"), "ValidatEnd", s(c, "ValidDate"), "ProductExtAttr", "", "ProductImg", obj("ProductBigImg", "", "ProductMidImg", "", "ProductSmallImg", "")));
            }
            return ok(Map.of("TotalCount", l.size(), "Items", l));
        });
        // lesson comments
        route("/UserComment/CanComment", r -> {
            JsonObject u = Account.auth(r);
            return u == null ? netFail(10041, "登录已失效，请重新登录") : net(mine("course-comments", u, "CourseLessonId", r.p("CourseLessonId")) == null);
        });
        route("/UserComment/AddForLesson", r -> {
            JsonObject u = Account.auth(r);
            if (u == null) return netFail(10041, "登录已失效，请重新登录");
            if (mine("course-comments", u, "CourseLessonId", r.p("CourseLessonId")) != null) return netFail(400, "已点评过该课节");
            return add("course-comments", obj("UserId", u.get("userId").getAsString(), "UserName", u.get("userName").getAsString(), "CourseId", r.p("CourseId"),
                    "CourseLessonId", r.p("CourseLessonId"), "Rate", r.i("Rate", 0), "Comment", r.p("Comment"), "CreateTime", now()));
        });
        route("/UserComment/GetForLesson", r -> {
            JsonObject u = Account.auth(r);
            if (u == null) return netFail(10041, "登录已失效，请重新登录");
            JsonObject c = mine("course-comments", u, "CourseLessonId", r.p("CourseLessonId"));
            return c == null ? netFail(404, "暂无点评") : net(c);
        });
        route("/UserComment/PageForCourse", r -> {
            JsonArray l = new JsonArray();
            for (JsonObject c : where("course-comments", "CourseId", r.p("CourseId"))) l.add(c);
            return net(Map.of("LastId", 0, "TotalCount", l.size(), "DataList", l));
        });
        // ratings (pingjia)
        route("/api/comment/getpagelist", r -> {
            JsonObject d = data(r);
            JsonArray l = new JsonArray();
            for (JsonObject c : where("course-ratings", "CourseID", s(d, "CourseID"))) l.add(c);
            return ok(Map.of("TotalCount", l.size(), "CommentList", l));
        });
        route("/api/comment/addcomment", r -> {
            JsonObject d = data(r), u = first("users", "userId", s(d, "UserID"));
            if (u == null) return rejected("请先登录");
            int star = d.has("Star") ? d.get("Star").getAsInt() : 0;
            if (star < 1 || star > 5) return rejected("请点击星星评分！");
            table("course-ratings").add(obj("Id", table("course-ratings").size() + 1, "UserID", u.get("userId").getAsInt(), "UserName", u.get("userName").getAsString(),
                    "UserImage", s(d, "UserImage"), "CourseID", s(d, "CourseID"), "LessonID", s(d, "LessonID"), "Content", s(d, "Content"), "Star", star, "CreateTime", now() + ".0", "PraiseCount", 0, "IsPraise", false));
            save("course-ratings");
            return ok(true);
        });
        // lesson notes
        route("/User/UserLessonNotes/Page", r -> {
            JsonObject u = Account.auth(r);
            if (u == null) return netFail(10041, "登录已失效，请重新登录");
            JsonArray l = new JsonArray();
            for (JsonObject n : where("course-notes", "UserId", u.get("userId").getAsString()))
                if (r.p("PackageId") == null || r.p("PackageId").equals(s(n, "PackageId"))) l.add(n);
            int size = Math.max(1, r.i("PageSize", 4)), page = Math.max(1, r.i("PageIndex", 1));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(l.size(), page * size); i++) out.add(l.get(i));
            return both(Map.of("ItemCount", l.size(), "DataList", out), l.size());
        });
        route("/User/UserLessonNotes/Submit", r -> {
            JsonObject u = Account.auth(r);
            if (u == null) return netFail(10041, "登录已失效，请重新登录");
            if (r.p("Context") == null) return netFail(400, "笔记内容不能为空");
            JsonObject n = mine("course-notes", u, "NoteId", r.p("NoteId") == null ? "" : r.p("NoteId"));
            if (n == null) {
                JsonObject l = lesson(r.p("LessonId"));
                JsonObject c = course(r.p("PackageId"));
                n = obj("NoteId", (int) (System.currentTimeMillis() % 1000000000), "UserId", u.get("userId").getAsString(), "PackageId", r.p("PackageId"),
                        "PackageName", c == null ? "" : c.get("Name").getAsString(), "LessonId", r.p("LessonId"), "LessonName", l == null ? "" : l.get("LessonName").getAsString(), "Createtime", now());
                table("course-notes").add(n);
            }
            n.addProperty("Context", r.p("Context"));
            n.addProperty("Modifytime", now());
            save("course-notes");
            return net(true);
        });
        route("/User/UserLessonNotes/Delete", r -> {
            JsonObject u = Account.auth(r);
            if (u == null) return netFail(10041, "登录已失效，请重新登录");
            JsonObject n = mine("course-notes", u, "NoteId", String.valueOf(r.p("NoteId")));
            if (n == null) return netFail(404, "笔记不存在");
            table("course-notes").remove(n);
            save("course-notes");
            return net(true);
        });
        // agreements: one per bought course that needs it
        route("/Agreement/List", r -> {
            JsonObject u = Account.auth(r);
            if (u == null) return netFail(10041, "登录已失效，请重新登录");
            boolean wantSigned = "3".equals(r.p("Status"));
            JsonArray l = new JsonArray();
            for (JsonElement e : table("course-courses")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.has("needAgreement") || !owns(u, c) || signed(u, c.get("Id").getAsString()) != wantSigned) continue;
                l.add(obj("PackageId", c.get("Id").getAsInt(), "PackageName", c.get("Name").getAsString(), "Status", wantSigned ? 3 : 0,
                        "ValidDate", s(c, "ValidDate"), "CreateDate", wantSigned ? s(mine("course-agreements", u, "PackageId", c.get("Id").getAsString()), "SignTime") : null, "LicenseContext", "《" + c.get("Name").getAsString() + "》课程协议"));
            }
            return net(l);
        });
        route("/Agreement/Get", r -> {
            JsonObject u = Account.auth(r), c = course(r.p("Id"));
            if (u == null) return netFail(10041, "登录已失效，请重新登录");
            if (c == null) return netFail(404, "课程不存在");
            return net(obj("LicenseId", c.get("Id").getAsInt(), "Status", signed(u, c.get("Id").getAsString()) ? 3 : 0, "LicenseContext", "《" + c.get("Name").getAsString() + "》课程协议：学员须本人学习，不得转让账号。"));
        });
        route("/Agreement/Sign", r -> {
            JsonObject u = Account.auth(r), c = course(r.p("PackageId"));
            if (u == null) return netFail(10041, "登录已失效，请重新登录");
            if (c == null || !owns(u, c)) return netFail(400, "未购买该课程");
            if (r.p("Name") == null || r.p("IdNo") == null) return netFail(400, "请填写姓名和身份证号");
            if (!signed(u, c.get("Id").getAsString()))
                add("course-agreements", obj("UserId", u.get("userId").getAsString(), "PackageId", c.get("Id").getAsString(), "Name", r.p("Name"), "IdNo", r.p("IdNo"), "SignTime", now()));
            return net(true);
        });
        // re-learn
        route("/Learning/GetRelearnSubmitData", r -> {
            JsonObject u = Account.auth(r);
            if (u == null) return netFail(10041, "登录已失效，请重新登录");
            JsonObject a = mine("course-relearn", u, "packageId", String.valueOf(r.p("packageId")));
            return both(a == null ? new JsonObject() : a.getAsJsonObject("files"), 1);
        });
        route("/Learning/SaveRelearnApplyData", r -> {
            JsonObject u = Account.auth(r), c = course(r.p("packageId") != null ? r.p("packageId") : part(r, "packageId"));
            if (u == null) return netFail(10041, "登录已失效，请重新登录");
            if (c == null || !owns(u, c)) return netFail(400, "未购买该课程");
            JsonObject a = mine("course-relearn", u, "packageId", c.get("Id").getAsString());
            JsonObject files = a == null ? new JsonObject() : a.getAsJsonObject("files");
            String[][] names = {{"identityCardA", "identityCardAImgUrl"}, {"identityCardB", "identityCardBImgUrl"}, {"reportCard", "reportCardImgUrl"}, {"admissionCard", "admissionCardImgUrl"}};
            // Uploads are not stored. Each file is recorded only because its part name appears in
            // the body, and it is given a made-up address under /stub/file/ whose content is never
            // kept.
            for (String[] n : names)
                if (r.body.contains("name=\"" + n[0] + "\"")) files.addProperty(n[1], host(r) + "/stub/file/" + c.get("Id").getAsString() + "/" + n[0] + ".jpg");
            if (!files.has("identityCardAImgUrl") || !files.has("identityCardBImgUrl")) return netFail(400, "身份证照片上传未完成");
            if (a != null) table("course-relearn").remove(a);
            return add("course-relearn", obj("UserId", u.get("userId").getAsString(), "packageId", c.get("Id").getAsString(), "files", files, "time", now()));
        });
        route("/Learning/GetRelearnApprovalProgress", r -> {
            JsonObject u = Account.auth(r);
            if (u == null) return netFail(10041, "登录已失效，请重新登录");
            JsonObject a = mine("course-relearn", u, "packageId", String.valueOf(r.p("packageId")));
            JsonArray steps = new JsonArray();
            if (a != null) {
                steps.add(obj("approveTitle", "提交申请", "approveDataTime", s(a, "time"), "remark", "", "status", 1, "isEdit", 0));
                // The review step stays "审核中" for every application: this stub never approves or
                // rejects one.
                steps.add(obj("approveTitle", "教务审核", "approveDataTime", "", "remark", "审核中", "status", 0, "isEdit", 1));
            }
            return both(Map.of("approvalProgress", steps), steps.size());
        });
        // materials
        route("/CourseBook/CourseList", r -> {
            JsonObject u = Account.auth(r);
            if (u == null) return netFail(10041, "登录已失效，请重新登录");
            JsonArray l = new JsonArray();
            for (JsonElement e : table("course-courses")) {
                JsonObject c = e.getAsJsonObject();
                if (!owns(u, c)) continue;
                JsonArray books = new JsonArray();
                for (JsonElement b : c.getAsJsonArray("books")) {
                    JsonObject o = b.getAsJsonObject().deepCopy();
                    o.addProperty("ShareLink", host(r) + "/stub/book.pdf?id=" + o.get("Id").getAsString());
                    books.add(o);
                }
                l.add(obj("packageName", c.get("Name").getAsString(), "courseName", c.get("Name").getAsString(), "bookList", books));
            }
            return net(l);
        });
        route("/CourseBook/FileDownload", r -> net(host(r) + "/stub/book.pdf?id=" + r.p("id", "Id", "bookId")));
        // Every book id gets the same empty PDF here, so a download never carries a real course
        // book.
        route("/v2/CourseBook/Down", r -> BOOK_PDF.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The id in the share link is ignored, and every book answers with the same empty PDF.
        route("/stub/book.pdf", r -> BOOK_PDF);
    }

    /** Learning service envelope: typed Gson models read data (resultcode 1), Moshi reads StatusCode/Result. */
    static Map<String, Object> both(Object result, int total) {
        Map<String, Object> m = ok(result);
        m.put("StatusCode", 1);
        m.put("Result", result);
        m.put("Message", "");
        m.put("Error", "");
        m.put("ErrorCode", 0);
        m.put("TotalCount", total);
        return m;
    }

    static JsonObject pkg(JsonObject c, JsonObject u) {
        String id = c.get("Id").getAsString(), first = c.getAsJsonArray("lessons").get(0).getAsJsonObject().get("Id").getAsString();
        JsonObject m = obj("Id", id, "PackageId", id, "ParentId", "0", "Name", c.get("Name").getAsString(), "LessonCount", c.get("LessonCount").getAsString(),
                "TryLessonId", first, "IsLeaf", false, "Teachers", c.get("Teacher").getAsString(), "Children", new JsonArray());
        JsonObject leaf = m.deepCopy();
        leaf.addProperty("Id", id + "01");
        leaf.addProperty("ParentId", id);
        leaf.addProperty("Name", "全部课节");
        leaf.addProperty("IsLeaf", true);
        m.getAsJsonArray("Children").add(leaf);
        JsonArray mods = new JsonArray();
        mods.add(m);
        JsonArray teachers = new JsonArray();
        teachers.add(obj("TeacherId", "1", "TeacherName", c.get("Teacher").getAsString(), "Title", "主讲", "SmallPic", "", "Description", ""));
        JsonObject p = obj("PackageId", id, "PackageName", c.get("Name").getAsString(), "RealPrice", c.get("RealPrice").getAsString(), "PackagePrice", c.get("RealPrice").getAsString(),
                "Hits", 0, "ImagePath", "", "Description", c.get("Description").getAsString(), "Brief", c.get("Description").getAsString(), "ServiceDate", s(c, "ValidDate"),
                "DiscountType", 0, "LicenseId", c.get("Id").getAsInt(), "LicenseStatus", u != null && signed(u, id) ? 3 : 0, "PackageUrl", "", "Teachers", c.get("Teacher").getAsString(),
                "TeacherList", teachers, "Books", new JsonArray(), "Modules", mods, "TrylessonId", first, "IsPurchased", owns(u, c), "Materials", new JsonArray(),
                "LessonCount", c.get("LessonCount").getAsInt(), "MerchantCode", "KY", "isRelearnPackage", 1, "approveNodeType", u != null && mine("course-relearn", u, "packageId", id) != null ? 2 : 1, "info", "有效期至" + s(c, "ValidDate"));
        return p;
    }

    static JsonObject lessonOf(JsonObject c, JsonObject l, int st) {
        String[] msg = {"未购买该课程", "", "播放次数已用完", "未签署课程协议", "课程已过期"};
        return obj("PackageId", c.get("Id").getAsString(), "TeacherName", s(l, "TeacherName"), "LessonName", s(l, "LessonName"), "LessonId", l.get("Id").getAsString(),
                "LessonType", 1, "Status", String.valueOf(st), "Message", msg[st], "PolyVid", "plv" + l.get("Id").getAsString(), "PolyUid", "plvuser", "CCVid", "", "CCUid", "",
                "EastVid", "", "IsTrailLesson", false, "CcappKey", "", "LiveStatus", 5, "LiveChannelID", "", "LiveUId", "", "LiveBeginTime", seconds(s(l, "StartTime")), "LiveEndTime", seconds(s(l, "EndTime")), "MerchantCode", "KY", "uid", "plvuser");
    }

    /** A lesson time of the data ("yyyy-MM-dd HH:mm:ss") in Unix seconds; 0 when it has none. */
    static long seconds(String time) {
        try {
            return time == null ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static String payPage(JsonObject o) {
        if (o == null) return "<html><body>订单不存在</body></html>";
        StringBuilder names = new StringBuilder();
        for (JsonElement p : o.getAsJsonArray("Products")) names.append(s(p.getAsJsonObject(), "ProductName")).append(' ');
        return "<html><head><meta charset=\"utf-8\"><title>订单支付</title></head><body><h3>订单 " + s(o, "orderId") + "</h3><p>" + names.toString().trim()
                + "</p><p>金额 ¥" + s(o, "PayAmount") + "</p><p>" + ("1".equals(s(o, "status")) ? "已支付" : "未支付") + "</p></body></html>";
    }

    /** A text part of a multipart body. */
    static String part(Req r, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"" + name + "\"[^\\n]*\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n([^\\r\\n]*)").matcher(r.body);
        return m.find() ? m.group(1).replaceAll("^\"(.*)\"$", "$1") : null;
    }

    static Map<String, Object> rejected(String msg) {
        Map<String, Object> m = fail("400", msg);
        m.put("data", false);
        return m;
    }

    static JsonObject obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return GSON.toJsonTree(m).getAsJsonObject();
    }
}
