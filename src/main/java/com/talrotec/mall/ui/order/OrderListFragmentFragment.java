/*
 * Shows a pull-to-refresh list backed by an OrderStatusItemAdapter created with no order list and
 * the screen width, and sends item clicks to OrderFragmentItemClickListener. The views are looked
 * up in onViewCreated, before the adapter and listener are attached.
 */
package com.talrotec.mall.ui.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshListView;

public class OrderListFragmentFragment extends Fragment
{
  private PullToRefreshListView listView;
  private TextView emptyText;

  private void setupAdapter()
  {
    // The adapter gets a null list and the current display width.
    OrderStatusItemAdapter adapter = new OrderStatusItemAdapter(getActivity(), null, getActivity().getWindowManager().getDefaultDisplay().getWidth());
    listView.setAdapter(adapter);
  }

  private void bindListeners() {
    listView.setOnItemClickListener(new OrderFragmentItemClickListener(this));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.order_list_fragment, null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The adapter and listener below need listView, so it is looked up first.
    this.listView = ((PullToRefreshListView)view.findViewById(R.id.order_pull_listview));
    this.emptyText = ((TextView)view.findViewById(R.id.empty_info));
    setupAdapter();
    bindListeners();
  }
}
