/*
 * Shows one delivery address form that either creates a new address or edits an existing one,
 * depending on the "isAdd" intent extra. initView binds the views, shows the default mark as on,
 * and attaches the back and area listeners. initData then fills the form from intent extras, picks
 * the title, decides which of the default and delete rows are visible, and wires the toggle, save
 * and delete listeners. onActivityResult writes a returned province, city and district into the
 * area text, and showDeleteDialog hands an address id to a confirm dialog.
 */
package com.prisatra.yiyuanqiangbao.activity.own.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.base.BaseActivity;
import com.prisatra.yiyuanqiangbao.widgets.DeleteDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * 用户收货地址详情界面类
 * <p>
 * 管理用户收货地址基本信息的增加和修改
 * <p>
 * 
 *
 */
public class AddUserAddressActivity extends BaseActivity {
	/**完成添加标记**/
	public static final int ACTION_FINISH_ADD = 1101;
	/**完成添加**/
	public static String ACTION_DELETE = "finishadd";
	/**删除**/
	public static String ACTION_REMOVE = "delete";
	/**左侧返回区域**/
	private LinearLayout backLayout;
	/**标题**/
	private TextView titleText;
	/**保存区域**/
	private LinearLayout extendLayout;
	/**保存**/
	private TextView extendText;
	EditText userNameInput, userPhoneInput, postCodeInput;
	TextView areaText;
	EditText detailAddressInput;
	/**删除区域**/
	private RelativeLayout deleteLayout;
	/**设为默认区域**/
	private RelativeLayout defaultLayout;
	/**默认标记图片**/
	ImageView defaultIcon;
	/**是否添加**/
	boolean confirmAdd, isAdd;
	EditText alipayInput, qqInput;
	
	/**
	 * Assigned only in onActivityResult, so these stay null until a result with ACTION_FINISH_ADD
	 * arrives.
	 */
	String provinceName;
	String cityName;
	String districtName;
	/**是否是默认标记**/
	boolean isDefault = true;
	
