/*
 * Tab item view that, once inflated, binds a label and a new-tips image, sets the label text, a
 * left icon and the image's visibility, and caps its measured width. setMaxTabWidth must come
 * before measuring for the cap to apply.
 */
package com.lordero.xuanke.pulltorefresh.ui.tabindicator;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordero.xuanke.R;

public class TabViewChild extends RelativeLayout {
	private int mMaxTabWidth;
	private TextView mText;
    private ImageView mNewTipsImg;
    private int mIndex;
    
    public void setMaxTabWidth(int maxTabWidth) {
    	this.mMaxTabWidth = maxTabWidth;
    }
    
    public int getIndex() {
		return mIndex;
	}
    
    public void setIndex(int index) {
		mIndex = index;
	}
    
    public TabViewChild(Context context) {
		super(context);
	}
    
    public TabViewChild(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    
    @Override
    protected void onFinishInflate() {
    	super.onFinishInflate();
    	// Both views are looked up by id in the inflated layout, so the setters below need
    	// inflation to have finished.
    	mText = (TextView) findViewById(R.id.libui_tab_indicator_item_name);
    	mNewTipsImg = (ImageView) findViewById(R.id.libui_tab_indicator_new_tips);
    	
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    	
    	// A cap of zero disables the second pass, e.g. with a cap of 200 and a first width of 260,
    	// the tab is measured again at exactly 200.
    	if (mMaxTabWidth > 0 && getMeasuredWidth() > mMaxTabWidth) {
    		// Re-measure our maximum 
    		widthMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxTabWidth, MeasureSpec.EXACTLY);
    		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    	}
    }
    
    public void setTextAndImage(CharSequence text, int resId) {
		// Empty text or a resId of 0 keeps the current value, so text and icon can be updated
		// separately.
		if (!TextUtils.isEmpty(text)) {
			mText.setText(text);
		}
		if (resId != 0) {
			mText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
		}
    }
    
    public void setNewTipVisibility(int visibility) {
    	mNewTipsImg.setVisibility(visibility);
    }

}
