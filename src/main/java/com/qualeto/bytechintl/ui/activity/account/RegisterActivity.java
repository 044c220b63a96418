/*
 * Runs an email sign-up screen that takes a nickname, an email, an emailed verification code, a
 * password typed twice and an optional avatar, and passes them to RegisterViewModel. Sending a
 * code and registering both go through the view model. The observers in getObserveData react to
 * the replies: a sent code starts a 120-second resend countdown, and a successful registration
 * returns the email and password to the caller. The avatar goes from a bottom sheet to the gallery
 * or camera, then to the system crop screen, then into userPhoto in onActivityResult. The fields
 * takePhotoSaveAdr, uriClipUri, imageCropFile and TAKEPAHTO are set before each intent is launched
 * and read back when its result arrives.
 */
package com.qualeto.bytechintl.ui.activity.account;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.FileProvider;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.databinding.ActivityRegisterBinding;
import com.qualeto.bytechintl.ui.activity.base.BaseVmActivity;
import com.qualeto.bytechintl.utils.BitmapUtils;
import com.qualeto.bytechintl.utils.CropFileUtils;
import com.qualeto.bytechintl.utils.NetUtils;
import com.qualeto.bytechintl.utils.ToastUtil;
import com.qualeto.bytechintl.utils.VerifyUtils;
import com.qualeto.bytechintl.viewmodel.account.RegisterViewModel;
import com.qualeto.bytechintl.repository.constants.Constants;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.InputStream;

//注册类：邮箱注册
public class RegisterActivity extends BaseVmActivity<ActivityRegisterBinding, RegisterViewModel> implements View.OnClickListener {
    /**
     * True while the password field is treated as masked, so the first tap on ivPwdShow switches
     * it to plain text; isRePwdHide does the same for the confirmation field.
     */
    private boolean isPwdHide = true;
    private boolean isRePwdHide = true;
    /**
     * Created in initBaseData, started only when the email-code request succeeds, and cancelled
     * and cleared in onDestroy.
     */
    private TimerCount timerCount;

    // 图片相关
    // 调用系统拍照后返回的图片地址
    private Uri takePhotoSaveAdr;
    // 拍照之后进行裁剪，裁剪后的uri
    private Uri uriClipUri;
    // 底部弹窗
    private BottomSheetDialog sheetDialog;

    // 临时图片
    private File imageCropFile;

    // 请求码：相册、拍照、裁剪
    private static final int PHOTO_PHOTOALBUM = 256;
    private static final int PHOTO_TAKEPHOTO = 257;
    private static final int PHOTO_PHOTOCLIP = 258;
    /**
     * Set to 1 by openCamera and 0 by openGallery; startPhotoZoom reads it on API 24 to 29 to
     * choose whether the crop writes back into the camera's own uri or into a file uri.
     */
    private int TAKEPAHTO = 1;

    /**
     * Passed to setResult together with the "n" (email) and "p" (password) extras after a
     * successful registration.
     */
    public static final int RESULTCODE_ADD_HOST_SUCCESS = 33;

    /**
     * Stays null until a crop result decodes; whatever it holds at submit time, null included,
     * goes to BitmapUtils.bitmapToBase64.
     */
    private Bitmap userPhoto = null;