	/**
	 * UI初始化
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_tab4_add_useraddress);
		
		backLayout = (LinearLayout)findViewById(R.id.ll_title_back);
		titleText = (TextView)findViewById(R.id.tv_title_name);
		titleText.setText("地址详情");
		
		extendLayout = (LinearLayout)findViewById(R.id.ll_extend);
		extendText = (TextView)findViewById(R.id.tv_extend);
		extendText.setText("完成");
		
		//添加返回的监听器
		backLayout.setOnClickListener(new AddAddressBackListener(this));
		
		deleteLayout = (RelativeLayout)findViewById(R.id.rl_addressdetail_delete);
		defaultLayout = (RelativeLayout)findViewById(R.id.rl_addressdetail_moren);
		defaultIcon = (ImageView)findViewById(R.id.iv_address_moren);
		
		userNameInput = (EditText)findViewById(R.id.et_user_name);
		userPhoneInput = (EditText)findViewById(R.id.et_user_phone);
		postCodeInput = (EditText)findViewById(R.id.et_user_postcode);
		alipayInput = (EditText)findViewById(R.id.et_user_zhifubao);
		qqInput = (EditText)findViewById(R.id.et_user_QQ);
		
		areaText = (TextView)findViewById(R.id.tv_user_address1);
		
		detailAddressInput = (EditText)findViewById(R.id.et_user_address2);
		
		// Every form opens with the default mark on; initData switches the icon to off for an
		// edited address that is not the default.
		defaultIcon.setImageDrawable(getResources().getDrawable(R.mipmap.on));
		
		//区域选择框点击监听
		areaText.setOnClickListener(new RegionPickClickListener(this));
		
		//获取意图中的数据
		Intent intent = getIntent();
		
		confirmAdd = intent.getBooleanExtra("confirmAdd", false);
		
		isAdd = intent.getBooleanExtra("isAdd", false);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This branch calls getStringExtra directly on data, so a result with this code must carry
		// a non-null intent.
		if(resultCode == ACTION_FINISH_ADD) {
			provinceName = data.getStringExtra("ProviceName");
			cityName = data.getStringExtra("CityName");
			districtName = data.getStringExtra("DistrictName");
			
			// The three names are joined with no separator, e.g. "广东省", "深圳市" and "南山区" show as
			// "广东省深圳市南山区".
			areaText.setText(provinceName + cityName + districtName);
		}
	}
	
	/**
	 * 业务初始化
	 */
	@Override
	protected void initData() {
		Intent intent = getIntent();
		
		isAdd = intent.getBooleanExtra("isAdd", false);
		
		String address = intent.getStringExtra("Address");
		String city = intent.getStringExtra("City");
		// Missing int extras fall back to -1, so an absent IsDefault counts as not default; only
		// exactly 1 hides the default row.
		int isDefault = intent.getIntExtra("IsDefault", -1);
		int isDelete = intent.getIntExtra("IsDelete", -1);
		String postCode = intent.getStringExtra("PostCode");
		String province = intent.getStringExtra("Province");
		String district = intent.getStringExtra("District");
		String alipayid = intent.getStringExtra("alipayid");
		int userId = intent.getIntExtra("UserId", -1);
		String userMobile = intent.getStringExtra("UserMobile");
		String userName = intent.getStringExtra("UserName");
		int id = intent.getIntExtra("Id", -1);
		
		boolean confirmSelect = intent.getBooleanExtra("confirmSelect", false);
		
		String qq = intent.getStringExtra("qq");
		
		if(isDefault == 1) {
			defaultLayout.setVisibility(View.GONE);
		} else {
			defaultLayout.setVisibility(View.VISIBLE);
		}
		
		// In edit mode a missing string extra leaves its field empty, but the area text would read
		// "null" for each absent part, because string concatenation turns null into "null".
		if(isAdd == false) {
			titleText.setText("编辑地址");
			userNameInput.setText(userName);
			userPhoneInput.setText(userMobile);
			postCodeInput.setText(postCode);
			alipayInput.setText(alipayid);
			qqInput.setText(qq);
			areaText.setText(province + city + district);
			detailAddressInput.setText(address);
			
			if(isDefault == 1) {
				defaultLayout.setVisibility(View.GONE);
				deleteLayout.setVisibility(View.VISIBLE);
				
			} else {
				defaultIcon.setImageDrawable(getResources().getDrawable(R.mipmap.off));
				
				this.isDefault = false;
				
				defaultLayout.setVisibility(View.VISIBLE);
				deleteLayout.setVisibility(View.VISIBLE);
				
			}
		} else {
			// In add mode the default row is always shown and the delete row hidden, overriding
			// the IsDefault check above.
			titleText.setText("添加新地址");
			defaultLayout.setVisibility(View.VISIBLE);
			deleteLayout.setVisibility(View.GONE);
		}
		
		defaultLayout.setOnClickListener(new ToggleClickListener(this));
		
		// The save listener gets the region from the intent extras, not the provinceName, cityName
		// and districtName fields that onActivityResult fills.
		extendLayout.setOnClickListener(new AddressSaveClickListener(this, province, city, district, id, confirmSelect));
		
		// Without an "Id" extra the id is -1; in add mode the delete row is hidden, so this
		// listener cannot be clicked there.
		deleteLayout.setOnClickListener(new AddressDeleteClickListener(this, id));
		
		
		
	}
	
	/**
	 * 显示删除对话框
	 * @param id 收货地址ID
	 */
	void showDeleteDialog(int id) {
		final DeleteDialog dialog = new DeleteDialog(this);
		dialog.setMessage("确认删除改地址");
		dialog.show();
		// The listener receives both the address id and this dialog instance, so it acts on
		// exactly the address and dialog opened here.
		dialog.setListener(new AddressDeleteDialogListener(this, id, dialog));
	}

	/**
	 * 恢复Activity
	 */
	@Override
	public void onResume() {super.onResume();MobclickAgent.onResume(this);}
	/**
	 * 暂停Activity
	 */
	@Override
	public void onPause() {super.onPause();MobclickAgent.onPause(this);}
}
