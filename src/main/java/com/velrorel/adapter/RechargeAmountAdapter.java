/*
 * Supplies an AdapterView with recharge amount cells, each showing a name, a current price and a
 * struck-through old price. getView reuses convertView through a RechargeViewHolder stored as its
 * tag. It then styles each cell as selected or normal by comparing its position to
 * selectedPosition, which callers set through setSelectedPosition.
 */
package com.velrorel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.bean.RechargeAmountBean;

import java.util.List;

public class RechargeAmountAdapter extends BaseAdapter {
    private Context context;
    private List<RechargeAmountBean> items;
    /**
     * -1 matches no position, so every cell starts in the normal style.
     */
    private int selectedPosition = -1;// 选中的位置
    private String unitText ;

    /**
     * This only records the index; cells change style when the AdapterView next calls getView, for
     * example after notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public RechargeAmountAdapter(Context context, List<RechargeAmountBean> items,
                                 String unitText) {
        this.context = context;
        this.items = items;

        this.unitText = unitText;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);

    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the items.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeViewHolder holder = null;

        // A new cell is inflated and its views are looked up only once; the holder saved as the
        // tag lets recycled cells skip findViewById.
        if (convertView == null) {
            holder = new RechargeViewHolder(this);

            convertView = LayoutInflater.from(context).inflate(R.layout.amount_item, null);

            holder.priceView = (TextView) convertView.findViewById(R.id.recharde_price);
            holder.oldPriceView = (TextView) convertView.findViewById(R.id.recharge_old_price);
            holder.nameView = (TextView) convertView.findViewById(R.id.user_name);

            holder.unitView = (TextView) convertView.findViewById(R.id.recharge_unit);

            holder.container = (LinearLayout) convertView.findViewById(R.id.recharde_container);

            convertView.setTag(holder);



        } else {
            holder = (RechargeViewHolder) convertView.getTag();

        }
        // Both branches set the background and all four text colours, so a recycled cell never
        // keeps the style of the position it showed before.
        if(position == selectedPosition){



            holder.container.setBackgroundResource(R.drawable.shape_text_selected);
            holder.nameView.setTextColor(Color.parseColor("#b57749"));
            holder.priceView.setTextColor(Color.parseColor("#7e5023"));
            holder.unitView.setTextColor(Color.parseColor("#7e5023"));
            holder.oldPriceView.setTextColor(Color.parseColor("#b57749"));


        } else {
            holder.container.setBackgroundResource(R.drawable.shape_text_normal);

            holder.nameView.setTextColor(Color.parseColor("#999999"));
            holder.priceView.setTextColor(Color.parseColor("#333333"));
            holder.unitView.setTextColor(Color.parseColor("#333333"));
            holder.oldPriceView.setTextColor(Color.parseColor("#b2b2b2"));

        }
        RechargeAmountBean rechargeAmountBean = items.get(position);



        holder.priceView.setText(rechargeAmountBean.getPrice() + "");
        // The old price shows after the 原价 (original price) label. The strike flag set below is
        // OR-ed into the paint flags, so repeating it on a reused cell changes nothing.
        holder.oldPriceView.setText("原价 " + rechargeAmountBean.getOldPrice());

        holder.nameView.setText(rechargeAmountBean.getName() + "");

        //添加中划线
        holder.oldPriceView.getPaint().setFlags(holder.oldPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        convertView.setBackgroundResource(R.drawable.shape_text_transparent);

        return convertView;
    }

}
