/*
 * Fills one coupon row. The adapter's status picks the icon and background, the coupon type picks
 * the limit text, value text, value size and unit visibility, and the activity name and validity
 * period are set on every bind.
 */
package com.velrorel.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.bean.MyCouponBean;

public class CouponItemViewHolder extends CouponViewHolder {

	TextView valueText, limitText, activityNameText, validityText,unitText; 
	LinearLayout backgroundLayout;
	ImageView iconView;
	public CouponItemViewHolder(CouponAdapter adapter, View view) {
		super(adapter, view);
		valueText = (TextView) view.findViewById(R.id.value_tv);
		iconView = (ImageView) view.findViewById(R.id.coupon_iv);
		limitText = (TextView) view.findViewById(R.id.low_limit_tv);
		activityNameText = (TextView) view.findViewById(R.id.activity_name_tv);
		validityText = (TextView) view.findViewById(R.id.validity_tv);
		backgroundLayout = (LinearLayout) view.findViewById(R.id.ll_root);
		unitText = (TextView) view.findViewById(R.id.unit_tv);
	}

	public void bindCoupon(MyCouponBean coupon) {
		// Each status branch sets both the icon visibility and the background, so a recycled row
		// does not keep the look of the coupon it showed before.
		if (adapter.status.equals("0")) {
			iconView.setVisibility(View.GONE);
			backgroundLayout.setBackgroundResource(R.drawable.orange_bg);
		}else if (adapter.status.equals("1")) {
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageResource(R.drawable.used_icon);
			backgroundLayout.setBackgroundResource(R.drawable.gray_bg);
		}else {
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageResource(R.drawable.outoftime_icon);
			backgroundLayout.setBackgroundResource(R.drawable.gray_bg);
		}
		// Concatenation turns the type into a string so it can be compared with "2" and "1".
		String couponType = coupon.getCouponType()+"";
		// Type 2 shows a fixed label at 23sp and hides the unit. Type 1 shows the discount price
		// at 30sp with the unit and builds the limit text from the start price. Any other type
		// leaves these views as the last bind set them.
		if (couponType.equals("2")) {
			limitText.setText("限购一个单品");
			valueText.setText("免单券");
			valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
			unitText.setVisibility(View.GONE);
		}else if (couponType.equals("1")) {
			limitText.setText("满"+coupon.getStartPrice()+"元可用");
			valueText.setText(coupon.getDiscountPrice()+"");
			valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			unitText.setVisibility(View.VISIBLE);
		}
		activityNameText.setText(coupon.getActivName()+"");
		validityText.setText("有效期:"+coupon.getValidityPeriod());
	}
	
	@Override
	public void bindData(Object data) {
		// The cast expects a coupon bean, which bindItem passes for every position before the
		// footer.
		bindCoupon((MyCouponBean) data);
	}
	
}
