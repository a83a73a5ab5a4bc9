/*
 * Builds the live-lesson lists and the room answer from the player-lessons table, keeping only
 * lessons of courses the user owns. A FilterType of 3 keeps only status 1.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stub.server.StubServer.*;

/** My live lessons (ZhiBo/LessonPage: 2 today, 3 upcoming; ZhiBo/Page: ended): lessons of the user's bought courses; the lessons' rooms. */
public class LiveRoutes implements Routes {
    static Object page(Req r, boolean ended) {
        JsonObject u = Account.auth(r);
        if (u == null) return fail("3001", "请先登录");
        JsonArray a = new JsonArray();
        for (JsonElement e : table("player-lessons")) {
            JsonObject l = e.getAsJsonObject(), c = CourseRoutes.course(l.get("PackageId").getAsString());
            int st = l.get("LiveStatus").getAsInt();
            if (c == null || !CourseRoutes.owns(u, c) || (ended ? st != 5 : "3".equals(r.p("FilterType")) && st != 1)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Id", l.get("LessonId").getAsInt());
            o.addProperty("CourseId", c.get("Id").getAsInt());
            o.add("Name", CourseRoutes.lesson(l.get("LessonId").getAsString()).get("LessonName"));
            o.addProperty("Status", st);
            o.addProperty("StatusStr", st == 5 ? "看回放" : st == 3 ? "直播中" : st == 2 ? "进入直播间" : "未开始");
            // Times are fixed in this stub: every lesson runs today from 19:00 to 21:00.
            o.addProperty("StartTime", CourseRoutes.now().substring(0, 10) + " 19:00:00");
            o.addProperty("EndTime", CourseRoutes.now().substring(0, 10) + " 21:00:00");
            o.add("TeacherName", c.get("Teacher"));
            o.add("CourseImage", c.get("CourseImage"));
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("DataList", a);
        return ok(o);
    }

    /** v2/ZhiBo/vodroom (replay) and v2/ZhiBo/LiveRoom: the lesson's room (LiveRoomBean), for a lesson the user may watch. */
    static Object room(Req r) {
        JsonObject u = first("users", "userId", r.p("UserID")), c = CourseRoutes.course(r.p("CourseID")), l = first("player-lessons", "LessonId", r.p("LessonID"));
        if (u == null) return fail("3001", "请先登录");
        if (c == null || l == null || !l.get("PackageId").getAsString().equals(c.get("Id").getAsString()) || PlayerRoutes.status(u, c, l) != 1) return netFail(40000, "课程无效");
        JsonObject p = new JsonObject(), info = new JsonObject(), o = new JsonObject();
        p.add("vid", l.get("PolyVid"));
        p.add("uid", l.has("LiveUId") ? l.get("LiveUId") : l.get("PolyUid"));
        p.add("channelNum", l.get("LiveChannelID"));
        info.addProperty("ID", l.get("LessonId").getAsInt());
        info.add("Name", CourseRoutes.lesson(l.get("LessonId").getAsString()).get("LessonName"));
        info.addProperty("Status", l.get("LiveStatus").getAsInt());
        o.add("MerchantCode", l.get("MerchantCode"));
        o.addProperty("Companion", 30);
        o.add("Param", p);
        o.add("LessonInfo", info);
        return ok(o);
    }

    @Override
    public void add() {
        route("/v2/ZhiBo/vodroom", LiveRoutes::room);
        route("/v2/ZhiBo/LiveRoom", LiveRoutes::room);
        route("/ZhiBo/LessonPage", r -> page(r, false));
        route("/ZhiBo/Page", r -> page(r, true));
    }
}
