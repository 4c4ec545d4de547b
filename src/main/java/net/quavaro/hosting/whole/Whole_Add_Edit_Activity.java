/*
 * Supplies the landlord-specific parts of the shared Add_Edit_ActivityBase form: the page title,
 * three lookup requests (number code, settings and existing record), the mapping of form widgets
 * into postParams, and the final submit. Each request builds HttpParams and passes them with the
 * current time in milliseconds to PostUtil.postDefultStr. It then posts them to a
 * hostingController action on App.siteUrl with a random n query value and hands the response to an
 * inherited callback field. Submitting goes through BackPost, whose background step only logs the
 * image count, so the post itself is issued from onPostExecute on the UI thread. postParams is
 * shared state: initParam writes the form values into it, and BackPost adds id and roleUrl to the
 * same object.
 */
package net.quavaro.hosting.whole;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.TextView;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.Add_Edit_ActivityBase;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.EmojiUtil;
import net.quavaro.hosting.utils.sign.PostUtil;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpParams;

public class Whole_Add_Edit_Activity extends Add_Edit_ActivityBase {

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initUISelf() {
        // The inherited isEdit picks the title, 修改房东 when editing and 登记房东 when registering, and
        // it also picks the submit endpoint in BackPost.
        if (isEdit) {
            ((TextView) findViewById(R.id.pagetitle)).setText("修改房东");
        } else {
            ((TextView) findViewById(R.id.pagetitle)).setText("登记房东");
        }
    }

    @Override
    public void postAction() {
        // A new task is created for each submit because an AsyncTask instance can execute only
        // once; the argument 0 is never read.
        BackPost post = new BackPost();
        post.execute(0);
    }

