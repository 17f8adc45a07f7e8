/*
 * Screen for setting a password for the phone number passed in the "mobile" extra. A watcher on
 * both fields enables Submit once each trimmed entry has at least six characters. Submit checks
 * that the entries match and fit the format, then sends them through the presenter with the client
 * token. The screen closes on success.
 */
package com.lanvedex.fenxiao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvedex.fenxiao.Base.BaseActivity;
import com.lanvedex.fenxiao.Base.BasePresenter;
import com.lanvedex.fenxiao.Bean.Result;
import com.lanvedex.fenxiao.Mvp.Pwd.SetPwdPrenster;
import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.http.ClientTokenToBeanUtils;
import com.lanvedex.fenxiao.utils.ButtonUtils;
import com.lanvedex.fenxiao.utils.MyTextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetPwdActivity extends BaseActivity<SetPwdPrenster> {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.et_resetPwd1)
    EditText etResetPwd1;
    @BindView(R.id.setpwd_divider1)
    View setpwdDivider1;
    @BindView(R.id.et_resetPwd2)
    EditText etResetPwd2;
    @BindView(R.id.setpwd_divider2)
    View setpwdDivider2;
    @BindView(R.id.Submit)
    TextView Submit;

    private SetPwdActivity activity;
    /**
     * Read from the "mobile" extra in onCreate and sent unchanged; it is null if the launching
     * intent carried no such extra.
     */
    private String phone;

    /**
     * Shared by both password fields, so each edit re-checks the lengths of both entries.
     */
    EditTextWatcher watcher = new EditTextWatcher();

    @Override
    protected SetPwdPrenster bindPresenter() {
        return new SetPwdPrenster(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);
        activity = this;
        phone = getIntent().getStringExtra("mobile");
        ButtonUtils.disableButton(Submit);//设置按钮不可点击
        etResetPwd1.addTextChangedListener(watcher);
        etResetPwd2.addTextChangedListener(watcher);
        setListeners();
    }

    /**
     * Each divider turns red while its field has focus and goes back to #d1d1d1 when focus leaves.
     */
    private void setListeners() {
        etResetPwd1.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                setpwdDivider1.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
            } else {
                setpwdDivider1.setBackgroundColor(Color.parseColor("#d1d1d1"));
            }
        });

        etResetPwd2.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                setpwdDivider2.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
            } else {
                setpwdDivider2.setBackgroundColor(Color.parseColor("#d1d1d1"));
            }
        });
    }

    @OnClick({R.id.back, R.id.Submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Submit:
                String firstpassword = etResetPwd1.getText().toString().trim();
                String secondpassword = etResetPwd2.getText().toString().trim();
                //判断两次输入密码不一致
                if (!firstpassword.equals(secondpassword)) {
                    Toast.makeText(activity, "两次输入密码不一致，请确认后重新输入", Toast.LENGTH_SHORT).show();
                    break;
                }
                //判断密码格式是否正确
                Pattern p = Pattern.compile("^[0-9A-Za-z]{6,20}$");
                Matcher m = p.matcher(secondpassword);
                if (!m.matches()) {
                    Toast.makeText(activity, "密码格式错误，请按提示输入", Toast.LENGTH_SHORT).show();
                    break;
                }
                String clientToken = new ClientTokenToBeanUtils(this).getClientToken();
                // With no client token nothing is sent and no message is shown.
                if (!TextUtils.isEmpty(clientToken)) {
                    setPwd(phone, firstpassword, clientToken);
                }
                break;
            case R.id.back:
                finishedActivity();
                break;
        }
    }

    //设置密码
    private void setPwd(String phone, String firstpassword, String clientToken) {
        presenter.setPwd(phone, firstpassword, clientToken,
                new BasePresenter.OnUiThreadListener<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        // Code 1 closes the screen through finishedActivity; any other code keeps
                        // it open for another try.
                        if (result.code == 1){
                            Toast.makeText(activity, "密码设置成功，请您牢记", Toast.LENGTH_SHORT).show();
                            finishedActivity();
                        }else {
                            Toast.makeText(activity, "密码设置失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(String errinfo) {
                        Log.e("HttpError", errinfo);
                        Toast.makeText(activity, "网络异常，请检查您的网络", Toast.LENGTH_LONG).show();
                    }
                });
    }

    class EditTextWatcher extends MyTextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            String firstpwd = etResetPwd1.getText().toString().trim();
            String secondpassword = etResetPwd2.getText().toString().trim();
            // The six-character minimum only gates the button; the 20-character limit and allowed
            // characters are checked on submit.
            if (firstpwd.length() >= 6 && secondpassword.length() >= 6) {
                ButtonUtils.enableButton(Submit);
            } else {
                ButtonUtils.disableButton(Submit);
            }
        }
    }
}
