/*
 * Binds the toolbar, the PDF viewer and the broken-file image and message of PDFViewActivity's
 * layout onto that activity's fields. The constructor performs typed, required lookups under the
 * source view (by default the window's decor view). unbind nulls those fields and may run only
 * once.
 */
package com.cyrevo.kaoyan.ui.activity.myself;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;

public class PDFViewActivity_ViewBinding implements Unbinder {
    private PDFViewActivity target;

    public PDFViewActivity_ViewBinding(PDFViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PDFViewActivity_ViewBinding(PDFViewActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomToolBar.class);
        target.mPDFView = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'mPDFView'", PDFView.class);
        target.mBrokenPdfImg = Utils.findRequiredViewAsType(source, R.id.img_broken, "field 'mBrokenPdfImg'", ImageView.class);
        target.mTextBroken = Utils.findRequiredViewAsType(source, R.id.text_broken, "field 'mTextBroken'", TextView.class);
    }

    @Override
    public void unbind() {
        PDFViewActivity target = this.target;
        // A second unbind throws, since the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.mPDFView = null;
        target.mBrokenPdfImg = null;
        target.mTextBroken = null;
    }
}
