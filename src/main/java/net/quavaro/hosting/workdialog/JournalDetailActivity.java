/*
 * Shows one work log and lets the viewer act on it. getDetail fetches the log and its comments,
 * and show rebuilds the field rows, pictures and comment list from that reply. Every successful
 * write (comment, reply or saved edit) calls getDetail again, so the screen always shows what the
 * server returned. All requests go through post, which closes the loading dialog and passes only
 * status "0" replies to the Done given by the caller. openInput records commentType and replyTo,
 * and submit later reads them to pick its endpoint.
 */
package net.quavaro.hosting.workdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.view.CommonButton;

import org.kymjs.kjframe.Core;

/**
 * 日志详情: one work log (Config.FIND_LOG_MSG) with its fields, pictures and comments. A reader
 * comments on it or sends it back (SUBMIT_COMMENT), and answers a comment by tapping it
 * (SUBMIT_REPLY). Its writer (where "send") edits its fields in place (DIARY_PUBLISH_EDITDIARY_SAVE)
 * or deletes it (DELETE_SEND; a reader's DELETE_ACCEPT removes it from the received list).
 */
public class JournalDetailActivity extends ActivityBase {
    ComHeader header;
    LinearLayout ll_parent, inputContainer, imagesContainer, btnll;
    View contentContainer;
    TextView publisherTv, publisTimeTv, noCommentTv;
    TableLayout objContainer;
    RecyclerView commentRv;
    EditText commentEt;
    CommonButton submitCommentBtn;
    ViewGroup commentTop;
    ImageView commentIv, rejectIv;

    /**
     * Read from the Intent in onCreate and sent with every request on this screen.
     */
    private String logid;
    /**
     * "send" marks the viewer as the log's writer. It decides which buttons show and which delete
     * endpoint is used.
     */
    private String where;
    /** "comment" or "reject" for a new comment; a comment id when replying to it. */
    private String commentType = "comment";
    /**
     * Comment id being answered. Null makes submit post a new comment instead of a reply. Only
     * openInput sets it, so it keeps its value after a submit until the next openInput.
     */
    private String replyTo;
    /**
     * False while the field inputs are read-only. The first edit tap sets it, and only a
     * successful save clears it.
     */
    private boolean editing;
    /**
     * fieldInputs and fieldTitles are parallel: index i in both belongs to the same log field.
     * show clears and refills them together so edit can pair them.
     */
    private final List<EditText> fieldInputs = new ArrayList<>();
    private final List<String> fieldTitles = new ArrayList<>();
    /**
     * Backing list of CommentAdapter, replaced on each show.
     */
    private final List<JsonObject> comments = new ArrayList<>();

