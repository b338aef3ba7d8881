/*
 * Binds home-page category cells with a name and an image. Each cell's root is forced to an
 * imageSize square, and the image is requested at 40 dp converted to pixels.
 */
package com.talrotec.mall.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.MainSortModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;
import com.talrotec.mall.util.AppUtils;

/**
 * 首页商品分类
 */
public class SortAdapter extends BaseListAdapter<MainSortModel> {

	public SortAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated only when there is no view to recycle, and its holder is kept as
		// the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.main_sort_item, null);
			convertView.setTag(new ViewHolder(convertView));
		}
		MainSortModel model = getItem(position);
		bindView(model, (ViewHolder) convertView.getTag());
		return convertView;
	}

	private void bindView(MainSortModel model, ViewHolder holder) {
		holder.sortNameText.setText(model.getName());
		ImageLoadManager.getInstance()
				.loadImage(holder.sortImage, model.getImgUrl(),
						AppUtils.dip2px(mContext, 40.0F), 0);
	}

	protected class ViewHolder {
		private LinearLayout rootLayout;
		private ImageView sortImage;
		private TextView sortNameText;

		public ViewHolder(View view) {
			rootLayout = (LinearLayout) view.findViewById(R.id.root_view);
			sortImage = (ImageView) view.findViewById(R.id.sort_img);
			sortNameText = (TextView) view.findViewById(R.id.sort_name_text);
			// The square size is read once, when the holder is built. setWidth must therefore come
			// before the first cell is created, or cells start at 0 by 0.
			rootLayout.setLayoutParams(new AbsListView.LayoutParams(imageSize,
					imageSize));
		}
	}

	/**
	 * Edge length in pixels for each cell's root layout. It has no default value.
	 */
	private int imageSize;

	public void setWidth(int imageSize) {
		this.imageSize = imageSize;
	}
}
