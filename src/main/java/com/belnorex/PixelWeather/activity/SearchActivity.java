/*
 * Lets the user search local city data by name and add a result to the saved city list. Each text
 * change, and the keyboard's search action, queries DBHelper.getObscureData and either fills the
 * RecyclerView adapter or shows one of two messages through initError. Tapping a result checks for
 * a duplicate name against a snapshot of saved cities taken in initView, then saves a new
 * CityManageSQL row, posts a MessageEvent, opens MainActivity and closes this screen.
 */
package com.belnorex.PixelWeather.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.base.BaseActivity1;
import com.belnorex.PixelWeather.db.CityInfo;
import com.belnorex.PixelWeather.db.CityManageSQL;
import com.belnorex.PixelWeather.db.DBHelper;
import com.belnorex.PixelWeather.utils.MessageEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity1 {

    @BindView(R.id.rv_list)
    RecyclerView rvList;// 集合
    @BindView(R.id.et_text)
    EditText etText;// 头部热搜框
    @BindView(R.id.tv_cancel)
    TextView tvCancel;// 取消按钮

    @BindView(R.id.tv_error)
    TextView tvError;//没有文字搜索不到
    @BindView(R.id.tv_error1)
    TextView tvError1; //未输入文字

    /**
     * Shows the latest search results; created in initView before any text can be entered.
     */
    Adapter adapter;
    List<CityManageSQL> allSave;
    /**
     * Time of the last accepted result tap, used to ignore rapid repeat taps.
     */
    private long lastClickTime = 0L;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Any click routed here hides the soft keyboard before closing the screen.
     */
    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        KeyboardUtils.hideSoftInput(this);
        finish();
    }

    @Override
    public boolean keyboardEnable() {
        return false;
    }

    @Override
    protected void initView() {
        // Starts with the list hidden and the no-input message shown.
        initError(6);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter();
        rvList.setAdapter(adapter);
        // Snapshot of saved cities, loaded once. isCityAdded checks duplicates against this list
        // only.
        allSave = LitePal.findAll(CityManageSQL.class);
        initEt();
        initNetWorket();
    }

    /**
     * 初始化输入框
     */
    private void initEt() {
        // Searches on every keystroke, without waiting for the search key.
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyword = s.toString();
                // Ignores text changes that arrive while the activity is closing.
                if (isFinishing()) {
                    return;
                }
                // The keyword is not trimmed here, so a single space still runs a query; the
                // search-key path below does trim.
                if (keyword.length() > 0) {
                    List<CityInfo> data = DBHelper.getObscureData(keyword);
                    //查询
                    rvList.setVisibility(View.VISIBLE);
                    tvError.setVisibility(View.GONE);
                    tvError1.setVisibility(View.GONE);
                    // An empty result hides the list through initError(5) and leaves the adapter's
                    // old rows in place.
                    if (data.size() > 0) {
                        adapter.setData(data);
                    } else {
                        //没有搜索到城市
                        initError(5);
                    }
                } else {
                    //未输入
                    initError(6);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //输入框监听
        etText.setOnEditorActionListener((v, actionId, event) -> {
            if (etText.getText().length() == 0 && actionId == KeyEvent.KEYCODE_DEL) {
                return true;
            }
            // Same query as onTextChanged, but on a trimmed keyword: "  " trims to empty and shows
            // the toast instead of searching.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = etText.getText().toString().trim();
                if (keyword.length() > 0) {
                    hideEditInput();
                    rvList.setVisibility(View.VISIBLE);
                    //查询
                    List<CityInfo> infos = DBHelper.getObscureData(keyword);
                    if (infos.size() > 0) {
                        adapter.setData(infos);
                    } else {
                        //没有搜索到城市
                        initError(5);
                    }
                } else {
                    showTT("您还未输入文字！");
                }
                return true;
            }
            return false;
        });

        // 软键盘自动弹出
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 200 ms after setup so the field can take focus before the keyboard is
                // requested.
                KeyboardUtils.showSoftInput(etText);
            }
        }, 200);
    }

    /**
     * 没有搜索找城市
     */
    private void initError(int errorType) {
        if (isFinishing()) {
            return;
        }
        // 5 shows the no-result message; any other value shows the no-input message. Both hide the
        // list.
        if (errorType == 5) {
            tvError.setVisibility(View.VISIBLE);
            tvError1.setVisibility(View.GONE);
        } else {
            tvError.setVisibility(View.GONE);
            tvError1.setVisibility(View.VISIBLE);
        }
        rvList.setVisibility(View.GONE);
    }

    /**
     * 判断是否重复
     */
    private boolean isCityAdded(String name) {
        // Exact, case-sensitive name match against the snapshot loaded in initView, not a fresh
        // database read.
        for (CityManageSQL manage : allSave) {
            if (name.equals(manage.getName())) {
                return true;
            }
        }
        return false;
    }

    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        /**
         * Replaced rather than filled by setData, so the adapter shows whichever list the latest
         * search returned.
         */
        List<CityInfo> mData = new ArrayList<>();

        @Override
        public Adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.search_item_layout, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final Adapter.ViewHolder viewHolder, final int i) {
            viewHolder.title.setText(mData.get(i).getName());
            // The position i is captured when the row is bound and used to read the tapped city.
            viewHolder.title.setOnClickListener(view -> {// 添加城市
                long now = Calendar.getInstance().getTimeInMillis();
                // A tap within MIN_CLICK_DELAY_TIME ms of the last accepted tap is ignored; only
                // accepted taps update lastClickTime.
                if (now - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    CityInfo data = mData.get(i);
                    String name = data.getName();
                    // A duplicate name only shows a toast; the screen stays open.
                    if (isCityAdded(name)) {
                        showTT("当前城市已添加");
                    } else {
                        hideEditInput();
                        // New rows are never the located city and start with empty info and JSON
                        // and temperature and weather state "0", filled in elsewhere.
                        CityManageSQL sql = new CityManageSQL();
                        sql.setIsLocation(false);
                        sql.setInfo("");
                        sql.setJson("");
                        sql.setProvince(data.getProvince());
                        sql.setCode(data.getCode());
                        sql.setTemperature("0");
                        sql.setWeatherState("0");
                        sql.setName(data.getName());
                        sql.save();
                        // Saved first so the posted row and the name passed to MainActivity
                        // describe a stored city; code 2 tags the event.
                        EventBus.getDefault().post(new MessageEvent(sql, 2));
                        MainActivity.starThis(SearchActivity.this, sql.getName());//跳转
                        finish();// 关闭界面
                    }
                    lastClickTime = now;
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Keeps the given list itself and redraws every row.
         */
        public void setData(List<CityInfo> data) {
            mData = data;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView title;// 标题

            public ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_title);
            }
        }
    }
}
