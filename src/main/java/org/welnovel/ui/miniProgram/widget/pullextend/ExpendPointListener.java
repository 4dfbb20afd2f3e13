/*
 * Callbacks for a pull-to-expand header: a header image, start, stop, finish, and scroll and pull
 * events carrying distances and states.
 */
package org.welnovel.ui.miniProgram.widget.pullextend;

import org.welnovel.ui.components.BackupImageView;

public interface ExpendPointListener {

	void setHeaderImage(BackupImageView imageView);
	
	void onStart();

	void onStop();

	void onScroll(int distanceY, int state);

	void onFinish();
	
	void onPull(boolean pullTop, int footViewPaddingTop);
}
