/*
 * Shows a switch image for Google Fit sync and drives sign-in and sign-out through
 * GoogleFitManager. On start the activity registers itself for both the login and logout
 * callbacks. It then shows the switch as on only when the manager's open flag is set and a last
 * signed-in account exists. Tapping the switch signs out when the flag is set. Otherwise it turns
 * the image on at once and either starts sign-in or, if an account already exists, just sets the
 * flag. Sign-in results come in through onActivityResult, and the callback methods update the
 * image and the flag together.
 */
package com.qualeto.bytechintl.ui.activity.share

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import com.qualeto.bytechintl.R
import com.qualeto.bytechintl.databinding.ActivityGoogleFitBinding
import com.qualeto.bytechintl.ui.activity.base.BaseActivity
import com.qualeto.bytechintl.utils.ToastUtil
import com.qualeto.bytechintl.utils.ViewUtils
import com.qualeto.bytechintl.utils.googlefit.GoogleFitManager

class GoogleFitActivity : BaseActivity<ActivityGoogleFitBinding>(), View.OnClickListener,
    GoogleFitManager.LoginCallback, GoogleFitManager.LoginOutCallback {

    /**
     * Main-looper handler, used only to delay the reset in LoginFailure.
     */
    private val mHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Created lazily on first use in initBaseData, with this activity as its argument.
     */
    private val googleFitManager by lazy {
        GoogleFitManager.getInstance(this)
    }


    override fun getViewBing(): ActivityGoogleFitBinding {
        return ActivityGoogleFitBinding.inflate(layoutInflater)
    }


    override fun initBaseView() {
        super.initBaseView()
        setSupportActionBar(mViewBinding.toolbar)
    }

    override fun initBaseData() {
        super.initBaseData()
        googleFitManager.setLoginCallback(this)
        googleFitManager.setLoginOutCallback(this)
        mViewBinding.googleFitIv.setOnClickListener(this)
        val googleFitOpenFlag = googleFitManager.getGoogleFitOpenFlag()
        val googleSignInAccount = googleFitManager.getLastSignedInAccount(this)
        if (googleSignInAccount == null) {
            Log.i("GoogleFitActivity", "googleSignInAccount == null")
        } else {
            Log.i("GoogleFitActivity", "googleSignInAccount != null")
        }
        // Both conditions must hold. A set flag with no signed-in account still shows the switch
        // as off.
        setGoogleFitIvStattion(googleFitOpenFlag && googleSignInAccount != null)
    }

    private fun setGoogleFitIvStattion(isOpen: Boolean) {
        if (isOpen) {
            ViewUtils.setImageResource(mViewBinding.googleFitIv, R.mipmap.ic_slide_open)
        } else {
            ViewUtils.setImageResource(mViewBinding.googleFitIv, R.mipmap.ic_slide_close)
        }
    }

    override fun onClick(v: View) {
        when (v) {
            mViewBinding.googleFitIv -> {
                // The branch follows the stored flag, not the image. When the flag is set, the
                // image stays as it is until LoginOutSuccess turns it off.
                if (googleFitManager.getGoogleFitOpenFlag()) {
                    googleFitManager.signInOut(this)
                } else {
                    // The image switches on before sign-in finishes. LoginFailure turns it back
                    // off if sign-in fails.
                    setGoogleFitIvStattion(true)
                    val lastSignedInAccount = googleFitManager.getLastSignedInAccount(this)
                    if (lastSignedInAccount == null) {
                        //去google登录界面授权同步
                        googleFitManager.signIn(this)
                    } else {
                        // With an existing account no sign-in screen is shown, and only the flag
                        // is set.
                        googleFitManager.setGoogleFitOpenFlag(true)
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every request code is passed on unchanged, and the manager decides which results it acts
        // on.
        googleFitManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * google登录回调
     */
    override fun LoginSuccess() {
        setGoogleFitIvStattion(true)
        googleFitManager.setGoogleFitOpenFlag(true)
    }

    override fun LoginFailure() {
        // The reset is posted 500 ms later on the main looper, so the image, the flag and the
        // toast all change together after that delay.
        mHandler.postDelayed({
            setGoogleFitIvStattion(false)
            googleFitManager.setGoogleFitOpenFlag(false)
            ToastUtil.show(com.qualeto.bytechintl.R.string.connect_googletip_fail)
        },500)
    }

    override fun authPermission(isAuth: Boolean) {
        // When permission is refused, the failure toast is shown and sign-out starts. The switch
        // turns off only once LoginOutSuccess is called.
        if (!isAuth) {
            ToastUtil.show(com.qualeto.bytechintl.R.string.connect_googletip_fail)
            googleFitManager.signInOut(this)
        } else {
            ToastUtil.show(com.qualeto.bytechintl.R.string.connect_googletip_success)
        }
    }

    override fun LoginOutSuccess() {
        setGoogleFitIvStattion(false)
        googleFitManager.setGoogleFitOpenFlag(false)
        Log.e("TAG", "Google 退出登录成功")
    }

    /**
     * If logout fails, the flag and the image stay as they were.
     */
    override fun LoginOutFailure() {
        Log.e("TAG", "Google 退出登录失败")
    }
}
