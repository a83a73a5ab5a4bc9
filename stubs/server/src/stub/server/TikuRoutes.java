/*
 * Serves the question bank from JSON tables: papers carry their questions inline, and questions()
 * stamps each question with its paper's examid so that notes, favourites and answers can find
 * their paper again. Answers live in tiku-records keyed by question id. openRecord reuses the
 * user's unfinished record for a paper, or appends one whose examrecordid is one above the largest
 * present, never below 101. Scores, error lists, study records and the ranking, which is sorted by
 * answered count, are all derived from these records on each request. Lists are paged with
 * pagesize and pageindex. The generated H5 pages call /h5/answer and /h5/collect by fetch and the
 * app's jsbridge for everything else.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static stub.server.StubServer.*;

/**
 * The question bank (tikuapinew hosts) and its H5 pages (tikuh5 host). Data: tiku-subjects, tiku-examtypes,
 * tiku-exams (with their questions), tiku-zhuanti; kept: tiku-records (answers per paper and user, seeded),
 * tiku-collects, tiku-notes, tiku-feedback, tiku-shares. The pages answer and favourite through /h5/*.
 */
public class TikuRoutes implements Routes {
    private static final String[] PAGES = {"paper", "collection", "errornote", "note", "record", "xizong"};

    @Override
    public void add() {
        route("/system/producttree", r -> ok(table("tiku-subjects")));
        route("/system/examtype", r -> ok(where("tiku-examtypes", "productid", r.p("productid"))));
        route("/exam/examlist", r -> ok(exams(r, r.p("examtype"))));
        route("/exam/examalltypelist", r -> ok(exams(r, null)));
        route("/user/examRecord", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject rec : where("tiku-records", "userid", r.p("userid"))) {
                JsonObject h = new JsonObject();
                h.addProperty("ExamRecordId", rec.get("examrecordid").getAsInt());
                h.addProperty("ExamId", rec.get("examid").getAsInt());
                h.addProperty("DoneCount", rec.getAsJsonObject("answers").size());
                h.addProperty("StemCount", questions(exam(rec.get("examid").getAsString())).size());
                h.addProperty("ExamName", exam(rec.get("examid").getAsString()).get("name").getAsString());
                h.addProperty("Status", rec.get("status").getAsInt());
                h.addProperty("ProductId", rec.get("productid").getAsInt());
                h.addProperty("FinishedDate", rec.get("lastmodifydate").getAsString());
                list.add(h);
            }
            return ok(listOf("tatalcount", list, r));
        });
        route("/user/usersummary", r -> {
            int done = 0, right = 0;
            Set<String> days = new HashSet<>();
            for (JsonObject rec : records(r.p("userid"), r.p("productid"))) {
                int[] c = score(rec);
                done += c[0];
                right += c[1];
                days.add(rec.get("lastmodifydate").getAsString().substring(0, 10));
            }
            JsonObject o = new JsonObject();
            o.addProperty("datescount", days.size());
            o.addProperty("questiontotal", done);
            o.addProperty("correctprecent", done == 0 ? 0f : (float) right / done);
            return ok(o);
        });
        route("/user/studyrecords", r -> {
            JsonArray list = new JsonArray();
            List<JsonObject> recs = records(r.p("userid"), r.p("productid"));
            for (int i = recs.size() - 1; i >= 0; i--) {
                JsonObject rec = recs.get(i), e = exam(rec.get("examid").getAsString());
                int[] c = score(rec);
                int min = rec.get("elapsedminutes").getAsInt(), all = questions(e).size();
                JsonObject p = new JsonObject();
                p.addProperty("examrecordid", rec.get("examrecordid").getAsInt());
                p.addProperty("examid", e.get("id").getAsInt());
                p.addProperty("examname", e.get("name").getAsString());
                p.addProperty("status", rec.get("status").getAsInt());
                p.addProperty("statusdescription", rec.get("status").getAsInt() == 1 ? "已完成" : "已做" + c[0] + "/" + all + "道");
                p.addProperty("allcount", all);
                p.addProperty("totalquestionstemcount", all);
                p.addProperty("donequestionstemcount", c[0]);
                p.addProperty("dorightcount", c[1]);
                p.addProperty("elapsedminutes", min);
                p.addProperty("usetimes", String.format("%02d:%02d:00", min / 60, min % 60));
                p.addProperty("lastmodifydate", rec.get("lastmodifydate").getAsString());
                list.add(p);
            }
            return ok(listOf("totalcount", list, r));
        });
        route("/user/geterrorlist", r -> {
            Map<String, Integer> wrong = new TreeMap<>();
            for (JsonObject rec : records(r.p("userid"), r.p("productid")))
                for (JsonObject q : questions(exam(rec.get("examid").getAsString())))
                    if (answered(rec, q) && !right(rec, q)) wrong.merge(rec.get("examid").getAsString(), 1, Integer::sum);
            return ok(groups(wrong, r));
        });
        route("/user/getcollectionforexamlist", r -> {
            Map<String, Integer> by = new TreeMap<>();
            for (JsonObject c : where("tiku-collects", "userid", r.p("userid")))
                if (c.get("productid").getAsString().equals(r.p("productid"))) by.merge(c.get("examid").getAsString(), 1, Integer::sum);
            return ok(groups(by, r));
        });
        route("/user/getusernotelist", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject n : where("tiku-notes", "userid", r.p("userid"))) {
                if (!n.get("productid").getAsString().equals(r.p("productid"))) continue;
                JsonObject p = new JsonObject();
                p.addProperty("questionid", n.get("questionid").getAsInt());
                p.addProperty("questionname", question(n.get("questionid").getAsString()).get("stem").getAsString());
                p.addProperty("updatedtime", n.get("updatedtime").getAsString());
                list.add(p);
            }
            return ok(listOf("totalcount", list, r));
        });
        route("/user/postusernote", r -> {
            if (question(r.p("questionid")) == null || r.p("userid") == null) return fail("404", "no such question");
            JsonObject n = note(r.p("userid"), r.p("questionid"));
            if (n == null) {
                n = new JsonObject();
                int id = 0;
                for (JsonElement e : table("tiku-notes")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
                n.addProperty("id", id + 1);
                n.addProperty("userid", r.i("userid", 0));
                n.addProperty("questionid", r.i("questionid", 0));
                table("tiku-notes").add(n);
            }
            n.addProperty("productid", r.i("productid", 0));
            n.addProperty("content", r.p("content"));
            n.addProperty("updatedtime", now());
            save("tiku-notes");
            return ok(true);
        });
        route("/user/removeusernote", r -> {
            JsonObject n = note(r.p("userid"), r.p("id"));
            if (n == null) return fail("404", "no such note");
            table("tiku-notes").remove(n);
            save("tiku-notes");
            return ok(true);
        });
        route("/user/postusercorrection", r -> {
            if (question(r.p("questionid")) == null || r.p("content") == null) return fail("400", "no question or content");
            JsonObject f = new JsonObject();
            for (String k : new String[]{"userid", "productid", "questionid", "content"}) f.addProperty(k, r.p(k));
            f.addProperty("time", now());
            table("tiku-feedback").add(f);
            save("tiku-feedback");
            return ok(true);
        });
        route("/user/getrank", r -> ok(ranking(r.p("productid"))));
        route("/user/getuserrank", r -> {
            JsonArray all = ranking(r.p("productid"));
            for (JsonElement e : all)
                if (e.getAsJsonObject().get("userid").getAsString().equals(r.p("userid"))) return ok(e);
            JsonObject me = rank(r.p("userid"), 0);
            me.addProperty("orderno", all.size() + 1);
            return ok(me);
        });
        route("/sharetounlockobject/getzhuanti", r -> {
            JsonObject z = first("tiku-zhuanti", "id", r.p("id"));
            return z != null ? ok(z) : fail("404", "no such share");
        });
        route("/sharetounlockobject/shareforexam", r -> {
            JsonObject e = exam(r.p("objectid"));
            if (e == null || r.p("userid") == null) return fail("404", "no such paper");
            JsonObject s = new JsonObject();
            for (String k : new String[]{"userid", "productid", "objectid", "destination"}) s.addProperty(k, r.i(k, 0));
            s.addProperty("time", now());
            table("tiku-shares").add(s);
            save("tiku-shares");
            return ok(true);
        });
        route("/h5/answer", r -> {
            JsonObject q = question(r.p("questionid"));
            if (q == null || r.p("userid") == null) return fail("404", "no such question");
            JsonObject rec = openRecord(r.p("userid"), q.get("examid").getAsString());
            if (r.p("answer") != null) rec.getAsJsonObject("answers").addProperty(r.p("questionid"), r.p("answer"));
            rec.addProperty("elapsedminutes", rec.get("elapsedminutes").getAsInt() + 1);
            rec.addProperty("lastmodifydate", now());
            if ("1".equals(r.p("finish"))) rec.addProperty("status", 1);
            save("tiku-records");
            return ok(rec);
        });
        route("/h5/collect", r -> {
            JsonObject q = question(r.p("questionid"));
            if (q == null || r.p("userid") == null) return fail("404", "no such question");
            JsonObject c = collect(r.p("userid"), r.p("questionid"));
            if (c != null) table("tiku-collects").remove(c);
            else {
                c = new JsonObject();
                c.addProperty("userid", r.i("userid", 0));
                c.addProperty("questionid", q.get("id").getAsInt());
                c.addProperty("examid", q.get("examid").getAsInt());
                c.addProperty("productid", exam(q.get("examid").getAsString()).get("productid").getAsInt());
                table("tiku-collects").add(c);
            }
            save("tiku-collects");
            return ok(collect(r.p("userid"), r.p("questionid")) != null);
        });
        for (String p : PAGES) route("/" + p + ".html", r -> page(p, r));
    }

    // ---- papers ----
    static JsonObject exam(String id) { return first("tiku-exams", "id", id); }

    static List<JsonObject> questions(JsonObject exam) {
        List<JsonObject> out = new ArrayList<>();
        if (exam != null)
            for (JsonElement q : exam.getAsJsonArray("questions")) {
                JsonObject o = q.getAsJsonObject();
                o.addProperty("examid", exam.get("id").getAsInt());
                out.add(o);
            }
        return out;
    }

    static JsonObject question(String id) {
        for (JsonElement e : table("tiku-exams"))
            for (JsonObject q : questions(e.getAsJsonObject())) if (q.get("id").getAsString().equals(id)) return q;
        return null;
    }

    /** The papers of a subject (and type), with this user's share and begun state. */
    static JsonObject exams(Req r, String type) {
        JsonArray list = new JsonArray();
        for (JsonObject e : where("tiku-exams", "productid", r.p("productid"))) {
            if (type != null && !type.equals(e.get("examtype").getAsString())) continue;
            JsonObject o = e.deepCopy();
            o.remove("questions");
            int shared = 0;
            for (JsonObject s : where("tiku-shares", "objectid", e.get("id").getAsString()))
                if (s.get("userid").getAsString().equals(r.p("userid")) && s.get("destination").equals(e.get("destination"))) shared++;
            o.addProperty("cursharetimes", shared);
            o.addProperty("unlock", !e.get("needsharetounlock").getAsBoolean() || shared >= e.get("needsharetimes").getAsInt());
            o.addProperty("totalquestioncount", questions(e).size());
            list.add(o);
        }
        return listOf("tatalcount", list, r);
    }

    // ---- answers ----
    static List<JsonObject> records(String user, String product) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : where("tiku-records", "userid", user))
            if (product == null || rec.get("productid").getAsString().equals(product)) out.add(rec);
        return out;
    }

    static JsonObject openRecord(String user, String examid) {
        for (JsonObject rec : where("tiku-records", "userid", user))
            if (rec.get("examid").getAsString().equals(examid) && rec.get("status").getAsInt() == 0) return rec;
        int id = 100;
        for (JsonElement e : table("tiku-records")) id = Math.max(id, e.getAsJsonObject().get("examrecordid").getAsInt());
        JsonObject rec = new JsonObject();
        rec.addProperty("examrecordid", id + 1);
        rec.addProperty("userid", Integer.parseInt(user));
        rec.addProperty("examid", Integer.parseInt(examid));
        rec.addProperty("productid", exam(examid).get("productid").getAsInt());
        rec.addProperty("status", 0);
        rec.addProperty("elapsedminutes", 0);
        rec.add("answers", new JsonObject());
        table("tiku-records").add(rec);
        return rec;
    }

    static boolean answered(JsonObject rec, JsonObject q) { return rec.getAsJsonObject("answers").has(q.get("id").getAsString()); }

    static boolean right(JsonObject rec, JsonObject q) {
        return answered(rec, q) && rec.getAsJsonObject("answers").get(q.get("id").getAsString()).getAsString().equals(q.get("answer").getAsString());
    }

    /** done, right */
    static int[] score(JsonObject rec) {
        int[] c = new int[2];
        for (JsonObject q : questions(exam(rec.get("examid").getAsString()))) {
            if (answered(rec, q)) c[0]++;
            if (right(rec, q)) c[1]++;
        }
        return c;
    }

    static JsonArray ranking(String product) {
        Map<String, Integer> done = new TreeMap<>();
        for (JsonElement e : table("tiku-records")) {
            JsonObject rec = e.getAsJsonObject();
            if (rec.get("productid").getAsString().equals(product)) done.merge(rec.get("userid").getAsString(), score(rec)[0], Integer::sum);
        }
        List<Map.Entry<String, Integer>> l = new ArrayList<>(done.entrySet());
        l.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> en : l) {
            JsonObject o = rank(en.getKey(), en.getValue());
            o.addProperty("orderno", out.size() + 1);
            out.add(o);
        }
        return out;
    }

    static JsonObject rank(String user, int count) {
        JsonObject u = first("users", "userId", user), o = new JsonObject();
        JsonObject n = first("tiku-records", "userid", user);
        o.addProperty("userid", Integer.parseInt(user));
        o.addProperty("usernick", u != null ? u.get("userName").getAsString() : n != null && n.has("usernick") ? n.get("usernick").getAsString() : "用户" + user);
        o.addProperty("imagename", u != null ? u.get("avatarUrl").getAsString() : "");
        o.addProperty("questioncount", count);
        return o;
    }

    // ---- notes, favourites ----
    static JsonObject note(String user, String qid) {
        for (JsonObject n : where("tiku-notes", "userid", user)) if (n.get("questionid").getAsString().equals(qid)) return n;
        return null;
    }

    static JsonObject collect(String user, String qid) {
        for (JsonObject c : where("tiku-collects", "userid", user)) if (c.get("questionid").getAsString().equals(qid)) return c;
        return null;
    }

    static JsonObject groups(Map<String, Integer> byExam, Req r) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> en : byExam.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("refid", Integer.parseInt(en.getKey()));
            o.addProperty("name", exam(en.getKey()).get("name").getAsString());
            o.addProperty("questionstemcount", en.getValue());
            list.add(o);
        }
        return listOf("totalcount", list, r);
    }

    static JsonArray page(JsonArray rows, Req r) {
        int size = Math.max(1, r.i("pagesize", 10)), from = (Math.max(1, r.i("pageindex", 1)) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) out.add(rows.get(i));
        return out;
    }

    static JsonObject listOf(String countKey, JsonArray rows, Req r) {
        JsonObject o = new JsonObject();
        o.addProperty(countKey, rows.size());
        o.add("list", page(rows, r));
        return o;
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    // ---- H5 pages ----
    /** A plain page: the questions the page type names, with the buttons that call the app's jsbridge. */
    static String page(String kind, Req r) {
        String user = r.p("userid"), examid = r.p("examid");
        JsonObject exam = exam(examid), rec = null;
        List<JsonObject> qs = new ArrayList<>();
        String title;
        if (kind.equals("note")) {
            JsonObject q = question(r.p("questionid"));
            if (q != null) qs.add(q);
            title = "我的笔记";
        } else {
            if (kind.equals("record")) rec = first("tiku-records", "examrecordid", r.p("examrecordid"));
            else rec = latest(user, examid);
            for (JsonObject q : questions(exam))
                if (kind.equals("paper") || kind.equals("record") || kind.equals("collection") && collect(user, q.get("id").getAsString()) != null
                        || kind.equals("errornote") && rec != null && answered(rec, q) && !right(rec, q)) qs.add(q);
            title = kind.equals("xizong") ? "西医综合" : exam == null ? "题库" : exam.get("name").getAsString();
        }
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(esc(title)).append("</title><script>var B=window.jsbridge||{},U='").append(esc(user)).append("',P='").append(esc(r.p("productid")))
                .append("';function api(p,q){return fetch('/h5/'+p+'?userid='+U+'&'+q).then(function(x){return x.json()})}")
                .append("function ans(q,a){api('answer','questionid='+q+'&answer='+a).then(function(){document.getElementById('s'+q).textContent='已答 '+a})}")
                .append("function fin(q){api('answer','finish=1&questionid='+q+'&answer=').then(function(){B.toast&&B.toast('已交卷');B.exitWebView()})}")
                .append("function fav(q){api('collect','questionid='+q).then(function(o){document.getElementById('f'+q).textContent=o.data?'已收藏':'收藏'})}")
                .append("function winfun_exit(){B.exitWebView()}function winfun_refreshnote(){location.reload()}")
                .append("function winfun_closeSharePopup(){document.getElementById('share').style.display='none'}")
                .append("window.onload=function(){B.setTitle&&B.setTitle(document.title)}</script></head><body><h3>").append(esc(title)).append("</h3>");
        if (kind.equals("record") && rec != null) {
            int[] c = score(rec);
            b.append("<p id=\"report\">答对").append(c[1]).append('/').append(questions(exam).size()).append("道，用时").append(rec.get("elapsedminutes")).append("分钟</p>");
        }
        if (kind.equals("xizong")) b.append("<p>西医综合题库请使用独立的应用。</p><button onclick=\"window.xizong.startXiZong()\">打开</button>");
        for (JsonObject q : qs) {
            String id = q.get("id").getAsString();
            JsonObject n = note(user, id);
            b.append("<div class=\"q\"><p>").append(esc(q.get("stem").getAsString())).append("</p>");
            for (JsonElement o : q.getAsJsonArray("options")) {
                String t = o.getAsString(), k = t.substring(0, 1);
                b.append(kind.equals("paper") ? "<button onclick=\"ans(" + id + ",'" + k + "')\">" + esc(t) + "</button>" : "<p>" + esc(t) + "</p>");
            }
            String mine = rec != null && answered(rec, q) ? rec.getAsJsonObject("answers").get(id).getAsString() : "";
            b.append("<p id=\"s").append(id).append("\">").append(mine.isEmpty() ? "" : "已答 " + esc(mine)).append("</p>");
            if (!kind.equals("paper")) b.append("<p>答案 ").append(q.get("answer").getAsString()).append("</p>");
            if (n != null) b.append("<p class=\"note\">笔记：").append(esc(n.get("content").getAsString())).append("</p>");
            b.append("<button onclick=\"B.addFeedBack(").append(id).append(")\">纠错</button><button onclick=\"B.editUserNote(").append(id).append(',')
                    .append(n == null ? 0 : n.get("id").getAsInt()).append(",'").append(n == null ? "" : esc(n.get("content").getAsString()).replace("'", "\\'"))
                    .append("')\">笔记</button><button id=\"f").append(id).append("\" onclick=\"fav(").append(id).append(")\">")
                    .append(collect(user, id) != null ? "已收藏" : "收藏").append("</button></div>");
        }
        if (kind.equals("paper") && !qs.isEmpty())
            b.append("<button onclick=\"fin(").append(qs.get(0).get("id").getAsString()).append(")\">交卷</button>");
        b.append("<div id=\"share\"><button onclick=\"B.shareQ(1,location.href)\">分享</button></div><button onclick=\"B.exitWebView()\">退出</button></body></html>");
        return b.toString();
    }

    static JsonObject latest(String user, String examid) {
        JsonObject out = null;
        for (JsonObject rec : where("tiku-records", "userid", user)) if (rec.get("examid").getAsString().equals(examid)) out = rec;
        return out;
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
