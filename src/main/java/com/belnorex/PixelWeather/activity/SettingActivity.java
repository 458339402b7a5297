/*
 * Settings screen whose entries (share, feedback, rating, more apps, about) all dispatch from
 * onNoDoubleClick. iv_point is shown when the library's stored HomeFragment_point differs from the
 * PrivacyPolicy value from BFYConfig.getOtherParamsForKey, both defaulting to "0", and hidden when
 * an event with message code 10 arrives. The more-apps row follows UserUtils both in initView and
 * in onResume, so it updates on returning here. Feedback needs READ_PHONE_STATE: initPremission
 * requests it with code 1, and onRequestPermissionsResult opens the feedback page once it is
 * granted.
 */
package com.belnorex.PixelWeather.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.base.BaseActivity;
import com.belnorex.PixelWeather.utils.UserUtils;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.iv_point)
    ImageView iv_point;
    /**
     * Never reassigned here, so AboutActivity always receives "0" as its code extra.
     */
    private String code = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        // PreferenceUtil here is the library class from the imports, not the app's own
        // PreferenceUtil.
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        }
        boolean moreApps = UserUtils.getInstance().getMoreApps();
        findViewById(R.id.more_app).setVisibility(moreApps ? View.VISIBLE : View.GONE);
        createEventBus(message -> {
            if ( 10 == message.getMessage()){
                iv_point.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Repeats the initView check so a change made on another screen shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean moreApps = UserUtils.getInstance().getMoreApps();
        findViewById(R.id.more_app).setVisibility(moreApps ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNoDoubleClick(View view) {
        super.onNoDoubleClick(view);
        Intent intent;
        switch (view.getId()) {
            case R.id.invited://邀请好友
                BFYMethod.share(this);
                break;
            case R.id.feedback://意见反馈
                initPremission();
                break;
            case R.id.score://给个好评
                BFYMethod.score(this);
                break;
            case R.id.more_app://更多应用
                BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
                break;
            case R.id.about://关于
                intent = new Intent(this, AboutActivity.class);
                intent.putExtra("code", code);
                startActivity(intent);
                break;
        }
    }


    /**
     * Feedback opens directly when the permission is already held; otherwise the request result
     * decides.
     */
    void initPremission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        } else {
            BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack);
        }
    }

    /**
     * An empty result, as from a cancelled request, is ignored; any request code is treated as the
     * feedback request, the only one this screen makes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length == 0) return;
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack);
        } else {
            showTT("当前功能需要获取手机信息权限");
        }
    }
}
