/*
 * Covers company notices: the list, the editor, and the notice detail that jumps to the log or
 * leave request a notice points at. It also covers the reminder dashboard and its lists, the log
 * detail with comments, replies, edit and delete, and the log rule form. Each test signs in first,
 * builds its activity with Robolectric, and waits for server-backed content. It then acts through
 * clicks or direct listener calls. Results between screens are handed over by hand with
 * receiveResult, and checks read rendered text, started intents, the latest requests and records
 * in server.store.
 */
package net.quavaro.hosting.forms;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.common.SwitchView;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.home.Home_Add_News_Activity;
import net.quavaro.hosting.home.Home_Notice_List_Activity;
import net.quavaro.hosting.home.Notice_Main_Activity;
import net.quavaro.hosting.home.Notice_Total_Chart_Activity;
import net.quavaro.hosting.stubserver.Req;
import net.quavaro.hosting.total.Check_Detail_Activity;
import net.quavaro.hosting.total.Readydo_Detial_Activity;
import net.quavaro.hosting.total.Readydo_Detial_Fragment;
import net.quavaro.hosting.workdialog.JournalDetailActivity;
import net.quavaro.hosting.workdialog.JournalSettingDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Company notices, the reminder dashboard and its lists, work-log detail and log rules. */
@RunWith(RobolectricTestRunner.class)
public class NoticeAndLogTest extends TestSupport {

    @Before
    public void login() throws Exception {
        signIn();
    }

