/*
 * Loads one take-back application by id, applytype and company id. It then fills the header texts,
 * three photo grids, an optional recording and the follow-up history, choosing from the data which
 * sections show. The follow-up form (ll_mengban) starts hidden and is opened by show only when the
 * user is an approver and issuccess is still empty. onClickButter then uploads the answer, the
 * remark and the picked photos, and closes with an "ischange" extra. The play button, the progress
 * runnable and onDestroy share the player field, which is created on the first tap.
 */
package net.quavaro.hosting.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shuyu.waveview.AudioWaveView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.CustomerPhotoPicker;
import net.quavaro.hosting.common.custom.CustomGridView;
import net.quavaro.hosting.common.custom.CustomHeightListView;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.common.recorder.utils.MyAudioPlayer;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.workdialog.bean.CommonBean;

import org.kymjs.kjframe.Core;

/**
 * 违约收房申请详情: the application's applicant, time, house, photos, recording and history
 * (getBreakRoom.action). While it is not yet followed up, its approver (listType "1") records whether
 * the take-back succeeded, with a remark and photos (Config.UPDATE_BREAK_ROOM).
 */
public class DefaultAcceptanceDetailActivity extends ActivityBase {
    /**
     * These views are filled by ButterKnife.bind(this) in onCreate, and none may be used before
     * that call.
     */
    TextView tvShenqingren, tvShenqingshijian, tvFangjianhao, nowtime, totaltime, commit;
    CustomGridView gv1, gv2, gv3;
    CustomInput edtShoufangIsSuccessOrNo, mark;
    LinearLayout addImage1, audio, ll_mengban, ll_tietiao, ll_duanxin;
    ImageView backbtn, playstate_iv;
    CustomHeightListView listview;
    AudioWaveView audioWave;
    SeekBar seekBar;

