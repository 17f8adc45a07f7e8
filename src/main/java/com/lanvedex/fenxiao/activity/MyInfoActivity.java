/*
 * Shows and edits the signed-in user's profile, built from the UserInfoResult passed in the "info"
 * extra. Nickname edits enable the Change button, and the trimmed text goes to the presenter. The
 * avatar is set by a chain of activity results: the picker dialog opens the camera or the gallery,
 * each result is sent to a square crop, and the crop output is decoded, saved, Base64-encoded and
 * uploaded. imageUri and uritempFile carry that chain across results and are saved across
 * recreation. The version row switches between the installed version and the latest upgrade
 * version, tracked by oldversions.
 */
package com.lanvedex.fenxiao.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.lanvedex.fenxiao.Base.BaseActivity;
import com.lanvedex.fenxiao.Base.BasePresenter;
import com.lanvedex.fenxiao.Bean.Result;
import com.lanvedex.fenxiao.Bean.UserInfoResult;
import com.lanvedex.fenxiao.Mvp.Myinfo.MyInfoPrenster;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.http.Constant;
import com.lanvedex.fenxiao.utils.BitmapToRoundUtil;
import com.lanvedex.fenxiao.utils.ButtonUtils;
import com.lanvedex.fenxiao.utils.CleanDataUtil;
import com.lanvedex.fenxiao.utils.LoadingDialog;
import com.lanvedex.fenxiao.utils.MyTextWatcher;
import com.lanvedex.fenxiao.utils.PermmisionUtils;
import com.lanvedex.fenxiao.utils.SPUtils;
import com.lanvedex.fenxiao.utils.StringUtils;
import com.lanvedex.fenxiao.utils.T;
import com.lanvedex.fenxiao.utils.xUitlsImagerLoaderUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyInfoActivity extends BaseActivity<MyInfoPrenster> {
    /**
     * Request codes that onActivityResult uses to tell the camera, gallery and crop results apart,
     * so they must stay distinct.
     */
    private static final int IMAGE_CAPTURE = 8001;
    private static final int IMAGE_ALBUM = 8002;
    private static final int IMAGE_RESULT = 8003;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ivHeader)
    ImageView ivHeader;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.chanePwd)
    TextView chanePwd;
    @BindView(R.id.loginOut)
    TextView loginOut;
    @BindView(R.id.etNickName)
    AppCompatEditText etNickName;
    @BindView(R.id.cleanData)
    LinearLayout cleanData;
    @BindView(R.id.Change)
    TextView Change;
    @BindView(R.id.changePhone)
    LinearLayout changePhone;
    @BindView(R.id.cacheSize)
    TextView cacheSize;
    @BindView(R.id.tvVersionNow)
    TextView tvVersionNow;
    @BindView(R.id.version)
    LinearLayout version;
    /**
     * Holds this activity so the anonymous listeners can use it as a Context.
     */
    private MyInfoActivity activity;
    private String TAG;
    private LoadingDialog dialog;
    /**
     * Starts true. On API 23+ onCreate sets it false when the camera is not granted, and only a
     * granted result for request code 1 sets it back. Both the camera and the gallery options
     * check it.
     */
    private boolean isCanCamera = true;
    private PermmisionUtils permmisionUtils;
    /**
     * True while the version row shows the latest upgrade version, so the next tap restores the
     * installed version.
     */
    private boolean oldversions;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private BottomSheetDialog sheetDialog;
    /**
     * photoPath is the folder and photoFullName the file inside it. Both are fixed once in
     * onCreate, so the camera output and the saved crop share one name for this instance.
     */
    private String photoPath;
    private String photoFullName;
    /**
     * uritempFile is where the crop writes its result, and imageUri is where the camera writes the
     * photo.
     */
    private Uri uritempFile;
    private Uri imageUri;
    /**
     * Last decoded crop result, kept in a field so the upload callback can round and show it.
     */
    private Bitmap bitmap;
    /**
     * Read again by loadUpgradeInfo each time the version row asks for the latest version.
     */
    UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();

    @Override
    protected MyInfoPrenster bindPresenter() {
        return new MyInfoPrenster(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo);
        ButterKnife.bind(this);
        dialog = new LoadingDialog(this);
        activity = this;
        TAG = MyInfoActivity.class.getSimpleName();
        // Restores the URIs saved in onSaveInstanceState, so a camera or crop result that arrives
        // after the activity is recreated still finds its file.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
            uritempFile = savedInstanceState.getParcelable("uritempFile");
        }
        photoPath = getExternalCacheDir() + "/photo/";
        // Math.random gives a number from 0 to 9999, e.g. 0.12345 * 10000 = 1234 gives
        // "IMG1234.jpg". A recreated activity picks a new name.
        photoFullName = photoPath + "IMG" + (int) (Math.random() * 10000) + ".jpg";

        UserInfoResult userInfoResult = (UserInfoResult) getIntent().getSerializableExtra("info");
        // finish does not stop onCreate, so all setup sits in the else branch.
        if (userInfoResult == null) {
            finish();
        } else {
            etNickName.setText(userInfoResult.data.nickname);
            xUitlsImagerLoaderUtils.display(ivHeader, userInfoResult.data.headimgurl, true);
            tvPhone.setText(StringUtils.hideTel(userInfoResult.data.phone));
            // If computing the cache size fails, the label keeps its layout text.
            try {
                cacheSize.setText(CleanDataUtil.getTotalCacheSize(getApplicationContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The setText above runs before the watcher is attached, so filling in the stored
            // nickname does not enable the button. Only a later edit does.
            ButtonUtils.disableButton(Change);
            etNickName.addTextChangedListener(new MyTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    ButtonUtils.enableButton(Change);
                }
            });
            // Below API 23 no runtime request is made and isCanCamera stays true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permmisionUtils = new PermmisionUtils(this);
                if (!permmisionUtils.checkPermissions(Manifest.permission.CAMERA)) {
                    isCanCamera = false;
                    // Request code 1 is the one onRequestPermissionsResult checks.
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                }
            }
            tvVersionNow.setText(getVersion());
        }
    }

    /**
     * Reads the upgrade info the upgrade SDK has now. If there is none it shows a toast and the
     * row is unchanged. Otherwise it shows the latest version name and sets oldversions, so the
     * next tap flips back.
     */
    private void loadUpgradeInfo() {
        if (tvVersionNow != null) {
            upgradeInfo = Beta.getUpgradeInfo();
            if (upgradeInfo == null) {
                Toast.makeText(activity, "无升级信息", Toast.LENGTH_SHORT).show();
            } else {
                StringBuilder info = new StringBuilder();
                info.append("最新版本: ").append(upgradeInfo.versionName);
                tvVersionNow.setText(info);
                oldversions = true;
            }
        }
    }

    /**
     * Reads versionName of this package from the PackageManager. Any exception is logged and
     * replaced by a fixed fallback text, so callers always get a string to show.
     */
    public String getVersion() {
        String versionName = "";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "找不到版本号";
        }
        return versionName;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant turns the flag on. A denial or an empty result leaves it as it was.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            isCanCamera = true;
        }
    }

    @OnClick({R.id.back, R.id.cleanData, R.id.ivHeader, R.id.loginOut, R.id.chanePwd, R.id.version, R.id.Change, R.id.changePhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.version:
                // Each tap toggles the row: the first shows upgrade info, the next restores the
                // installed version.
                if (oldversions) {
                    tvVersionNow.setText("当前版本：" + getVersion());
                    oldversions = false;
                } else {
                    // Starts a check, then shows the upgrade info as it stands now.
                    Beta.checkUpgrade();
                    loadUpgradeInfo();
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.changePhone:
                // Opens the phone-change screen and closes this one, so going back from it does
                // not return here.
                startActivity(new Intent(activity, ChangePhoneActivity.class));
                finishedActivity();
                finish();
                break;
            case R.id.cleanData:
                doClearCache();
                break;
            case R.id.Change:
                // The trimmed text is sent even when empty. A result code of 1 counts as success,
                // and any other code or a failure shows the same failure toast.
                String nickName = etNickName.getText().toString().trim();
                presenter.changeNickeName(nickName, new BasePresenter.OnUiThreadListener<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        if (result.code == 1) {
                            Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(String errinfo) {
                        Log.e(TAG, errinfo);
                        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.ivHeader:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The dialog is created before its listeners so they can capture and dismiss it.
                final AlertDialog alertDialog = builder.create();
                //自定义dialog布局
                View dialogView = View.inflate(this, R.layout.dialog_select_photo, null);
                //绑定
                TextView tv_select_gallery = dialogView.findViewById(R.id.tv_select_gallery);
                TextView tv_select_camera = dialogView.findViewById(R.id.tv_select_camera);

                tv_select_camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCanCamera) {
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                // Creates the photo folder if needed, then passes a file URI for
                                // photoFullName as EXTRA_OUTPUT. The camera writes there, and
                                // onActivityResult crops that same imageUri.
                                File file = new File(photoPath);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                File photo = new File(photoFullName);
                                imageUri = Uri.fromFile(photo);
                                Log.v("ssss", imageUri.toString() + "===========================1");
                                Log.v("ssss", imageUri.toString() + "==========================2");
                                Intent intentCamera = new Intent();
                                // On API 24+ the intent also carries a read grant for the URI it
                                // passes.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                }
                                intentCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                startActivityForResult(intentCamera, IMAGE_CAPTURE);
                                alertDialog.dismiss();
                            } else {//外部存储未挂载
                                if (permmisionUtils != null)
                                    permmisionUtils.permissionDialog("当前应用缺少必要权限。请点击“设置”-“权限”打开获取相机权限");
                            }
                        } else {
                            T.showToastShort("无法读取sd卡");
                        }
                        alertDialog.dismiss();
                    }
                });
                tv_select_gallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gallery option checks the same camera flag and shows the same
                        // permission dialog when it is off.
                        if (isCanCamera) {
                            Intent galleryIntent = new Intent(Intent.ACTION_PICK, null);
                            galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");//拿到所有image，所有文件，拿到类型，数据筛选出我们需要的类型
                            startActivityForResult(galleryIntent, IMAGE_ALBUM);
                            alertDialog.dismiss();
                        } else {
                            if (permmisionUtils != null)
                                permmisionUtils.permissionDialog("当前应用缺少必要权限。请点击“设置”-“权限”打开获取相机权限");
                        }
                    }
                });
                alertDialog.setView(dialogView);
                alertDialog.show();
                break;
            case R.id.loginOut:
                new AlertDialog.Builder(activity)
                        .setTitle("退出")
                        .setMessage("确定要退出登录吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Logging out clears the static token and all shared preferences,
                                // then closes this screen.
                                Constant.userToken = null;
                                Log.d("TAG", "清空用户名和密码");
                                SPUtils.clear(activity);
                                finish();
                            }
                        })
                        .show();
                break;
            case R.id.chanePwd:
                startActivity(new Intent(activity, ChangePwdActivity.class));
                finishedActivity();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Clears every cache, then sets the label to "0kB" directly. The recomputed size is only
     * logged.
     */
    private void doClearCache() {
        CleanDataUtil.clearAllCache(getApplicationContext());
        Toast.makeText(activity, "清除成功", Toast.LENGTH_SHORT).show();
        cacheSize.setText("0kB");
        try {
            Log.e(TAG, "缓存大小" + CleanDataUtil.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("TAG", "requestCode" + requestCode + "     ---------       " + resultCode + "   -----    " + data);
        // The crop starts when the camera returns a photo. It uses the imageUri set when the
        // camera was launched, kept across a recreation by onSaveInstanceState.
        if (requestCode == IMAGE_CAPTURE && resultCode == RESULT_OK) {//拍完照
            Log.e("TAG", "开始裁剪");
            startImageCrop(imageUri);
            Log.v("ssss", imageUri.toString() + "==========================3");
        }
        // Any gallery result with data goes to the crop, whatever the result code. A null intent,
        // such as a cancelled pick, stops here.
        if (requestCode == IMAGE_ALBUM) {//点击图库选中图片
            if (data == null) {
                return;
            }
            startImageCrop(data.getData());
        }
        // The cropped image is read from uritempFile, the crop's EXTRA_OUTPUT, not from the
        // returned intent. The intent only marks that the crop answered.
        if (requestCode == IMAGE_RESULT) {//裁剪好了图片，拿到了图片的uri
            if (data == null) {
                Log.e("TAG", "图片裁剪为空");
            } else {
                try (InputStream in = getContentResolver().openInputStream(uritempFile)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                // A missing or undecodable crop output uploads nothing.
                if (bitmap == null) {
                    Toast.makeText(activity, "头像更新失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The JPEG bytes at quality 70 are what gets uploaded. The PNG file saved next is
                // a separate copy.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                File file = new File(photoPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The upload runs only if the local save succeeded. Otherwise the failure toast is
                // shown and nothing is sent.
                boolean isSave = saveBitmap(bitmap, photoFullName);
                if (isSave) {
                    // A new loading dialog replaces the one from onCreate, and both callbacks
                    // dismiss it.
                    dialog = new LoadingDialog(activity);
                    dialog.show("头像正在上传中，请稍后...");
                    byte[] comressByte = baos.toByteArray();
                    // Base64.DEFAULT breaks the output into lines of 76 characters.
                    String base64 = Base64.encodeToString(comressByte, Base64.DEFAULT);
                    presenter.uploadImg(base64, new BasePresenter.OnUiThreadListener<Result>() {
                        @Override
                        public void onSuccess(Result result) {
                            if (result.code == 1) {
                                // The header shows the new rounded image only after the server
                                // returns code 1.
                                ivHeader.setImageBitmap(BitmapToRoundUtil.toRoundBitmap(bitmap));
                                dialog.dismiss();
                                Toast.makeText(activity, "头像更新成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, "头像更新失败，请重试", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailed(String errinfo) {
                            Log.e("TAG", errinfo);
                            dialog.dismiss();
                            Toast.makeText(activity, "头像更新失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {//不用上传网络
                    Toast.makeText(activity, "头像更新失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves both URIs so the camera and crop chain survives the activity being recreated while
        // another app is in front.
        outState.putParcelable("imageUri", imageUri);
        outState.putParcelable("uritempFile", uritempFile);
    }

    /**
     * Sends uri to the crop action with a 1:1 aspect and a 1000x1000 output. It sets uritempFile
     * to small.jpg in the external storage root before starting, so the IMAGE_RESULT branch reads
     * the file from this crop.
     */
    private void startImageCrop(Uri uri) {
        Log.e("TAG", "startImageCrop" + uri);
        //裁剪是给其他软件，临时读权限
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        //设置数据源和数据类型
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 1000);
        intent.putExtra("outputY", 1000);
        uritempFile = Uri.parse("file://" + "/" + Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        startActivityForResult(intent, IMAGE_RESULT);
    }

    /**
     * 客户端保存bitmap图片
     *
     * @param bm
     * @param filefullname
     * @return
     */
    public static boolean saveBitmap(Bitmap bm, String filefullname) {
        boolean saveflag = false;
        File myCaptureFile = new File(filefullname);
        if (myCaptureFile.exists()) {
            myCaptureFile.delete();
        }
        try {
            myCaptureFile.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(myCaptureFile);
            if (bm.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                saveflag = true;
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return saveflag;
    }
}
