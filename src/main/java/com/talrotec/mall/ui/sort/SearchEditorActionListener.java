/*
 * Handles the keyboard's search action in SearchRecommendActivity's input. It hides the soft
 * keyboard and opens SearchActivity on the product tab with the typed text.
 */
package com.talrotec.mall.ui.sort;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchRecommendActivity activity;

    SearchEditorActionListener(SearchRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) activity.searchInput.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The raw text is passed on with no trimming and no check for emptiness.
            activity.openSearch(0, activity.searchInput.getText().toString());
            handled = true;
        }

        // Returns true only for IME_ACTION_SEARCH, which consumes that action; any other action is
        // left to the default handling.
        return handled;
    }
}
