/*
 * Receives a ranked list and a position through the intent, shows the list in a RecyclerView via
 * the inner RankingAdapter, and scrolls to that position. starThis packs both extras and initView
 * unpacks them, so the keys "DATA" and "INDEX" must match in both places. Each row is a
 * ButterKnife-bound ViewHolder filled from one RankingModel.
 */
package com.belnorex.PixelWeather.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.base.BaseActivity1;
import com.belnorex.PixelWeather.db.RankingModel;
import com.belnorex.PixelWeather.utils.WeatherUtils;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * City air-quality ranking: one row per city (rank = position + 1), scrolled to the current city.
 */
public class RankingListActivity extends BaseActivity1 {
    /**
     * The list is already in rank order. index is the current city's position, -1 when it is not
     * ranked.
     */
    public static void starThis(FragmentActivity activity, ArrayList<RankingModel> list, int index) {
        // The list travels as a Serializable extra, so every RankingModel in it must be
        // serializable for the intent to be written when the activity starts.
        Intent intent = new Intent(activity, RankingListActivity.class);
        intent.putExtra("DATA", list);
        intent.putExtra("INDEX", index);
        activity.startActivity(intent);
    }

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    protected void initView() {
        super.initView();
        ArrayList<RankingModel> list = (ArrayList<RankingModel>) getIntent().getSerializableExtra("DATA");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new RankingAdapter(list));
        // Math.max clamps the unranked value: INDEX -1 scrolls to row 0, INDEX 4 to the fifth row,
        // and a missing extra also gives 0.
        recycler.scrollToPosition(Math.max(0, getIntent().getIntExtra("INDEX", 0)));
    }

    @Override
    public String getThisTitle() {
        return "空气质量排名";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking_list;
    }

    class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder> {
        ArrayList<RankingModel> list;

        RankingAdapter(ArrayList<RankingModel> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.item_ranking_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            RankingModel model = list.get(position);
            // The rank is derived from the position rather than read from the model, so list order
            // is the ranking: position 0 shows "1", position 9 shows "10".
            holder.tvRank.setText(String.valueOf(position + 1));
            holder.tvCity.setText(model.getLocation());
            holder.tvProvince.setText(model.getSheng());
            holder.tvNumber.setText(model.getAqi());
            // WeatherUtils picks the background drawable from the same AQI text shown in tvNumber,
            // so the number and its background always come from one value.
            holder.tvNumber.setBackground(getResources().getDrawable(WeatherUtils.getAqiDrawable(model.getAqi())));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_rank)
            TextView tvRank;
            @BindView(R.id.tv_city)
            TextView tvCity;
            @BindView(R.id.tv_province)
            TextView tvProvince;
            @BindView(R.id.tv_number)
            TextView tvNumber;

            ViewHolder(View itemView) {
                super(itemView);
                // Fills the four @BindView fields through
                // RankingListActivity$RankingAdapter$ViewHolder_ViewBinding, using this row's
                // itemView as the search root.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
