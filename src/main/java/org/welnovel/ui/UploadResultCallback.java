/*
 * Finishes an avatar upload for GroupCreateFinalActivity: it stores the file and its preview, and
 * starts a creation that was deferred until the upload ended.
 */
package org.welnovel.ui;

import org.welnovel.ui.components.ActionCallback;

/** Photo uploading callback. */
class UploadResultCallback implements ActionCallback {
    final PhotoUploadTask task;

    UploadResultCallback(final PhotoUploadTask task) {
        this.task = task;
    }

    @Override
    public void onResult(Object... params) {
        // photoFile is applied to the chat later, when chatDidCreated arrives.
        task.activity.photoFile = task.file;
        task.activity.photoLocation = task.small.location;
        if (task.activity.photoLocation != null) {
            task.activity.avatarView.setImage(task.activity.photoLocation, "50_50", task.activity.avatarDrawable);
        }
        // Set when Create was pressed during the upload. The name and ids are read now, at
        // completion.
        if (task.activity.createPending) {
            if (task.activity.delegate != null) task.activity.delegate.didStartChatCreation();
            task.activity.getMessagesController().createSimpleChat(
                task.activity.nameField.getText().toString(), task.activity.selectedUserIds,
                task.activity.selectedGroupIds, null, task.activity.chatType, task.activity
            );
        }
    }
}
