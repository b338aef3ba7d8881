/*
 * Binds bonus trajectory entries to coin_item list rows, reusing row views through a ViewHolder
 * stored as the view's tag. getView inflates a row only when no recycled view is passed in. It
 * then calls bindTrajectory, which fills the amount and time and chooses a label and sign from the
 * entry's operation type.
 */
package com.talrotec.mall.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.TrajectoryModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CoinItemAdapter extends BaseListAdapter<TrajectoryModel> {
    private int type;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public CoinItemAdapter(Context context) {
        super(context);
    }

    /**
     * The amount is shown without a sign. The sign goes into incomeMark: "+" for operation types 1
     * to 4 and "-" for every other value.
     */
    private void bindTrajectory(TrajectoryModel trajectory, ViewHolder holder) {
        holder.money.setText(String.valueOf(trajectory.getChangeBonus()));
        // operTime is read as epoch milliseconds and formatted as yyyy-MM-dd HH:mm in the device's
        // default time zone.
        holder.time.setText(dateFormat.format(new Date(trajectory.getOperTime())));
        	// Types 1, 3 and 4 put a fixed label into orderNo and hide incomeName. Type 2 and the
        	// default case show incomeName and fill orderNo with the bonus_order_no string
        	// formatted with objId.
        	switch (trajectory.getOperType()){
        	case 1:
        		holder.orderNo.setText("每日签到");
        		holder.incomeName.setVisibility(View.INVISIBLE);
        		holder.incomeMark.setText("+");
        		break;
        	case 2:
        		holder.incomeName.setVisibility(View.VISIBLE);
        		holder.incomeName.setText("购物送材宝");
        		holder.incomeMark.setText("+");
        		holder.orderNo.setVisibility(View.VISIBLE);
        		holder.orderNo.setText(mContext.getString(R.string.bonus_order_no, trajectory.getObjId()));
        		break;
        	case 3:
        		holder.orderNo.setText("活动奖励-邀请好友");
        		holder.incomeName.setVisibility(View.INVISIBLE);
        		holder.incomeMark.setText("+");
        		break;
        	case 4:
        		holder.orderNo.setText("活动奖励-受邀注册");
        		holder.incomeName.setVisibility(View.INVISIBLE);
        		holder.incomeMark.setText("+");
        		break;
        	default:
            	holder.incomeName.setVisibility(View.VISIBLE);
            	holder.incomeName.setText("支付");
            	holder.incomeMark.setText("-");
            	holder.orderNo.setText(mContext.getString(R.string.bonus_order_no, trajectory.getObjId()));
        		break;
        	}
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.coin_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Reading the tag after the branch yields the holder for both freshly inflated and
        // recycled rows.
        holder = (ViewHolder) convertView.getTag();
        bindTrajectory(getItem(position), holder);
        return convertView;
    }

    protected class ViewHolder {
        private TextView incomeName;
        private TextView orderNo;
        private TextView time;
        private TextView incomeMark;
        private TextView money;

        public ViewHolder(View convertView) {
            incomeName = (TextView) convertView.findViewById(R.id.income_name);
            orderNo = (TextView) convertView.findViewById(R.id.order_no);
            time = (TextView) convertView.findViewById(R.id.time);
            incomeMark = (TextView) convertView.findViewById(R.id.income_mark);
            money = (TextView) convertView.findViewById(R.id.money);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

}
