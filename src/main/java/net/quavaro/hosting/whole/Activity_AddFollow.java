/*
 * Collects a follow-up for a house or room: a remark, up to eight photos and one audio file,
 * stamped with the time the screen opened. Picked files come back through onActivityResult, where
 * PickedFile copies them and they are added to pics or set as audio. save sends the text fields
 * and all files in one multipart request and closes with RESULT_OK on success. play and stop share
 * one MediaPlayer, which stop releases; onDestroy calls stop as well.
 */
package net.quavaro.hosting.whole;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.common.recorder.view.WaveSurfaceView;
import net.quavaro.hosting.common.recorder.view.WaveformView;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * 添加跟进: a follow-up note on a house or room (整租 housing, 合租 cotenant, 集中式 focus), with
 * photos and an optional audio file.
 */
public class Activity_AddFollow extends ActivityBase {
    /**
     * These views are never assigned in this class; onCreate uses them right after
     * ButterKnife.bind.
     */
    ComHeader addfollowHeader;
    TextView addfollowFollowtime;
    CustomInput addfollow_filename;
    LinearLayout addfollowPlay;
    ImageView addfollowUploadIv;
    WaveSurfaceView addfollowWavesfv;
    WaveformView addfollowWaveview;
    RecyclerView addfollowGv;
    LinearLayout addfollowPicll;
    CustomInput addfollowRemark;
    Button addfollowSave;
    TextView addfollowTv;
    ImageView addfollowPlayIv;
    TextView addfollowPlayTv;
    ImageView showMedia;
    LinearLayout addfollowUpload;
    LinearLayout media;
    LinearLayout picLl;

