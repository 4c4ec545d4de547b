/*
 * Connects the views of a DefaultAcceptanceActivity layout to the activity's fields and sends
 * clicks on three of them to the activity's onClickButter method. unbind later reverses all of
 * this. The constructor looks up each view by id under the given source view and assigns it to the
 * target. For the three clickable views it also keeps the raw View in a private field, so unbind
 * can remove that view's listener. unbind may run only once after construction; a second call
 * throws.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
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

public class DefaultAcceptanceActivity_ViewBinding<T extends DefaultAcceptanceActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields. unbind sets it to null, and that null is what
   * marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept apart from target.addfollowPlay because unbind nulls the target field before it removes
   * this view's click listener.
   */
  private View addfollowPlayView;

  private View addfollowUploadIvView;

  private View commitView;

  /**
   * Must run on the UI thread, and source must contain every listed id. Each lookup is required,
   * so a missing id or a view of the wrong type stops construction with an exception that names
   * the field.
   */
  @UiThread
  public DefaultAcceptanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ComHeader.class);
    target.auto1 = Utils.findRequiredViewAsType(source, R.id.auto1, "field 'auto1'", AutoCompleteTextView.class);
    target.auto2 = Utils.findRequiredViewAsType(source, R.id.auto2, "field 'auto2'", AutoCompleteTextView.class);
    target.auto3 = Utils.findRequiredViewAsType(source, R.id.auto3, "field 'auto3'", AutoCompleteTextView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", CustomInput.class);
    target.addImage1 = Utils.findRequiredViewAsType(source, R.id.addImage1, "field 'addImage1'", LinearLayout.class);
    target.addImage2 = Utils.findRequiredViewAsType(source, R.id.addImage2, "field 'addImage2'", LinearLayout.class);
    target.addfollowPlayIv = Utils.findRequiredViewAsType(source, R.id.addfollow_play_iv, "field 'addfollowPlayIv'", ImageView.class);
    target.addfollowPlayTv = Utils.findRequiredViewAsType(source, R.id.addfollow_play_tv, "field 'addfollowPlayTv'", TextView.class);
    // Fetched as a plain View first, so one reference can be cast into the field, stored for
    // unbind and given a listener.
    View view = Utils.findRequiredView(source, R.id.addfollow_play, "field 'addfollowPlay' and method 'onClickButter'");
    target.addfollowPlay = Utils.castView(view, R.id.addfollow_play, "field 'addfollowPlay'", LinearLayout.class);
    addfollowPlayView = view;
    // ButterKnife's debouncing listener suppresses clicks that arrive in quick succession. Each
    // accepted click passes the clicked view to onClickButter, which must tell the three clickable
    // views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    // Shares the onClickButter handler with addfollowPlay and commit.
    view = Utils.findRequiredView(source, R.id.addfollow_upload_iv, "field 'addfollowUploadIv' and method 'onClickButter'");
    target.addfollowUploadIv = Utils.castView(view, R.id.addfollow_upload_iv, "field 'addfollowUploadIv'", ImageView.class);
    addfollowUploadIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    target.addfollowUpload = Utils.findRequiredViewAsType(source, R.id.addfollow_upload, "field 'addfollowUpload'", LinearLayout.class);
    target.addfollowTv = Utils.findRequiredViewAsType(source, R.id.addfollow_tv, "field 'addfollowTv'", TextView.class);
    target.addfollowWavesfv = Utils.findRequiredViewAsType(source, R.id.addfollow_wavesfv, "field 'addfollowWavesfv'", WaveSurfaceView.class);
    target.addfollowWaveview = Utils.findRequiredViewAsType(source, R.id.addfollow_waveview, "field 'addfollowWaveview'", WaveformView.class);
    target.media = Utils.findRequiredViewAsType(source, R.id.media, "field 'media'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClickButter'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    target.ll_room = Utils.findRequiredViewAsType(source, R.id.ll_room, "field 'll_room'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the clearing use one value. Null means unbind
    // already ran, and the exception stops a second pass from dereferencing the already-nulled
    // click views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views after unbinding.
    target.head = null;
    target.auto1 = null;
    target.auto2 = null;
    target.auto3 = null;
    target.mark = null;
    target.addImage1 = null;
    target.addImage2 = null;
    target.addfollowPlayIv = null;
    target.addfollowPlayTv = null;
    target.addfollowPlay = null;
    target.addfollowUploadIv = null;
    target.addfollowUpload = null;
    target.addfollowTv = null;
    target.addfollowWavesfv = null;
    target.addfollowWaveview = null;
    target.media = null;
    target.commit = null;
    target.ll_room = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture
    // target.
    addfollowPlayView.setOnClickListener(null);
    addfollowPlayView = null;
    addfollowUploadIvView.setOnClickListener(null);
    addfollowUploadIvView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    // Cleared last; from here on any further unbind call throws.
    this.target = null;
  }
}
