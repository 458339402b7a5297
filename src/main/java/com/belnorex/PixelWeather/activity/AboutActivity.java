package com.belnorex.PixelWeather.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.blankj.utilcode.util.AppUtils;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.base.BaseActivity1;
import com.belnorex.PixelWeather.utils.PreferenceUtil;

/**
 * About page: app name and version, with links to the user agreement, the privacy policy and the
 * contact page.
 */
public class AboutActivity extends BaseActivity1 {
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        tvAppName.setText(R.string.app_name);
        tvVersion.setText("V" + AppUtils.getAppVersionName());
        // Opening this page counts as having seen the current privacy policy: the stored value
        // then matches the "PrivacyPolicy" parameter, and message 10 hides the settings red dot.
        PreferenceUtil.put("HomeFragment_point", BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"));
        postEventBus(10);
    }

    @OnClick({R.id.iv_back, R.id.tv_user_agreement, R.id.tv_privacy, R.id.tv_contact_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_user_agreement:
                BFYMethod.openUrl(this, UrlType.UrlTypeUserAgreement);
                break;
            case R.id.tv_privacy:
                BFYMethod.openUrl(this, UrlType.UrlTypePrivacy);
                break;
            case R.id.tv_contact_us:
                starActivity(ContactUsActivity.class);
                break;
        }
    }
}
