// Stand-in for AgentWeb's WebLifeCycle (library not served by any registry).
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
