/*
 * Turns weather condition codes, air-quality numbers, pollutant readings and warning names and
 * levels into Android resource ids, drawables, colours and display text. Several icon tables
 * repeat the same switch over one code numbering, each returning names from one icon set (ic_bai,
 * ic_1, ic_2 or ic_4). A _wanshang variant is picked either by a caller's boolean or by
 * getSelect(), which reads the clock through DateUtils. The AQI methods share one set of band
 * edges, 50, 100, 150, 200 and 250. The class keeps no state, and its Drawable, string and colour
 * lookups go through MyApplication.getInstance().context.
 */
package com.belnorex.PixelWeather.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.base.MyApplication;

/**
 * Only static methods are declared, so callers use the class name and never need an instance.
 */
public class WeatherUtils {
//  天气状
//    天气现象代码：
//    0=晴（白）
//    1=晴（云）
//    2=阴
//    3=阵雨
//    4=雷阵雨
//    5=雷阵雨伴有冰雹
//    6=雨夹雪
//    7=小雨
//    8=中雨
//    9=大雨
//    10=暴雨
//    11=大暴雨
//    12=特大暴雨
//    13=阵雪
//    14=小雪
//    15=中雪
//    16=大雪
//    17=暴雪
//    18=雾
//    19=冻雨
//    20=沙尘暴
//    21=小到中雨
//    22=中到大雨
//    23=大到暴雨
//    24=暴雨到大暴雨
//    25=大暴雨到特大暴雨
//    26=小到中雪
//    27=中到大雪
//    28=大到暴雪
//    29=浮尘
//    30=扬沙
//    31=强沙尘暴
//    53=霾

