/*
 * A vertical strip of 27 index letters that reports which letter the finger is over.
 * dispatchTouchEvent maps the touch height to a letter. When the letter changes, it calls the
 * listener, updates the optional hint TextView and stores the index that onDraw highlights.
 * Lifting or cancelling the touch clears the highlight and hides the hint.
 */
package com.talrotec.mall.ui.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SideBarView extends View { 

	/***
	 * A~Z 字母表
	 */
   public static String[] letters = {"A","B","C","D","E","F","G","H","I","J","K","L",
	    "M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z","#"};
   
   /****
    *  字母选择监听器 
    */
   private OnTouchingLetterChangedListener touchListener;
   
   /***
    * 当前的字母选择索引 
    */
   private int currentIndex = -1;
   
   /***
    * 绘画
    */
   private Paint paint = new Paint();

   
   /*** 文本提示*/
   private TextView hintView;
   
   public SideBarView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
   }
   public SideBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
   }
   public SideBarView(Context context) {
    super(context);
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent event) {
    final int action = event.getAction();
    final float y = event.getY();
    final int oldIndex = currentIndex;
    final OnTouchingLetterChangedListener listener = touchListener;
    // Each letter gets an equal slice of the height: with height 540 and y 110, 110 / 540 * 27 is
    // about 5.5, which truncates to 5, "F".
    final int newIndex =(int)((y / getHeight()) * letters.length);//获取当前字母的索引位置
    switch (action) {
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
     // The transparent background and the reset index make onDraw draw every letter without a
     // highlight.
     setBackgroundDrawable(new ColorDrawable(0x00000000));
     currentIndex = -1;//touch事件结束，重置所有索引为-1
     invalidate();
     if (hintView != null){
         hintView.setVisibility(View.INVISIBLE);
     }
     break;
    // Every action other than UP and CANCEL lands here. Touches above or below the view give an index outside
    // the array and are ignored.
    default:
    	//触摸到不同的字母索引区域，才调用监听器
    	if ((oldIndex != newIndex) && (newIndex >= 0) && (newIndex < letters.length)) {
    		if (listener != null) {
    			listener.onTouchingLetterChanged(letters[newIndex]);//触摸到对应索引字母
    		}
    		if (hintView != null) {
    			hintView.setText(letters[newIndex]);
    			hintView.setVisibility(View.VISIBLE);
    		}
    		currentIndex = newIndex;//设置当前字母索引
    		invalidate();
    	}
     break;
    }
    // Returning true claims every touch event, so the view keeps receiving the whole gesture.
    return true;
   }

   
   @Override
   protected void  onDraw(Canvas canvas) {
    super.onDraw(canvas);
    final int height =getHeight();
    final int width = getWidth();
    // This is integer division: with height 540, each slot is 20 px. Each letter's baseline sits
    // at the bottom of its slot, so "A" is drawn at y 20.
    final int singleHeight= height/letters.length;//获取每一个字母的高度
    
    for (int i = 0; i < letters.length; i++) {
    // These settings are applied again for every letter because paint.reset() at the end of each
    // pass clears them, including the highlight color.
    paint.setColor(Color.rgb(187,186,186));
    paint.setTypeface(Typeface.DEFAULT_BOLD);
    paint.setAntiAlias(true);//设置抗锯齿效果
    paint.setTextSize(26);//设置字体大小
    if (i == currentIndex) {//对应选中字母高亮
     paint.setColor(Color.parseColor("#3399ff"));
     paint.setFakeBoldText(true); //设置是否为粗体文字
    }
    float letterX =(width / 2) -(paint.measureText(letters[i]) / 2);
    float letterY =(singleHeight * i) + singleHeight;
    canvas.drawText(letters[i], letterX, letterY, paint);
    paint.reset();//重置画笔
    }
   }
   
   public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
    this.touchListener = listener;
   }
   
   public void setTextView(TextView hintView){
    this.hintView = hintView;
   } 

   /****
    * 滑动字母列表事件
    *
    */
   public interface OnTouchingLetterChangedListener {
	
	public void onTouchingLetterChanged(String s);
	
   }
}
