/*
 * Renders the makers' pages as bare HTML built from the content and account tables, escaping the
 * text of items with esc. The activation-code form posts to the redeem route, which stores a
 * redeemed copy of the code under the ticket's user.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import static stub.server.ContentRoutes.s;
import static stub.server.ContentRoutes.where2;
import static stub.server.StubServer.*;

/**
 * The makers' web pages that the app loads, in the plainest HTML, each showing the requested item from data:
 * a school's sub-pages, a major at a school, the school comparison, exam calendar, college library, hot topics,
 * encyclopedia, micro-course videos (a link calls the page's Android.GoToApp bridge), the policies, the
 * activation-code page and its redeem endpoint, the user's feedback, and files to download (the app update).
 */
public class PageRoutes implements Routes {
    static String esc(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String p(String text) { return "<p>" + esc(text) + "</p>"; }

    /** A school's sub-page: its name and the page's text for that school; the id's key differs per page. */
    static Handler school(String page, String title) {
        return r -> {
            JsonObject sc = first("content-schools", "id", r.p("uid", "un_id", "unId", "uni_id"));
            if (sc == null) return html(title, p("院校不存在"));
            StringBuilder b = new StringBuilder();
            if (page.equals("SchoolProfile")) {
                b.append(p("院校代码：" + s(sc, "unvcode")));
                StringBuilder props = new StringBuilder();
                for (JsonElement e : sc.getAsJsonArray("university_property")) props.append(s(e.getAsJsonObject(), "name")).append(' ');
                b.append(p("院校属性：" + props.toString().trim()));
            }
            int n = 0;
            for (JsonObject o : where("content-school-pages", "uid", s(sc, "id")))
                if (s(o, "page").equals(page)) {
                    b.append(p(s(o, "text")));
                    n++;
                }
            if (n == 0 && !page.equals("SchoolProfile")) b.append(p("暂无内容"));
            return html(s(sc, "name") + " " + title, b.toString());
        };
    }

    /** Score lines and admission ratios of one major at one school, as table rows. */
    static String yearly(String unvid, String umid) {
        StringBuilder b = new StringBuilder("<table><tr><th>年份</th><th>总分</th><th>政治</th><th>外语</th><th>专业一</th><th>专业二</th></tr>");
        for (JsonObject y : where("content-lines", "unvid", unvid))
            if (s(y, "umid").equals(umid))
                for (JsonElement e : y.getAsJsonArray("list")) {
                    JsonObject l = e.getAsJsonObject();
                    b.append("<tr><td>").append(esc(s(y, "year"))).append("</td><td>").append(esc(s(l, "score"))).append("</td><td>").append(esc(s(l, "politics")))
                            .append("</td><td>").append(esc(s(l, "english"))).append("</td><td>").append(esc(s(l, "subjectFirst"))).append("</td><td>").append(esc(s(l, "subjectSecond"))).append("</td></tr>");
                }
        b.append("</table><table><tr><th>年份</th><th>报考人数</th><th>录取人数</th><th>报录比</th></tr>");
        for (JsonObject y : where("content-proportions", "unvid", unvid))
            if (s(y, "umid").equals(umid))
                for (JsonElement e : y.getAsJsonArray("list")) {
                    JsonObject l = e.getAsJsonObject();
                    b.append("<tr><td>").append(esc(s(y, "year"))).append("</td><td>").append(esc(s(l, "registerCount"))).append("</td><td>").append(esc(s(l, "admissionCount")))
                            .append("</td><td>").append(esc(s(l, "percentage"))).append("</td></tr>");
                }
        return b.append("</table>").toString();
    }

    static JsonObject byId(String table, String id) {
        return first(table, "id", id);
    }

    @Override
    public void add() {
        route("/html/SchoolProfile.html", school("SchoolProfile", "学校概况"));
        route("/html/regulations/List.html", school("regulations", "招生简章"));
        route("/html/policy/List.html", school("policy", "奖励政策"));
        route("/html/information/List.html", school("information", "院校资讯"));
        route("/html/tutor/List.html", school("tutor", "查导师"));
        route("/html/contact.html", school("contact", "联系方式"));
        route("/html/Reexamine.html", school("Reexamine", "复试信息"));
        route("/html/major/Detail.html", r -> {
            JsonObject sc = first("content-schools", "unvid", r.p("unvId"));
            JsonObject acad = first("content-acads", "ua_id", r.p("acadId"));
            JsonObject m = byId("content-majors", r.p("umId"));
            StringBuilder b = new StringBuilder(p("院校：" + (sc == null ? "" : s(sc, "name")) + (acad == null ? "" : " " + s(acad, "name"))));
            if (m != null) b.append(p(s(m, "description"))).append(p("培养目标：" + s(m, "trainaim"))).append(p("就业方向：" + s(m, "employmentaim")));
            b.append(yearly(r.p("unvId"), r.p("umId")));
            return html(r.p("titleName") + " (" + r.p("titleCode") + ")", b.toString());
        });
        route("/html/academy/Index.html", r -> {
            // A missing uid or umIds parameter becomes the text "null" through String.valueOf, so
            // the page then shows one section headed "null".
            String[] uids = String.valueOf(r.p("uid")).split(","), umIds = String.valueOf(r.p("umIds")).split(",");
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < uids.length; i++) {
                JsonObject sc = first("content-schools", "unvid", uids[i]);
                b.append("<h2>").append(esc(sc == null ? uids[i] : s(sc, "name"))).append("</h2>").append(yearly(uids[i], i < umIds.length ? umIds[i] : ""));
            }
            return html("院校PK：" + r.p("name"), b.toString());
        });
        route("/html/calendar.html", r -> {
            StringBuilder b = new StringBuilder("<ul>");
            for (JsonElement e : filter(table("content-calendar"), r))
                b.append("<li>").append(esc(s(e.getAsJsonObject(), "date"))).append(" ").append(esc(s(e.getAsJsonObject(), "event"))).append("</li>");
            return html("考研日历", b.append("</ul>").toString());
        });
        route("/html/library.html", r -> {
            StringBuilder b = new StringBuilder("<ul>");
            for (JsonElement e : filter(table("content-schools"), r)) {
                JsonObject o = e.getAsJsonObject();
                b.append("<li>").append(esc(s(o, "name"))).append(" ").append(esc(s(o, "unvcode"))).append("</li>");
            }
            return html("院校库", b.append("</ul>").toString());
        });
        route("/html/special.html", r -> {
            JsonObject h = byId("content-hot", r.p("id"));
            return h == null ? html("热门专题", p("专题不存在")) : html(s(h, "name"), p(s(h, "text")));
        });
        route("/html/baike.html", r -> {
            for (JsonObject g : where2("content-baike"))
                for (JsonElement e : g.getAsJsonArray("list"))
                    if (s(e.getAsJsonObject(), "id").equals(r.p("id"))) return html(s(e.getAsJsonObject(), "title"), p(s(e.getAsJsonObject(), "text")));
            return html("考研百科", p("词条不存在"));
        });
        route("/html/video.html", r -> {
            JsonObject v = byId("content-videos", r.p("id"));
            if (v == null) return html("微课", p("视频不存在"));
            return html(s(v, "title"), p(s(v, "description")) + "<a href=\"javascript:Android.GoToApp('" + esc(s(v, "id")) + "','" + esc(s(v, "title")) + "')\">评论</a>");
        });
        route("/registrationProtocol/protocol_app/*", r -> {
            // The policy id is the file name cut at its first dot, so "user.v2.html" looks up
            // "user".
            JsonObject o = byId("content-policies", new File(r.path).getName().replaceFirst("\\..*", ""));
            return o == null ? html("协议", p("页面不存在")) : html(s(o, "title"), p(s(o, "text")));
        });
        route("/activationcode.html", r -> {
            JsonObject t = first("account-tickets", "ticket", r.p("ticket"));
            if (t == null) return html("我的激活码", p("请先登录"));
            StringBuilder b = new StringBuilder("<form action=\"/activationcode/redeem\" method=\"post\"><input type=\"hidden\" name=\"ticket\" value=\"")
                    .append(esc(r.p("ticket"))).append("\"><input name=\"code\" placeholder=\"请输入激活码\"><button type=\"submit\">兑换</button></form><ul>");
            for (JsonObject c : where("account-redeemed", "userId", s(t, "userId"))) b.append("<li>").append(esc(s(c, "code") + " " + s(c, "gives"))).append("</li>");
            return html("我的激活码", b.append("</ul>").toString());
        });
        route("/activationcode/redeem", r -> {
            JsonObject t = first("account-tickets", "ticket", r.p("ticket"));
            if (t == null) return html("兑换失败", p("请先登录"));
            if (r.p("code") == null) return html("兑换失败", p("请输入激活码"));
            JsonObject c = first("account-codes", "code", r.p("code").trim());
            if (c == null) return html("兑换失败", p("激活码无效"));
            // A code is refused once anyone has redeemed it, not only the same user.
            if (first("account-redeemed", "code", s(c, "code")) != null) return html("兑换失败", p("激活码已使用"));
            JsonObject o = c.deepCopy();
            o.addProperty("userId", s(t, "userId"));
            o.addProperty("time", ContentRoutes.now("yyyy-MM-dd HH:mm:ss"));
            table("account-redeemed").add(o);
            save("account-redeemed");
            return html("兑换成功", p("已获得：" + s(c, "gives")));
        });
        route("/feedback.html", r -> {
            StringBuilder b = new StringBuilder("<ul>");
            for (JsonObject f : where("account-feedback", "userid", r.p("userid"))) b.append("<li>").append(esc(s(f, "content"))).append("</li>");
            return html("意见反馈", b.append("</ul>").toString());
        });
        // The request path is appended to the data folder's files directory, so "/app/x.apk" reads
        // files/app/x.apk.
        route("/app/*", r -> Files.readAllBytes(new File(dataDir(), "files" + r.path).toPath()));
    }
}
