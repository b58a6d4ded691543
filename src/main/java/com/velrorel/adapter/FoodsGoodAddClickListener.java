/*
 * Handles a tap on a dish's add button in the FoodsProductAdapter list, adding one unit to the
 * cart only when every limit allows it. The checks run in this order: the activity's isTotalLimit
 * flag, then the category limit looked up in OptionalMealActivity.catograylimitMap by the dish's
 * type code, then the dish's own limit, then its stock. The first check that fails shows a long
 * toast and returns. Otherwise OptionalMealActivity.handlerCarNum(1, dish) runs, and the
 * activity's bottom bar and the whole list are refreshed.
 */
package com.velrorel.adapter;

import android.view.View;
import android.widget.Toast;

import com.velrorel.activity.OptionalMealActivity;
import com.velrorel.bean.GoodInfoListEntity;
import com.velrorel.utils.ToastUtils;

class FoodsGoodAddClickListener implements View.OnClickListener {
    final FoodsGoodViewHolder holder;
    final int             position;

    FoodsGoodAddClickListener(FoodsGoodViewHolder vh, int position) {
        this.holder = vh;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // The dish is found by the position captured at bind time, so the item there must be a
        // GoodInfoListEntity. Its type code must have an entry in catograylimitMap, or the next
        // line throws a NullPointerException.
        String goodTypeCode = ((GoodInfoListEntity) holder.outerAdapter.items.get(position)).getGoodTypeCode();

        int buyNum = OptionalMealActivity.catograylimitMap.get(goodTypeCode).getCount();
        String goodNum = OptionalMealActivity.catograylimitMap.get(goodTypeCode).getTypeGoodLimit();
        Boolean typeLimit = false;

        if (holder.outerAdapter.activity.isTotalLimit) {

            ToastUtils.showToast(holder.outerAdapter.activity, "本日限购" + OptionalMealActivity.mTotalGoodLimit + "份", Toast.LENGTH_LONG);
            return;

        } else {
            // A category limit of "0" turns the category check off. Otherwise the tap is blocked
            // once the count reaches the limit: with limit "3", a count of 3 blocks and a count of
            // 2 passes.
            if (goodNum.equals("0")) {
                typeLimit = false;
            } else {
                int countNum = Integer.valueOf(goodNum);
                if (countNum > buyNum) {
                    typeLimit = false;
                } else {
                    typeLimit = true;
                }
            }
            if (typeLimit) {

                ToastUtils.showToast(holder.outerAdapter.activity, "本日" + OptionalMealActivity.catograyLimitType + "限购"
                        + OptionalMealActivity.catograyLimitCount + "份", Toast.LENGTH_LONG);
                return;
            } else {
                String limitStr = ((GoodInfoListEntity) holder.outerAdapter.items.get(position)).getCmpsGoodLimit();
                // A dish limit of "0" means no per-dish limit, so only stock is checked. Any other
                // value must parse as an int, or Integer.valueOf throws NumberFormatException.
                if (limitStr.equals("0")) {

                    int buynum = ((GoodInfoListEntity) holder.outerAdapter.items.get(position)).getNum();
                    // The stock string must parse as an int in every case, including "-1".
                    int stocks = Integer.valueOf(((GoodInfoListEntity) holder.outerAdapter.items.get(position)).getStockNum());

                    // a stock of "-1" means no stock limit
                    if (buynum >= stocks && !((GoodInfoListEntity) holder.outerAdapter.items.get(position)).getStockNum().equals("-1")) {

                        ToastUtils.showToast(holder.outerAdapter.activity, "您购买的" + "" + "，已超过上限", Toast.LENGTH_LONG);
                        return;

                    } else {
                        OptionalMealActivity.handlerCarNum(1, (GoodInfoListEntity) holder.outerAdapter.items.get(position));

                        holder.outerAdapter.activity.setBottomData();

                        // notifyDataSetChanged rebinds every visible row, which also replaces each
                        // row's listeners with ones holding current positions.
                        holder.outerAdapter.notifyDataSetChanged();
                    }
                } else {

                    int buynum = ((GoodInfoListEntity) holder.outerAdapter.items.get(position)).getNum();
                    int limitNum = Integer.valueOf(limitStr).intValue();

                    // With a dish limit of "2", a dish already at 2 units is refused with a toast
                    // naming it. At 1 unit it goes on to the stock check.
                    if (buynum >= limitNum) {

                        ToastUtils.showToast(holder.outerAdapter.activity, "本日" + ((GoodInfoListEntity) holder.outerAdapter.items.get(position)).getGoodName()
                                + "限购" + limitStr + "份", Toast.LENGTH_LONG);
                        return;

                    } else {

                        int buynumLess = ((GoodInfoListEntity) holder.outerAdapter.items.get(position)).getNum();
                        // Passing the dish limit leads to the same stock rule as the unlimited
                        // branch. For example, stock "5" with 5 already bought is refused.
                        int stocks = Integer.valueOf(((GoodInfoListEntity) holder.outerAdapter.items.get(position)).getStockNum());

                        if (buynumLess >= stocks && !((GoodInfoListEntity) holder.outerAdapter.items.get(position)).getStockNum().equals("-1")) {

                            ToastUtils.showToast(holder.outerAdapter.activity, "您购买的" + "" + "，已超过上限", Toast.LENGTH_LONG);
                            return;

                        } else {
                            OptionalMealActivity.handlerCarNum(1, (GoodInfoListEntity) holder.outerAdapter.items.get(position));
                            holder.outerAdapter.activity.setBottomData();
                            holder.outerAdapter.notifyDataSetChanged();

                        }
                    }
                }
            }
        }
    }
}
