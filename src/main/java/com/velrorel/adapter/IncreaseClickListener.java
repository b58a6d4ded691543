/*
 * Handles a tap on a goods row's plus button by running a chain of limit checks and either showing
 * a toast that names the limit or calling the activity's handlerCarNum with mode 1 for the row's
 * good. The checks run in a fixed order: user type, daily total limit, daily purchase count,
 * category limit, then the good's own limit and stock; the first that blocks wins. State comes
 * from static fields of OptionalMealActivity and the isLimitCount flag on the adapter's context.
 */
package com.velrorel.adapter;

import android.view.View;
import android.widget.Toast;

import com.velrorel.activity.OptionalMealActivity;
import com.velrorel.data.UserSession;
import com.velrorel.utils.ToastUtils;

class IncreaseClickListener implements View.OnClickListener {
    final GoodListAdapter adapter;
    final int position;
    final GoodViewHolder holder;

    IncreaseClickListener(GoodListAdapter adapter, int position, GoodViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        //增加商品数量
        if (UserSession.getInstance().getUserType().equals("2")) {
            // A user type of "2" only gets this toast, whatever the limits say.
            ToastUtils.showToast(adapter.context, "抱歉，您无法购买餐品！", Toast.LENGTH_LONG);
        } else {
            if (OptionalMealActivity.isTotalgoodLimit) {
                ToastUtils.showToast(adapter.context, "本日限购" + OptionalMealActivity.mTotalGoodLimit + "份", Toast.LENGTH_LONG);
            } else {
                // The daily purchase count is checked before the category limit; its toast shows
                // hasBuyNum.
                if (OptionalMealActivity.dayLimitCount) {
                    ToastUtils.showToast(adapter.context, "您已购买"+OptionalMealActivity.hasBuyNum+"次，已达当日购买上限", Toast.LENGTH_LONG);
                } else if (adapter.context.isLimitCount) {
                    ToastUtils.showToast(adapter.context, "本日" + OptionalMealActivity.catograyLimitType + "限购" + OptionalMealActivity.catograyLimitCount + "份", Toast.LENGTH_LONG);
                } else {
                    // A per-good limit of "0" leaves only the stock check; any other value is
                    // parsed as the cap.
                    String lCount = adapter.goods.get(position).getCmpsGoodLimit();
                    if (lCount.equals("0")) {
                        // A stock of "-1" passes the stock check; otherwise adding is refused once
                        // num reaches stock, e.g. num 5 with stock "5". Stock is parsed before the
                        // "-1" test, so it must be numeric text.
                        if((adapter.goods.get(position).getNum() >=
                                Integer.valueOf(adapter.goods.get(position).getStockNum())&&!adapter.goods.get(position).getStockNum().equals("-1")) ) {
                            ToastUtils.showToast(adapter.context, "您购买的" + "" + "，已超过上限", Toast.LENGTH_LONG);
                        }else{
                            // When the cart holds none yet, the minus button and count are shown
                            // at once, before the activity and category refresh run.
                            if(OptionalMealActivity.getSelectedItemCountById(Integer.valueOf(adapter.goods.get(position).getOrgGoodId()))<1){
                                holder.decreaseButton.setVisibility(View.VISIBLE);
                                holder.countText.setVisibility(View.VISIBLE);
                            }
                            adapter.context.handlerCarNum(1, adapter.goods.get(position), true);
                            adapter.notifier.notifyDataSetChanged();
                        }
                    } else {
                        // The per-good cap is checked before stock; e.g. cap "2" with num 2 shows
                        // the limit toast even if stock remains.
                        if (adapter.goods.get(position).getNum() >= Integer.valueOf(lCount)) {
                            ToastUtils.showToast(adapter.context, "本日" + adapter.goods.get(position).getGoodName() + "限购" + lCount + "份", Toast.LENGTH_LONG);
                        } else {
                            if((adapter.goods.get(position).getNum() >=
                                    Integer.valueOf(adapter.goods.get(position).getStockNum())&&!adapter.goods.get(position).getStockNum().equals("-1")) ) {
                                ToastUtils.showToast(adapter.context, "您购买的" + "" + "，已超过上限", Toast.LENGTH_LONG);
                            }else{
                                if(OptionalMealActivity.getSelectedItemCountById(Integer.valueOf(adapter.goods.get(position).getOrgGoodId()))<1){
                                    holder.decreaseButton.setVisibility(View.VISIBLE);
                                    holder.countText.setVisibility(View.VISIBLE);
                                }
                                adapter.context.handlerCarNum(1, adapter.goods.get(position), true);
                                adapter.notifier.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }
}
