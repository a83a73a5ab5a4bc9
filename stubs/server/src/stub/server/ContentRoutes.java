/*
 * Serves the content endpoints of the stub backend: school and major search, yearly admission and
 * score-line tables, news with clicks and likes, comments with replies, likes and reports, video
 * course lists, hot topics, the home header and daily study records. Each route reads rows from
 * StubServer tables through where, first or table, filters them by request params, pages them with
 * page and wraps them in the envelope its client reads (php1, code, ok, or fail for errors).
 * Writes change the stored rows in place and then call save for that table. Comment like counts
 * and reply chains are not stored but rebuilt by view from content-likes and content-comments on
 * every request.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.StubServer.*;

/** Schools, majors, score lines, news, comments, micro-course videos, hot topics, encyclopedia, home entries, study records. */
public class ContentRoutes implements Routes {
    /**
     * The code is the string "1", not a number; LinkedHashMap keeps code ahead of data in the
     * output.
     */
    static Map<String, Object> php1(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "1");
        m.put("data", data);
        return m;
    }

    /**
     * Lets the caller choose both the code string and the key data goes under ("result" or
     * "data").
     */
    static Map<String, Object> code(String code, String key, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put(key, data);
        return m;
    }

    /** A param, also looked up in a "Data" JSON object (the video requests wrap theirs so). */
    static String p(Req r, String name) {
        // A plain param wins; only when it is missing and the JSON body has an object under Data
        // is the name looked up there, and a JSON null there also gives null.
        String v = r.p(name);
        if (v == null && r.json.has("Data") && r.json.get("Data").isJsonObject()) {
            JsonElement e = r.json.getAsJsonObject("Data").get(name);
            v = e == null || e.isJsonNull() ? null : e.getAsString();
        }
        return v;
    }

    /** A filter param; empty and "0" mean all. */
    static String f(Req r, String name) {
        // Only a missing param or "0" turns into null (no filter); an empty string is returned as
        // "" and still filters.
        String v = r.p(name);
        return v == null || v.equals("0") ? null : v;
    }

    /**
     * Any failure, a missing or non-numeric value, falls back to def; because it uses p, the
     * number may also come from the Data object.
     */
    static int ip(Req r, String name, int def) {
        try { return Integer.parseInt(p(r, name)); } catch (Exception e) { return def; }
    }

    /**
     * Pages are 1-based, and page and size are raised to at least 1: over 25 rows with size 10,
     * page 2 gives rows 10 to 19, page 3 gives 20 to 24, and page 4 is empty.
     */
    static JsonArray page(List<JsonObject> rows, int page, int size) {
        JsonArray out = new JsonArray();
        page = Math.max(1, page);
        size = Math.max(1, size);
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) out.add(rows.get(i));
        return out;
    }

    /**
     * A null, empty or "0" value means the whole table.
     */
    static List<JsonObject> rows(String table, String field, String value) {
        if (value == null || value.isEmpty() || value.equals("0")) return where2(table);
        return where(table, field, value);
    }

    /**
     * Lists the table's own row objects, so a change to a returned row changes the stored table
     * once it is saved.
     */
    static List<JsonObject> where2(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : table(table)) l.add(e.getAsJsonObject());
        return l;
    }

    /**
     * A missing key or a JSON null gives "", so the string comparisons in the routes never see
     * null.
     */
    static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static String uid(Req r) {
        JsonObject u = Account.auth(r);
        return u != null ? u.get("userId").getAsString() : r.p("userid", "userId");
    }

    /**
     * Formats the current time in the default time zone, with a new formatter on each call.
     */
    static String now(String f) { return new SimpleDateFormat(f).format(new Date()); }

    @Override
    public void add() {
        schools();
        news();
        comments();
        videos();
        home();
    }

    void schools() {
        route("/index.php?m=minicollege&c=college&a=get_hot_university", r -> {
            JsonObject d = new JsonObject();
            // The hot schools list goes under the key "0" of the data object.
            d.add("0", page(where("content-schools", "hot", "1"), r.i("page", 1), r.i("page_size", 10)));
            return php1(d);
        });
        // Returns the first row of content-school-types; if that table is empty, get(0) throws.
        route("/index.php?m=minicollege&c=college&a=get_untype", r -> php1(table("content-school-types").get(0)));
        route("/index.php?m=minicollege&c=college&a=search", r -> {
            List<JsonObject> out = new ArrayList<>();
            // The name filter is a substring match on the raw param; the other filters come
            // through f, so "0" or a missing param drops them.
            String name = r.p("uni_name"), prov = f(r, "province"), props = f(r, "uni_prop_ids"), cat = f(r, "aca_category_id");
            for (JsonObject o : where2("content-schools")) {
                if (name != null && !s(o, "name").contains(name)) continue;
                // Wrapping both sides in commas matches whole ids only: province "11,12" becomes
                // ",11,12,", which contains ",12," for a school in 12 but not ",1," for a school
                // in 1.
                if (prov != null && !("," + prov + ",").contains("," + s(o, "province") + ",")) continue;
                if (props != null && !("," + props + ",").contains("," + s(o, "prop") + ",")) continue;
                if (cat != null && !("," + cat + ",").contains("," + s(o, "cat") + ",")) continue;
                out.add(o);
            }
            JsonObject d = new JsonObject();
            // Search pages are fixed at 10 rows; only page comes from the request.
            d.add("list", page(out, r.i("page", 1), 10));
            return php1(d);
        });
        route("/index.php?m=minicollege&c=major&a=getUniversity", r -> {
            List<JsonObject> out = new ArrayList<>();
            // Each university-major row with the requested umId points by unvid to a school; rows
            // whose school is missing are skipped.
            for (JsonObject m : where("content-univ-majors", "umId", r.p("majorId"))) {
                JsonObject sc = first("content-schools", "unvid", s(m, "unvid"));
                if (sc == null) continue;
                // The copy keeps umid out of the stored school row; the province and property
                // filters are applied afterwards.
                JsonObject o = sc.deepCopy();
                o.addProperty("umid", s(m, "umId"));
                if (f(r, "proId") != null && !f(r, "proId").equals(s(o, "province"))) continue;
                if (f(r, "propId") != null && !f(r, "propId").equals(s(o, "prop"))) continue;
                out.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("universityList", page(out, r.i("page", 1), r.i("pageSize", 10)));
            return code("200", "result", d);
        });
        route("/index.php?m=minicollege&c=college&a=detail", r -> {
            JsonObject o = first("content-schools", "id", r.p("uni_id"));
            return o == null ? fail("404", "院校不存在") : php1(o);
        });
        route("/index.php?m=minicollege&c=college_detail&a=getAcadList", r -> {
            JsonObject d = new JsonObject();
            // Colleges of one university, 100 per page unless pagesize says otherwise.
            d.add("list", page(where("content-acads", "unvid", r.p("unvid")), r.i("page", 1), r.i("pagesize", 100)));
            return php1(d);
        });
        route("/index.php?m=minicollege&c=major&a=getUniversityMajorList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : where("content-univ-majors", "unvid", r.p("unvid")))
                if (r.p("acadid") == null || r.p("acadid").equals(s(m, "uaId"))) out.add(m);
            JsonObject d = new JsonObject();
            d.add("list", page(out, r.i("page", 1), r.i("pagesize", 100)));
            return php1(d);
        });
        route("/api/app/college/admission", r -> yearly("content-proportions", r));
        route("/api/app/college/mark", r -> yearly("content-lines", r));
        route("/api/app/user/college/aim/school", r -> {
            // The user is taken from the userId header alone, without checking the token; the two
            // spellings of the aim-school key are tried in turn and at most one school is
            // returned, inside a list.
            JsonObject u = first("users", "userId", r.header("userId"));
            List<JsonObject> out = new ArrayList<>();
            for (String k : new String[]{"aimSchoolId", "aim_school_id"}) {
                JsonObject sc = u == null || !u.has(k) ? null : first("content-schools", "unvid", s(u, k));
                if (sc != null && out.isEmpty()) out.add(sc);
            }
            return php1(out);
        });
        route("/api/app/user/college/aim/major", r -> {
            JsonObject u = first("users", "userId", r.header("userId"));
            String id = null;
            // The first key present wins, in the order aimMajorId, aim_major, majorId.
            for (String k : new String[]{"aimMajorId", "aim_major", "majorId"}) if (id == null && u != null && u.has(k)) id = s(u, k);
            JsonObject m = first("content-majors", "id", id);
            return m == null ? fail("404", "未设置目标专业") : code("200", "data", m);
        });
        route("/api/app/college/major/detail", r -> {
            JsonObject m = first("content-majors", "id", r.p("majorId"));
            return m == null ? fail("404", "专业不存在") : code("200", "data", m);
        });
    }

    /**
     * Rows of one university by unvId, optionally narrowed by year and by umId; the rows store the
     * latter as umid in lower case.
     */
    static Object yearly(String table, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : where(table, "unvid", r.p("unvId"))) {
            if (r.p("year") != null && !r.p("year").equals(s(o, "year"))) continue;
            if (r.p("umId") != null && !r.p("umId").equals(s(o, "umid"))) continue;
            out.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("list", page(out, r.i("pageNo", 1), r.i("pageSize", 10)));
        return code("200", "data", d);
    }

    void news() {
        route("/index.php?m=interface&c=kaoyan_app&a=getInfoLists", r -> {
            String top = r.p("top_catid"), two = r.p("two_catid");
            JsonObject d = new JsonObject();
            JsonArray banner = new JsonArray();
            List<JsonObject> news = new ArrayList<>();
            // Banners are every flagged article in the top category, whatever two_catid is, and
            // are not paged; only news_data is narrowed by two_catid and paged.
            for (JsonObject a : rows("content-news", "top_catid", top)) {
                if (s(a, "banner").equals("1")) banner.add(a);
                if (two == null || two.equals(s(a, "catid"))) news.add(a);
            }
            d.add("banner_data", banner);
            // Categories use the same top_catid, or the whole table when it is missing or "0".
            d.add("catgory_data", GSON.toJsonTree(rows("content-news-categories", "top_catid", top)));
            d.add("news_data", page(news, r.i("page", 1), r.i("page_size", 10)));
            return ok(d);
        });
        route("/index.php?m=interface&c=kaoyan_app&a=getSearchInfo", r -> {
            String q = r.p("q");
            // A q that still holds percent escapes is decoded once as UTF-8; text without "%" is
            // used as is, so a plain "+" is not turned into a space.
            if (q != null && q.contains("%")) q = URLDecoder.decode(q, "UTF-8");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : rows("content-news", "top_catid", r.p("top_catid")))
                if (q == null || s(a, "title").contains(q) || s(a, "description").contains(q)) out.add(a);
            JsonObject d = new JsonObject();
            d.add("news_data", page(out, r.i("page", 1), r.i("page_size", 10)));
            return ok(d);
        });
        route("/index.php?m=interface&c=kaoyan_app&a=getInfoDetail", r -> {
            JsonObject a = first("content-news", "id", r.p("id"));
            if (a == null) return fail("404", "文章不存在");
            JsonObject o = a.deepCopy();
            // The count goes up by one in both the reply copy and the stored row, stored as a
            // double, so 7 becomes 8.0; a row without click_nums throws here.
            o.addProperty("click_nums", a.get("click_nums").getAsDouble() + 1);
            a.addProperty("click_nums", o.get("click_nums").getAsDouble());
            save("content-news");
            JsonArray rel = new JsonArray();
            // Up to three other articles of the same category; a itself is skipped by the equals
            // test.
            for (JsonObject b : where("content-news", "catid", s(a, "catid"))) if (!b.equals(a) && rel.size() < 3) rel.add(b);
            o.add("relate_info", rel);
            return ok(o);
        });
        route("/index.php?m=interface&c=kaoyan_app&a=doLike", r -> {
            JsonObject a = first("content-news", "id", r.p("id"));
            if (a == null) return fail("404", "文章不存在");
            // like_nums is kept as a string: "12" becomes "13"; a missing or non-numeric value
            // makes parseInt throw.
            a.addProperty("like_nums", String.valueOf(Integer.parseInt(s(a, "like_nums")) + 1));
            save("content-news");
            return ok(s(a, "like_nums"));
        });
    }

    void comments() {
        route("/api/comment/add", r -> {
            JsonObject c = new JsonObject();
            // Comment ids are System.nanoTime values as strings.
            c.addProperty("id", String.valueOf(System.nanoTime()));
            // All eight request fields are stored, with a missing param stored as "".
            for (String k : new String[]{"contentid", "contenttitle", "commenttext", "userid", "usernickname", "userimage", "replyid", "categorytype"})
                c.addProperty(k, r.p(k) == null ? "" : r.p(k));
            JsonObject u = first("users", "userId", r.p("userid"));
            // Without a nickname the commenting user's userName is used, when that user exists.
            if (s(c, "usernickname").isEmpty() && u != null) c.addProperty("usernickname", s(u, "userName"));
            c.addProperty("createtimestr", now("yyyy-MM-dd HH:mm"));
            c.addProperty("zancount", 0);
            c.addProperty("isread", false);
            // The row is built first, but a missing commenttext answers ok(0) and stores nothing;
            // an empty one is stored.
            if (r.p("commenttext") == null) return ok(0);
            table("content-comments").add(c);
            save("content-comments");
            return ok(1);
        });
        Handler list = r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : where("content-comments", "contentid", r.p("contentid")))
                if (s(c, "categorytype").equals(r.p("categorytype"))) out.add(0, view(c, r.p("userid")));
            return ok(list(out, r));
        };
        route("/api/comment/getpagelist?categorytype=1", list);
        route("/api/comment/getpagelist?categorytype=2", list);
        route("/api/comment/getcount", r -> {
            int n = 0;
            for (JsonObject c : where("content-comments", "contentid", r.p("contentid")))
                if (s(c, "categorytype").equals(r.p("categorytype"))) n++;
            return ok(n);
        });
        route("/api/comment/get", r -> {
            JsonObject c = first("content-comments", "id", r.p("commentid"));
            return c == null ? fail("404", "评论已删除") : ok(view(c, r.p("userid")));
        });
        route("/api/comment/remove", r -> {
            JsonObject c = first("content-comments", "id", r.p("commentid"));
            // Only the author can delete; a missing comment or another user's gives ok(false).
            // Replies to it stay, and view marks their target as removed.
            if (c == null || !s(c, "userid").equals(r.p("userid"))) return ok(false);
            table("content-comments").remove(c);
            save("content-comments");
            return ok(true);
        });
        route("/api/zan/update", r -> {
            // One key per content and user makes this a toggle: the first call adds the like, the
            // next removes it.
            String key = r.p("contentid") + ":" + r.p("userid");
            JsonObject like = first("content-likes", "key", key);
            if (like != null) table("content-likes").remove(like);
            else {
                like = new JsonObject();
                like.addProperty("key", key);
                table("content-likes").add(like);
            }
            save("content-likes");
            // 1 means the like now exists and 0 means it was just removed, since a removed row is
            // no longer in the table.
            return ok(like != null && table("content-likes").contains(like) ? 1 : 0);
        });
        route("/api/reportprolem/reporttype", r -> ok(table("content-report-types")));
        route("/api/reportprolem/addreport", r -> {
            String key = r.p("commentid") + ":" + r.p("userid");
            // A second report of the same comment by the same user returns 2 and stores nothing.
            if (first("content-reports", "key", key) != null) return ok(2);
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            o.addProperty("reporttype", r.p("reporttype"));
            table("content-reports").add(o);
            save("content-reports");
            return ok(1);
        });
        route("/api/usercomment/sendpage", r -> {
            List<JsonObject> out = new ArrayList<>();
            // The user's own comments, newest first, each given replycomment by mine.
            for (JsonObject c : where("content-comments", "userid", r.p("userid"))) out.add(0, mine(view(c, r.p("userid"))));
            return ok(list(out, r));
        });
        route("/api/usercomment/receivepage", r -> ok(list(received(r.p("userid"), false), r)));
        route("/api/usercomment/getmessagecount", r -> ok(received(r.p("userid"), true).size()));
        route("/api/usercomment/update", r -> {
            for (JsonObject c : received(r.p("userid"), true)) c.addProperty("isread", true);
            save("content-comments");
            return ok(true);
        });
    }

    /**
     * Collects replies to any of the user's comments written by someone else, newest first. With
     * unread true only rows not yet marked read are kept, and they are the stored rows themselves,
     * so /update can set isread on them; otherwise views are returned for display.
     */
    static List<JsonObject> received(String user, boolean unread) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : where2("content-comments")) {
            JsonObject to = first("content-comments", "id", s(c, "replyid"));
            if (to != null && s(to, "userid").equals(user) && !s(c, "userid").equals(user) && !(unread && c.get("isread").getAsBoolean()))
                out.add(0, unread ? c : mine(view(c, user)));
        }
        return out;
    }

    static JsonObject list(List<JsonObject> all, Req r) {
        JsonObject d = new JsonObject();
        // pagenumber and pagesize go through ip, so they may also come from the Data object;
        // tatalcount is the total before paging.
        d.add("commentlist", page(all, ip(r, "pagenumber", 1), ip(r, "pagesize", 10)));
        d.addProperty("tatalcount", all.size());
        return d;
    }

    /** In the user's sent and received lists a comment on the content itself quotes the content's title. */
    static JsonObject mine(JsonObject o) {
        // Only a comment with no replycomment yet gets one, so a reply whose target was deleted
        // keeps its isremove marker instead of the title.
        if (!o.has("replycomment")) {
            JsonObject t = new JsonObject();
            t.addProperty("id", s(o, "contentid"));
            t.addProperty("commenttext", s(o, "contenttitle"));
            t.addProperty("userid", "");
            t.addProperty("usernickname", "");
            o.add("replycomment", t);
        }
        return o;
    }

    /** A comment as the app shows it: like count and state for the asking user, the comment it replies to. */
    static JsonObject view(JsonObject c, String user) {
        // Works on a copy so zancount, islight and replycomment never reach the stored row.
        JsonObject o = c.deepCopy();
        int n = 0;
        // Likes are keyed "id:user": comment 42 liked by users 7 and 9 has keys "42:7" and "42:9",
        // so zancount is 2 and islight is true for user 7.
        for (JsonElement e : table("content-likes")) if (s(e.getAsJsonObject(), "key").startsWith(s(c, "id") + ":")) n++;
        o.addProperty("zancount", n);
        o.addProperty("islight", first("content-likes", "key", s(c, "id") + ":" + user) != null);
        JsonObject to = first("content-comments", "id", s(c, "replyid"));
        // Recurses up the reply chain, so each quoted comment carries its own likes and its own
        // target.
        if (to != null) o.add("replycomment", view(to, user));
        else if (!s(c, "replyid").isEmpty() && !s(c, "replyid").equals("0")) {
            JsonObject gone = new JsonObject();
            gone.addProperty("id", s(c, "replyid"));
            gone.addProperty("isremove", true);
            o.add("replycomment", gone);
        }
        return o;
    }

    void videos() {
        Handler cat = r -> {
            // Uses p, so catId and title may also come from the Data object the video requests
            // send; title is a substring match.
            String kw = p(r, "title");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : rows("content-videos", "catId", p(r, "catId")))
                if (kw == null || s(v, "title").contains(kw)) out.add(v);
            // p is the page and pn the page size.
            return ok(page(out, ip(r, "p", 1), ip(r, "pn", 10)));
        };
        route("/index.php?m=interface&c=kyapp_video&a=getCatCourse", cat);
        route("/index.php?m=interface&c=kyapp_video&a=getsearchCourse", cat);
        route("/kaoyan/index.php?m=Api&c=Commons&a=getHotsearch", r -> ok(table("content-hotwords")));
        // Unlike the video lists, r.i reads p and pn only from the plain params.
        route("/kaoyan/index.php?m=Api&c=Commons&a=HotSpecial", r -> ok(page(where2("content-hot"), r.i("p", 1), r.i("pn", 10))));
        route("/kaoyan/index.php?m=Api&c=Commons&a=getBaike", r -> ok(table("content-baike")));
    }

    void home() {
        route("/kaoyan/index.php?m=Api&c=Commons&a=getNav", r -> ok(table("content-nav")));
        route("/kaoyan/index.php?m=Api&c=Index&a=indexMessage", r -> {
            // Copies the first home row so kytime is never written into the table.
            JsonObject o = table("content-home").get(0).getAsJsonObject().deepCopy();
            // Days from now until the ytime date, counting the day in progress: ten days and some
            // hours ahead truncate to 10, giving 11; a few hours after ytime's midnight gives 0
            // plus 1, so 1; a day or more later gives 0 or less, and max keeps it at 0.
            long days = (new SimpleDateFormat("yyyy-MM-dd").parse(s(o, "ytime")).getTime() - System.currentTimeMillis()) / 86400000L + 1;
            o.addProperty("kytime", Math.max(0, days));
            return ok(o);
        });
        route("/kaoyan/index.php?m=Api&c=Record&a=addRecord", r -> {
            // Date and time are stored apart so getRecord can match the date string alone.
            if (r.p("record") == null) return fail("0", "记录内容不能为空");
            JsonObject o = new JsonObject();
            o.addProperty("userid", r.p("userid"));
            o.addProperty("record", r.p("record"));
            o.addProperty("date", now("yyyy-MM-dd"));
            o.addProperty("time", now("HH:mm"));
            table("content-records").add(o);
            save("content-records");
            return ok(true);
        });
        route("/kaoyan/index.php?m=Api&c=Record&a=getRecord", r -> {
            // The param named data holds the day as yyyy-MM-dd and defaults to today; it must
            // match the stored date exactly.
            String day = r.p("data") == null ? now("yyyy-MM-dd") : r.p("data");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : where("content-records", "userid", r.p("userid")))
                if (s(o, "date").equals(day)) out.add(o);
            return ok(out);
        });
        route("/kaoyan/index.php?m=Api&c=Record&a=getRecordTime", r -> {
            Map<String, Map<String, List<JsonObject>>> months = new LinkedHashMap<>();
            List<JsonObject> mine = where("content-records", "userid", r.p("userid"));
            // Walking the rows backwards puts the newest first; LinkedHashMap keeps that
            // first-seen order for both months and days.
            for (int i = mine.size() - 1; i >= 0; i--) {
                String d = s(mine.get(i), "date");
                // The month key is the first seven characters of yyyy-MM-dd; a stored date shorter
                // than that makes substring throw.
                months.computeIfAbsent(d.substring(0, 7), k -> new LinkedHashMap<>()).computeIfAbsent(d, k -> new ArrayList<>()).add(mine.get(i));
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, Map<String, List<JsonObject>>> m : months.entrySet()) {
                JsonObject mo = new JsonObject();
                mo.addProperty("month", m.getKey());
                JsonArray ch = new JsonArray();
                for (Map.Entry<String, List<JsonObject>> d : m.getValue().entrySet()) {
                    JsonObject day = new JsonObject();
                    day.addProperty("date", d.getKey());
                    // Characters from index 8 of yyyy-MM-dd, the day of the month.
                    day.addProperty("day", d.getKey().substring(8));
                    day.add("info", GSON.toJsonTree(d.getValue()));
                    ch.add(day);
                }
                mo.add("children", ch);
                out.add(mo);
            }
            return ok(out);
        });
        route("/kaoyan/index.php?m=Api&c=Record&a=getIndexTime", r -> {
            JsonObject o = new JsonObject();
            String day = now("yyyy-MM-dd");
            o.addProperty("data", day);
            o.addProperty("day", day.substring(8));
            // EEEE gives the full weekday name in the default locale.
            o.addProperty("week", now("EEEE"));
            int n = 0;
            // Counts only the user's records dated today.
            for (JsonObject x : where("content-records", "userid", r.p("userid"))) if (s(x, "date").equals(day)) n++;
            o.addProperty("record", n);
            return ok(o);
        });
    }
}
