/*
 * Binds the item_oxygen_mainhislv layout, exposing sixteen child views plus the root LinearLayout:
 * a delete Button, a divider View, two LinearLayouts, a SwipeMenuLayout from the app's widget
 * package, and eleven TextViews for time, date, readings, labels and units. Both inflate overloads
 * inflate the layout and pass its root to bind, which can also be called directly with a view
 * already inflated, as a list adapter reusing rows might do. bind looks up each child by ID in a
 * fixed order; only when all sixteen are found does it call the private constructor, so a returned
 * binding never holds a null field. The first ID that cannot be found aborts binding with a
 * NullPointerException naming it.
 */
package com.qualeto.bytechintl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.ui.widget.SwipeMenuLayout;

public final class ItemOxygenMainhislvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final View itemViewLine;

  @NonNull
  public final LinearLayout lineDate;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final TextView mHisTimeDateTv;

  @NonNull
  public final TextView mHisTimeTv;

  /**
   * Typed as the app's SwipeMenuLayout, so a plain view under swipe_layout fails the cast in bind
   * rather than at first use.
   */
  @NonNull
  public final SwipeMenuLayout swipeLayout;

  @NonNull
  public final TextView tvHisOxygen;

  @NonNull
  public final TextView tvHisPi;

  @NonNull
  public final TextView tvHisPluse;

  @NonNull
  public final TextView tvOxygenText;

  @NonNull
  public final TextView tvOxygenUnit;

  @NonNull
  public final TextView tvPiText;

  @NonNull
  public final TextView tvPiUnit;

  @NonNull
  public final TextView tvPluseText;

  @NonNull
  public final TextView tvPluseUnit;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so every argument is
   * non-null by then.
   */
  private ItemOxygenMainhislvBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull View itemViewLine, @NonNull LinearLayout lineDate, @NonNull LinearLayout llBody,
      @NonNull TextView mHisTimeDateTv, @NonNull TextView mHisTimeTv,
      @NonNull SwipeMenuLayout swipeLayout, @NonNull TextView tvHisOxygen,
      @NonNull TextView tvHisPi, @NonNull TextView tvHisPluse, @NonNull TextView tvOxygenText,
      @NonNull TextView tvOxygenUnit, @NonNull TextView tvPiText, @NonNull TextView tvPiUnit,
      @NonNull TextView tvPluseText, @NonNull TextView tvPluseUnit) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.itemViewLine = itemViewLine;
    this.lineDate = lineDate;
    this.llBody = llBody;
    this.mHisTimeDateTv = mHisTimeDateTv;
    this.mHisTimeTv = mHisTimeTv;
    this.swipeLayout = swipeLayout;
    this.tvHisOxygen = tvHisOxygen;
    this.tvHisPi = tvHisPi;
    this.tvHisPluse = tvHisPluse;
    this.tvOxygenText = tvOxygenText;
    this.tvOxygenUnit = tvOxygenUnit;
    this.tvPiText = tvPiText;
    this.tvPiUnit = tvPiUnit;
    this.tvPluseText = tvPluseText;
    this.tvPluseUnit = tvPluseUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOxygenMainhislvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied, so this suits callers that
    // attach the view elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOxygenMainhislvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row root itself; attaching is done below
    // only on request, and a null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.item_oxygen_mainhislv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOxygenMainhislvBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried, sending
    // control to the error path after it.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.item_view_line;
      View itemViewLine = ViewBindings.findChildViewById(rootView, id);
      if (itemViewLine == null) {
        break missingId;
      }

      id = R.id.line_date;
      // findChildViewById returns the type the variable asks for, so a view under line_date that
      // is not a LinearLayout throws ClassCastException here instead of returning null.
      LinearLayout lineDate = ViewBindings.findChildViewById(rootView, id);
      if (lineDate == null) {
        break missingId;
      }

      id = R.id.ll_body;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      // The lookups search the whole tree under the root, so views nested inside the swipe layout
      // or body are found wherever they sit.
      id = R.id.m_his_time_date_tv;
      TextView mHisTimeDateTv = ViewBindings.findChildViewById(rootView, id);
      if (mHisTimeDateTv == null) {
        break missingId;
      }

      id = R.id.m_his_time_tv;
      TextView mHisTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mHisTimeTv == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeMenuLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_his_oxygen;
      TextView tvHisOxygen = ViewBindings.findChildViewById(rootView, id);
      if (tvHisOxygen == null) {
        break missingId;
      }

      id = R.id.tv_his_pi;
      TextView tvHisPi = ViewBindings.findChildViewById(rootView, id);
      if (tvHisPi == null) {
        break missingId;
      }

      id = R.id.tv_his_pluse;
      TextView tvHisPluse = ViewBindings.findChildViewById(rootView, id);
      if (tvHisPluse == null) {
        break missingId;
      }

      id = R.id.tv_oxygen_text;
      TextView tvOxygenText = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygenText == null) {
        break missingId;
      }

      id = R.id.tv_oxygen_unit;
      TextView tvOxygenUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygenUnit == null) {
        break missingId;
      }

      // Example: if tv_pi_text is absent, the eleven lookups from btn_delete to tv_oxygen_unit
      // succeed, this one returns null, the break leaves id equal to R.id.tv_pi_text, and the
      // message ends with a name of the form package:id/tv_pi_text.
      id = R.id.tv_pi_text;
      TextView tvPiText = ViewBindings.findChildViewById(rootView, id);
      if (tvPiText == null) {
        break missingId;
      }

      id = R.id.tv_pi_unit;
      TextView tvPiUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPiUnit == null) {
        break missingId;
      }

      id = R.id.tv_pluse_text;
      TextView tvPluseText = ViewBindings.findChildViewById(rootView, id);
      if (tvPluseText == null) {
        break missingId;
      }

      id = R.id.tv_pluse_unit;
      TextView tvPluseUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPluseUnit == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; two TextViews swapped
      // here would compile and bind the wrong views to the fields.
      return new ItemOxygenMainhislvBinding((LinearLayout) rootView, btnDelete, itemViewLine,
          lineDate, llBody, mHisTimeDateTv, mHisTimeTv, swipeLayout, tvHisOxygen, tvHisPi,
          tvHisPluse, tvOxygenText, tvOxygenUnit, tvPiText, tvPiUnit, tvPluseText, tvPluseUnit);
    }
    // getResourceName turns the failing numeric ID into its package:id/entry name so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
