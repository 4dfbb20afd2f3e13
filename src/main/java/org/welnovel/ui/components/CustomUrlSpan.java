/*
 * URLSpan subclass that adds nothing; it only passes the url on.
 */
package org.welnovel.ui.components;

import android.text.style.URLSpan;

public class CustomUrlSpan extends URLSpan{

	public CustomUrlSpan(String url) {
		super(url);
	}
}