    private static int getImg(String number, int case_hour) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-integer text such
        // as "3.0", so callers must pass a plain integer code.
        int data = Integer.parseInt(number);
        // The hour window is exclusive at both ends, so hours 7 to 17 use the ic_bai set. Hours 6
        // and 18, and everything outside, use the ic_2 branch below. For example, case_hour 12
        // gives ic_bai names and case_hour 18 gives ic_2 names.
        if (case_hour > 6 && case_hour < 18) {
            switch (data) {
                case 0://0=晴（白）
                    // getSelect() reads the current hour and ignores case_hour. When the caller
                    // passes the current hour, getSelect() is false for hours 7 to 17, so in this
                    // branch the _wanshang icons come back only when case_hour differs from the
                    // clock.
                    if (getSelect()) {
                        return R.mipmap.ic_bai_qing_wanshang;
                    } else {
                        return R.mipmap.ic_1_qing_bai;
                    }
                case 1://1=晴（云）
                    if (getSelect())
                        return R.mipmap.ic_bai_duoyun_wanshang;
                    else return R.mipmap.ic_bai_duoyun_bai;
                case 2://2=阴
                    return R.mipmap.ic_bai_yin;
                case 3: //雨
                    if (getSelect()) {
                        return R.mipmap.ic_bai_zhenyu_wanshang;
                    } else
                        return R.mipmap.ic_bai_zhenyu_bai;
                case 4: //4=雷阵雨
                    return R.mipmap.ic_bai_leizhenyu;
                case 5: // 5=雷阵雨伴有冰雹
                    return R.mipmap.ic_bai_bingbao;
                // Cases fall through on purpose: codes 6 and 19 share one icon, and the same
                // grouping is repeated in every table below.
                case 6:
                case 19:// 6=雨夹雪  19=冻雨
                    return R.mipmap.ic_bai_yujiaxue;
                case 7: // 7=小雨
                case 21:
                    // 21=小到中雨
                    return R.mipmap.ic_bai_xiaoyu;
                case 8: // 8=中雨
                case 22:
                    return R.mipmap.ic_bai_zhongyu;
                // Seven codes share the heavy rain icon: 9 to 12 and the ranged codes 23 to 25.
                // Code 24, for example, lands here.
                case 9: // 9=大雨
                case 10:
                case 11:
                case 12:
                case 23:
                case 24:
                case 25:
                    // 暴雨
                    return R.mipmap.ic_bai_dayu;
                case 13:
                    //  雪
                    if (getSelect()) {
                        return R.mipmap.ic_bai_zhenxue_wanshang;
                    } else {
                        return R.mipmap.ic_bai_zhenxue_bai;
                    }
                case 14: // 14=小雪
                case 26:
                    return R.mipmap.ic_bai_xiaoxue;
                case 15: // 15=中雪
                case 27:
                    return R.mipmap.ic_bai_zhongxue;
                case 16: //16=大雪
                case 17:// 17=暴雪
                case 28://大到暴雪
                    return R.mipmap.ic_bai_daxue;
                case 18:// 18=雾
                    return R.mipmap.ic_bai_wu;
                case 20: //20=沙尘暴
                case 31: //31=强沙尘暴
                    return R.mipmap.ic_bai_longjuanfeng;
                case 30: //30=扬沙
                case 29: //29=浮尘
                    return R.mipmap.ic_bai_huichen;
                // Only this branch lists code 53. In the branch for other hours, 53 falls to the
                // default.
                case 53: //53=霾
                    return R.mipmap.ic_bai_mai;
                // Any code not listed, for example 32 or a negative number, returns this icon
                // rather than throwing.
                default:
                    return R.mipmap.ic_2_mai;
            }
        } else {
            // Covers hours up to 6 and from 18 on, including negative hours and hours above 23 if
            // passed, and returns ic_2 names.
            switch (data) {
                case 0://0=晴（白）
                    if (getSelect()) {
                        return R.mipmap.ic_2_qing_wanshang;
                    } else {
                        return R.mipmap.ic_2_qing_bai;
                    }
                case 1://1=晴（云）
                    if (getSelect())
                        return R.mipmap.ic_2_duoyun_wanshang;
                    else return R.mipmap.ic_2_duoyun_bai;
                case 2://2=阴
                    return R.mipmap.ic_2_yin_bai;
                case 3: //雨
                    if (getSelect()) {
                        return R.mipmap.ic_2_zhenyu_wanshang;
                    } else
                        return R.mipmap.ic_2_zhenyu_bai;
                case 4: //4=雷阵雨
                    return R.mipmap.ic_2_leizhenyu;
                case 5: // 5=雷阵雨伴有冰雹
                    return R.mipmap.ic_2_bingbao;
                case 6:
                case 19:// 6=雨夹雪  19=冻雨
                    return R.mipmap.ic_2_yujiaxue;
                case 7: // 7=小雨
                case 21:
                    // 21=小到中雨
                    return R.mipmap.ic_2_xiaoyu;
                case 8: // 8=中雨
                case 22:
                    return R.mipmap.ic_2_zhongyu;
                case 9: // 9=大雨
                case 10:
                case 11:
                case 12:
                case 23:
                case 24:
                case 25:
                    // 暴雨
                    return R.mipmap.ic_2_dayu;
                case 13:
                    //  雪
                    if (getSelect()) {
                        return R.mipmap.ic_2_zhenxue_wanshang;
                    } else {
                        return R.mipmap.ic_2_zhenxue_bai;
                    }
                case 14: // 14=小雪
                case 26:
                    return R.mipmap.ic_2_xiaoxue;
                case 15: // 15=中雪
                case 27:
                    return R.mipmap.ic_2_zhongxue;
                case 16: //16=大雪
                case 17:// 17=暴雪
                case 28://大到暴雪
                    return R.mipmap.ic_2_daxue;
                case 18:// 18=雾
                    return R.mipmap.ic_2_wu;
                case 20: //20=沙尘暴
                case 31: //31=强沙尘暴
                    return R.mipmap.ic_2_longjuanfeng;
                case 30: //30=扬沙
                case 29: //29=浮尘
                    return R.mipmap.ic_2_huichen;
                default:
                    return R.mipmap.ic_2_mai;
            }
        }
    }

    /**
     * check picks the ic_2 set over the ic_1 set, and select picks the _wanshang variant for codes
     * 0, 1 and 3, and for 13 in the ic_2 set. Code 53 gets its own icon only in the ic_1 set. In
     * the ic_2 set, 53 reaches the default, which is ic_2_mai.
     */
    private static int getImg1(String number, boolean check, boolean select) {
        // Parsing happens before check is tested, so an unparsable code throws in both sets.
        int data = Integer.parseInt(number);
        if (check) {
            //  主题1
            switch (data) {
                case 0://0=晴（白）
                    if (select) {
                        return R.mipmap.ic_2_qing_wanshang;
                    } else {
                        return R.mipmap.ic_2_qing_bai;
                    }
                case 1://1=晴（云）
                    if (select)
                        return R.mipmap.ic_2_duoyun_wanshang;
                    else return R.mipmap.ic_2_duoyun_bai;
                case 2://2=阴
                    return R.mipmap.ic_2_yin_bai;
                case 3: //雨
                    if (select) {
                        return R.mipmap.ic_2_zhenyu_wanshang;
                    } else
                        return R.mipmap.ic_2_zhenyu_bai;
                case 4: //4=雷阵雨
                    return R.mipmap.ic_2_leizhenyu;
                case 5: // 5=雷阵雨伴有冰雹
                    return R.mipmap.ic_2_bingbao;
                case 6:
                case 19:// 6=雨夹雪  19=冻雨
                    return R.mipmap.ic_2_yujiaxue;
                case 7: // 7=小雨
                case 21:
                    // 21=小到中雨
                    return R.mipmap.ic_2_xiaoyu;
                case 8: // 8=中雨
                case 22:
                    return R.mipmap.ic_2_zhongyu;
                case 9: // 9=大雨
                case 10:
                case 11:
                case 12:
                case 23:
                case 24:
                case 25:
                    // 暴雨
                    return R.mipmap.ic_2_dayu;
                case 13:
                    //  雪
                    if (select) {
                        return R.mipmap.ic_2_zhenxue_wanshang;
                    } else {
                        return R.mipmap.ic_2_zhenxue_bai;
                    }
                case 14: // 14=小雪
                case 26:
                    return R.mipmap.ic_2_xiaoxue;
                case 15: // 15=中雪
                case 27:
                    return R.mipmap.ic_2_zhongxue;
                case 16: //16=大雪
                case 17:// 17=暴雪
                case 28://大到暴雪
                    return R.mipmap.ic_2_daxue;
                case 18:// 18=雾
                    return R.mipmap.ic_2_wu;
                case 20: //20=沙尘暴
                case 31: //31=强沙尘暴
                    return R.mipmap.ic_2_longjuanfeng;
                case 30: //30=扬沙
                case 29: //29=浮尘
                    return R.mipmap.ic_2_huichen;
                default:
                    return R.mipmap.ic_2_mai;
            }
        } else {
            //  默认
            switch (data) {
                // Code 0 with select true returns ic_1_qing_wanshang, and with select false
                // returns ic_1_qing_bai.
                case 0://  0=晴（白）
                    if (select) {
                        return R.mipmap.ic_1_qing_wanshang;
                    } else {
                        return R.mipmap.ic_1_qing_bai;
                    }
                case 1://  1=晴（云）
                    if (select) {
                        return R.mipmap.ic_1_duoyun_wanshang;
                    } else {
                        return R.mipmap.ic_1_duoyun_bai;
                    }
                case 2://   2=阴
                    return R.mipmap.ic_1_yin;
                case 3: //  3=阵雨
                    if (select) {
                        return R.mipmap.ic_1_zhenyu_wanshang;
                    } else {
                        return R.mipmap.ic_1_zhenyu_bai;
                    }
                case 4: //4=雷阵雨
                    return R.mipmap.ic_1_leizhenyu;
                case 5: // 5=雷阵雨伴有冰雹
                    return R.mipmap.ic_1_bingbao;
                case 6:
                case 19:// 6=雨夹雪  19=冻雨
                    return R.mipmap.ic_1_yujiaxue;
                case 7: // 7=小雨
                case 21:
                    // 21=小到中雨
                    return R.mipmap.ic_1_xiaoyu;
                case 8: // 8=中雨
                case 22:
                    return R.mipmap.ic_1_zhongyu;
                case 9: // 9=大雨
                case 10:
                case 11:
                case 12:
                case 23:
                case 24:
                case 25:
                    // 暴雨
                    return R.mipmap.ic_1_dayu;
                case 13:
                    //  雪
                    if (select) {
                        return R.mipmap.ic_1_zhenxue_wanshang;
                    } else {
                        return R.mipmap.ic_1_zhenxue_bai;
                    }
                case 14: // 14=小雪
                case 26:
                    return R.mipmap.ic_1_xiaoxue;
                case 15: // 15=中雪
                case 27:
                    return R.mipmap.ic_1_zhongxue;
                case 16: //16=大雪
                case 17:// 17=暴雪
                case 28://大到暴雪
                    return R.mipmap.ic_1_daxue;
                case 18:// 18=雾
                    return R.mipmap.ic_1_wu;
                case 20: //20=沙尘暴
                case 31: //31=强沙尘暴
                    return R.mipmap.ic_1_longjuanfeng;
                case 30: //30=扬沙
                case 29: //29=浮尘
                    return R.mipmap.ic_1_huichen;
                case 53: //53=霾
                    return R.mipmap.ic_1_mai;
                // Codes with no case here, such as 32, return this name.
                default:
                    return R.mipmap.ic_2_mai;
            }
        }
    }

    //  图标总调用
    public static int getWeatherImg(String weatherCode, int time) {
        // time is compared as an hour against the 6 and 18 bounds in getImg, so it must be an hour
        // of the day, not minutes.
        return getImg(weatherCode, time);
    }


    //  白色图标
    public static int getWeatherBaiImg(String number) {
        // No time or flag argument is taken, so the variant for codes 0, 1, 3 and 13 comes only
        // from the clock through getSelect(). Code 53 has no case and returns the default
        // ic_bai_mai.
        int data = Integer.parseInt(number);
        switch (data) {
            case 0://0=晴（白）
                if (getSelect()) {
                    return R.mipmap.ic_bai_qing_wanshang;
                } else {
                    return R.mipmap.ic_1_qing_bai;
                }
            case 1://1=晴（云）
                if (getSelect())
                    return R.mipmap.ic_bai_duoyun_wanshang;
                else return R.mipmap.ic_bai_duoyun_bai;
            case 2://2=阴
                return R.mipmap.ic_bai_yin;
            case 3: //雨
                if (getSelect()) {
                    return R.mipmap.ic_bai_zhenyu_wanshang;
                } else
                    return R.mipmap.ic_bai_zhenyu_bai;
            case 4: //4=雷阵雨
                return R.mipmap.ic_bai_leizhenyu;
            case 5: // 5=雷阵雨伴有冰雹
                return R.mipmap.ic_bai_bingbao;
            case 6:
            case 19:// 6=雨夹雪  19=冻雨
                return R.mipmap.ic_bai_yujiaxue;
            case 7: // 7=小雨
            case 21:
                // 21=小到中雨
                return R.mipmap.ic_bai_xiaoyu;
            case 8: // 8=中雨
            case 22:
                return R.mipmap.ic_bai_zhongyu;
            case 9: // 9=大雨
            case 10:
            case 11:
            case 12:
            case 23:
            case 24:
            case 25:
                // 暴雨
                return R.mipmap.ic_bai_dayu;
            case 13:
                //  雪
                if (getSelect()) {
                    return R.mipmap.ic_bai_zhenxue_wanshang;
                } else {
                    return R.mipmap.ic_bai_zhenxue_bai;
                }
            case 14: // 14=小雪
            case 26:
                return R.mipmap.ic_bai_xiaoxue;
            case 15: // 15=中雪
            case 27:
                return R.mipmap.ic_bai_zhongxue;
            case 16: //16=大雪
            case 17:// 17=暴雪
            case 28://大到暴雪
                return R.mipmap.ic_bai_daxue;
            case 18:// 18=雾
                return R.mipmap.ic_bai_wu;
            case 20: //20=沙尘暴
            case 31: //31=强沙尘暴
                return R.mipmap.ic_bai_longjuanfeng;
            case 30: //30=扬沙
            case 29: //29=浮尘
                return R.mipmap.ic_bai_huichen;
            default:
                return R.mipmap.ic_bai_mai;
        }
    }

    //  主页大图标
    public static int getHomeBigImg(String number, boolean check) {
        // Here check alone chooses the _wanshang variant for codes 0, 1, 3 and 13, without reading
        // the clock. Code 53 is not listed and gets the default ic_4_mai.
        int data = Integer.parseInt(number);
        switch (data) {
            case 0://0=晴（白）
                if (check) {
                    return R.mipmap.ic_4_qing_wanshang;
                } else {
                    return R.mipmap.ic_4_qing_bai;
                }
            case 1://1=晴（云）
                if (check)
                    return R.mipmap.ic_4_duoyun_wanshang;
                else return R.mipmap.ic_4_duoyun_bai;
            case 2://2=阴
                return R.mipmap.ic_4_yin;
            case 3: //雨
                if (check) {
                    return R.mipmap.ic_4_zhenyu_wanshang;
                } else
                    return R.mipmap.ic_4_zhenyu_bai;
            case 4: //4=雷阵雨
                return R.mipmap.ic_4_leizhenyu;
            case 5: // 5=雷阵雨伴有冰雹
                return R.mipmap.ic_4_bingbao;
            case 6:
            case 19:// 6=雨夹雪  19=冻雨
                return R.mipmap.ic_4_yujiaxue;
            case 7: // 7=小雨
            case 21:
                // 21=小到中雨
                return R.mipmap.ic_4_xiaoyun;
            case 8: // 8=中雨
            case 22:
                return R.mipmap.ic_4_zhongyu;
            case 9: // 9=大雨
            case 10:
            case 11:
            case 12:
            case 23:
            case 24:
            case 25:
                // 暴雨
                return R.mipmap.ic_4_dayun;
            case 13:
                //  雪
                if (check) {
                    return R.mipmap.ic_4_zhenxue_wanshang;
                } else {
                    return R.mipmap.ic_4_zhenxue_bai;
                }
            case 14: // 14=小雪
            case 26:
                return R.mipmap.ic_4_xiaoxue;
            case 15: // 15=中雪
            case 27:
                return R.mipmap.ic_4_zhongxue;
            case 16: //16=大雪
            case 17:// 17=暴雪
            case 28://大到暴雪
                return R.mipmap.ic_4_daxue;
            case 18:// 18=雾
                return R.mipmap.ic_4_wu;
            case 20: //20=沙尘暴
            case 31: //31=强沙尘暴
                return R.mipmap.ic_4_longjuanfeng;
            case 30: //30=扬沙
            case 29: //29=浮尘
                return R.mipmap.ic_4_huichen;
            default:
                return R.mipmap.ic_4_mai;
        }
    }

    public static int getWeatherImg(String number, boolean check, boolean select) {
        // Public entry for getImg1, whose set and variant come only from the two flags and not
        // from the clock.
        return getImg1(number, check, select);
    }

    public static int getLayoutBg() {
        DateUtils.getHour();
        // The background follows the same clock test as the icons, so between 18:00 and 06:59 the
        // first shape is returned.
        if (getSelect()) {
            return R.drawable.shap_home_bg_ffe69b;
        } else {
            return R.drawable.shap_home_bg_5286ac;
        }
    }

    public static int getTemperatureColor(String number, boolean check) {
        // The code is parsed before check is tested, so an invalid code throws even when the
        // result would be white.
        int data = Integer.parseInt(number);
        if (check) {
            // This value is a colour resource id, not a resolved colour, so callers must resolve
            // it through Resources before applying it.
            return R.color.white;
        } else {
            // Only codes 0, 30 and 31 get home_temperature1. For example code 1 gives
            // home_temperature3.
            if (data == 0 || data == 30 || data == 31) {
                return R.color.home_temperature1;
            } else {
                return R.color.home_temperature3;
            }
        }
    }

    public static int getTemperatureColor1(String number) {
        int data = Integer.parseInt(number);
        // Same code test as the check-false path of getTemperatureColor, so the two should change
        // together.
        if (data == 0 || data == 30 || data == 31) {
            return R.color.home_temperature1;
        } else {
            return R.color.home_temperature3;
        }
    }

    /**
     * 空气质量
     *
     * @return drawable
     */
    public static int getAqiDrawable(String aqi) {
        // An empty or null string leaves aqi_int at 0, which falls in the first band, instead of
        // reaching parseInt and throwing.
        int aqi_int = 0;
        if (!TextUtils.isEmpty(aqi)) {
            aqi_int = Integer.parseInt(aqi);
        }
        // Each band excludes its upper edge: 0 to 49 is shape_quality_1, 50 to 99 is 2, 100 to 149
        // is 3, 150 to 199 is 4, 200 to 249 is 5, and 250 or more is 6. For example 150 gives
        // shape_quality_4. Negative values fall in the first band.
        if (aqi_int < 50) {
            return R.drawable.shape_quality_1;
        } else if (aqi_int < 100) {
            return R.drawable.shape_quality_2;
        } else if (aqi_int < 150) {
            return R.drawable.shape_quality_3;
        } else if (aqi_int < 200) {
            return R.drawable.shape_quality_4;
        } else if (aqi_int < 250) {
            return R.drawable.shape_quality_5;
        } else {
            return R.drawable.shape_quality_6;
        }
    }


    public static String getStringAqi(String aqi) {
        int aqi_int = 0;
        if (!TextUtils.isEmpty(aqi)) {
            aqi_int = Integer.parseInt(aqi);
        }
        // Uses the same six bands as getAqiDrawable, so 149 gives "轻度" and 150 gives "中度". The
        // edges should stay in step across the AQI methods.
        if (aqi_int < 50) {
            return "优";
        } else if (aqi_int < 100) {
            return "良";
        } else if (aqi_int < 150) {
            return "轻度";
        } else if (aqi_int < 200) {
            return "中度";
        } else if (aqi_int < 250) {
            return "重度";
        } else {
            return "严重";
        }
    }

    /**
     * 获取黑色图标
     *
     * @param number 天气状态
     * @param check  是否夜晚
     * @param select 主题
     * @return 图标
     */
    public static int getBlcakImg(String number, boolean check, boolean select) {
        // TextUtils.isEmpty is true for both null and "", so either returns this icon without
        // calling parseInt.
        if (TextUtils.isEmpty(number)) {
            return R.mipmap.ic_2_qing_bai;
        }
        int data = Integer.parseInt(number);
        // The flag roles are swapped compared with getImg1: here select chooses the ic_2 set and
        // check chooses the _wanshang variant, so arguments cannot be passed straight from one
        // method to the other.
        if (select) {
            //  主题1
            switch (data) {
                case 0://0=晴（白）
                    if (check) {
                        return R.mipmap.ic_2_qing_wanshang;
                    } else {
                        return R.mipmap.ic_2_qing_bai;
                    }
                case 1://1=晴（云）
                    if (check)
                        return R.mipmap.ic_2_duoyun_wanshang;
                    else return R.mipmap.ic_2_duoyun_bai;
                case 2://2=阴
                    return R.mipmap.ic_2_yin_bai;
                case 3: //雨
                    if (check) {
                        return R.mipmap.ic_2_zhenyu_wanshang;
                    } else
                        return R.mipmap.ic_2_zhenyu_bai;
                case 4: //4=雷阵雨
                    return R.mipmap.ic_2_leizhenyu;
                case 5: // 5=雷阵雨伴有冰雹
                    return R.mipmap.ic_2_bingbao;
                case 6:
                case 19:// 6=雨夹雪  19=冻雨
                    return R.mipmap.ic_2_yujiaxue;
                case 7: // 7=小雨
                case 21:
                    // 21=小到中雨
                    return R.mipmap.ic_2_xiaoyu;
                case 8: // 8=中雨
                case 22:
                    return R.mipmap.ic_2_zhongyu;
                case 9: // 9=大雨
                case 10:
                case 11:
                case 12:
                case 23:
                case 24:
                case 25:
                    // 暴雨
                    return R.mipmap.ic_2_dayu;
                case 13:
                    //  雪
                    if (check) {
                        return R.mipmap.ic_2_zhenxue_wanshang;
                    } else {
                        return R.mipmap.ic_2_zhenxue_bai;
                    }
                case 14: // 14=小雪
                case 26:
                    return R.mipmap.ic_2_xiaoxue;
                case 15: // 15=中雪
                case 27:
                    return R.mipmap.ic_2_zhongxue;
                case 16: //16=大雪
                case 17:// 17=暴雪
                case 28://大到暴雪
                    return R.mipmap.ic_2_daxue;
                case 18:// 18=雾
                    return R.mipmap.ic_2_wu;
                case 20: //20=沙尘暴
                case 31: //31=强沙尘暴
                    return R.mipmap.ic_2_longjuanfeng;
                case 30: //30=扬沙
                case 29: //29=浮尘
                    return R.mipmap.ic_2_huichen;
                // Code 53 is listed only in this set, and gives ic_2_mai. Both sets fall back to
                // ic_1_mai for unlisted codes.
                case 53: //53=霾
                    return R.mipmap.ic_2_mai;
                default:
                    return R.mipmap.ic_1_mai;
            }
        } else {
            //  默认
            switch (data) {
                case 0://  0=晴（白）
                    if (check) {
                        return R.mipmap.ic_1_qing_wanshang;
                    } else {
                        return R.mipmap.ic_1_qing_bai;
                    }
                case 1://  1=晴（云）
                    if (check) {
                        return R.mipmap.ic_1_duoyun_wanshang;
                    } else {
                        return R.mipmap.ic_1_duoyun_bai;
                    }
                case 2://   2=阴
                    return R.mipmap.ic_1_yin;
                case 3: //  3=阵雨
                    if (check) {
                        return R.mipmap.ic_1_zhenyu_wanshang;
                    } else {
                        return R.mipmap.ic_1_zhenyu_bai;
                    }
                case 4: //4=雷阵雨
                    return R.mipmap.ic_1_leizhenyu;
                case 5: // 5=雷阵雨伴有冰雹
                    return R.mipmap.ic_1_bingbao;
                case 6:
                case 19:// 6=雨夹雪  19=冻雨
                    return R.mipmap.ic_1_yujiaxue;
                case 7: // 7=小雨
                case 21:
                    // 21=小到中雨
                    return R.mipmap.ic_1_xiaoyu;
                case 8: // 8=中雨
                case 22:
                    return R.mipmap.ic_1_zhongyu;
                case 9: // 9=大雨
                case 10:
                case 11:
                case 12:
                case 23:
                case 24:
                case 25:
                    // 暴雨
                    return R.mipmap.ic_1_dayu;
                case 13:
                    //  雪
                    if (check) {
                        return R.mipmap.ic_1_zhenxue_wanshang;
                    } else {
                        return R.mipmap.ic_1_zhenxue_bai;
                    }
                case 14: // 14=小雪
                case 26:
                    return R.mipmap.ic_1_xiaoxue;
                case 15: // 15=中雪
                case 27:
                    return R.mipmap.ic_1_zhongxue;
                case 16: //16=大雪
                case 17:// 17=暴雪
                case 28://大到暴雪
                    return R.mipmap.ic_1_daxue;
                case 18:// 18=雾
                    return R.mipmap.ic_1_wu;
                case 20: //20=沙尘暴
                case 31: //31=强沙尘暴
                    return R.mipmap.ic_1_longjuanfeng;
                case 30: //30=扬沙
                case 29: //29=浮尘
                    return R.mipmap.ic_1_huichen;
                default:
                    return R.mipmap.ic_1_mai;
            }
        }
    }


    /**
     * 日出
     *
     * @return 当日分钟数
     */
    private static int getRiChu(String str) {
        // "06:30" splits into "06" and "30", and parseInt accepts the leading zero, giving 6 * 60
        // + 30 = 390. Text without a colon leaves one element, so split[1] throws
        // ArrayIndexOutOfBoundsException. Extra parts such as seconds in "06:30:15" are ignored.
        String[] split = str.split(":");
        int chu_hour = Integer.parseInt(split[0]);
        int chu_minute = Integer.parseInt(split[1]);
        return chu_hour * 60 + chu_minute;
    }

    /**
     * 日落
     *
     * @return 当日分钟数
     */
    private static int getRiluo(String str) {
        // Same arithmetic as getRiChu. For example "18:45" gives 18 * 60 + 45 = 1125.
        String[] split = str.split(":");
        int luo_hour = Integer.parseInt(split[0]);
        int luo_minute = Integer.parseInt(split[1]);
        return luo_hour * 60 + luo_minute;
    }


    /**
     * 是否夜晚
     *
     * @param riChu 日出
     * @param riLuo 日落
     * @return true
     */
    public static boolean getSelect(String riChu, String riLuo) {
        // The result of DateUtils.getMinute() is compared directly with minutes since midnight, so
        // it must be on that same scale.
        int minute = DateUtils.getMinute();
        int chu_minute = getRiChu(riChu);
        int luo_minute = getRiluo(riLuo);
        // Both ends are inclusive. With sunrise "06:30" (390) and sunset "18:45" (1125), minute
        // 390 and minute 1125 count as night, and 391 to 1124 count as day.
        return (minute <= chu_minute) || (minute >= luo_minute);
    }

    public static boolean getSelect() {
        int case_hour = DateUtils.getHour();
        // This overload compares the hour of the day with the fixed bounds 6 and 18, both
        // inclusive, and uses no sunrise or sunset times. Every icon method that calls
        // getSelect() without arguments chooses its _wanshang variant from this test, whatever its
        // own time or flag arguments say.
        return (case_hour <= 6) || (case_hour >= 18);
    }

    public static Drawable getWarning(String warning) {
        // A switch on a null String throws NullPointerException. Any other unmatched text falls
        // back to the same drawable as "黄色".
        switch (warning) {
            case "黄色":
                // Each call fetches a new Drawable from Resources, so callers can change its state
                // or bounds without touching one held here.
                return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_warning_huangse);
            case "橙色":
                return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_warning_chengse);
            case "蓝色":
                return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_warning_lanse);
            case "红色":
                return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_warning_hongse);
            default:
                return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_warning_huangse);
        }
    }

    public static Drawable getWarning1(String warning) {
        // Same level keys and fallback as getWarning, but returns the drawables whose names end in
        // 1.
        switch (warning) {
            case "黄色":
                return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_warning_huangse1);
            case "橙色":
                return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_warning_chengse1);
            case "蓝色":
                return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_warning_lanse1);
            case "红色":
                return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_warning_hongse1);
            default:
                return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_warning_huangse1);
        }
    }

    public static String getDefenseGuidelines(String name) {
        // The keywords are tested in order and the first match wins. This order differs from
        // getWarningImg, so a name containing two keywords can map to different categories in the
        // two methods. A null name throws NullPointerException.
        if (name.contains("台风")) {
            return MyApplication.getInstance().context.getResources().getString(R.string.taifeng);
        } else if (name.contains("暴雨")) {
            return MyApplication.getInstance().context.getResources().getString(R.string.baoyu);
        } else if (name.contains("暴雪")) {
            return MyApplication.getInstance().context.getResources().getString(R.string.baoxue);
        } else if (name.contains("寒潮")) {
            return MyApplication.getInstance().context.getResources().getString(R.string.hanchao);
        } else if (name.contains("大风")) {
            return MyApplication.getInstance().context.getResources().getString(R.string.dafeng);
        } else if (name.contains("沙尘暴")) {
            return MyApplication.getInstance().context.getResources().getString(R.string.shachenbao);
        } else if (name.contains("高温")) {
            return MyApplication.getInstance().context.getResources().getString(R.string.gaowen);
        } else if (name.contains("干旱")) {
            return MyApplication.getInstance().context.getResources().getString(R.string.ganhan);
        } else if (name.contains("雷电")) {
            return MyApplication.getInstance().context.getResources().getString(R.string.leidian);
        } else if (name.contains("冰雹")) {
            return MyApplication.getInstance().context.getResources().getString(R.string.bingbao);
        } else if (name.contains("霜冻")) {
            return MyApplication.getInstance().context.getResources().getString(R.string.shuangdong);
        } else if (name.contains("大雾")) {
            return MyApplication.getInstance().context.getResources().getString(R.string.dawu);
        } else if (name.contains("霾")) {
            return MyApplication.getInstance().context.getResources().getString(R.string.mai);
        } else if (name.contains("结冰")) {
            return MyApplication.getInstance().context.getResources().getString(R.string.daoluojiebing);
        } else if (name.contains("森林火险")) {
            return MyApplication.getInstance().context.getResources().getString(R.string.shenlinhuoxian);
        } else {
            // A name with no known keyword gets the same text as a "高温" match.
            return MyApplication.getInstance().context.getResources().getString(R.string.gaowen);
        }
    }

    /**
     * 灾害预警图标
     *
     * @param name  灾害类型
     * @param level 预警级别
     * @return 图标
     */
    public static int getWarningImg(String name, String level) {
        // The name is matched before the level, and the first keyword found decides the category.
        // For example, a name containing both "大雾" and "霾" is handled as "大雾".
        if (name.contains("结冰")) {
            switch (level) {
                case "红色":
                    return R.mipmap.icon_roadred;
                case "黄色":
                    return R.mipmap.icon_roadyellow;
                case "橙色":
                    return R.mipmap.icon_roadorange;
                case "蓝色":
                    return R.mipmap.icon_road_blue;
            }
            // None of the per-category switches has a default, so an unknown level leaves the
            // switch and reaches the yellow icon returned after it, as here.
            return R.mipmap.icon_roadyellow;
        } else if (name.contains("大雾")) {
            switch (level) {
                case "红色":
                    return R.mipmap.icon_fogred;
                case "黄色":
                    return R.mipmap.icon_fogyellow;
                case "橙色":
                    return R.mipmap.icon_fogorange;
                case "蓝色":
                    return R.mipmap.icon_fog_blue;
            }
            return R.mipmap.icon_fogyellow;
        } else if (name.contains("霜冻")) {
            switch (level) {
                case "红色":
                    return R.mipmap.icon_frost_blue;
                case "黄色":
                    return R.mipmap.icon_frostyellow;
                case "橙色":
                    return R.mipmap.icon_frostorange;
                case "蓝色":
                    return R.mipmap.icon_gale1;
            }
            return R.mipmap.icon_frostyellow;
        } else if (name.contains("冰雹")) {
            switch (level) {
                case "红色":
                    return R.mipmap.icon_hailred;
                case "黄色":
                    return R.mipmap.icon_hail_yellow;
                case "橙色":
                    return R.mipmap.icon_hailorange;
                case "蓝色":
                    return R.mipmap.icon_hail_blue;
            }
            return R.mipmap.icon_hail_yellow;
        } else if (name.contains("雷电")) {
            switch (level) {
                case "红色":
                    return R.mipmap.icon_lightred;
                case "黄色":
                    return R.mipmap.icon_lightyellow;
                case "橙色":
                    return R.mipmap.icon_lightorange;
                case "蓝色":
                    return R.mipmap.icon_light_blue;
            }
            return R.mipmap.icon_lightyellow;
        } else if (name.contains("干旱")) {
            switch (level) {
                case "红色":
                    return R.mipmap.icon_droughtbred;
                case "黄色":
                    return R.mipmap.icon_drough_yellow;
                case "橙色":
                    return R.mipmap.icon_droughtoran;
                case "蓝色":
                    return R.mipmap.icon_drough_blue;
            }
            return R.mipmap.icon_drough_yellow;
        } else if (name.contains("高温")) {
            switch (level) {
                case "红色":
                    return R.mipmap.icon_hotred;
                case "黄色":
                    return R.mipmap.icon_hotyellow;
                case "橙色":
                    return R.mipmap.icon_hotorange;
                case "蓝色":
                    return R.mipmap.icon_hot_blue;
            }
            return R.mipmap.icon_hotyellow;
        } else if (name.contains("沙尘暴")) {
            switch (level) {
                case "红色":
                    return R.mipmap.icon_storm_red;
                case "黄色":
                    return R.mipmap.icon_storm_yellow;
                case "橙色":
                    return R.mipmap.icon_storm_orange;
                case "蓝色":
                    return R.mipmap.icon_storm_blue;
            }
            return R.mipmap.icon_storm_yellow;
        } else if (name.contains("大风")) {
            switch (level) {
                case "红色":
                    return R.mipmap.icon_galered;
                case "黄色":
                    return R.mipmap.icon_galeyellow;
                case "橙色":
                    return R.mipmap.icon_galeorange;
                case "蓝色":
                    return R.mipmap.icon_gale;
            }
            return R.mipmap.icon_galeyellow;
        } else if (name.contains("寒潮")) {
            switch (level) {
                case "红色":
                    return R.mipmap.icon_coldred;
                case "黄色":
                    return R.mipmap.icon_coldyellow;
                case "橙色":
                    return R.mipmap.icon_coldorange;
                case "蓝色":
                    return R.mipmap.icon_coldblue;
            }
            return R.mipmap.icon_coldyellow;
        } else if (name.contains("暴雪")) {
            switch (level) {
                case "红色":
                    return R.mipmap.icon_snowred;
                case "黄色":
                    return R.mipmap.icon_snowyellow;
                case "橙色":
                    return R.mipmap.icon_snoworange;
                case "蓝色":
                    return R.mipmap.icon_snowblue;
            }
            return R.mipmap.icon_snowyellow;
        } else if (name.contains("暴雨")) {
            switch (level) {
                case "红色":
                    return R.mipmap.icon_rainred;
                case "黄色":
                    return R.mipmap.icon_rainyellow;
                case "橙色":
                    return R.mipmap.icon_rain_orange;
                case "蓝色":
                    return R.mipmap.icon_rainblue;
            }
            return R.mipmap.icon_rainyellow;
        } else if (name.contains("台风")) {
            switch (level) {
                case "红色":
                    return R.mipmap.icon_windred;
                case "黄色":
                    return R.mipmap.icon_windyellow;
                case "橙色":
                    return R.mipmap.icon_windorange;
                case "蓝色":
                    return R.mipmap.icon_windblue;
            }
            return R.mipmap.icon_windyellow;
        } else if (name.contains("霾")) {
            switch (level) {
                case "红色":
                    return R.mipmap.icon_haze_red;
                case "黄色":
                    return R.mipmap.icon_hazeyellow;
                case "橙色":
                    return R.mipmap.icon_hazeorange;
                case "蓝色":
                    return R.mipmap.icon_haze_blue;
            }
            return R.mipmap.icon_hazeyellow;
        } else if (name.contains("森林火险")) {
            switch (level) {
                case "红色":
                    return R.mipmap.icon_fire_red;
                case "黄色":
                    return R.mipmap.icon_fire_yellow;
                case "橙色":
                    return R.mipmap.icon_fire_orange;
                case "蓝色":
                    return R.mipmap.icon_fire_blue;
            }
            return R.mipmap.icon_fire_yellow;
        } else
            return R.mipmap.icon_hazeyellow;
    }

    //  预警图标
    public static int getYuJing(String level) {
        // An unknown or empty level leaves the switch and gets the yellow icon. A null level
        // throws NullPointerException.
        switch (level) {
            case "红色":
                return R.mipmap.alerted_red;
            case "黄色":
                return R.mipmap.alerted_yellow;
            case "橙色":
                return R.mipmap.alerted_orange;
            case "蓝色":
                return R.mipmap.alerted_blue;
        }
        return R.mipmap.alerted_yellow;
    }

    /**
     * 空气质量图标
     *
     * @return drawable
     */
    public static int getDrawableAqi(String aqi) {
        // Same empty-string guard and six bands as getAqiDrawable, but the result is a mipmap icon
        // rather than a shape drawable. For example 99 gives air_yellow and 100 gives air_orange.
        int aqi_int = 0;
        if (!TextUtils.isEmpty(aqi)) {
            aqi_int = Integer.parseInt(aqi);
        }
        if (aqi_int < 50) {
            return R.mipmap.air_green;
        } else if (aqi_int < 100) {
            return R.mipmap.air_yellow;
        } else if (aqi_int < 150) {
            return R.mipmap.air_orange;
        } else if (aqi_int < 200) {
            return R.mipmap.air_red;
        } else if (aqi_int < 250) {
            return R.mipmap.air_purple;
        } else {
            return R.mipmap.air_crimson;
        }
    }

    /**
     * Pm10  图标
     */
    public static Drawable getPM10(int value) {
        // There are five bands here, against six for AQI. Each edge is a round number plus one, so
        // 50 gives shape_quality_1, 51 to 150 gives 2, and 151 gives 3. Any value from 351 up
        // gives shape_quality_5.
        if (value < 51) {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_1);
        } else if (value < 151) {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_2);
        } else if (value < 251) {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_3);
        } else if (value < 351) {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_4);
        } else {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_5);
        }
    }

    /**
     * so2
     */
    public static Drawable getSO2(int value) {
        // Band edges: up to 150 is shape_quality_1, 151 to 500 is 2, 501 to 650 is 3, 651 to 800
        // is 4, and 801 or more is 5.
        if (value < 151) {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_1);
        } else if (value < 501) {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_2);
        } else if (value < 651) {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_3);
        } else if (value < 801) {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_4);
        } else {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_5);
        }
    }

    /**
     * No2
     */
    public static Drawable getNO2(int value) {
        // Band edges: up to 100 is shape_quality_1, 101 to 200 is 2, 201 to 700 is 3, 701 to 1200
        // is 4, and 1201 or more is 5.
        if (value < 101) {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_1);
        } else if (value < 201) {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_2);
        } else if (value < 701) {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_3);
        } else if (value < 1201) {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_4);
        } else {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_5);
        }
    }

    /**
     * O3
     */
    public static Drawable getO3(int value) {
        // Band edges: up to 160 is shape_quality_1, 161 to 200 is 2, 201 to 300 is 3, 301 to 400
        // is 4, and 401 or more is 5.
        if (value < 161) {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_1);
        } else if (value < 201) {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_2);
        } else if (value < 301) {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_3);
        } else if (value < 401) {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_4);
        } else {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_5);
        }
    }

    /**
     * CO
     */
    public static Drawable getCO(float value) {
        // value is a float, so fractions count. 5.9 gives shape_quality_1, 6.0 gives 2, 60.5 gives
        // 4, and 61 or more gives 5.
        if (value < 6) {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_1);
        } else if (value < 11) {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_2);
        } else if (value < 36) {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_3);
        } else if (value < 61) {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_4);
        } else {
            return MyApplication.getInstance().context.getResources().getDrawable(R.drawable.shape_quality_5);
        }
    }

    public static void setHint(TextView hint_mask, TextView hint_go_out, TextView hint_window, TextView hint_purifier, String text) {
        // There is no empty guard, unlike the other AQI methods. Empty or non-integer text throws
        // here, before any view is changed, so all four views keep their old text.
        int aqi = Integer.parseInt(text);
        // These hint bands do not match the drawable bands. Values 0 to 99 share one hint set, 100
        // to 149 and 150 to 199 each get their own, and 200 or more gets the last. For example,
        // AQI 40 and AQI 90 show the same hints but different colours.
        if (aqi < 100) {
            // Every branch writes all four views, so no hint from an earlier call is left showing.
            hint_mask.setText("无需戴口罩");
            hint_go_out.setText("适宜外出");
            hint_window.setText("适宜开窗");
            hint_purifier.setText("关闭净化器");
        } else if (aqi < 150) {
            hint_mask.setText("建议戴口罩");
            hint_go_out.setText("减少外出");
            hint_window.setText("减少开窗");
            hint_purifier.setText("开启净化器");
        } else if (aqi < 200) {
            hint_mask.setText("需要戴口罩");
            hint_go_out.setText("减少外出");
            hint_window.setText("减少开窗");
            hint_purifier.setText("开启净化器");
        } else {
            hint_mask.setText("必须戴口罩");
            hint_go_out.setText("请勿外出");
            hint_window.setText("请勿开窗");
            hint_purifier.setText("开启净化器");
        }
    }

    /**
     * Empty or null input counts as 0, the same guard and bands as getAqiDrawable.
     */
    public static int getAqiColor(String aqi) {
        int aqi_int = 0;
        if (!TextUtils.isEmpty(aqi)) {
            aqi_int = Integer.parseInt(aqi);
        }

        if (aqi_int < 50) {
            // getColor returns a resolved colour value, not a resource id, unlike
            // getTemperatureColor and getItemTextColor. The result can be applied to a view
            // directly, with no further lookup.
            return MyApplication.getInstance().context.getResources().getColor(R.color.e888);
        } else if (aqi_int < 100) {
            return MyApplication.getInstance().context.getResources().getColor(R.color.FFDC49);
        } else if (aqi_int < 150) {
            return MyApplication.getInstance().context.getResources().getColor(R.color.FFAC49);
        } else if (aqi_int < 200) {
            return MyApplication.getInstance().context.getResources().getColor(R.color.FA3B38);
        } else if (aqi_int < 250) {
            return MyApplication.getInstance().context.getResources().getColor(R.color.b911864);
        } else {
            return MyApplication.getInstance().context.getResources().getColor(R.color.AD120F);
        }
    }

    /**
     * 文字逐小时天气
     */
    public static int getItemTextColor(boolean select, boolean check) {
        // select picks the full-strength pair and check picks the white colour within that pair.
        // For example, select false with check true gives white_50.
        if (select) {
            if (check) {
                return R.color.white;
            } else {
                return R.color.black_644C46;
            }
        } else {
            if (check) {
                return R.color.white_50;
            } else {
                return R.color.black_50644C46;
            }
        }
    }
}
