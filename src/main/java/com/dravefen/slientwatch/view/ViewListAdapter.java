/*
 * Binds a list of WatchItem entries into RecyclerView rows that show each item's image. A marker
 * appears only on the row whose position equals the stored DEFAULT_INDEX preference. The adapter
 * itself is the click and long-click listener for every row. Positions travel as view tags set in
 * onBindViewHolder and are forwarded to the registered RecyclerViewOnItemClickListener. With no
 * listener registered, clicks are ignored and long clicks return false.
 */
package com.dravefen.slientwatch.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dravefen.slientwatch.R;
import com.dravefen.slientwatch.bean.WatchItem;
import com.dravefen.slientwatch.utils.SPUtil;
import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*************************
 * function：watch face list adapter
 *********************************/
public class ViewListAdapter extends RecyclerView.Adapter<ViewListAdapter.MyViewHolder> implements View.OnClickListener, View.OnLongClickListener {
	/**
	 * Static, so every adapter instance shares it. initMap puts false for each index from 0 to
	 * size-1. Keys above a later, shorter list's size keep their old entries.
	 */
	private static Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
	private List<WatchItem> dataBeanList;
	private Context context;
	private int choosePosition = -1;
	private RecyclerViewOnItemClickListener onItemClickListener;
	public ViewListAdapter(Context context, List<WatchItem> dataBeanList) {
		this.context = context;

		this.dataBeanList = dataBeanList;

	}

	private void initMap() {
		for (int i = 0; i < dataBeanList.size(); i++) {
			map.put(i, false);
		}
	}

	/**
	 * Resolves a drawable id by field name through reflection. On failure it prints the trace and
	 * returns the fixed fallback id.
	 */
	public int getImageResourceId(String resourceId) {
		int imageId = R.animator.design_appbar_state_list_animator;
		try {
			R.drawable drawable = new R.drawable();
			Class<R.drawable> c = R.drawable.class;
			Field field = c.getField(resourceId);
			imageId = (int) field.get(drawable);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return imageId;
	}

	@Override
	public int getItemCount() {
		return dataBeanList.size();
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// The tag holds the position as of this bind, as an Integer. onClick and onLongClick cast
		// it back to int.
		holder.itemView.setTag(position);

		if (dataBeanList.size() > 0) {
			// The preference is read on every bind. The default of -1 never matches a position, so
			// no marker shows until an index is saved.
			if (position == SPUtil.getSPData(context, SPUtil.DEFAULT_INDEX, -1)) {
				holder.ivDefault.setVisibility(View.VISIBLE);

			} else {
				holder.ivDefault.setVisibility(View.GONE);
			}
			// Glide loads the item's resource id into the row image.
			Glide.with(context).load(dataBeanList.get(position).getResId()).into(holder.ivStyleImg);
		}
	}

	@Override
	public void onClick(View v) {
		if (onItemClickListener != null) {
			//注意这里使用getTag方法获取数据  
			onItemClickListener.onItemClickListener(v, (int) v.getTag());
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with the parent but attachToRoot false applies the parent's layout params,
		// while RecyclerView does the attaching itself.
		MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_layout, parent, false));
		myViewHolder.itemView.setOnClickListener(this);//给ItemView 设置点击事件  
		myViewHolder.itemView.setOnLongClickListener(this);
		return myViewHolder;
	}

	@Override
	public boolean onLongClick(View view) {
		// initMap runs on every long click, before the listener check, so it runs even when no
		// listener is set.
		initMap();
		if (onItemClickListener != null) {
			//注意这里使用getTag方法获取数据  
			return onItemClickListener.onItemLongClickListener(view, (int) view.getTag());
		}
		// Returning false leaves the long click unconsumed.
		return false;
	}

	public void setRecyclerViewOnItemClickListener(RecyclerViewOnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public interface RecyclerViewOnItemClickListener {
		void onItemClickListener(View view, int position);

		boolean onItemLongClickListener(View view, int position);
	}

	/**
	 * A non-static inner class, so each holder keeps a reference to its adapter.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		private RelativeLayout rlItem;
		private ImageView ivStyleImg;
		private ImageView ivDefault;
		/**
		 * This public field shadows RecyclerView.ViewHolder's own itemView, and the constructor
		 * sets it to the same view.
		 */
		public View itemView;

		public MyViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			rlItem = itemView.findViewById(R.id.rl_item);
			ivStyleImg = itemView.findViewById(R.id.iv_style_img);
			ivDefault = itemView.findViewById(R.id.iv_default);
		}
	}


}
