// Stand-in for the Tingyun (networkbench) agent: tracing hooks do nothing, wrappers pass through.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSActionInstrumentation {
    public static void onClickEventEnter(View view, Object target) { }
    public static void onClickEventExit() { }
    public static void onItemClickEnter(View view, int position, Object target) { }
    public static void onItemClickExit() { }
    public static void onKeyDownAction(int keyCode, String name) { }
    public static void onPageSelectedEnter(int position, Object target) { }
    public static void onPageSelectedExit() { }
}
