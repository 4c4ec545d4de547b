/*
 * Hosts a two-page ViewPager, with an Add_Application_Fragment on page 0 and a
 * Look_Application_Fragment on page 1, and keeps the check boxes, tab colors, title and search
 * toggle in step with the selected page. Tapping a tab row only calls setCurrentItem, and
 * MyPagerListener.onPageSelected then updates the tab widgets, so the tab state follows the pager
 * rather than the tap. A search bar inside llParent slides up and down through ObjectAnimator,
 * tracked by isSearch. Pressing Enter in edtSearch collapses the bar and passes the typed text to
 * the page-1 fragment's search method.
 */
package net.quavaro.hosting.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;

public class Approved_Activity extends FragmentActivity {
    @BindView(R.id.viewpage) ViewPager viewpage;
    @BindView(R.id.cb_add) CheckBox cbAdd;
    @BindView(R.id.tv_add) TextView tvAdd;
    @BindView(R.id.cb_look) CheckBox cbLook;
    @BindView(R.id.tv_look) TextView tvLook;
    @BindView(R.id.title) TextView title;

    /** 搜索 */
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.ll_search_out)
    LinearLayout ll_search_out;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;

    /**
     * Page fragments in pager order; indexes 0 and 1 must match the position checks in
     * instantiateItem and onPageSelected, and the list's size is the page count.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Replaced by instantiateItem with the fragment the pager actually attached, so it may differ
     * from the instance created in initView.
     */
    private Add_Application_Fragment add_application_fragment;

    /**
     * Enter-key searches go through this field, so it must point at the attached page-1 fragment;
     * instantiateItem keeps it current.
     */
    private Look_Application_Fragment lookApplicationFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approved);
        // Must come before initView, which reads the bound view fields.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        // Registered first so that every page change, whether from a swipe or a tab tap in
        // onClickButter, drives the tab widgets.
        viewpage.setOnPageChangeListener(new MyPagerListener());
        add_application_fragment = new Add_Application_Fragment();
        fragmentList.add(add_application_fragment);


        lookApplicationFragment = new Look_Application_Fragment();
        fragmentList.add(lookApplicationFragment);

        // The adapter reads fragmentList, so both fragments must be added before it is set.
        MyViewpagerAdapter myViewpagerAdapter = new MyViewpagerAdapter(getSupportFragmentManager());
        viewpage.setAdapter(myViewpagerAdapter);
        viewpage.setCurrentItem(0);
        // Sets the page-0 tab state directly, the same as onPageSelected case 0, so the screen
        // starts consistent without waiting for a selection callback.
        cbAdd.setChecked(true);
        tvAdd.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
        cbLook.setChecked(false);
        tvLook.setTextColor(getResources().getColor(R.color.add_application_text_color));
        title.setText("申请");

        initSearch();


    }

    /**
     * True while the search bar is slid down to translationY 0, false while it is raised;
     * onClickButter flips it and the Enter key resets it to false.
     */
    boolean isSearch = false;
    /**
     * Vertical offset in pixels used to raise llParent: the bar is shown at 0 and hidden at -100.
     */
    int translationY = -100;

    private void initSearch() {
        // Both search areas start hidden; ll_search becomes visible only once page 1 is selected.
        ll_search_out.setVisibility(View.GONE);
        ll_search.setVisibility(View.GONE);

        edtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                boolean result = false;
                // Enter key: hide the keyboard, collapse the search bar and run the search
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }

                    ll_search_out.setVisibility(View.VISIBLE);
                    // Slides llParent from 0 up to -100 over 150 ms, the same hide animation as a
                    // second tap on ll_search.
                    animator = ObjectAnimator.ofFloat(llParent, "translationY", 0, translationY);
                    animator.setDuration(150);
                    animator.start();
                    ll_search_out.setVisibility(View.GONE);
                    // Resets the toggle so the next tap on ll_search slides the bar back down.
                    isSearch = false;
                    result = true;

                    // An empty field passes an empty string to search.
                    final String searchName = edtSearch.getText().toString();
                    // Reaches the instance stored by instantiateItem, which is the one the pager
                    // shows as page 1.
                    lookApplicationFragment.search(searchName);

                }
                return result;
            }

        });



    }

    /**
     * Holds the most recent slide animation; each toggle and each Enter replaces it with a new
     * one.
     */
    ObjectAnimator animator;

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.backbtn, R.id.ll_add,R.id.ll_look,R.id.ll_search,R.id.ll_delete})
    public void onClickButter(View view){
        // Tab taps only move the pager, and the check boxes, colors and title change later in
        // onPageSelected; ll_search visibility is set both here and there.
        switch (view.getId()) {
            case R.id.backbtn:
                finish();
                break;
            case R.id.ll_add:
                ll_search.setVisibility(View.GONE);
                viewpage.setCurrentItem(0);
                break;
            case R.id.ll_look:
                ll_search.setVisibility(View.VISIBLE);
                viewpage.setCurrentItem(1);
                break;
            case R.id.ll_delete:
                // Clears the text only and does not rerun the search.
                edtSearch.setText("");
                break;
            case R.id.ll_search:
                // Example: the first tap, with isSearch false, animates -100 to 0 and sets it
                // true; the next tap animates 0 to -100 and sets it false.
                if(false == isSearch){
                    isSearch = true;
                    ll_search_out.setVisibility(View.VISIBLE);
                    animator = ObjectAnimator.ofFloat(llParent, "translationY", translationY, 0);
                    animator.setDuration(150);
                    animator.start();
                }else {
                    isSearch = false;
                    ll_search_out.setVisibility(View.VISIBLE);
                    animator = ObjectAnimator.ofFloat(llParent, "translationY", 0, translationY);
                    animator.setDuration(150);
                    animator.start();
                    ll_search_out.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }

    }

    /**
     * Turns the selected page into tab state; only onPageSelected does any work.
     */
    class MyPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Positions other than 0 and 1 leave everything unchanged, which matches the two-entry
            // fragmentList.
            switch (position){
                case 0:
                    cbAdd.setChecked(true);
                    tvAdd.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
                    cbLook.setChecked(false);
                    tvLook.setTextColor(getResources().getColor(R.color.add_application_text_color));
                    title.setText("申请");
                    ll_search.setVisibility(View.GONE);
                    break;
                case 1:
                    cbAdd.setChecked(false);
                    tvAdd.setTextColor(getResources().getColor(R.color.add_application_text_color));
                    cbLook.setChecked(true);
                    tvLook.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
                    title.setText("申请管理");
                    ll_search.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Serves the fragments built in initView, and instantiateItem keeps the activity's fields on
     * the instances the pager actually shows.
     */
    public class MyViewpagerAdapter extends FragmentPagerAdapter {

        public MyViewpagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // Called only when the FragmentManager holds no fragment for this position, so it can
            // hand out the instance built in initView.
            return fragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment the FragmentManager already holds instead of
            // the one from getItem; storing it here keeps fragmentList and the fields on the
            // attached instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentList.set(position, fragment);
            // Every position other than 0 is cast to Look_Application_Fragment, which relies on
            // the list having exactly two entries.
            if (position == 0) {
                add_application_fragment = (Add_Application_Fragment) fragment;
            } else {
                lookApplicationFragment = (Look_Application_Fragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Two pages, one for each fragment added in initView.
            return fragmentList.size();
        }
    }
}
