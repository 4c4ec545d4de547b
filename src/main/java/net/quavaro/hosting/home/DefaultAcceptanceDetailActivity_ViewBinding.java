/*
 * Connects the views of a DefaultAcceptanceDetailActivity layout to the activity's fields and
 * undoes this in unbind. The one clickable view, commit, sends its clicks to onClickButter. The
 * constructor looks up every view by id under source and assigns it to target, but only commit
 * gets a listener and a private copy of its View. unbind clears the fields and the listener once
 * and throws on any later call.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.waveview.AudioWaveView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomGridView;
import net.quavaro.hosting.common.custom.CustomHeightListView;
import net.quavaro.hosting.common.custom.CustomInput;

public class DefaultAcceptanceDetailActivity_ViewBinding<T extends DefaultAcceptanceDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. Null means the bindings are already gone.
   */
  protected T target;

  /**
   * The only view given a listener here. It is kept so unbind can detach the listener after
   * target.commit has been nulled.
   */
  private View commitView;

  /**
   * Must run on the UI thread with source containing every listed id. A missing id or a view of
   * the wrong type throws an exception naming the field, so every view is required.
   */
  @UiThread
  public DefaultAcceptanceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvShenqingren = Utils.findRequiredViewAsType(source, R.id.tv_shenqingren, "field 'tvShenqingren'", TextView.class);
    target.tvShenqingshijian = Utils.findRequiredViewAsType(source, R.id.tv_shenqingshijian, "field 'tvShenqingshijian'", TextView.class);
    target.tvFangjianhao = Utils.findRequiredViewAsType(source, R.id.tv_fangjianhao, "field 'tvFangjianhao'", TextView.class);
    target.gv1 = Utils.findRequiredViewAsType(source, R.id.gv1, "field 'gv1'", CustomGridView.class);
    target.gv2 = Utils.findRequiredViewAsType(source, R.id.gv2, "field 'gv2'", CustomGridView.class);
    target.edtShoufangIsSuccessOrNo = Utils.findRequiredViewAsType(source, R.id.edt_shoufang_is_success_or_no, "field 'edtShoufangIsSuccessOrNo'", CustomInput.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", CustomInput.class);
    target.addImage1 = Utils.findRequiredViewAsType(source, R.id.addImage1, "field 'addImage1'", LinearLayout.class);
    target.gv3 = Utils.findRequiredViewAsType(source, R.id.gv3, "field 'gv3'", CustomGridView.class);
    // Fetched as a plain View so one reference serves the cast, the stored copy and the listener.
    View view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClickButter'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    // ButterKnife's debouncing listener suppresses clicks in quick succession, so a rapid double
    // tap reaches onClickButter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.backbtn, "field 'backbtn'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", CustomHeightListView.class);
    target.playstate_iv = Utils.findRequiredViewAsType(source, R.id.playstate_iv, "field 'playstate_iv'", ImageView.class);
    target.audioWave = Utils.findRequiredViewAsType(source, R.id.audioWave, "field 'audioWave'", AudioWaveView.class);
    // The field name differs from the id: the SeekBar is looked up under music_progress but stored
    // in seekBar, and the error text names seekBar.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.music_progress, "field 'seekBar'", SeekBar.class);
    target.nowtime = Utils.findRequiredViewAsType(source, R.id.nowtime, "field 'nowtime'", TextView.class);
    target.totaltime = Utils.findRequiredViewAsType(source, R.id.totaltime, "field 'totaltime'", TextView.class);
    target.audio = Utils.findRequiredViewAsType(source, R.id.audio, "field 'audio'", LinearLayout.class);
    target.ll_mengban = Utils.findRequiredViewAsType(source, R.id.ll_mengban, "field 'll_mengban'", LinearLayout.class);
    target.ll_tietiao = Utils.findRequiredViewAsType(source, R.id.ll_tietiao, "field 'll_tietiao'", LinearLayout.class);
    target.ll_duanxin = Utils.findRequiredViewAsType(source, R.id.ll_duanxin, "field 'll_duanxin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local for the check. Null means unbind already ran, and throwing stops a second
    // pass from calling setOnClickListener on a nulled commitView.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views after unbinding.
    target.tvShenqingren = null;
    target.tvShenqingshijian = null;
    target.tvFangjianhao = null;
    target.gv1 = null;
    target.gv2 = null;
    target.edtShoufangIsSuccessOrNo = null;
    target.mark = null;
    target.addImage1 = null;
    target.gv3 = null;
    target.commit = null;
    target.backbtn = null;
    target.listview = null;
    target.playstate_iv = null;
    target.audioWave = null;
    target.seekBar = null;
    target.nowtime = null;
    target.totaltime = null;
    target.audio = null;
    target.ll_mengban = null;
    target.ll_tietiao = null;
    target.ll_duanxin = null;

    // This is the only listener the binding set, so it is the only one to remove.
    commitView.setOnClickListener(null);
    commitView = null;

    // Cleared last; any later unbind call now throws.
    this.target = null;
  }
}
