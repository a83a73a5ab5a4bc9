/*
 * Banner built in code: a full-size ViewPager under a translucent bottom bar that holds a title
 * and one dot per image. setImageResources fills the lists, rebuilds the dots and installs a fresh
 * adapter that asks the listener to load each image, and page changes update the title and dots
 * through select. Once startImageCycle runs, a main-thread Runnable advances one page every 4
 * seconds. Detaching from the window stops it, so a re-attached banner needs startImageCycle
 * again.
 */
package com.cyrevo.commonlibrary.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** Auto-advancing image banner with a title line and page dots. */
public class ImageCycleView extends FrameLayout {
    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(int position, View imageView);
    }

    private static final long DELAY = 4000;
    private final ViewPager pager;
    private final TextView titleView;
    private final LinearLayout dots;
    /**
     * Bound to the main looper, so the runnable moves the pager on the UI thread whichever thread
     * starts the cycle.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> titles = new ArrayList<>(), urls = new ArrayList<>();
    private ImageCycleViewListener listener;
    /**
     * Reposts itself on each run, so the cycle goes on until its callbacks are removed, even while
     * there are too few images to move.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps after the last page: with 3 images, page 2 goes to (2 + 1) % 3 = 0, with
            // animation.
            if (urls.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.size(), true);
            handler.postDelayed(this, DELAY);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        addView(pager, new LayoutParams(-1, -1));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // 0x66000000 is black at about 40% opacity, behind the white title.
        bar.setBackgroundColor(0x66000000);
        int p = (int) (8 * getResources().getDisplayMetrics().density);
        bar.setPadding(p, p / 2, p, p / 2);
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setSingleLine(true);
        // Width 0 with weight 1 lets the title take all the space left of the dots.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1));
        dots = new LinearLayout(context);
        bar.addView(dots);
        addView(bar, new LayoutParams(-1, -2, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /**
     * Null lists act as empty. The listener stored here is read at click and load time, so it also
     * serves pages built later.
     */
    public void setImageResources(List<String> titleList, List<String> urlList, ImageCycleViewListener l) {
        listener = l;
        titles.clear();
        urls.clear();
        if (titleList != null) titles.addAll(titleList);
        if (urlList != null) urls.addAll(urlList);
        dots.removeAllViews();
        int s = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < urls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(s, s);
            // The left margin equals the 6dp dot size, which spaces the dots.
            lp.leftMargin = s;
            dots.addView(dot, lp);
        }
        // A new adapter is installed on every call, so the pager rebuilds its pages from the lists
        // copied above.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the adapter index captured when this page was created.
                        if (listener != null) listener.onImageClick(position, v);
                    }
                });
                container.addView(iv, -1, -1);
                // Image loading is left to the listener; without one the page stays blank.
                if (listener != null) listener.displayImage(urls.get(position), iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Paints the first title and dot directly after the new data is set.
        select(0);
    }

    private void select(int position) {
        // A position without a title shows empty text, so the titles list may be shorter than the
        // URL list.
        titleView.setText(position < titles.size() ? titles.get(position) : "");
        for (int i = 0; i < dots.getChildCount(); i++) {
            // The current dot is opaque white and the others half-transparent white.
            dots.getChildAt(i).setBackgroundColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }

    public void startImageCycle() {
        // Removing first keeps only one chain running, however often this is called.
        handler.removeCallbacks(next);
        handler.postDelayed(next, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain, so the handler holds no pending runnable for a detached view.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
