/*
 * Turns the base people picker into a multi-select list. initList replaces the base list setup
 * with a checkbox list and an OK handler, onUsersLoaded pre-checks earlier choices, and onChosen
 * returns the result and closes. onUsersLoaded relies on users already being filled and on
 * listView already holding the adapter.
 */
package net.quavaro.hosting.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.workdialog.ChoosePeopleActivity;
import net.quavaro.hosting.workdialog.bean.User;

/**
 * Picks several colleagues, the ones in "olddata" checked at the start: "确定" returns the checked
 * people as an ArrayList of TaskManEntity under "extra_result".
 */
public class BaseChoosePeopleActivity extends ChoosePeopleActivity {

    /**
     * Only the title and the earlier selection are sent. The result comes back to the caller's
     * onActivityResult under request code ActUtil.CHOOSE_PEOPLE.
     */
    public static void launch(Activity activity, boolean multiple, int type, ArrayList<User> selected) {
        Intent intent = new Intent(activity, BaseChoosePeopleActivity.class);
        intent.putExtra("title", "选择联系人");
        intent.putParcelableArrayListExtra("olddata", selected);
        activity.startActivityForResult(intent, ActUtil.CHOOSE_PEOPLE);
    }

    @Override
    protected void initList() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, users);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(adapter);
        findViewById(R.id.okbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<TaskManEntity> chosen = new ArrayList<>();
                // Positions are scanned in list order, so the result follows the list's order, not
                // the order of taps.
                for (int i = 0; i < users.size(); i++) {
                    if (listView.isItemChecked(i)) {
                        chosen.add(toEntity(users.get(i)));
                    }
                }
                onChosen(chosen);
            }
        });
    }

    /**
     * Checks the people the caller had chosen before.
     */
    @Override
    protected void onUsersLoaded() {
        ArrayList<User> old = getIntent().getParcelableArrayListExtra("olddata");
        if (old == null) {
            return;
        }
        // People are matched by userid, and each loaded user is compared with every old one. An
        // old choice that is no longer in the list is simply ignored.
        for (int i = 0; i < users.size(); i++) {
            for (User u : old) {
                if (users.get(i).getUserid().equals(u.getUserid())) {
                    listView.setItemChecked(i, true);
                }
            }
        }
    }

    /**
     * This method is protected so a subclass can deliver the chosen people another way.
     */
    protected void onChosen(ArrayList<TaskManEntity> chosen) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_RESULT, chosen);
        setResult(RESULT_OK, data);
        finish();
    }
}
