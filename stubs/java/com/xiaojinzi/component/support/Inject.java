// Stand-in for the KComponent router 1.8 (not served here): a small working router for the generated route tables.
package com.xiaojinzi.component.support;

import android.os.Bundle;

public interface Inject<T> {
    void injectService(T target);
    void injectAttrValue(T target);
    void injectAttrValue(T target, Bundle bundle);
}
