/*
 * Connects an Activity_AddFollow instance to the views in its layout. The constructor looks each
 * id up under source, casts the view to the field's declared type and stores it in the matching
 * target field. It also wires four of those views to target.onViewClicked through debouncing click
 * listeners. The four clickable views are also kept in private fields, so unbind can detach their
 * listeners after it has cleared the target's fields. The constructor runs once; unbind may follow
 * at most once, because a second call finds target null and throws IllegalStateException.
 */
package net.quavaro.hosting.whole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.common.recorder.view.WaveSurfaceView;
import net.quavaro.hosting.common.recorder.view.WaveformView;
import net.quavaro.hosting.view.ComHeader;

/**
 * T only needs to extend Activity_AddFollow, so a subclass of that activity can be bound by this
 * same class.
 */
public class Activity_AddFollow_ViewBinding<T extends Activity_AddFollow> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Held apart from target.addfollowPlay because unbind nulls the target fields before it removes
   * listeners, and this private handle is what it uses to reach the view.
   */
  private View addfollowPlayView;

  private View addfollowUploadIvView;

  private View addfollowSaveView;

  private View showMediaView;

  @UiThread
  public Activity_AddFollow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // ComHeader; the quoted text only names the field in that error message.
    target.addfollowHeader = Utils.findRequiredViewAsType(source, R.id.addfollow_header, "field 'addfollowHeader'", ComHeader.class);
    target.addfollowFollowtime = Utils.findRequiredViewAsType(source, R.id.addfollow_followtime, "field 'addfollowFollowtime'", TextView.class);
    target.addfollow_filename = Utils.findRequiredViewAsType(source, R.id.addfollow_filename, "field 'addfollow_filename'", CustomInput.class);
    // Looked up as a plain View first, so the same reference can be cast into the field, kept for
    // unbind and given a listener; the message names the method too, because a missing view breaks
    // both.
    view = Utils.findRequiredView(source, R.id.addfollow_play, "field 'addfollowPlay' and method 'onViewClicked'");
    target.addfollowPlay = Utils.castView(view, R.id.addfollow_play, "field 'addfollowPlay'", LinearLayout.class);
    addfollowPlayView = view;
    // Every clickable view forwards to the one onViewClicked and passes itself as p0, which is how
    // the activity can tell the play area, upload icon, save button and media icon apart; the
    // debouncing base ignores a click that arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addfollow_upload_iv, "field 'addfollowUploadIv' and method 'onViewClicked'");
    target.addfollowUploadIv = Utils.castView(view, R.id.addfollow_upload_iv, "field 'addfollowUploadIv'", ImageView.class);
    addfollowUploadIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addfollowWavesfv = Utils.findRequiredViewAsType(source, R.id.addfollow_wavesfv, "field 'addfollowWavesfv'", WaveSurfaceView.class);
    target.addfollowWaveview = Utils.findRequiredViewAsType(source, R.id.addfollow_waveview, "field 'addfollowWaveview'", WaveformView.class);
    target.addfollowGv = Utils.findRequiredViewAsType(source, R.id.addfollow_gv, "field 'addfollowGv'", RecyclerView.class);
    target.addfollowPicll = Utils.findRequiredViewAsType(source, R.id.addfollow_picll, "field 'addfollowPicll'", LinearLayout.class);
    target.addfollowRemark = Utils.findRequiredViewAsType(source, R.id.addfollow_remark, "field 'addfollowRemark'", CustomInput.class);
    view = Utils.findRequiredView(source, R.id.addfollow_save, "field 'addfollowSave' and method 'onViewClicked'");
    target.addfollowSave = Utils.castView(view, R.id.addfollow_save, "field 'addfollowSave'", Button.class);
    addfollowSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addfollowTv = Utils.findRequiredViewAsType(source, R.id.addfollow_tv, "field 'addfollowTv'", TextView.class);
    target.addfollowPlayIv = Utils.findRequiredViewAsType(source, R.id.addfollow_play_iv, "field 'addfollowPlayIv'", ImageView.class);
    target.addfollowPlayTv = Utils.findRequiredViewAsType(source, R.id.addfollow_play_tv, "field 'addfollowPlayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.showMedia, "field 'showMedia' and method 'onViewClicked'");
    target.showMedia = Utils.castView(view, R.id.showMedia, "field 'showMedia'", ImageView.class);
    showMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addfollowUpload = Utils.findRequiredViewAsType(source, R.id.addfollow_upload, "field 'addfollowUpload'", LinearLayout.class);
    target.media = Utils.findRequiredViewAsType(source, R.id.media, "field 'media'", LinearLayout.class);
    target.picLl = Utils.findRequiredViewAsType(source, R.id.pic_ll, "field 'picLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy, so that the null check and all the clearing below act on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addfollowHeader = null;
    target.addfollowFollowtime = null;
    target.addfollow_filename = null;
    target.addfollowPlay = null;
    target.addfollowUploadIv = null;
    target.addfollowWavesfv = null;
    target.addfollowWaveview = null;
    target.addfollowGv = null;
    target.addfollowPicll = null;
    target.addfollowRemark = null;
    target.addfollowSave = null;
    target.addfollowTv = null;
    target.addfollowPlayIv = null;
    target.addfollowPlayTv = null;
    target.showMedia = null;
    target.addfollowUpload = null;
    target.media = null;
    target.picLl = null;

    // The listeners are removed through the private handles because the target fields were nulled
    // just above; each anonymous listener captures target, so detaching them stops the views from
    // keeping the activity reachable.
    addfollowPlayView.setOnClickListener(null);
    addfollowPlayView = null;
    addfollowUploadIvView.setOnClickListener(null);
    addfollowUploadIvView = null;
    addfollowSaveView.setOnClickListener(null);
    addfollowSaveView = null;
    showMediaView.setOnClickListener(null);
    showMediaView = null;

    // Cleared last, so any later call to unbind fails the check at the top instead of clearing the
    // fields again.
    this.target = null;
  }
}
