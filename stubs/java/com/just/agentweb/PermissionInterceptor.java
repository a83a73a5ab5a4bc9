// Stand-in for AgentWeb's PermissionInterceptor (library not served by any registry). The
// stand-in's pages make no permission requests (the default WebChromeClient declines them), so
// there is nothing for it to veto.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
