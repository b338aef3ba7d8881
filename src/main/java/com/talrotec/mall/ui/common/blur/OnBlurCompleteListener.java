package com.talrotec.mall.ui.common.blur;

/**
 * Called on the main thread once BlurBehind has put the blurred screen in place.
 */
public interface OnBlurCompleteListener {
    void onBlurComplete();
}
