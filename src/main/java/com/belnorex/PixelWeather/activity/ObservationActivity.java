/*
 * Shows a list of monitoring points with each point's name and AQI value, and lets the user pick
 * one to return to the caller. starThis packs the list and the currently selected index into the
 * intent and starts this screen for a result. initView reads both back into a RecyclerView adapter
 * that marks the selected row. Tapping a row ends the screen with RESULT_OK and that row's
 * position under DATA_INDEX.
 */
package com.belnorex.PixelWeather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.base.BaseActivity1;
import com.belnorex.PixelWeather.db.CheckPoint;
import com.belnorex.PixelWeather.utils.WeatherUtils;

import java.util.ArrayList;

public class ObservationActivity extends BaseActivity1 {
    /**
     * The list travels as a Serializable extra, so every CheckPoint in it must be serializable as
     * well. The result comes back to context with request code 1024.
     */
    public static void starThis(FragmentActivity context, ArrayList<CheckPoint> checkPoints, int index) {
        Intent intent = new Intent(context, ObservationActivity.class);
        intent.putExtra("DATA", checkPoints);
        intent.putExtra("INDEX", index);
        context.startActivityForResult(intent, 1024);
    }

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // DATA must be present: a missing extra gives a null list, and getItemCount would then
        // throw. A missing INDEX defaults to 0, which marks the first row.
        ArrayList<CheckPoint> checkPoints = (ArrayList<CheckPoint>) intent.getSerializableExtra("DATA");
        int index = intent.getIntExtra("INDEX", 0);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new ObservationAdapter(checkPoints, index));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_observation;
    }

    public class ObservationAdapter extends RecyclerView.Adapter<ObservationAdapter.ViewHolder> {
        /**
         * Field initializers here and on index run before the constructor body, so the values
         * passed in replace the empty list and the 0.
         */
        ArrayList<CheckPoint> checkPoints = new ArrayList<>();

        public ObservationAdapter(ArrayList<CheckPoint> checkPoints, int index) {
            this.checkPoints = checkPoints;
            this.index = index;
        }

        private int index = 0;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.item_jianchedian_layoutlayout, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.initView(position);
        }

        @Override
        public int getItemCount() {
            return checkPoints.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_city)
            TextView tvCity;
            @BindView(R.id.tv_number)
            TextView tvNumber;
            @BindView(R.id.tv_select)
            TextView tvSelect;
            @BindView(R.id.layout)
            LinearLayout layout;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void initView(int position) {
                CheckPoint checkPoint = checkPoints.get(position);
                tvCity.setText(checkPoint.getName());
                tvNumber.setText(checkPoint.getAqi());
                // INVISIBLE rather than GONE keeps the marker's space on every row, so selected
                // and unselected rows line up. For example, with index 2 only the third row shows
                // the marker.
                tvSelect.setVisibility(position == index ? View.VISIBLE : View.INVISIBLE);
                // The background drawable comes from WeatherUtils.getAqiDrawable and is chosen
                // from the same AQI value shown as text.
                tvNumber.setBackground(getResources().getDrawable(WeatherUtils.getAqiDrawable(checkPoint.getAqi())));
                // The lambda captures the position from this bind. A recycled row gets a new
                // listener on its next bind, so a tap reports the row's current index.
                layout.setOnClickListener((v)->{
                    Intent intent = new Intent();
                    Log.e("313123", "initView: " + position );
                    intent.putExtra("DATA_INDEX", position);
                    // finish follows setResult immediately, so the caller receives this position
                    // as the screen's result.
                    setResult(RESULT_OK, intent);
                    finish();
                });
            }
        }
    }
}
