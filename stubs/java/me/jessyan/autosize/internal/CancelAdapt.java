// Stand-in for AndroidAutoSize (not served here): marker interfaces only.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
