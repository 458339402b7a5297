/*
 * Turns a screen into an image and either saves it or shares it. The image comes from the
 * subclass's getBitmap, is cached in the bitmap field, and is written as a PNG under a shard
 * folder on external storage. Saving uses a new file name each time and announces the file to the
 * media scanner. Sharing reuses the fileName set in initView and sends the image through a
 * chooser. When write access is missing, a dialog asks for it, and isShard tells
 * onRequestPermissionsResult which action to resume.
 */
package com.belnorex.PixelWeather.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.utils.DialogUtils;
import com.belnorex.PixelWeather.utils.OnClickCallBack;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class BaseShardActivity extends BaseActivity {


    /**
     * Worked out once when the class loads; if external storage is not mounted, the relative path
     * "sd" is used.
     */
    private static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "sd";
    private static final String SAVE_REAL_PATH = SAVE_PIC_PATH + "/shard/";
    /**
     * Set once in initView, so repeated shares from one screen overwrite the same file.
     */
    String fileName;
    /**
     * Built lazily from getBitmap on the first save or share and reused after that; a subclass may
     * set it first.
     */
    public Bitmap bitmap;
    /**
     * Records which button started the permission request, because the result callback does not
     * say.
     */
    private boolean isShard = false;
    String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,};


    @Override
    protected void initView() {
        super.initView();
        fileName = System.currentTimeMillis() + ".png";
        // Each of the three ids must exist in the layout, since setOnClick(int) calls
        // setOnClickListener on whatever findViewById returns.
        setOnClick(R.id.tv_shard);
        setOnClick(R.id.back);
        setOnClick(R.id.tv_save);
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_save:
                isShard = false;
                // With the permission missing, the request goes through DialogUtils, and the
                // action runs only after a grant in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    DialogUtils.setPermission(this, 2, new OnClickCallBack() {
                        @Override
                        public void OnConfirm() {
                            // Request code 1; the answer arrives in onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(BaseShardActivity.this, PERMISSIONS, 1);
                        }

                        @Override
                        public void OnRejection() {

                        }
                    });
                } else {
                    SaveBitmapFromView();
                }
                break;
            case R.id.tv_shard:
                isShard = true;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    DialogUtils.setPermission(this, 5, new OnClickCallBack() {
                        @Override
                        public void OnConfirm() {
                            ActivityCompat.requestPermissions(BaseShardActivity.this, PERMISSIONS, 1);
                        }

                        @Override
                        public void OnRejection() {

                        }
                    });
                } else {
                    shard();
                }
                break;
        }
    }


    private void shard() {
        if (bitmap == null) {
            bitmap = getBitmap();
        }
        try {
            // The PNG is written first; the Uri below points at that file under SAVE_REAL_PATH.
            saveFile(bitmap, fileName);
            File file = new File(SAVE_REAL_PATH + fileName);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setAction(Intent.ACTION_SEND);
            //由文件得到uri
            Uri uri = null;
            if (getApplicationInfo().targetSdkVersion>=Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),
                        file.getAbsolutePath(), fileName, null));
            }else {
                uri = Uri.fromFile(new File(file.getPath()));
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            startActivity(Intent.createChooser(intent, "分享到："));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result decides, and it belongs to READ_EXTERNAL_STORAGE, the first entry
        // in PERMISSIONS; requestCode is not checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (isShard) {
                shard();
            } else {
                SaveBitmapFromView();
            }
        } else {
            showTT("当前功能需要获取手机读写权限");
        }
    }

    /**
     * Stacks the R.mipmap.icon_shard_img image under source, horizontally centred. For source
     * 1080x1920 and an image 720x300, the result is 1080x2220 with the image drawn at (180, 1920). A
     * wider image is cropped evenly on both sides. Both inputs are recycled, so source must not be
     * used afterwards.
     */
    public static Bitmap toConformBitmap(Bitmap source) {
        Bitmap background = BitmapFactory.decodeResource(MyApplication.getInstance().context.getResources(), R.mipmap.icon_shard_img);
        int w = source.getWidth();
        int h = source.getHeight();
        int backgroundWidth = background.getWidth();
        int backgroundHeight = background.getHeight();
        int newHeight;
        newHeight = h + backgroundHeight;
        Bitmap combined = Bitmap.createBitmap(w, newHeight, Config.ARGB_8888);
        Canvas cv = new Canvas(combined);
        cv.drawBitmap(source, 0, 0, null);
        // Fills the strip under the source with white so the side margins around a narrower image
        // are not transparent.
        if (backgroundWidth < w) {
            Bitmap centerbitmap = Bitmap.createBitmap(w, backgroundHeight, Config.ARGB_8888);
            Canvas centerCanvas = new Canvas(centerbitmap);
            centerCanvas.drawColor(Color.WHITE);
            cv.drawBitmap(centerbitmap, 0, h, null);
        }
        if (backgroundWidth < w) {
            cv.drawBitmap(background, (w - backgroundWidth) / 2, h, null);
        } else if (backgroundWidth > w) {
            cv.drawBitmap(background, -(backgroundWidth - w) / 2, h, null);
        } else {
            cv.drawBitmap(background, 0, h, null);
        }
        // Nothing is drawn between save and restore, so this pair does not change the result.
        cv.save();
        cv.restore();
        source.recycle();
        background.recycle();
        return combined;
    }

    public void SaveBitmapFromView() {
        if (bitmap == null) {
            bitmap = getBitmap();
        }
        // A fresh time-based name for each save, so earlier saved images are never overwritten.
        String newFileName = System.currentTimeMillis() + ".png";
        try {
            saveFile(bitmap, newFileName);
            File file = new File(SAVE_REAL_PATH + newFileName);
            // Tells the media scanner about the new file so gallery apps can list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);
            showTT("保存成功");
        } catch (IOException e) {
            e.printStackTrace();
            showTT("保存失败");
        }
    }

    public static Bitmap getFrameLayoutBitmap(FrameLayout frameLayout) {
        // The view must already be laid out, because createBitmap throws for a zero width or
        // height.
        Bitmap viewBitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Config.ARGB_8888);
        Canvas canvas = new Canvas(viewBitmap);
        frameLayout.draw(canvas);
        return toConformBitmap(viewBitmap);
    }

    public static Bitmap getScollBitmap(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        // Adds up the children's heights so the whole scrolled content is captured, not just the
        // visible part; for one 3000 px child the bitmap is the view's width by 3000.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h = h + scrollView.getChildAt(i).getHeight();
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // A white base keeps transparent areas white in the PNG.
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        bitmap = toConformBitmap(bitmap);
        return bitmap;
    }


    /**
     * Creates the folder when needed and writes over any file with the same name. The quality of
     * 100 is ignored for lossless PNG, and an IOException goes back to the caller.
     */
    public static void saveFile(Bitmap bm, String fileName) throws IOException {
        String path = SAVE_REAL_PATH;
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File myCaptureFile = new File(path, fileName);
        if (!myCaptureFile.exists()) {
            myCaptureFile.createNewFile();
        }
        // try-with-resources closes the stream even if compress or flush fails.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile))) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
        }
    }

    /**
     * Supplies the screen image, usually through getFrameLayoutBitmap or getScollBitmap; it is
     * called only while bitmap is null.
     */
    protected abstract Bitmap getBitmap();

}
