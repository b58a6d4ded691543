/*
 * Row holder for one dish in OptionalMealAdapter. It looks up its name, price, quantity, add and
 * remove views once. Each bind writes the dish's fields and attaches new add and remove listeners
 * bound to that position.
 */
package com.velrorel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.bean.GoodInfoListEntity;

public class MealGoodViewHolder extends BaseMealViewHolder<GoodInfoListEntity> {

    final OptionalMealAdapter outerAdapter;

    public MealGoodViewHolder(OptionalMealAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.outerAdapter = adapter;

        // These lookups happen only when the holder is created. Later binds reuse the same view
        // references.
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

        // The dish is fetched from the adapter's list by position. That is the same object passed
        // in, because OptionalMealAdapter.bindItem uses items.get(position).
        nameText.setText(((GoodInfoListEntity) outerAdapter.items.get(position)).getGoodName() + "");

        quantityText.setText(((GoodInfoListEntity) outerAdapter.items.get(position)).getNum() + "");

        priceText.setText(((GoodInfoListEntity) outerAdapter.items.get(position)).getGoodPrice());

        // Listeners are replaced on each bind since they store the position. Without this, a
        // recycled holder would change the wrong dish.
        addButton.setOnClickListener(new GoodAddClickListener(this, position));

        removeButton.setOnClickListener(new GoodRemoveClickListener(this, position));

    }
}
