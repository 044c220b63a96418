/*
 * Shows a dialog with a text field and cancel/confirm buttons, passing the typed name to a
 * caller-supplied listener. The constructors set up the dialog before it is shown: no title bar,
 * no dismissal on an outside touch, and centred placement by default. onCreate inflates the layout
 * and looks up the views. It then wires both buttons to onClick and puts any constructor text into
 * the field. A one-shot layout callback places the window and sets its width. Clicks on the
 * buttons are only forwarded to the listener; the dialog itself never dismisses.
 */
package com.qualeto.bytechintl.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.qualeto.bytechintl.R;
import com.peldadex.sdks.utils.LogUtils;

public class AddNameDialog extends Dialog implements View.OnClickListener {

    /**
     * Codes accepted by setGravity. Any other value leaves the window gravity as the style sets
     * it.
     */
    private static final int Gravity_CENTER = 1;
    private static final int Gravity_BUTTOM = 2;

    private EditText content;
    private Button native_bt;
    private Button positive_bt;
    private Context mContext;

    private int mGravity;




    /**
     * Runs right after setContentView in onCreate, so the ids resolve against the inflated layout.
     */
    private void findViews() {
        content= findViewById(R.id.addnamedialog_content_ed);
        native_bt= findViewById(R.id.addname_nativebt);
        positive_bt= findViewById(R.id.addname_positionbt);
    }


    private void setListeners() {
        native_bt.setOnClickListener(this);
        positive_bt.setOnClickListener(this);
    }

    public AddNameDialog(Context context) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        mContext = context;
        mGravity = Gravity_CENTER;
    }

    /**
     * Text placed in the field when the dialog is created. It stays null with the one-argument
     * constructor.
     */
    private String tipContent;
    public AddNameDialog(Context context, String content) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        mContext = context;
        tipContent=content;
        mGravity = Gravity_CENTER;
    }



    /**
     * Expects Gravity_CENTER or Gravity_BUTTOM. The value is read only in the first layout
     * callback, so it must be set before the dialog is shown.
     */
    public void setGravity(int gravity) {
        mGravity = gravity;
    }
    /**
     * When true, back key events are not passed to the base dialog, so back cannot dismiss it.
     */
    public boolean isPingBiBack = false;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isPingBiBack) {
            LogUtils.i("TextTipDialog","------KeyEvent.KEYCODE_BACK");
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = View.inflate(mContext, R.layout.addnamedialog_ly, null);
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes the placement run once, on the first
                        // layout pass only.
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        Window window = AddNameDialog.this.getWindow();
                        if (window != null) {
                            if (mGravity == Gravity_BUTTOM) {
                                window.setGravity(Gravity.BOTTOM);
                            } else if (mGravity == Gravity_CENTER) {
                                window.setGravity(Gravity.CENTER);
                            }

                            WindowManager.LayoutParams lp = window.getAttributes();
                            DisplayMetrics dm = mContext.getResources()
                                    .getDisplayMetrics();
                            // The width uses the shorter screen side, so it is the same in either
                            // orientation. For example, on a 1080x2340 screen the width is
                            // (int)(1080*0.82) = 885 px.
                            int min = Math.min(dm.widthPixels, dm.heightPixels);
                            lp.width = (int) (min * 0.82);
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(lp);
                        }
                    }
                });

        setContentView(view);

        // 初始化
        findViews();
        setListeners();
        // Must follow findViews, because setContent ignores its argument while the field is still
        // null.
        setContent(tipContent);

    }
    private ICancelOkBtListener listener;
    public void setListener(ICancelOkBtListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.addname_nativebt) {
            if (listener != null) {
                listener.cancel(this);
            }

        } else if (v.getId() == R.id.addname_positionbt) {
            if (listener != null) {
                // The typed text is trimmed, so input of only spaces arrives as an empty string.
                listener.ok(this,content.getText().toString().trim());
            }
        }
    }

    public interface ICancelOkBtListener {

        void cancel(Dialog dialog);

        void ok(Dialog dialog, String content);
    }




    /**
     * Before onCreate the field is null, and the call does nothing. Otherwise it sets the text
     * and, for non-empty text, moves the cursor to the end.
     */
    public void setContent(String content){
        if(this.content!=null) {
            this.content.setText(content);
            if(!TextUtils.isEmpty(content)){
                Selection.setSelection(this.content.getText(),this.content.getText().length());
            }
        }
    }
}
