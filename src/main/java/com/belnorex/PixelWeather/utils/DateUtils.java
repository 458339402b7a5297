/*
 * Formats epoch milliseconds into the app's date and time strings and parses "yyyy/MM/dd HH:mm"
 * text back into milliseconds. It also works out hour and minute differences, weekday names and
 * the current hour or minute of the day. Its once-a-day checks compare a stored preference string
 * with today's date from getMonthAndDayToString, so whatever writes those preferences must store
 * the same yyyy-MM-dd form. The lock-screen checks read the first LockInfo row from LitePal and
 * compare its stored timestamps with the current time.
 */
package com.belnorex.PixelWeather.utils;

import android.text.TextUtils;
import android.util.Log;

import com.belnorex.PixelWeather.db.LockInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.litepal.LitePal;

/**
 * 时间工具类
 * 自定义时间显示格式
 */
public class DateUtils {

    /**
     * These shared formatters use the device's default locale and time zone. df yields the hour
     * for getHour, and sdf2 yields "HH-mm" so that getMinute can split the result on the dash.
     */
    static DateFormat df = new SimpleDateFormat("HH");
    static DateFormat df1 = new SimpleDateFormat("MM月dd日");
    static SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    static SimpleDateFormat sdf1 = new SimpleDateFormat("MM.dd");
    static SimpleDateFormat sdf2 = new SimpleDateFormat("HH-mm");
    public static SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm");

