package org.welnovel.ui.moment.componets.fresh;

/**
 * Implemented by the refresh header so it can be returned to its starting state.
 */
public interface ResettableView {

	/**
	 * Reset to starting state
	 */
	void reset();
}
