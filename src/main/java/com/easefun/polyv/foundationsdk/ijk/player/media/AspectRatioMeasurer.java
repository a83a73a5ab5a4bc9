package com.easefun.polyv.foundationsdk.ijk.player.media;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Computes the size a video view should take from the measure specs, video size, sample aspect
 * ratio, rotation and scale mode. Call measure() first, then read the result through the getters.
 */
public final class AspectRatioMeasurer {
    private static final int ASPECT_16_9_FIT_PARENT = 4;             // 16:9根据父容器进行缩放
    private static final int ASPECT_4_3_FIT_PARENT = 5;              // 4:3根据父容器进行缩放
    private static final int ASPECT_FIT_PARENT = 0;                  // 根据父容器进行缩放
    private static final int ASPECT_FILL_PARENT = 1;                 // 填充父容器
    private static final int ASPECT_WRAP_CONTENT = 2;                // 包裹内容
    private static final int ASPECT_MATCH_PARENT = 3;                // 匹配父容器

    /**
     * 缩放方式，有六种模式<br/>
     * 0：ASPECT_FIT_PARENT: 根据父容器进行缩放, 原宽高比<br/>
     * 1：ASPECT_FILL_PARENT: 填充父容器, 原宽高比<br/>
     * 2：ASPECT_WRAP_CONTENT: 包裹内容, 原宽高比<br/>
     * 3：ASPECT_MATCH_PARENT: 匹配父容器区域, 拉伸<br/>
     * 4：ASPECT_16_9_FIT_PARENT: 根据父容器进行缩放, 16:9<br/>
     * 5：ASPECT_4_3_FIT_PARENT: 根据父容器进行缩放, 4:3<br/>
     */
    private int aspectMode = 0;

    private int videoWidth;
    private int videoHeight;
    private int sarNum;
    private int sarDen;
    private int videoRotation;
    private int measuredWidth;
    private int measuredHeight;

    public AspectRatioMeasurer(View parentView) {
        WeakReference<View> weakReference = new WeakReference<>(parentView);
    }

