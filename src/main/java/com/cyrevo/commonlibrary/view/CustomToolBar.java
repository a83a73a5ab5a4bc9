/*
 * Title bar assembled entirely in code. A back ImageButton sits left, a centred row holds an
 * optional image and a single-line title, and a right row holds a span-styled secondary text, a
 * text button and an image button. Optional parts start hidden and appear when a setter or an XML
 * attribute (ctb_title, ctb_rightText, ctb_rightImage, ctb_hideLeft) supplies content. Setters
 * only change the views built here, so they can be called any time after construction.
 */
package com.cyrevo.commonlibrary.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.kaoyan.R;

/** Title bar: back button (finishes the activity), centred title, right text / image buttons. */
public class CustomToolBar extends RelativeLayout {
    private final ImageButton leftButton, rightButton;
    private final ImageView secondImage;
    private final TextView titleView, rightText, rightSecondText;

    public CustomToolBar(Context context) {
        this(context, null);
    }

    public CustomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background set in XML is kept; only a bar without one gets white.
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        // The bar is at least 48dp tall; at density 3 that is 144 pixels.
        setMinimumHeight(dp(48));
        leftButton = new ImageButton(context);
        leftButton.setImageResource(R.drawable.nav_return);
        leftButton.setBackgroundColor(Color.TRANSPARENT);
        leftButton.setPadding(dp(12), 0, dp(12), 0);
        // By default the back button finishes the hosting Activity found by unwrapping the
        // context; setLeftImgClick replaces this listener.
        leftButton.setOnClickListener(v -> {
            Activity a = activity();
            if (a != null) a.finish();
        });
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(leftButton, lp);

        LinearLayout center = new LinearLayout(context);
        center.setGravity(Gravity.CENTER);
        secondImage = new ImageView(context);
        secondImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        secondImage.setVisibility(GONE);
        // The image is 56dp by 32dp and sits left of the title; it stays GONE until
        // showSecondImage is called.
        center.addView(secondImage, new LinearLayout.LayoutParams(dp(56), dp(32)));
        titleView = new TextView(context);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        // Caps the title at three fifths of the screen width, e.g. 648 pixels on a 1080-pixel
        // screen, so a long title ends in an ellipsis instead of running under the side buttons.
        titleView.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);
        titleView.setCompoundDrawablePadding(dp(4));
        center.addView(titleView);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centring in the parent keeps the title centred whatever the widths of the side buttons.
        lp.addRule(CENTER_IN_PARENT);
        addView(center, lp);

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        rightSecondText = new TextView(context);
        rightSecondText.setTextColor(0xFF333333);
        rightSecondText.setVisibility(GONE);
        right.addView(rightSecondText);
        rightText = new TextView(context);
        // The fixed id lets other code find this view as R.id.toolbar_right_tv.
        rightText.setId(R.id.toolbar_right_tv);
        rightText.setTextColor(0xFF333333);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setPadding(dp(12), 0, dp(12), 0);
        rightText.setGravity(Gravity.CENTER);
        rightText.setVisibility(GONE);
        // The right text and image button share the 48dp height of the back button, so all three
        // line up.
        right.addView(rightText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dp(48)));
        rightButton = new ImageButton(context);
        rightButton.setBackgroundColor(Color.TRANSPARENT);
        rightButton.setPadding(dp(12), 0, dp(12), 0);
        rightButton.setVisibility(GONE);
        right.addView(rightButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dp(48)));
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(right, lp);

        // Without attrs, as when built in code, only the defaults above apply.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomToolBar);
            setTitleText(a.getString(R.styleable.CustomToolBar_ctb_title));
            String rt = a.getString(R.styleable.CustomToolBar_ctb_rightText);
            // A right text is shown only when one is given; otherwise it stays GONE.
            if (rt != null) setRightText(rt);
            int img = a.getResourceId(R.styleable.CustomToolBar_ctb_rightImage, 0);
            if (img != 0) {
                rightButton.setImageResource(img);
                rightButton.setVisibility(VISIBLE);
            }
            if (a.getBoolean(R.styleable.CustomToolBar_ctb_hideLeft, false)) setHideLeftButton();
            a.recycle();
        }
    }

    private int dp(float v) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 12dp at density 2.625 is
        // 31.5, which gives 32.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private Activity activity() {
        // Walks down the base contexts, because a view may be inflated with a ContextThemeWrapper
        // around its Activity. It returns null once the chain reaches a context that is not a
        // ContextWrapper, as with the application context.
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleName(String title, OnClickListener listener) {
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);
        // A null listener leaves any earlier title click handler in place.
        if (listener != null) titleView.setOnClickListener(listener);
    }

    public void setTitleDrawableRight(int resId) {
        // Zero for the other sides means no drawable there; the right drawable keeps its intrinsic
        // size and sits 4dp from the text.
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public void setTitleVisible() {
        titleView.setVisibility(VISIBLE);
    }

    public void setTitleInvisible() {
        titleView.setVisibility(INVISIBLE);
    }

    public void isHideTitle() {
        // Shows the title only while the centre image is not visible, so call it after showing or
        // hiding the image.
        titleView.setVisibility(secondImage.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void setLeftImgClick(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setHideLeftButton() {
        leftButton.setVisibility(GONE);
    }

    public void setLeftSecondImage(String url) {
        // Loads through GlideUtils, which drops the request when the host Activity is finishing or
        // destroyed; visibility is set separately by showSecondImage.
        GlideUtils.display(getContext(), url, secondImage);
    }

    public void showSecondImage() {
        secondImage.setVisibility(VISIBLE);
    }

    public void hideSecondImage() {
        secondImage.setVisibility(GONE);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightTextClick(OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    public void setRightImageButton(int resId, OnClickListener listener) {
        rightButton.setImageResource(resId);
        rightButton.setVisibility(VISIBLE);
        rightButton.setOnClickListener(listener);
    }

    public void setRightImgClick(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void setHideRightButton() {
        rightButton.setVisibility(GONE);
        // Hides the right text and the image button, but not the secondary text.
        rightText.setVisibility(GONE);
    }

    /** "3" + "/10": the first part large, the rest small. */
    public void setRightSecondText(String first, String second) {
        SpannableString s = new SpannableString(first + second);
        // The true flag makes 19 and 13 dip sizes, and INCLUSIVE_EXCLUSIVE lets text inserted at
        // the start take the first size. first must not be null because its length is read.
        s.setSpan(new AbsoluteSizeSpan(19, true), 0, first.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(13, true), first.length(), s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Only the text is set; showRightSecondText makes it visible.
        rightSecondText.setText(s);
    }

    public void showRightSecondText() {
        rightSecondText.setVisibility(VISIBLE);
    }

    public void hideRightSecondText() {
        rightSecondText.setVisibility(GONE);
    }
}
