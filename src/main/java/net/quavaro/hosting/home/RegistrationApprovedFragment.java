/*
 * Shows the current company's approval templates grouped by first-level menu, and lets the user
 * open, add or delete templates. Each onResume fetches the menus and templates, attaches each
 * template to the menu whose id equals its parentid, and hands the result to an outer list of
 * categories. Each category row holds a four-column grid of its templates followed by one extra
 * "add" cell. A broadcast switches delete mode (isShow), which changes how every cell looks and
 * what a tap does. A tap on a template opens an activity chosen by the category's position, and a
 * successful delete reloads the whole list from the server.
 */
package net.quavaro.hosting.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.home.bean.ApprovedListBean;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.total.Check_Add_Not_Punch_Activity;
import net.quavaro.hosting.total.Check_Add_Other_Activity;
import net.quavaro.hosting.total.Check_Fix_Goods_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ShapeImageView;
import net.quavaro.hosting.workdialog.bean.JournalHomeBean;
import net.quavaro.hosting.workdialog.bean.ModleSimple;

/**
 *  注册审批
 */

public class RegistrationApprovedFragment extends FragmentBase  {

    /**
     * Bound by ButterKnife in onCreateView and usable only until unbinder.unbind() in
     * onDestroyView.
     */
    @BindView(R.id.journal_rv)
    RecyclerView journalRv;

    Unbinder unbinder;
    /**
     * Shared by the outer adapter and its view holders. The same list instance is cleared and
     * refilled after each successful fetch, so the adapter never needs a new reference.
     */
    List<JournalHomeBean> datas = new ArrayList<>();
    JournalHomeAdapter mAdapter;

    /**
     * Created in onViewCreated, which runs before onResume, so initData can show it without a null
     * check.
     */
    public Dialog loadingShow;