    private static final int PICK_PIC = 1;
    private static final int PICK_AUDIO = 2;
    private static final int MAX_PIC = 8;
    /**
     * housingId, roomid and leasetype name what the follow-up belongs to. Each defaults to "" when
     * its extra is missing and is sent as is.
     */
    private String housingId = "";
    private String roomid = "";
    private String leasetype = "";
    /**
     * Set once in onCreate and sent unchanged, so the follow-up carries the time the screen
     * opened, not the time of saving.
     */
    private String followtime;
    /**
     * Paths of the copied photo files, in pick order; the grid adapter is built on this same list.
     */
    private ArrayList<String> pics = new ArrayList<>();
    private Adapter_CheckOut_NewWay picAdapter;
    /**
     * The single audio file; a new pick replaces it. null means no audio, which save accepts only
     * together with a remark.
     */
    private File audio;
    /**
     * Non-null only while a recording is loaded or playing; play uses it to decide between
     * starting and stopping.
     */
    private MediaPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_follow);
        ButterKnife.bind(this);
        addfollowHeader.init(this, "添加跟进");
        Bundle bundle = getIntent().getExtras();
        // getExtras() must not be null, so the screen has to be started with a bundle.
        housingId = bundle.getString("housingId", "");
        roomid = bundle.getString("roomid", "");
        leasetype = bundle.getString("leasetype", "");
        followtime = Ctime.getDateToString3(System.currentTimeMillis());
        addfollowFollowtime.setText(followtime);
        media.setVisibility(View.GONE);
        addfollowPlay.setVisibility(View.GONE);

        // Cell size is a quarter of the screen minus one padding5 on each side. For example, 1080
        // px with a 10 px padding5 gives 270 - 20 = 250 px, used for both width and height.
        int width = getResources().getDisplayMetrics().widthPixels / 4 - (int) getResources().getDimension(R.dimen.padding5) * 2;
        picAdapter = new Adapter_CheckOut_NewWay(this, pics, false, true, width, width, 4, R.mipmap.add_pic,
                new Adapter_CheckOut_NewWay.OnItemDelete() {
                    @Override
                    public void isDelete(boolean isDelete) {
                    }

                    @Override
                    public void addPic() {
                        // The limit is checked before the picker opens, so pics never passes
                        // MAX_PIC through this path.
                        if (pics.size() >= MAX_PIC) {
                            Ctoast.show("最多上传" + MAX_PIC + "张照片", Toast.LENGTH_SHORT);
                            return;
                        }
                        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PIC);
                    }

                    @Override
                    public void deleted(int position) {
                    }
                });
        addfollowGv.setLayoutManager(new GridLayoutManager(this, 4));
        addfollowGv.setAdapter(picAdapter);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.showMedia:
                // 录音区: shown and hidden in turn.
                media.setVisibility(media.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.addfollow_upload_iv:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"), PICK_AUDIO);
                break;
            case R.id.addfollow_play:
                play();
                break;
            case R.id.addfollow_save:
                save();
                break;
        }
    }

    private void play() {
        // A second tap while playing stops playback instead of restarting it.
        if (player != null) {
            stop();
            return;
        }
        try {
            player = new MediaPlayer();
            // prepare is synchronous, so start runs only once the file has been opened; any
            // failure in these steps goes to the catch.
            player.setDataSource(audio.getPath());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // At the natural end the player is released and the label reset, so the next
                    // tap plays from the start.
                    stop();
                }
            });
            player.prepare();
            player.start();
            addfollowPlayTv.setText("停止");
        } catch (Exception e) {
            // Releases a half-built player, so player is null again and the next tap can retry.
            stop();
            Ctoast.show("无法播放该录音", Toast.LENGTH_SHORT);
        }
    }

    private void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        addfollowPlayTv.setText("播放");
    }

    private void save() {
        final String remark = addfollowRemark.getText().toString().trim();
        // Photos alone are not enough: either a remark or an audio file is required.
        if (remark.length() == 0 && audio == null) {
            Ctoast.show("请填写跟进内容", Toast.LENGTH_SHORT);
            return;
        }
        ArrayList<File> files = new ArrayList<>();
        ArrayList<String> keys = new ArrayList<>();
        // files and keys are parallel: each photo goes under "pic" and the audio under "audio".
        // For example, two photos plus audio give the keys pic, pic, audio.
        for (String p : pics) {
            files.add(new File(p));
            keys.add("pic");
        }
        if (audio != null) {
            files.add(audio);
            keys.add("audio");
        }
        loadingShow.show();
        new BaseRequest<SimpleBean>().sendFile(new TypeToken<SimpleBean>() {
                }, Config.FOLLOW_ADD, "", new BaseRequest.ResultCallback<SimpleBean>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(SimpleBean result) {
                        loadingShow.dismiss();
                        // Status 0 means success. Otherwise the server's message shows and the
                        // form stays open for another try.
                        if (result != null && result.getStatus() == 0) {
                            Ctoast.show("添加跟进成功", Toast.LENGTH_SHORT);
                            setResult(RESULT_OK, new Intent().putExtra("result", "ok"));
                            finish();
                        } else {
                            Ctoast.show(result == null ? "数据错误" : result.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }, files.toArray(new File[0]), keys.toArray(new String[0]),
                new String[]{housingId, roomid, leasetype, remark, followtime,
                        Find_User_Company_Utils.FindUser().getUserid(), Find_User_Company_Utils.FindUser().getCompanyid()},
                "housingId", "roomid", "leasetype", "remark", "followtime", "userid", "companyid");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picked Uri is copied to a File because sendFile and the player both work with a File
        // path. null means the copy failed.
        File file = PickedFile.copy(this, data.getData());
        if (file == null) {
            Ctoast.show("读取文件失败", Toast.LENGTH_SHORT);
        } else if (requestCode == PICK_PIC) {
            pics.add(file.getPath());
            picAdapter.notifyDataSetChanged();
        } else if (requestCode == PICK_AUDIO) {
            audio = file;
            addfollow_filename.setText(file.getName());
            addfollowPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player so playback does not outlive the screen.
        stop();
        super.onDestroy();
    }
}