    /**
     * Reads the TextView's current text as a plain String.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper after the click lets posted work and listener callbacks run before
     * the next step.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNoticeOpenedFromTheListIsEditedAndTheListReloads() {
        Home_Notice_List_Activity list = Robolectric.buildActivity(Home_Notice_List_Activity.class).setup().get();
        ListView lv = list.findViewById(R.id.listview);
        await(() -> lv.getAdapter().getCount() == 3);
        // The 春节 notice is taken from row 1 if that row starts with 春节, otherwise from row 2.
        int row = ((String) lv.getAdapter().getItem(1)).startsWith("春节") ? 1 : 2;
        // The long-click listener is invoked directly with a null view, and it opens the editor
        // for a result.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, row, row);
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;

        Home_Add_News_Activity edit = Robolectric.buildActivity(Home_Add_News_Activity.class, started).setup().get();
        // The editor fills in the stored notice and titles itself 修改公告 when it opens an existing
        // notice.
        await(() -> text(edit, R.id.title).equals("春节放假通知"));
        assertEquals("修改公告", text(edit, R.id.headtitle));
        ((TextView) edit.findViewById(R.id.title)).setText("春节值班安排");
        edit.findViewById(R.id.okbtn).performClick();
        await(edit::isFinishing);
        // Saving finishes with result code 12 and writes the new title to notice n1 in the store.
        assertEquals(12, shadowOf(edit).getResultCode());
        assertEquals("春节值班安排", server.store.find("notices", "id", "n1").get("title"));

        // Handing code 12 back to the list reloads it, and the same row then starts with the new
        // title.
        shadowOf(list).receiveResult(started, 12, shadowOf(edit).getResultIntent());
        await(() -> lv.getAdapter().getCount() == 3 && ((String) lv.getAdapter().getItem(row)).startsWith("春节值班安排"));
    }

    @Test
    public void aNoticeAboutALogOpensTheLog() {
        Home_Notice_List_Activity list = Robolectric.buildActivity(Home_Notice_List_Activity.class).setup().get();
        ListView lv = list.findViewById(R.id.listview);
        await(() -> lv.getAdapter().getCount() == 3);
        // Scans the rows for the log notice, since its position is not fixed.
        int row = 0;
        while (!((String) lv.getAdapter().getItem(row)).startsWith("李四提交了工作日志")) row++;
        lv.performItemClick(null, row, row);
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;

        Readydo_Detial_Activity notice = Robolectric.buildActivity(Readydo_Detial_Activity.class, started).setup().get();
        TextView content = notice.findViewById(R.id.content);
        // The notice content ends in 去查看, and clicking its first ClickableSpan starts
        // JournalDetailActivity with logid j1 and finishes the notice.
        await(() -> content.getText().toString().endsWith("去查看"));
        Spanned text = (Spanned) content.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        Intent log = shadowOf(notice).getNextStartedActivity();
        assertEquals(JournalDetailActivity.class.getName(), log.getComponent().getClassName());
        assertEquals("j1", log.getStringExtra("logid"));
        assertTrue(notice.isFinishing());
    }

    @Test
    public void aLeaveRequestNoticeOpensTheRequest() {
        // A leave notice with sign qjsq and fkcode ap1 is added before the list opens, which
        // raises the count to four.
        Map<String, Object> leave = new java.util.LinkedHashMap<>();
        leave.put("companyid", "c1");
        leave.put("title", "李四提交了请假申请");
        leave.put("content", "李四提交了请假申请，请审批");
        leave.put("createtime", "1766100000000");
        leave.put("sign", "qjsq");
        leave.put("fkcode", "ap1");
        server.store.insert("notices", leave);
        Home_Notice_List_Activity list = Robolectric.buildActivity(Home_Notice_List_Activity.class).setup().get();
        ListView lv = list.findViewById(R.id.listview);
        await(() -> lv.getAdapter().getCount() == 4);
        int row = 0;
        while (!((String) lv.getAdapter().getItem(row)).startsWith("李四提交了请假申请")) row++;
        lv.performItemClick(null, row, row);
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;

        Readydo_Detial_Activity notice = Robolectric.buildActivity(Readydo_Detial_Activity.class, started).setup().get();
        TextView content = notice.findViewById(R.id.content);
        await(() -> content.getText().toString().endsWith("去查看"));
        // the page's 去查看 calls test.hello()
        ((Readydo_Detial_Fragment.AndroidtoJs) shadowOf((WebView) notice.findViewById(R.id.web)).getJavascriptInterface("test")).hello("");
        // The WebView's JavaScript interface registered as test is called directly, which starts
        // Check_Detail_Activity; that screen then loads the applicant name 李四.
        Intent detail = shadowOf(notice).getNextStartedActivity();
        assertEquals(Check_Detail_Activity.class.getName(), detail.getComponent().getClassName());
        Check_Detail_Activity request = Robolectric.buildActivity(Check_Detail_Activity.class, detail).setup().get();
        await(() -> "李四".equals(text(request, R.id.name)));
    }

    @Test
    public void aNoticeEditorWithoutExtrasCloses() {
        // Opened with no extras, the editor finishes at once and toasts 数据有误，请重试.
        Home_Add_News_Activity a = Robolectric.buildActivity(Home_Add_News_Activity.class).setup().get();
        assertTrue(a.isFinishing());
        assertEquals("数据有误，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDashboardShowsBucketsAndSwitchesModeAndRule() {
        Notice_Total_Chart_Activity a = Robolectric.buildActivity(Notice_Total_Chart_Activity.class).setup().get();
        // The dashboard fills its amount and percentage fields from the reminder totals once they
        // arrive.
        await(() -> text(a, R.id.money1).equals("2500元"));
        assertEquals("1500元", text(a, R.id.money3));
        assertEquals("62.5%", text(a, R.id.num1));
        assertEquals("800元", text(a, R.id.dmoney2));
        assertEquals("4000元", text(a, R.id.cmoney6));

        RecyclerView rv = a.findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // Tapping row 1 re-queries with pageType focus; the amounts change and the landlord
        // section is hidden.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> text(a, R.id.money1).equals("0元"));
        assertEquals("focus", lastRequest("AppHostingRemindController/findRemindTotal.action").p("pageType"));
        assertEquals("1800元", text(a, R.id.money3));
        assertEquals(View.GONE, a.findViewById(R.id.ll_landlord).getVisibility());

        SwitchView sw = a.findViewById(R.id.notice_switch);
        ((ViewGroup) sw).getChildAt(0).performClick();
        // Tapping the SwitchView's first child changes the rule for company c1 to startDate, and
        // the next totals query carries remindChange 1.
        await(() -> "startDate".equals(server.store.find("remindsets", "companyid", "c1").get("remindSetVal")));
        assertEquals("1", lastRequest("AppHostingRemindController/findRemindTotal.action").p("remindChange"));
    }

    @Test
    public void aDashboardIconOpensItsReminderList() {
        Notice_Total_Chart_Activity a = Robolectric.buildActivity(Notice_Total_Chart_Activity.class).setup().get();
        // The landlord icon starts Notice_Main_Activity with tag "2"; building that activity from
        // the intent lists one reminder starting 周房东.
        a.findViewById(R.id.landlordNotice).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals("2", started.getStringExtra("tag"));
        Notice_Main_Activity list = Robolectric.buildActivity(Notice_Main_Activity.class, started).setup().get();
        ListView lv = list.findViewById(R.id.listview);
        await(() -> lv.getAdapter().getCount() == 1);
        assertTrue(((String) lv.getAdapter().getItem(0)).startsWith("周房东"));
    }

    @Test
    public void aReaderCommentsOnALogAndAnswersTheComment() {
        // Opened with where accept, the log shows two field rows and the no-comment placeholder,
        // and hides the edit and delete buttons.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), JournalDetailActivity.class).putExtra("logid", "j2").putExtra("where", "accept");
        JournalDetailActivity a = Robolectric.buildActivity(JournalDetailActivity.class, in).setup().get();
        await(() -> text(a, R.id.publisher_tv).equals("王五"));
        assertEquals(2, ((TableLayout) a.findViewById(R.id.obj_container)).getChildCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_comment).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_ll).getVisibility());

        // comment_iv opens the input; submitting adds one comment, hides the placeholder, and adds
        // u1 to log j2's readers.
        click(a, R.id.comment_iv);
        ((TextView) a.findViewById(R.id.comment_et)).setText("回访记得拍照");
        click(a, R.id.submit_comment);
        RecyclerView rv = a.findViewById(R.id.comment_rv);
        await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, a.findViewById(R.id.no_comment).getVisibility());
        assertTrue(((List<?>) server.store.find("journals", "id", "j2").get("readers")).contains("u1"));

        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // Tapping the comment row turns the next submit into a reply; addReply sends the stored
        // comment's id, and that comment's replys list gains an entry.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((TextView) a.findViewById(R.id.comment_et)).setText("好的");
        click(a, R.id.submit_comment);
        await(() -> ((List<?>) server.store.all("journalcomments").get(0).get("replys")).size() == 1);
        Req reply = lastRequest("appCompanyLogReplyController/addReply.action");
        assertEquals(server.store.all("journalcomments").get(0).get("id"), reply.p("commentid"));
    }

    @Test
    public void theWriterEditsAndDeletesTheirOwnLog() {
        // A log owned by u1 is inserted, and later the test checks this same map for a fields
        // entry after saving.
        Map<String, Object> mine = new java.util.HashMap<>();
        mine.put("id", "j9");
        mine.put("companyid", "c1");
        mine.put("userid", "u1");
        mine.put("username", "张经理");
        mine.put("title", "周报");
        mine.put("content", "巡检三套房源");
        mine.put("createtime", "1766016000000");
        server.store.insert("journals", mine);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), JournalDetailActivity.class).putExtra("logid", "j9").putExtra("where", "send");
        JournalDetailActivity a = Robolectric.buildActivity(JournalDetailActivity.class, in).setup().get();
        TableLayout fields = a.findViewById(R.id.obj_container);
        await(() -> fields.getChildCount() == 2);
        // Opened with where send on the user's own log, the edit and delete buttons are shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_ll).getVisibility());
        // The first edit tap makes the fields editable; the content input is the second child of
        // the second row, and the second tap saves.
        click(a, R.id.edit);
        TextView content = (TextView) ((ViewGroup) fields.getChildAt(1)).getChildAt(1);
        content.setText("巡检五套房源");
        click(a, R.id.edit);
        await(() -> mine.containsKey("fields"));
        assertTrue(mine.get("fields").toString().contains("巡检五套房源"));
        settle(); // the save's reply is handled before the next tap

        // Delete asks for confirmation; its positive button removes j9 from the store and finishes
        // the activity.
        click(a, R.id.delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(a::isFinishing);
        assertEquals(null, server.store.find("journals", "id", "j9"));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), JournalDetailActivity.class).putExtra("logid", "j2").putExtra("where", "accept");
        JournalDetailActivity a = Robolectric.buildActivity(JournalDetailActivity.class, in).setup().get();
        await(() -> text(a, R.id.publisher_tv).equals("王五"));
        // reject_iv also opens the comment input; an empty submit toasts 请输入内容 and sends no
        // updateComment request.
        click(a, R.id.reject_iv);
        click(a, R.id.submit_comment);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, lastRequest("appCompanyLogForUserController/updateComment.action"));
    }

    @Test
    public void aLogRuleIsSavedWithTemplatePeopleTermAndTimes() {
        JournalSettingDetailActivity a = Robolectric.buildActivity(JournalSettingDetailActivity.class).setup().get();
        // select_modle shows a template list once loaded; item 1 is saved as modelid m2.
        click(a, R.id.select_modle);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The people chooser is answered with u2, which is saved as userids.
        click(a, R.id.add_people);
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        TaskManEntity p = new TaskManEntity();
        p.setId("u2");
        p.setRealname("李四");
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("extra_result", (android.os.Parcelable) p));
        // The weekly option is stored as term week, and the appointed-date input gets 5.
        click(a, R.id.term_weekly_rb);
        ((TextView) a.findViewById(R.id.appoint_date_civ).findViewById(R.id.common_item_input)).setText("5");
        setTime(a, R.id.start_time_civ, 9, 0);
        setTime(a, R.id.over_time_civ, 18, 30);
        click(a, R.id.save_btn);
        await(a::isFinishing);
        Map<String, Object> rule = server.store.all("loginstalls").get(0);
        assertEquals("m2", rule.get("modelid"));
        assertEquals("u2", rule.get("userids"));
        assertEquals("week", rule.get("term"));
        assertEquals("18:30", rule.get("overtime"));
    }

    /**
     * Opens the row's TimePickerDialog, sets the time and presses the positive button, then idles
     * so the listener runs; hour 18 and minute 30 are saved as 18:30.
     */
    private static void setTime(Activity a, int id, int hour, int minute) {
        click(a, id);
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, minute);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
