package com.qualeto.bytechintl.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualeto.bytechintl.adapter.member.MemberListPwAdapter;
import com.qualeto.bytechintl.databinding.ListpopupwindowBinding;
import com.qualeto.bytechintl.repository.dao.user.UserDao;
import com.qualeto.bytechintl.repository.dao.user.Userinfos;

import java.util.List;

/**
 * The member switcher dropped below a screen's top bar: the saved members, the current one first,
 * then an "add member" entry (user_id -1) while there are fewer than 10. A tap hands the row to
 * the click callback.
 */
public class ListPopupWindow extends PopupWindow {
    private final MemberListPwAdapter adapter;
    private IClickCallback clickcallback;

    public ListPopupWindow(Context context) {
        super(context);
        ListpopupwindowBinding binding = ListpopupwindowBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable, so Back or a tap outside dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        adapter = new MemberListPwAdapter(context);
        binding.listppwLv.setLayoutManager(new LinearLayoutManager(context));
        binding.listppwLv.setAdapter(adapter);
        // A tap on the add entry is passed on too; the callback recognises it by user_id -1.
        adapter.setOnItemClickListener((a, view, position) -> {
            if (clickcallback != null) {
                clickcallback.usechicked(adapter.getData().get(position));
            }
        });
    }

    public void setClickcallback(IClickCallback clickcallback) {
        this.clickcallback = clickcallback;
    }

    /**
     * Reloads the members (one may have been added), the one with currentUserId first.
     */
    public void updateUsers(long currentUserId) {
        // This list is reordered and extended here, so it must be mutable.
        List<Userinfos> users = UserDao.getAllUserinfos2();
        for (int i = 0; i < users.size(); i++) {
            // With no match, the stored order is kept.
            if (users.get(i).user_id == currentUserId) {
                users.add(0, users.remove(i));
                break;
            }
        }
        // The add entry shows only below 10 members: 9 members give 10 rows, and 10 members give
        // 10 rows with no add entry.
        if (users.size() < 10) {
            Userinfos add = new Userinfos();
            // -1 marks the add entry for the click callback.
            add.user_id = -1;
            users.add(add);
        }
        adapter.setNewInstance(users);
    }

    public interface IClickCallback {
        void usechicked(Userinfos userinfos);
    }
}
