/*
 * Fills the view fields of a JournalSettingDetailActivity from its layout and sends clicks on
 * eight of those views to the activity's single onViewClicked method, then undoes both in unbind.
 * The constructor looks up each view under the given root by resource id and casts it to the
 * field's type. For each clickable view it keeps a private reference, so unbind can detach the
 * listener after the activity fields are gone. unbind may run only once per binding, and only
 * after the constructor has finished.
 */
package net.quavaro.hosting.workdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.view.CommonListItemView;

/**
 * T is bounded by the activity type so the binding can assign its view fields directly. target
 * stays non-null from construction until unbind, and its null state is the only marker that
 * bindings were cleared.
 */
public class JournalSettingDetailActivity_ViewBinding<T extends JournalSettingDetailActivity> implements Unbinder {
  protected T target;

  /**
   * This and the other private View fields point at the clickable views only. They exist so unbind
   * can remove listeners without reading activity fields that it has already nulled.
   */
  private View selectModleView;

  private View addPeopleView;

  private View startTimeCivView;

  private View overTimeCivView;

  private View remindTimeCivView;

  private View excludeTimeCivView;

  private View saveBtnView;

  private View overdueAddPeopleView;

  @UiThread
  public JournalSettingDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ComHeader.class);
    target.mContentSv = Utils.findRequiredViewAsType(source, R.id.content_sv, "field 'mContentSv'", ScrollView.class);
    View view;
    // A clickable view is first fetched as a plain View and then cast, so the same reference can
    // be stored in the private field and in the typed activity field.
    view = Utils.findRequiredView(source, R.id.select_modle, "field 'selectModle' and method 'onViewClicked'");
    target.selectModle = Utils.castView(view, R.id.select_modle, "field 'selectModle'", CommonListItemView.class);
    selectModleView = view;
    // Butter Knife's DebouncingOnClickListener ignores further debounced clicks until it
    // re-enables itself on a later main-thread pass. A fast double tap therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this one method, with p0 set to the view that was tapped. The
        // activity has to tell them apart by id, for example R.id.save_btn versus
        // R.id.overdue_add_people.
        target.onViewClicked(p0);
      }
    });
    target.submitPeopleTv = Utils.findRequiredViewAsType(source, R.id.submit_people_tv, "field 'submitPeopleTv'", TextView.class);
    target.rightArrowIv = Utils.findRequiredViewAsType(source, R.id.right_arrow_iv, "field 'rightArrowIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_people, "field 'addPeople' and method 'onViewClicked'");
    target.addPeople = Utils.castView(view, R.id.add_people, "field 'addPeople'", ImageView.class);
    addPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.submitTermTv = Utils.findRequiredViewAsType(source, R.id.submit_term_tv, "field 'submitTermTv'", TextView.class);
    target.termDailyRb = Utils.findRequiredViewAsType(source, R.id.term_daily_rb, "field 'termDailyRb'", RadioButton.class);
    target.termMonthlyRb = Utils.findRequiredViewAsType(source, R.id.term_month_rb, "field 'termMonthlyRb'", RadioButton.class);
    target.termWeeklyRb = Utils.findRequiredViewAsType(source, R.id.term_weekly_rb, "field 'termWeeklyRb'", RadioButton.class);
    target.appointDateCiv = Utils.findRequiredViewAsType(source, R.id.appoint_date_civ, "field 'appointDateCiv'", CommonListItemView.class);
    view = Utils.findRequiredView(source, R.id.start_time_civ, "field 'startTimeCiv' and method 'onViewClicked'");
    target.startTimeCiv = Utils.castView(view, R.id.start_time_civ, "field 'startTimeCiv'", CommonListItemView.class);
    startTimeCivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.over_time_civ, "field 'overTimeCiv' and method 'onViewClicked'");
    target.overTimeCiv = Utils.castView(view, R.id.over_time_civ, "field 'overTimeCiv'", CommonListItemView.class);
    overTimeCivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hintTv1 = Utils.findRequiredViewAsType(source, R.id.hint_tv1, "field 'hintTv1'", TextView.class);
    target.remindSubmitCiv = Utils.findRequiredViewAsType(source, R.id.remind_submit_civ, "field 'remindSubmitCiv'", CommonListItemView.class);
    view = Utils.findRequiredView(source, R.id.remind_time_civ, "field 'remindTimeCiv' and method 'onViewClicked'");
    target.remindTimeCiv = Utils.castView(view, R.id.remind_time_civ, "field 'remindTimeCiv'", CommonListItemView.class);
    remindTimeCivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This lookup passes no class, so no type check is made here, unlike the neighbouring
    // findRequiredViewAsType calls.
    target.remindContentLL = Utils.findRequiredView(source, R.id.remind_content_ll, "field 'remindContentLL'");
    target.remindContentEt = Utils.findRequiredViewAsType(source, R.id.remind_content_et, "field 'remindContentEt'", CustomInput.class);
    view = Utils.findRequiredView(source, R.id.exclude_time_civ, "field 'excludeTimeCiv' and method 'onViewClicked'");
    target.excludeTimeCiv = Utils.castView(view, R.id.exclude_time_civ, "field 'excludeTimeCiv'", CommonListItemView.class);
    excludeTimeCivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hintTv2 = Utils.findRequiredViewAsType(source, R.id.hint_tv2, "field 'hintTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.peopleContainer = Utils.findRequiredViewAsType(source, R.id.people_container, "field 'peopleContainer'", LinearLayout.class);
    target.peopleSv = Utils.findRequiredViewAsType(source, R.id.people_sv, "field 'peopleSv'", HorizontalScrollView.class);
    target.termRg = Utils.findRequiredViewAsType(source, R.id.term_rg, "field 'termRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.overdue_add_people, "field 'overdueAddPeople' and method 'onViewClicked'");
    target.overdueAddPeople = Utils.castView(view, R.id.overdue_add_people, "field 'overdueAddPeople'", ImageView.class);
    overdueAddPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.overduePeopleContainer = Utils.findRequiredViewAsType(source, R.id.overdue_people_container, "field 'overduePeopleContainer'", LinearLayout.class);
    target.overduePeopleSv = Utils.findRequiredViewAsType(source, R.id.overdue_people_sv, "field 'overduePeopleSv'", HorizontalScrollView.class);
    target.overdueRl = Utils.findRequiredViewAsType(source, R.id.overdue_rl, "field 'overdueRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and checking it for null makes a second call fail at once with
    // IllegalStateException, instead of dereferencing cleared views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each activity field drops the activity's references to the view tree. After unbind,
    // activity code that reads these fields gets null.
    target.header = null;
    target.mContentSv = null;
    target.selectModle = null;
    target.submitPeopleTv = null;
    target.rightArrowIv = null;
    target.addPeople = null;
    target.submitTermTv = null;
    target.termDailyRb = null;
    target.termMonthlyRb = null;
    target.termWeeklyRb = null;
    target.appointDateCiv = null;
    target.startTimeCiv = null;
    target.overTimeCiv = null;
    target.hintTv1 = null;
    target.remindSubmitCiv = null;
    target.remindTimeCiv = null;
    target.remindContentLL = null;
    target.remindContentEt = null;
    target.excludeTimeCiv = null;
    target.hintTv2 = null;
    target.saveBtn = null;
    target.peopleContainer = null;
    target.peopleSv = null;
    target.termRg = null;
    target.overdueAddPeople = null;
    target.overduePeopleContainer = null;
    target.overduePeopleSv = null;
    target.overdueRl = null;

    // Listeners are removed through the saved views rather than the activity fields, which were
    // set to null just above. Removing the anonymous listeners also releases their captured
    // reference to target.
    selectModleView.setOnClickListener(null);
    selectModleView = null;
    addPeopleView.setOnClickListener(null);
    addPeopleView = null;
    startTimeCivView.setOnClickListener(null);
    startTimeCivView = null;
    overTimeCivView.setOnClickListener(null);
    overTimeCivView = null;
    remindTimeCivView.setOnClickListener(null);
    remindTimeCivView = null;
    excludeTimeCivView.setOnClickListener(null);
    excludeTimeCivView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    overdueAddPeopleView.setOnClickListener(null);
    overdueAddPeopleView = null;

    // Clearing target last arms the null check at the top, so any later unbind call throws.
    this.target = null;
  }
}
