/*
 * Shows the saved cities in a list where each row has a weather icon, temperature text and name,
 * and in edit mode offers delete and set-default controls. initView sets up the list, then either
 * shows the error panel or loads rows. On first launch it starts a pull-to-refresh that asks
 * ResultData for every stored city's weather, and the succeed and error callbacks end the refresh
 * and reload rows from DBHelper. While a fetch runs, isRefresh blocks the edit, done and add
 * buttons and row taps. Deletions and default changes are announced by posting a MessageEvent with
 * code 3 on EventBus.
 */
package com.belnorex.PixelWeather.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.base.BaseActivity;
import com.belnorex.PixelWeather.db.CityManageSQL;
import com.belnorex.PixelWeather.db.DBHelper;
import com.belnorex.PixelWeather.db.WeatherModel;
import com.belnorex.PixelWeather.http.ResultData;
import com.belnorex.PixelWeather.utils.DateUtils;
import com.belnorex.PixelWeather.utils.MessageEvent;
import com.belnorex.PixelWeather.utils.NetUtil;
import com.belnorex.PixelWeather.utils.UserUtils;
import com.belnorex.PixelWeather.utils.WeatherUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the request listener itself, so the refresh handler can pass this and get succeed or
 * error when getAllCityWeather ends.
 */
public class AddCityListActivity extends BaseActivity implements ResultData.RequestResultListener<WeatherModel> {
    @BindView(R.id.edit)
    View edit;
    @BindView(R.id.back)
    View back;
    @BindView(R.id.iv_add)
    View ivAdd;
    @BindView(R.id.enter)
    TextView enter;
    @BindView(R.id.ll_bg_layout)
    LinearLayout llBgLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.SmartRefreshLayout)
    RefreshLayout refeesh;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.fl_error)
    FrameLayout flError;
    boolean isNight = false;
    Adapter adapter;
    /**
     * Read once when the activity is created; initData1 uses it to choose between a network
     * refresh and a local reload.
     */
    boolean isFirst = UserUtils.getInstance().getisFirst();
    /**
     * True from the start of a pull-to-refresh until succeed, error or initError clears it.
     */
    boolean isRefresh = false;
    /**
     * Set by the delete button and by setDefaultCity, so 完成 posts the code 3 event only when
     * something changed during edit mode.
     */
    public boolean isDel = false;

    @Override
    protected void initView() {
        int currentHour = DateUtils.getHour();
        // Hours 0 to 6 and 18 to 23 set isNight, which is passed to getBlcakImg for every row
        // icon; hour 6 still counts, hour 7 does not.
        isNight = (currentHour <= 6 || currentHour >= 18);
        setOnClick(edit);
        setOnClick(enter);
        setOnClick(refresh);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter();
        rvList.setAdapter(adapter);
        // Edit is made visible only when more than one city is stored; with one or none it keeps
        // the visibility the layout gives it.
        if (DBHelper.finadAllCityManageSQL1().size() > 1) {
            edit.setVisibility(View.VISIBLE);
        }
        refeesh.setOnRefreshListener(refreshLayout -> {
            //服务器更新数据
            isRefresh = true;
            // The same city list is read again on every pull, so cities added since the screen
            // opened are included.
            ResultData.getAllCityWeather(this, DBHelper.finadAllCityManageSQL1(), this);
        });
        // A network state of 1 takes the error path; any other value loads data.
        if (NetUtil.getNetWorkState(this) == 1) {
            initError();
        } else {
            initData1();
        }

    }

    private void initData1() {
        // The flag is cleared before the refresh starts, so only the first opening fetches from
        // the network; later openings reload stored rows through succeed(null).
        if (isFirst) {
            UserUtils.getInstance().setisFirst(false);
            refeesh.autoRefresh();
        } else {
            succeed(null);
        }
    }

    @Override
    public void fetchData() {
        super.fetchData();
        initData1();
    }

    /**
     * Clears isRefresh and stops any running refresh animation, so the buttons guarded by
     * isRefresh respond again while the error panel is shown.
     */
    private void initError() {
        NetUtilDialog();
        isRefresh = false;
        flError.setVisibility(View.VISIBLE);
        refeesh.finishRefresh();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored in edit mode, so the user has to tap 完成 first.
        if (!adapter.isEditing)
            super.onBackPressed();
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        switch (v.getId()) {
            case R.id.edit://编辑
                // Every toolbar action except retry is ignored mid-refresh, because succeed would
                // replace the list under an edit in progress.
                if (isRefresh) {
                    return;
                }
                isDel = false;
                ivAdd.setVisibility(View.GONE);
                edit.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                enter.setVisibility(View.VISIBLE);
                // Rebinds all rows with editing on without reloading data, so the delete and
                // default controls appear on the current list.
                adapter.notifyDataSetChanged(true);
                break;
            case R.id.enter://完成
                if (isRefresh) {
                    return;
                }
                ivAdd.setVisibility(View.VISIBLE);
                edit.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
                enter.setVisibility(View.GONE);
                if (isDel)
                    EventBus.getDefault().post(new MessageEvent(null, 3));
                // Reloading from the database with editing off also resets the add button through
                // setData.
                adapter.setData(DBHelper.finadAllCityManageSQL1(), false);
                break;
            case R.id.iv_add://添加
                if (isRefresh) {
                    return;
                }
                // Matches setData, which hides the add button once the list holds exactly 10
                // cities.
                if (adapter.getItemCount() == 10) {
                    showTT("最多只能添加10个城市");
                    return;
                }
                starActivity(SearchListActivity.class);
                break;
            case R.id.refresh://刷新
                // Retry repeats the network check made in initView.
                if (NetUtil.getNetWorkState(this) == 1) {
                    initError();
                } else {
                    initData1();
                }
                break;
        }
    }


    @Override
    public void succeed(WeatherModel data) {
        isRefresh = false;
        flError.setVisibility(View.GONE);
        refeesh.finishRefresh();
        adapter.setData(DBHelper.finadAllCityManageSQL1(), false);
    }

    @Override
    public void error(int type) {
        isRefresh = false;
        refeesh.finishRefresh(false);
        if (type == 0) {
            showTT("数据刷新失败");
        } else
            flError.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_city_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Holds the current city list and the edit flag; every row reads both each time it is bound.
     */
    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolde> {
        List<CityManageSQL> data = new ArrayList<>();
        public boolean isEditing;

        @NonNull
        @Override
        public ViewHolde onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolde(getLayoutInflater().inflate(R.layout.addlist_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolde holder, int position) {
            holder.initView(position);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Keeps the list it is given rather than a copy, so removals in the delete handler change
         * this same list.
         */
        public void setData(List<CityManageSQL> data,boolean isEditing) {
            this.data = data;
            this.isEditing = isEditing;
            ivAdd.setVisibility(data.size() == 10 ? View.GONE : View.VISIBLE);
            notifyDataSetChanged();
        }

        /**
         * Switches mode for all rows without reloading the list.
         */
        public void notifyDataSetChanged(boolean isEditing) {
            this.isEditing = isEditing;
            notifyDataSetChanged();
        }

        public class ViewHolde extends RecyclerView.ViewHolder {

            @BindView(R.id.clear)
            ImageView clear;
            @BindView(R.id.tianqi)
            ImageView tianqi;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.wendu)
            TextView wendu;
            @BindView(R.id.city)
            TextView city;
            @BindView(R.id.tv_defale)
            TextView tvDefale;
            @BindView(R.id.item_layout)
            FrameLayout itemLayout;

            public ViewHolde(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }


            public void initView(int position) {
                // Each view is reset first because holders are reused; otherwise a row last bound
                // in edit mode would keep its delete button.
                CityManageSQL bean = data.get(position);
                clear.setVisibility(View.GONE);
                city.setVisibility(View.GONE);
                name.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, bean.getIsLocation() ?
                        getResources().getDrawable(R.mipmap.ic_location) : null, null);
                tvDefale.setVisibility(View.GONE);
                wendu.setVisibility(View.GONE);
                tianqi.setVisibility(View.GONE);
                // Location and default rows are drawn at full opacity, all others at 0.4.
                float alpha = bean.getIsLocation() || bean.isDefault() ? 1.0f : 0.4f ;
                tianqi.setAlpha(alpha);
                Glide.with(AddCityListActivity.this).load(
                        WeatherUtils.getBlcakImg(bean.getWeatherState(), isNight, false))
                        .into(tianqi);
                itemLayout.setSelected(bean.isDefault() || bean.getIsLocation());
                if (bean.getIsLocation()) {
                    // The location row shows district and street here; its city name is shown
                    // separately, with 市 appended, only in edit mode.
                    name.setText(bean.getDistrict() + " " + bean.getStreet());
                } else {
                    name.setText(bean.getName());
                }
                if (!bean.isDefault()) {
                    tvDefale.setText("设为默认");
                } else {
                    tvDefale.setText("默认城市");
                }
                // The selected state is true only on rows that are not the default, so 设为默认 and
                // 默认城市 can be styled apart.
                tvDefale.setSelected(!bean.isDefault());
                if (isEditing) {
                    tvDefale.setVisibility(View.VISIBLE);
                    clear.setVisibility(View.VISIBLE);
                    // Location and default rows cannot be deleted: their delete button is hidden
                    // here, and the click handler checks the same conditions.
                    if (bean.getIsLocation() || bean.isDefault()) {
                        //设为默认 定位城市
                        if (bean.getIsLocation()) {
                            city.setVisibility(View.VISIBLE);
                            city.setText(bean.getName() + "市");
                        } else {
                            city.setVisibility(View.GONE);
                        }
                        itemLayout.setSelected(true);
                        clear.setVisibility(View.GONE);
                    }
                } else {
                    tianqi.setVisibility(View.VISIBLE);
                    wendu.setVisibility(View.VISIBLE);
                    wendu.setText(bean.getInfo());
                }
                clear.setOnClickListener(v -> {
                    isDel = true;
                    // The database record is deleted first, then matching is by name, so every
                    // listed entry with the same name as the deleted city is removed and reported
                    // to the RecyclerView by position.
                    if (isEditing && !bean.isDefault() && !bean.getIsLocation()) {
                        // 删除当前item
                        bean.delete();
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getName().equals(bean.getName())) {
                                isDel = true;
                                data.remove(i);
                                details(i);
                            }
                        }
                        // With one city left there is nothing more to edit, so edit mode ends,
                        // the toolbar is restored and home is told, as 完成 does.
                        if (data.size() == 1) {
                            EventBus.getDefault().post(new MessageEvent(null, 3));
                            adapter.notifyDataSetChanged(false);
                            edit.setVisibility(View.GONE);
                            enter.setVisibility(View.GONE);
                            ivAdd.setVisibility(View.VISIBLE);
                            back.setVisibility(View.VISIBLE);
                            isEditing = false;

                        }

                    }
                });
                tvDefale.setOnClickListener(v -> {
                    if (isEditing) {
                        // 设为默认；位置可能因删除而变化，取当前位置
                        int current = getAdapterPosition();
                        if (current != RecyclerView.NO_POSITION) {
                            setDefaultCity(current);
                        }
                    }

                });

                // Outside edit mode a tap posts the city with code 1, opens MainActivity and
                // closes this screen; in edit mode taps do nothing.
                itemLayout.setOnClickListener(v -> {
                    if (isRefresh) {
                        return;
                    }
                    if (!isEditing) {
                        EventBus.getDefault().post(new MessageEvent(bean, 1));
                        starActivity(MainActivity.class);
                        finish();
                    }
                });
            }

            /**
             * Clears the default flag on every listed city, saving each one, then sets and saves
             * the chosen one. For example, with A, B and C where B is default, choosing position 2
             * saves A, B and C as not default, then C as default, leaving one default.
             */
            public void setDefaultCity(int position) {
                isDel = true;
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setDefault(false);
                    data.get(i).save();
                }
                data.get(position).setDefault(true);
                data.get(position).save();
                EventBus.getDefault().post(new MessageEvent(null, 3));
                // The list stays in edit mode after the change, so more edits can follow before
                // 完成.
                adapter.notifyDataSetChanged(true);
            }
        }


    }

    /**
     * Only animates the removal; the caller must already have removed the item at this index from
     * the adapter's list.
     */
    public void details(int position) {
        adapter.notifyItemRemoved(position);
    }
}
