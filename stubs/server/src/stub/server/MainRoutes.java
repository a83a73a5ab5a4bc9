/*
 * Serves the home course cards filtered by category, and the three newest news items. Lists are
 * paged by page(), whose page numbers start at 1 and treat values below 1 as 1.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.server.StubServer.*;

/** Main screen tabs: home course list by category (0 = all; courses of data/course-courses.json) and recommended news (the newest articles). */
public class MainRoutes implements Routes {
    @Override
    public void add() {
        route("/kaoyan/index.php?m=Api&c=Live&a=getLiveCourseList", r -> {
            String cat = r.p("categoryid");
            List<JsonElement> hit = new ArrayList<>();
            for (JsonElement e : table("course-courses"))
                if (cat == null || cat.equals("0") || cat.equals(e.getAsJsonObject().get("categoryid").getAsString())) hit.add(card(e.getAsJsonObject()));
            return ok(page(hit, r.i("p", 1), r.i("pn", 10)));
        });
        route("/index.php?m=interface&c=kaoyan_app&a=getRecommendNews", r -> {
            List<JsonElement> news = new ArrayList<>();
            table("content-news").forEach(news::add);
            news.sort((a, b) -> b.getAsJsonObject().get("inputtime").getAsString().compareTo(a.getAsJsonObject().get("inputtime").getAsString()));
            return ok(page(news, 1, 3));
        });
    }

    /** A course of data/course-courses.json (the one course table) as the home list's card reads it. */
    static JsonObject card(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("owners");
        o.remove("lessons");
        o.remove("books");
        o.add("CourseId", c.get("Id"));
        o.add("TeacherName", c.get("Teacher"));
        o.addProperty("StartTime", "19:00");
        o.addProperty("EndTime", "21:00");
        return o;
    }

    static JsonArray page(List<JsonElement> rows, int page, int size) {
        JsonArray out = new JsonArray();
        page = Math.max(1, page);
        size = Math.max(1, size);
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) out.add(rows.get(i));
        return out;
    }
}
