/*
 * Lists the local users plus an extra add card, and lets the user open a member or add a sub-user.
 * updateUsers rebuilds the list from the database. It runs at start, after a bus event for an
 * updated user or a deleted sub-user, and after a sub-user is added. Tapping the add card opens a
 * nickname dialog, and a valid new nickname opens PersonInfoActivity for a result. When that
 * succeeds, the new id is passed back to this screen's caller and this screen finishes.
 */
package com.qualeto.bytechintl.ui.activity.account;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.adapter.member.MemberListPwAdapter;
import com.qualeto.bytechintl.databinding.ActivityMembersBinding;
import com.qualeto.bytechintl.repository.dao.user.UserDao;
import com.qualeto.bytechintl.repository.dao.user.Userinfos;
import com.qualeto.bytechintl.ui.activity.base.BaseActivity;
import com.qualeto.bytechintl.ui.widget.dialog.AddNameDialog;
import com.qualeto.bytechintl.utils.LiveDataBus;
import com.qualeto.bytechintl.utils.ToastUtil;
import com.qualeto.bytechintl.repository.constants.Constants;
import com.peldadex.sdks.utils.LogUtils;

import java.util.List;

/**
 * 主账户  点击 用户 进来
 */
public class MembersActivity extends BaseActivity<ActivityMembersBinding>{

    /**
     * Created in initBaseView, before initBaseData sets its click listener and loads the first
     * data.
     */
    private MemberListPwAdapter pwAdapter;
    @Override
    protected ActivityMembersBinding getViewBing() {
        return ActivityMembersBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        setSupportActionBar(mViewBinding.toolbar);

        mViewBinding.listLv.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.listLv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        pwAdapter = new MemberListPwAdapter(this, true);
        mViewBinding.listLv.setAdapter(pwAdapter);
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        updateUsers();

        // Positions index the adapter's current data, which includes the add card when it is
        // shown.
        pwAdapter.setOnItemClickListener((adapter, view, position) -> {
            Userinfos userinfos = pwAdapter.getData().get(position);
            if (userinfos.user_id < 0){//添加子用户item 用户id是 -1，点击此item 弹出添加用户的弹框
                showNameDialog();
            }else {//点击成员进入成员信息 已经存在的
                Intent intent = new Intent(this, PersonInfoActivity.class);
                // Existing members open PersonInfoActivity with their user_id passed as a long
                // under "userId".
                intent.putExtra("userId", userinfos.user_id);
                startActivity(intent);
            }
        });

        // The bus observers are registered once here, after the first load.
        getObserveData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 matches the add-sub-user request made from the dialog. The list is
        // refreshed, then the new id is forwarded to this screen's caller under the same result
        // code before finishing; the id is -1 when data or the extra is missing.
        if (requestCode==10&&resultCode==PersonInfoActivity.RESULTCODE_ADD_SUB_USER_SUCCESS){//从添加子用户页面返回 更新列表
            Log.i(TAG, TAG+"--onActivityResult--添加子用户成功界面出来");
            updateUsers();
            //把新添加的子用户id返回给上一个界面
            Intent intent = new Intent();
            long userId = -1;
            if (data!=null){ userId = data.getLongExtra("addSubUserId", -1); }
            intent.putExtra("addSubUserId",userId);
            setResult(PersonInfoActivity.RESULTCODE_ADD_SUB_USER_SUCCESS, intent);
            finish();//释放掉这个界面
        }

    }

    /**
     * 两个观察者发布事件，更新用户信息 ，
     */
    private void getObserveData(){
        // Both events only rebuild the list; their payload is ignored.
        LiveDataBus.get().with(Constants.LIVEDATABUSCODE.CMD_UPDATE_USER_INFO_SUCCESS).observe(this, o -> {
            LogUtils.i(TAG, TAG+"-- 更新用户信息成功 的指令");
            //更新本界面信息
            updateUsers();
        });
        LiveDataBus.get().with(Constants.LIVEDATABUSCODE.CMD_DELETE_SUB_INFO_SUCCESS).observe(this, o -> {
            //更新本界面信息
            LogUtils.i(TAG, TAG+"-- 删除子用户成功 的指令");
            updateUsers();
        });
    }

    /**
     * 更新显示数据
     */
    public void updateUsers(){
        // 获取本地保存的所有的用户信息
        List<Userinfos> users = UserDao.getAllUserinfos2();
        // The add card appears only below 10 users. For example, 9 users give 10 items with the
        // card last, while 10 users give 10 items and no card. The returned list must accept add,
        // because the card is appended to it.
        if (users.size()<10){//显示添加用户 卡片,最多是只有10个的
            // 设置 可以添加 item 栏
            Userinfos userinfos = new Userinfos();
            userinfos.user_id = -1;
            users.add(userinfos);
        }
        // 设置给adapter，更新 UI
        pwAdapter.setNewInstance(users);
    }

    /**
     * 弹框
     *   弹出设置昵称的界面 设置 - > 跳转
     */
    private void showNameDialog(){
        AddNameDialog dialog = new AddNameDialog(this);
        dialog.show();
        dialog.setListener(new AddNameDialog.ICancelOkBtListener() {
            @Override
            public void cancel(Dialog d) {// 取消
                LogUtils.i(TAG, "----关闭");
                d.cancel();
            }

            @Override
            public void ok(Dialog d, String str) {//保存
                LogUtils.i(TAG, "----确定 str = "+str);
                // An empty name, or one over 20 characters, only shows a toast and leaves the
                // dialog open: 20 characters pass, 21 are rejected.
                if (TextUtils.isEmpty(str)){
                    ToastUtil.show(R.string.Nikename_cannot_be_empty);
                }else {
                    if (str.length() > 20) {
                        ToastUtil.show(R.string.nikename_over_tip);
                        return;
                    }
                    // Duplicates are checked against local rows only, and the dialog closes only
                    // after PersonInfoActivity has been started.
                    if (icContainName(str)){//判断数据库是否包含
                        ToastUtil.show(R.string.nchhzhyxyjcz);
                    }else {
                        Intent intent = new Intent(MembersActivity.this, PersonInfoActivity.class);//此时是注册界面
                        intent.putExtra("type", 1);//类型为 1
                        intent.putExtra("nickname", str);
                        // Request code 10 is what onActivityResult checks to handle the added
                        // sub-user.
                        startActivityForResult(intent,10);
                        d.cancel();
                    }
                }
            }
        });
    }

    /**
     * 查找nickname是否数据库重复
     * @return true:包含 false 不包含
     */
    public boolean icContainName(String name){
        // Looks up the name exactly as typed; any matching row counts as taken.
        return UserDao.getUserinfosByNickName(name)!=null;
    }
}