    @Override
    protected ActivityRegisterBinding getViewBing() {
        return ActivityRegisterBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class<RegisterViewModel> viewModelClass() {
        return RegisterViewModel.class;
    }

    @Override
    protected void initBaseView() {
        // Every clickable view on the form routes to this activity's onClick, which dispatches by
        // view id.
        super.initBaseView();
        setSupportActionBar(mViewBinding.toolbar);
        mViewBinding.countDownTv.setOnClickListener(this);
        mViewBinding.pdIv.setOnClickListener(this);
        mViewBinding.doneBt.setOnClickListener(this);
        mViewBinding.ivPwdShow.setOnClickListener(this);
        mViewBinding.ivRePwdShow.setOnClickListener(this);

        // The avatar bottom sheet is built once here and reused on every tap of pdIv; its three
        // buttons also route to onClick.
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
        // 120 * 1000 ms with a 1000 ms interval gives two minutes of once-per-second ticks before
        // the send button works again.
        timerCount = new TimerCount(120 * 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to the binding after the activity is
        // gone.
        if (timerCount != null) {
            timerCount.cancel();
            timerCount = null;
        }
    }

    @Override
    protected void getObserveData() {
        // Reply to the email-code request; only a successful reply starts the countdown, so a
        // failed send leaves the button usable. Codes 104, 110 and 102 each get a specific
        // message, and anything else gets the generic send-failure text.
        mViewModel.baseMutableLiveData.observe(this, baseResponse -> {
            if (baseResponse.resultCode == Constants.REPONSECODE.SUCCESSFUL_CODE) {
                ToastUtil.show(R.string.yxyzhmyjfschg);
                timerCount.start();
            } else if (baseResponse.resultCode == 104) {
                ToastUtil.show(R.string.yxwzhc);
            } else if (baseResponse.resultCode == 110) {
                ToastUtil.show(R.string.An_exception_occurred_on_the_server);
            } else if (baseResponse.resultCode == 102) {
                ToastUtil.show(R.string.email_registered);
            } else {
                ToastUtil.show(R.string.yxyzhmyjfsshb);
            }
        });

        // Reply to the registration request; each known failure code moves focus to the field it
        // concerns.
        mViewModel.registerMutableLiveData.observe(this, baseResponse -> {
            Log.i(TAG, "邮箱注册回来=" + baseResponse.toString());
            if (baseResponse.resultCode == Constants.REPONSECODE.SUCCESSFUL_CODE) {
                ToastUtil.show(R.string.zhcchg);
                // The one second delay lets the success toast show before the activity closes. The
                // caller gets etPswLogin's text as "n" and the password as "p", trimmed as they
                // were registered, under RESULTCODE_ADD_HOST_SUCCESS.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String userName = mViewBinding.etPswLogin.getText().toString().trim();
                        String password = mViewBinding.etPswRegister.getText().toString().trim();
                        Intent intent = new Intent();
                        intent.putExtra("n", userName);
                        intent.putExtra("p", password);
                        setResult(RESULTCODE_ADD_HOST_SUCCESS, intent);

                        RegisterActivity.this.finish();
                    }
                }, 1000);
            } else if (baseResponse.resultCode == 106) {
                // Codes 106 and 107 both put the cursor at the end of the verification code field,
                // so the user can correct the code without retyping the form.
                mViewBinding.etVeriflcationCode.requestFocus();
                mViewBinding.etVeriflcationCode.setSelection(mViewBinding.etVeriflcationCode.getText().length());
                ToastUtil.show(R.string.yxyzhmyjshx);
            } else if (baseResponse.resultCode == 107) {
                mViewBinding.etVeriflcationCode.requestFocus();
                mViewBinding.etVeriflcationCode.setSelection(mViewBinding.etVeriflcationCode.getText().length());
                ToastUtil.show(R.string.yxyzhmcw);
            } else if (baseResponse.resultCode == 102) {
                // Code 102 focuses the email field here, while 103 below focuses the nickname
                // field.
                mViewBinding.etPswLogin.requestFocus();
                mViewBinding.etPswLogin.setSelection(mViewBinding.etPswLogin.getText().length());
                ToastUtil.show(R.string.emzhyxyjcz);
            } else if (baseResponse.resultCode == 103) {
                mViewBinding.etNameLogin.requestFocus();
                mViewBinding.etNameLogin.setSelection(mViewBinding.etNameLogin.getText().length());
                ToastUtil.show(R.string.nczhyxyjcz);
            } else if (baseResponse.resultCode == 110) {
                ToastUtil.show(R.string.An_exception_occurred_on_the_server);
            } else {
                ToastUtil.show(R.string.zhcshb);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A tap on countDownTv requests a code only; the countdown starts later, from the success
        // observer.
        if (v.getId() == R.id.countDownTv) {
            getEmailPhoneCodeFromNet();
        } else if (v.getId() == R.id.pd_iv) {
            sheetDialog.show();
        } else if (v.getId() == R.id.btn_select_album) {
            openGallery();
            sheetDialog.dismiss();
        } else if (v.getId() == R.id.btn_take_picture) {
            sheetDialog.dismiss();
            openCamera();
        } else if (v.getId() == R.id.btn_cacel) {
            sheetDialog.dismiss();
        } else if (v.getId() == R.id.done_bt) {
            // Checks run in this order: nickname, non-empty email, email format, code, then both
            // passwords. The first failure shows a toast and returns, so no request is made.
            String userName = mViewBinding.etNameLogin.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                mViewBinding.etNameLogin.requestFocus();
                ToastUtil.show(R.string.Nikename_cannot_be_empty);
                return;
            }


            String email = mViewBinding.etPswLogin.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                mViewBinding.etPswLogin.requestFocus();
                ToastUtil.show(R.string.Email_must_not_be_empty);
                return;
            }

            if (!VerifyUtils.emailFormat(email)) {
                ToastUtil.show(R.string.Incorrect_email_format);
                return;
            }

            String code = mViewBinding.etVeriflcationCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                mViewBinding.etVeriflcationCode.requestFocus();
                ToastUtil.show(R.string.mail_verification_code_cannot_be_empty);
                return;
            }

            String psw = mViewBinding.etPswRegister.getText().toString().trim();
            String rePsw = mViewBinding.etRePswRegister.getText().toString().trim();
            // Both passwords are trimmed before checkPsws, so leading or trailing spaces neither
            // count toward the length limits nor reach the server.
            boolean isSuccess = checkPsws(psw, rePsw);
            if (!isSuccess) {
                return;
            }

            // The avatar is sent as a Base64 string along with the text fields in a single
            // addHostUser call.
            String base64Str = BitmapUtils.bitmapToBase64(userPhoto);
            mViewModel.addHostUser(this, userName, email, code, psw, base64Str);
        } else if (v.getId() == R.id.iv_pwd_show) {
            // If the field is plain text, mask it; otherwise reveal it. The flag and icon change
            // together so the next tap reverses the state.
            if (!isPwdHide) {
                //密文
                mViewBinding.ivPwdShow.setImageResource(R.mipmap.login_hint_password_close_icon);
                PasswordTransformationMethod method1 = PasswordTransformationMethod.getInstance();
                mViewBinding.etPswRegister.setTransformationMethod(method1);
                isPwdHide = true;
            } else {
                //明文
                mViewBinding.ivPwdShow.setImageResource(R.mipmap.login_hint_password_open_icon);
                HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                mViewBinding.etPswRegister.setTransformationMethod(method);
                isPwdHide = false;
            }
            // Puts the cursor at the end of the text after the transformation method is swapped.
            int length = mViewBinding.etPswRegister.getText().toString().length();
            mViewBinding.etPswRegister.setSelection(length);

        } else if (v.getId() == R.id.iv_re_pwd_show) {
            if (!isRePwdHide) {
                //密文
                mViewBinding.ivRePwdShow.setImageResource(R.mipmap.login_hint_password_close_icon);
                PasswordTransformationMethod method1 = PasswordTransformationMethod.getInstance();
                mViewBinding.etRePswRegister.setTransformationMethod(method1);
                isRePwdHide = true;
            } else {
                //明文
                mViewBinding.ivRePwdShow.setImageResource(R.mipmap.login_hint_password_open_icon);
                HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                mViewBinding.etRePswRegister.setTransformationMethod(method);
                isRePwdHide = false;
            }
            // Same cursor handling as for the first password field.
            int length = mViewBinding.etRePswRegister.getText().toString().length();
            mViewBinding.etRePswRegister.setSelection(length);

        }
    }

    private void getEmailPhoneCodeFromNet() {
        // The email field doubles as the account the code is sent to. It must be non-empty and
        // well formed, and the network must be available, before any request is made.
        String account = mViewBinding.etPswLogin.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show(R.string.Email_must_not_be_empty);
            return;
        }

        if (!VerifyUtils.emailFormat(account)) {
            ToastUtil.show(R.string.Incorrect_email_format);
            return;
        }

        if (!NetUtils.available()) {
            ToastUtil.show(R.string.Network_error);
            return;
        }

        // Passed unchanged to getEmailCode.
        int type = 1;

        mViewModel.getEmailCode(this, account, type);
    }


    // --------------------- 图片相关的处理 --------------------//
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "拍照相册  回调 resultCode = " + resultCode + "   requestCode = " + requestCode);
        // Only RESULT_OK is handled, so a cancelled picker, camera or crop screen leaves the
        // avatar as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_PHOTOALBUM:
                    // The gallery result carries the picked image's uri in the intent data, and
                    // that uri is cropped directly.
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        startPhotoZoom(selectedImage);
                    }
                    break;
                case PHOTO_TAKEPHOTO:
                    // 系统会将拍照的图片保存到我们指定的Uri地址
                    Uri uri = null;
                    // On API 24 and above the camera wrote to the FileProvider uri stored in
                    // openCamera; below that, the same avatar.jpg in the app's pictures directory
                    // is addressed again by a file uri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = takePhotoSaveAdr;
                    } else {
                        uri = Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "avatar.jpg"));
                    }
                    if (uri != null) {
                        startPhotoZoom(uri);
                    }

                    break;
                case PHOTO_PHOTOCLIP:
                    // On API above 29 the crop output uri is reread from CropFileUtils.uri. When
                    // imageCropFile is null, uriClipUri keeps the value startPhotoZoom gave it.
                    if (imageCropFile != null) {
                        //做个兼容性判断
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            // 裁剪结果取 CropFileUtils 生成的 uri
                            if (CropFileUtils.uri != null) {
                                uriClipUri = CropFileUtils.uri;
                            } else {
                                uriClipUri = null;
                            }

                        }
                    }
                    if (uriClipUri != null) {
                        try {
                            Log.e("TAG", "裁剪完成，Uri：" + uriClipUri);
                            // The cropped image is decoded from the crop output uri. If decoding
                            // yields null, userPhoto and the avatar view keep their previous
                            // image.
                            InputStream cropped = getContentResolver().openInputStream(uriClipUri);
                            Bitmap bitmap = BitmapFactory.decodeStream(cropped);
                            cropped.close();
                            if (bitmap != null) {
                                userPhoto = bitmap;
                                Glide.with(this).load(bitmap).into(mViewBinding.pdIv);
                            }


                            // The scheme decides below how the crop output is removed, once it has
                            // been decoded.
                            String scheme = uriClipUri.getScheme();
                            // --------------------- 临时文件的删除 --------------------
                            File imgFile = CropFileUtils.imgFile;
                            // Removes the file that CropFileUtils created for this crop, if it
                            // still exists.
                            if (imgFile != null && imgFile.exists()) {
                                boolean isDele = imgFile.delete();
                                Log.e("TAG", String.format("临时文件删除%s", isDele ? "成功" : "失败"));
                            }
                            // Android 10 及之前且不是 content 的 uri：只删除本地文件
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                                    && !TextUtils.equals(scheme, ContentResolver.SCHEME_CONTENT)) {
                                // Only file uris are removed here; a non-content uri of another
                                // scheme is left alone.
                                if (TextUtils.equals(scheme, ContentResolver.SCHEME_FILE)) {
                                    // 将文件的路径 转换为我们的文件
                                    File file = new File(uriClipUri.getPath());
                                    // Returning here skips nothing, because deletion is the last
                                    // step of this case.
                                    if (!file.exists()) {
                                        return;
                                    }
                                    boolean isDele = file.delete();
                                    Log.e("TAG", String.format("临时文件删除%s", isDele ? "成功" : "失败"));
                                }
                            } else {
                                // Runs on API above 29, or for any content uri; that includes the
                                // camera's FileProvider uri on API 24 to 29, where the crop
                                // overwrote the photo itself. Afterwards, images matched by the
                                // "_CROP" query are removed through CropFileUtils.
                                boolean isDele = getContentResolver().delete(uriClipUri, null, null) > 0;
                                Log.e("TAG", String.format("临时文件删除%s", isDele ? "成功" : "失败"));

                                // 把前缀为_CROP，进行删除
                                boolean others = CropFileUtils.delImages(this, CropFileUtils.queryImages(this, "_CROP"));
                                Log.e("TAG", String.format("临时文件删除%s", others ? "成功" : "失败"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 调用系统相册
     */
    private void openGallery() {
        // Marks the next crop as coming from the gallery before the picker opens.
        TAKEPAHTO = 0;
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_PHOTOALBUM);
    }


    /**
     * 调用系统相机
     */
    private void openCamera() {
        // Marks the next crop as coming from the camera, so that on API 24 to 29 the crop writes
        // back into the photo's own uri.
        TAKEPAHTO = 1;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 设置拍照后的图片保存到一个自定义的文件中
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority getPackageName() + ".FileProvider" must match a FileProvider declared
            // for the app, or getUriForFile throws. The uri is kept in takePhotoSaveAdr for
            // onActivityResult.
            File oldImgFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "avatar.jpg");
            takePhotoSaveAdr = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", oldImgFile);
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, takePhotoSaveAdr);
        } else {
            // Below API 24 a plain file uri to the same avatar.jpg is passed.
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "avatar.jpg")));
        }
        startActivityForResult(intent, PHOTO_TAKEPHOTO);

    }


    /**
     * 调用系统裁剪
     */
    private void startPhotoZoom(Uri uri) {
        // Requests a 1:1 crop scaled to 500 by 500 pixels from the system crop activity.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // uri作为数据源
        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        // The output uri depends on the API level. Above 29, CropFileUtils.createImageFile creates
        // the target and CropFileUtils.uri is read right after it. From 24 to 29, a camera shot is
        // cropped in place, with ClipData granting write access to its uri, while a gallery image
        // goes to the file uri of avatar.jpg. Below 24 the file uri is always used.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageCropFile = CropFileUtils.createImageFile(this, true);
            uriClipUri = CropFileUtils.uri;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (TAKEPAHTO == 1) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setClipData(ClipData.newRawUri("output", uri));
                uriClipUri = uri;
            } else {
                uriClipUri = Uri.parse("file:///" + getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/avatar.jpg");
            }
        } else {
            uriClipUri = Uri.parse("file:///" + getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/avatar.jpg");
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriClipUri);
        // With return-data false the crop screen writes to EXTRA_OUTPUT instead of putting a
        // bitmap in the result; onActivityResult reads only from uriClipUri.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        //取消人脸识别功能
        intent.putExtra("noFaceDetection", true);

        startActivityForResult(intent, PHOTO_PHOTOCLIP);

    }


    /**
     * Static check shared by the submit path, which shows a toast for the first rule that fails.
     * Empty or unequal passwords are rejected first, then lengths outside 6 to 20. For example,
     * "abc12" typed twice fails with psw_less_tip at length 5, and a 6-character match passes.
     */
    public static boolean checkPsws(String psw1, String psw2) {
        if (TextUtils.isEmpty(psw1) || TextUtils.isEmpty(psw2)) {
            ToastUtil.show(R.string.The_password_cannot_be_empty);
            return false;
        }
        if (!TextUtils.equals(psw1, psw2)) {
            ToastUtil.show(R.string.The_two_passwords_are_inconsistent);
            return false;
        }
        if (psw1.length() < 6) {
            ToastUtil.show(R.string.psw_less_tip);
            return false;
        }
        if (psw1.length() > 20) {
            ToastUtil.show(R.string.psw_over_tip);
            return false;
        }
        return true;
    }

    /**
     * A non-static inner class, because the timer's callbacks write to this activity's
     * mViewBinding.
     */
    class TimerCount extends CountDownTimer {
        // 第一个参数是总的时间， 第二个参数是指峰每次减少的时间
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the send label and lets the user request another code.
            mViewBinding.countDownTv.setText(R.string.text_send);
            mViewBinding.countDownTv.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is switched off on every tick. Integer division truncates, so 119500 ms
            // left shows "119 S".
            mViewBinding.countDownTv.setClickable(false);
            mViewBinding.countDownTv.setText(String.format("%s S", millisUntilFinished / 1000));
        }
    }
}
