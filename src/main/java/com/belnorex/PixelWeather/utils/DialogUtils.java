/*
 * Shows AnyLayer dialogs for the app's permission explanations and its privacy notice, and styles
 * the agreement links inside that notice. setPermission gives each of six calling contexts its own
 * PreferenceUtil flag, which is set when either button is pressed, so later calls for that context
 * only show a toast pointing to system settings. showTips is the notice itself. Its refuse button
 * opens setTipsExit, which either returns the user to the notice or reports rejection through the
 * same OnClickCallBack. The links in showTips are SpannableClickable spans that open the user
 * agreement or privacy page, and they need the context to be a BFYBaseActivity.
 */
package com.belnorex.PixelWeather.utils;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.blankj.utilcode.util.ToastUtils;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.base.BaseActivity;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class DialogUtils {

    /**
     * 获取权限的弹窗
     *
     * @param inter 0启动页，1定位页，2分享点击的时候 3设置的时候第一次点击 4相册 5分享后
     */
    public static void setPermission(Activity activity, int inter, OnClickCallBack onClickCallBack) {
        // Each known inter value maps to one flag key. An inter outside 0-5 matches no case, so no
        // flag is checked here or written later, and the dialog appears on every call without text
        // set by this code.
        switch (inter) {
            case 0:
                if (PreferenceUtil.getBoolean("is_splash_phone", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 1:
                if (PreferenceUtil.getBoolean("is_home_location", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 2:
                if (PreferenceUtil.getBoolean("is_Shard_Activity", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 3:
                if (PreferenceUtil.getBoolean("is_SettingFragment", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 4:
                if (PreferenceUtil.getBoolean("is_WallPaperActivity", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 5:
                if (PreferenceUtil.getBoolean("is_Shard_Activity_2", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
        }
        // A touch outside closes the dialog without either button, so no callback runs and no flag
        // is stored, and the dialog will appear again on the next call for that context.
        AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_permission)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.color_000000_60))
                .gravity(Gravity.CENTER)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createAlphaOutAnim(target);
                    }

                })
                .bindData(layer -> {
                    // Cases 2 and 5 share the same text but keep separate flags, so each of those
                    // contexts shows the dialog once on its own.
                    TextView textView = layer.getView(R.id.tvContent);
                    switch (inter) {
                        case 0:
                            textView.setText("存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。" +
                                    "如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。" +
                                    "\n\n读取电话状态权限：用于综合判断检测及防范安全事件、诈骗检测、存档和备份。" +
                                    "将会读取您的个人常用设备信息（IMEI/Mac/android ID/IDFA/OPENUDID/GUID/SIM 卡 IMSI 信息/设" +
                                    "备硬件序列号/已安装应用列表）；" +
                                    "如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您的继续使用；\n");
                            break;
                        case 1:
                            textView.setText("位置权限：用于准确获取所在城市的天气信息");
                            break;
                        case 2:
                        case 5:
                            textView.setText("存储权限：用于图片的保存与分享功能");
                            break;
                        case 3:
                            textView.setText("允许使用存储权限和相册权限,方便您上传所要反馈的图片跟文件资源");
                            break;
                        case 4:
                            textView.setText("存储权限：用于图片的保存与分享功能！");
                            break;
                    }
                })
                .onClick((layer, view) -> {
                    // Returns early when BaseActivity.isFastClick() reports a repeated tap, so
                    // that tap neither runs the callback nor writes the flag. The callback runs
                    // before the dismiss and before the flag is saved.
                    if (BaseActivity.isFastClick()) return;
                    onClickCallBack.OnConfirm();
                    layer.dismiss();
                    // Accept and refuse store the same flag, so the dialog appears once per
                    // context whichever button is pressed.
                    switch (inter) {
                        case 0:
                            PreferenceUtil.put("is_splash_phone", true);
                            break;
                        case 1:
                            PreferenceUtil.put("is_home_location", true);
                            break;
                        case 2:
                            PreferenceUtil.put("is_Shard_Activity", true);
                            break;
                        case 3:
                            PreferenceUtil.put("is_SettingFragment", true);
                            break;
                        case 4:
                            PreferenceUtil.put("is_WallPaperActivity", true);
                            break;
                        case 5:
                            PreferenceUtil.put("is_Shard_Activity_2", true);
                            break;
                    }
                }, R.id.tvKnow)
                .onClick((layer, view) -> {
                    // Mirrors the accept listener, but reports OnRejection instead of OnConfirm.
                    if (BaseActivity.isFastClick()) return;
                    onClickCallBack.OnRejection();
                    layer.dismiss();
                    switch (inter) {
                        case 0:
                            PreferenceUtil.put("is_splash_phone", true);
                            break;
                        case 1:
                            PreferenceUtil.put("is_home_location", true);
                            break;
                        case 2:
                            PreferenceUtil.put("is_Shard_Activity", true);
                            break;
                        case 3:
                            PreferenceUtil.put("is_SettingFragment", true);
                            break;
                        case 4:
                            PreferenceUtil.put("is_WallPaperActivity", true);
                            break;
                        case 5:
                            PreferenceUtil.put("is_Shard_Activity_2", true);
                            break;
                    }
                }, R.id.tvNotKnow)
                .show();
    }

    /**
     * 提示 否则退出
     */
    public static void setTipsExit(Activity activity, OnClickCallBack onClickCallBack) {
        // Opened by the refuse button in showTips. The back key does not close it, but a touch
        // outside does, and in that case no callback runs.
        AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_notice2)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.color_000000_60))
                .gravity(Gravity.CENTER)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createAlphaOutAnim(target);
                    }

                })
                .bindData(layer -> {

                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("我们非常重视对您个人信息的保护，承诺严格按照" + "《用户协议》和《隐私政策》");
                    builder.append("保护及处理您的信息。如果您不同意该政策，很遗憾，我们将无法为您提供服务。\n");

                    TextView tvContent = layer.getView(R.id.tvContent);
                    // The link movement method and transparent highlight let clickable spans in
                    // the text respond to taps without a tinted background.
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvContent.setHighlightColor(Color.TRANSPARENT);
                    tvContent.setText(builder);
                })
                .onClick((layer, view) -> {
                    // Agreeing here only closes this layer and fires no callback. The showTips
                    // layer, which its refuse listener does not dismiss, stays underneath for the
                    // user to answer again.
                    if (BaseActivity.isFastClick()) return;
                    layer.dismiss();
                }, R.id.tvKnow)
                .onClick((layer, view) -> {
                    if (BaseActivity.isFastClick()) return;
                    // Rejection is reported only from this second dialog, never directly from the
                    // notice.
                    onClickCallBack.OnRejection();
                    layer.dismiss();
                }, R.id.tvNotKnow)
                .show();
    }

    /**
     * 全局
     */
    public static void showTips(Activity activity, OnClickCallBack onClickCallBack) {
        // Neither a touch outside nor the back key closes this notice, so it ends only through its
        // buttons. Unlike the other dialogs, these listeners have no fast-click guard.
        AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_notice)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.color_000000_60))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundBlurPercent(0.05f)
                .bindData(layer -> {

                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("为保证正常使用，需要获取部分权限 并同意相关");
                    // Position 1 opens the user agreement and position 2 opens the privacy page,
                    // as chosen in SpannableClickable.onClick.
                    builder.append(setClickableSpan(activity, "《用户协议》", 1));
                    builder.append("和");
                    builder.append(setClickableSpan(activity, "《隐私政策》", 2));
                    builder.append("。请您仔细阅读并充分理解相关条款，方便您了解自己的权利。\n\n");
                    builder.append("感谢您信任并使用！");

                    TextView tvContent = layer.getView(R.id.tvContent);
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvContent.setHighlightColor(Color.TRANSPARENT);
                    tvContent.setText(builder);
                })
                .onClick((layer, view) -> {
                    onClickCallBack.OnConfirm();
                    layer.dismiss();
                }, R.id.tvKnow)
                .onClick((layer, view) -> setTipsExit(activity, onClickCallBack), R.id.tvNotKnow)
                .show();
    }

    /**
     * One span covers the whole string, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
     * appended next to it from joining the link.
     */
    private static SpannableString setClickableSpan(Context context, String str, int position) {
        SpannableString spanableInfo = new SpannableString(str);
        int start = 0;
        int end = spanableInfo.length();
        spanableInfo.setSpan(new SpannableClickable(context, ContextCompat.getColor(context, R.color.black), position), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * Link span for the notice text. currentTime belongs to each span, so each link is debounced
     * separately.
     */
    private static class SpannableClickable extends ClickableSpan {
        long currentTime = 0;
        private int textColor;
        private int position;
        private Context context;

        SpannableClickable(Context context, int textColor, int position) {
            this.context = context;
            this.textColor = textColor;
            this.position = position;
        }

        @Override
        public void onClick(View widget) {
            // Clicks within 1000 ms of the last handled one are ignored. The first click always
            // passes because currentTime starts at 0.
            if (System.currentTimeMillis() - currentTime < 1000) return;
            currentTime = System.currentTimeMillis();
            // Any position other than 1 opens the privacy page. The cast throws ClassCastException
            // unless the context is a BFYBaseActivity.
            switch (position) {
                case 1:
                    BFYMethod.openUrl((BFYBaseActivity) context, UrlType.UrlTypeUserAgreement);
                    break;
                default:
                    BFYMethod.openUrl((BFYBaseActivity) context, UrlType.UrlTypePrivacy);
                    break;
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {//设置超链接样式
            // super applies the default link styling first; the lines after it then draw the link
            // in the given colour, underlined and without a shadow.
            super.updateDrawState(ds);
            ds.setColor(textColor);
            ds.setUnderlineText(true);
            ds.clearShadowLayer();
        }
    }
}
