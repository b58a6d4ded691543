/*
 * Shows SwipCodeResultBean entries in a RecyclerView whose rows are BindableViewHolder subclasses.
 * onCreateViewHolder maps the view type to a holder and layout, and onBindViewHolder hands each
 * holder its item through bind. Because every position reports type 2, each row is a
 * SwipCodeViewHolder.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrorel.R;
import com.velrorel.bean.SwipCodeResultBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class SwipCodeAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<SwipCodeResultBean> items;

    private OnItemClickListener listener;

    public SwipCodeAdapter(Context context, ArrayList<SwipCodeResultBean> items, OnItemClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.listener = clickListener;
    }
    private View inflateView(ViewGroup parent,int layoutId){
        return LayoutInflater.from(parent.getContext()).inflate(layoutId,parent,false);
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The value is the same for all positions, so view types 0 and 1 never reach
        // createViewHolderByType through the RecyclerView.
        return 2;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createViewHolderByType(parent, viewType);
    }

   @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {


        // The cast needs every holder to be a BindableViewHolder, which is true of all three types
        // built below.
        bindItem((BindableViewHolder) viewHolder, position);
    }


    /**
     * bind receives the raw list item and each holder casts it to its own bean type, so an item of
     * another class throws ClassCastException.
     */
    public void bindItem(BindableViewHolder holder,int pos){
        //绑定数据
        holder.bind(items.get(pos) );
    }

    public BindableViewHolder createViewHolderByType(ViewGroup parent, int viewType) {
        BindableViewHolder holder=null;
        switch (viewType) {
            case 0:
                holder = new TopViewHolder2(this, inflateView(parent, R.layout.top_layout));
                break;
            case 1:
                holder = new BottomViewHolder3(this, inflateView(parent, R.layout.bottom_layout));
                break;
            case 2:
                holder = new SwipCodeViewHolder(this, inflateView(parent, R.layout.swipcode_item));
                break;
        }
        // Any viewType other than 0, 1 or 2 leaves holder null.
        return holder;
    }

}
