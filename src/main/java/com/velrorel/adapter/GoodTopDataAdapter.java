/*
 * Shows a list of day entries, each with a weekday, the last two characters of its receive date
 * and a mark when the buy status is "1". One position is drawn as selected: selectedPosition
 * starts at 0 and setSelectedPosition changes it, but the adapter does not refresh itself, so the
 * new highlight appears only after it is notified. Clicks go through TopDataClickListener to the
 * listener from the constructor, with a null item.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrorel.R;
import com.velrorel.bean.GoodTopdataBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class GoodTopDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<GoodTopdataBean> items;
    private View itemView;
    OnItemClickListener clickListener;
    /**
     * Index of the highlighted entry; starts at the first one.
     */
    int selectedPosition = 0;

    public GoodTopDataAdapter(Context context, ArrayList<GoodTopdataBean> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.good_topdata_item, viewGroup, false);
        // Rows wrap their content in both directions, unlike the full-width rows of the other list
        // adapters here.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TopDataViewHolder holder = new TopDataViewHolder(this, itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof TopDataViewHolder) {
            viewHolder.itemView.setOnClickListener(new TopDataClickListener(this));
            // The date text keeps only the last two characters of getReceiveDate, e.g. "abcd15"
            // shows "15"; a value shorter than two characters makes substring throw.
            GoodTopdataBean item = items.get(position);
            //星期几
            ((TopDataViewHolder) viewHolder).weekText.setText(""+item.getWeek());
            //日期
            ((TopDataViewHolder) viewHolder).dateText.setText(""+item.getReceiveDate().substring(item.getReceiveDate().length()-2));
            // Only a buy status of exactly "1" shows the stock mark; any other value hides it with
            // GONE.
            if(item.getBuyStat().equals("1")){
                ((TopDataViewHolder) viewHolder).stockMark.setVisibility(View.VISIBLE);
            }else{
                ((TopDataViewHolder) viewHolder).stockMark.setVisibility(View.GONE);
            }
            //选中状态
            if(position==selectedPosition){
                ((TopDataViewHolder) viewHolder).background.setBackgroundResource(R.drawable.login_btn_background1);
                ((TopDataViewHolder) viewHolder).dateText.setTextColor(Color.parseColor("#ffffff"));
            }else{
                ((TopDataViewHolder) viewHolder).background.setBackgroundColor(Color.parseColor("#ffffff"));
                ((TopDataViewHolder) viewHolder).dateText.setTextColor(Color.parseColor("#666666"));
            }
        }
    }

    /**
     * Only stores the index; no rebind happens until the adapter is notified.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }
}
