/*
 * Lets the user pick a city to follow, either from a list header (current location line plus a
 * grid of cities) or from a letter-indexed list of every city in the database, and saves the
 * choice as a CityManageSQL row before opening MainActivity and finishing. initView wires the
 * header, grid, letter bar and list, then checks the location permission, which leads through load
 * to initLocation when no located city is stored. initData fills the list on a worker thread and
 * builds mIndex, the first list position of each letter, which onTouchingLetterChanged uses to
 * scroll. Grid and list clicks share lastClickTime to drop taps within MIN_CLICK_DELAY_TIME ms,
 * and both refuse names already in cityManageSQLS.
 */
package com.belnorex.PixelWeather.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.adapter.AddCityAdapter;
import com.belnorex.PixelWeather.adapter.GridViewAdapter;
import com.belnorex.PixelWeather.base.BaseActivity1;
import com.belnorex.PixelWeather.db.CityInfo;
import com.belnorex.PixelWeather.db.CityManageSQL;
import com.belnorex.PixelWeather.db.DBHelper;
import com.belnorex.PixelWeather.utils.DialogUtils;
import com.belnorex.PixelWeather.utils.LetterListView;
import com.belnorex.PixelWeather.utils.LocationDialog;
import com.belnorex.PixelWeather.utils.MessageEvent;
import com.belnorex.PixelWeather.utils.OnClickCallBack;
import com.belnorex.PixelWeather.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地址选择列表
 */
