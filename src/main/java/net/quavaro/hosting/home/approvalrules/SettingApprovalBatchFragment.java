/*
 * Lets a user enter up to three pairs of employee names, resolve each name to a User from the
 * company's user list, and submit all pairs in one request. onViewCreated starts loading the user
 * list and attaches one shared ArrayAdapter over that list to all six fields; the load callback
 * refills the list in place and notifies the adapter. Each field caches its resolved User in its
 * view tag: picking from the dropdown sets it, losing focus validates typed text through getUser,
 * and save reuses a tag whose username still matches the text. save joins the first field of each
 * filled row into oldusers and the second into newusers as comma-separated ids, and sends them
 * only when every filled row resolved.
 */
package net.quavaro.hosting.home.approvalrules;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.home.bean.UserList;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.workdialog.bean.CommonBean;
import net.quavaro.hosting.workdialog.bean.User;

public class SettingApprovalBatchFragment extends FragmentBase {
	@BindView(R.id.row1_edit1)
	AutoCompleteTextView row1Edit1;
	@BindView(R.id.row1_edit2)
	AutoCompleteTextView row1Edit2;
	@BindView(R.id.row1)
	LinearLayout row1;
	@BindView(R.id.row2_edit1)
	AutoCompleteTextView row2Edit1;
	@BindView(R.id.row2_edit2)
	AutoCompleteTextView row2Edit2;
	@BindView(R.id.row2)
	LinearLayout row2;
	@BindView(R.id.row3_edit1)
	AutoCompleteTextView row3Edit1;
	@BindView(R.id.row3_edit2)
	AutoCompleteTextView row3Edit2;
	@BindView(R.id.row3)
	LinearLayout row3;
	@BindView(R.id.save)
	TextView save;
	Unbinder unbinder;

	/**
	 * Refilled in place by initUsers so the adapter built on it sees new data; while it is empty,
	 * getUser returns its error message.
	 */
	ArrayList<User> users = new ArrayList<>();
	/**
	 * Created lazily by showLoading and shared by the load and save requests, each of which
	 * dismisses it in its callbacks.
	 */
	public Dialog loadingShow;
	ArrayAdapter<User> mEdtiUserAdapter;

