/*
 * Keeps per-user state in a private SharedPreferences file named "login" behind a lazily created
 * singleton, and adds static helpers that pick ad settings or alternate between two ad providers
 * using counters kept in PreferenceUtil. Most instance methods are get/set pairs for a single key.
 * The rule methods (isVip(String), isUp, isShow, isNotification) compare stored ids or timestamps
 * with the current date through DateUtils and often write new values back, so each call can change
 * what the next call returns. getInstance needs MyApplication to already hold its context, because
 * the constructor reads it.
 */
package com.belnorex.PixelWeather.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.base.MyApplication;

import java.util.Date;
import java.util.Random;

public class UserUtils {
    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static UserUtils sInstance = null;
    private static final String DEFAULT_NAME = "login";
    private SharedPreferences spf = null;

    /**
     * Relies on MyApplication.getInstance() returning an object whose context is already set when
     * the singleton is first requested.
     */
    private UserUtils() {
        spf = MyApplication.getInstance().context.getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 单例
     */
    public synchronized static UserUtils getInstance() {
        // The method is synchronized, so the null check and creation run as one step and
        // concurrent first callers all get the same instance.
        if (sInstance == null) {
            sInstance = new UserUtils();
        }
        return sInstance;
    }

    public static String getNativeAdJson() {
        // nextInt(3) yields 0, 1 or 2 with roughly equal odds, and each value picks one of three
        // remote config keys, each defaulting to "".
        int index = (new Random().nextInt(3));
        if (index == 0) {
            return BFYConfig.getOtherParamsForKey("adJson1", "");
        } else if (index == 1) {
            return BFYConfig.getOtherParamsForKey("adJson2", "");
        } else {
            return BFYConfig.getOtherParamsForKey("adJson3", "");
        }
    }

    public static String getLocalAdJson() {
        return "{\"gdt_id\":\"YOUR_GDT_APP_ID\",\"tt_id\":\"YOUR_TT_APP_ID\"}";
    }

    public static String getAdServer() {
        // The counter is stored before the parity test, which reads the stored value back. On a
        // fresh install it writes 1 (odd) and returns "youlianghui", then writes 2 (even) and
        // returns "chuanshanjia", so calls alternate.
        int ad_int = PreferenceUtil.getInt("ad_int", 0);
        PreferenceUtil.put("ad_int", ++ad_int);
        if (PreferenceUtil.getInt("ad_int", 0) % 2 == 0) {
            return "chuanshanjia";
        } else {
            return "youlianghui";
        }
    }

    public static String getBannerAdServer() {
        // Uses its own counter key, so banner rotation runs independently of getAdServer.
        int ad_int = PreferenceUtil.getInt("ad_int_banner", 0);
        PreferenceUtil.put("ad_int_banner", ++ad_int);
        if (PreferenceUtil.getInt("ad_int_banner", 0) % 2 == 0) {
            return "chuanshanjia";
        } else {
            return "youlianghui";
        }
    }

    /**
     * 是否登录成功
     */
    public boolean isLogin() {
        // Any non-empty stored token counts as logged in, so storing "" makes this false again.
        return !TextUtils.isEmpty(getToken());
    }


    /**
     * These fields hold the preference key names, not the values.
     */
    private String mToken = "mToken";
    private String mName = "name";
    private String mDate = "mDate";
    private String mText1 = "mText1";
    private String mText2 = "mText2";
    private String isVip = "isVip";
    private String isFirst = "isFirst";

    public String getToken() {
        return spf.getString(mToken, "");
    }

    public void setToken(String token) {
        spf.edit().putString(mToken, token).apply();
    }

    /**
     * 获取用户昵称
     */
    public String getUserName() {
        return spf.getString(mName, "");
    }

    /**
     * 设置用户昵称
     */
    public void setUserName(String name) {
        spf.edit().putString(mName, name).apply();
    }

    public String getmDate() {
        return spf.getString(mDate, "");
    }

    public void setmDate(String date) {
        spf.edit().putString(mDate, date).apply();
    }

    public String getmText1() {
        return spf.getString(mText1, "");
    }

    public void setmText1(String cityid) {
        spf.edit().putString(mText1, cityid).apply();
    }

    public String getmText2() {
        return spf.getString(mText2, "");
    }

    public void setmText2(String text2) {
        spf.edit().putString(mText2, text2).apply();
    }

    public boolean getisVip() {
        return spf.getBoolean(isVip, false);
    }

    public void setisVip(boolean isvip) {
        spf.edit().putBoolean(isVip, isvip).apply();
    }


    public void setisFirst(boolean isF) {
        spf.edit().putBoolean(isFirst, isF).apply();
    }

    public boolean getisFirst() {
        // Defaults to true until setisFirst(false) is stored.
        return spf.getBoolean(isFirst, true);
    }

    /**
     * 获取城市获取次数 0 不升级 1升级一次  2 升级两个
     */
    public int isVip(String id) {
        // VIP users always get 0. On the first call of a new date the id takes slot one, slot two
        // is cleared, and the result is 0. Later that day a known id gives 0, a new id fills an
        // empty slot two and gives 1, and any further new id gives 2 without being stored. Example
        // for one day: "A" gives 0, "B" gives 1, "A" gives 0, "C" gives 2. After the date check,
        // id must be non-null.
        if (getisVip()) {
            return 0;
        }
        if (!getmDate().equals(DateUtils.getDate())) {
            setmDate(DateUtils.getDate());
            setmText1(id);
            setmText2("");
            return 0;
        }
        if (!id.equals(getmText1()) && !id.equals(getmText2())) {
            if (TextUtils.isEmpty(getmText2())) {
                setmText2(id);
                return 1;
            }
            return 2;
        } else {
            return 0;
        }
    }


    private String mCode = "mCode";
    private String mCodeDate = "mCodeDate";
    private String mCodeDate1 = "mCodeDate1";

    public int getmCode() {
        // The code is stored as a string. An empty value reads as 0, and non-numeric text makes
        // parseInt throw NumberFormatException.
        return TextUtils.isEmpty(spf.getString(mCode, "")) ? 0 : Integer.parseInt(spf.getString(mCode, ""));
    }

    public void setmCode(String code) {
        spf.edit().putString(mCode, code).apply();
    }

    /**
     * 第一次点下载的时间
     */
    public long getmCodeDate() {
        return spf.getLong(mCodeDate, 0);
    }

    public void setmCodeDate(long codeDate) {
        spf.edit().putLong(mCodeDate, codeDate).apply();
    }

    public long getmCodeDate1() {
        return spf.getLong(mCodeDate1, 0);
    }

    public void setmCodeDate1(long codeDate1) {
        spf.edit().putLong(mCodeDate1, codeDate1).apply();
    }

    /**
     * 点击下载是否满足条件：code 大于 41，且未记录过时间或距记录已满10天
     */
    public boolean isUp(String code) {
        // code must parse as an int. Only values above 41 can qualify: immediately when no
        // timestamp is stored (0), otherwise once DateUtils.getTimeExpend reports at least 10 for
        // the stored time.
        if (Integer.parseInt(code) > 41) {
            if (getmCodeDate() == 0) {
                return true;
            }
            if (DateUtils.getTimeExpend(getmCodeDate()) >= 10) { //第一次点击下载 已经10天了 可以弹窗
                return true;
            }
        }
        return false;
    }

    public boolean isUp1(String code) {
        // Same rule as isUp, but it reads the separate mCodeDate1 timestamp, so the two checks
        // expire independently.
        if (Integer.parseInt(code) > 41) {
            if (getmCodeDate1() == 0) {
                return true;
            }
            if (DateUtils.getTimeExpend(getmCodeDate1()) >= 10) { //第一次点击下载 已经10天了 可以弹窗
                return true;
            }
        }
        return false;
    }

    private String mHaoPing = "mHaoPing";
    private String mFenXiang = "mFenXiang";
    private String mHaoPingD = "mHaoPingD";
    /**
     * Stored under the key "mFenXiangD" even though the field is named mMoreApps.
     */
    private String mMoreApps = "mFenXiangD";
    private String mShangjia = "mShangjia";
    private String mMaeket = "mMaeket";

    public long getmHaoPing() {
        return spf.getLong(mHaoPing, 0);
    }

    public void setmHaoPing(long haoping) {
        spf.edit().putLong(mHaoPing, haoping).apply();
    }

    public long getmShangjia() {
        return spf.getLong(mShangjia, 0);
    }

    public void setmShangjia(long shangjia) {
        spf.edit().putLong(mShangjia, shangjia).apply();

    }

    public long getmFenXiang() {
        return spf.getLong(mFenXiang, 0);
    }

    public void setmFenXiang(long fenxiang) {
        spf.edit().putLong(mFenXiang, fenxiang).apply();
    }

    public boolean getmHaoPingD() {
        return spf.getBoolean(mHaoPingD, false);
    }

    public void setmHaoPingD(boolean haopingd) {
        spf.edit().putBoolean(mHaoPingD, haopingd).apply();
    }

    public boolean getMoreApps() {
        return spf.getBoolean(mMoreApps, false);
    }

    public void setMoreApps(boolean moreapps) {
        spf.edit().putBoolean(mMoreApps, moreapps).apply();
    }

    /**
     * 更多设置进入好评分享是否需要显示  1 显示好评 2 显示分享 3 不显示
     */
    public int isShow() {
        // If nothing has been shared yet, the first call records the review time and returns 1.
        // Later calls return 2 and record the share time once getTimeExpend on that review time
        // reaches 7, and 3 before then. After a share, nothing changes until getTimeExpend on the
        // share time reaches 30. The next call then sets mHaoPingD, records a new review time and
        // returns 1. Once that review time reaches 7, a call records the share, clears the flag
        // and returns 2. The share time is not updated on the 1 step, so the 30 check still passes
        // during the 7 wait.
        long haoPingTime = getmHaoPing();
        long fenXiangTime = getmFenXiang();
        if (fenXiangTime == 0) { //第一次分享
            if (haoPingTime == 0) { //第一次好评
                setmHaoPing(new Date().getTime());
                return 1;
            } else { //非第一次就判断是否够7天
                if (DateUtils.getTimeExpend(haoPingTime) >= 7) {
                    setmFenXiang(new Date().getTime());
                    return 2;
                } else {
                    return 3;
                }
            }
        } else { //非首次分享
            if (DateUtils.getTimeExpend(fenXiangTime) >= 30) { //是否满足间隔30天
                if (getmHaoPingD()) { //非第一次好评分享
                    if (DateUtils.getTimeExpend(haoPingTime) >= 7) {
                        setmFenXiang(new Date().getTime());
                        setmHaoPingD(false);
                        return 2;
                    } else {
                        return 3;
                    }
                } else {
                    setmHaoPingD(true);
                    setmHaoPing(new Date().getTime());
                    return 1;
                }
            }
        }
        return 3;
    }

    /**
     * 分享
     */
    public void shardApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the app name followed by the market link, shown in a chooser titled
        // "Share".
        String downloadUrl = getMarketUrl();
        String shareTitle = context.getResources().getString(R.string.app_name);
        intent.putExtra(Intent.EXTRA_TEXT, "我正在使用" + shareTitle + ",快来试试吧！" + downloadUrl);
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    //下载链接
    private String getMarketUrl() {
        // Falls back to a built-in store link when no market link has been stored.
        return TextUtils.isEmpty(getMarket()) ? " https://m.store-link.example/?language=none&system=android&packages=com.rdk.n49mp.a32" : getMarket();
    }

    //商店链接
    public String getMarket() {
        return spf.getString(mMaeket, "");
    }

    //商店链接
    public void setMarket(String market) {
        spf.edit().putString(mMaeket, market).apply();
    }

    /**
     * 检查是否开启了通知
     * 返回 true：已开启，或10天内已提示过；返回 false：需要提示设置通知
     */
    public boolean isNotification(FragmentActivity context) {
        // When notifications are off, true means a prompt was recorded less than 10 ago. Otherwise
        // the method stores the current time and returns false, so false is returned once per
        // window. Example: the first call with notifications off finds 0, stores now and returns
        // false. A call shortly after returns true.
        boolean isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (isOpened) {
            return true;
        } else {
            long firstSetNotificationDate = getFirstSetNotificationDate();
            if (firstSetNotificationDate != 0 && DateUtils.getTimeExpend(firstSetNotificationDate) < 10) {
                //首次设置过 并且不足10天 那就不提示是否设置通知了
                return true;
            } else {
                setFirstSetNotificationDate(new Date().getTime());
                return false;
            }
        }
    }

    private String FirstSetNotificationDate = "FirstSetNotificationDate";

    public void setFirstSetNotificationDate(long first) {
        spf.edit().putLong(FirstSetNotificationDate, first).apply();
    }

    public long getFirstSetNotificationDate() {
        return spf.getLong(FirstSetNotificationDate, 0);
    }

    /**
     * 跳转到设置界面
     */
    public static void toSetting(FragmentActivity context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        // On API 21 and above this opens the app's notification settings, putting the package and
        // uid under both the platform extra names and the "app_package"/"app_uid" names. On KITKAT
        // it opens the details page for a fixed package. Older versions, or any exception thrown
        // while starting the activity, open the general settings screen. All launches use request
        // code 0.
        int uid = appInfo.uid;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
                intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                context.startActivityForResult(intent, 0);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:com.rdk.n49mp.a32"));
                context.startActivityForResult(intent, 0);
            } else {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                context.startActivityForResult(intent, 0);
            }
        } catch (Exception e) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            context.startActivityForResult(intent, 0);
        }
    }

    private String mFirstOpenTime = "mFirstOpenTime";

    public long getFirstOpenTime() {
        return spf.getLong(mFirstOpenTime, 0);
    }

    public void setFirstOpenTime(long time) {
        spf.edit().putLong(mFirstOpenTime, time).apply();
    }

    public boolean isThreeDay() {
        // The threshold is 3 on getTimeExpend of the stored first-open time. If setFirstOpenTime
        // was never called, the default 0 is passed in unchanged.
        return DateUtils.getTimeExpend(getFirstOpenTime()) >= 3;
    }
}
