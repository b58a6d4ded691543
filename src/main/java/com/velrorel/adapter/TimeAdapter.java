/*
 * Lists receive start times in a RecyclerView, reusing the bank item layout and its name text view
 * for each time. The row at selectedPosition, which starts at 0, is drawn dark gray and the others
 * light gray. Clicks go through a TimeClickListener to the listener passed at construction.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.velrorel.R;
import com.velrorel.bean.RecieveTimeBean;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.List;

public class TimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private List<RecieveTimeBean> begTimes;
	private View itemView;
	private int selectedPosition = 0;
	OnItemClickListener listener;

	public TimeAdapter(Context context, List<RecieveTimeBean> begTimes,
			OnItemClickListener listener) {
		this.context = context;
		this.begTimes = begTimes;
		this.listener = listener;
	}

	/**
	 * Only stores the index; the caller has to notify the adapter so that bound rows recolor.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getItemCount() {
		return begTimes == null ? 0 : begTimes.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// item_for_bank is the same layout that BankAdapter inflates; TimeViewHolder reads its
		// bank_name_text view.
		itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_for_bank, parent, false);
		itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		return new TimeViewHolder(this, itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if (viewHolder instanceof TimeViewHolder) {
			viewHolder.itemView.setOnClickListener(new TimeClickListener(this));
			((TimeViewHolder) viewHolder).beginTimeText.setText(""
					+ begTimes.get(position).getBegTime());
			// Both branches set a color, so a recycled row drops its old highlight.
			if (selectedPosition == position) {
				((TimeViewHolder) viewHolder).beginTimeText
						.setTextColor(Color.parseColor("#333333"));
			} else {
				((TimeViewHolder) viewHolder).beginTimeText
						.setTextColor(Color.parseColor("#999999"));
			}
		}
	}

}
