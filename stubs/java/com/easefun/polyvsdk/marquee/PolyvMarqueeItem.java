// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): marquee (moving watermark) settings.
package com.easefun.polyvsdk.marquee;

public class PolyvMarqueeItem {
    private int style, duration, size, color, textAlpha, interval, lifeTime, tweenTime, reappearTime;
    private String text;
    private boolean hasStroke;

    public int getStyle() { return style; }
    public void setStyle(int style) { this.style = style; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public int getSize() { return size; }
    public void setSize(int size) { this.size = size; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public int getTextAlpha() { return textAlpha; }
    public void setTextAlpha(int textAlpha) { this.textAlpha = textAlpha; }
    public int getInterval() { return interval; }
    public void setInterval(int interval) { this.interval = interval; }
    public int getLifeTime() { return lifeTime; }
    public void setLifeTime(int lifeTime) { this.lifeTime = lifeTime; }
    public int getTweenTime() { return tweenTime; }
    public void setTweenTime(int tweenTime) { this.tweenTime = tweenTime; }
    public boolean isHasStroke() { return hasStroke; }
    public void setHasStroke(boolean hasStroke) { this.hasStroke = hasStroke; }
    public int getReappearTime() { return reappearTime; }
    public void setReappearTime(int reappearTime) { this.reappearTime = reappearTime; }
}
