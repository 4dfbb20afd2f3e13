/*
 * Holder for a list header row that keeps a reference to its header TextView, found once at
 * construction.
 */
package org.welnovel.ui.miniProgram.adapter;

import android.view.View;
import android.widget.TextView;

import org.welnovel.messenger.R;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderHolder extends RecyclerView.ViewHolder {
	TextView headerText;

	public HeaderHolder(View view) {
		super(view);
		headerText = (TextView) view.findViewById(R.id.header);
	}
}
