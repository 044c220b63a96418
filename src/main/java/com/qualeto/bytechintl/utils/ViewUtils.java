/*
 * Each helper does nothing when the view is null, so callers can pass views that may be absent.
 */
package com.qualeto.bytechintl.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Null-safe view setters.
 */
public class ViewUtils {

    public static void setTextViewStr(TextView textView, String str) {
        if (textView != null) {
            textView.setText(str);
        }
    }

    public static void displayView(View view) {
        setVisibility(view, View.VISIBLE);
    }

    /**
     * GONE frees the view's space in layout.
     */
    public static void goneView(View view) {
        setVisibility(view, View.GONE);
    }

    /**
     * INVISIBLE hides the view but keeps its space.
     */
    public static void hideView(View view) {
        setVisibility(view, View.INVISIBLE);
    }

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static void setImageResource(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    /**
     * The shared null check behind the three visibility helpers.
     */
    private static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
