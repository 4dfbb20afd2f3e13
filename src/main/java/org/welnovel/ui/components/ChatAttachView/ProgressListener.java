/*
 * Receives progress as a float; the callers set its range.
 */
package org.welnovel.ui.components.ChatAttachView;

public interface ProgressListener {
    
    void onProgress(float progressValue);
    
}