	public SettingApprovalBatchFragment() {
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_approval_setting_batch,
		                             container, false);
		unbinder = ButterKnife.bind(this, root);
		return root;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initUsers();
		// The adapter wraps the same users list that initUsers refills, so a successful load
		// reaches every field's dropdown without rebuilding the adapter.
		mEdtiUserAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_autocomplete_text, users);
		setEditAdapter(row1Edit1);
		setEditAdapter(row1Edit2);
		setEditAdapter(row2Edit1);
		setEditAdapter(row2Edit2);
		setEditAdapter(row3Edit1);
		setEditAdapter(row3Edit2);
	}

	private void setEditAdapter(final AutoCompleteTextView completeTextView) {
		completeTextView.setAdapter(mEdtiUserAdapter);
		completeTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// On leaving the field, a cached User is dropped if the text no longer equals its
				// username, which forces the lookup below.
				if (!hasFocus && completeTextView.getTag() != null) {
					User user = (User) completeTextView.getTag();
					if (!completeTextView.getText().toString().trim().equals(user.getUsername())) {
						completeTextView.setTag(null);
					}
				}
				// Text with no cached User is resolved by exact name. A match is cached; anything
				// else clears the field and shows getUser's message, for example when two
				// employees share the name or none has it.
				if (!hasFocus && completeTextView.getTag() == null && !TextUtils.isEmpty(completeTextView.getText().toString().trim())) {
					Object result = getUser(completeTextView.getText().toString().trim());
					if (result instanceof User) {
						completeTextView.setTag(result);
					} else {
						completeTextView.setText("");
						Ctoast.show(result.toString(), Toast.LENGTH_LONG);
					}
				}
			}
		});
		// Choosing from the dropdown is the only way to pick one of several same-named users,
		// because the tag then holds that exact User.
		completeTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				User user = mEdtiUserAdapter.getItem(position);
				completeTextView.setTag(user);
				completeTextView.setText(user.getUsername());
			}
		});
	}

	/**
	 * Returns the single User whose username equals rolename exactly, or a message string: one for
	 * a null or empty list, one as soon as a second match is found, and one when nothing matches.
	 * Callers tell the cases apart with instanceof User. Example: with users named A, B, A,
	 * looking up A returns the duplicate message on reaching the third element.
	 */
	public Object getUser(String rolename) {
		User user = null;
		if (users == null || users.isEmpty()) {
			return "网络异常";
		}
		for (User userBean : users) {
			if (userBean.getUsername().equals(rolename)) {
				if (user == null) {
					user = userBean;
				} else {
					return "有多个名字为 " + rolename + " 的员工，请在输入时弹出的列表点击选择";
				}
			}
		}
		if (user != null) {
			return user;
		} else {
			return "没有名为 " + rolename + " 员工";
		}
	}

	private void initUsers() {
		showLoading();
		// Fetches users for the current user's company id. A successful response with a non-null
		// list replaces the list contents; an error or unsuccessful response leaves the list
		// unchanged.
		new BaseRequest<UserList>().send(new TypeToken<UserList>() {
		}, Config.GET_USER, "", new BaseRequest.ResultCallback<UserList>() {
			@Override
			public void onError(String msg) {
				loadingShow.dismiss();
				Ctoast.show("数据错误", Toast.LENGTH_SHORT);
			}
			
			
			@Override
			public void onResult(UserList result) {
				loadingShow.dismiss();
				if (result.isSuccess() && result.getUsers() != null) {
					users.clear();
					users.addAll(result.getUsers());
					mEdtiUserAdapter.notifyDataSetChanged();
				}
			}
		}, new String[]{Find_User_Company_Utils.FindUser().getCompanyid()}, "companyid");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
		// Dismissing here keeps the loading dialog from outliving the view; the request callbacks
		// also dismiss it.
		if (loadingShow != null)
			loadingShow.dismiss();
	}

	@OnClick(R.id.save)
	public void onViewClicked() {
		save();
	}

	/**
	 * Builds the dialog once and shows it through runOnUiThread; it does nothing if the dialog is
	 * already showing.
	 */
	private void showLoading() {
		if (loadingShow == null) {
			loadingShow = new Loading
					(getActivity(), R.style.MyDialog);
		}
		if (!loadingShow.isShowing()) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					loadingShow.show();
				}
			});
		}
	}


	private void save() {
		row1Edit1.setAdapter(mEdtiUserAdapter);
		row1Edit2.setAdapter(mEdtiUserAdapter);
		row2Edit1.setAdapter(mEdtiUserAdapter);
		row2Edit2.setAdapter(mEdtiUserAdapter);
		row3Edit1.setAdapter(mEdtiUserAdapter);
		row3Edit2.setAdapter(mEdtiUserAdapter);

		boolean isRightFill = true;
		Object result1 = null;
		Object result2 = null;
		String newusers = "";
		String oldusers = "";
		// A row is checked when either of its fields has text, so a half-filled row is reported,
		// while a fully empty row is skipped.
		if (!TextUtils.isEmpty(row1Edit1.getText().toString().trim()) || !TextUtils.isEmpty(row1Edit2.getText().toString().trim())) {
			result1 = getEditUserid(row1Edit1);
			result2 = getEditUserid(row1Edit2);
			// Only the first failing field of a row gets an error, because the second field is
			// checked only after the first one resolved.
			if (!(result1 instanceof User)) {
				row1Edit1.setError((CharSequence) result1);
				isRightFill = false;
			} else if (!(result2 instanceof User)) {
				row1Edit2.setError((CharSequence) result2);
				isRightFill = false;
			} else {
				oldusers = ((User) result1).getUserid();
				newusers = ((User) result2).getUserid();
			}
		}

		if (!TextUtils.isEmpty(row2Edit1.getText().toString().trim()) || !TextUtils.isEmpty(row2Edit2.getText().toString().trim())) {
			result1 = getEditUserid(row2Edit1);
			result2 = getEditUserid(row2Edit2);
			if (!(result1 instanceof User)) {
				row2Edit1.setError((CharSequence) result1);
				isRightFill = false;
			} else if (!(result2 instanceof User)) {
				row2Edit2.setError((CharSequence) result2);
				isRightFill = false;
			} else {
				// Ids are appended in row order, so position k of oldusers pairs with position k
				// of newusers. Example: rows 1 and 3 filled with ids 5→7 and 9→2 give oldusers
				// "5,9" and newusers "7,2".
				oldusers = oldusers.equals("") ? ((User) result1).getUserid() : oldusers + "," + ((User) result1).getUserid();
				newusers = newusers.equals("") ? ((User) result2).getUserid() : newusers + "," + ((User) result2).getUserid();
			}
		}

		if (!TextUtils.isEmpty(row3Edit1.getText().toString().trim()) || !TextUtils.isEmpty(row3Edit2.getText().toString().trim())) {
			result1 = getEditUserid(row3Edit1);
			result2 = getEditUserid(row3Edit2);
			if (!(result1 instanceof User)) {
				row3Edit1.setError((CharSequence) result1);
				isRightFill = false;
			} else if (!(result2 instanceof User)) {
				row3Edit2.setError((CharSequence) result2);
				isRightFill = false;
			} else {
				oldusers = oldusers.equals("") ? ((User) result1).getUserid() : oldusers + "," + ((User) result1).getUserid();
				newusers = newusers.equals("") ? ((User) result2).getUserid() : newusers + "," + ((User) result2).getUserid();
			}
		}

		// One failing row blocks the whole request, but every row has already been validated so
		// each shows its own error. If no row is filled, isRightFill stays true and the request
		// goes out with empty strings.
		if (isRightFill) {
			showLoading();
			new BaseRequest<CommonBean>().send(new TypeToken<CommonBean>() {
			}, Config.UPDATE_APPLY_RULE, "", new BaseRequest.ResultCallback<CommonBean>() {
				@Override
				public void onError(String msg) {
					loadingShow.dismiss();
					Ctoast.show("数据错误", Toast.LENGTH_SHORT);
				}
				
				
				@Override
				public void onResult(CommonBean result) {
					loadingShow.dismiss();
					if (result.isSuccess()) {
						// The view may already be destroyed when the response arrives; the bound
						// fields are then null and clearing is skipped.
						if (row1Edit1 != null) {
							clearFill();
						}
						Ctoast.show("修改成功", Toast.LENGTH_LONG);
					} else {
						Ctoast.show(result.getMsg(), Toast.LENGTH_LONG);
					}
				}
			}, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), newusers, oldusers}, "companyid", "newusers", "oldusers");
		}
	}

	/**
	 * Clears both the text and the cached User, so later entries are resolved afresh.
	 */
	private void clearFill() {
		row1Edit1.setText("");
		row1Edit1.setTag(null);
		row1Edit2.setText("");
		row1Edit2.setTag(null);
		row2Edit1.setText("");
		row2Edit1.setTag(null);
		row2Edit2.setText("");
		row2Edit2.setTag(null);
		row3Edit1.setText("");
		row3Edit1.setTag(null);
		row3Edit2.setText("");
		row3Edit2.setTag(null);
	}

	/**
	 * Resolves one field for save. Empty text yields a prompt message, and a cached User whose
	 * username still matches the text is reused. Otherwise getUser is consulted, and a match is
	 * cached in the tag.
	 */
	private Object getEditUserid(AutoCompleteTextView textView) {
		Object result = null;
		if (TextUtils.isEmpty(textView.getText().toString().trim())) {
			result = "请输入姓名";
		} else if (textView.getTag() != null && textView.getText().toString().trim().equals(((User) textView.getTag()).getUsername())) {
			result = textView.getTag();
		} else {
			result = getUser(textView.getText().toString().trim());
			if (result instanceof User) {
				textView.setTag(result);
			}
		}
		return result;
	}

}
