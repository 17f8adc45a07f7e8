/*
 * Shows one capital-flow entry from values passed in the intent, with no network request. onCreate
 * binds the views, formats the time extra from seconds into a date string and writes the order
 * name, order code, amount and time into fixed text views. The type extra only picks the label
 * shown for the amount; the back button finishes the activity.
 */
package com.lanvedex.fenxiao.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvedex.fenxiao.Base.BaseActivity;
import com.lanvedex.fenxiao.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CapitalActivity extends BaseActivity {

    private SimpleDateFormat sdr2;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.cv_image)
    CircleImageView cvImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv22)
    TextView tv22;
    @BindView(R.id.tv33)
    TextView tv33;
    @BindView(R.id.tv44)
    TextView tv44;
    @BindView(R.id.vt55)
    TextView vt55;
    @BindView(R.id.orderTypeSelect)
    AppCompatTextView orderTypeSelect;
    @BindView(R.id.rv_orde)
    RelativeLayout rvOrde;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capital);
        ButterKnife.bind(this);
        sdr2 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // All extras are read as strings; time must hold whole seconds, since parseInt throws on
        // null or non-numeric text.
        String type = getIntent().getStringExtra("type");
        String Ordercode = getIntent().getStringExtra("Ordercode");
        String Amount = getIntent().getStringExtra("Amount");
        String time = getIntent().getStringExtra("time");
        String Ordername = getIntent().getStringExtra("Ordername");
        // Multiplying by 1000L turns seconds into milliseconds as a long, e.g. 1600000000 becomes
        // 1600000000000.
        String times = sdr2.format(new Date(Integer.parseInt(time)* 1000L));
       tv1.setText(Ordername);
        tv4.setText(times);
        tv3.setText(Amount);
        tv2.setText(Ordercode);
        // Types 4, 3, 1 and 2 label the amount as commission, recharge, balance spending or
        // refund; any other value keeps the layout's label.
        switch (type){
            case "4":
                tv33.setText("返佣金额");
                break;
            case "3":
                tv33.setText("充值金额");
                break;
            case "1":
                tv33.setText("余额消费 ");
                break;
            case "2":
                tv33.setText("退款金额");
                break;
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
