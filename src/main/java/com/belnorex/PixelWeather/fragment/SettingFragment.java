/*
 * Drives the settings screen: about, feedback, rating and invite actions, a more-apps banner that
 * can be closed for good, and a red dot. initView sets visibility once, when the view is prepared.
 * The dot shows when MyApplication.isOldUpdate is set or the stored "HomeFragment_point" value
 * differs from the remote "PrivacyPolicy" parameter. The spacer shows on notch screens, and the
 * banner stays hidden once the user has closed it. Clicks arrive at onViewClicked, where most
 * actions share a one-second throttle on currentTime.
 */
package com.belnorex.PixelWeather.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.ms.banner.Banner;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.activity.AboutActivity;
import com.belnorex.PixelWeather.base.BaseFragment;
import com.belnorex.PixelWeather.base.MyApplication;
import com.belnorex.PixelWeather.utils.MoreAppViewHolder;
import com.belnorex.PixelWeather.utils.NotchScreenTool;
import com.belnorex.PixelWeather.utils.PreferenceUtil;

import java.util.ArrayList;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.rly_moreapp)
    ConstraintLayout rly_moreapp; // 更多应用
    @BindView(R.id.banner_more)
    Banner banner_more;
    @BindView(R.id.ll_specification_top)

    LinearLayout ll_specification_top;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_point)
    ImageView iv_point; //小红点

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    /**
     * Last accepted click time. More apps, about, feedback and invite all use it, so any of them
     * blocks the others for one second.
     */
    private long currentTime = 0;

    @Override
    protected void initView() {

        // Both lookups default to "0". With neither value stored, the dot therefore shows only
        // when isOldUpdate is set.
        if (MyApplication.isOldUpdate || !PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        } else {
            iv_point.setVisibility(View.INVISIBLE);
        }
        if (NotchScreenTool.isNotch(requireActivity()))
            ll_specification_top.setVisibility(View.VISIBLE);
        // The more-apps row is set to GONE every time the view is prepared.
        rly_moreapp.setVisibility(View.GONE);
        // The close choice is kept in preferences, so the banner stays hidden on later visits too.
        if (PreferenceUtil.getBoolean("is_more_app_close", false)) {
            iv_close.setVisibility(View.GONE);
            banner_more.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Hides the red dot. The null check covers calls made before views are bound or after they are
     * cleared.
     */
    public void setPoint() {
        if (iv_point != null) {
            iv_point.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the banner with the given image list through MoreAppViewHolder and starts it.
     */
    private void setMoreApp(ArrayList<String> imageResourceList) {

        MoreAppViewHolder singleHolder = new MoreAppViewHolder();

        banner_more.setPages(imageResourceList, singleHolder)
                .setBannerStyle(0)
                .start();
    }

    @OnClick({R.id.iv_close, R.id.about, R.id.feedback, R.id.score, R.id.invited, R.id.rly_moreapp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.rly_moreapp: //更多应用
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.openUrl(((BFYBaseActivity) requireActivity()), UrlType.UrlTypeMoreApp);

                break;
            // Stores the close choice before hiding the views, so initView hides them again next
            // time.
            case R.id.iv_close:
                PreferenceUtil.put("is_more_app_close", true);
                banner_more.setVisibility(View.GONE);
                iv_close.setVisibility(View.GONE);
                break;
            case R.id.about:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                Intent intent = new Intent(requireActivity(), AboutActivity.class);
                intent.putExtra("code", "0");
                startActivity(intent);
                break;
            case R.id.feedback:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.openUrl(((BFYBaseActivity) requireActivity()), UrlType.UrlTypeFeedBack);
                break;
            // Rating has no throttle, so each click goes straight through.
            case R.id.score:
                BFYMethod.score(requireActivity());
                break;
            case R.id.invited:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.share(requireContext());
                break;
        }
    }
}
