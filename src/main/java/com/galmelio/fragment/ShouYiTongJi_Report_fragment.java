/*
 * Shows a paged profit report for one month or one year, picked by the "type" argument: "day"
 * means monthly and any other value means yearly. onCreateView reads the arguments and wires the
 * list and refresh view. It then calls getData, which sets the period to the current month or year
 * and calls processLogic to request page currPage with 20 rows. The shared callBack replaces the
 * list on page 1 and appends on later pages. It also stores pageCount for the footer check and
 * hands any help text and link to the host activity at index TYPENUM. The arrow buttons move the
 * period by one step and reload from page 1.
 */
package com.galmelio.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.R;
import com.galmelio.adapter.ShouYiTongJiListAdapter;
import com.galmelio.agent.TongjiShouyiActivity;
import com.galmelio.entity.GetAppShopProfitEntity;
import com.galmelio.parseentity.GetAppShopProfitParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopProfitTask;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.GetAppShopProfitService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收益统计-按月或按年的收益报表Fragment
 * 
 */
public class ShouYiTongJi_Report_fragment extends BaseFragment {

	/**
	 * Holds "yyyy-MM" in monthly mode and "yyyy" in yearly mode; it is sent with each request and
	 * parsed again by the arrow handlers.
	 */
	private String yearAndMonth;
	private String TYPE;
	/**
	 * Sent with every request and also used as the index into the host activity's listTipURL.
	 */
	private int TYPENUM;
	private TextView txt, date;
	private PullToRefreshView refresh;
	/**
	 * Reset to 1 whenever the period changes or a header refresh runs.
	 */
	private int currPage = 1;// 当前页
	/**
	 * Set only from a successful response, so before one arrives any footer refresh just shows the
	 * last-data toast.
	 */
	private int pageCount = 0;
	private ShouYiTongJiListAdapter mainAdapter;
	private ListView mainList;
	private RelativeLayout lnnull;
	private List<GetAppShopProfitEntity> listReport = new ArrayList<GetAppShopProfitEntity>();
	private ImageView arrowLeft, arrowRight;
	private TongjiShouyiActivity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a TongjiShouyiActivity, or this cast throws ClassCastException.
		this.activity = (TongjiShouyiActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.x_fragment_report, null);
		// The arguments bundle must carry "type" and "typenum".
		TYPE = (String) getArguments().get("type");
		TYPENUM = getArguments().getInt("typenum");
		// Order matters: getData writes to arrowRight and date, which InitView must look up first.
		InitFresh(view);
		InitView(view);
		getData();
		return view;
	}

	/**
	 * 初始化刷新控件和列表控件
	 * 
	 * @param view
	 */
	private void InitFresh(View view) {
		refresh = (PullToRefreshView) view.findViewById(R.id.pulltorefreshview);
		refresh.setEnabled(false);
		refresh.setFocusable(false);
		refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// getData resets the period to the current month or year, so a header refresh also
				// discards any period chosen with the arrows.
				currPage = 1;
				getData();
				refresh.onHeaderRefreshComplete();
			}
		});
		refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// With pageCount 3, pages 2 and 3 load here, and at currPage 3 the toast is shown
				// instead.
				if (currPage + 1 <= pageCount) {
					currPage++;
					processLogic();
				} else {
					Toast.makeText(getActivity(), "已经是最后一条数据了",
							Toast.LENGTH_SHORT).show();
				}
				refresh.onFooterRefreshComplete();
			}
		});
		mainList = (ListView) view.findViewById(R.id.list);
		lnnull = (RelativeLayout) view.findViewById(R.id.nullview);
		// The adapter holds listReport itself, so the callback changes that list in place and then
		// notifies.
		mainAdapter = new ShouYiTongJiListAdapter(getActivity(), listReport);
		mainList.setAdapter(mainAdapter);
	}

	private void InitView(View view) {
		txt = (TextView) view.findViewById(R.id.textView1);
		date = (TextView) view.findViewById(R.id.time_textview);
		arrowLeft = (ImageView) view.findViewById(R.id.left_arrow_imageview);
		arrowRight = (ImageView) view.findViewById(R.id.right_arrow_imageview);
		arrowLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currPage = 1;
				if (CommontUtils.S1_equals_S2(TYPE, "day")) {
					String now = yearAndMonth.replace("-", "");
					// The month is moved as one yyyyMM integer, e.g. "2016-01" gives 201601 - 1 =
					// 201600; then 201600 % 100 == 0, so 201600 - 100 + 12 = 201512, which becomes
					// "2015-12".
					int now_int = Integer.valueOf(now) - 1;
					// 月份减到00时退回上一年的12月
					if (now_int % 100 == 0) {
						now_int = now_int - 100 + 12;
					}
					now = String.valueOf(now_int);
					StringBuilder sb = new StringBuilder(now);
					// On reaching 2015-01 the left arrow is hidden, so that is the earliest month
					// shown; the right arrow reappears because any earlier month is before the
					// current one.
					if (now.equals("201501")) {
						arrowLeft.setVisibility(View.INVISIBLE);
						arrowRight.setVisibility(View.VISIBLE);
					} else {
						arrowLeft.setVisibility(View.VISIBLE);
						arrowRight.setVisibility(View.VISIBLE);
					}
					// Inserting at index 4 restores the "yyyy-MM" form and relies on a four-digit
					// year.
					sb.insert(4, "-");
					yearAndMonth = sb.toString();
					date.setText(CommontUtils.formatDate(yearAndMonth));
					processLogic();
				} else {
					// Yearly mode steps the plain year string, e.g. "2016" becomes "2015", and the
					// left arrow is hidden when the year reaches 2015.
					int i = Integer.parseInt(yearAndMonth);
					i--;
					if (("" + i).equals("2015")) {
						arrowLeft.setVisibility(View.INVISIBLE);
						arrowRight.setVisibility(View.VISIBLE);
					} else {
						arrowLeft.setVisibility(View.VISIBLE);
						arrowRight.setVisibility(View.VISIBLE);
					}
					yearAndMonth = "" + i;
					date.setText(yearAndMonth + "年");
					processLogic();
				}
			}
		});
		arrowRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currPage = 1;
				if (CommontUtils.S1_equals_S2(TYPE, "day")) {
					String now = yearAndMonth.replace("-", "");
					int now_int = Integer.valueOf(now) + 1;
					// 月份加到13时进入下一年的1月
					if (now_int % 100 == 13) {
						// e.g. 201712 + 1 = 201713, so 201713 + 100 - 12 = 201801, which becomes
						// "2018-01".
						now_int = now_int + 100 - 12;
					}
					now = String.valueOf(now_int);
					StringBuilder sb = new StringBuilder(now);
					sb.insert(4, "-");
					// The right arrow is hidden once the period equals the current month from
					// CommontUtils.getDate(), in the same "yyyy-MM" form.
					if (sb.toString().equals(CommontUtils.getDate())) {
						arrowLeft.setVisibility(View.VISIBLE);
						arrowRight.setVisibility(View.INVISIBLE);
					} else {
						arrowLeft.setVisibility(View.VISIBLE);
						arrowRight.setVisibility(View.VISIBLE);
					}
					yearAndMonth = sb.toString();
					date.setText(CommontUtils.formatDate(yearAndMonth));
					processLogic();
				} else {
					int i = Integer.parseInt(yearAndMonth);
					i++;
					if (("" + i).equals(CommontUtils.getYear())) {
						arrowLeft.setVisibility(View.VISIBLE);
						arrowRight.setVisibility(View.INVISIBLE);
					} else {
						arrowLeft.setVisibility(View.VISIBLE);
						arrowRight.setVisibility(View.VISIBLE);
					}
					yearAndMonth = "" + i;
					date.setText(yearAndMonth + "年");
					processLogic();
				}
			}
		});
	}

	/**
	 * 设置当前的月份或年份并加载数据
	 */
	private void getData() {
		// The period always starts at the current month or year, so moving forward is blocked at
		// first.
		arrowRight.setVisibility(View.INVISIBLE);
		if (CommontUtils.S1_equals_S2(TYPE, "day")) {
			yearAndMonth = CommontUtils.getDate();
			// If the current date compares earlier than "2015-01", the period is set to "2016-02"
			// instead.
			if (CommontUtils.isSmaller(yearAndMonth, "2015-01")) {
				yearAndMonth = "2016-02";
			}
			System.out.println("yearAndMonth0000"+yearAndMonth);
			date.setText(CommontUtils.formatDate(yearAndMonth));
		} else {
			yearAndMonth = CommontUtils.getYear();
			System.out.println("yearAndMonth1111"+yearAndMonth);
			date.setText(yearAndMonth + "年");
		}
		processLogic();
	}

	protected void processLogic() {
		// The request carries the period, TYPENUM, a page size of 20 and currPage; the handler
		// passes the parsed response to callBack.
		GetAppShopProfitService service = new GetAppShopProfitService(
				yearAndMonth, TYPENUM, 20, currPage);
		BaseHandler HGetProduct = new BaseHandler(getActivity(), callBack);
		GetAppShopProfitTask task = new GetAppShopProfitTask(getActivity(),
				service, HGetProduct);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	/**
	 * 获取网络访问后的数据
	 */
	DataCallBack<GetAppShopProfitParseEntity> callBack = new DataCallBack<GetAppShopProfitParseEntity>() {
		@Override
		public void processData(GetAppShopProfitParseEntity paramObject) {
			if (paramObject.isResult()) {
				pageCount = paramObject.getPageCount();
				if (CommontUtils.checkList(paramObject.getShopProfitReportSList())) {
					lnnull.setVisibility(View.GONE);
					mainList.setVisibility(View.VISIBLE);
					// Page 1 replaces the rows and later pages append, which keeps paging by
					// footer refresh continuous.
					if (currPage == 1) {
						listReport.clear();
					}
					listReport.addAll(paramObject.getShopProfitReportSList());
					mainAdapter.notifyDataSetChanged();
					if (currPage > 1) {
						Toast.makeText(getActivity(), "刷新成功！", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					// An empty list shows the empty view on any page and leaves listReport as it
					// is.
					lnnull.setVisibility(View.VISIBLE);
					mainList.setVisibility(View.GONE);
				}
				if (paramObject.getHelp() != null) {
					if (CommontUtils.checkString(paramObject.getHelp()
							.getHelpTxt())
							&& CommontUtils.checkString(paramObject.getHelp().getHelpUrl())) {
						Map<String, String> map = new HashMap<String, String>();
						map.put("title", paramObject.getHelp().getHelpTxt());
						map.put("content", paramObject.getHelp().getHelpUrl());
						// Pads with nulls so set() has a slot, e.g. with size 0 and TYPENUM 2,
						// three nulls are added and index 2 is then replaced.
						while (activity.listTipURL.size() <= TYPENUM)
							activity.listTipURL.add(null);
						activity.listTipURL.set(TYPENUM, map);
						// Passes 1 only when both the help text and the link pass checkString;
						// otherwise 0 is passed.
						activity.VisOrGone(1);
					} else {
						activity.VisOrGone(0);
					}
				} else {
					activity.VisOrGone(0);
				}
			} else {
				// On a failed response the old rows stay in listReport but are hidden behind the
				// empty view.
				lnnull.setVisibility(View.VISIBLE);
				mainList.setVisibility(View.GONE);
				Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
			}
		}
	};
}
