/*
 * Builds a one-view page whose only content is a centered TextView showing the string passed in
 * under CONTENT. Each lifecycle callback is bracketed by tracing-session calls that record begin
 * and end around the matching super call. These calls are keyed by the runtime class name, so
 * subclasses report under their own name.
 */
package com.cyrevo.kaoyan;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class TabFragment extends Fragment {
    /**
     * Argument key the caller must put in the fragment's Bundle; onCreateView reads it through
     * getArguments(), so the arguments have to be set before the view is created.
     */
    public static final String CONTENT = "content";
    public NBSTraceUnit _nbs_trace;

    private TextView mTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.cyrevo.kaoyan.TabFragment", container);
        // The TextView is the whole view hierarchy; the inflater and container are not used, and a
        // new TextView is made each time the view is rebuilt.
        mTextView = new TextView(getActivity());
        mTextView.setGravity(Gravity.CENTER);
        String string = getArguments().getString(CONTENT);
        mTextView.setText(string);
        View fragmentView=mTextView;
      NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.cyrevo.kaoyan.TabFragment");
      return fragmentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
       NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
       NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

   public void onPause() {
       NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    public void onResume() {
       NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.cyrevo.kaoyan.TabFragment");
        super.onResume();
       NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.cyrevo.kaoyan.TabFragment");
    }

    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.cyrevo.kaoyan.TabFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.cyrevo.kaoyan.TabFragment");
    }

    /**
     * Passes the visibility change to the tracing session before the framework records it.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
       NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
