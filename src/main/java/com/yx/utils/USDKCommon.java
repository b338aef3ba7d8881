/*
 * Resolves resource names to ids at run time through Resources.getIdentifier, always looked up in
 * the calling context's own package. It offers a shortcut per resource type, plus helpers that
 * fetch a string or build a view from a name. getInstance creates a single instance on first use;
 * the instance holds no state, so every method depends only on its arguments.
 */
package com.yx.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

public class USDKCommon {
    private static USDKCommon mCommon;

    private USDKCommon() {
    }

    public static USDKCommon getInstance() {
        if (null == mCommon)
            mCommon = new USDKCommon();
        return mCommon;
    }

    /**
     * str is the resource name and str1 its type, as in getResid(ctx, "app_name", "string").
     * getIdentifier returns 0 when no such resource exists, and the helpers pass that 0 on
     * unchanged.
     */
    public int getResid(Context context, String str, String str1) {

        return context.getResources().getIdentifier(str, str1, getThisAppPackageName(context));
    }

    public int getResidWithAnim(Context context, String str) {
        return context.getResources().getIdentifier(str, "anim", getThisAppPackageName(context));
    }

    public int getResidWithColor(Context context, String str) {
        return context.getResources().getIdentifier(str, "color", getThisAppPackageName(context));
    }

    public int getResidWithDrawable(Context context, String str) {
        return context.getResources()
                .getIdentifier(str, "drawable", getThisAppPackageName(context));
    }

    public int getResidWithLayout(Context context, String str) {

        return context.getResources().getIdentifier(str, "layout", getThisAppPackageName(context));
    }

    public int getResidWithString(Context context, String str) {
        return context.getResources().getIdentifier(str, "string", getThisAppPackageName(context));
    }

    public int getResidWithStyle(Context context, String str) {
        return context.getResources().getIdentifier(str, "style", getThisAppPackageName(context));
    }

    public String getStringWithStringName(Context context, String str) {

        int id =
                context.getResources().getIdentifier(str, "string", getThisAppPackageName(context));
        // An unknown name yields id 0, and getString then throws Resources.NotFoundException.
        return context.getString(id);
    }

    public String getThisAppPackageName(Context context) {
        return context.getPackageName();
    }

    @SuppressWarnings("null")
    public View getViewWithID(Context context, String str, View view) {

        int id = context.getResources().getIdentifier(str, "id", getThisAppPackageName(context));
        // The passed view is the parent that gets searched and is then overwritten with the match.
        // A null parent throws NullPointerException, while an unmatched id returns null.
        view = view.findViewById(id);
        if (null != view) {
            // Turning sound effects off stops the system click sound when this view is tapped.
            view.setSoundEffectsEnabled(false);
        }

        return view;
    }

    public View getViewWithLayout(Context context, String str) {
        View view = null;
        Resources r = context.getResources();
        view =
                LayoutInflater.from(context).inflate(
                        r.getIdentifier(str, "layout", getThisAppPackageName(context)), null);
        if (null != view) {
            view.setSoundEffectsEnabled(false);
        }

        return view;
    }
}
