/*
 * Builds a two-column filter panel: the left list shows four fixed categories, and the right list
 * shows the options of the chosen category. init fills two lists for each category index: the
 * display texts in children and the request values in map. Index 0 is always the "不限" entry,
 * paired with an empty value. Clicking a category copies its options into childrenItem, its values
 * into dicValue and its request key into value1. Clicking an option then reports text, key and
 * value to the OnSelectListener. initView must run before init, because init configures the
 * adapters it creates.
 */
package net.quavaro.hosting.repair;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.midList.CustomExpandTabViewBaseAction;
import net.quavaro.hosting.common.midList.CustomExpandTabViewTextAdapter;
import net.quavaro.hosting.common.midList.ExViewBase;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Find_Dic_Utils;

/**
 * 一种扩展视图tab组合,左右两个listview
 */
public class ExViewFind extends ExViewBase implements
		CustomExpandTabViewBaseAction {

	private ListView regionListView, plateListView;
	/**
	 * Backing list of the right-hand adapter; it is refilled in place and never replaced, so the
	 * adapter keeps seeing the same object.
	 */
	private LinkedList<String> childrenItem = new LinkedList<String>();
	/**
	 * Option texts per category index 0 to 3; the keys are contiguous, so size() also serves as a
	 * bound check on a category index.
	 */
	private SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>();
	private CustomExpandTabViewTextAdapter earaListViewAdapter;
	private int tEaraPosition = 0;

	private CustomExpandTabViewTextAdapter plateListViewAdapter;
	private int tBlockPosition = 0;
	private OnSelectListener mOnSelectListener;

	private String showString = "不限";// 默认显示的
	private int select1 = 0; // 选中的1
	private int select2 = 0; // 选中的2
	/**
	 * Request values per category, index-aligned with the texts in children.
	 */
	private HashMap<Integer, ArrayList> map = new HashMap<Integer, ArrayList>();
	private String valueStr = "";
	private ArrayList<String> groupsValues = new ArrayList<String>();
	/**
	 * Key of the current category; it starts as "store" to match category 0, and init does not
	 * reset it.
	 */
	String value1 = "store";
	/**
	 * Values of the current category, aligned with childrenItem so that an option's position picks
	 * its value.
	 */
	private ArrayList<String> dicValue = new ArrayList<String>();
	private Context context;

	public interface OnSelectListener {
		public abstract void getValue(String value, String getname, String value2);
	}

	public ExViewFind(Context context) {
		super(context);
		this.context=context;
		initView();
		init("");
	}

	public ExViewFind(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init("");
	}

	// 初始化控件本身，不涉及到逻辑
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.midlist_view_region, this, true);
		regionListView = (ListView) findViewById(R.id.listView);
		plateListView = (ListView) findViewById(R.id.listView2);
		setBackgroundResource(R.drawable.midlist_choosearea_bg);
		earaListViewAdapter = new CustomExpandTabViewTextAdapter(context, groups,
                R.drawable.midlist_choose_item_selected, R.drawable.midlist_choose_eara_item_selector);
		plateListViewAdapter = new CustomExpandTabViewTextAdapter(context, childrenItem,
                R.drawable.midlist_choose_item_right, R.drawable.midlist_choose_plate_item_selector);
		plateListView.setAdapter(plateListViewAdapter);
		regionListView.setAdapter(earaListViewAdapter);
	}

	// 对外公布更改选中状态函数
	public void updateShowText(String showArea, String showBlock) {
		if (showArea != null && showBlock != null) {
			// Categories are matched by their displayed text; if none matches, the earlier
			// selection and option list stay as they were.
			for (int i = 0; i < groups.size(); i++) {
				if (groups.get(i).equals(showArea)) {
					earaListViewAdapter.setSelectedPosition(i);
					childrenItem.clear();
					if (i < children.size()) {
						childrenItem.addAll(children.get(i));
					}
					tEaraPosition = i;
					break;
				}
			}
			for (int j = 0; j < childrenItem.size(); j++) {
				// Options are compared with "不限" removed, so an empty showBlock selects the first
				// entry: "不限" becomes "" and matches a trimmed "".
				if (childrenItem.get(j).replace("不限", "").equals(showBlock.trim())) {
					plateListViewAdapter.setSelectedPosition(j);
					tBlockPosition = j;
					break;
				}
			}
			setDefaultSelect();
		}
	}

	// 对外公布设置默认值
	public void setDefaultSelect() {
		regionListView.setSelection(tEaraPosition);
		plateListView.setSelection(tBlockPosition);
	}

	// 获得显示的文本信息
	public String getShowText() {
		return showString;
	}

	// 对外设置监听回调函数
	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	// 设置数据
	public void init(String eventtype) {
		LinkedList<String> temp1 = new LinkedList<String>();
		ArrayList temp2 = new ArrayList();
		children.clear();
		childrenItem.clear();
		map.clear();
		dicValue .clear();	
		groups.clear();
		ArrayList tmpDicArr=new ArrayList();
	
			
		groups.add(0, "店面");
		groups.add(1, "状态");
		groups.add(2, "事件类型");
		groups.add( 3, "回访");//是否回访

		groupsValues.clear();	
		groupsValues.add(0, "store");
		groupsValues.add(1, "getStatus");
		groupsValues.add(2, "maintaintype");
		groupsValues.add(3, "visitStatus");
	
		// The count of 4 must match the four entries added to groups and groupsValues above.
		for (int i = 0; i < 4; i++) {
			LinkedList<String> tItem = new LinkedList<String>();//当前行的多项
			ArrayList<String> value = new ArrayList<String>();//返回的值
			// Index 0 pairs the "不限" text with an empty value, so both lists grow in step and stay
			// aligned by position.
			value.add(0, "");
			tItem.add("不限");
			if (i == 0) {
				tmpDicArr = Find_Dic_Utils.findAll("store");
				for (int j = 0; j < tmpDicArr.size(); j++) {
					DictEntity entity=(DictEntity) tmpDicArr.get(j);
				
					tItem.add(j + 1,entity.getDiname() );
					value.add(j + 1, entity.getDivalue());
					Clog.log(entity.getDiname());
				}
			}
			if (i == 1) {
				tItem.add(1, "未领取");
				tItem.add(2,"已领取");
			
				value.add(1, "not_get");
				value.add(2, "is_get");		
			}
			if (i == 2) {
				tmpDicArr = Find_Dic_Utils.findAll("clear_type");
				for(int n=0;n<tmpDicArr.size();n++){
					DictEntity tmpEntity=(DictEntity) tmpDicArr.get(n);
					// With an empty eventtype, only the two repair types "客户维修" and "空置维修" are
					// offered; any other eventtype offers every type except those two.
					if(eventtype.equals("")){
						if(tmpEntity.getDiname().equals("客户维修")||tmpEntity.getDiname().equals("空置维修")){
							tItem.add(tmpEntity.getDiname());
							value.add(tmpEntity.getDivalue());
						}
					}else{
						if(tmpEntity.getDiname().equals("客户维修")||tmpEntity.getDiname().equals("空置维修")){
							
						}else{
							tItem.add(tmpEntity.getDiname());
							value.add(tmpEntity.getDivalue());
						}
						
					}

					Clog.log("tmp.siz:"+tmpDicArr.size()+tmpEntity.getDiname());
				}
			}
			if (i == 3) 
			{
				tItem.add(1, "未回访");				
				tItem.add(2,"已回访");		
				value.add(1, "not_visit");				
				value.add(2, "is_visit");		
				
			}
			children.put(i, tItem);			
			map.put(i, value);
		}
		// 左侧分类
		earaListViewAdapter.setTextSize(15.f);
		earaListViewAdapter.setSelectedPositionNoNotify(tEaraPosition);
		earaListViewAdapter.notifyDataSetChanged();
		earaListViewAdapter.setOnItemClickListener(new CustomExpandTabViewTextAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				select1 = position;//选中的大栏

				// Guards against a position with no entry in children, where get returns null and
				// addAll would fail.
				if (position < children.size()) {
					childrenItem.clear();
					childrenItem.addAll(children.get(position));
					dicValue.clear();
					dicValue.addAll((Collection<String>) map.get(position));
					
					value1=(String)groupsValues.get(position);
					
					Clog.log("----value1:"+value1);
				
					plateListViewAdapter.notifyDataSetChanged();
				}
			}
		});
		if (tEaraPosition < children.size()) {
			childrenItem.addAll(children.get(tEaraPosition));
		}
		// Unlike the guarded line above, this one requires tEaraPosition to be within 0 to 3.
		dicValue.addAll((Collection<String>) map.get(tEaraPosition));

		plateListViewAdapter.setTextSize(12.f);
		plateListViewAdapter.setSelectedPositionNoNotify(tBlockPosition);
		plateListViewAdapter.notifyDataSetChanged();
		
	
		plateListViewAdapter.setOnItemClickListener(new CustomExpandTabViewTextAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				select2 = position;
				showString = childrenItem.get(position);
				if (mOnSelectListener != null) {
					int area=select1;
					int position2=select2;
					
					
				// Position 0 is the "不限" entry, reported as a plain "查询" with an empty key and
				// value instead of a filter.
				if(position2>0){
					//value2是传给后台的值
					String value2=(String) dicValue.get(position2);				
					Clog.log("----value2:"+value2);				
					// Values "1" and "2" are reported under "maintaintype", and "weixin" or "page"
					// under "maintainState", whatever the current category is; any other value
					// goes under the category key held in value1.
					if(value2.equals("1")||value2.equals("2"))
					{					
						mOnSelectListener.getValue(showString, "maintaintype", value2);
					}else if (value2.equals("weixin")|| value2.equals("page")){
						
						mOnSelectListener.getValue(showString, "maintainState", value2);
						
					}else{					
						mOnSelectListener.getValue(showString, value1,value2 );
					}				
				}else{
					mOnSelectListener.getValue("查询", "", "");
				}
					

					
				}
			}
		});
		if (tBlockPosition < childrenItem.size()) {
			showString = childrenItem.get(tBlockPosition);
		}
		// The default label drops "不限", so an unfiltered panel shows an empty string rather than
		// that word.
		if (showString.contains("不限")) {
			showString = showString.replace("不限", "");
		}
		setDefaultSelect();
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

}
