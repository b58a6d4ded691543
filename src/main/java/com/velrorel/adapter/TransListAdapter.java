/*
 * Shows one month's transactions, one row each with the type name, commission total, time and
 * status name, and reports row taps to the item listener.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrorel.R;
import com.velrorel.bean.MyCommisionBean;
import com.velrorel.bean.MyCommisionBean.TransListEntity;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class TransListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private View rootView;
    private ArrayList<TransListEntity> transactions;
    OnItemClickListener itemListener;
    public TransListAdapter(Context context, ArrayList<MyCommisionBean.TransListEntity> transactions, OnItemClickListener itemListener) {
		super();
		this.context = context;
		this.transactions=transactions;
		this.itemListener=itemListener;
	}

	@Override
    public int getItemCount() {
        // A null list is treated as empty.
        return transactions==null?0:transactions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_item, parent, false);
        // Match-parent width and wrap-content height replace the layout parameters set by
        // inflation.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(params);
        return new TransViewHolder(this,rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    	if (holder instanceof TransViewHolder){
    		// Attaches a new click listener on each bind; it passes the view and a null type, not
    		// the position.
    		holder.itemView.setOnClickListener(new TransItemClickListener(this));
    		// The amount is prefixed with a yuan sign and a space, and the other fields have an
    		// empty string appended so any value type becomes text.
    		TransListEntity trans = transactions.get(position);
    		((TransViewHolder) holder).typeText.setText(trans.getTypeName()+"");
    		((TransViewHolder) holder).amountText.setText("￥ "+trans.getTotalCommison());
    		((TransViewHolder) holder).timeText.setText(trans.getTime()+"");
    		((TransViewHolder) holder).statText.setText(trans.getStatName()+"");
    	}
    }

	
}