    /**
     * 根据测量规格、视频尺寸、采样宽高比、旋转角度和缩放方式计算测量宽高
     */
    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        // At 90 or 270 degrees the picture is shown turned, so the width and height specs swap
        // roles. The result is in the video's own orientation.
        if (videoRotation == 90 || videoRotation == 270) {
            int tempSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempSpec;
        }
        // These defaults are the result when the video size is still zero. Per
        // View.getDefaultSize, UNSPECIFIED yields the video size and AT_MOST or EXACTLY yields the
        // spec size.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        if (aspectMode == ASPECT_MATCH_PARENT) {
            // 匹配父容器区域，直接使用测量规格
            this.measuredWidth = widthMeasureSpec;
            this.measuredHeight = heightMeasureSpec;
            return;
        }

        // A zero or negative video dimension skips all ratio logic, which also keeps the integer
        // divisions below from dividing by zero.
        if (videoWidth > 0 && videoHeight > 0) {

            int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

            // The scale modes only take effect when both specs are AT_MOST. Every other spec
            // combination ignores aspectMode and the sample aspect ratio, and only keeps the plain
            // video ratio.
            if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
                // Example: a 1080x1920 parent gives 0.5625.
                float specAspectRatio = (float) widthSpecSize / (float) heightSpecSize;// 父容器总宽高比例
                float displayAspectRatio;// 要显示的宽高比例
                if (aspectMode == ASPECT_16_9_FIT_PARENT) {
                    if (videoRotation == 90 || videoRotation == 270) {
                        displayAspectRatio = 9.0f / 16.0f;
                    } else {
                        displayAspectRatio = 16.0f / 9.0f;
                    }
                } else if (aspectMode == ASPECT_4_3_FIT_PARENT) {
                    if (videoRotation == 90 || videoRotation == 270) {
                        displayAspectRatio = 3.0f / 4.0f;
                    } else {
                        displayAspectRatio = 4.0f / 3.0f;
                    }
                } else {
                    // Example: 720x576 with a sample ratio of 16:15 gives 1.25 * 16 / 15, about
                    // 1.333.
                    displayAspectRatio = (float) videoWidth / (float) videoHeight;
                    if (sarNum > 0 && sarDen > 0)
                        displayAspectRatio = displayAspectRatio * sarNum / sarDen;
                }
                // True when the picture is relatively wider than the space the parent offers.
                boolean shouldBeWider = displayAspectRatio > specAspectRatio;// 实际宽高比例是否大于父容器宽高比例

                if (aspectMode == ASPECT_FIT_PARENT
                        || aspectMode == ASPECT_16_9_FIT_PARENT
                        || aspectMode == ASPECT_4_3_FIT_PARENT) {
                    // Example: 16:9 in a 1080x1920 parent is wider, so width is 1080 and height is
                    // (int)(1080 / 1.7778) = 607, truncated.
                    if (shouldBeWider) {
                        // not high enough, fit by width
                        width = widthSpecSize;
                        height = (int) (width / displayAspectRatio);
                    } else {
                        // not wide enough, fit by height
                        height = heightSpecSize;
                        width = (int) (height * displayAspectRatio);
                    }
                } else if (aspectMode == ASPECT_FILL_PARENT) {
                    // Fill matches the side that would otherwise leave bars, so the other side
                    // exceeds the spec and is cropped by the parent.
                    if (shouldBeWider) {
                        // too high, fit by height
                        height = heightSpecSize;
                        width = (int) (height * displayAspectRatio);
                    } else {
                        // too wide, fit by width
                        width = widthSpecSize;
                        height = (int) (width / displayAspectRatio);
                    }
                } else {
                    // aspectMode == ASPECT_WRAP_CONTENT
                    if (shouldBeWider) {
                        // too wide, fit by width
                        width = Math.min(videoWidth, widthSpecSize);
                        // The width was capped at the native width, so this mode never enlarges
                        // the picture past it.
                        height = (int) (width / displayAspectRatio);
                    } else {
                        // too high, fit by height
                        height = Math.min(videoHeight, heightSpecSize);
                        width = (int) (height * displayAspectRatio);
                    }
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                // the size is fixed
                width = widthSpecSize;
                height = heightSpecSize;

                // for compatibility, we adjust size based on aspect ratio
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                width = widthSpecSize;
                // Integer division truncates here, and the sample aspect ratio is not applied in
                // these branches.
                height = width * videoHeight / videoWidth;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    height = heightSpecSize;
                }
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                height = heightSpecSize;
                width = height * videoWidth / videoHeight;
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    width = widthSpecSize;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                width = videoWidth;
                height = videoHeight;
                // Height is clamped first, then width. A width clamp recomputes height again, so
                // the ratio holds after both.
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // too tall, decrease both width and height
                    height = heightSpecSize;
                    width = height * videoWidth / videoHeight;
                }
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // too wide, decrease both width and height
                    width = widthSpecSize;
                    height = width * videoHeight / videoWidth;
                }
            }
        }

        this.measuredWidth = width;
        this.measuredHeight = height;
    }

    /**
     * A zero or negative num or den makes measure() ignore the sample aspect ratio.
     */
    public void setSampleAspectRatio(int num, int den) {
        sarNum = num;
        sarDen = den;
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    /**
     * Only exactly 90 and 270 change measuring. Any other value, including 180, counts as
     * unrotated.
     */
    public void setVideoRotation(int rotation) {
        videoRotation = rotation;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    /**
     * 设置缩放方式, 默认为 ASPECT_FIT_PARENT
     *
     * @param rate 缩放方式
     */
    public void setAspectMode(final int rate) {
        // Values other than 0, 1, 3, 4 and 5 take the wrap-content branch.
        aspectMode = rate;
    }

}
