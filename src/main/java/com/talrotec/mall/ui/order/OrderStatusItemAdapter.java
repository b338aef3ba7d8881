/*
 * Binds each order row to a recycled view: it computes the payable amount, picks the pay-type
 * icon, and shows some of four option buttons whose labels and click actions depend on the order's
 * status code and pay type. getView reuses rows through a ViewHolder kept in the view tag and
 * calls bindItem, which then calls bindStatus and bindClickListeners, so both run again on every
 * rebind. Button clicks open a confirm dialog, start another activity, or post the order id to a
 * server action through sendOrderRequest. A successful post calls the registered
 * OrderChangeListener and shows a toast. The package-private helpers near the end let other
 * classes in the package start chat, detail, shop, call and buy-again flows through this adapter's
 * context.
 */
package com.talrotec.mall.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.model.OrderItemMerchantModel;
import com.talrotec.mall.model.OrderItemModel;
import com.talrotec.mall.model.OrderModel;
import com.talrotec.mall.ui.common.MyDialog;
import com.talrotec.mall.ui.im.ChatActivity;
import com.talrotec.mall.ui.main.ShopDetailActivity;
import com.talrotec.mall.ui.main.view.CustomerListView;
import com.talrotec.mall.ui.order.OrderDetailActivity;
import com.talrotec.mall.ui.order.PayActivity;
import com.talrotec.mall.util.AppUtils;
import com.talrotec.mall.util.Constants;
import com.talrotec.mall.util.DeviceUtils;
import com.yx.api.USDKCommonManager;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusItemAdapter extends BaseAdapter
{
	/**
	 * Shared by row inflation, activity launches, dialogs and toasts; showing a Dialog needs this
	 * to be an Activity context.
	 */
	Context context;
    /**
     * The constructor stores the caller's list itself rather than a copy, so addMore and the
     * caller work on one shared list. getCount treats a null list as empty.
     */
    private List<OrderItemModel> items = new ArrayList<OrderItemModel>();
    private LayoutInflater inflater;
    /**
     * Optional and set through setListener; null means successful requests make no callback.
     */
    OrderChangeListener orderChangeListener;
    
    public OrderStatusItemAdapter(Context ctx, List<OrderItemModel> list)
    {
    	context = ctx;
    	items = list;
    	inflater = LayoutInflater.from(context);
    }

    /**
     * The order lists' constructor. The nested goods list sizes itself, so the width is not kept.
     */
    public OrderStatusItemAdapter(Context ctx, List<OrderItemModel> list, int screenWidth)
    {
    	this(ctx, list);
    }
    
    /**
     * Passes the id under the order_id extra. It is called only from the success path of
     * sendOrderRequest.
     */
    private void startOrderDetail(long orderId)
    {
    	Intent intent = new Intent();
		intent.setClass(context, OrderDetailActivity.class);
		intent.putExtra("order_id", orderId);
		context.startActivity(intent);
    }
    
    /**
     * Fills one recycled row from an order item. It sets text, the nested goods adapter, status
     * buttons and listeners on each call, because the same view may have shown another order
     * before.
     */
    private void bindItem(final OrderItemModel item, ViewHolder holder)
    {
    	// amount to pay: total plus freight, minus coupon and bonus (bonus divided by 100)
    	double countPrice = item.getOrder().getTotalPrice();
		if(item.getOrder().getFreight() != 0)
		{
			countPrice += item.getOrder().getFreight();
		}
		if(item.getOrder().getCouponPrice() != 0)
		{
			countPrice -= item.getOrder().getCouponPrice();
		}
		// Dividing by 100.0 keeps the division in floating point. Example: total 100, freight 10,
		// coupon 5 and bonus 300 give 100 + 10 - 5 - 3 = 102.
		countPrice -= item.getOrder().getBonus()/100.0;
		// A new nested adapter is built on every bind and carries the order id along with the
		// goods details.
		OrderStatusGoodsItemAdapter adapter = new OrderStatusGoodsItemAdapter(context, item.getDetails(),
				item.getOrder().getId());
		holder.goodsListView.setAdapter(adapter);
		// Pay types 1, 2 and 3 each choose an icon; any other value sets no image here.
		if(item.getOrder().getPayType() == 1)
		{
			holder.payTypeImg.setImageResource(R.drawable.pay_online_icon);
		}
		else if(item.getOrder().getPayType() == 2)
		{
			holder.payTypeImg.setImageResource(R.drawable.pay_offline_icon);
		}
		else if(item.getOrder().getPayType() == 3)
		{
			holder.payTypeImg.setImageResource(R.drawable.hd);
		}
		holder.shopNameText.setText(item.getMerchant().getMerchantName());
		// The zero test is on the raw total, not on countPrice. A zero total shows fixed text
		// instead of an amount, even when freight would make the sum positive.
		if(item.getOrder().getTotalPrice() == 0)
    	{
    		holder.countPriceText.setText("\u9762\u8bae");
    	}
    	else
    	{
    		holder.countPriceText.setText(context.getString(R.string.money, AppUtils.moneyFormat(countPrice)));
    		
    	}
    	holder.countText.setText(context.getString(R.string.order_goods_num, item.getOrder().getGoodNum()));
    	// Status and listeners are applied again on each bind because the row is reused. The
    	// listeners read the status when clicked, not when bound.
    	bindStatus(item.getOrder(), holder);
    	bindClickListeners(item, holder);
    }
    
    /**
     * On confirm it dismisses the dialog, posts the order to the buy-again endpoint, and calls
     * AppUtils.toMainActivity with 3 right away without waiting for the response. The success
     * toast and the listener call therefore come later. Cancel only dismisses.
     */
    private void showBuyAgainDialog(final OrderModel order)
    {
    	final Dialog dialog = new MyDialog(context, R.style.alert_dialog);
    	dialog.setContentView(R.layout.confirm_dialog);
    	((TextView)dialog.findViewById(R.id.title_text)).setText("\u786e\u8ba4\u518d\u6b21\u8d2d\u4e70\uff1f");
    	dialog.findViewById(R.id.confirm_text).setOnClickListener(new View.OnClickListener()
    	{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				sendOrderRequest(order, "https://api.shop.example/bOrder/buyAgainV300",
						"\u6210\u529f\u52a0\u5165\u8fdb\u8d27\u5355");
				AppUtils.toMainActivity(context, 3);
			}
		});
    	dialog.findViewById(R.id.cancel_text).setOnClickListener(new View.OnClickListener()
    	{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		dialog.show();
    }
    
    /**
     * The option row is reset first: the layout is shown and all four buttons are hidden with
     * INVISIBLE, which keeps their space. Each status code then turns on its own buttons.
     * optionBtn1 is never made visible here. Any other code leaves every button hidden and does
     * not touch statusText.
     */
    private void bindStatus(OrderModel order, ViewHolder holder)
    {
    	int status = order.getStatus();
    	holder.optionLayout.setVisibility(View.VISIBLE);
    	holder.optionBtn1.setVisibility(View.INVISIBLE);
    	holder.optionBtn2.setVisibility(View.INVISIBLE);
    	holder.optionBtn3.setVisibility(View.INVISIBLE);
    	holder.optionBtn4.setVisibility(View.INVISIBLE);
    	switch(status)
    	{
        	case 10:
        	case 20:
        		holder.optionBtn4.setVisibility(View.VISIBLE);
        		// Codes 10 and 20 share button 4. They differ only in the label resource and
        		// status text that the ternaries pick.
        		holder.optionBtn4.setText(context.getString(status == 10 ? R.string.order_remind_confirm : R.string.order_confirm));
        		holder.statusText.setText(status == 10 ? "\u5f85\u5546\u5bb6\u786e\u8ba4" : "\u5f85\u6211\u786e\u8ba4");
        		break;
        	case 30:
        		holder.optionBtn2.setVisibility(View.VISIBLE);
        		holder.optionBtn3.setVisibility(View.VISIBLE);
        		holder.optionBtn4.setVisibility(View.VISIBLE);
        		holder.optionBtn2.setText(context.getString(R.string.order_buy_again));
        		holder.optionBtn3.setText(context.getString(R.string.order_to_pay));
        		holder.optionBtn4.setText(context.getString(R.string.order_cancel_order));
        		holder.statusText.setText("\u5f85\u4ed8\u6b3e");
        		break;
        	case 40:
        		// For code 40 the middle buttons depend on pay type. With pay type 3, button 2
        		// offers buy-again and button 3 offers cancel. Otherwise button 2 stays hidden and
        		// button 3 offers buy-again. The click handlers in bindClickListeners make the
        		// same split.
        		if(order.getPayType() == 3)
        		{
        			holder.optionBtn2.setVisibility(View.VISIBLE);
        			holder.optionBtn2.setText(context.getString(R.string.order_buy_again));
        			holder.optionBtn3.setText(context.getString(R.string.order_cancel_order));
        		}
        		else
        		{
        			holder.optionBtn3.setText(context.getString(R.string.order_buy_again));
        		}
        		holder.optionBtn3.setVisibility(View.VISIBLE);
        		holder.optionBtn4.setVisibility(View.VISIBLE);
        		holder.optionBtn4.setText(context.getString(R.string.order_remind_delivery));
        		holder.statusText.setText("\u5f85\u53d1\u8d27");
        		break;
        	// Codes 50 to 80 each show only button 4 with the buy-again label and differ only in
        	// the status text.
        	case 50:
        		holder.optionBtn4.setVisibility(View.VISIBLE);
        		holder.optionBtn4.setText(context.getString(R.string.order_buy_again));
        		holder.statusText.setText("\u5f85\u6536\u8d27");
        		break;
        	case 60:
        		holder.optionBtn4.setVisibility(View.VISIBLE);
        		holder.optionBtn4.setText(context.getString(R.string.order_buy_again));
        		holder.statusText.setText("\u5df2\u5b8c\u6210");
        		break;
        	case 70:
        		holder.optionBtn4.setVisibility(View.VISIBLE);
        		holder.optionBtn4.setText(context.getString(R.string.order_buy_again));
        		holder.statusText.setText("\u5df2\u53d6\u6d88");
        		break;
        	case 80:
        		holder.optionBtn4.setVisibility(View.VISIBLE);
        		holder.optionBtn4.setText(context.getString(R.string.order_buy_again));
        		holder.statusText.setText("\u5df2\u9000\u8d27");
        		break;
        	default:
        		break;
    	}
    }
    
    /**
     * Posts a JSON body with the order id and fixed lon and lat strings to url, expecting a String
     * result. On success it calls the change listener, then shows message unless it is null or
     * empty, then runs two follow-ups chosen by url. On failure it only shows the failure
     * description.
     */
    private void sendOrderRequest(final OrderModel order, final String url, final String message)
    {
    	JSONObject object = new JSONObject();
    	object.put("orderId", order.getId());
    	object.put("lon", "0.0");
    	object.put("lat", "0.0");
		HttpRequestManager.sendRequest(new HttpRequestURL(url), object,
				new HttpRequestCallBack()
		{
			@Override
			public void onRequestSuccess(Object result, boolean isPostCache)
			{
				// String.class is passed as the result type at the end of the call, which matches
				// this cast.
				handleResponse((String)result, isPostCache);
			}
			
			public void handleResponse(String response, boolean isPostCache)
			{
				// The listener runs first, before the toast and any navigation, so its owner hears
				// of every successful action.
				if(orderChangeListener != null)
				{
					orderChangeListener.onChange();
				}
				if(!TextUtils.isEmpty(message))
				{
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
				// After a confirm request on an order with pay type 1, that order's detail screen
				// opens.
				if(url.endsWith("https://api.shop.example/bOrder/confirm") && order.getPayType() == 1)
				{
					startOrderDetail(order.getId());
				}
				if(AppUtils.equals(url, "https://api.shop.example/bOrder/cancel"))
				{
					// A successful cancel also notifies observers of ORDER_LIST_CHANGE_URI through
					// the content resolver, so screens registered on that URI get told the list
					// changed.
					context.getContentResolver().notifyChange(Constants.ORDER_LIST_CHANGE_URI, null);
				}
			}

			@Override
			public void onRequestFailed(String desc)
			{
				// The failure path neither calls the change listener nor opens any screen.
				Toast.makeText(context, desc, Toast.LENGTH_SHORT).show();
			}
			
		}, String.class);
    }
    
    /**
     * Sets new listeners on the reused row at each bind. Each one captures the current item and
     * switches on its status at click time. The top area gets a StatusMerchantClickListener built
     * from this adapter and the item.
     */
    private void bindClickListeners(final OrderItemModel item, ViewHolder holder)
    {
    	holder.topLayout.setOnClickListener(new StatusMerchantClickListener(this, item));
    	holder.optionBtn2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Button 2 acts only for code 30, and for code 40 with pay type 3, the same cases
				// in which bindStatus shows it with the buy-again label.
				switch(item.getOrder().getStatus())
				{
					case 30:
						showBuyAgainDialog(item.getOrder());
						break;
					case 40:
						if(item.getOrder().getPayType() == 3)
						{
							showBuyAgainDialog(item.getOrder());
						}
						break;
					default:
						break;
				}
			}
		});
		holder.optionBtn3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Repeats the payable-amount sum from bindItem, so the pay screen gets the same
				// figure, formatted as a string under order_price.
				double countPrice = item.getOrder().getTotalPrice();
            	if(item.getOrder().getFreight() != 0)
            	{
            		countPrice += item.getOrder().getFreight();
            	}
            	if(item.getOrder().getCouponPrice() != 0)
            	{
            		countPrice -= item.getOrder().getCouponPrice();
            	}
            	countPrice -= item.getOrder().getBonus()/100.0;
				// Follows the labels from bindStatus: code 30 opens payment, and code 40 asks to
				// cancel with pay type 3 or to buy again otherwise. Other codes do nothing.
				if(item.getOrder().getStatus() == 30)
				{
					Intent intent = new Intent();
					intent.setClass(context, PayActivity.class);
					intent.putExtra("order_id", item.getOrder().getId());
					intent.putExtra("order_price",AppUtils.moneyFormat(countPrice));
					context.startActivity(intent);
				}
				else if(item.getOrder().getStatus() == 40)
				{
					if(item.getOrder().getPayType() == 3)
					{
						showCancelDialog(item.getOrder());
					}
					else
					{
						showBuyAgainDialog(item.getOrder());
					}
				}
			}
		});
		holder.optionBtn4.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Code 10 or 20 builds an OrderStatusClickListener on the spot and calls it with
				// the same view. Code 30 asks to cancel, and 50 to 80 ask to buy again. Code 40
				// posts straight to the notifySend endpoint with no dialog.
				switch(item.getOrder().getStatus())
				{
					case 10:
					case 20:
						new OrderStatusClickListener(OrderStatusItemAdapter.this, item).onClick(v);
						break;
					case 30:
						showCancelDialog(item.getOrder());
						break;
					case 40:
						sendOrderRequest(item.getOrder(), "https://api.shop.example/bOrder/notifySend",
								"\u5df2\u63d0\u9192\u5356\u5bb6\u53d1\u8d27");
						break;
					case 50:
					case 60:
					case 70:
					case 80:
						showBuyAgainDialog(item.getOrder());
						break;
					default:
						break;
				}
			}
		});
    }
    
    /**
     * Uses the same confirm layout as the buy-again dialog. Confirm posts to the cancel endpoint,
     * and that url's success path also sends the order-list change notification. Cancel only
     * dismisses.
     */
    private void showCancelDialog(final OrderModel order)
    {
    	final Dialog dialog = new MyDialog(context, R.style.alert_dialog);
    	dialog.setContentView(R.layout.confirm_dialog);
    	((TextView)dialog.findViewById(R.id.title_text)).setText("\u786e\u8ba4\u53d6\u6d88\u8be5\u8ba2\u5355\uff1f");
    	dialog.findViewById(R.id.confirm_text).setOnClickListener(new View.OnClickListener()
    	{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				sendOrderRequest(order, "https://api.shop.example/bOrder/cancel",
						"\u53d6\u6d88\u8ba2\u5355\u6210\u529f");
			}
		});
    	dialog.findViewById(R.id.cancel_text).setOnClickListener(new View.OnClickListener()
    	{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		dialog.show();
    }
    
    /**
     * Appends to the shared list and redraws once after the whole batch. A null list is ignored
     * with no redraw, while an empty list still triggers one.
     */
    public void addMore(List<OrderItemModel> list)
    {
    	if(list != null)
    	{
    		for(OrderItemModel item : list)
        	{
        		items.add(item);
        	}
    		notifyDataSetChanged();
    	}
    }
    
    @Override
    public int getCount()
    {
        // A null list and an empty list both count as zero rows.
        return (items != null && items.size()!=0) ? items.size():0;
    }

    @Override
    public OrderItemModel getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids are not tied to particular orders.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	// The ViewHolder stored in the tag is made once per inflated view, so reused views skip
    	// the findViewById lookups.
    	if(convertView == null)
    	{
    		convertView = inflater.inflate(R.layout.order_status_item, null);
    		convertView.setTag(new ViewHolder(convertView));
    	}
    	bindItem(getItem(position), (ViewHolder)convertView.getTag());
    	return convertView;
    }
    
    public void setListener(OrderChangeListener l)
    {
    	this.orderChangeListener = l;
    }
    
    /**
     * Holds the row's child views, looked up once from order_status_item when the row is inflated.
     */
    protected class ViewHolder
    {
    	private TextView shopNameText, statusText, countPriceText, countText;
    	private CustomerListView goodsListView;
    	private TextView optionBtn1, optionBtn2, optionBtn3, optionBtn4;
    	private LinearLayout optionLayout, topLayout;
    	private ImageView payTypeImg;
    	
    	public ViewHolder(View view)
    	{
    		shopNameText = (TextView)view.findViewById(R.id.order_shop_name);
    		statusText = (TextView)view.findViewById(R.id.order_status);
    		goodsListView = (CustomerListView)view.findViewById(R.id.order_goods_listview);
    		countPriceText = (TextView)view.findViewById(R.id.order_count_price);
    		countText = (TextView)view.findViewById(R.id.order_count);
    		optionBtn1 = (TextView)view.findViewById(R.id.order_option_btn1);
    		optionBtn2 = (TextView)view.findViewById(R.id.order_option_btn2);
    		optionBtn3 = (TextView)view.findViewById(R.id.order_option_btn3);
    		optionBtn4 = (TextView)view.findViewById(R.id.order_option_btn4);
    		optionLayout = (LinearLayout)view.findViewById(R.id.order_option_layout);
    		topLayout = (LinearLayout)view.findViewById(R.id.order_top_layout);
    		payTypeImg = (ImageView)view.findViewById(R.id.order_pay_type);
    	}
    }
    
    /**
     * Posts an order action; on success the change listener reloads the list and toast shows.
     */
    void postOrderAction(long orderId, String url, String toast)
    {
    	// Unlike sendOrderRequest, the body holds only the order id, and the result goes to an
    	// OrderStatusRequestCallback built from this adapter and the toast text.
    	JSONObject object = new JSONObject();
    	object.put("orderId", orderId);
    	HttpRequestManager.sendRequest(new HttpRequestURL(url), object, new OrderStatusRequestCallback(this, toast), String.class);
    }

    void callPhone(String phone)
    {
    	// Dials through DeviceUtils.call unless the application reports isUxIsValid as true, in
    	// which case the USDKCommonManager dialer places the call.
    	if(!MallApplication.getInstance().isUxIsValid())
    	{
    		DeviceUtils.call(context, phone);
    	}
    	else
    	{
    		USDKCommonManager.getInstance().dialPhoneByUxinSDK(context, phone);
    	}
    }

    void buyAgain(long orderId)
    {
    	// Builds the same confirm dialog as showBuyAgainDialog but takes only an order id. It
    	// hands confirm and cancel to separate listener objects that receive this adapter and the
    	// dialog.
    	Dialog dialog = new MyDialog(context, R.style.alert_dialog);
    	dialog.setContentView(R.layout.confirm_dialog);
    	((TextView)dialog.findViewById(R.id.title_text)).setText("\u786e\u8ba4\u518d\u6b21\u8d2d\u4e70\uff1f");
    	dialog.findViewById(R.id.confirm_text).setOnClickListener(new BuyAgainConfirmListener(this, dialog, orderId));
    	dialog.findViewById(R.id.cancel_text).setOnClickListener(new ConfirmDialogDismissListener(this, dialog));
    	dialog.show();
    }

    void openChat(OrderItemMerchantModel merchant)
    {
    	// Passes chatType 1, the merchant's getId as a string under userId, and its separate
    	// getMerchantId under merchantId.
    	Intent intent = new Intent(context, ChatActivity.class);
    	intent.putExtra("chatType", 1);
    	intent.putExtra("userId", String.valueOf(merchant.getId()));
    	intent.putExtra("userName", merchant.getMerchantName());
    	intent.putExtra("headUrl", merchant.getMerchantLogo());
    	intent.putExtra("merchantId", merchant.getMerchantId());
    	context.startActivity(intent);
    }

    void openOrderDetails(long orderId)
    {
    	// Passes the id under order_id, the same key startOrderDetail uses.
    	Intent intent = new Intent(context, OrderDetailsActivity.class);
    	intent.putExtra("order_id", orderId);
    	context.startActivity(intent);
    }

    void openShopDetail(long shopId)
    {
    	Intent intent = new Intent(context, ShopDetailActivity.class);
    	intent.putExtra("shop_id", shopId);
    	context.startActivity(intent);
    }

    /**
     * Set through setListener. onChange runs after each successful sendOrderRequest, before its
     * toast.
     */
    public interface OrderChangeListener
    {
    	public void onChange();
    }
}
