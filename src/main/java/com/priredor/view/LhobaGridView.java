/*
 * Subclasses GridView with the three standard constructors and adds no behavior, for use from code
 * or XML.
 */
package com.priredor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class LhobaGridView extends GridView {
	public LhobaGridView(Context context) {
		super(context);
	}

	public LhobaGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LhobaGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
