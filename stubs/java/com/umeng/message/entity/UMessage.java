// Stand-in for the Umeng SDK (not served here): records settings, does no network work.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    public JSONObject raw;
    public String title;
    public String text;
    public String ticker;
    public String icon;

    /**
     * Reads four fields; Umeng's also reads the open action and extras.
     */
    public UMessage(JSONObject raw) {
        this.raw = raw;
        JSONObject body = raw.optJSONObject("body");
        if (body == null) body = raw;
        title = body.optString("title");
        text = body.optString("text");
        ticker = body.optString("ticker");
        icon = body.optString("icon");
    }
}
