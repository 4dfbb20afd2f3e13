/*
 * Shows one upper-cased letter centred in a 54dp-wide cell, in a medium font at 22dp with a gray
 * theme text colour; the height starts at 64dp and can be replaced.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

public class SectionLetterView extends FrameLayout {

	private TextView letterView;

	public SectionLetterView(Context context) {
		super( context );
		setLayoutParams( new ViewGroup.LayoutParams( AndroidUtilities.dp( 54 ), AndroidUtilities.dp( 64 ) ) );

		letterView = new TextView( getContext() );
		letterView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 22 );
		letterView.setTypeface( AndroidUtilities.getTypeface( "fonts/rmedium.ttf" ) );
		letterView.setTextColor( Theme.getColor( "windowBackgroundWhiteGrayText4" ) );
		letterView.setGravity( Gravity.CENTER );
		addView( letterView, LayoutHelper.createFrame( LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT ) );
	}

	public void setCellHeight(int height) {
		// The width stays 54dp, but the height is used as given in pixels and is not run through
		// dp as the constructor's 64 is.
		setLayoutParams( new ViewGroup.LayoutParams( AndroidUtilities.dp( 54 ), height ) );
	}

	public void setLetter(String l) {
		// Upper-cases with the default locale; a null letter throws.
		letterView.setText( l.toUpperCase() );
	}
}
