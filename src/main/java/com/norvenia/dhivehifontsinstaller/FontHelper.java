package com.norvenia.dhivehifontsinstaller;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sets a typeface from assets on a TextView (buttons included), or on every TextView inside a
 * ViewGroup such as a TableRow.
 */
public class FontHelper {

	public static void applyFont(Context context, View view, String assetName) {
		setTypeface(view, Typeface.createFromAsset(context.getAssets(), assetName));
	}

	private static void setTypeface(View view, Typeface typeface) {
		if (view instanceof TextView) {
			((TextView) view).setTypeface(typeface);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				setTypeface(group.getChildAt(i), typeface);
			}
		}
	}
}
