/*
 * Shows a wallpaper prompt that closes either by back or by either of its two buttons. Every exit
 * saves a LockInfo with setSetWallpaper(true) and today's month-and-day string from DateUtils, and
 * sets the isSetWallpaper preference before finishing, so leaving by any route records the prompt
 * as done.
 */
package com.belnorex.PixelWeather.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.base.BaseActivity1;
import com.belnorex.PixelWeather.db.LockInfo;
import com.belnorex.PixelWeather.utils.DateUtils;
import com.belnorex.PixelWeather.utils.PreferenceUtil;

public class SetWallPaperActivity extends BaseActivity1 {

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_wall_paper;
    }

    public static void starThis(FragmentActivity context){
        Intent intent = new Intent(context,SetWallPaperActivity.class);
        context.startActivity(intent);
    }

    /**
     * Back saves the same record as the buttons, so dismissing the screen also counts as set.
     */
    @Override
    public void onBackPressed() {
        LockInfo lockInfo = new LockInfo();
        lockInfo.setSetWallpaper(true);
        lockInfo.setDate(DateUtils.getMonthAndDayToString(System.currentTimeMillis()));
        lockInfo.save();
        PreferenceUtil.put("isSetWallpaper",true);
        finish();
    }

    @Override
    public boolean isStatusBarColor() {
        return false;
    }

    /**
     * Both buttons share one branch; the fields are set in a different order than in
     * onBackPressed, with the same result.
     */
    @OnClick({R.id.tv_set_wallpaper, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_set_wallpaper:
            case R.id.tv_sure:
                LockInfo lockInfo = new LockInfo();
                lockInfo.setDate(DateUtils.getMonthAndDayToString(System.currentTimeMillis()));
                lockInfo.setSetWallpaper(true);
                lockInfo.save();
                PreferenceUtil.put("isSetWallpaper",true);
                finish();
                break;
        }
    }

}