    /**
     * Registered on the host activity in onCreateView and unregistered in onDestroyView. These
     * calls must stay paired, because unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    ModelDeleteChangeReceiver deletemodelReceiver;
    /**
     * A sender must use this action and put a boolean extra under MODEL_SHOW_DELETE. If the extra
     * is missing, delete mode is turned off.
     */
    public static final String ACTION_SHOW_MODEL_DELETE = "net.quavaro.hosting.show_model_delete_approved";
    public final static String MODEL_SHOW_DELETE = "model_show_delete_approved";
    /**
     * Delete-mode flag. It is read by every grid cell in bind and onClick, so a change is only
     * seen after a rebind.
     */
    private boolean isShow = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_journalhome, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered here so it mirrors the unregister in onDestroyView; a recreated view
        // registers a fresh receiver.
        registerShowDeleteReceiver();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingShow = new Loading(getActivity(), R.style.MyDialog);
        mAdapter = new JournalHomeAdapter();
        // The adapter starts with the empty datas list and fills in when initData's callback
        // notifies it.
        journalRv.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        journalRv.setLayoutManager(layoutManager);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume means the list shows changes made in the add-template or
        // detail activities when the user returns.
        initData();
    }

    private void initData() {
        // Both callbacks dismiss this dialog, so it never stays open after a reply or an error.
        loadingShow.show();
        // The last two arguments pair the current user's company id with the key name companyid,
        // so only that company's menus and templates are requested.
        new BaseRequest<ApprovedListBean>().send(new TypeToken<ApprovedListBean>() {
        }, Config.GETAPPLYMENU, "", new BaseRequest.ResultCallback<ApprovedListBean>() {
            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                // On error the previously shown datas are kept unchanged.
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(ApprovedListBean result) {
                loadingShow.dismiss();
                // A null or empty menu list also leaves the old list on screen, because datas is
                // only cleared inside this branch.
                if (result != null && result.getApplyFirstmenus() != null && !result.getApplyFirstmenus().isEmpty()) {
//                   将一级数据中的子条目拿出来与二级中的条目做id匹配
                    List<JournalHomeBean> homeBeanList = new ArrayList<>();
                    // Every menu is checked against every template. A template appears under each
                    // menu whose id equals its parentid, in server order. A template whose
                    // parentid matches no menu is not shown.
                    for (int i = 0; i < result.getApplyFirstmenus().size(); i++) {
                        JournalHomeBean homeBean = new JournalHomeBean();
                        homeBean.setKindid(result.getApplyFirstmenus().get(i).getId());
                        // Only the menu at index 1 gets this hint appended. That same position
                        // becomes pIndex 1, which opens the reimbursement activity on tap.
                        if (i == 1) {
                            homeBean.setKindname(result.getApplyFirstmenus().get(i).getText()+"【在电脑端点击金额，可以快捷生成流水】");
                        } else {
                            homeBean.setKindname(result.getApplyFirstmenus().get(i).getText());
                        }

                        List<ModleSimple> modleSimpleList = new ArrayList<>();
                        for (int j = 0; j < result.getApplyTemplates().size(); j++) {
                            // The match is plain string equality between the menu id and the
                            // template's parentid.
                            if (result.getApplyFirstmenus().get(i).getId().equals(result.getApplyTemplates().get(j).getParentid())) {
                                ModleSimple child = new ModleSimple();
                                child.setId(result.getApplyTemplates().get(j).getId());
                                child.setParentid(result.getApplyTemplates().get(j).getParentid());
                                child.setUrl(result.getApplyTemplates().get(j).getImgurl());
                                child.setTitle(result.getApplyTemplates().get(j).getText());
                                child.setUserjson(result.getApplyTemplates().get(j).getUserjson());
                                child.setApplymantype(result.getApplyTemplates().get(j).getApplymantype());
                                child.setUseridone(result.getApplyTemplates().get(j).getUseridone());
                                modleSimpleList.add(child);
                            }
                        }
                        homeBean.setChild(modleSimpleList);
                        homeBeanList.add(homeBean);
                    }
                    // The new list is fully built first and then swapped in, so the adapter never
                    // binds a half-built list.
                    datas.clear();
                    datas.addAll(homeBeanList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid()}, "companyid");
    }

    /**
     * Notifying the outer adapter rebinds each category row. Each rebind creates a new child
     * adapter, so every cell redraws with the new isShow.
     */
    public void showDelete(boolean isShow) {
        this.isShow = isShow;
        mAdapter.notifyDataSetChanged();
    }

//  注册广播
    private void registerShowDeleteReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SHOW_MODEL_DELETE);
        deletemodelReceiver = new ModelDeleteChangeReceiver();
        // The receiver is registered with the host activity. Any broadcast with this action sent
        // to that context toggles delete mode.
        getActivity().registerReceiver(deletemodelReceiver, filter);
    }
    //  接除注册监听
    private void unRegisterShowDeleteReceiver() {
        // It must be the same activity used in registerShowDeleteReceiver, or the call throws.
        getActivity().unregisterReceiver(deletemodelReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound before the receiver is removed. A broadcast arriving after that point
        // cannot reach it.
        unbinder.unbind();
        unRegisterShowDeleteReceiver();
    }

    class ModelDeleteChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_SHOW_MODEL_DELETE.equals(intent.getAction())) {
                // Delete mode is turned off when the boolean extra is absent.
                showDelete(intent.getBooleanExtra(MODEL_SHOW_DELETE, false));
            }
        }
    }

    /**
     一级分类条目
     */
    class JournalHomeAdapter extends RecyclerView.Adapter<JournalHomeAdapter.HomeViewHolder> {
        /**
         * The inflater is taken from the activity when the adapter is built in onViewCreated,
         * where getActivity() is attached.
         */
        LayoutInflater mInflate = LayoutInflater.from(getActivity());

        @Override
        public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HomeViewHolder(mInflate.inflate(R.layout.item_journal_home, parent, false));
        }

        @Override
        public void onBindViewHolder(HomeViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            // Returns 0 only if datas is null; otherwise the count equals the number of menus from
            // the last successful fetch.
            return datas != null ? datas.size() : 0;
        }


        class HomeViewHolder extends RecyclerView.ViewHolder {
            TextView nameTv;
            RecyclerView contentRv;
            JournalHomeBean bean;

            public HomeViewHolder(View itemView) {
                super(itemView);
                nameTv = (TextView) itemView.findViewById(R.id.type_name_tv);
                contentRv = (RecyclerView) itemView.findViewById(R.id.rv);
            }

            /**
             * Each bind builds a fresh child adapter and a new four-column GridLayoutManager. The
             * grid's state is reset on every rebind. The row's position is passed as pIndex, and
             * pIndex decides which activity a template tap opens.
             */
            public void bind(int position) {
                this.bean = datas.get(position);
                nameTv.setText(bean.getKindname());
                contentRv.setAdapter(new JournalHomeChildAdapter(bean.getKindid(),datas.get(position).getChild(), position));
                contentRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            }

        }
    }

    /**
     二级分类条目点击
     */
    class JournalHomeChildAdapter extends RecyclerView.Adapter<JournalHomeChildAdapter.HomeChildViewHolder> {

        /**
         * The templates of one category, as built in initData.
         */
        List<ModleSimple> modles;
        LayoutInflater mInflate = LayoutInflater.from(getActivity());
        /**
         * The id of the owning menu, passed on to the add-template screen.
         */
        String mParentId;
        /**
         * The category's position in datas (0, 1, 2, 3 …), which selects the target activity in
         * onClick.
         */
        int pIndex = 0;

        public JournalHomeChildAdapter(String parentid,List<ModleSimple> modles, int parentIndex) {
            this.modles = modles;
            this.mParentId = parentid;
            this.pIndex = parentIndex;
        }

        @Override
        public HomeChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HomeChildViewHolder(mInflate.inflate(R.layout.item_dialog_main, parent, false));
        }

        @Override
        public void onBindViewHolder(HomeChildViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            // One extra slot is added for the trailing "add" cell. For example, 3 templates give 4
            // cells: positions 0–2 are templates and position 3 is the add cell.
            return modles != null ? modles.size() + 1 : 1;
        }


        class HomeChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.item_layout)
            LinearLayout itemLayout;
            @BindView(R.id.item_iv)
            ShapeImageView itemIv;
            @BindView(R.id.item_name)
            TextView itemName;
            @BindView(R.id.delete_ll)
            LinearLayout delete_ll;

            /**
             * Saved at bind time so onClick knows which template, or the add cell, was tapped.
             */
            private int position;

            public HomeChildViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(int position) {
                this.position = position;
                // Any position at or past modles.size() is the add cell. In delete mode its icon
                // and label are hidden, and its delete badge is never shown.
                if (position >= modles.size()) {
//                    ==modles.size()说明是在数据之后，则现实添加的标志
                    if (isShow) {
                        itemIv.setVisibility(View.INVISIBLE);
                        itemName.setVisibility(View.INVISIBLE);
                        delete_ll.setVisibility(View.INVISIBLE);
                    } else {
                        itemIv.setVisibility(View.VISIBLE);
                        itemName.setVisibility(View.VISIBLE);
                        delete_ll.setVisibility(View.INVISIBLE);
                    }
                    // A local resource is loaded, with the same resource as the error fallback, so
                    // the add icon shows even if loading fails.
                    Glide.with(getActivity()).load(R.mipmap.workdiary_addmodle)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .thumbnail(0.5f)
                            .error(R.mipmap.workdiary_addmodle)
                            .into(itemIv);
                    itemName.setText("添加模板");
                } else {
//                    现实正常的网络图片
                    Glide.with(getActivity()).load(modles.get(position).getUrl())
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .thumbnail(0.5f)
                            .error(R.mipmap.deliveryorderdetail_defaltpic)
                            .into(itemIv);
                    // Real templates load their server image url and fall back to a default
                    // picture on error. The title comes from the template's text.
                    itemName.setText(modles.get(position).getTitle());
                    // The delete badge is visible only on real templates in delete mode; in normal
                    // mode it stays invisible but keeps its space.
                    if (isShow) {
                        itemIv.setVisibility(View.VISIBLE);
                        itemName.setVisibility(View.VISIBLE);
                        delete_ll.setVisibility(View.VISIBLE);
                    } else {
                        itemIv.setVisibility(View.VISIBLE);
                        itemName.setVisibility(View.VISIBLE);
                        delete_ll.setVisibility(View.INVISIBLE);
                    }
                }
                // Listeners are set again on each bind. Both views share this holder as listener,
                // and onClick tells them apart by view id.
                itemLayout.setOnClickListener(this);
                delete_ll.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.item_layout:
                        // In delete mode, taps on the cell body do nothing; only the badge reacts.
                        if (!isShow) {
//                            不能删除状态下点击微面板就是添加模板更新集合
                            if (position >= modles.size()) {
                                // Users whose login name is "admin" may add templates, and so may
                                // users holding the update-menu permission checked here. Anyone
                                // else gets a toast and nothing opens.
                                if (!Find_User_Company_Utils.FindUser().getLoginname ().equals("admin")&&!Find_Auth_Utils.findAuthById ( "/appApplyControllerNewAnd/updatemenu.action" )){
                                    Ctoast.show ( "你没有的权限！",Toast.LENGTH_SHORT );
                                    return;
                                }
                                // Opens the add-template screen for this category, passing the
                                // menu id, the category position and "2".
                                ApprovedAddTemplateActivity.launch(getContext(), mParentId,pIndex,"2");
                                return;
                            }
//                        不能删除状态下点击微模板就是进入详情
                            Bundle bundle = new Bundle();
                            // The category position picks the screen: 0 opens not-punch, 1 opens
                            // reimbursement, 2 opens fix-goods, and 3 picks by template title. Any
                            // position above 3 matches no case, so nothing opens.
                            switch (pIndex){
                                case 0:
                                    bundle.putString ( "title",modles.get ( position ).getTitle() );
                                    bundle.putString ( "applymantype", modles.get ( position ).getApplymantype() );
                                    bundle.putString("name", modles.get(position).getTitle());
                                    bundle.putString( "id", modles.get(position).getId());
                                    bundle.putString( "img", modles.get(position).getUrl());
                                    bundle.putString("parentid", modles.get(position).getParentid());
                                    bundle.putInt("pIndex", 0);
                                    // The preset user list is sent only when applymantype is "1".
                                    // The cast needs getUserjson() to return an ArrayList of
                                    // Parcelable items; otherwise it throws ClassCastException.
                                    if ("1".equals(modles.get(position).getApplymantype())){
                                        //当设置类型为默认使用时
                                        bundle.putParcelableArrayList( "userjson", (ArrayList<? extends Parcelable>) modles.get(position).getUserjson());
                                    }
                                    ActUtil.add_activity(getActivity(), Check_Add_Not_Punch_Activity.class, bundle, 1, true, 7);
                                    break;
                                case 1:
                                    bundle.putString ( "title",modles.get ( position ).getTitle() );
                                    bundle.putString ( "applymantype", modles.get ( position ).getApplymantype() );
                                    bundle.putString("name", modles.get(position).getTitle());
                                    bundle.putString( "id", modles.get(position).getId());
                                    bundle.putString( "img", modles.get(position).getUrl());
                                    // Category 1 is the only one that also passes useridone.
                                    bundle.putString( "useridone", modles.get(position).getUseridone());
                                    bundle.putString("parentid", modles.get(position).getParentid());
                                    bundle.putInt("pIndex", 1);
                                    if ("1".equals(modles.get(position).getApplymantype())){
                                        //当设置类型为默认使用时
                                        bundle.putParcelableArrayList( "userjson", (ArrayList<? extends Parcelable>) modles.get(position).getUserjson());
                                    }
                                    ActUtil.add_activity(getActivity(), Activity_Reimbursement_Application.class, bundle, 1, true, 7);
                                    break;
                                case 2:
                                    bundle.putString ( "title",modles.get ( position ).getTitle() );
                                    bundle.putString ( "applymantype", modles.get ( position ).getApplymantype() );
                                    bundle.putString("name", modles.get(position).getTitle());
                                    bundle.putString( "id", modles.get(position).getId());
                                    bundle.putString( "img", modles.get(position).getUrl());
                                    bundle.putString("parentid", modles.get(position).getParentid());
                                    bundle.putInt("pIndex", 2);
                                    if ("1".equals(modles.get(position).getApplymantype())){
                                        //当设置类型为默认使用时
                                        bundle.putParcelableArrayList( "userjson", (ArrayList<? extends Parcelable>) modles.get(position).getUserjson());
                                    }
                                    ActUtil.add_activity(getActivity(), Check_Fix_Goods_Activity.class, bundle, 1, true, 7);
                                    break;
                                case 3:
                                    // Category 3 matches the server-supplied title exactly. Only
                                    // the contract-signing and default-acceptance titles get their
                                    // own screens; every other title opens the general "other"
                                    // screen.
                                    if (modles.get ( position ).getTitle().equals ( "合同签署申请" )){
                                        bundle.putString ( "title",modles.get ( position ).getTitle() );
                                        bundle.putString ( "applymantype", modles.get ( position ).getApplymantype() );
                                        bundle.putString("name", modles.get(position).getTitle());
                                        bundle.putString( "id", modles.get(position).getId());
                                        bundle.putString( "img", modles.get(position).getUrl());
                                        bundle.putString("parentid", modles.get(position).getParentid());
                                        bundle.putInt("pIndex", 3);
                                        if ("1".equals(modles.get(position).getApplymantype())){
                                            //当设置类型为默认使用时
                                            bundle.putParcelableArrayList( "userjson", (ArrayList<? extends Parcelable>) modles.get(position).getUserjson());
                                        }
                                        ActUtil.add_activity(getActivity(), ContractSingningActivity.class, bundle, 1, true, 7);
                                    }else if (modles.get ( position ).getTitle().equals ( "违约收房申请" ))
                                    {
                                        bundle.putString ( "title",modles.get ( position ).getTitle() );
                                        bundle.putString ( "applymantype", modles.get ( position ).getApplymantype() );
                                        bundle.putString("name", modles.get(position).getTitle());
                                        bundle.putString( "id", modles.get(position).getId());
                                        bundle.putString( "img", modles.get(position).getUrl());
                                        bundle.putString("parentid", modles.get(position).getParentid());
                                        bundle.putInt("pIndex", 3);
                                        if ("1".equals(modles.get(position).getApplymantype())){
                                            //当设置类型为默认使用时
                                            bundle.putParcelableArrayList( "userjson", (ArrayList<? extends Parcelable>) modles.get(position).getUserjson());
                                        }
                                        ActUtil.add_activity(getActivity(), DefaultAcceptanceActivity.class, bundle, 1, true, 7);
                                    } else
                                    {
                                        bundle.putString ( "title",modles.get ( position ).getTitle() );
                                        bundle.putString ( "applymantype", modles.get ( position ).getApplymantype() );
                                        bundle.putString("name", modles.get(position).getTitle());
                                        bundle.putString( "id", modles.get(position).getId());
                                        bundle.putString( "img", modles.get(position).getUrl());
                                        bundle.putString("parentid", modles.get(position).getParentid());
                                        bundle.putInt("pIndex", 3);
                                        if ("1".equals(modles.get(position).getApplymantype())){
                                            //当设置类型为默认使用时
                                            bundle.putParcelableArrayList( "userjson", (ArrayList<? extends Parcelable>) modles.get(position).getUserjson());
                                        }
                                        ActUtil.add_activity(getActivity(), Check_Add_Other_Activity.class, bundle, 1, true, 7);
                                    }
                                    break;
                            }
                        }
                        break;
                    case R.id.delete_ll:
                        // The delete badge acts only on real templates, never on the trailing add
                        // cell.
                        if (modles.size() > position) {
//                            删除条目
                            if (modles.size() > 1){
                                deleteModel(position);
                            }else {
                                Ctoast.show ( "至少保留一个模板",Toast.LENGTH_SHORT );
                            }
                        }
                        break;
                }
            }
        }

        /**
         * Sends DELAPPLYMENU with the template id under the key "id". The id is read when the
         * request is built, from the list as it was bound. No loading dialog is shown for this
         * call.
         */
        private void deleteModel(int i) {
            new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
            }, Config.DELAPPLYMENU, "", new BaseRequest.ResultCallback<SimpleBean>() {
                @Override
                public void onError(String msg) {
                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);

                }

                @Override
                public void onResult(SimpleBean result) {
                    if (result != null) {
                        // Status 0 means the delete succeeded. The whole list is then reloaded
                        // from the server, not edited locally, so the screen matches the server's
                        // state.
                        if (result.getStatus() == 0) {
                            initData();
                        } else {
                            // For any other status the server's message is shown; a null result is
                            // ignored.
                            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }
            }, new String[]{modles.get(i).getId()}, "id");
        }


    }
}
