/*
 * Shows commission grouped by month, and each month row holds a nested list of that month's
 * transactions. On each bind it builds a new transaction adapter and layout manager for the nested
 * list and sets the expanded state from the position. It also attaches a ToggleExpandListener,
 * which flips the month bean's show flag and the list's visibility when the header is tapped.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrorel.R;
import com.velrorel.bean.MyCommisionBean;
import com.velrorel.bean.MyCommisionBean.TransListEntity;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.velrorel.view.recycler.ItemSelectListener;

import java.util.ArrayList;

public class MyCommissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private View rootView;
    private ArrayList<MyCommisionBean> months;
    private ItemSelectListener clickListener;
    public MyCommissionAdapter(Context context, ArrayList<MyCommisionBean> months, ItemSelectListener clickListener) {
		super();
		this.context = context;
		this.months=months;
		this.clickListener=clickListener;
	}
	

	@Override
    public int getItemCount() {
        // A null list is treated as empty.
        return months==null?0:months.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.month_item, parent, false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(params);
        return new MonthViewHolder(this,rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    	if (holder instanceof MonthViewHolder){
    		 // Marks the holder as not recyclable, so RecyclerView does not reuse this month row's
    		 // view and its nested list for another position.
    		 holder.setIsRecyclable(false);
    		 final MyCommisionBean monthBean = months.get(position);
    		 ((MonthViewHolder) holder).monthText.setText(monthBean.getMonth()+"");
    		 ArrayList<TransListEntity> transList = monthBean.getTransList();
   
    		 // Taps on transactions go to a listener that does nothing.
    		 TransListAdapter transListAdapter = new TransListAdapter(context, transList, new EmptyItemClickListener(this));
    		 SafeLinearLayoutManager manager = new SafeLinearLayoutManager(this, context, LinearLayoutManager.VERTICAL, false);
    		 ((MonthViewHolder) holder).transRecycler.setLayoutManager(manager);
    		 ((MonthViewHolder) holder).transRecycler.addItemDecoration(new DividerItemDecoration(context, R.drawable.divide_line));
    		 ((MonthViewHolder) holder).transRecycler.setAdapter(transListAdapter);
    		 // Only the first month starts expanded, and its show flag is set so the first header
    		 // tap collapses it; other rows start collapsed, and their flag is left as it is.
    		 if (position==0) {
    			 ((MonthViewHolder) holder).transRecycler.setVisibility(View.VISIBLE);
    			 monthBean.setShow(true);
    			 ((MonthViewHolder) holder).arrowView.setImageResource(R.drawable.up_arrow);
    		 }else {
    			 ((MonthViewHolder) holder).transRecycler.setVisibility(View.GONE);
    			 ((MonthViewHolder) holder).arrowView.setImageResource(R.drawable.down_arrow);
    		 }
    		 ((MonthViewHolder) holder).headerLayout.setOnClickListener(new ToggleExpandListener(this, monthBean, holder));
    	}
    }

	
	
}
