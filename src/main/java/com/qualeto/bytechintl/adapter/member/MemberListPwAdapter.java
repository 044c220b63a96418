/*
 * Binds Userinfos records to member rows, showing each user's avatar and nickname, or an
 * add-member entry for a record whose user_id is negative. The one-argument constructor uses
 * item_membermanager2 and hides btn_more; the two-argument one uses item_membermanager3 and shows
 * btn_more when isMore is true.
 */
package com.qualeto.bytechintl.adapter.member;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.repository.dao.user.Userinfos;
import com.qualeto.bytechintl.utils.BitmapUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MemberListPwAdapter extends BaseQuickAdapter<Userinfos, BaseViewHolder> {

    private final Context context;
    /**
     * Defaults to false, so the one-argument constructor hides btn_more in every row.
     */
    private boolean isMore;

    public MemberListPwAdapter(Context context) {
        super(R.layout.item_membermanager2);
        this.context = context;
    }
    public MemberListPwAdapter(Context context,boolean isMore) {
        super(R.layout.item_membermanager3);
        this.context = context;
        this.isMore = isMore;
    }

    @Override
    protected void convert(BaseViewHolder holder, Userinfos user) {
        ImageView userImg = holder.getView(R.id.item_membermanager_ic_iv);
        // A user_id of zero or more is a real member; a negative id marks the add-member row.
        if (user.user_id >= 0) {
            if (TextUtils.isEmpty(user.photo)) {
                Glide.with(context).load(R.mipmap.ic_default_avatar).into(userImg);
            } else {
                // The photo field holds a Base64-encoded image, decoded to a Bitmap before Glide
                // loads it.
                Bitmap bitmap = BitmapUtils.base64ToBitmap(user.photo);
                Glide.with(context).load(bitmap).into(userImg);
            }
            holder.setText(R.id.item_membermanager_name_tv,
                    user.nickName);
        } else {
            Glide.with(context).load(R.mipmap.ic_add_member).into(userImg);
            holder.setText(R.id.item_membermanager_name_tv,
                    R.string.tjyh);
        }
        holder.setVisible(R.id.btn_more,isMore);
    }
}
