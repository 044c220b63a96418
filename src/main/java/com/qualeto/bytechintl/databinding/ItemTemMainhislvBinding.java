/*
 * Wraps one inflated item_tem_mainhislv view tree and keeps direct references to its LinearLayout
 * root and twelve child views, so callers read fields instead of searching the tree. Both inflate
 * overloads build the tree and hand it to bind. bind looks up every child by id, in field order,
 * and calls the private constructor only once all twelve are found. If any is missing it throws,
 * so no binding with a null field is ever returned. Every field is final and set once, which ties
 * a binding to the single tree it was built from.
 */
package com.qualeto.bytechintl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.ui.widget.SwipeMenuLayout;

public final class ItemTemMainhislvBinding implements ViewBinding {
  /**
   * Top view of the tree; the cast in bind requires it to be a LinearLayout, otherwise a
   * ClassCastException is thrown there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ImageView icCalendar;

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
   * findChildViewById is generic, so the SwipeMenuLayout type is checked at the assignment in
   * bind; a view of another type under that id fails there with ClassCastException.
   */
  @NonNull
  public final SwipeMenuLayout swipeLayout;

  @NonNull
  public final TextView textItemUnit;

  @NonNull
  public final TextView tvHisState;

  @NonNull
  public final TextView tvHisTem;

  @NonNull
  public final TextView tvHisTemType;

  /**
   * Private so that only bind creates instances, after each argument has been null-checked; the
   * argument order must match the call at the end of bind.
   */
  private ItemTemMainhislvBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull ImageView icCalendar, @NonNull View itemViewLine, @NonNull LinearLayout lineDate,
      @NonNull LinearLayout llBody, @NonNull TextView mHisTimeDateTv, @NonNull TextView mHisTimeTv,
      @NonNull SwipeMenuLayout swipeLayout, @NonNull TextView textItemUnit,
      @NonNull TextView tvHisState, @NonNull TextView tvHisTem, @NonNull TextView tvHisTemType) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.icCalendar = icCalendar;
    this.itemViewLine = itemViewLine;
    this.lineDate = lineDate;
    this.llBody = llBody;
    this.mHisTimeDateTv = mHisTimeDateTv;
    this.mHisTimeTv = mHisTimeTv;
    this.swipeLayout = swipeLayout;
    this.textItemUnit = textItemUnit;
    this.tvHisState = tvHisState;
    this.tvHisTem = tvHisTem;
    this.tvHisTemType = tvHisTemType;
  }

  /**
   * Returns the same object the child fields were searched under, not a copy or a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container; the caller must
   * add it to a layout itself.
   */
  @NonNull
  public static ItemTemMainhislvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it.
   */
  @NonNull
  public static ItemTemMainhislvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's LayoutParams are built for that container; attach stays
    // false so inflate returns the inflated LinearLayout, not the parent.
    View root = inflater.inflate(R.layout.item_tem_mainhislv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Each lookup sets id before it searches, so a null result and break leave id holding exactly
   * that view's id. Example: if tv_his_state is absent, the first nine lookups succeed, id is
   * R.id.tv_his_state, tv_his_tem and tv_his_tem_type are never searched, and the message names
   * tv_his_state.
   */
  @NonNull
  public static ItemTemMainhislvBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // The labeled block gives all twelve failed lookups one shared exit; leaving it without a
    // break is only possible through the return at its end.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ic_calendar;
      ImageView icCalendar = ViewBindings.findChildViewById(rootView, id);
      if (icCalendar == null) {
        break missingId;
      }

      id = R.id.item_view_line;
      View itemViewLine = ViewBindings.findChildViewById(rootView, id);
      if (itemViewLine == null) {
        break missingId;
      }

      id = R.id.line_date;
      LinearLayout lineDate = ViewBindings.findChildViewById(rootView, id);
      if (lineDate == null) {
        break missingId;
      }

      id = R.id.ll_body;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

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

      id = R.id.text_item_unit;
      TextView textItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (textItemUnit == null) {
        break missingId;
      }

      id = R.id.tv_his_state;
      TextView tvHisState = ViewBindings.findChildViewById(rootView, id);
      if (tvHisState == null) {
        break missingId;
      }

      id = R.id.tv_his_tem;
      TextView tvHisTem = ViewBindings.findChildViewById(rootView, id);
      if (tvHisTem == null) {
        break missingId;
      }

      id = R.id.tv_his_tem_type;
      TextView tvHisTemType = ViewBindings.findChildViewById(rootView, id);
      if (tvHisTemType == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new ItemTemMainhislvBinding((LinearLayout) rootView, btnDelete, icCalendar,
          itemViewLine, lineDate, llBody, mHisTimeDateTv, mHisTimeTv, swipeLayout, textItemUnit,
          tvHisState, tvHisTem, tvHisTemType);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
