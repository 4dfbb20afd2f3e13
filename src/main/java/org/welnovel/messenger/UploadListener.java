/*
 * Routes one upload's events back to its FileLoader: progress goes straight to the delegate on the
 * reporting thread. Finishing and failure are posted to fileQueue, where the upload leaves its map
 * and frees its slot for the next queued upload of its class.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;

class UploadListener implements UploadOperation.UploadOperationListener {

	final FileLoader fileLoader;
	final boolean encrypted;
	final String location;
	final boolean small;

	UploadListener(final FileLoader fileLoader,final boolean encrypted, final String location,final boolean small){
		this.fileLoader = fileLoader;
		this.encrypted = encrypted;
		this.location = location;
		this.small = small;
	}

	/**
	 * Runs on fileQueue. small selects the class; the next queued upload starts once the counter
	 * is below 1, and only then does the delegate hear of completion.
	 */
	private void finishUpload(boolean encrypted, final String location, boolean small, final TLRPC.InputFile inputFile, final TLRPC.InputEncryptedFile encryptedFile, final byte[] key, final byte[] iv, final UploadOperation operation) {
		if(encrypted) {
			fileLoader.encryptedUploads.remove(location);
		} else {
			fileLoader.uploads.remove(location);
		}
		if(small) {
			fileLoader.priorityUploadCount--;
			if(fileLoader.priorityUploadCount < 1) {
				UploadOperation currentOperation = fileLoader.priorityUploadQueue.poll();
				if(currentOperation != null) {
					fileLoader.priorityUploadCount++;
					currentOperation.start();
				}
			}
		} else {
			fileLoader.uploadCount--;
			if(fileLoader.uploadCount < 1) {
				UploadOperation currentOperation = fileLoader.uploadQueue.poll();
				if(currentOperation != null) {
					fileLoader.uploadCount++;
					currentOperation.start();
				}
			}
		}
		if(fileLoader.delegate != null) {
			fileLoader.delegate.onUploadComplete(location, inputFile, encryptedFile, key, iv, operation.getTotalFileSize());
		}
	}
	
	@Override
	public void onBytesUploaded(UploadOperation operation, long uploadedSize, long totalSize) {
		if(fileLoader.delegate != null) {
			fileLoader.delegate.onUploadProgressBytes(operation,location,uploadedSize,totalSize,encrypted);
		}
	}

	@Override
	public void onUploadFinished(final UploadOperation operation, final TLRPC.InputFile inputFile, final TLRPC.InputEncryptedFile encryptedFile, final byte[] key, final byte[] iv) {
		Utilities.fileQueue.postRunnable(() -> finishUpload(encrypted, location, small, inputFile, encryptedFile, key, iv, operation));
	}

	@Override
	public void onProgressChanged(UploadOperation operation, final float progress) {
		if(fileLoader.delegate != null) {
			fileLoader.delegate.onUploadProgress(location, progress, encrypted);
		}
	}

	@Override
	public void onUploadFailed(final UploadOperation operation) {
		// UploadRemovalTask does the failure bookkeeping on fileQueue.
		Utilities.fileQueue.postRunnable(new UploadRemovalTask(this));
	}
}
