// Stand-in for the Tingyun (networkbench) agent: tracing hooks do nothing, wrappers pass through.
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {
    public static NBSAppAgent setLicenseKey(String key) { return new NBSAppAgent(); }
    public NBSAppAgent withLocationServiceEnabled(boolean enabled) { return this; }
    public void startInApplication(Context context) { }
}
