// Stand-in for the Tingyun (networkbench) agent: tracing hooks do nothing, wrappers pass through.
package com.networkbench.agent.impl.instrumentation;

/**
 * This stub records nothing, unlike the Tingyun agent, which times fragment creation, resume and
 * visibility through these calls.
 */
public class NBSFragmentSession {
    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();
    public static NBSFragmentSession getInstance() { return INSTANCE; }
    public static void fragmentOnCreateEnd(String name) { }
    public static void fragmentOnCreateViewBegin(String name, String base, Object container) { }
    public static void fragmentOnCreateViewEnd(String name, String base) { }
    public static void fragmentSessionResumeBegin(String name, String base) { }
    public static void fragmentSessionResumeEnd(String name, String base) { }
    public static void fragmentStartEnd(String name, String base) { }
    public static void setUserVisibleHint(boolean visible, String name) { }
    public void fragmentSessionStarted(String name, String base) { }
    public void fragmentSessionPause(String name, boolean visible) { }
}
