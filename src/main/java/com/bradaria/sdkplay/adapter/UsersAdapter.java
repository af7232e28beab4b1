/*
 * Shows the saved User accounts in an Android list, one row per account with its name and a
 * formatted last-login time. getView inflates the row layout only when there is no view to
 * recycle, and it keeps the row's child views in a ViewHolder stored as the view's tag. Each row's
 * delete icon carries its User as a tag. One shared click listener removes that User from the list
 * the adapter reads, refreshes the rows, and saves the remaining accounts through PasswordUtils in
 * reversed order.
 */
package com.bradaria.sdkplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradaria.sdkplay.open.info.User;
import com.bradaria.antiaddiction.utils.CommonUtils;
import com.bradaria.sdkplay.utils.DateUtils;
import com.bradaria.sdkplay.utils.PasswordUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class UsersAdapter extends BaseAdapter {
	private Context mContext;
	private List<User> mData;
	/**
	 * Format string read once from resources by name; getView fills its placeholder with the text
	 * DateUtils.setTime gives for the user's last-login time.
	 */
	private String lastLoginTimeFormat;
	private LayoutInflater mInflater;

	public UsersAdapter(Context context, List<User> list) {
		this.mContext = context;
		lastLoginTimeFormat = mContext.getResources().getString(CommonUtils.getResourceByString(mContext, "bradaria_last_login_time"));
		this.mData = list;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		// A position past the end returns null instead of throwing.
		return mData.size() > position ? mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		User user = mData.get(position);
		// Without a recycled view, the layout is inflated and its children are found by resource
		// name once; later calls reuse the cached holder from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(CommonUtils.getResourceByLayout(mContext,
					"bradaria_select_account_item"), null);
			holder.mAccountName = (TextView) convertView
					.findViewById(CommonUtils.getResourceById(mContext,
							"tv_account_name"));
			holder.mAccountDelete = (ImageView) convertView.findViewById(CommonUtils.getResourceById(mContext,
					"iv_account_delete"));
			holder.mAccountHead = (ImageView) convertView.findViewById(CommonUtils.getResourceById(mContext,
					"iv_user_head"));
			holder.mLastLoginTime = (TextView) convertView.findViewById(CommonUtils.getResourceById(mContext,
					"tv_last_login_time"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mAccountName.setText(user.getUserName());
		String lastLoginTime = String.format(lastLoginTimeFormat, DateUtils.setTime(new Date(user.getLastLoginTime())));
		holder.mLastLoginTime.setText(lastLoginTime);
		// Re-tagging on every bind ties a recycled icon to the User now shown, so a click deletes
		// that User and not the one the view was first built for.
		holder.mAccountDelete.setTag(user);
		holder.mAccountDelete.setOnClickListener(mDeleteListener);
		return convertView;
	}

	private View.OnClickListener mDeleteListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			User user = (User) v.getTag();
			if(user != null){
				// mData is the same list object passed to the constructor, so the caller's list
				// loses the User too.
				mData.remove(user);
				notifyDataSetChanged();
				// The copy is reversed before saving, so the stored order is the opposite of the
				// shown order; rows shown as [A, B, C] are saved as [C, B, A].
				ArrayList<User> users = new ArrayList<User>(mData);
				Collections.reverse(users);
				PasswordUtils.saveUsers(users);
			}
		}
	};

	private class ViewHolder {
		ImageView mAccountHead;
		TextView mAccountName;
		TextView mLastLoginTime;
		ImageView mAccountDelete;
	}
}
