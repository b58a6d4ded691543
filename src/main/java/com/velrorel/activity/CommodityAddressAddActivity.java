/*
 * Screen for entering a delivery address (receiver name, mobile, city, zone and street detail)
 * that either creates a new address or, when started with the isEdit extra, loads an existing one
 * and saves changes to it. Each request is built as key/value string pairs signed with an
 * uppercase MD5 check value, then sent asynchronously with a numeric tag. Replies come back
 * through onExchange, which dispatches on that tag to the parsers that fill the form or the pick
 * lists. City and zone lists are cached in citys and vilage, and two flags decide whether a tap on
 * a row goes to the network or reopens the cached list. Five input flags, set by text watchers and
 * list picks, feed doCheck, which enables the save button only when all five are true.
 */
package com.velrorel.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velrorel.R;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.data.UserSession;
import com.velrorel.utils.ActivityCollector;
import com.velrorel.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clicks from the back icon, both location rows, the save button and the popup's close icon all
 * arrive at the single onClick below.
 */
public class CommodityAddressAddActivity extends BaseActivity implements
		OnClickListener {

	private ImageView back;
	private EditText editTextName, editTextTelphone, editTextAddressDetail;
	/**
	 * Tapping these rows opens the city or zone picker; the TextViews inside them show the current
	 * choice or a grey placeholder.
	 */
	private RelativeLayout locationcityRelativeLayout, locationvilageRelativeLayout;
	// 用于点击后弹出对话框的文本
	TextView textViewcity, textViewvilage;
	
	// 用于弹出对话框填充的地址列表
	List<Map<String, String>> vilage, citys;
	/**
	 * Selected zone; the id is sent as zoneId on add and modify. Both stay empty until the user
	 * picks a zone or an existing address is loaded.
	 */
	String currentVilageName = "", currentVilageId = "";
	// 用于存储当前的选择城市信息
	String currentCityName = "", currentCityId = "";
	
	/**
	 * One flag per required input: name, mobile, city, zone and street detail. doCheck enables
	 * saving only when all five are true.
	 */
	boolean isInputName = false,isInputTel = false,isInputcity = false, isInputvilage = false, isInputLocation = false;
	private Button addressAddButton;
	/**
	 * Read from the launching intent in onCreate before initData runs; it decides whether the
	 * existing address is loaded and whether saving calls modify or add.
	 */
	private boolean isEdit = false;
	/**
	 * Identifies the address being edited for both the query and the modify request; it stays
	 * empty in add mode.
	 */
	private String userAddrSeq = "";
	/**
	 * Stays true until a non-empty region list arrives, so until then every tap on the city row
	 * fetches from the server again.
	 */
	private boolean isGetCityFromHttp=true;
	
	/**
	 * Set back to true whenever a city is picked, so the zone list for the newly chosen city is
	 * fetched instead of reusing the old one.
	 */
	boolean isGetVilageFromHttp=true;
	private TextView TextViewTop;

	/**
	 * Shared callback for every async request, where responseCode is the tag given at send time:
	 * 63 add, 62 load address, 64 modify, 140 regions, 141 zones. A null dataMap or an unknown tag
	 * falls through to the generic network-error toast.
	 */
	@Override
	public void onExchange(HashMap<String, String> dataMap, int responseCode) {
		super.onExchange(dataMap, responseCode);
		dialogDismiss();
		// Stored before dispatch because the deal* parsers read _jsonData rather than taking the
		// map as a parameter.
		_jsonData = dataMap;
		if (responseCode == 63 && dataMap != null) {

			// A transStat of "S" means success; any other value shows the server's respMsg
			// instead.
			if ("S".equals(dataMap.get("transStat"))) {
				// Tag 1 makes dialogOK close this screen once the user confirms the success
				// message.
				showDialogOK(this, "地址添加成功", "提示", 1, "确定");
			} else {
				showToast(this, dataMap.get("respMsg"), Toast.LENGTH_SHORT);
			}

		} else if (responseCode == 62 && dataMap != null) {
			dealWithuserAddr();
		} else if (responseCode == 64 && dataMap != null) {
			if ("S".equals(dataMap.get("transStat"))) {
				showDialogOK(this, "地址修改成功", "提示", 1, "确定");
			} else {
				showToast(this, dataMap.get("respMsg"), Toast.LENGTH_SHORT);
			}
		} else if (responseCode == 140&&dataMap!=null) {
			dearWithCity();
		} else if (responseCode == 141 && dataMap != null) {
			dealWithVilage();
		} else {
			showToast(this, "系统或网络异常", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Only the save-success dialogs use tag 1, so other dialogs leave the screen open.
	 */
	@Override
	public void dialogOK(int tag) {
		super.dialogOK(tag);
		if (tag == 1) {
			finish();
		}
	}

	/**
	 * Creates a new address, always marked as the default ("Y"), and routes the reply back under
	 * tag 63.
	 */
	private void adduserAddr() {
		dialogRemind("保存中，请稍候", false);
		String[][] data = new String[10][2];
		data[0][0] = "merId";
		data[0][1] = ApiConfig.merId;
		data[1][0] = "userMp";
		data[1][1] = UserSession.getInstance().getUserMp();
		data[2][0] = "regionId";
		data[2][1] = currentCityId;
		data[3][0] = "zoneId";
		data[3][1] = currentVilageId;
		data[4][0] = "userAddr";
		data[4][1] = editTextAddressDetail.getText().toString();
		data[5][0] = "isDefaultAddr";
		data[5][1] = "Y";
		data[6][0] = "receiverName";
		data[6][1] = editTextName.getText().toString();
		data[7][0] = "receiverMp";
		data[7][1] = editTextTelphone.getText().toString();
		data[8][0] = "goodsMerId";
		data[8][1] = ApiConfig.goodsMerId;
		data[9][0] = "chkValue";
		// The signature covers only merId, userMp, isDefaultAddr and receiverMp, joined in that
		// order with signKey appended. For example, merId "M1", userMp "13800000000" and
		// receiverMp "13900000000" are hashed as "M113800000000Y13900000000" followed by the key,
		// and the result is uppercased. The order must stay in step with the server.
		data[9][1] = md5(data[0][1] + data[1][1] + data[5][1]
				+ data[7][1] + ApiConfig.signKey).toUpperCase();

		String requestString = getHttpStringNewHttp(data);

		sendAsyncHttpRequestPayUrl("adduserAddr", ApiConfig.requestUrl,
				requestString, "post", null, 63, 20000);

	}

	/**
	 * Parses the zoneList JSON string into maps keyed zoneId/zoneDesc; a missing key becomes ""
	 * through optString. The cache is cleared even when the reply is empty, and the fetch flag
	 * stays true in that case, so the next tap asks again. A parse error is only logged and no
	 * picker opens.
	 */
	private void dealWithVilage() {
		if ("S".equals(_jsonData.get("transStat"))) {
			try {
				JSONArray vilageArray=new JSONArray(_jsonData.get("zoneList"));
				vilage.clear();
				if (vilageArray!=null&&vilageArray.length()>0) {
					isGetVilageFromHttp=false;
					for (int i = 0; i < vilageArray.length(); i++) {
						JSONObject vilageJOSNObject=vilageArray.getJSONObject(i);
						HashMap<String, String> vilageHashMap=new HashMap<String, String>();
						vilageHashMap.put("zoneId", vilageJOSNObject.optString("zoneId"));
						vilageHashMap.put("zoneDesc",vilageJOSNObject.optString("zoneDesc"));
						vilage.add(vilageHashMap);
					}
				}
				ActivityCollector.getInstance().log(">>>>>>>>>>>.isGetVilageFromHttp:"+isGetVilageFromHttp);
				// Type 1 makes the picker rows show zoneDesc.
				showPop(_activity, 1, "请选择所在小区", vilage, this,
						new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Picking a zone stores its id and name, darkens the label from
								// placeholder grey, marks the zone as entered and rechecks the
								// save button.
								viewDialog.dismiss();
								currentVilageName = vilage.get(position).get("zoneDesc");
								currentVilageId=vilage.get(position).get("zoneId");
								textViewvilage.setText(currentVilageName);								
								textViewvilage.setTextColor(Color
										.parseColor("#333333"));
								isInputvilage=true;
								doCheck();
							}
						});
				
			} catch (JSONException e) {
				ActivityCollector.getInstance().log(">>>>>>>>>>>.e:"+e);
			}		
		}else {
			showToast(this, _jsonData.get("respMsg"), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Fills the form from the first entry of userAddrInfoList; an empty list leaves the form
	 * blank. The zone cache flag stays true, so opening the zone picker fetches the zones for the
	 * loaded regionId.
	 */
	private void dealWithuserAddr() {
		if ("S".equals(_jsonData.get("transStat"))) {
			try {
				JSONArray userAddrInfoListArray=new JSONArray(_jsonData.get("userAddrInfoList"));
				if (userAddrInfoListArray!=null&&userAddrInfoListArray.length()>0) {
					JSONObject userAddrInfoJsonObject=userAddrInfoListArray.getJSONObject(0);
					String userAddr=userAddrInfoJsonObject.optString("userAddr");
					String receiverName=userAddrInfoJsonObject.optString("receiverName");
					String receiverMp=userAddrInfoJsonObject.optString("receiverMp");
					// These setText calls fire the text watchers, which call doCheck while the
					// city and zone flags are still false and so disable the button. The explicit
					// flag setting and enabling below undoes that.
					editTextName.setText(receiverName);
					editTextAddressDetail.setText(userAddr);
					editTextTelphone.setText(receiverMp);
					
					currentCityId=userAddrInfoJsonObject.optString("regionId");
					currentCityName=userAddrInfoJsonObject.optString("regionDesc");
					currentVilageName=userAddrInfoJsonObject.optString("zoneDesc");
					currentVilageId=userAddrInfoJsonObject.optString("zoneId");
					textViewcity.setText(currentCityName);
					textViewvilage.setText(currentVilageName);
					textViewcity.setTextColor(Color
							.parseColor("#333333"));
					textViewvilage.setTextColor(Color
							.parseColor("#333333"));
					isInputLocation=true;
					isInputName=true;
					isInputcity=true;
					isInputvilage=true;
					isInputTel=true;
					addressAddButton.setClickable(true);
					addressAddButton.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.login_enter_selector));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else {
			showToast(this, _jsonData.get("respMsg"), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Parses regionList into maps keyed regionId/regionDesc. Unlike the zone parser, the cache is
	 * replaced only when the reply is non-empty, but the picker opens either way, possibly with no
	 * rows.
	 */
	private void dearWithCity() {
		if ("S".equals(_jsonData.get("transStat"))) {
			try {			
				JSONArray regionList=new JSONArray(_jsonData.get("regionList"));					
				if (regionList!=null&&regionList.length()>0) {
					citys.clear();
					isGetCityFromHttp=false;
					for (int i = 0; i < regionList.length(); i++) {
						JSONObject regionJsonObject=regionList.getJSONObject(i);
						HashMap<String, String> cityHashMap=new HashMap<String, String>();
						cityHashMap.put("regionId", regionJsonObject.optString("regionId"));
						cityHashMap.put("regionDesc", regionJsonObject.optString("regionDesc"));
						citys.add(cityHashMap);
					}
				}
				showPop(_activity, 0, "请选择所在城市", citys, this,
						new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Choosing a city invalidates any zone chosen before it: the zone
								// label returns to the grey placeholder, isInputvilage is cleared
								// and the zone list must be fetched again for the new city.
								viewDialog.dismiss();
								currentCityName = citys.get(position).get("regionDesc");
								currentCityId=citys.get(position).get("regionId");
								textViewcity.setText(currentCityName);	
								textViewcity.setTextColor(Color.parseColor("#333333"));
								textViewvilage.setText("请选择所在小区");
								textViewvilage.setTextColor(Color.parseColor("#bcbcbc"));
								isInputcity=true;
								isInputvilage=false;	
								isGetVilageFromHttp=true;
								doCheck();
							}
						});
			} catch (JSONException e) {
				e.printStackTrace();
			}		
		}else {
			showToast(this, _jsonData.get("respMsg"), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * The lists must exist before any reply handler or picker touches them. In edit mode this also
	 * starts loading the stored address, which relies on isEdit and userAddrSeq already being
	 * read.
	 */
	private void initData() {
		vilage = new ArrayList<Map<String, String>>();
		citys = new ArrayList<Map<String, String>>();
		if (isEdit) {
			queryuserAddr();
		}
	}

	/**
	 * Binds the views and sets up one watcher per text field. Each watcher sets its flag from
	 * whether the text is non-empty, then calls doCheck.
	 */
	private void initView() {
		back = (ImageView) findViewById(R.id.back_button);
		back.setOnClickListener(this);
		TextViewTop=(TextView) findViewById(R.id.TextViewTop);
		editTextName = (EditText) findViewById(R.id.editTextName);
		editTextTelphone = (EditText) findViewById(R.id.editTextTelphone);
		editTextAddressDetail = (EditText) findViewById(R.id.editTextAddressDetail);
		textViewcity = (TextView) findViewById(R.id.textViewcity);
		textViewvilage = (TextView) findViewById(R.id.textViewvilage);
		locationcityRelativeLayout = (RelativeLayout) findViewById(R.id.locationcityRelativeLayout);
		locationvilageRelativeLayout = (RelativeLayout) findViewById(R.id.locationvilageRelativeLayout);
		locationvilageRelativeLayout.setOnClickListener(this);
		locationcityRelativeLayout.setOnClickListener(this);
		addressAddButton = (Button) findViewById(R.id.addressAddButton);
		addressAddButton.setOnClickListener(this);
		// Must come after setOnClickListener, because registering a click listener makes a view
		// clickable again.
		addressAddButton.setClickable(false);
		editTextName.addTextChangedListener(new MyWatcher(this){
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);				
				if (s!=null&&s.length()>0) {
					isInputName=true;					
				}else {
					isInputName=false;
				}
				CommodityAddressAddActivity.this.doCheck();				
			}
			
		});
		editTextTelphone.addTextChangedListener(new MyWatcher(this){
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);				
				if (s!=null&&s.length()>0) {
					isInputTel=true;					
				}else {
					isInputTel=false;
				}
				CommodityAddressAddActivity.this.doCheck();				
			}
			
		});
		editTextAddressDetail.addTextChangedListener(new MyWatcher(this){
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				if (s!=null&&s.length()>0) {
					isInputLocation=true;					
				}else {
					isInputLocation=false;
				}
				CommodityAddressAddActivity.this.doCheck();				
			}
			
		});
	}

	/**
	 * Saves an edited address under tag 64. isDefaultAddr is sent empty, so the signature covers
	 * merId, userMp, userAddrSeq, an empty string and receiverMp, followed by signKey, in that
	 * order.
	 */
	private void modifyuserAddr(String userAddrSeq) {
		String[][] data = new String[11][2];
		data[0][0] = "merId";
		data[0][1] = ApiConfig.merId;
		data[1][0] = "userMp";
		data[1][1] = UserSession.getInstance().getUserMp();
		data[2][0] = "userAddrSeq";
		data[2][1] = userAddrSeq;
		data[3][0] = "regionId";
		data[3][1] = currentCityId;
		data[4][0] = "zoneId";
		data[4][1] = currentVilageId;
		data[5][0] = "userAddr";
		data[5][1] = editTextAddressDetail.getText().toString();
		data[6][0] = "isDefaultAddr";
		data[6][1] = "";
		data[7][0] = "receiverName";
		data[7][1] = editTextName.getText().toString();
		data[8][0] = "receiverMp";
		data[8][1] = editTextTelphone.getText().toString();
		data[9][0] = "goodsMerId";
		data[9][1] = ApiConfig.goodsMerId;
		data[10][0] = "chkValue";
		data[10][1] = md5(data[0][1] + data[1][1] + data[2][1]
				+ data[6][1] + data[8][1] + ApiConfig.signKey).toUpperCase();

		String requestString = getHttpStringNewHttp(data);

		sendAsyncHttpRequestPayUrl("modifyuserAddr", ApiConfig.requestUrl,
				requestString, "post", null, 64, 20000);
		
	}

	/**
	 * Requests the region list with an empty regionId, which still takes part in the signature;
	 * the reply arrives under tag 140.
	 */
	private void queryRegionList() {
		String[][] data = new String[5][2];
		data[0][0] = "merId";
		data[0][1] = ApiConfig.merId;
		data[1][0] = "userMp";
		data[1][1] = UserSession.getInstance().getUserMp();
		data[2][0] = "regionId";
		data[2][1] = "";
		data[3][0] = "goodsMerId";
		data[3][1] = ApiConfig.goodsMerId;
		data[4][0] = "chkValue";
		data[4][1] = md5(data[0][1] + data[1][1] + data[2][1] + ApiConfig.signKey)
				.toUpperCase();
		String requestString = getHttpStringNewHttp(data);
		dialogRemind("正在获取数据，请稍候", false);
		sendAsyncHttpRequestPayUrl("queryRegionList", ApiConfig.requestUrl,
				requestString, "post", null, 140, 20000);
	}
	/**
	 * Requests the zones of currentCityId, which is still empty if no city has been chosen or
	 * loaded. supGoodsFlag "Y" is part of both the request and the signature, and the reply
	 * arrives under tag 141.
	 */
	private void queryZoneList() {
		String[][] data = new String[6][2];
		data[0][0] = "merId";
		data[0][1] = ApiConfig.merId;
		data[1][0] = "userMp";
		data[1][1] = UserSession.getInstance().getUserMp();
		data[2][0] = "regionId";
		data[2][1] = currentCityId;
		data[3][0] = "supGoodsFlag";
		data[3][1] = "Y";
		data[4][0] = "goodsMerId";
		data[4][1] = ApiConfig.goodsMerId;
		data[5][0] = "chkValue";
		data[5][1] = md5(data[0][1] + data[1][1] + data[2][1] + data[3][1] + ApiConfig.signKey)
				.toUpperCase();
		String requestString = getHttpStringNewHttp(data);
		dialogRemind("正在获取数据，请稍候", false);
		sendAsyncHttpRequestPayUrl("queryZoneList", ApiConfig.requestUrl,
				requestString, "post", null, 141, 20000);
	}

	/**
	 * Loads the address named by userAddrSeq; the reply arrives under tag 62 and is handled by
	 * dealWithuserAddr.
	 */
	private void queryuserAddr() {
		String[][] data = new String[4][2];
		data[0][0] = "merId";
		data[0][1] = ApiConfig.merId;
		data[1][0] = "userMp";
		data[1][1] = UserSession.getInstance().getUserMp();
		data[2][0] = "userAddrSeq";
		data[2][1] = userAddrSeq;
		data[3][0] = "chkValue";
		data[3][1] = md5(data[0][1] + data[1][1] + data[2][1] + ApiConfig.signKey)
				.toUpperCase();

		String requestString = getHttpStringNewHttp(data);
		dialogRemind("正在获取数据，请稍候", false);

		sendAsyncHttpRequestPayUrl("queryuserAddr", ApiConfig.requestUrl,
				requestString, "post", null, 62, 20000);
	}

	/**
	 * Builds a new dialog on every call and keeps it in the shared viewDialog field, which the
	 * item handlers and the close icon dismiss. type 0 shows regionDesc and type 1 shows zoneDesc.
	 * listener receives the close icon's click and is routed to the imageViewClose case of
	 * onClick.
	 */
	private void showPop(final Context context, final int type, String title,
			final List<Map<String, String>> list, OnClickListener listener,
			OnItemClickListener itemclick) {
		LinearLayout viewPop = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.commodity_select_address_popwindow, null);
		viewDialog = new AlertDialog.Builder(this).create();
		viewDialog.show();
		viewDialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		viewDialog.getWindow().setContentView(viewPop);

		ImageView buttonClose = (ImageView) viewPop
				.findViewById(R.id.imageViewClose);
		TextView textViewTitle = (TextView) viewPop
				.findViewById(R.id.commodity_detail_pop_textview_title);
		textViewTitle.setText(title);
		buttonClose.setOnClickListener(listener);
		ListView listView = (ListView) viewPop
				.findViewById(R.id.listViewcity_Vilage);
		// Inflates a fresh row for each position without reusing convertView. getItem returns null
		// and getItemId returns 0, so the click handlers read the backing list by position
		// directly.
		listView.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = View.inflate(context,
						R.layout.commodity_select_address_item_layout, null);
				TextView textViewAddress = (TextView) view
						.findViewById(R.id.select_address_popwindow_textview_address);
				Map<String, String> map = list.get(position);
				if (type == 0) {
					textViewAddress.setText(map.get("regionDesc"));
				} else if (type == 1) {
					textViewAddress.setText(map.get("zoneDesc"));
				}
				return view;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public int getCount() {
				return list.size();
			}
		});
		listView.setOnItemClickListener(itemclick);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;

		// Once a non-empty region list has been cached, the picker reopens from memory without a
		// request.
		case R.id.locationcityRelativeLayout:
			if (isGetCityFromHttp) {
				queryRegionList();
			}else {
				showPop(_activity, 0, "请选择所在城市", citys, this,
						new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								viewDialog.dismiss();
								currentCityName = citys.get(position).get("regionDesc");
								currentCityId=citys.get(position).get("regionId");
								textViewcity.setText(currentCityName);	
								textViewcity.setTextColor(Color.parseColor("#333333"));
								textViewvilage.setText("请选择所在小区");
								textViewvilage.setTextColor(Color.parseColor("#bcbcbc"));
								isInputcity=true;
								isInputvilage=false;	
								isGetVilageFromHttp=true;
								doCheck();
							}
						});
			}
			
			break;
		// The zone row opens the zone list only after a fetch for the current city has succeeded,
		// and otherwise asks the server again.
		case R.id.locationvilageRelativeLayout:
			if (isGetVilageFromHttp) {
				queryZoneList();
			}else {
				showPop(_activity, 1, "请选择所在小区", vilage, this,
						new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								viewDialog.dismiss();
								currentVilageName = vilage.get(position).get("zoneDesc");
								currentVilageId=vilage.get(position).get("zoneId");
								textViewvilage.setText(currentVilageName);								
								textViewvilage.setTextColor(Color
										.parseColor("#333333"));
								isInputvilage=true;
								doCheck();
							}
						});
			}			
			break;
		// The mobile number format is checked here, at save time, because doCheck only tests that
		// the field is non-empty. The button can only be pressed after doCheck has enabled it.
		case R.id.addressAddButton:
			if (!PhoneUtils.isMobileNumber(editTextTelphone.getText().toString())) {
				showToast(this, "请输入正确的手机号码", Toast.LENGTH_SHORT);
				return;
			}
			if (isEdit) {
				modifyuserAddr(userAddrSeq);
			}else {
				adduserAddr();
			}			
			break;

		case R.id.imageViewClose:
			viewDialog.dismiss();
			break;

		default:
			break;
		}

	}
	
	/**
	 * Besides toggling clickability, swaps the background between the active selector and the
	 * greyed shape so the button's state is visible.
	 */
	protected void doCheck() {
		if (isInputLocation&&isInputName&&isInputcity&&isInputTel&&isInputvilage) {
			addressAddButton.setClickable(true);
			addressAddButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.login_enter_selector));
		}else {
			addressAddButton.setClickable(false);
			addressAddButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.shape_couhui_bt));
		}
		
	}
	
	/**
	 * initView must run before the edit-mode title is set, because TextViewTop is bound there, and
	 * isEdit and userAddrSeq must be read before initData, which starts the address query.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_add_address);
		initView();
		isEdit=getIntent().getBooleanExtra("isEdit", false);
		if (isEdit) {
			userAddrSeq=getIntent().getStringExtra("userAddrSeq");
			TextViewTop.setText("修改收货地址");
		}
		initData();
	}
}
