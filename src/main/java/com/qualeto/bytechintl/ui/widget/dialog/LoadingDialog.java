/*
 * Shows a progress indicator with a tip line in an untitled dialog that an outside touch does not
 * close. onCreate inflates the layout and keeps the progress bar and text view. It then sizes the
 * window to wrap its content once the first layout pass runs. A key listener consumes the back
 * key, so back never cancels the dialog. setTip works only after onCreate has assigned the text
 * view.
 */
package com.qualeto.bytechintl.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualeto.bytechintl.R;

public class LoadingDialog extends Dialog {

    private static final String TAG = "LoadingDialog";

    private ProgressBar mPb;
    private TextView mTip;

    private Context mContext;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        mContext = context;
    }

    /**
     * When true, dispatchKeyEvent stops the back key before the key listener below is reached.
     */
    public boolean isPingBiBack = false;



    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isPingBiBack) {
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = View.inflate(mContext, R.layout.loadingdialog_ly, null);
        mPb = view.findViewById(R.id.laoding_pb);
        mTip = view.findViewById(R.id.laoding_tv);
        // 控件伸缩
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 移除监听器
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        Window window = LoadingDialog.this.getWindow();
                        if (window != null) {

                            WindowManager.LayoutParams lp = window.getAttributes();
                            lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽高可设置具体大小
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 宽高可设置具体大小
                            window.setAttributes(lp);

                        }
                    }
                });
        setContentView(view);
        // Returning true for back consumes it, so back never cancels the dialog, whatever
        // isPingBiBack holds.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Depends on onCreate having run, because mTip is assigned only there.
     */
    public void setTip(String str) {
        mTip.setText(str);
    }

}
