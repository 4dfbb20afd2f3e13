/*
 * Failure step for one upload, run on fileQueue from the listener's stored fields. It removes the
 * location from its map, reports onUploadFailed, then frees the class slot and starts the next
 * queued upload.
 */
package org.welnovel.messenger;

class UploadRemovalTask implements Runnable {

	final UploadListener listener;
	UploadRemovalTask(final UploadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if(listener.encrypted) {
			listener.fileLoader.encryptedUploads.remove(listener.location);
		}else{
			listener.fileLoader.uploads.remove(listener.location);
		}
		if(listener.fileLoader.delegate != null) {
			listener.fileLoader.delegate.onUploadFailed(listener.location, listener.encrypted);
		}
		// Unlike finishUpload, the delegate hears of the failure before the next upload starts.
		if(listener.small) {
			listener.fileLoader.priorityUploadCount--;
			if(listener.fileLoader.priorityUploadCount < 1) {
				UploadOperation currentOperation = listener.fileLoader.priorityUploadQueue.poll();
				if(currentOperation != null) {
					listener.fileLoader.priorityUploadCount++;
					currentOperation.start();
				}
			}
		} else {
			listener.fileLoader.uploadCount--;
			if(listener.fileLoader.uploadCount < 1) {
				UploadOperation currentOperation = listener.fileLoader.uploadQueue.poll();
				if(currentOperation != null) {
					listener.fileLoader.uploadCount++;
					currentOperation.start();
				}
			}
		}
	}

}
