/*
 * Shows short messages through two reusable `Toast` objects. `init` must run first, because every
 * `show` and `show2` method dereferences `mToast` or `mToast2` and would throw while they are
 * null. `init` gives each toast its own `TextView`, styled with white text on the app's toast
 * background and centered. The `show` overloads all reach the two `mToast` methods, and `show2`
 * uses `mToast2`. Each call resets gravity, duration and text before showing, so the last call's
 * settings win.
 */
package com.qualeto.bytechintl.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeto.bytechintl.R;

public class ToastUtil {

    /**
     * One instance is reused for every `show` call; updating its `TextView` replaces the text of a
     * toast already on screen.
     */
    private static Toast mToast;
    private static Toast mToast2;

    public static void showGravity(int resId, int gravity) {
        show(resId,gravity);
    }
    public static void show(int resId, int gravity) {
        show(resId,Toast.LENGTH_SHORT,gravity);
    }
    public static void show(String text,  int gravity) {
        show(text,Toast.LENGTH_SHORT,gravity);
    }
    public static void show(String text,  int timelong,int gravity) {
        mToast.setGravity(gravity, 0, 0);
        mToast.setDuration(timelong);
        // The cast holds only because `init` set a `TextView` as the toast's view.
        TextView view = (TextView) mToast.getView();
        view.setText(text);
        mToast.show();
    }

    public static void show2(String text,  int timelong,int gravity) {
        mToast2.setGravity(gravity, 0, 0);
        mToast2.setDuration(timelong);
        TextView view = (TextView) mToast2.getView();
        view.setText(text);
        mToast2.show();
    }

    public static void show(String text) {
        show(text,Toast.LENGTH_SHORT,Gravity.CENTER);
    }
    public static void show2(String text) {
        show2(text,Toast.LENGTH_SHORT,Gravity.CENTER);
    }
    public static void show(int resId) {
        show(resId,Toast.LENGTH_SHORT,Gravity.CENTER);
    }
    public static void show(int resId, int timelong,int gravity) {
        mToast.setGravity(gravity, 0, 0);
        mToast.setDuration(timelong);
        TextView view = (TextView) mToast.getView();
        // This overload sets text from a string resource id instead of a literal.
        view.setText(resId);
        mToast.show();
    }

    public static void show2(int resId, int timelong,int gravity) {
        mToast2.setGravity(gravity, 0, 0);
        mToast2.setDuration(timelong);
        TextView view = (TextView) mToast2.getView();
        view.setText(resId);
        mToast2.show();
    }


    /**
     * Padding values passed to `setPadding` are in pixels, not dp, so the toast's inner spacing
     * varies with screen density.
     */
    public static void init(Context context) {
        mToast = new Toast(context);
        mToast.setDuration(Toast.LENGTH_SHORT);
        TextView view = new TextView(context);
        view.setBackgroundResource(R.drawable.sp_toast_bg_r6);
        view.setTextColor(Color.WHITE);
        view.setPadding(20, 10, 20, 10);
        view.setGravity(Gravity.CENTER);
        mToast.setGravity(Gravity.CENTER, 0, 0);// 设置居中
        mToast.setView(view);

        mToast2 = new Toast(context);
        mToast2.setDuration(Toast.LENGTH_SHORT);
        TextView view2 = new TextView(context);
        view2.setBackgroundResource(R.drawable.sp_toast_bg_r6);
        view2.setTextColor(Color.WHITE);
        view2.setPadding(20, 10, 20, 10);
        view2.setGravity(Gravity.CENTER);
        mToast2.setGravity(Gravity.CENTER, 0, 0);// 设置居中
        mToast2.setView(view2);

    }




}
