/*
 * Row holder for swipcode_item, used for view type 2. bind casts the item to SwipCodeResultBean
 * and writes its name, buy count and net content into three TextViews.
 */
package com.velrorel.adapter;

import android.view.View;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.bean.SwipCodeResultBean;

public class SwipCodeViewHolder extends BindableViewHolder{
    TextView goodName,buyNum,netWeight;


    public SwipCodeViewHolder(SwipCodeAdapter swipCodeAdapter, View view) {
        super(swipCodeAdapter, view);
        goodName = (TextView) view.findViewById(R.id.name_tv);
        buyNum = (TextView) view.findViewById(R.id.sale_count);
        netWeight = (TextView) view.findViewById(R.id.net_weight);
    }
    @Override
    public void bind(Object object) {
        bindSwipCode((SwipCodeResultBean) object);
    }

    public void bindSwipCode(SwipCodeResultBean object) {
        goodName.setText(object.getGoodName() + "");
        // The buy count gets an "x" prefix, so 2 shows as "x2"; the special value follows the 净含量
        // (net content) label.
        buyNum.setText("x" + object.getBuyNum());
        netWeight.setText("净含量:" + object.getSpecial());

    }
}
