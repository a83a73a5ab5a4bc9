// Stand-in for Android-PickerView's OnDismissListener; o is the picker that closed.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
