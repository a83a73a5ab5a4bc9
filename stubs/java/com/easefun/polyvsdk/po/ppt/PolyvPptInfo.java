// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): a video's PPT, parsed from
// {"pages":[{"img":..,"sec":..,"title":..}]}.
package com.easefun.polyvsdk.po.ppt;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PolyvPptInfo {
    private final List<PolyvPptPageInfo> pages = new ArrayList<>();

    public List<PolyvPptPageInfo> getPages() { return pages; }

    public static PolyvPptInfo format2PptInfo(String vid, String json) {
        PolyvPptInfo info = new PolyvPptInfo();
        try {
            JSONArray array = new JSONObject(json).optJSONArray("pages");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject page = array.getJSONObject(i);
                info.pages.add(new PolyvPptPageInfo(page.optString("img"), page.optInt("sec"), page.optString("title"), i));
            }
        } catch (JSONException | NullPointerException ignored) {
        }
        return info;
    }
}
