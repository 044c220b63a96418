/*
 * Shows and edits one member, or creates a sub-user, depending on the launch extras read in
 * initBaseData. Edits are held in the nickname and photo fields until Save sends them through the
 * view model. The name dialog changes nickname, and the avatar flow (bottom sheet, then album or
 * camera, then system crop, then Base64) changes photo. Replies come back on two LiveData: one for
 * adding, and one shared by update and delete that is told apart by request URL. On success the
 * local Userinfos record is saved or deleted, a bus event is posted where a member changed, and
 * the screen finishes.
 */
package com.qualeto.bytechintl.ui.activity.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.databinding.ActivityPersonInfoBinding;
import com.qualeto.bytechintl.repository.dao.user.UserDao;
import com.qualeto.bytechintl.repository.dao.user.Userinfos;
import com.qualeto.bytechintl.ui.activity.base.BaseVmActivity;
import com.qualeto.bytechintl.ui.widget.dialog.AddNameDialog;
import com.qualeto.bytechintl.utils.BitmapUtils;
import com.qualeto.bytechintl.utils.CropFileUtils;
import com.qualeto.bytechintl.utils.LiveDataBus;
import com.qualeto.bytechintl.utils.ToastUtil;
import com.qualeto.bytechintl.viewmodel.account.PersonInfoViewModel;
import com.qualeto.bytechintl.repository.constants.Constants;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.InputStream;

/**
 * A member's information. With extra "userId" (long) it shows that member, whose nickname and
 * avatar can be changed and saved; a sub-user can also be deleted (toolbar menu). With "type" 1
 * and "nickname" it adds a sub-user of the host and returns result 34 with "addSubUserId".
 */
public class PersonInfoActivity extends BaseVmActivity<ActivityPersonInfoBinding, PersonInfoViewModel> implements View.OnClickListener {
    public static final int RESULTCODE_ADD_SUB_USER_SUCCESS = 34;

    /**
     * Request codes for startActivityForResult; they must stay distinct because onActivityResult
     * dispatches on them alone.
     */
    private static final int PHOTO_PHOTOALBUM = 256;
    private static final int PHOTO_TAKEPHOTO = 257;
    private static final int PHOTO_PHOTOCLIP = 258;
    /**
     * Where the image to crop came from: 1 for the camera, 0 for the album. On Android 7 to 10,
     * startPhotoZoom reads it to decide whether to crop the camera file in place.
     */
    private int TAKEPAHTO = 1;

    /**
     * Content URI of the camera file from FileProvider, set only on Android 7 and later and reused
     * when the capture returns.
     */
    private Uri takePhotoSaveAdr;
    /**
     * Where the cropper writes its output; onActivityResult reads the crop back from here.
     */
    private Uri uriClipUri;
    private BottomSheetDialog sheetDialog;

    // The member shown; null when adding one.
    private Userinfos userinfos;
    /**
     * Current nickname, changed by the name dialog; it reaches the server only on Save.
     */
    private String nickname;
    // Base64 avatar that is sent: the member's own until a new one is cropped.
    private String photo;

