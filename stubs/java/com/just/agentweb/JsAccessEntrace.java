// Stand-in for AgentWeb's JsAccessEntrace (library not served by any registry).
package com.just.agentweb;

public interface JsAccessEntrace {
    void quickCallJs(String method, String... params);
}
