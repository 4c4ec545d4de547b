/*
 * Swaps the endpoints of the inherited landlord form for shared-rent ones, keeping its fields,
 * flow and response handlers. Each override builds its HttpParams and hands them to
 * PostUtil.postDefultStr. It then posts them to an AppCotenantController path with a random query
 * value. The base's getNumberBack, getSetBack, getFullBack or postBack takes the reply.
 */
package net.quavaro.hosting.share;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpParams;

import net.quavaro.hosting.App;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.whole.Whole_Add_Edit_Activity;

/**
 * The landlord form of a shared-rent house (extras houseId, isEdit): the whole-rent landlord form
 * with the base's shared mode on (isShare), so it loads and saves through AppCotenantController
 * and keeps the deposit under depositMoney.
 */
public class Share_Add_Edit_Activity extends Whole_Add_Edit_Activity {

    {
        // An instance initializer runs before any lifecycle method, so the base already sees
        // shared mode when onCreate starts.
        isShare = true;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Runs after super so the base's parameters are already in place. The deposit text is sent
        // as typed, even when empty.
        postParams.put("depositMoney", depositInput.getText().toString());
    }

    @Override
    public void postAction() {
        // id and roleUrl go into postParams only after this call, so postDefultStr sees the form
        // without them. Moving those puts above this line would change what it receives.
        PostUtil.postDefultStr(postParams, System.currentTimeMillis() + "", randomStr, this);
        if (isEdit) {
            postParams.put("id", houseId);
            postParams.put("roleUrl", "/cotenantHousingController/updateHousingAndTenants.action");
            // Math.random() makes each request URL differ.
            Core.getKJHttp().post(App.siteUrl + "AppCotenantController/updatecotenant.action?n=" + Math.random(), postParams, postBack);
        } else {
            postParams.put("roleUrl", "/cotenantHousingController/findMenu.action");
            Core.getKJHttp().post(App.siteUrl + "AppCotenantController/addcotenant.action?n=" + Math.random(), postParams, postBack);
        }
    }

    @Override
    public void getNumber() {
        loadingShow.show();
        numberParams = new HttpParams();
        numberParams.put("companyid", user.getCompanyid());
        numberParams.put("store", storeSpinner.getValue());
        // The code is requested per store, so the spinner value must already be set when this
        // runs.
        numberParams.put("type", "hz");
        PostUtil.postDefultStr(numberParams, System.currentTimeMillis() + "", "", this);
        Core.getKJHttp().post(App.siteUrl + "AppCotenantController/storechangecode.action?n=" + Math.random(), numberParams, getNumberBack);
    }

    @Override
    public void getSet() {
        loadingShow.show();
        setParams = new HttpParams();
        setParams.put("userid", user.getUserid());
        PostUtil.postDefultStr(setParams, System.currentTimeMillis() + "", "", this);
        Core.getKJHttp().post(App.siteUrl + "AppCotenantController/getAddCotenantSet.action?n=" + Math.random(), setParams, getSetBack);
    }

    @Override
    public void getFullCont() {
        loadingShow.show();
        fullParams = new HttpParams();
        fullParams.put("housingid", houseId);
        fullParams.put("userid", user.getUserid());
        PostUtil.postDefultStr(fullParams, System.currentTimeMillis() + "", "", this);
        Core.getKJHttp().post(App.siteUrl + "AppCotenantController/getupdate.action?n=" + Math.random(), fullParams, getFullBack);
    }
}