    @Override
    protected ActivityPersonInfoBinding getViewBing() {
        return ActivityPersonInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class<PersonInfoViewModel> viewModelClass() {
        return PersonInfoViewModel.class;
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        setSupportActionBar(mViewBinding.toolbar);
        mViewBinding.pdIv.setOnClickListener(this);
        mViewBinding.relayoutNickname.setOnClickListener(this);
        mViewBinding.txtSave.setOnClickListener(this);

        // The avatar sheet is built once and reused; its three buttons go to onClick below.
        sheetDialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        if (sheetDialog.getWindow() != null) {
            sheetDialog.getWindow().setWindowAnimations(R.style.BottomAnimStyle);
        }
        View mView = LayoutInflater.from(this).inflate(R.layout.item_dialog_avatar, null);
        mView.findViewById(R.id.btn_select_album).setOnClickListener(this);
        mView.findViewById(R.id.btn_take_picture).setOnClickListener(this);
        mView.findViewById(R.id.btn_cacel).setOnClickListener(this);
        sheetDialog.setContentView(mView);
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        // Type 1 means a new sub-user: no member is looked up, so userinfos stays null and Save
        // adds one.
        if (getIntent().getIntExtra("type", 0) == 1) {
            nickname = getIntent().getStringExtra("nickname");
        } else {
            // A missing userId gives -1. Every member is scanned without stopping, so if ids
            // repeat, the last match wins. With no match, userinfos, nickname and photo all stay
            // null, and Save then does nothing.
            long userId = getIntent().getLongExtra("userId", -1);
            for (Userinfos user : UserDao.getAllUserinfos()) {
                if (user.user_id == userId) {
                    userinfos = user;
                }
            }
            if (userinfos != null) {
                nickname = userinfos.nickName;
                photo = userinfos.photo;
            }
        }
        mViewBinding.textNickname.setText(nickname);
        // Only the host has an e-mail address.
        if (userinfos != null && !TextUtils.isEmpty(userinfos.email)) {
            mViewBinding.textEmial.setText(userinfos.email);
        } else {
            mViewBinding.relayoutAdmin.setVisibility(View.GONE);
        }
        // An empty avatar leaves pdIv as the layout set it.
        if (!TextUtils.isEmpty(photo)) {
            Glide.with(this).load(BitmapUtils.base64ToBitmap(photo)).into(mViewBinding.pdIv);
        }
    }

    @Override
    protected void getObserveData() {
        // Reply to addSubUser. The new member is stored locally with the server's userId, the host
        // as parent, and the nickname and photo that were sent.
        mViewModel.addUserMutableLiveData.observe(this, rs -> {
            if (rs.resultCode == Constants.REPONSECODE.SUCCESSFUL_CODE) {
                Userinfos child = new Userinfos();
                child.user_id = rs.resultData.userId;
                child.host_id = UserDao.getHostUserinfos().user_id;
                child.isHost = false;
                child.nickName = nickname;
                child.photo = photo;
                child.save();
                ToastUtil.show(R.string.bcchg);
                Intent intent = new Intent();
                intent.putExtra("addSubUserId", child.user_id);
                setResult(RESULTCODE_ADD_SUB_USER_SUCCESS, intent);
                finish();
            } else {
                showFailure(rs.resultCode, R.string.request_failed);
            }
        });
        mViewModel.baseMutableLiveData.observe(this, baseResponse -> {
            // Update and delete share this LiveData; any reply whose URL is not exactly
            // "user/update/info" is handled as the delete reply.
            boolean update = TextUtils.equals(baseResponse.getRequestUrl(), "user/update/info");
            if (baseResponse.resultCode != Constants.REPONSECODE.SUCCESSFUL_CODE) {
                showFailure(baseResponse.resultCode, update ? R.string.Modify_Failed : R.string.shanchushb);
            } else if (update) {
                // The local record takes the edited values only after the server has accepted
                // them.
                userinfos.nickName = nickname;
                userinfos.photo = photo;
                userinfos.save();
                // Screens showing this member refresh; the value is the member's id, a Long.
                LiveDataBus.get().with(Constants.LIVEDATABUSCODE.CMD_UPDATE_USER_INFO_SUCCESS).setValue(userinfos.user_id);
                ToastUtil.show(R.string.Modify_Success);
                finish();
            } else {
                // user_id is still read after delete for the bus event; the field stays on the
                // object.
                userinfos.delete();
                LiveDataBus.get().with(Constants.LIVEDATABUSCODE.CMD_DELETE_SUB_INFO_SUCCESS).setValue(userinfos.user_id);
                ToastUtil.show(R.string.shanchuchg);
                finish();
            }
        });
    }

    /**
     * Codes 103 and 110 have messages of their own. Any other failure shows the message the caller
     * passes, which differs for add, update and delete.
     */
    private void showFailure(int resultCode, int message) {
        if (resultCode == 103) {
            ToastUtil.show(R.string.nczhyxyjcz);
        } else if (resultCode == 110) {
            ToastUtil.show(R.string.An_exception_occurred_on_the_server);
        } else {
            ToastUtil.show(message);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only a sub-user can be deleted.
        if (userinfos != null && !userinfos.isHost) {
            // onOptionsItemSelected matches the item id Menu.FIRST. userinfos must already be set
            // by initBaseData when the menu is built, or no item appears.
            menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.delete)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            // The outcome arrives on baseMutableLiveData and takes the delete branch there.
            mViewModel.deleteUserById(this, userinfos.user_id);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pd_iv) {
            sheetDialog.show();
        } else if (v.getId() == R.id.btn_select_album) {
            openGallery();
            sheetDialog.dismiss();
        } else if (v.getId() == R.id.btn_take_picture) {
            sheetDialog.dismiss();
            openCamera();
        } else if (v.getId() == R.id.btn_cacel) {
            sheetDialog.dismiss();
        } else if (v.getId() == R.id.relayout_nickname) {
            showNameDialog();
        } else if (v.getId() == R.id.txt_save) {
            // An existing member is updated. Otherwise a sub-user is added under the host, but
            // only once a nickname exists; with neither, Save does nothing.
            if (userinfos != null) {
                mViewModel.updateInfo(this, userinfos.user_id, nickname, photo);
            } else if (nickname != null) {
                mViewModel.addSubUser(this, UserDao.getHostUserinfos().user_id, nickname, photo);
            }
        }
    }

    /**
     * The same checks as when a member is added: not empty, at most 20 characters, and no other
     * member with that nickname.
     */
    private void showNameDialog() {
        AddNameDialog dialog = new AddNameDialog(this, nickname);
        dialog.show();
        dialog.setListener(new AddNameDialog.ICancelOkBtListener() {
            @Override
            public void cancel(Dialog d) {
                d.cancel();
            }

            @Override
            public void ok(Dialog d, String str) {
                // Checks run in order; the first failure shows its message and keeps the dialog
                // open. The duplicate check skips the member's current name, so confirming an
                // unchanged name passes even though UserDao finds it.
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.show(R.string.Nikename_cannot_be_empty);
                } else if (str.length() > 20) {
                    ToastUtil.show(R.string.nikename_over_tip);
                } else if (!str.equals(nickname) && UserDao.getUserinfosByNickName(str) != null) {
                    ToastUtil.show(R.string.yhnchyzhy);
                } else {
                    nickname = str;
                    mViewBinding.textNickname.setText(str);
                    d.cancel();
                }
            }
        });
    }

