/*
 * Donation screen with two choices. Tapping a panel records the choice in isAlipay and calls
 * checkPermission, which asks for external-storage write access at runtime on Android 6.0 and
 * later. doDonateAction then saves the matching QR drawable as a PNG, copies an account to the
 * clipboard in the isAlipay case, and launches the matching app by package name. When a permission
 * request is shown, onRequestPermissionsResult resumes the same action only if access is granted.
 * It relies on isAlipay still holding the last tap.
 */
package com.dravefen.slientwatch.ui;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.dravefen.slientwatch.R;
import com.dravefen.slientwatch.utils.MLog;
import com.dravefen.slientwatch.utils.StatusBarUtils;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DonateActivity extends AppCompatActivity {

    /**
     * Anchor view for the Snackbar that doDonateAction shows when launching the chosen app fails.
     */
    private LinearLayout llView;

    //读写权限
    private int REQUEST_WRITE_EXTERNAL_STORAGE = 1111;

    //是否保存支付宝二维码
    private boolean isAlipay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);
        // The status bar and the navigation bar are tinted separately, with two different colour
        // resources.
        StatusBarUtils.setOnlyWindowStatusBarColor(this, R.color.wechat_green);
        StatusBarUtils.setWindowNaviColor(this,R.color.alipay_blue);
        llView = findViewById(R.id.ll_view);
        RelativeLayout rlWechat = findViewById(R.id.rl_wechat);
        RelativeLayout rlAlipay = findViewById(R.id.rl_alipay);
        // Each listener sets isAlipay before checkPermission, because doDonateAction reads that
        // flag, possibly later, after the permission dialog returns.
        rlWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击微信保存的是微信二维码
                isAlipay = false;
                checkPermission();
            }
        });

        rlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击支付宝保存的是支付宝二维码
                isAlipay = true;
                checkPermission();
            }
        });

    }


    /**
     * 检测读写权限
     */
    private void checkPermission(){
        // Below API 23, permissions are granted at install time, so the action runs straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager
                    .PERMISSION_GRANTED){

                // The rationale check is true when the user denied the permission before without
                // choosing not to be asked again. The toast only explains; the request below is
                // still made.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    Toast.makeText(this,"您未允许写入操作，将无法保存二维码！不能支持我更好的创作咯！",Toast.LENGTH_SHORT).show();
                }

                // The answer arrives asynchronously in onRequestPermissionsResult under this
                // request code.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_WRITE_EXTERNAL_STORAGE);
            }else{
                doDonateAction();
            }
        }else{
            doDonateAction();
        }
    }


    private void doDonateAction(){
        //跳转到支付宝或微信完成捐赠
        String noPck = "";
        MLog.e("dodenote","denote");

        //复制支付宝账号
        if (isAlipay){
            // The clipboard is set before the try block, so it is filled even if launching the app
            // fails later.
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText("13800000000");
        }


        // getLaunchIntentForPackage returns null for a package that is not installed, and
        // startActivity then fails. Any exception in this block lands in the catch and shows the
        // noPck message.
        try{
            String pckName = "";
            String tip = "";
            if (isAlipay){
                pckName = "com.eg.android.AlipayGphone";
                tip = "支付宝账号已经复制到粘贴板咯，请选择[转账]-[转到支付宝账户]长按将选择[粘贴]即可给我捐赠！再次感谢您的捐赠！";
                noPck = "您没有安装支付宝！";
                Drawable drawable = getResources().getDrawable(R.drawable.alipay_donate);
                // The image is saved before the app is launched, so it is already on storage when
                // the user picks it. saveBitmap handles its own IOException, so a failed save does
                // not reach the catch below.
                saveBitmap(drawableToBitmap(drawable),"alipay", Bitmap.CompressFormat.PNG);
            }else{
                pckName = "com.tencent.mm";
                tip = "二维码已保存咯，请选择[扫一扫]-[相册]选择保存的二维码即可给我捐赠！再次感谢您的捐赠！";
                noPck = "您没有安装微信！";
                Drawable drawable = getResources().getDrawable(R.drawable.wechat_donate);
                saveBitmap(drawableToBitmap(drawable),"wechat", Bitmap.CompressFormat.PNG);
            }
            startActivity(getPackageManager().getLaunchIntentForPackage(pckName));
            // The instructions are shown only when startActivity did not throw.
            Toast.makeText(DonateActivity.this, tip, Toast.LENGTH_LONG).show();
        }catch (Exception e){
            Snackbar.make(llView, noPck, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * drawable转bitmap
     * @param drawable
     * @return
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // The intrinsic size is used as-is. A drawable without one reports -1, which createBitmap
        // cannot accept.
        int width = drawable.getIntrinsicWidth();   //获取drawable的宽高
        int height = drawable.getIntrinsicHeight();
        System.out.println("Drawable转Bitmap");
        // Opaque drawables use RGB_565 at 2 bytes per pixel; others use ARGB_8888 at 4. For
        // example, a 300x300 image needs 180,000 bytes instead of 360,000.
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ?Bitmap.Config.ARGB_8888:Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width,height,config);
        Canvas canvas = new Canvas(bitmap);
        // draw() paints into the drawable's bounds, so without setBounds the bounds stay empty and
        // the bitmap stays blank.
        drawable.setBounds(0,0,width,height);
        drawable.draw(canvas);
        return bitmap;
    }

    //    存储到sd卡上的/hualaoicon文件夹下
    public void saveBitmap(Bitmap bitmap, String Name, Bitmap.CompressFormat format) {
        // Writes only when external storage is mounted; otherwise it just logs.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {//判断sd卡是否存在
            File floder = new File(Environment.getExternalStorageDirectory() + "/hualaoicon/");
            if (!floder.exists()) {
                // The mkdirs result is not checked. If the folder still does not exist, the
                // FileOutputStream below throws an IOException that is caught.
                floder.mkdirs();
            }

            // The file name is Name plus ".png", for example alipay.png, so each save overwrites
            // the earlier one with the same name.
            File file = new File(Environment.getExternalStorageDirectory()
                    + "/hualaoicon/", Name+".png");

            try {
                FileOutputStream fos = new FileOutputStream(file);
                // The quality value 100 has no effect for PNG, which is lossless.
                bitmap.compress(format, 100, fos);//写入SD卡中
                fos.close();

                // The media scanner broadcast indexes the new file so that gallery apps can list
                // it.
                Uri uri = Uri.fromFile(file);//通知图库更新
                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE , uri);
                sendBroadcast(scannerIntent);

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {//sd卡不存在
            MLog.e("result", "create result:error");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so grantResults[0] is its result. The array is empty
        // when the request is cancelled, and a denial does nothing.
        if (requestCode == REQUEST_WRITE_EXTERNAL_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED){//允许了
            doDonateAction();
        }
    }
}
