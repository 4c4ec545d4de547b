/*
 * Tenant register and edit screen built on Add_Edit_Rent_ActivityBase: it hides several base form
 * sections, loads the form contents, maps the widgets into postParams and submits them.
 * getFullCont and BackPost both branch on isEdit. Editing loads and updates a tenant by tenantsid,
 * while a new entry loads by houseId and saves a new tenant. Each request passes its HttpParams
 * with the current time in milliseconds to PostUtil.postDefultStr, then posts them to an
 * AppTenantsController action on App.siteUrl with a random n query value. postParams is shared:
 * initParam fills in the form values, and BackPost adds ids, flags and roleUrl before posting.
 */
package net.quavaro.hosting.whole;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.Add_Edit_Rent_ActivityBase;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.EmojiUtil;
import net.quavaro.hosting.utils.sign.PostUtil;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpParams;

public class Whole_Add_Edit_Rent_Activity extends Add_Edit_Rent_ActivityBase {

    @Override
    public void initUISelf() {
        // Relabels the room section to 水电底数 and hides the photo, prepayment layout, age, sex,
        // per-unit electricity and service sections, so the user cannot fill those in on this
        // screen.
        roomTitle.setText("水电底数");
        mianImg.setVisibility(View.GONE);
        addpic.setVisibility(View.GONE);
        savepayLayout.setVisibility(View.GONE);
        ageLayout.setVisibility(View.GONE);
        sexLayout.setVisibility(View.GONE);
        everyElecLayout.setVisibility(View.GONE);
        service.setVisibility(View.GONE);
        if (isEdit) {
            ((TextView) findViewById(R.id.pagetitle)).setText("租客编辑");
        } else {
            ((TextView) findViewById(R.id.pagetitle)).setText("租客登记");
        }
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void postAction() {
        BackPost post = new BackPost();
        post.execute(0);
    }

    /**
     * Edit mode loads the tenant record through editParams and tenantsid; otherwise it loads by
     * houseId through fullParams. Both responses go to getFullBack.
     */
    @Override
    public void getFullCont() {
        loadingShow.show();

        if (isEdit) {
            editParams = new HttpParams();
            editParams.put("userid", user.getUserid());
            editParams.put("tenantsid", tenantsid);
            PostUtil.postDefultStr(editParams, System.currentTimeMillis() + "",
                    "", this);
            Core.getKJHttp().post(
                    App.siteUrl
                            + "AppTenantsController/getUpdateTenantsPage.action?n="
                            + Math.random(), editParams, getFullBack);
        } else {
            fullParams = new HttpParams();
            fullParams.put("housingid", houseId);
            fullParams.put("userid", user.getUserid());
            PostUtil.postDefultStr(fullParams, System.currentTimeMillis() + "",
                    "", this);
            Core.getKJHttp()
                    .post(App.siteUrl
                            + "AppTenantsController/getTenantsPage.action?n="
                            + Math.random(), fullParams, getFullBack);
        }
    }

    /**
     * doInBackground does no work, so onPostExecute runs on the UI thread right after the task
     * starts, and both postDefultStr and the post happen there.
     */
    public class BackPost extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // postDefultStr is given postParams before the userid, houseId, tenant id, flag and
            // roleUrl entries below are added; random is its third argument.
            PostUtil.postDefultStr(postParams, System.currentTimeMillis() + "",
                    random, Whole_Add_Edit_Rent_Activity.this);
            // Both branches send userid, houseId, isUpdate and isReset. Editing also adds
            // tenantsId and posts to updateTenants with the updateleasepage1 roleUrl, while a new
            // tenant goes to saveTenants with updateleasepage.
            if (isEdit) {
                postParams.put("userid", user.getUserid());
                postParams.put("houseId", houseId);
                postParams.put("tenantsId", tenantsid);
                postParams.put("isUpdate", isUpdate);
                postParams.put("isReset", isReset);
                postParams.put("roleUrl",
                        "/tenantsController/updateleasepage1.action");
                Core.getKJHttp()
                        .post(App.siteUrl
                                + "AppTenantsController/updateTenants.action?n="
                                + Math.random(), postParams, postBack);
            } else {
                postParams.put("userid", user.getUserid());
                postParams.put("houseId", houseId);
                postParams.put("isUpdate", isUpdate);
                postParams.put("isReset", isReset);

                postParams.put("roleUrl",
                        "/tenantsController/updateleasepage.action");
                Core.getKJHttp()
                        .post(App.siteUrl
                                + "AppTenantsController/saveTenants.action?n="
                                + Math.random(), postParams, postBack);
            }
        }
    }

    @Override
    public void getSet() {

    }

    /**
     * Reads the form widgets into postParams under the server's key names. Text is sent raw, so
     * empty fields go as empty strings, and only rentRemark is emoji-filtered.
     */
    @Override
    public void initParam() {
        postParams.put("name", rentName.getText().toString());
        postParams.put("phone", rentPhone.getText().toString());// 电话
        postParams.put("otherphone", rentOtherPhone.getText().toString());
        postParams.put("tenantsIdcard", rentIdcard.getText().toString());// 身份证

        postParams.put("tenantWater", roomWater.getText().toString());
        postParams.put("tenantElectricity", roomElec.getText().toString());// 电表
        postParams.put("tenantGas", roomGas.getText().toString());// 气表

        postParams.put("keyCount", roomKeys.getText().toString());// 钥匙
        postParams.put("doorCard", roomCard.getText().toString());

        postParams.put("inNature", roomInPropertySpinner.getValue());

        postParams.put("rentsMoney", rentMoney.getText().toString());
        postParams.put("tenantsDepositMoney", rentDeposit.getText().toString());
        postParams.put("tenantsContractNature",
                rentContractPropertySpinner.getValue());

        postParams.put("paymentMethods", rentPayCostSpinner.getValue());

        // Start and end dates and the year, month and day length are all sent, and nothing here
        // checks them against each other.
        postParams.put("leaseStarttime1", rentTime.getDate());
        postParams.put("leaseEndtime1", endTime.getDate());
        Clog.log("到期时间：" + endTime.getDate());
        // Requires the launching intent to carry extras. A missing "ischange" key counts as not
        // "yes", so signingTime1 is the sign date entered; when it is "yes", no signing time is
        // posted.
        if (!"yes".equals(getIntent().getExtras().getString("ischange"))) {
            postParams.put("signingTime1", signTime.getDate());
        }
        postParams.put("limitYear", rentYearSpinner.getValue());
        postParams.put("limitMonth", rentMonthSpinner.getValue());
        postParams.put("limitDay", rentDaySpinner.getValue());

        // addAppoint is fixed to not_add on every submit from this screen.
        postParams.put("addAppoint", "not_add");// 是否添加下次联络时间
        postParams.put("remark2", advanceDaysSp.getValue());// 提前几天后可以提房

        // assistName starts as the typed helper name. If assistantTv carries a tag, it is replaced
        // below by that TaskManEntity's real name and assistId is added.
        postParams.put("registerName", rentRecordMan.getText().toString());
        postParams.put("assistName", rentHelpMan.getText().toString());
        postParams.put("tenantNote",
                EmojiUtil.filterEmoji(rentRemark.getText().toString()));

        postParams.put("financeMechanism", rentPartnarSpinner.getValue());// 公积金
        postParams.put("financeWay",
                rentCooperationSpinner.getValue());// 商业或者公积金方式
        postParams.put("licenceFee", rentTvcostSpinner.getValue());// 电视费（有线或者无线）
        postParams.put("licenceFeeMoney", rentTvcostMonth.getText().toString());// 电视每个月多少钱

        postParams.put("contentFee", propertySpinner.getValue());
        postParams.put("contentMoney", rentPropertyCost.getText().toString());
        Clog.log("物管费：" + rentPropertyCost.getText().toString());

        postParams.put("agencyFee", rentAgencyFee.getText().toString());// 中介费
        postParams.put("qqnumber", rentQQnumber.getText().toString());// 租客QQ
        postParams.put("profession", rentProfession.getText().toString());// 租客职业

        postParams.put("advancemoney", rentSave.getText().toString());// 预存款
        postParams.put("advanceFee", saveSp.getValue());
        postParams.put("other1", otherSpinner.getValue());

        postParams.put("channel", resoureSp.getValue());// 渠道来源
        postParams.put("checkinNumber", peopleInput.getText().toString());// 入住人数
        postParams.put("companyAddress", companyAddressInput.getText().toString());// 公司地址
        // salesmanTv must carry a TaskManEntity tag before submit. A null tag throws
        // NullPointerException at getId, and another type throws ClassCastException, both before
        // the request is sent.
        TaskManEntity man = (TaskManEntity) salesmanTv.getTag();
        postParams.put("salesmanId", man.getId());
        postParams.put("salesmanName", man.getRealname());
        if (assistantTv.getTag()!=null) {
            TaskManEntity helper = (TaskManEntity) assistantTv.getTag();
            postParams.put("assistName", helper.getRealname());
            postParams.put("assistId", helper.getId());
        }

    }

    /**
     * Dismisses the loading dialog after super.onDestroy so it is not left showing on a destroyed
     * window, and nulls it so the dismiss runs only once.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingShow != null) {
            loadingShow.dismiss();
            loadingShow = null;
        }
    }

}
