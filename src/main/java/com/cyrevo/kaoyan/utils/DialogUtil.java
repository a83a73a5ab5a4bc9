/*
 * Shows a bottom-anchored, full-width picker dialog whose wheel lists the names of the given Data
 * items, preselects the item whose name equals the default title, and reports a changed pick's id
 * and name to an OnselectListener. The five-argument constructor supplies the list, default and
 * heading; init, run from onCreate, builds labeltitle from that list, binds the views, and wires
 * the cancel and OK buttons. The listener is read only when OK is clicked, so setSelect may be
 * called any time before then.
 */
package com.cyrevo.kaoyan.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.widgets.WheelView;
import com.cyrevo.network_mvp.childmvp.model.Data;

import java.util.ArrayList;
import java.util.List;

public class DialogUtil extends Dialog {
    private Context context;
    private List<Data> labellist;
    private TextView  text_ok,text_dissmiss;
    private int theme;
    private String defaulttitle;
    /**
     * Names of labellist in the same order, so a wheel index maps straight back to the Data entry
     * at that index.
     */
    private ArrayList<String> labeltitle=new ArrayList<String>();
    private OnselectListener onselectListener;
    private TextView dialog_title;
    private String heading;

    public DialogUtil(Context context) {
        super(context);
        this.context = context;
    }

    public DialogUtil(Context context, int theme, List<Data> labellist, String title,String heading) {
        super(context, theme);
        this.context = context;
        this.theme=theme;
        this.labellist=labellist;
        this.defaulttitle=title;
        this.heading=heading;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
    private void init() {
        // Stays 0 when no name matches defaulttitle; when several match, the loop keeps the last,
        // e.g. names A, B, A with default A give 2.
        int position=0;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_personal, null);
        setContentView(view);
        for (int i = 0; i < labellist.size(); i++) {
            if(labellist.get(i).getName().equals(defaulttitle)){
                position=i;
            }
            labeltitle.add(labellist.get(i).getName());
        }
        text_ok=(TextView) view.findViewById(R.id.dialog_ok);
        text_dissmiss=(TextView) view.findViewById(R.id.dialog_dissmiss);
        dialog_title= view.findViewById(R.id.dialog_title);
        // A null or empty heading sets the title to an empty string.
        if(!TextUtils.isEmpty(heading)){
            dialog_title.setText(heading);
        }else{
            dialog_title.setText("");
        }
        final WheelView wheelview = (WheelView) view.findViewById(R.id.et_user);
        text_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        text_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Only notify when the selection differs from the default
                if(!labellist.get(wheelview.getSeletedIndex()).getName().equals(defaulttitle)){
                    if(onselectListener!=null){
                        // Reports the chosen Data's id and name; without a listener the choice is
                        // dropped but the dialog still closes.
                        onselectListener.setListener(labellist.get(wheelview.getSeletedIndex()).getId(),labellist.get(wheelview.getSeletedIndex()).getName());
                    }
                }
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        wheelview.setOffset(1);
        wheelview.setItems(labeltitle);
        wheelview.setSeletion(position);
        wheelview.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

            }
        });
        Window window = getWindow(); // 获得dialog的window窗口
        window.setGravity(Gravity.BOTTOM); // 设置dialog在屏幕底部
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is set to the full screen width in pixels, so together with bottom gravity the
        // dialog spans the bottom edge.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
    }
    /**
     * Registers the callback read by the OK handler; passing null turns reporting off.
     */
    public void setSelect(OnselectListener onselectListener){
        this.onselectListener=onselectListener;
    }
    public interface OnselectListener{
        void setListener(String id,String title);
    }
}
