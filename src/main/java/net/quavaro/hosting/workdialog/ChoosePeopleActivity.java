/*
 * Lets the user pick one person of the current user's company and returns that person to the
 * caller. launch starts the screen for a result, with an optional title. onCreate sets up the
 * header, calls initList to build the list, then calls loadUsers to fetch the people by company
 * id. A tap turns the chosen User into a TaskManEntity, sets it as the result under EXTRA_RESULT
 * and finishes. initList, loadUsers and onUsersLoaded are protected, so a subclass can change the
 * list or react after each load.
 */
package net.quavaro.hosting.workdialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.home.bean.UserList;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.workdialog.bean.User;

/**
 * Picks one colleague of the company: the chosen person goes back as a TaskManEntity under
 * "extra_result".
 */
public class ChoosePeopleActivity extends ActivityBase {

    /**
     * The key under which the chosen person comes back in the result Intent.
     */
    public static final String EXTRA_RESULT = "extra_result";

    protected ListView listView;
    protected ArrayList<User> users = new ArrayList<>();
    protected ArrayAdapter<User> adapter;

    public static void launch(Activity activity, boolean multiple, String title) {
        // Uses ActUtil.CHOOSE_PEOPLE, so the caller's onActivityResult should check for that code.
        launch(activity, multiple, title, ActUtil.CHOOSE_PEOPLE);
    }

    public static void launch(Activity activity, boolean multiple, String title, int requestCode) {
        Intent intent = new Intent(activity, ChoosePeopleActivity.class);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_people);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(title == null ? "选择联系人" : title);
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.listview);
        initList();
        loadUsers();
    }

    protected void initList() {
        // A tap returns the person at once, so the confirm button is hidden.
        findViewById(R.id.okbtn).setVisibility(View.GONE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, users);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The cast selects the Parcelable overload of putExtra, so TaskManEntity has to be
                // Parcelable.
                data.putExtra(EXTRA_RESULT, (Parcelable) toEntity(users.get(position)));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * The people of the company from getAllUser.
     */
    protected void loadUsers() {
        loadingShow.show();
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
                // The list is emptied even on failure, so a failed load shows no people instead of
                // the old list.
                users.clear();
                if (result.isSuccess() && result.getUsers() != null) {
                    users.addAll(result.getUsers());
                }
                adapter.notifyDataSetChanged();
                // Called after every successful reply, once the adapter has been refreshed.
                onUsersLoaded();
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid()}, "companyid");
    }

    protected void onUsersLoaded() {
    }

    /**
     * Copies userid to id, username to realname and the head picture address to url; no other
     * fields are set.
     */
    protected static TaskManEntity toEntity(User user) {
        TaskManEntity entity = new TaskManEntity();
        entity.setId(user.getUserid());
        entity.setRealname(user.getUsername());
        entity.setUrl(user.getHeadUrl());
        return entity;
    }
}
