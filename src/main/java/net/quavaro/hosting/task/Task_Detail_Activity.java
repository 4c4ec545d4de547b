/*
 * Shows one task fetched from findTask by the id extra. Once the reply arrives, it fills in the
 * title, the author with the formatted creation time, the content and the state. A reply without a
 * task object shows its msg as a toast, or 该任务不存在 when msg is also missing.
 */
package net.quavaro.hosting.task;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.view.ComHeader;

/**
 * 任务详情: the task given by the extra "id" (its title, who set it, when, what to do and its state).
 */
public class Task_Detail_Activity extends ActivityBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        ((ComHeader) findViewById(R.id.header)).init(this, "任务详情");
        // Dismissed in both the result and the error callback.
        loadingShow.show();
        new BaseRequest<JsonObject>().send(new TypeToken<JsonObject>() {
                }, "appTaskManageController/findTask.action", "", new BaseRequest.ResultCallback<JsonObject>() {
                    @Override
                    public void onResult(JsonObject result) {
                        loadingShow.dismiss();
                        if (!result.has("task")) {
                            Ctoast.show(result.has("msg") ? result.get("msg").getAsString() : "该任务不存在", Toast.LENGTH_SHORT);
                            return;
                        }
                        JsonObject task = result.getAsJsonObject("task");
                        ((TextView) findViewById(R.id.task_title)).setText(task.get("title").getAsString());
                        ((TextView) findViewById(R.id.task_from)).setText(task.get("username").getAsString() + "  "
                                + Ctime.getAllDetailTimeToString(task.get("createtime").getAsString()));
                        ((TextView) findViewById(R.id.task_content)).setText(task.get("content").getAsString());
                        ((TextView) findViewById(R.id.task_state)).setText("1".equals(task.get("state").getAsString()) ? "已完成" : "进行中");
                    }

                    @Override
                    public void onError(String msg) {
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }
                }, new String[]{getIntent().getStringExtra("id")}, "id");
    }
}
