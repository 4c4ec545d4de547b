/*
 * Replaces only the load and save requests of the inherited tenant form. Field handling and
 * replies stay in the base: both load paths are answered by getFullBack and both saves by
 * postBack.
 */
package net.quavaro.hosting.share;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpParams;

import net.quavaro.hosting.App;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.whole.Whole_Add_Edit_Rent_Activity;

/**
 * The tenant form of a shared room (extras houseId, roomid, tenantsid, price, dmoney, saleType
 * "cotenant", ischange, isEdit): the whole-rent tenant form, loading and saving the room's tenant
 * through AppCotenantTenantsController.
 */
public class Share_Add_Edit_Rent_Activity extends Whole_Add_Edit_Rent_Activity {

    @Override
    public void getFullCont() {
        loadingShow.show();
        // Editing loads the existing tenant by tenantsid alone. A new tenant loads the page for
        // the house and room, so houseId and roomid must be set on that path.
        if (isEdit) {
            editParams = new HttpParams();
            editParams.put("userid", user.getUserid());
            editParams.put("tenantsid", tenantsid);
            PostUtil.postDefultStr(editParams, System.currentTimeMillis() + "", "", this);
            Core.getKJHttp().post(App.siteUrl + "AppCotenantTenantsController/getUpdateTenantsPage.action?n=" + Math.random(), editParams, getFullBack);
        } else {
            fullParams = new HttpParams();
            fullParams.put("housingid", houseId);
            fullParams.put("roomid", roomid);
            fullParams.put("userid", user.getUserid());
            PostUtil.postDefultStr(fullParams, System.currentTimeMillis() + "", "", this);
            Core.getKJHttp().post(App.siteUrl + "AppCotenantTenantsController/getTenantsPage.action?n=" + Math.random(), fullParams, getFullBack);
        }
    }

    @Override
    public void postAction() {
        // Runs before userid, houseId, roomid, the isUpdate and isReset flags and the edit-only
        // keys are put. postDefultStr therefore works on the form fields without them. This form
        // passes random where the landlord form passes randomStr.
        PostUtil.postDefultStr(postParams, System.currentTimeMillis() + "", random, this);
        postParams.put("userid", user.getUserid());
        postParams.put("houseId", houseId);
        postParams.put("roomid", roomid);
        postParams.put("isUpdate", isUpdate);
        postParams.put("isReset", isReset);
        if (isEdit) {
            // Only an edit sends tenantsId; an add leaves it out, so the server gets only the
            // house and room.
            postParams.put("tenantsId", tenantsid);
            postParams.put("roleUrl", "/cotenantHousingController/updateHousingAndTenants.action");
            Core.getKJHttp().post(App.siteUrl + "AppCotenantTenantsController/updateTenants.action?n=" + Math.random(), postParams, postBack);
        } else {
            postParams.put("roleUrl", "/cotenantHousingController/findMenu.action");
            Core.getKJHttp().post(App.siteUrl + "AppCotenantTenantsController/addTenants.action?n=" + Math.random(), postParams, postBack);
        }
    }
}