    /**
     * 将时间戳格式化为 时:分
     * @param time
     * @return
     */
    public static String getHourAndMinuteString(long time) {
        Date date = new Date(time);
        // A new formatter is built on each call, and the result is local wall-clock time, so a
        // timestamp at 2:05 pm gives "14:05".
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    //将 yyyy/MM/dd HH:mm 格式的字符串解析为毫秒值，解析失败返回0
    private static long getTimeMillis(String str) {
        long millis = 0;
        try {

            // On a ParseException millis stays 0, the epoch, and getTimeExpend then subtracts that
            // as if it were a real time.
            millis = sdf.parse(str).getTime();
        } catch (ParseException e) {
            Log.d("e.toString", e.toString());
        }
        return millis;
    }

    //显示任务二视频广告
    public static boolean isShowTaskTwoVideo() {
        // Returns true only when the stored value equals today's yyyy-MM-dd string; an empty value
        // or any other day gives false.
        if (TextUtils.isEmpty(PreferenceUtil.getString("showTaskTwoDay", ""))) {
            return false;
        }
        if (PreferenceUtil.getString("showTaskTwoDay", "").equals(getMonthAndDayToString(System.currentTimeMillis()))) {
            return true;
        } else {
            return false;
        }
    }

    //空气质量插屏上一次的显示日期
    public static boolean isShowAirQualityInsert() {
        // The opposite rule to isShowTaskTwoVideo: an empty value or any other day allows the
        // insert, and only a stored value equal to today's yyyy-MM-dd string blocks it.
        if (TextUtils.isEmpty(PreferenceUtil.getString("showAirInsert", ""))) {
            return true;
        }
        if (PreferenceUtil.getString("showAirInsert", "").equals(getMonthAndDayToString(System.currentTimeMillis()))) {
            return false;
        } else {
            return true;
        }
    }

    //天气预报插屏上一次的显示日期
    public static boolean isShowForestInsert() {
        // Same rule as isShowAirQualityInsert, applied to the "showForestInsert" key.
        if (TextUtils.isEmpty(PreferenceUtil.getString("showForestInsert", ""))) {
            return true;
        }
        if (PreferenceUtil.getString("showForestInsert", "").equals(getMonthAndDayToString(System.currentTimeMillis()))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取指定时间的年月日
     * @param time
     * @return
     */

    public static String getMonthAndDayToString(long time) {
        String sd = "";
        Date date = new Date(time);
        // Year, month and day are joined by dashes; this is the form the once-a-day preference
        // checks compare against.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");//设置输出格式
        sd = format.format(date);
        return sd;
    }

    /**
     * 获取指定时间的年月日
     * @param time
     * @return
     */
    public static String getDateToString(long time) {
        String sd = "";
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");//设置输出格式
        sd = format.format(date);
        return sd;
    }


    /**
     * 将指定时间格式化为 yyyyMMddHHmmss
     * @param time
     * @return
     */
    public static String getDateToNormalString(long time) {
        String sd = "";
        Date date = new Date(time);
        // The fields are packed with no separators, so the result is always 14 digits for
        // four-digit years and sorts in time order as plain text.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");//设置输出格式
        sd = format.format(date);
        return sd;
    }

    //显示锁屏页面
    public static boolean isShowLockActivity() {
        // Only the first stored LockInfo row is consulted, and having no row gives false.
        LockInfo lockInfo = LitePal.findFirst(LockInfo.class);
        if (lockInfo == null) return false;
        if (lockInfo.isSetWallpaper()) {
            // A zero show time means the view was never shown. Otherwise at least 60000 ms, one
            // minute, must have passed, so a view shown 59 s ago gives false.
            if (0 == lockInfo.getShowLockTime()) {
                return true;
            } else if (System.currentTimeMillis() - lockInfo.getShowLockTime() >= 60000) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    //显示锁屏对话框
    public static boolean isShowLockDialog() {
        LockInfo lockInfo = LitePal.findFirst(LockInfo.class);
        if (lockInfo == null) return false;
        if (lockInfo.isSetWallpaper()) {
            // Trace: when neither a time nor the opt-out is stored, the result is true. When the
            // time is 0 but the opt-out is set, now minus 0 is far above 300000, so the last
            // branch returns false. A dialog shown within the last five minutes always gives
            // false.
            if (0 == lockInfo.getShowDialogTime() && lockInfo.getIsNotShowDialog() == 0) {
                return true;
            } else if (System.currentTimeMillis() - lockInfo.getShowDialogTime() < 300000) {
                return false;
            } else {
                if (lockInfo.getIsNotShowDialog() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * 2022-03-29格式转换为03/29
     * @param times
     * @return
     */
    public static String getDate(String times) {
        // Expects at least three dash-separated parts, otherwise split[2] throws
        // ArrayIndexOutOfBoundsException. The parts are kept as text, so zero padding survives,
        // for example "03/09".
        String[] split = times.split("-");
        String month = split[1];
        String day = split[2];
        return month + "/" + day;
    }

    /**
     * 2022-03-29转化为03月29日
     * @param times
     * @return
     */
    public static String getDate1(String times) {
        String[] split = times.split("-");
        String month = split[1];
        String day = split[2];
        return month + "月" + day + "日";
    }


    /**
     * 获取当前时间是几月几日
     *
     * @return
     */
    public static String getDate() {
        Date date = new Date();
        return df1.format(date);
    }

    /**
     * 获取时间差
     */
    public static final String getTimeExpend(String startSlot, String endSlot) {
        //传入字串类型 2000/01/01 12:30
        long startTime = getTimeMillis(startSlot);
        long endTime = getTimeMillis(endSlot);
        // Example: "2000/01/01 12:30" to "2000/01/01 14:05" gives 5700000 ms, which is 1 hour and
        // 35 minutes, so "1:35". Minutes are not zero-padded, so 65 minutes gives "1:5".
        long diffTime = endTime - startTime;

        long diffHours = diffTime / (60 * 60 * 1000);

        // Integer division truncates toward zero, so a negative span of 90 minutes gives -1 hour
        // and -30 minutes, printed as "-1:-30".
        long diffMinutes = (diffTime - diffHours * (60 * 60 * 1000)) / (60 * 1000);

        return diffHours + ":" + diffMinutes;
    }

    //获取时间差
    public static final String getTimeExpend(long startSlot, long endSlot) {
        // Same arithmetic as the String overload, but on raw milliseconds, so no parsing step can
        // turn an input into 0.
        long diffTime = endSlot - startSlot;

        long diffHours = diffTime / (60 * 60 * 1000);

        long diffMinutes = (diffTime - diffHours * (60 * 60 * 1000)) / (60 * 1000);
        return diffHours + ":" + diffMinutes;
    }

    /**
     * 获取距离现在多少天
     *
     * @param time
     * @return
     */
    public static long getTimeExpend(long time) {
        // Whole days elapsed, truncated: a time 36 hours ago gives 1, and a future time gives zero
        // or a negative count.
        long diffTime = new Date().getTime() - time;
        // 得出相差天数、
        return diffTime / (24 * 60 * 60 * 1000);
    }

    /**
     * 获取日期对应的星期
     * @param date
     * @return
     */
    public static String getWeekOfDate(Date date) {
        String[] weekDaysName = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the array
        // with Sunday at 0.
        int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (intWeek < 0) intWeek = 0; //若未获取到星期，则取星期日
        return weekDaysName[intWeek];
    }

    /**
     * 获取日期对应的星期
     * @param date
     * @return
     */
    public static String getWeekOfDate(String date) {
        String[] weekDaysName = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        String[] split = date.split("-");
        // Calendar months are zero-based, hence the -1. The time of day stays at the current time,
        // which does not change the weekday.
        calendar.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
        int intWeek = (calendar.get(Calendar.DAY_OF_WEEK) - 1);
        if (intWeek < 0) intWeek = 0; //若未获取到星期，则取星期日
        return weekDaysName[intWeek];
    }

    /**
     * Same calculation as getWeekOfDate(String), returning only the single weekday character.
     */
    public static String getWeekOfDate1(String date) {
        String[] weekDaysName = {"日", "一", "二", "三", "四", "五", "六"};
        Calendar calendar = Calendar.getInstance();
        String[] split = date.split("-");
        calendar.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
        int intWeek = (calendar.get(Calendar.DAY_OF_WEEK) - 1);
        if (intWeek < 0) intWeek = 0; //若未获取到星期，则取星期日
        return weekDaysName[intWeek];
    }

    /**
     * 2022-12-23格式转换为12/23
     *
     * @param times
     * @return
     */
    public static String getMMDD(String times) {
        String[] split = times.split("-");
        // parseInt drops leading zeros, so a "-03-09" ending gives "3/9", unlike getDate, which
        // gives "03/09".
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);
        return month + "/" + day;
    }

    /**
     * 2022-12-23格式转换为12.23
     *
     * @param times
     * @return
     */
    public static String getMMDD1(String times) {
        String[] split = times.split("-");
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);
        return month + "." + day;
    }

    /**
     * 获取多少点
     *
     * @return
     */
    public static int getHour() {
        Date curDate = new Date();
        String time = df.format(curDate);
        // "HH" is the 24-hour field, so the result ranges from 0 to 23.
        return Integer.parseInt(time);
    }

    /**
     * 获取当天已过的分钟数
     *
     * @return
     */
    public static int getMinute() {
        Date curDate = new Date();
        String time = sdf2.format(curDate);
        String[] split = time.split("-");
        // Example: at 14:05 the text "14-05" splits into 14 and 5, giving 14 * 60 + 5 = 845.
        return Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);
    }

}
