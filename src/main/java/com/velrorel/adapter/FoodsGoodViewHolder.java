/*
 * Row holder for one dish in FoodsProductAdapter. It finds the name, price, quantity, add and
 * remove views once. On each bind it writes the dish's fields into them and attaches fresh add and
 * remove listeners tied to that position.
 */
package com.velrorel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.bean.GoodInfoListEntity;

public class FoodsGoodViewHolder extends BaseFoodsViewHolder<GoodInfoListEntity> {

    final FoodsProductAdapter outerAdapter;

    public FoodsGoodViewHolder(FoodsProductAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.outerAdapter = adapter;

        // The lookups run once per holder, and the fields are reused for every row the holder is
        // recycled into.
        nameText = (TextView) itemView.findViewById(R.id.good_name);
        priceText = (TextView) itemView.findViewById(R.id.good_price);
        addButton = (ImageView) itemView.findViewById(R.id.good_add);
        removeButton = (ImageView) itemView.findViewById(R.id.good_remove);
        quantityText = (TextView) itemView.findViewById(R.id.buy_num);
    }

    TextView  nameText;
    TextView  priceText;
    ImageView addButton;
    ImageView removeButton;
    TextView  quantityText;

    @Override
    public void bind(GoodInfoListEntity goodInfoListEntity, final int position) {

        // Values are read from the adapter's list at position rather than from the bind argument.
        // Both are the same object, since FoodsProductAdapter.bindItem passes items.get(position).
        nameText.setText(((GoodInfoListEntity) outerAdapter.items.get(position)).getGoodName() + "");

        quantityText.setText(((GoodInfoListEntity) outerAdapter.items.get(position)).getNum() + "");

        priceText.setText(((GoodInfoListEntity) outerAdapter.items.get(position)).getGoodPrice());

        // New listeners are made on every bind because each one captures the position. A recycled
        // holder would otherwise act on the row it showed before.
        addButton.setOnClickListener(new FoodsGoodAddClickListener(this, position));

        removeButton.setOnClickListener(new FoodsGoodRemoveClickListener(this, position));

    }
}