    /**
     * These are the launch extras; id, applytype and listType are read from them.
     */
    private Bundle bundle;
    private CustomerPhotoPicker photoPicker;
    private MyAudioPlayer player;
    /**
     * A main-thread handler that drives the seek bar while audio is loaded.
     */
    private final Handler handler = new Handler();
    /**
     * Reposts itself every 500 ms for as long as a player exists, moving the seek bar and the
     * elapsed-time text. onDestroy removes it.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                seekBar.setProgress(player.getCurrentPosition());
                nowtime.setText(time(player.getCurrentPosition()));
                handler.postDelayed(this, 500);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_acceptance_detail);
        ButterKnife.bind(this);
        bundle = getIntent().getExtras();
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The picker takes up to 4 photos, padded by padding10 on both sides, and its view goes
        // into addImage1.
        photoPicker = new CustomerPhotoPicker(this, 4, new int[]{R.dimen.padding10, R.dimen.padding10});
        addImage1.addView(photoPicker.getView());
        // Kept hidden until show decides from the loaded data whether the form applies.
        ll_mengban.setVisibility(View.GONE);
        getDetail();
    }

    private void getDetail() {
        loadingShow.show();
        // Values are matched to names by position: id, applytype, companyid.
        new BaseRequest<JsonObject>().send(new TypeToken<JsonObject>() {
                }, "appApplyControllerNewAnd/getBreakRoom.action", "", new BaseRequest.ResultCallback<JsonObject>() {
                    @Override
                    public void onResult(JsonObject result) {
                        loadingShow.dismiss();
                        // Only a JSON object under "apply" counts as a detail. Otherwise the
                        // server's "msg" is toasted, or empty text if there is none.
                        if (result.has("apply") && result.get("apply").isJsonObject()) {
                            show(result.getAsJsonObject("apply"), result.getAsJsonArray("records"));
                        } else {
                            Ctoast.show(text(result, "msg"), Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }
                }, new String[]{bundle.getString("id"), bundle.getString("applytype"), Find_User_Company_Utils.FindUser().getCompanyid()},
                "id", "applytype", "companyid");
    }

    /**
     * Returns "" for a missing key or a JSON null, so callers never get null; for example,
     * {"msg":null} gives "".
     */
    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /**
     * Returns an empty list when the key is missing or not an array, so an absent photo set gives
     * an empty grid.
     */
    private static List<String> urls(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    private void show(JsonObject apply, JsonArray records) {
        tvShenqingren.setText(text(apply, "loginname"));
        tvShenqingshijian.setText(Ctime.getAllDetailTimeToString(text(apply, "regtime")));
        tvFangjianhao.setText(text(apply, "address"));
        gv1.setAdapter(new PicAdapter(urls(apply, "pics1")));
        List<String> pics2 = urls(apply, "pics2");
        gv2.setAdapter(new PicAdapter(pics2));
        // The second photo group's row is hidden when it has no photos.
        ll_tietiao.setVisibility(pics2.isEmpty() ? View.GONE : View.VISIBLE);
        // A non-empty issuccess means the take-back has already been followed up. In that case
        // ll_duanxin shows and the form stays hidden.
        boolean done = !TextUtils.isEmpty(text(apply, "issuccess"));
        ll_duanxin.setVisibility(done ? View.VISIBLE : View.GONE);
        gv3.setAdapter(new PicAdapter(urls(apply, "pics3")));
        // For example, issuccess "" with listType "1" shows the form, while a non-empty issuccess
        // or listType "0" hides it.
        ll_mengban.setVisibility(!done && "1".equals(bundle.getString("listType")) ? View.VISIBLE : View.GONE);
        List<String> history = new ArrayList<>();
        if (records != null) {
            for (JsonElement e : records) {
                JsonObject r = e.getAsJsonObject();
                // Each record becomes "name  time" on one line, with its content on the next.
                history.add(text(r, "name") + "  " + Ctime.getAllDetailTimeToString(text(r, "time")) + "\n" + text(r, "content"));
            }
        }
        listview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, history));
        initAudio(text(apply, "audio"));
    }

    private void initAudio(final String url) {
        // An empty audio URL hides the whole player row.
        if (TextUtils.isEmpty(url)) {
            audio.setVisibility(View.GONE);
            return;
        }
        audio.setVisibility(View.VISIBLE);
        playstate_iv.setImageResource(R.mipmap.addfollow_play);
        playstate_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The player is built lazily on the first tap, so a bad URL fails only then
                    // and is reported by the catch below.
                    if (player == null) {
                        player = new MyAudioPlayer(url);
                        // The seek bar range is the duration in ms, so progress and seekTo use the
                        // same unit.
                        seekBar.setMax(player.getDuration());
                        totaltime.setText(time(player.getDuration()));
                        player.setOnCompletion(new MyAudioPlayer.OnPlayerCompletionListener() {
                            @Override
                            public void onCompletion() {
                                playstate_iv.setImageResource(R.mipmap.addfollow_play);
                            }
                        });
                    }
                    // One button toggles playback: it pauses if audio is playing, and otherwise
                    // starts it and begins progress updates.
                    if (player.isPlaying()) {
                        player.pause();
                        playstate_iv.setImageResource(R.mipmap.addfollow_play);
                    } else {
                        player.start();
                        playstate_iv.setImageResource(R.mipmap.addfollow_stop);
                        handler.post(progress);
                    }
                } catch (Exception e) {
                    Ctoast.show("录音无法播放", Toast.LENGTH_SHORT);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                // Only drags by the user seek. The runnable's own setProgress calls pass fromUser
                // false and are ignored.
                if (fromUser && player != null) {
                    player.seekTo(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /**
     * Formats ms as mm:ss in whole seconds; 125000 ms gives 125 s and "02:05". Minutes are not
     * capped, so 3600000 ms gives "60:00".
     */
    private static String time(int ms) {
        int s = ms / 1000;
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    public void onClickButter(View view) {
        // The success answer is required, while the remark and photos may be empty.
        String success = edtShoufangIsSuccessOrNo.getText().toString().trim();
        if (TextUtils.isEmpty(success)) {
            Ctoast.show("请填写收房是否成功", Toast.LENGTH_SHORT);
            return;
        }
        List<File> files = new ArrayList<>();
        for (String path : photoPicker.getImageList()) {
            // The "add" entry is skipped, so only real file paths are uploaded.
            if (!"add".equals(path)) {
                files.add(new File(path));
            }
        }
        String[] keys = new String[files.size()];
        // Upload keys are file1 to fileN in picker order; two photos give "file1" and "file2".
        for (int i = 0; i < keys.length; i++) {
            keys[i] = "file" + (i + 1);
        }
        loadingShow.show();
        // Form values are matched to names by position: id, companyid, userid, loginname (filled
        // with the real name), issuccess, remark.
        new BaseRequest<CommonBean>().sendFile(new TypeToken<CommonBean>() {
                }, Config.UPDATE_BREAK_ROOM, "", new BaseRequest.ResultCallback<CommonBean>() {
                    @Override
                    public void onResult(CommonBean result) {
                        loadingShow.dismiss();
                        // Status 0 means the submission was accepted. Any other status shows the
                        // server's message and keeps the screen open.
                        if (result.getStatus() == 0) {
                            Ctoast.show("提交成功", Toast.LENGTH_SHORT);
                            Intent intent = new Intent();
                            intent.putExtra("ischange", "0");
                            // Result code 0 is the value of RESULT_CANCELED, so success is carried
                            // by the ischange extra rather than by RESULT_OK.
                            setResult(0, intent);
                            finish();
                        } else {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }
                }, files.toArray(new File[0]), keys,
                new String[]{bundle.getString("id"), Find_User_Company_Utils.FindUser().getCompanyid(),
                        Find_User_Company_Utils.FindUser().getUserid(), Find_User_Company_Utils.FindUser().getRealname(),
                        success, mark.getText().toString().trim()},
                "id", "companyid", "userid", "loginname", "issuccess", "remark");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with these three request codes are forwarded to the picker;
        // other codes and cancellations stop here.
        if (resultCode == RESULT_OK && (requestCode == 11 || requestCode == 22 || requestCode == 1001)) {
            photoPicker.setResult(requestCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Callbacks are removed first so the runnable cannot read a released player.
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * Grid adapter for one photo group. It reuses a recycled ImageView and sizes each cell to
     * R.dimen.add_pic.
     */
    private class PicAdapter extends BaseAdapter {
        private final List<String> pics;

        PicAdapter(List<String> pics) {
            this.pics = pics;
        }

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public Object getItem(int position) {
            return pics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(DefaultAcceptanceDetailActivity.this);
            int size = (int) getResources().getDimension(R.dimen.add_pic);
            iv.setLayoutParams(new android.widget.AbsListView.LayoutParams(size, size));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // KJBitmap loads the URL and falls back to defult_head if the load fails.
            Core.getKJBitmap().displayWithErrorBitmap(iv, pics.get(position), R.drawable.defult_head);
            return iv;
        }
    }
}
