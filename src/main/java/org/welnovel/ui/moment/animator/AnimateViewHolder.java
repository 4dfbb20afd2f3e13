package org.welnovel.ui.moment.animator;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a view holder drive its own add and remove animations instead of the item animator's
 * defaults.
 */
public interface AnimateViewHolder {
  // Called when the view holder must be ready for an add animation.
  // Implementations should reset any property changed by
  // animateAddImpl(RecyclerView.ViewHolder, ViewPropertyAnimatorListener)
  void preAnimateAddImpl(final RecyclerView.ViewHolder holder);

  /**
   * Counterpart for removal: reset any property changed by animateRemoveImpl before it starts.
   */
  void preAnimateRemoveImpl(final RecyclerView.ViewHolder holder);

  // Called when the item has been added to the adapter.
  // The implementation should invoke methods on the
  // ViewPropertyAnimatorListener it gets passed in the right places.
  // See ViewPropertyAnimatorListener's documentation for more details.
  void animateAddImpl(final RecyclerView.ViewHolder holder,
                      final ViewPropertyAnimatorListener listener);

  /**
   * The implementation must call the listener's start, end or cancel callbacks so the animator can
   * finish the item.
   */
  void animateRemoveImpl(final RecyclerView.ViewHolder holder,
                      final ViewPropertyAnimatorListener listener);
}