    // --------------------- the avatar: album or camera, then the system crop, as on RegisterActivity --------------------//
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, camera or crop changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The album reply must carry the chosen image's URI.
        if (requestCode == PHOTO_PHOTOALBUM && data != null && data.getData() != null) {
            startPhotoZoom(data.getData());
        } else if (requestCode == PHOTO_TAKEPHOTO) {
            // The camera wrote to avatarFile. On Android 7 and later that file is passed on as the
            // FileProvider URI, and before 7 as a file URI.
            startPhotoZoom(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? takePhotoSaveAdr : Uri.fromFile(avatarFile()));
        } else if (requestCode == PHOTO_PHOTOCLIP && uriClipUri != null) {
            try {
                // The crop is read back from the URI it was written to; return-data was false, so
                // the intent carries no bitmap.
                InputStream cropped = getContentResolver().openInputStream(uriClipUri);
                Bitmap bitmap = BitmapFactory.decodeStream(cropped);
                cropped.close();
                if (bitmap != null) {
                    // Only a decodable crop replaces photo; the new Base64 goes out on the next
                    // Save.
                    photo = BitmapUtils.bitmapToBase64(bitmap);
                    Glide.with(this).load(bitmap).into(mViewBinding.pdIv);
                }
                // The temporary crop output is removed.
                File imgFile = CropFileUtils.imgFile;
                if (imgFile != null && imgFile.exists()) {
                    imgFile.delete();
                }
                // After Android 10 the crop went into a MediaStore entry. That entry and any other
                // images named with "_CROP" are removed so they do not pile up in shared Pictures.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    getContentResolver().delete(uriClipUri, null, null);
                    CropFileUtils.delImages(this, CropFileUtils.queryImages(this, "_CROP"));
                }
            } catch (Exception e) {
                // A failure ends the handling here and is only logged; photo has changed only if
                // the decode before it succeeded.
                Log.e(TAG, "crop result", e);
            }
        }
    }

    /**
     * Always the same path in the app's own external Pictures folder, so a new capture overwrites
     * the last one and the camera and the crop agree on the file.
     */
    private File avatarFile() {
        return new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "avatar.jpg");
    }

    private void openGallery() {
        // 0 marks an album pick for startPhotoZoom.
        TAKEPAHTO = 0;
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_PHOTOALBUM);
    }

    private void openCamera() {
        TAKEPAHTO = 1;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From Android 7, apps targeting it cannot pass a file URI to another app, so the file
            // is shared through FileProvider. The authority must match the provider's manifest
            // declaration.
            takePhotoSaveAdr = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", avatarFile());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, takePhotoSaveAdr);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(avatarFile()));
        }
        startActivityForResult(intent, PHOTO_TAKEPHOTO);
    }

    private void startPhotoZoom(Uri uri) {
        // Asks the system cropper for a square 500 by 500 JPEG, written to uriClipUri rather than
        // returned in the intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        // The output target depends on the version. After Android 10 it is a new MediaStore entry
        // from CropFileUtils. On 7 to 10 after a capture, it is the camera's own URI. Otherwise it
        // is avatarFile as a file URI, so a capture before 7 is overwritten by its own crop.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            CropFileUtils.createImageFile(this, true);
            uriClipUri = CropFileUtils.uri;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && TAKEPAHTO == 1) {
            // The camera's FileProvider file is cropped in place.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // URI grants reach the intent's data and ClipData but not EXTRA_OUTPUT, so the output
            // URI is also put in ClipData for the write grant to cover it.
            intent.setClipData(ClipData.newRawUri("output", uri));
            uriClipUri = uri;
        } else {
            uriClipUri = Uri.fromFile(avatarFile());
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriClipUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, PHOTO_PHOTOCLIP);
    }
}