    /**
     * Puts logid and where into the Intent extras that onCreate reads back.
     */
    public static void launch(Activity activity, String logid, String where) {
        Intent intent = new Intent(activity, JournalDetailActivity.class);
        intent.putExtra("logid", logid);
        intent.putExtra("where", where);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal_detail);
        ButterKnife.bind(this);
        logid = getIntent().getStringExtra("logid");
        where = getIntent().getStringExtra("where");
        header.init(this, "日志详情");
        // The writer gets the edit/delete bar (btnll) and no reject icon; any other viewer gets
        // the reject icon and no bar.
        boolean mine = "send".equals(where);
        btnll.setVisibility(mine ? View.VISIBLE : View.GONE);
        rejectIv.setVisibility(mine ? View.GONE : View.VISIBLE);
        // The comment box stays hidden until openInput shows it.
        inputContainer.setVisibility(View.GONE);
        commentRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before getDetail, so the notifyDataSetChanged call in show
        // always finds an adapter.
        commentRv.setAdapter(new CommentAdapter());
        getDetail();
    }

    private String userid() {
        return Find_User_Company_Utils.FindUser().getUserid();
    }

    /**
     * Returns "" for a missing key or a JSON null, so callers never get null and can compare or
     * display directly. For a numeric 0, getAsString gives "0".
     */
    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private void getDetail() {
        loadingShow.show();
        // The reply carries both "log" and "comments". If "comments" is absent, getAsJsonArray
        // yields null, which show checks for.
        post(Config.FIND_LOG_MSG, new Done() {
            @Override
            public void ok(JsonObject result) {
                show(result.getAsJsonObject("log"), result.getAsJsonArray("comments"));
            }
        }, new String[]{logid, userid()}, "logid", "userid");
    }

    private void show(JsonObject log, JsonArray list) {
        publisherTv.setText(text(log, "username"));
        publisTimeTv.setText(Ctime.getAllDetailTimeToString(text(log, "createtime")));
        // show runs after every reload, so the old rows and both parallel lists are cleared first.
        // Without this, rows would repeat and the indexes in edit would no longer match.
        objContainer.removeAllViews();
        fieldInputs.clear();
        fieldTitles.clear();
        for (JsonElement e : log.getAsJsonArray("content")) {
            JsonObject field = e.getAsJsonObject();
            TableRow row = new TableRow(this);
            TextView title = new TextView(this);
            // The colon is added only to the label. fieldTitles keeps the raw title so a save
            // sends it back unchanged.
            title.setText(text(field, "title") + "：");
            EditText value = new EditText(this);
            value.setText(text(field, "value"));
            // Inputs stay disabled until the first edit tap enables them.
            value.setEnabled(false);
            row.addView(title);
            row.addView(value);
            objContainer.addView(row);
            fieldTitles.add(text(field, "title"));
            fieldInputs.add(value);
        }
        // Lets column 1, the value inputs, take up the remaining row width.
        objContainer.setColumnStretchable(1, true);
        imagesContainer.removeAllViews();
        // "images" is optional. Each element is read as a URL string, and a failed load shows the
        // default head drawable.
        if (log.has("images")) {
            // getDimension returns pixels as a float; it is truncated to an int for the square
            // thumbnail size.
            int size = (int) getResources().getDimension(R.dimen.add_pic);
            for (JsonElement e : log.getAsJsonArray("images")) {
                ImageView iv = new ImageView(this);
                iv.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                Core.getKJBitmap().displayWithErrorBitmap(iv, e.getAsString(), R.drawable.defult_head);
                imagesContainer.addView(iv);
            }
        }
        comments.clear();
        if (list != null) {
            for (JsonElement e : list) {
                comments.add(e.getAsJsonObject());
            }
        }
        // The "no comment" text shows only when the comment list is empty.
        noCommentTv.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
        commentRv.getAdapter().notifyDataSetChanged();
    }

    /**
     * The type and replyId stored here decide what submit sends. For example, the comment icon
     * calls this with ("comment", null), so submit posts SUBMIT_COMMENT with type "comment".
     */
    private void openInput(String type, String replyId, String hint) {
        commentType = type;
        replyTo = replyId;
        commentEt.setHint(hint);
        inputContainer.setVisibility(View.VISIBLE);
        commentEt.requestFocus();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_iv:
                openInput("comment", null, "写评论");
                break;
            case R.id.reject_iv:
                openInput("reject", null, "打回原因");
                break;
            case R.id.submit_comment:
                submit();
                break;
            case R.id.edit:
                edit();
                break;
            case R.id.delete:
                // Deletion runs only after the positive button of this confirmation dialog is
                // pressed.
                new AlertDialog.Builder(this).setMessage("确定删除这条日志？")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delete();
                            }
                        }).setNegativeButton("取消", null).show();
                break;
        }
    }

    private void submit() {
        // Trimmed first, so input made only of spaces counts as empty and is refused with a toast.
        String content = commentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Ctoast.show("请输入内容", Toast.LENGTH_SHORT);
            return;
        }
        // On success this clears and hides the input, then reloads so the new comment appears in
        // the list.
        Done reload = new Done() {
            @Override
            public void ok(JsonObject result) {
                commentEt.setText("");
                inputContainer.setVisibility(View.GONE);
                getDetail();
            }
        };
        loadingShow.show();
        // A pending replyTo wins: the reply is sent with the comment id, and commentType is not
        // sent.
        if (replyTo != null) {
            post(Config.SUBMIT_REPLY, reload, new String[]{replyTo, logid, userid(), content},
                    "commentid", "logid", "userid", "content");
        } else {
            post(Config.SUBMIT_COMMENT, reload, new String[]{logid, userid(), content, commentType},
                    "logid", "userid", "content", "type");
        }
    }

    /**
     * Works as a two-tap toggle. The first tap only enables the inputs and shows a hint; the
     * second tap collects the values and saves them.
     */
    private void edit() {
        if (!editing) {
            editing = true;
            for (EditText input : fieldInputs) {
                input.setEnabled(true);
            }
            Ctoast.show("修改后再点一次编辑保存", Toast.LENGTH_SHORT);
            return;
        }
        // Rebuilds the content array in row order. For example, titles A and B give
        // [{"title":"A","value":..},{"title":"B","value":..}], which is sent as a JSON string.
        JsonArray content = new JsonArray();
        for (int i = 0; i < fieldInputs.size(); i++) {
            JsonObject field = new JsonObject();
            field.addProperty("title", fieldTitles.get(i));
            field.addProperty("value", fieldInputs.get(i).getText().toString());
            content.add(field);
        }
        loadingShow.show();
        post(Config.DIARY_PUBLISH_EDITDIARY_SAVE, new Done() {
            @Override
            public void ok(JsonObject result) {
                editing = false;
                Ctoast.show("保存成功", Toast.LENGTH_SHORT);
                getDetail();
            }
        }, new String[]{logid, userid(), content.toString()}, "logid", "userid", "content");
    }

    private void delete() {
        loadingShow.show();
        // The writer deletes through DELETE_SEND, and anyone else through DELETE_ACCEPT. On
        // success the screen sets RESULT_OK and closes.
        post("send".equals(where) ? Config.DELETE_SEND : Config.DELETE_ACCEPT, new Done() {
            @Override
            public void ok(JsonObject result) {
                Ctoast.show("删除成功", Toast.LENGTH_SHORT);
                setResult(RESULT_OK);
                finish();
            }
        }, new String[]{logid, userid()}, "logid", "userid");
    }

    /**
     * Called only for replies whose status is "0".
     */
    private interface Done {
        void ok(JsonObject result);
    }

    /** Posts and hands a status-0 reply to done; other replies show their msg. */
    private void post(String path, final Done done, String[] values, String... names) {
        // Each caller lists its values in the same order as its names, for example {logid,
        // userid()} with "logid", "userid".
        new BaseRequest<JsonObject>().send(new TypeToken<JsonObject>() {
        }, path, "", new BaseRequest.ResultCallback<JsonObject>() {
            @Override
            public void onResult(JsonObject result) {
                // The loading dialog is dismissed first on both callbacks, so it closes whatever
                // the outcome.
                loadingShow.dismiss();
                // status is compared as text, so both a numeric 0 and a string "0" count as
                // success; any other reply shows its msg.
                if ("0".equals(text(result, "status"))) {
                    done.ok(result);
                } else {
                    Ctoast.show(text(result, "msg"), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }
        }, values, names);
    }

    /**
     * Builds each comment row as a plain TextView created in code, with no layout resource.
     */
    private class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            // Padding values are raw pixels, not dp.
            tv.setPadding(16, 12, 16, 12);
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final JsonObject c = comments.get(position);
            StringBuilder sb = new StringBuilder(text(c, "username"));
            // Reject comments get a different label. Each entry in "replys" follows on its own
            // indented line.
            sb.append("reject".equals(text(c, "type")) ? " 打回：" : "：").append(text(c, "content"));
            if (c.has("replys")) {
                for (JsonElement e : c.getAsJsonArray("replys")) {
                    JsonObject r = e.getAsJsonObject();
                    sb.append("\n    ").append(text(r, "username")).append(" 回复：").append(text(r, "content"));
                }
            }
            ((TextView) holder.itemView).setText(sb);
            // The listener is set again on every bind because holders are reused for other
            // positions. A tap opens the input to reply to this row's comment id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openInput("reply", text(c, "id"), "回复 " + text(c, "username"));
                }
            });
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }
    }
}
