// Stand-in for AgentWeb's JsInterfaceHolder (library not served by any registry).
package com.just.agentweb;

public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String name, Object object);
}
