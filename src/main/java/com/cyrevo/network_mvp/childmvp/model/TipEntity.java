/*
 * Holds a tip's app details, links and display settings as public fields with no accessors or
 * checks.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class TipEntity {
    public String type;
    public String app_name;
    public String package_name;
    public String download_url;
    public String open_url;
    public String web_url;
    public String display_template;
    public String display_info;
    public int display_duration;
}
