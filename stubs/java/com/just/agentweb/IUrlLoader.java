// Stand-in for AgentWeb's IUrlLoader (library not served by any registry).
package com.just.agentweb;

public interface IUrlLoader {
    void reload();
}
