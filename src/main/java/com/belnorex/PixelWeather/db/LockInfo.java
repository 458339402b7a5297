/*
 * Holds lock-screen and dialog state as a LitePal row: a dialog mode, a date string, a not-show
 * flag kept as an int, the timestamps when the lock screen and the dialog were shown, and a
 * wallpaper flag. Extending LitePalSupport gives instances LitePal's save and query support, and
 * Serializable lets them be put into intents or bundles.
 */
package com.belnorex.PixelWeather.db;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class LockInfo extends LitePalSupport implements Serializable {


    /**
     * 弹窗模式
     */
    private int  showDialogMode;

    /**
     * 记录日期
     */
    private String date;

    /**
     * An int rather than a boolean; the values it takes are decided by callers.
     */
    private int  isNotShowDialog;

    /**
     * 记录显示锁屏时的时间戳
     */
    private long showLockTime;

    /**
     * Its accessors are named isSetWallpaper and setSetWallpaper.
     */
    private boolean setWallpaper;


    /**
     * 记录弹窗时间
     */
    private long showDialogTime;


    public int getIsNotShowDialog() {
        return isNotShowDialog;
    }

    public void setIsNotShowDialog(int isNotShowDialog) {
        this.isNotShowDialog = isNotShowDialog;
    }

    public int getShowDialogMode() {
        return showDialogMode;
    }

    public void setShowDialogMode(int showDialogMode) {
        this.showDialogMode = showDialogMode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getShowLockTime() {
        return showLockTime;
    }

    public void setShowLockTime(long showLockTime) {
        this.showLockTime = showLockTime;
    }

    public boolean isSetWallpaper() {
        return setWallpaper;
    }

    public void setSetWallpaper(boolean setWallpaper) {
        this.setWallpaper = setWallpaper;
    }

    public long getShowDialogTime() {
        return showDialogTime;
    }

    public void setShowDialogTime(long showDialogTime) {
        this.showDialogTime = showDialogTime;
    }
}
