/*
 * Callback for download progress: total length and bytes finished.
 */
package com.cyrevo.kaoyan.dataDownload;

public interface OnProgressListener {
    void updateProgress(int max, int position);
}
