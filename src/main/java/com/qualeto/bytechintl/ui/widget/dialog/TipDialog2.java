/*
 * Shows a message dialog with cancel and confirm buttons; the cancel button can be hidden to force
 * a confirm. Both constructors make the dialog untitled, closed by no outside touch, and centred.
 * They also store the message. onCreate inflates the layout, wires the buttons, and fills in the
 * message. If requested, it hides cancel and turns off cancelling. A one-shot layout callback sets
 * the gravity and a width of 82% of the shorter screen side. Confirm reports the displayed message
 * to both listeners when both are set; cancel goes only to the first listener.
 */
package com.qualeto.bytechintl.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.qualeto.bytechintl.R;

public class TipDialog2 extends Dialog implements View.OnClickListener {

    private static final int Gravity_CENTER = 1;
    private static final int Gravity_BUTTOM = 2;

    /**
     * native_bt and cancelBtn both refer to the view with id addname_nativebt; cancelBtn is found
     * in the inflated view inside onCreate.
     */
    private Button native_bt,cancelBtn;
    private Button positive_bt;
    private Context mContext;
    private TextView content;
    private String tip;
    /**
     * When true, initDatas hides the cancel button and makes the dialog non-cancelable.
     */
    private boolean hiddenCanel;
    private int mGravity;

    private void findViews() {
        content= findViewById(R.id.dialog_tv2);
        native_bt= findViewById(R.id.addname_nativebt);
        positive_bt= findViewById(R.id.addname_positionbt);
    }


    private void setListeners() {
        native_bt.setOnClickListener(this);
        positive_bt.setOnClickListener(this);
    }

    public TipDialog2(Context context, String tip) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        mContext = context;
        mGravity = Gravity_CENTER;
        this.tip=tip;
    }

    public TipDialog2(Context context, String tip,boolean hiddenCanel) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        mContext = context;
        mGravity = Gravity_CENTER;
        this.tip=tip;
        this.hiddenCanel=hiddenCanel;
    }


    /**
     * Expects Gravity_CENTER or Gravity_BUTTOM. It is read only in the first layout callback, so
     * it must be set before show.
     */
    public void setGravity(int gravity) {
        mGravity = gravity;
    }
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
        final View view = View.inflate(mContext, R.layout.seneodialog_ly2, null);
        // Looked up in the inflated view before setContentView, so initDatas can hide it.
        cancelBtn=view.findViewById(R.id.addname_nativebt);
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        Window window = getWindow();
                        if (window != null) {
                            if (mGravity == Gravity_BUTTOM) {
                                window.setGravity(Gravity.BOTTOM);
                            } else if (mGravity == Gravity_CENTER) {
                                window.setGravity(Gravity.CENTER);
                            }

                            WindowManager.LayoutParams lp = window.getAttributes();
                            DisplayMetrics dm = mContext.getResources()
                                    .getDisplayMetrics();
                            int min = Math.min(dm.widthPixels, dm.heightPixels);
                            // For example, on a 720x1280 screen the width is (int)(720*0.82) = 590
                            // px.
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
        // Runs after findViews because it writes the message into the TextView that findViews
        // assigns.
        initDatas();

    }

    /**
     * With hiddenCanel, setCancelable(false) also stops back from cancelling. The only way out is
     * confirm, with its listeners dismissing.
     */
    private void initDatas(){
        content.setText(tip);
        if(hiddenCanel){
            cancelBtn.setVisibility(View.GONE);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
    }

    /**
     * listener receives both cancel and confirm; listener2 receives only confirm. Either may be
     * null.
     */
    private ICancelOkBtListener listener;
    private IOkBtListener listener2;

    public void setListener(ICancelOkBtListener listener) {
        this.listener = listener;
    }

    public void setListener2(IOkBtListener listener2) {
        this.listener2 = listener2;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.addname_nativebt) {
            if (listener != null) {
                listener.cancel(this);
            }

        } else if (v.getId() == R.id.addname_positionbt) {
            if (listener != null) {
                // content is the message TextView, so ok receives the trimmed message shown, not
                // user input.
                listener.ok(this,content.getText().toString().trim());
            }
            // When both listeners are set, each is called, listener first.
            if(listener2!=null){
                listener2.ok(this,content.getText().toString().trim());
            }
        }
    }

    public interface ICancelOkBtListener {

        void cancel(Dialog dialog);

        void ok(Dialog dialog, String content);
    }

    public interface IOkBtListener {

        void ok(Dialog dialog, String content);
    }

}
