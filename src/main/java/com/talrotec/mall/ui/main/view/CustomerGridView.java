/*
 * A GridView whose measured height covers all of its rows rather than a scrolling window of them.
 */
package com.talrotec.mall.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CustomerGridView extends GridView {

	public CustomerGridView(Context context) {
		super(context);
	}

	public CustomerGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 is the largest size a MeasureSpec can hold; with AT_MOST, the grid
		// reports its whole content height.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
