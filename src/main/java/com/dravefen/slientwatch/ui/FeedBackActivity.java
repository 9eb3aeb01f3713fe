/*
 * Feedback form. onCreate enables the action bar's up button and wires the submit button. Submit
 * hides the keyboard, then calls sendEmail when the text field is not empty, or otherwise shows a
 * hint Snackbar on rlMain. sendEmail appends the app version, OS version, and device brand and
 * model to the user's text, and hands the result to an email app through a mailto ACTION_SENDTO
 * intent.
 */
package com.dravefen.slientwatch.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dravefen.slientwatch.R;
import com.dravefen.slientwatch.utils.MyUtils;
import com.google.android.material.snackbar.Snackbar;

public class FeedBackActivity extends AppCompatActivity {
    private EditText etFeedBack;

    private Button btnSubmit;

    private RelativeLayout rlMain;

    /**
     * 通过email发送反馈意见
     */
    private void sendEmail() {
        // Builds the system-information block. Each entry ends with a newline except the last.
        String extr = "系统信息"+"\n";
        //获取APP版本
        extr += "APP 版本号：" + MyUtils.getPackageInfo(this).versionName+"\n";
        //获取系统版本号
        extr += "系统版本："+ MyUtils.getSystemVersion()+"\n";
        //设备信息
        extr += "设备信息:" + MyUtils.getDeviceBrand()+" "+ MyUtils.getSystemModel();
        // ACTION_SENDTO with mailto data limits the handlers to email apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.putExtra(Intent.EXTRA_SUBJECT, "静默之钟意见反馈");
        // Three newlines separate the user's text from the appended system information.
        intent.putExtra(Intent.EXTRA_TEXT, etFeedBack.getText().toString()+"\n\n\n"+extr);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("mailto:feedback@mail.example"));
        // When no installed app handles mailto, ActivityNotFoundException is thrown and a toast
        // reports it.
        try{
            startActivity(intent);
        }catch (ActivityNotFoundException e){
            Toast.makeText(this,"您没有安装邮件客户端.",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar.
        if(null != actionBar) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        etFeedBack = findViewById(R.id.et_feedback);
        btnSubmit = findViewById(R.id.btn_submit);
        rlMain = findViewById(R.id.rl_main);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before the check, so it closes in both branches.
                imm.hideSoftInputFromWindow(etFeedBack.getWindowToken(), 0);
                // isEmpty is true only for null or zero-length text, so whitespace-only feedback
                // is still sent.
                if(!TextUtils.isEmpty(etFeedBack.getText())){
                        sendEmail();
                }else{
                    Snackbar.make(rlMain,R.string.feedback_tips,Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }
}
