// Stand-in for the KComponent router 1.8 (not served here): a small working router for the generated route tables.
package com.xiaojinzi.component;

import android.app.Application;

public class Config {
    private final Builder b;

    private Config(Builder b) { this.b = b; }
    public static Builder with(Application application) { return new Builder(application); }
    public Application getApplication() { return b.application; }
    public String getDefaultScheme() { return b.defaultScheme; }
    public boolean isUseRouteRepeatCheckInterceptor() { return b.repeatCheck; }
    public long getRouteRepeatCheckDuration() { return b.repeatDuration; }
    public boolean isTipWhenUseApplication() { return b.tipWhenUseApplication; }
    public boolean isOptimizeInit() { return b.optimizeInit; }
    public boolean isAutoRegisterModule() { return b.autoRegisterModule; }

    public static class Builder {
        private final Application application;
        private String defaultScheme = "router";
        private boolean repeatCheck = true, tipWhenUseApplication = true, optimizeInit, autoRegisterModule;
        private long repeatDuration = 1000;

        Builder(Application application) { this.application = application; }
        public Builder defaultScheme(String scheme) { defaultScheme = scheme; return this; }
        public Builder useRouteRepeatCheckInterceptor(boolean use) { repeatCheck = use; return this; }
        public Builder routeRepeatCheckDuration(long ms) { repeatDuration = ms; return this; }
        public Builder tipWhenUseApplication(boolean tip) { tipWhenUseApplication = tip; return this; }
        public Builder optimizeInit(boolean optimize) { optimizeInit = optimize; return this; }
        public Builder autoRegisterModule(boolean auto) { autoRegisterModule = auto; return this; }
        public Config build() { return new Config(this); }
    }
}
