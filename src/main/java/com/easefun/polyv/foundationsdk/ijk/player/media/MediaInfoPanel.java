/*
 * Builds a two-column table of labelled values and can show it in a dialog. A panel either
 * inflates a layout and finds its table, or wraps a TableLayout given by the caller; rows and
 * section headers are then inflated from row layouts and appended in call order. Each row caches
 * its name and value TextViews in its view tag, so later setValueText calls update a row without
 * looking the views up again. createDialog hands the root view to an AlertDialog builder.
 */
package com.easefun.polyv.foundationsdk.ijk.player.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.easefun.polyv.foundationsdk.R;

public class MediaInfoPanel {

    private Context context;

    public ViewGroup rootView;
    public TableLayout tableLayout;

    public MediaInfoPanel(Context context) {
        this(context, R.layout.table_media_info);
    }

    public MediaInfoPanel(Context context, int layout) {
        this.context = context;

        // Inflating with a null parent means the root layout's own layout params are not applied;
        // the view gets its params when the dialog or caller attaches it.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(layout, null);
        tableLayout = (TableLayout) rootView.findViewById(R.id.table);
    }

    /**
     * Here the table is also the root, so the dialog shows the table with no surrounding layout.
     */
    public MediaInfoPanel(Context context, TableLayout tablelayout) {
        this.context = context;

        rootView = tablelayout;
        tableLayout = tablelayout;
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public View addRow(String name, String value) {
        return addRowWithLayout(R.layout.table_media_info_row2, name, value);
    }

    public View addRowWithLabelRes(int nameResId, String value) {
        return addRow(context.getString(nameResId), value);
    }

    public View addSection(String name) {
        // Sections pass a null value; a section layout without a value view works because
        // RowHolder skips any missing view.
        return addRowWithLayout(R.layout.table_media_info_section, name, null);
    }

    public View addSectionRes(int nameResId) {
        return addSection(context.getString(nameResId));
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // Append Row
    //////////////////////////////////////////////////////////////////////////////////////////

    public View addRowWithLayout(int layoutResId, String name, String value) {
        // Passing tableLayout as parent with attachToRoot false gives the row the table's layout
        // params, then addView attaches it after the existing rows.
        ViewGroup vgRow = (ViewGroup) LayoutInflater.from(context).inflate(layoutResId, tableLayout, false);
        setRowText(vgRow, name, value);
        tableLayout.addView(vgRow);
        return vgRow;
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // Row property
    //////////////////////////////////////////////////////////////////////////////////////////

    private static class RowHolder {
        public TextView nameView;
        public TextView valueView;

        public void setName(String name) {
            if (nameView != null)
                nameView.setText(name);
        }

        public void setValue(String value) {
            if (valueView != null)
                valueView.setText(value);
        }
    }

    /**
     * The row's tag slot is reserved for this holder; a row whose tag holds another object makes
     * the cast throw ClassCastException. The first call does the findViewById lookups and later
     * calls reuse them.
     */
    public RowHolder getRowHolder(View vgRow) {
        RowHolder tagObj = (RowHolder) vgRow.getTag();
        if (tagObj == null) {
            tagObj = new RowHolder();
            tagObj.nameView = (TextView) vgRow.findViewById(R.id.name);
            tagObj.valueView = (TextView) vgRow.findViewById(R.id.value);
            vgRow.setTag(tagObj);
        }
        return tagObj;
    }

    public void setRowText(View vgRow, String name, String value) {
        RowHolder rowHolder = getRowHolder(vgRow);
        rowHolder.setName(name);
        rowHolder.setValue(value);
    }

    public void setValueText(View vgRow, String value) {
        RowHolder rowHolder = getRowHolder(vgRow);
        rowHolder.setValue(value);
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // Builder
    //////////////////////////////////////////////////////////////////////////////////////////

    public AlertDialog.Builder createDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        // A view can have only one parent, so the root view must not already be attached elsewhere
        // when the dialog is shown.
        dialog.setView(getRootView());
        return dialog;
    }
}
