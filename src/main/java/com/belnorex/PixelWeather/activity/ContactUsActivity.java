package com.belnorex.PixelWeather.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.base.BaseActivity1;

public class ContactUsActivity extends BaseActivity1 {
    @BindView(R.id.tv_email1)
    TextView tv_kefu_email1;
    @BindView(R.id.tv_email2)
    TextView tv_kefu_email2;
    @BindView(R.id.tv_copy_right)
    TextView tv_copy_right;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView() {
        // White status and navigation bars need statusBarDarkFont(true), or the light status icons
        // would vanish against the white bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(fitsSystemWindows())
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .keyboardEnable(keyboardEnable())
                .barColor(R.color.white)
                .init();
        tv_kefu_email1.setText("service@mail.example");
        tv_kefu_email2.setText("service@mail.example");
        tv_copy_right.setText("Copyright © Example Studio");
    }

    /**
     * Only iv_back is bound to this handler, so every other id falls through to the default branch
     * and does nothing.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
