/*
 * Handles a tap on a dish's add button in OptionalMealAdapter. It checks the static daily total
 * flag, then the category limit from OptionalMealActivity.catograylimitMap, then the dish's own
 * limit. The first check that fails shows a long toast and stops. When all pass, it calls the
 * activity's handlerCarNum(1, dish, true) and redraws both the cart adapter and this list. No
 * stock check is made here.
 */
package com.velrorel.adapter;

import android.view.View;
import android.widget.Toast;

import com.velrorel.activity.OptionalMealActivity;
import com.velrorel.bean.GoodInfoListEntity;
import com.velrorel.utils.ToastUtils;

class GoodAddClickListener implements View.OnClickListener {
    final MealGoodViewHolder holder;
    final int             position;

    GoodAddClickListener(MealGoodViewHolder vh, int position) {
        this.holder = vh;
        this.position = position;
    }

    @Override public void onClick(View view) {

        // The item at the captured position must be a GoodInfoListEntity, and its type code must
        // be a key in catograylimitMap, or getCount throws a NullPointerException.
        String goodTypeCode = ((GoodInfoListEntity) holder.outerAdapter.items.get(position)).getGoodTypeCode();

        int buyNum = OptionalMealActivity.catograylimitMap.get(goodTypeCode).getCount();
        String goodNum  =  OptionalMealActivity.catograylimitMap.get(goodTypeCode).getTypeGoodLimit() ;
        Boolean typeLimit = false ;

        // The total limit read here is the static OptionalMealActivity.isTotalgoodLimit, not a
        // field of the activity instance.
        if (OptionalMealActivity.isTotalgoodLimit){
            ToastUtils.showToast(holder.outerAdapter.activity,"本日限购"+OptionalMealActivity.mTotalGoodLimit+"份",Toast.LENGTH_LONG);
            return;
        }else {
           // A category limit of "0" disables the category check. Otherwise a count at or above
           // the limit blocks the tap: with limit "4", a count of 4 blocks.
           if(goodNum.equals("0")){
               typeLimit = false;
           }else {
               int countNum = Integer.valueOf(goodNum);
               if (countNum>buyNum){
                    typeLimit =false;
               }else {
                    typeLimit =true;
               }
           }
            if (typeLimit){
                ToastUtils.showToast(holder.outerAdapter.activity,"本日"+OptionalMealActivity.catograyLimitType+"限购"+
                    OptionalMealActivity.catograyLimitCount+"份",Toast.LENGTH_LONG);
              return;
            }else {
                String limitStr =((GoodInfoListEntity) holder.outerAdapter.items.get(position)).getCmpsGoodLimit();
                // A dish limit of "0" means unlimited. Any other value must parse as an int.
                if(limitStr.equals("0")){
                    holder.outerAdapter.activity.handlerCarNum(1,(GoodInfoListEntity) holder.outerAdapter.items.get(position),true);
                    // The separate cart list is redrawn as well as this list.
                    holder.outerAdapter.cartAdapter.notifyDataSetChanged();
                    holder.outerAdapter.notifyDataSetChanged();
                }else {
                    int buynum =  ((GoodInfoListEntity) holder.outerAdapter.items.get(position)).getNum();
                    int limitNum =  Integer.valueOf(limitStr).intValue();
                    // With limit "2", a dish at 2 units gets a toast naming it and nothing is
                    // added. At 1 unit, one more unit is added.
                    if(buynum >= limitNum){
                        ToastUtils.showToast(holder.outerAdapter.activity,"本日"+((GoodInfoListEntity) holder.outerAdapter.items.get(position)).getGoodName()+"限购"+
                            limitStr+"份",Toast.LENGTH_LONG);
                       return;
                    }else {
                        holder.outerAdapter.activity.handlerCarNum(1,(GoodInfoListEntity) holder.outerAdapter.items.get(position),true);
                        holder.outerAdapter.cartAdapter.notifyDataSetChanged();
                        holder.outerAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
