/*
 * Shows the buyer's shopping cart as shop groups of goods, with a footer for selected total,
 * selected count and a select-all toggle. The cart is requested once the view is created and again
 * each time the fragment is unhidden; a response is bound by bindCartItems, which replaces the
 * adapter and resets the footer. Settling sends the adapter's selected goods to the validate
 * endpoint before any order is confirmed. Removing an item goes through a dialog and a remove
 * request, and removeGoodsFromAdapter then drops the item at the groupPosition and childPosition
 * fields from the local list, so those fields must be set before it runs.
 */
package com.talrotec.mall.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.OrderInChildModel;
import com.talrotec.mall.model.OrderInItemModel;
import com.talrotec.mall.model.OrderInModel;
import com.talrotec.mall.ui.MainActivity;
import com.talrotec.mall.ui.common.BaseFragment;
import com.talrotec.mall.ui.common.MyDialog;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshListView;

import java.util.List;

public class OrderFragment extends BaseFragment {
	private TextView headerText;
	TextView totalPriceText;
	TextView selectedCountText;
	TextView selectAllCheck;
	private Button settleButton;
	private RelativeLayout contentLayout;
	PullToRefreshListView listView;
	OrderInItemAdapter adapter;
	private LinearLayout emptyLayout;
	/**
	 * Both indices start at -1 and must be set to a real group and child before
	 * removeGoodsFromAdapter is called.
	 */
	int groupPosition = -1;
	int childPosition = -1;
	/**
	 * Mirrors the last onHiddenChanged value; starts true.
	 */
	private boolean hidden = true;

	private OrderInGoodsItemAdapter.RemoveGoodsListener removeGoodsListener = new OrderFragmentRemoveGoodsListener(this);
	private HttpRequestCallBack<OrderInModel> cartListCallBack = new OrderListCallback(this);
	private HttpRequestCallBack<OrderInModel> validateCallBack = new OrderRefreshCallback(this);
	private HttpRequestCallBack<String> removeCallBack = new OrderFragmentRequestCallback(this);

	private void bindListeners() {
		this.listView.setOnRefreshListener(new OrderFragmentRefreshListener(this));
		this.settleButton.setOnClickListener(this);
		this.selectAllCheck.setOnClickListener(this);
	}

	final void showSelectDialog(int groupPosition, int childPosition) {
		final Dialog hintDialog = new MyDialog(getActivity(), R.style.hint_dialog_style);
		// This dialog reuses the share layout and wires only its save-image view, which here acts
		// as the delete entry.
		hintDialog.setContentView(R.layout.share_layout);

		View delete = hintDialog.findViewById(R.id.tv_pop_save_image);
		delete.setOnClickListener(new RemoveGoodsConfirmListener(this, hintDialog, groupPosition, childPosition));

		hintDialog.show();
	}

