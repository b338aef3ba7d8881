/*
 * Scroll view that passes each scroll position change to one optional ScrollViewListener after the
 * normal ScrollView handling.
 */
package com.talrotec.mall.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView{

	  private ScrollViewListener listener = null;  
	  
	    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {  
	        super(context, attrs, defStyle);  
	    }  
	  
	    public MyScrollView(Context context, AttributeSet attrs) {  
	        super(context, attrs);  
	    }  
	  
	    public MyScrollView(Context context) {  
	        super(context);  
	    }  
	  
	    @Override  
	    protected void onScrollChanged(int x, int y, int oldx, int oldy) {  
	        // The superclass runs first, so the listener is told of the change after ScrollView
	        // has handled it, for example y 120 after oldy 80.
	        super.onScrollChanged(x, y, oldx, oldy);  
	        if (listener != null) {  
	            listener.onScrollChanged(this, x, y, oldx, oldy);  
	        }  
	    }  
	  
	    /**
	     * Replaces any earlier listener; passing null stops the callbacks.
	     */
	    public void setScrollViewListener(ScrollViewListener l) {  
	        this.listener = l;  
	    }  

}