public class SearchListActivity extends BaseActivity1 implements LetterListView.OnTouchingLetterChangedListener, AdapterView.OnItemClickListener {
    @BindView(R.id.lv_letter)
    LetterListView lvLetter;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.tv_show_text)
    TextView tvShowText;
    /**
     * Filled by initData once the city list has loaded; initData's UI callback skips the update
     * while this is still null.
     */
    AddCityAdapter adapter;
    View headView;
    /**
     * Location line in the list header; permission prompts, location errors and the located
     * district and street are all written here.
     */
    TextView location;
    /**
     * Last fix delivered by the location dialog; used only when islocation is true.
     */
    TencentLocation currentLocation;
    /**
     * True only after a successful fix and false after an error, so a tap on the location line
     * either saves the located city or asks for location again.
     */
    private boolean islocation;
    public static final String KEY = "key";
    /**
     * Read from the KEY extra, 0 when absent; 1 hides the back button and makes a successful fix
     * save the city and leave at once.
     */
    int type;
    /**
     * Snapshot of saved cities taken in initView; isCityAdded checks names against it.
     */
    List<CityManageSQL> cityManageSQLS = new ArrayList<>();
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    @BindView(R.id.back) View back;
    @BindView(R.id.ll_latter) LinearLayout llLatter;
    /**
     * Created on the first initLocation call and reused afterwards.
     */
    LocationDialog locationDialog;

    /**
     * key becomes the KEY extra, which initView reads into type.
     */
    public static void starThis(FragmentActivity context,int key) {
        Intent intent = new Intent(context, SearchListActivity.class);
        intent.putExtra(KEY,key);
        context.startActivity(intent);
    }

    /**
     * Each call shows the same dialog; its callback writes district and street to the location
     * line and records the fix.
     */
    private void initLocation() {
        if (locationDialog == null){
            locationDialog = new LocationDialog(this, new LocationDialog.LocationResult() {
                @Override
                public void succeed(String cityname,TencentLocation location) {
                    SearchListActivity.this.location.setText(location.getDistrict()+" "+location.getStreet());
                    currentLocation = location;
                    islocation = true;
                    // With type 1 the first fuzzy match for cityname is saved as the located city
                    // with "0" temperature and state, then MainActivity opens; with no match
                    // nothing is saved and the screen stays.
                    if (type == 1){
                        List<CityInfo> list = DBHelper.getObscureData(cityname);
                        if (list.size()>0){
                            CityInfo cityInfo = list.get(0);
                            CityManageSQL cityManageSQL = new CityManageSQL();
                            cityManageSQL.setIsLocation(true);
                            cityManageSQL.setInfo("");
                            cityManageSQL.setJson("");
                            cityManageSQL.setProvince(cityInfo.getProvince());
                            cityManageSQL.setCode(cityInfo.getCode());
                            cityManageSQL.setTemperature("0");
                            cityManageSQL.setWeatherState("0");
                            cityManageSQL.setName(cityname);
                            cityManageSQL.setDistrict(location.getDistrict());
                            cityManageSQL.setStreet(location.getStreet());
                            cityManageSQL.save();
                            starActivity(MainActivity.class);
                            finish();
                        }
                    }
                }

                @Override
                public void error(String errorName) {
                    SearchListActivity.this.location.setText(errorName);
                    islocation = false;
                }
            });
        }
        locationDialog.show();
    }

    @Override
    protected void initView() {
        super.initView();
        // Swipe-back is turned off, so this screen closes only through back or a saved choice.
        getSwipeBackLayout().setEnableGesture(false);
        cityManageSQLS = DBHelper.finadAllCityManageSQL();
        initNetWorket();
        // type must be read before the back button's visibility is set on the next line.
        type = getIntent().getIntExtra(KEY,0);
        back.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        // The header is inflated without a parent and becomes position 0 of lvList once added
        // below.
        headView = getLayoutInflater().inflate(R.layout.item_add_city_head_layout, null);
        GridView gridView = headView.findViewById(R.id.gv_view);
        location = headView.findViewById(R.id.tv_location);
        location.setOnClickListener(v ->{
            if (islocation && currentLocation != null){
                List<CityManageSQL> list = DBHelper.getIsLocation();
                if (!TextUtils.isEmpty(currentLocation.getCity())){
                    /*****判断是否包含 市*******/
                    String cit;
                    // Drops a trailing 市 so the name matches the database; 北京市 becomes 北京, while a
                    // name without it is used as is. The isEmpty check above keeps substring off
                    // an empty name.
                    if (currentLocation.getCity().substring(currentLocation.getCity().length()-1,currentLocation.getCity().length()).equals("市")){
                        cit = currentLocation.getCity().substring(0,currentLocation.getCity().length()-1);
                    }else {
                        cit = currentLocation.getCity();
                    }
                    List<CityInfo> info = DBHelper.getObscureData(cit);
                    List<CityManageSQL> sameNameCities = DBHelper.getIsLocation(cit);
                    // Three cases: no located row and no row from getIsLocation(cit) uses
                    // savCityManageSQL; no located row but such a row uses savContentValues; an
                    // existing located row uses savContentValues1, which also gets the province.
                    // Each then posts MessageEvent code 9 with the name, opens MainActivity and
                    // finishes.
                    if (list == null || list.size() == 0){
                        if (sameNameCities == null || sameNameCities.size() == 0){
                            DBHelper.savCityManageSQL(info,cit,currentLocation.getStreet(),currentLocation.getDistrict());
                            EventBus.getDefault().post(new MessageEvent(9,cit));
                            MainActivity.starThis(this,cit);
                            finish();
                        }else {
                            DBHelper.savContentValues(info,cit,currentLocation.getStreet(),currentLocation.getDistrict());
                            EventBus.getDefault().post(new MessageEvent(9,cit));
                            MainActivity.starThis(this,cit);
                            finish();
                        }
                    }else {
                        DBHelper.savContentValues1(info,cit,currentLocation.getProvince(),currentLocation.getStreet(),currentLocation.getDistrict());
                        EventBus.getDefault().post(new MessageEvent(9,cit));
                        MainActivity  .starThis(this,cit);
                        finish();
                    }
                }
            }else {
                //检测是否开启GPS
                if (isLoacationServiceOpen()) {
                    // The handler for request code 68 reads the current permission state rather
                    // than grantResults, then starts locating when granted.
                    permissionsLinsten = (int requestCode, String[] permissions, int[] grantResults) -> {
                        if (requestCode == 68){
                            if (ContextCompat.checkSelfPermission(SearchListActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                                ToastUtils.showShort("已拒绝定位权限，请手动开启定位权限！");
                            }else {
                                initLocation();
                            }
                        }
                    };
                    // The permission request is made only once: after the preference flag is set,
                    // later taps only show the toast.
                    if (PreferenceUtil.getBoolean("is_show_location_permission",false)) {
                        ToastUtils.showShort("已拒绝定位权限，请手动开启定位权限！");
                    }else{
                        PreferenceUtil.put("is_show_location_permission", true);
                        ActivityCompat.requestPermissions(SearchListActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 68);
                    }
                } else {
                    // With GPS off, the system location settings open with request code 1315
                    // instead of asking for permission.
                    ToastUtils.showLong("系统检测到未开启GPS定位服务");
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1315);
                }
            }
        });
        GridViewAdapter addCityHeadAdapter = new GridViewAdapter(this);
        gridView.setAdapter(addCityHeadAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // A tap counts only if more than MIN_CLICK_DELAY_TIME ms (1000) have passed since
            // lastClickTime.
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME){
                String code = addCityHeadAdapter.getCode(position);
                String name = addCityHeadAdapter.getStringName(position);
                if (isCityAdded(name)){
                    showTT("已经添加当前城市");
                    return;
                }else {
                    // Grid cities carry only code and name; province is stored empty.
                    CityManageSQL cityManageSQL = new CityManageSQL();
                    cityManageSQL.setIsLocation(false);
                    cityManageSQL.setInfo("");
                    cityManageSQL.setJson("");
                    cityManageSQL.setProvince("");
                    cityManageSQL.setCode(code);
                    cityManageSQL.setTemperature("0");
                    cityManageSQL.setWeatherState("0");
                    cityManageSQL.setName(name);
                    cityManageSQL.save();
                    EventBus.getDefault().post(new MessageEvent(cityManageSQL, 2));
                    MainActivity.starThis(this,cityManageSQL.getName());
                    finish();
                }
                // Reached after a save because finish() does not return; the duplicate path
                // returns earlier and leaves lastClickTime unchanged.
                lastClickTime = currentTime;
            }
        });
        lvLetter.setOnTouchingLetterChangedListener(this, tvShowText);
        adapter = new AddCityAdapter(this);
        // The header is added before setAdapter, which older ListView versions require; it
        // occupies position 0, hence the offsets in onItemClick and onTouchingLetterChanged.
        lvList.addHeaderView(headView);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(this);
        // Runs last because its callbacks write to location, which is assigned above.
        initPhonePremission();
    }

    /**
     * On API 23 and up this reports whether the GPS provider is enabled; on older versions it
     * always returns true.
     */
    private boolean isLoacationServiceOpen() {
        boolean isOpen = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!isOpen) {
                isOpen = false;
            } else {
                isOpen = true;
            }
        }
        return isOpen;
    }

    /**
     * Without the permission a dialog explains it first; confirming requests it with code 1, whose
     * result onRequestPermissionsResult handles, and rejecting leaves a prompt on the location
     * line.
     */
    void initPhonePremission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            DialogUtils.setPermission(this, 1, new OnClickCallBack() {
                @Override
                public void OnConfirm() {
                    ActivityCompat.requestPermissions(SearchListActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                }

                @Override
                public void OnRejection() {
                    location.setText("请打开定位权限");
                }
            });
        } else {
            load();
        }
    }

    /**
     * A stored located city is shown from its saved district and street, with no space between
     * them, and no new fix is taken; otherwise locating starts.
     */
    public void load() {
        List<CityManageSQL> list = DBHelper.getIsLocation();
        if (list.size() != 0){
            location.setText(list.get(0).getDistrict() + list.get(0).getStreet());
        }else {
            initLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 68 goes to the base activity, which hands it to the location line's handler. Any
        // other code lands here; an empty result, as from a cancelled request, counts as denied.
        if (requestCode == 68) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            load();
        } else {
            location.setText("请打开定位权限");
        }
    }

    /**
     * Clicks the base class routes here open SearchActivity.
     */
    @Override
    public void onNoDoubleClick(View view) {
        starActivity(SearchActivity.class);
    }

    /**
     * Exact name match against the snapshot; name must not be null.
     */
    private boolean isCityAdded(String name){
        for (CityManageSQL sql:cityManageSQLS){
            if (name.equals(sql.getName())){
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same one-second gate as the grid, but here lastClickTime is also updated when the
     * city was already added.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME){
            if (position == 0) {
                return;
            }
            // With the header, position p maps to adapterData index p − 1; for 10 cities positions
            // 1 to 10 are valid and 11 returns here.
            if (adapterData.size() < position) {
                return;
            }
            //注意，因为有一个头布局，所以位置需要减一
            CityInfo cityInfo = adapterData.get(position - 1);
            if (isCityAdded(cityInfo.getName())){
                showTT("当前城市已添加");
            }else {
                CityManageSQL cityManageSQL = new CityManageSQL();
                cityManageSQL.setIsLocation(false);
                cityManageSQL.setInfo("");
                cityManageSQL.setJson("");
                cityManageSQL.setProvince(cityInfo.getProvince());
                cityManageSQL.setCode(cityInfo.getCode());
                cityManageSQL.setTemperature("0");
                cityManageSQL.setWeatherState("0");
                cityManageSQL.setName(cityInfo.getName());
                cityManageSQL.save();
                EventBus.getDefault().post(new MessageEvent(cityManageSQL, 2));
                MainActivity.starThis(this,cityManageSQL.getName());
                finish();
            }
            lastClickTime = currentTime;
        }
    }

    /**
     * Assigned on the worker thread in initData; list clicks read it on the UI thread.
     */
    private List<CityInfo> adapterData;
    private List<CityInfo> mIndex = new ArrayList<>();//快速索引的字母

    @Override
    protected void initData() {
        super.initData();
        // The database read runs off the UI thread; only the adapter update is posted back with
        // runOnUiThread.
        new Thread(() -> {
            adapterData = new DBHelper().getAllCityData();
            mIndex = getIndex(adapterData);//获取快速索引
            runOnUiThread(() -> {
                if (adapter == null) return;
                adapter.setData(adapterData);
            });
        }).start();
    }

    /**
     * Records one entry per run of equal getSolr values, holding the letter and the run's first
     * position; for A, A, B, C, C it gives (A,0), (B,2), (C,3). Each letter appears once only when
     * the list is grouped by letter.
     */
    private List<CityInfo> getIndex(List<CityInfo> list) {
        List<CityInfo> index = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String word = list.get(i).getSolr();
            //如果是第一个直接添加
            if (i == 0) {
                index.add(new CityInfo(word, 0));
                continue;
            }
            //如果是当前集合中没有当前首字母，就添加
            if (!word.equals(list.get(i - 1).getSolr())) {
                index.add(new CityInfo(word, i));
                continue;
            }
        }
        return index;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        if (letter != null) {
            // The 定位 entry of the letter bar jumps to the header at position 0.
            if (letter.equals("定位")) {
                lvList.setSelection(0);
                return;
            }
            for (int i = 0; i < mIndex.size(); i++) {
                // The stored letter is upper-cased before comparing, so lower-case values still
                // match the bar's letters.
                if (mIndex.get(i).getSolr().toUpperCase().equals(letter)) {
                    lvList.setSelection(mIndex.get(i).getIndex() + 1);//由于Listview有个头布局，所以这里需要+1
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searth_list;
    }
}