	void removeCartItem(long carId) {
		showLoadingDialog();
		JSONObject jsonPost = new JSONObject();
		// The cart entry id is sent under "carId"; the local list is not changed here.
		jsonPost.put("carId", Long.valueOf(carId));
		HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/shopCar/remove"), jsonPost,
				this.removeCallBack, String.class);
	}

	void openConfirmPage(OrderInModel order) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), OrderConfirmActivity.class);
		intent.putExtra("order_list_item", order);
		startActivity(intent);
	}

	/**
	 * Sends the selected goods as one string under "carIds" and opens the loading dialog.
	 */
	private void validateCart(String ids) {
		showLoadingDialog();
		JSONObject jsonPost = new JSONObject();
		jsonPost.put("carIds", ids);
		HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/shopCar/validate"), jsonPost,
				this.validateCallBack, OrderInModel.class);
	}

	void bindCartItems(List<OrderInItemModel> list) {
		// A new adapter is built on every bind, so selection state from the previous list is not
		// carried over.
		this.adapter = new OrderInItemAdapter(getActivity(), list, getScreenWidth(),
				new OrderFragmentDataChangeListener(this),
				this.removeGoodsListener);
		this.listView.setAdapter(this.adapter);

		// The footer is reset to a zero total, zero count and an unchecked select-all box each
		// time a list is bound.
		this.totalPriceText.setText(getString(R.string.cart_total_price, String.valueOf(0.0D)));
		this.selectedCountText.setText(getString(R.string.selected_order_count, String.valueOf(0)));

		this.selectAllCheck.setCompoundDrawablesWithIntrinsicBounds(R.drawable.uncheck_small_icon, 0, 0, 0);

		// An empty cart swaps the list area for the empty layout, and a non-empty one swaps back.
		if (this.adapter.getCount() == 0) {
			this.contentLayout.setVisibility(View.GONE);
			this.emptyLayout.setVisibility(View.VISIBLE);
		} else {
			this.contentLayout.setVisibility(View.VISIBLE);
			this.emptyLayout.setVisibility(View.GONE);
		}
	}

	void loadCart(boolean loading) {
		// Pass false to fetch without the loading dialog; the request body is an empty JSON
		// object.
		if (loading) {
			showLoadingDialog();
		}

		JSONObject jsonPost = new JSONObject();
		HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/shopCar/getMyShopCar"), jsonPost,
				this.cartListCallBack, OrderInModel.class);
	}

	final void removeGoodsFromAdapter() {
		// Reads the group at groupPosition; childPosition indexes its goods list.
		List< OrderInChildModel> childList = ((OrderInItemModel) this.adapter.getData().get(this.groupPosition)).getDtoList();
		// The last item of a shop group takes the whole group with it
		if (childList.size() != 1) {
			// After removing the child the group's all-select flag is recomputed: removing the
			// unselected middle item of [selected, unselected, selected] leaves the group all
			// selected.
			childList.remove(this.childPosition);
			boolean isAllSelect = true;
			for (OrderInChildModel c : childList) {
				if (!c.isSelect()) {
					isAllSelect = false;
					break;
				}
			}
			((OrderInItemModel) this.adapter.getData().get(this.groupPosition)).setIsAllSelect(isAllSelect);
		} else {

			// Removing the only child drops the whole group, so no empty group stays in the list.
			this.adapter.getData().remove(this.groupPosition);
		}

		this.adapter.notifyDataSetChanged();
		// Only switches to the empty layout; the list is not shown again here because removal can
		// only shrink it.
		if (this.adapter.getCount() == 0) {
			this.contentLayout.setVisibility(View.GONE);
			this.emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	final void showDeleteGoodsDialog(int groupPosition, int childPosition) {
		final Dialog hintDialog = new MyDialog(getActivity(), R.style.hint_dialog_style);
		hintDialog.setContentView(R.layout.delete_address_dialog);
		TextView hintContent = (TextView) hintDialog.findViewById(R.id.tv_custom_dialog_content);
		hintContent.setText("确认删除该商品？");
		hintDialog.findViewById(R.id.tv_custom_dialog_confirm)
				.setOnClickListener(new RemoveOrderItemConfirmListener(this, groupPosition, childPosition, hintDialog));
		hintDialog.findViewById(R.id.tv_custom_dialog_cancel).setOnClickListener(new OrderFragmentDismissListener(this, hintDialog));
		hintDialog.show();
	}

	@Override
	public void initView(View rootView) {
		this.headerText = ((TextView) rootView.findViewById(R.id.tv_order_detail_pay_type));
		this.totalPriceText = ((TextView) rootView.findViewById(R.id.tv_order_total_price));
		this.selectedCountText = ((TextView) rootView.findViewById(R.id.tv_order_selected_count));
		this.selectAllCheck = ((TextView) rootView.findViewById(R.id.tv_order_select_all));
		this.settleButton = ((Button) rootView.findViewById(R.id.btn_order_settle));
		this.contentLayout = ((RelativeLayout) rootView.findViewById(R.id.layout_order_content));
		this.listView = ((PullToRefreshListView) rootView.findViewById(R.id.order_list));
		this.emptyLayout = ((LinearLayout) rootView.findViewById(R.id.layout_order_empty));
		rootView.findViewById(R.id.btn_order_to_home_page).setOnClickListener(this);

		this.mTitle.setText(getString(R.string.tab_order));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_order_select_all:
			if (this.adapter != null) {
				// Flips the adapter's select-all state, then reads it back to choose the check
				// icon.
				this.adapter.setIsAllSelect(!this.adapter.isAllSelect());
				if (this.adapter.isAllSelect())
					this.selectAllCheck.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.check_small_icon, 0, 0, 0);
				else
					this.selectAllCheck.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.uncheck_small_icon, 0, 0, 0);
			}
			break;
		case R.id.btn_order_to_home_page:
			((MainActivity) getActivity()).changeTab(1);
			break;
		case R.id.btn_order_settle:
			// Settling needs a non-empty selected-goods string; with no adapter yet or nothing
			// selected only a toast is shown.
			if (this.adapter == null || TextUtils.isEmpty(this.adapter.getSeledtGoods())) {
				showToast("请至少选择一个商品");
				return;
			}
			validateCart(this.adapter.getSeledtGoods());
			break;
		}
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the layout's own root layout parameters are not applied
		// against the container.
		return inflater.inflate(R.layout.order_fragment_layout, null);
	}

	@Override
	public void onHiddenChanged(boolean hid) {
		super.onHiddenChanged(hid);
		this.hidden = hid;
		// Every time the fragment becomes visible the cart is reloaded with the loading dialog.
		if (!this.hidden)
			loadCart(true);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		init(view);
		setLeftImageGone();

		// Runs after init(view) because it dereferences listView, settleButton and selectAllCheck,
		// which initView assigns.
		bindListeners();

		loadCart(true);
	}
}
