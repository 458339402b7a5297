/*
 * Shows the privacy consent dialogs and checks runtime permissions. showNoticeDialog opens the
 * first notice. Agreeing dismisses it and calls onKnow; refusing replaces it with
 * showNoticeDialog2, whose buttons report back to the same DialogClickInterface. Each dialog
 * stores its layer in a static field when its content is bound, so closeNoticeDialog and
 * closeNoticeTwoDialog can dismiss it from elsewhere. The user agreement and privacy policy
 * phrases in both texts are clickable spans that open the matching page.
 */
package com.belnorex.PixelWeather.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.AppUtils;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.activity.SplashActivity;
import com.belnorex.PixelWeather.base.MyApplication;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class NotifyUtil {

    /**
     * Does nothing if the first dialog was never shown or is no longer showing.
     */
    public static void closeNoticeDialog() {
        if (null != noticeAnyLayer && noticeAnyLayer.isShow()) {
            noticeAnyLayer.dismiss();
        }
    }

    public static void closeNoticeTwoDialog() {
        if (null != noticeTwoAnyLayer && noticeTwoAnyLayer.isShow()) {
            noticeTwoAnyLayer.dismiss();
        }
    }

    /**
     * Set inside bindData, so each holds the most recent layer of its dialog. They stay set after
     * dismissal, which is why the close methods also check isShow.
     */
    private static Layer noticeAnyLayer, noticeTwoAnyLayer;

    public static void showNoticeDialog(Context context, DialogClickInterface dialogClickInterface) {
        // Touching outside and the back key are both disabled, so only the two buttons close the
        // dialog.
        AnyLayer.dialog(context)
                .contentView(R.layout.dialog_notice_z)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(layer -> {
                })
                .onClick((layer, v) -> {
                    layer.dismiss();
                    dialogClickInterface.onKnow();
                }, R.id.tvKnow)
                .onClick((layer, v) -> {
                    layer.dismiss();
                    // The refuse path goes through the second dialog; its agree and refuse
                    // outcomes are passed unchanged to the caller's callback.
                    showNoticeDialog2(context, new DialogClickInterface() {
                        @Override
                        public void onKnow() {
                            dialogClickInterface.onKnow();
                        }

                        @Override
                        public void onRefused() {
                            dialogClickInterface.onRefused();
                        }
                    });
                }, R.id.tvRefuse)
                .bindData(layer -> {
                    // Stored so closeNoticeDialog can dismiss this layer from outside the dialog.
                    noticeAnyLayer = layer;
                    String appName = AppUtils.getAppName();
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append("感谢您使用").append(appName).append("!")
                            .append("\n为了更好的保护您的个人信息安全，希望您仔细阅读")
                            .append(setClickableSpan(context, "《用户协议》", 1))
                            .append("和").append(setClickableSpan(context, "《隐私政策》", 2))
                            .append("。如您同意隐私政策和用户服务协议，请点击\"同意并继续\"并开始使用我们的产品及服务。若点击\"不同意\"，则相关服务不可用。");
                    TextView textView = layer.getView(R.id.tvContent);
                    // LinkMovementMethod lets the TextView pass taps to the ClickableSpans; the
                    // transparent highlight removes the tint on a tapped link.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setHighlightColor(Color.TRANSPARENT);
                    textView.setText(ssb);
                    // The three tip views stay visible only when the application reports
                    // isApplyInitPermission.
                    if (!MyApplication.getInstance().isApplyInitPermission) {
                        layer.getView(R.id.tv_tips_1).setVisibility(View.GONE);
                        layer.getView(R.id.tv_tips_2).setVisibility(View.GONE);
                        layer.getView(R.id.tv_tips_3).setVisibility(View.GONE);
                    }
                })
                .show();
    }

    /**
     * Wraps the whole string in one clickable span coloured cl_00A938. Type 1 opens the user
     * agreement; any other value opens the privacy policy.
     */
    private static SpannableString setClickableSpan(Context context, String string, int type) {
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new SpannableClickable(context,
                        ContextCompat.getColor(context, R.color.cl_00A938), type),
                0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static void showNoticeDialog2(Context context, DialogClickInterface dialogClickInterface) {
        AnyLayer.dialog(context)
                .contentView(R.layout.dialog_notice_two)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000))
                .onClick((layer, v) -> {
                    layer.dismiss();
                    dialogClickInterface.onKnow();
                }, R.id.tvKnow)
                .onClick((layer, v) -> {
                    // Unlike the agree button, refusing leaves this dialog open and only notifies
                    // the callback.
                    dialogClickInterface.onRefused();
                }, R.id.tvRefuse)
                .bindData(layer -> {
                    noticeTwoAnyLayer = layer;
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append("需同意").append(setClickableSpan(context, "《用户协议》", 1))
                            .append("和").append(setClickableSpan(context, "《隐私政策》", 2))
                            .append("后我们才能继续为您提供服务");
                    TextView textView = layer.getView(R.id.tvContent);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setHighlightColor(Color.TRANSPARENT);
                    textView.setText(ssb);
                })
                .show();
    }

    /**
     * Returns false at the first permission that is not granted; an empty array yields true.
     */
    public static boolean checkPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static class SpannableClickable extends ClickableSpan {
        private Context context;
        private int textColor, position;
        private long currentTime;

        SpannableClickable(Context context, int color, int position) {
            this.context = context;
            textColor = color;
            this.position = position;
        }

        @Override
        public void onClick(View widget) {
            // A tap within 500 ms of this span's previous tap is ignored, so a double tap opens
            // the page once.
            if (System.currentTimeMillis() - currentTime < 500) {
                return;
            }
            currentTime = System.currentTimeMillis();
            // The page opens only when the dialog was shown from SplashActivity; from any other
            // context the tap does nothing.
            if (context instanceof SplashActivity) {
                if (position == 1) {
                    BFYMethod.openUrl((SplashActivity) context,
                            com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement);
                } else {
                    BFYMethod.openUrl((SplashActivity) context,
                            com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy);
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the link bold, in the given colour, underlined and without a shadow.
            super.updateDrawState(ds);
            ds.setTypeface(Typeface.DEFAULT_BOLD);
            ds.setColor(textColor);
            ds.setUnderlineText(true);
            ds.clearShadowLayer();
        }
    }

}
