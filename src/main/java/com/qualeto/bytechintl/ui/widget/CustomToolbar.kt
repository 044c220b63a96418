/*
 * A toolbar that shows its title in its own single-line, end-ellipsized TextView, centered in the
 * bar. The constructor reads the title, title appearance and title color from the Toolbar
 * styleable and passes them through the overridden setters. setTitle creates and adds the TextView
 * on the first non-empty title and removes it on an empty one. Each time it reapplies the stored
 * appearance and color, and it records the title that getTitle returns. A color or appearance set
 * before any title exists is kept in a field and applied when the view is created.
 */
package com.qualeto.bytechintl.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat

import com.qualeto.bytechintl.R

class CustomToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): Toolbar(context, attrs, defStyleAttr) {

    /**
     * The last title passed to setTitle, even null or empty. getTitle returns this instead of
     * asking the superclass.
     */
    private var mTitleText:CharSequence?=null
    /**
     * Created by setTitle and null whenever the current title is empty.
     */
    private var mTitleTextView: TextView ?= null
    /**
     * A value of 0 means no appearance, and setTitle then skips applying one.
     */
    private var mTitleTextAppearance: Int = 0
    private var mTitleTextColor: ColorStateList? = null

    init {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.Toolbar, defStyleAttr, 0
        )

        // 从 Toolbar 样式属性中读取标题外观、标题文字和标题颜色
        mTitleTextAppearance = 	a.getResourceId(R.styleable.Toolbar_titleTextAppearance, 0)
        mTitleText = a.getText(R.styleable.Toolbar_title)
        // An empty title from XML is not passed on, so no TextView is created for it.
        if (!TextUtils.isEmpty(mTitleText)) {
            title = mTitleText
        }

        if (a.hasValue(R.styleable.Toolbar_titleTextColor)) {
            val textColor = a.getColorStateList(R.styleable.Toolbar_titleTextColor)
            // Runs only when the attribute is present and sends the color through the override,
            // which stores it for a TextView created later.
            setTitleTextColor(textColor!!)
        }

        // Called after all the reads, since the TypedArray must not be used once it is recycled.
        a.recycle()
    }

    override fun setTitle(title: CharSequence?) {
        if (!TextUtils.isEmpty(title)) {
            if (mTitleTextView == null) {
                val context = getContext()
                mTitleTextView = AppCompatTextView(context)
                mTitleTextView!!.setSingleLine(true)
                mTitleTextView!!.setEllipsize(TextUtils.TruncateAt.END)
                val lp = LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
                // The Gravity.CENTER passed in these LayoutParams centers the title within the
                // bar.
                addView(mTitleTextView, lp)
            }
            if (mTitleTextAppearance != 0) {
                mTitleTextView?.let { TextViewCompat.setTextAppearance(it, mTitleTextAppearance) }
            }
            // The color is applied after the appearance, so an explicit title color overrides any
            // color that comes from the appearance.
            if (null != mTitleTextColor) {
                mTitleTextView?.setTextColor(mTitleTextColor)
            }
        } else {
        mTitleTextView?.let { removeView(it) }
        // 移除后置空，下次设置非空标题时重新创建并添加
        mTitleTextView = null
        }
        // For an empty title the view was just removed and set to null, so only mTitleText is
        // updated.
        mTitleTextView?.setText(title)
        mTitleText = title
    }

     override fun getTitle(): CharSequence? {
        return mTitleText
    }

     override fun setTitleTextColor(color: ColorStateList) {
        // Stored so that a title view created later gets the same color.
        mTitleTextColor = color
        mTitleTextView?.setTextColor(color)
    }

     override fun setTitleTextAppearance(context: Context, resId: Int) {
        // Stored so that a title view created later, or the next setTitle call, applies the same
        // appearance.
        mTitleTextAppearance = resId
        mTitleTextView?.let {
            TextViewCompat.setTextAppearance(
                it, resId)
        }
    }
}