    public class BackPost extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object... params) {
            // Only logs postImgArr1.size(). postImgArr1 must be non-null here, or the task fails
            // before any request is sent.
            Clog.log("图片大小：" + postImgArr1.size());

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // postDefultStr receives postParams before the roleUrl entries and, when editing, the
            // id entry below are added; randomStr is its third argument.
            PostUtil.postDefultStr(postParams, System.currentTimeMillis() + "", randomStr, Whole_Add_Edit_Activity.this);
            postParams.put("roleUrl", "/cotenantHousingController/findMenu.action");
            // Editing sends houseId as id to updatehosting, while a new record goes to addhosting
            // without an id. Each branch puts its own roleUrl after the findMenu one above.
            if (isEdit) {
                postParams.put("id", houseId);
                postParams.put("roleUrl", "/hostingController/updatehousingpage.action");
                Core.getKJHttp().post(App.siteUrl + "hostingController/updatehosting.action?n=" + Math.random(), postParams, postBack);
            } else {
                postParams.put("roleUrl", "/housingController/addhostingpage.action");
                Core.getKJHttp().post(App.siteUrl + "hostingController/addhosting.action?n=" + Math.random(), postParams, postBack);
            }
        }
    }

    @Override
    public void getNumber() {
        loadingShow.show();
        numberParams = new HttpParams();
        numberParams.put("companyid", user.getCompanyid());
        // The code lookup is keyed by company, by the store selected in storeSpinner at call time
        // and by the fixed type zz.
        numberParams.put("store", storeSpinner.getValue());
        numberParams.put("type", "zz");
        // Unlike the submit path, these lookup requests pass an empty string instead of randomStr
        // to postDefultStr.
        PostUtil.postDefultStr(numberParams, System.currentTimeMillis() + "", "", this);
        Core.getKJHttp().post(App.siteUrl + "hostingController/storechangecode.action?n=" + Math.random(), numberParams, getNumberBack);
    }

    @Override
    public void getSet() {
        loadingShow.show();
        setParams = new HttpParams();
        setParams.put("userid", user.getUserid());
        PostUtil.postDefultStr(setParams, System.currentTimeMillis() + "", "", this);
        Core.getKJHttp().post(App.siteUrl + "hostingController/getAddHousingSet.action?n=" + Math.random(), setParams, getSetBack);
    }

    @Override
    public void getFullCont() {
        loadingShow.show();
        fullParams = new HttpParams();
        // Loads the existing record by houseId, so houseId must be set before this call.
        fullParams.put("housingid", houseId);
        fullParams.put("userid", user.getUserid());
        PostUtil.postDefultStr(fullParams, System.currentTimeMillis() + "", "", this);
        Core.getKJHttp().post(App.siteUrl + "hostingController/getupdate.action?n=" + Math.random(), fullParams, getFullBack);
    }


    /**
     * Copies each form widget into postParams under its server key. Text inputs are sent as raw
     * strings, spinners through getValue() and date pickers through getDate(). Nothing is
     * validated here, so empty inputs are sent as empty strings.
     */
    @Override
    public void initParam() {
        postParams.put("codesetId", codeid);
        postParams.put("store", storeSpinner.getValue());
        postParams.put("grouping", groupSpinner.getValue());
        postParams.put("prefix", numberLabel.getText().toString());
        postParams.put("houseCode", numberInput.getText().toString());// 房东编号
        postParams.put("houseDoor", hxSpinner.getValue());
        postParams.put("decorateType", decorationSpinner.getValue());
        postParams.put("houseName", landlordInput.getText().toString());
        postParams.put("housingPhone", phoneInput.getText().toString());
        postParams.put("otherphone", phoneInput_other.getText().toString());
        postParams.put("idCard", idCardInput.getText().toString());
        postParams.put("houseArea", areaSpinner.getValue());
        postParams.put("propertyAdrr", addrSpinner.getValue());
        postParams.put("building", whichStr);
        postParams.put("floorbuilding", houseNumberInput.getText().toString());
        postParams.put("buildingArea", measureInput.getText().toString());
        postParams.put("water", waterInput.getText().toString());
        postParams.put("electricity", electInput.getText().toString());
        postParams.put("gas", gasInput.getText().toString());
        postParams.put("houseConfig", deployLabel.getText().toString());
        // Builds a comma-joined list of the ids of checked configuration items, and only the exact
        // string "true" counts as checked. Example: deployValueArr [5, 7, 9] with deployCheckedArr
        // [true, false, true] gives "5,9," with a trailing comma, and nothing checked gives an
        // empty string. deployCheckedArr and deployValueArr must be at least as long as deployArr,
        // which bounds the loop.
        String deployPostValue = "";
        for (int i = 0; i < deployArr.size(); i++) {
            if (deployCheckedArr.get(i).equals("true")) {
                deployPostValue += deployValueArr.get(i) + ",";
            }
        }

        postParams.put("houseConfigid", deployPostValue);// 配置明细id

        postParams.put("isUpdate", isUpdate);
        postParams.put("isReset", isReset);

        // Contract start, length in years, months and days, end and signing date are all sent, and
        // nothing here checks that the end equals the start plus the length.
        postParams.put("hostingCreatetime1", beginTime.getDate());
        postParams.put("contractYear", contractYearSpinner.getValue());
        postParams.put("contractMonth", contractMonthSpinner.getValue());
        postParams.put("contractDay", contractDaySpinner.getValue());

        postParams.put("hostingEndtime1", endTime.getDate());
        postParams.put("signingTime1", contractTime.getDate());
        Clog.log("------开始时间：" + contractTime.getDate());

        postParams.put("hostingDepositMoney", depositInput.getText()
                .toString());
        postParams.put("joePrice", tPriceInput.getText().toString());
        postParams.put("vacancyTime", forRentTimeInput.getText().toString());
        postParams.put("custodyMoney", totalTPriceLabel.getText().toString());
        postParams.put("fitmentDate", decorationTimeInput.getText().toString());
        postParams.put("fitmentMoney", totalDecorationPriceLabel.getText()
                .toString());

        postParams.put("hostingContractType",
                contractPropertySpinner.getValue());
        postParams.put("paymentMethod", payWaySpinner.getValue());
        postParams.put("paragraphName", payNameInput.getText().toString());
        postParams.put("bankType", bankSpinner.getValue());
        postParams.put("bankNumber", bankNumberInput.getText().toString());
        postParams.put("repairOption", fixSpinner.getValue());

        postParams.put("tvNumber", tvCardInput.getText().toString());
        postParams.put("waterNumber", waterCardInput.getText().toString());
        postParams.put("gasNumber", gasCardInput.getText().toString());
        postParams.put("electricityNumber", electCardInput.getText().toString());
        postParams.put("keyNumber", keyNumberInput.getText().toString());
        postParams.put("toward", orientationInput.getText().toString());
        postParams.put("heating", warmInput.getText().toString());
        // Only the remark text passes through EmojiUtil.filterEmoji; every other text input is
        // sent as typed.
        postParams.put("houseNote",
                EmojiUtil.filterEmoji(remarkInput.getText().toString()));
        postParams.put("userid", user.getUserid());

        postParams.put("payTime", payTime.getText().toString());// 缴房租日期
        postParams.put("houseCard", doorNumberInput.getText().toString());// 大门羧卡号
        postParams.put("remark5", otherPhoneInput.getText().toString());// 其他联系人电话
        postParams.put("contentMoney", managementFeeInput.getText().toString());// 物业费
        postParams.put("branch", bankInput.getText().toString());// 开户支行
        postParams.put("remark3", advanceDaysSp.getValue());// 提前几天后可以提房

        postParams.put("qqnumber", qqInput.getText().toString()); // 业主QQ
        postParams.put("maintenanceFund",
                repairFeeInput.getText().toString());// 维修基金
        postParams.put("propertynum", licenseAdress.getText().toString());// 不动产证地址
        Clog.log("paytime" + payTime.getText().toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
