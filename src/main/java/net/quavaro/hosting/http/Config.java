/*
 * Holds the app's shared constants: two result-code strings, one message text, and a catalogue of
 * server endpoint paths grouped by feature. The features include locks, sublets, renewals,
 * check-outs, statistics, delivery orders, contracts, meters, approvals, work logs and login. Each
 * path is a controller segment plus an action name, with no host and no leading slash, so the code
 * that sends a request has to add the base address. Only the first four fields are final; the rest
 * are mutable static fields read at the moment of use, so an assignment anywhere changes them for
 * every later reader. Some names hold the same path, for example the three check-out list entries
 * or the two accept-log deletes, yet each remains a separate field. Some paths end in .action and
 * others do not, so new entries should copy the server path exactly.
 */
package net.quavaro.hosting.http;

/**
 * 常量配置文件
 * 
 */
public class Config {

	/**
	 * A compile-time constant: a static final String with a literal initializer is copied into
	 * each class that uses it when that class is compiled, so a change here takes effect only
	 * after those classes are recompiled too. It is kept as the text "0000" and not as a number,
	 * so a code read from a response must be compared with equals on the string. Parsing it to an
	 * int would give 0 and lose the four-digit form.
	 */
	public static final String CODE_SUCCESS = "0000";// 成功
	/**
	 * The failure counterpart of the success code, and also a String. A response carrying 9999 as
	 * a number, or with extra spaces, matches neither code until it is turned into this exact
	 * text. A code read from a response is a separate String object, so == would compare identity
	 * and not content.
	 */
	public static final String CODE_FAIL = "9999";// 失败
	/**
	 * Final like the two codes above, so it is also inlined into callers at compile time. It is a
	 * message, not a code, and nothing in this class ties it to either result value.
	 */
	public static final String E_DATA_ERROR = "数据错误";

	/*************** 首页（消息） ***************/

	// 联系人
	public static final String GET_CONTACT = "appTaskManageController/editorTask.action";

	/**** 工资 ***/
	public static String MYSALARYACTIVITY_MYSALARY = "myCompensationController/findMyCompensation";
	/**
	 * The second salary endpoint, in the same controller as the one above. Neither salary path
	 * ends in .action, so each value is stored whole and used exactly as written.
	 */
	public static String SALARYDETAILACTIVITY_SALARY = "myCompensationController/getMoney";

	/************* APP *************/
	// 修改默认智能门锁密码 国家智能接口
	public static String LOCK_GUOJIA_GATEPWDEDIT = "appGuojiaController/editorPwdHome.action";

	// 修改默认智能门锁密码 云柚智能接口
	public static String LOCK_DINGDING_GATEPWDEDIT = "appDingdingController/editorPwdHome.action";

	// 修改默认智能门锁密码 国家智能接口
	public static String LOCK_GUOJIA_ROOMPWDEDIT = "appGuojiaController/editorPwdHome.action";

	// 获取国家智能门锁至今 国家智能接口
	public static String LOCK_GUOJIA_GETLIST = "appGuojiaController/findSmartlockRoom.action";

	// 获取国家智能门锁至今 云柚智能接口
	public static String LOCK_DINGDING_GETLIST = "appDingdingController/findSmartlockRoom.action";

	// 获取国家智能门锁动态密码 国家智能接口
	public static String LOCK_GUOJIA_GETDYNAMICPWD = "appGuojiaController/getDynamicPwd.action";

	// 获取国家智能门锁动态密码 云柚智能接口
	public static String LOCK_DINGDING_GETDYNAMICPWD = "appDingdingController/getDynamicPwd.action";

	// 所有密码信息 国家接口
	public static String LOCK_GUOJIA_PASSWORD_INFO = "appGuojiaIOSController/getPwdMsg.action";

	// 所有密码信息 云柚接口
	public static String LOCK_DINGDING_PASSWORD_INFO = "appDingdingController/getPwdMsg.action";

	// 删除自设密码 国家接口
	public static String LOCK_GUOJIA_PASSWORD_DELETE = "appGuojiaController/daletePwd.action";

	// 删除自设密码 云柚接口
	public static String LOCK_DINGDING_PASSWORD_DELETE = "appDingdingController/daletePwd.action";

	// 获取云柚智能门锁列表
	public static String LOCK_YUNYOU_GETLIST = "appYunyouController/findSmartlockRoom.action";

	// 云柚获取临时密码
	public static String LOCK_YUNYOU_GETDYNAMICPWD = "appYunyouController/getDynamicPwd.action";

	// 设置云柚锁冻结/解锁
	public static String LOCK_DINGDING_FROZEN = "appDingdingController/frozen.action";

	// 发送退房短信
	public static String TUIFANG = "appTuifang/send_msg.action";

	// 整租转租 转租信息获取
	public static String WHOLE_SUBLET_GETINFO = "AppSubleaseController/subleasepage.action";

	// 合租转租 转租信息获取
	public static String SHARE_SUBLET_GETINFO = "AppSubleaseController/subleasepageCotenant.action";

	// 整租转租 保存转租信息
	public static String WHOLE_SUBLET_SAVE = "AppSubleaseController/savesublease.action";

	// 合租转租 保存转租信息
	public static String SHARE_SUBLET_SAVE = "AppSubleaseController/savesubleaseCotenant.action";

	// 集中式转租 转租信息获取
	public static String CEN_SUBLET_GETINFO = "AppSubleaseController/subleasepageFocus.action";

	// 集中式转租 保存转租信息
	public static String CEN_SUBLET_SAVE = "AppSubleaseController/savesubleaseFocus.action";

	// 整租租户续租 续租信息获取
	public static String RENEWAL_GETINFO = "AppTenantsContinueController/tenantExtensionPage.action";

	// 整租租户续租 保存续租信息
	public static String RENEWAL_SAVE = "AppTenantsContinueController/tenantExtension.action";

	// 合租租户续租 续租信息获取
	public static String RENEWAL_GETINFO_COTENANTE = "AppCotenantTenantsContinueController/addTenantsContinuePage.action";

	// 合租租户续租 保存续租信息
	public static String RENEWAL_SAVE_COTENANTE = "AppCotenantTenantsContinueController/addTenantsContinue.action";

	// 集中式租户续租 续租信息获取
	public static String RENEWAL_GETINFO_FOCUS = "AppFocusTenantsContinueController/focusTenantsContinuePage.action";

	// 集中式租户续租 保存续租信息
	public static String RENEWAL_SAVE_FOCUS = "AppFocusTenantsContinueController/focusTenantsContinue.action";

	// 整租提出解除/租户提前退房 数据页面信息
	public static String WHOLE_CHECKEOUT_GETINFO = "AppChekcOutController/housingcheckout.action";

	// 保存整租提出解除 提交提出解除信息
	public static String WHOLE_CHECKEOUT_SAVE = "AppChekcOutController/tenantscheckout.action";

	// 合租提出解除/租户提前退房 数据页面信息
	public static String SHARE_CHECKEOUT_GETINFO = "AppChekcOutController/housingcheckoutcotenant.action";

	// 保存合租提出解除 退房信息
	public static String SHARE_CHECKEOUT_SAVE = "AppChekcOutController/tenantscheckoutcotenant.action";

	// 集中式提出解除/租户提前退房 页面信息
	public static String CEN_CHECKEOUT_GETINFO = "AppChekcOutController/housingcheckoutfocus.action";

	// 保存集中式提出解除 退房信息
	public static String CEN_CHECKEOUT_SAVE = "AppChekcOutController/tenantscheckoutfocus.action";

	// 整租提出解除流程列表
	public static String WHOLE_CHECKEOUT_LIST = "AppChekcOutController/checkoutTable.action";
	// 合租提出解除流程列表
	public static String SHARE_CHECKEOUT_LIST = "AppChekcOutController/checkoutTable.action";
	// 集中式提出解除流程列表
	public static String CEN_CHECKEOUT_LIST = "AppChekcOutController/checkoutTable.action";
	
	// 提出解除详情
	public static String CHECKOUTRECODERDETAIL = "AppChekcOutController/getCheckOut";
	
	
	//获取是否收取押金
	public static String CHECKHADDEBT="AppChekcOutController/isdebt.action";

	// 删除提出解除
	public static String CHECKOUT_DELETELIST = "AppChekcOutController/deleteCheckOut.action";

	// 验房清单
	public static String CHECKOUT_GETTYPE = "AppChekcOutController/getCheckType.action";

	// 新增验房清单间配置到详情页
	public static String CHECKOUT_GETDETAIL = "AppChekcOutController/getCheckCs.action";

	// 保存整租新增验房清单
	public static String CHECKOUT_SAVEDETAIL_WHOLE = "AppChekcOutController/saveNewCheckOut.action";

	// 保存合租新增验房清单
	public static String CHECKOUT_SAVEDETAIL_SHARE = "AppChekcOutController/cotenantsaveNewCheckOut.action";

	// 保存集中式新增验房清单
	public static String CHECKOUT_SAVEDETAIL_CEN = "AppChekcOutController/focussaveNewCheckOut.action";

	// 整租验房流程审核
	public static String CHECKOUT_CHECK = "AppChekcOutController/approvecheckouthold.action";

	// 合租验房流程审核
	public static String CHECKOUT_CHECK_SHARE = "AppChekcOutController/cotenantapprovecheckouthold.action";

	// 集中验房流程审核
	public static String CHECKOUT_CHECK_CEN = "AppChekcOutController/focusapprovecheckouthold.action";

	// 判断是否可以发起验房
	public static String CHECKOUT_CHECKHAS = "AppChekcOutController/getIsCheckOut.action";

	// 修改验房流程-基本信息
	public static String CHECKOUT_EDIT_BASEINFO = "AppChekcOutController/updateCheckoutPage.action";

	// 整租验房提交修改
	public static String CHECKOUT_EDIT_SAVE_WHOLE = "AppChekcOutController/checkoutUpdate.action";

	// 合租验房提交修改
	public static String CHECKOUT_EDIT_SAVE_SHARE = "AppChekcOutController/cotenantCheckoutUpdate.action";

	// 集中验房提交修改
	public static String CHECKOUT_EDIT_SAVE_FOCUS = "AppChekcOutController/focusCheckoutUpdate.action";

	// 统计空置
	public static String STATISTICS_VACANCY = "AppFocusReportController/findCompanyPerformance_new.action";

	// 统计空置详情
	public static String STATISTICS_VACANCY_DETAIL = "appVacancyHouseController/finAppVacancyMsg";

	// 业绩统计
	public static String STATISTICS_ALL = "AppFocusReportController/findVacantPerformance.action";

	// 到期合同
	public static String STATISTICS_CONTRACTT = "AppFocusTenantEndController/threeMonthEnd";

	// 驾驶舱
	// 整租今日出租汇总
	public static String STATISTICS_OUTTODAY = "AppHostingReportTotalControllerNew/findFinanceList.action";
	// 整租今日入住汇总
	public static String STATISTICS_INTODAY = "AppHostingReportTotalControllerNew/todaycollectdetails.action";
	// 整租今日预定汇总
	public static String STATISTICS_BOOKTODAY = "AppHostingReportTotalControllerNew/todayFixedincomedetails.action";
	// 整租今日续租汇总
	public static String STATISTICS_RENEWALTODAY = "AppHostingReportTotalControllerNew/todayRenewdetails.action";
	// 集中式租户今日汇总
	public static String STATISTICS_OUTTODAY_FOCUS = "AppFocusReportTotalController/todayNewtenantsdetails.action";
	// 集中式租户今日预定汇总
	public static String STATISTICS_BOOKTODAY_FOCUS = "AppFocusReportTotalController/todayNewEarnestdetails.action";
	// 集中式续租今日汇总
	public static String STATISTICS_RENEWALTODAY_FOCUS = "AppFocusReportTotalController/todayNewContinuedetails.action";

	// 包租到期合同(租户)列表
	public static String STATISTICS_EXPIRATIONOFCONTRACTED_LIST = "AppOtherReportController/tenantsExpirationTable.action";
	// 集中式 到期合同(租户)列表
	public static String STATISTICS_EXPIRATIONOFCONTRACTED_LIST_FOCUS = "AppFocusTenantEndController/tenantsEndList";
	// 包租到期合同(租户)详情（包租）
	public static String STATISTICS_EXPIRATIONOFCONTRACTED_DETAIL_HOUSING = "AppOtherReportController/tenantsExpirationTenantsDetail.action";
	// 合租到期合同(租户)详情
	public static String STATISTICS_EXPIRATIONOFCONTRACTED_DETAIL_COTENANT = "AppOtherReportController/tenantsExpirationDetail.action";
	// 集中式 到期合同(租户)详情
	public static String STATISTICS_EXPIRATIONOFCONTRACTED_DETAIL_FOCUS = "AppFocusTenantEndController/tenantsEndInfo";
	// 包租到期合同(房东)列表
	public static String STATISTICS_EXPIRATIONOFCONTRACTED_LISTHOST = "AppOtherReportController/landlordExpirationTable.action";
	// 包租到期合同(房东)详情
	public static String STATISTICS_EXPIRATIONOFCONTRACTED_DETAILHOST_HOUSING = "AppOtherReportController/landlordExpirationDetail.action";
	// 合租到期合同(房东)详情
	public static String STATISTICS_EXPIRATIONOFCONTRACTED_DETAILHOST_COTENANTE = "AppOtherReportController/landlordExpirationTenantsDetail.action";
	// 包租到期合同添加跟进备注（包租跟合租房东一样）
	public static String STATISTICS_EXPIRATIONOFCONTRACTED_ADDFOLLOW = "AppOtherReportController/addRemark.action";

	// 我的交付单
	// 获取交付单详情
	public static String DELIVERYORDER_GETINFO = "appDeliverOrderController/deliveryOrderDetail.action";
	// 添加交付单图片
	public static String DELIVERYORDER_UPPICS = "appDeliverOrderController/uploadImgFile.action";
	// 签名
	public static String DELIVERYORDER_SIGN = "appDeliverOrderController/uplodeImg.action";
	// 删除图片
	public static String DELIVERYORDER_DELETE = "appDeliverOrderController/deleteImgFile.action";
	// 删除持证照片
	public static String DELIVERYORDER_DELETEHOLDPIC = "appDeliverOrderController/deleteImgHold.action";
	// 添加持证照片
	public static String DELIVERYORDER_ADDHOLDPIC = "appDeliverOrderController/uploadImgHold.action";
	// 发送邮件
	public static String DELIVERYORDER_SENDEMAIL = "appDeliverOrderController/sendDeliverOrder.action";
	// 发起交付获取页面信息
	public static String DELIVERYORDER_ADDNEW_NEWINFO = "appOrderGoodsController/findOrderGoods.action";
	// 获取基础设施和家具信息
	public static String DELIVERYORDER_ADDNEW_NEWINFO_IN = "appOrderGoodsController/findOrderGoodsInfras.action";
	// 保存新增物品
	public static String DELIVERYORDER_ADDNEW_SAVETHING = "appOrderGoodsController/SaveGoods.action";
	// 保存修改物品
	public static String DELIVERYORDER_ADDNEW_CHANGE = "appOrderGoodsController/UpdateGoods.action";
	// 删除家具/物品
	public static String DELIVERYORDER_ADDNEW_DELETE = "appOrderGoodsController/DeleteGoods.action";
	// 保存修改为系统默认
	public static String DELIVERYORDER_ADDNEW_SAVEDEFAULT = "appOrderGoodsController/Saveisdefault.action";
	// 保存修改为系统默认 基础设施
	public static String DELIVERYORDER_ADDNEW_SAVEDEFAULT_IN = "appOrderGoodsController/SaveInfras.action";
	// 判断是否已经有交付单
	public static String DELIVERYORDER_ADDNEW_GETISHADDELIVERY = "appDeliverOrderController/judgeDeliver.action";
	// 确认通过
	public static String DELIVERYORDER_CHECKDELIVERY = "appDeliverOrderController/CheckOrder.action";
	// 删除交付单
	public static String DELIVERYORDER_DELETELIST = "appDeliverOrderController/deleteOrderAndContract.action";

	// 查看PDF
	public static String OLD_COSTRACT_INFO = "contractCAController/findContractPhoneDetail"; // 获取PDF地址

	/**
	 * Lives in AppContractManageController, a different controller from the contractCAController
	 * path just above. The two PDF lookups are therefore separate server actions even though they
	 * share a heading.
	 */
	public static String CONTRACT_SENDPDF = "AppContractManageController/getPdfFileUrl.action"; // PDF文件

	/**
	 * Served by AppEarnestController, the same controller as the deposit-conversion entries that
	 * follow. It is the only one of them placed under the PDF heading.
	 */
	public static String DEPOSITE_SENDPDF = "AppEarnestController/getPdfUrl.action"; // 发送诚意金PDF地址

	// 转定金系列
	public static String DEPOSITE_SEND_EXTRA = "AppEarnestController/backdowndepositpage.action";// 获取退下定界面数据

	/**
	 * The action half of the pair that begins one line above. Both paths are in
	 * AppEarnestController and differ only by the "page" ending. The existing notes mark the
	 * "page" form as loading screen data and this one as performing the step.
	 */
	public static String DEPOSITE_SEND_EXTRACOMMIT = "AppEarnestController/backdowndeposit.action";// 退下定

	/**
	 * Follows the same page/action split as the entry above. This "page" path, earbestChangeppage,
	 * is the data-loading half, and the path that performs the conversion is on the next entry.
	 */
	public static String DEPOSITE_SEND_TRANSFOR = "AppEarnestController/earbestChangeppage.action";// 获取诚意金转换为定金详情

	/**
	 * The action path for the conversion; its text is the page path above without the trailing
	 * "page", so both must change together if the server renames the action.
	 */
	public static String DEPOSITE_SEND_TRANSFORCOMMIT = "AppEarnestController/earbestChangep.action";// 提交诚意金转定金

	/**
	 * Looks up a building number in AppEarnestController. GETHOUSENUMBER further down carries the
	 * same label but points to appApplyControllerNewAnd, so the two are distinct server paths and
	 * cannot be used in place of each other.
	 */
	public static String DEPOSITE_SEND_TRANSFORGETGATENUM = "AppEarnestController/getHousingNumber.action";// 获取罩号

	/**
	 * The room-number counterpart of the entry above, again in AppEarnestController. The
	 * application module has its own room lookup, GETROOMNUMBER, whose path text is different and
	 * has to be kept exactly as written.
	 */
	public static String DEPOSITE_SEND_TRANSFORGETROOMNUM = "AppEarnestController/getHousingRoom.action";// 获取房号

	// ------发送时间
	public static String DEPOSITE_ALIGN = "commonController/alignTime.action";

	// 任务进度
	public static String TASK_ADDTASKPROGRESS = "appTaskManageController/addTaskRemark.action";
	// 任务短信
	public static String TASK_GETMSG = "appTaskManageController/getSmsModel.action";
	/**
	 * Sends a task message through appTaskManageController, the controller also behind GET_CONTACT
	 * and TASK_GETMSG. TASK_GETMSG targets getSmsModel in that controller, while this path targets
	 * sendMsg.
	 */
	public static String TASK_SENDMSG = "appTaskManageController/sendMsg.action";
	/**
	 * The reply path in the same task controller. SUBMIT_REPLY also ends in addReply.action but
	 * belongs to appCompanyLogReplyController, so the two cannot be swapped.
	 */
	public static String TASK_REPLY = "appTaskManageController/addReply.action";// 任务回复

	// 添加跟进
	public static String FOLLOW_ADD = "AppFollowUpController/followup.action";

	// 租后维修
	// 获取保存信息
	public static String REPAIR_RENTREPAIR_GETINFO = "maintainController/saveMaintainPage";
	// 保存租后维修信息
	public static String REPAIR_RENTREPAIR_SAVERENT = "maintainController/saveMaintain";
	// 保存保洁信息
	public static String REPAIR_RENTREPAIR_SAVECLEAN = "maintainController/saveMaintainClear";
	// 获取短信回复信息
	public static String REPAIR_RENTREPAIR_GETMESSAGE = "maintainController/sendMessagePage";
	// 发送短信
	public static String REPAIR_RENTREPAIR_SENDMESSAGE = "maintainController/send_msg";

	// 维修列表
	public static String WEIXIN_FIND_MAINTAIN_NEW = "appMaintainWeixin/findMaintain_new.action";

	/************************** 构造电子合同 begin **************************/
	// 获取构造电子合同信息
	public static String CONSTRACT_CA_GETINFO = "contractCAController/phoneShowHtml.action";

	// 审核
	public static String CONSTRACT_CA_CHECK = "contractCAController/auditContract.action";

	// 电子合同签名
	public static String CONSTRACT_CA_SIGN = "contractCAController/addSignContract.action";

	// 预览合同
	public static String CONSTRACT_CA_PREVIEW = "contractCAController/getContractView.action";

	// 获取构造电子合同分享地址
	public static String CONSTRACT_CA_GETSHAREURL = "contractCAForRoomerControllerNew/sendContractToTenants.action";

	// 短信提醒
	public static String CONSTRACT_CA_SENDMSG = "contractCAForRoomerControllerNew/sendMsg.action";

	// 邮件提醒
	public static String CONSTRACT_CA_SENDEMAIL = "contractCAForRoomerControllerNew/sendMail.action";

	// 完结合同
	public static String CONSTRACT_CA_COMPLETE = "contractCAController/endContract.action";

	// 构造电子合同列表
	public static String CONSTRACT_CA_LIST = "contractCAController/findContractList.action";

	// 删除合同
	public static String CONSTRACT_CA_DELETE = "contractCAController/deleteContract.action";

	// 获取已发送电子合同下载PDF链接地址
	public static String CONSTRACT_CA_GETDOWNLOADURL = "contractCAForRoomerControllerNew/getDownLoadUrl.action";

	// 已发送合同验证
	public static String CONSTRACT_CA_SHARED = "contractCAForRoomerControllerNew/updateIssend.action";

	// 生成二维码URL
	public static String CONSTRACT_CA_GERQRCODEURL = "contractCAForRoomerControllerNew/getUrlByQRCode";

	/************************** 构造电子合同 end **************************/

	/**
	 * 删除账单
	 */
	public static String FINANCE_DELETE = "financeNewControllerTwo/deleteFinace.action";

	// 上传图片
	public static String FINANCE_UPLOADPIC = "financeNewControllerTwo/upload";

	// 集中式楼盘列表搜索
	public static String GET_ADDRESS_BUILDING = "focusController/getAddressBuilding.action";

	// 点检
	public static String HousingCheckPage = "AppHostingCheckController/housingCheckPage.action";
	/**
	 * The write counterpart of HousingCheckPage in AppHostingCheckController; these two fields use
	 * mixed-case names, unlike the rest. The permission check below targets
	 * AppHousingCheckController, a controller with a different name, so changing one controller
	 * path leaves the other untouched.
	 */
	public static String AddHousingCheck = "AppHostingCheckController/addHousingCheck.action";

	// 变更资料权限判断
	public static String CHANGEINFO_GETPERMISSON = "AppHousingCheckController/checkIsNotUpdate.action";

	// 智能电表
	public static String GET_SMART_ELECTRICTMETER_TYPE = "appElectricityController/getElectricityType.action";// 获取智能电表的类型

	/**
	 * Uses the same appElectricityController as the type lookup above. Nothing in this class
	 * records which meter type was returned, so choosing between these paths happens in the
	 * calling code.
	 */
	public static String GET_SMART_ELECTRICTMETER_RECORD = "appElectricityController/getElectricity.action";// 刷新智能电表

	/**
	 * The purchase-history path in the same controller. It is a plain string, so any paging or
	 * meter parameters come from the request that uses it, not from here.
	 */
	public static String GET_SMART_ELECTRICTMETER_RECHARGERECORD = "appElectricityController/findMoreBuyHistory.action";// 更多购电查询

	/**
	 * One path covers both cutting and restoring power. The path does not say which one happens,
	 * so that choice is not made by this string.
	 */
	public static String GET_SMART_ELECTRICTMETER_BREAKOFF = "appElectricityController/supplyOrCut.action";// 关闭/开启智能电表电源

	/**
	 * An entry in appElectricityController next to the meter paths; its action name getPriceAndWay
	 * is stored whole with the .action suffix, like its neighbours.
	 */
	public static String GET_PRICE_AND_WAY = "appElectricityController/getPriceAndWay.action";

	/**
	 * Also in appElectricityController, placed beside the price lookup, and targets
	 * addMoney.action. The shared-meter buy-more entry below, SHARE_SMARTMETER_MORE, uses appPeak
	 * and not this path.
	 */
	public static String ADD_MONEY = "appElectricityController/addMoney.action";

	// 运营分析
	public static String STATISTICS_RUNANALYZE = "AppHostingReportTotalController/operationanalysis.action";

	// BOOS按钮查询
	// 包租查询
	public static String BOSS_BUTTON_CAIWU = "AppHostingReportTotalController/bosskeystatisticsFinance.action";
	// 删除查询
	public static String BOSS_BUTTON_CAIWU_DELETE = "AppHostingReportTotalController/deleteverificationCondition.action";
	// 保存查询
	public static String BOSS_BUTTON_CAIWU_CHECK = "AppHostingReportTotalController/verificationCondition.action";
	// 集中式查询
	public static String BOSS_BUTTON_YEWU = "AppHostingReportTotalController/bosskeyBusinessanalysis.action";

	// 获取首页广告页广告
	public static String MAINACTIVITY_ADVERTISING = "appNoticeController/getPhotoNotice.action";

	// 判断是否已经绑定电表
	public static String SHARE_SMARTMETER_TYPE = "appElectricityController/judgeElec.action";

	// 查询tindin代码和日期
	public static String SHARE_SMARTMETER_TINTIN = "appElectricityController/getElectricityList.action";

	// 查询电费
	public static String SHARE_SMARTMETER_BEES = "appPeak/findPeakList.action";

	// 使用临时时间
	public static String SHARE_SMARTMETER_TEMPTIME = "appPeak/tempTime.action";

	// 断电
	public static String SHARE_SMARTMETER_DUAN = "appPeak/offPeak.action";

	// 通电
	public static String SHARE_SMARTMETER_TONG = "appPeak/onPeak.action";

	// 明细查询
	public static String SHARE_SMARTMETER_DETAIL = "appPeak/getPeakDetail.action";

	// 明细查询
	public static String CEN_SMARTMETER_DETAIL = "appFocusPeak/findFocusPeakList";

	// 购买更多电量
	public static String SHARE_SMARTMETER_MORE = "appPeak/moreBuyElect.action";

	// 重新绑定
	public static String SHARE_SMARTMETER_RECHARGE = "appPeak/rechargePeak.action";

	// 查询待配送的智能插座
	public static String STATICTIS_FIND_DELIVERY = "AppHostingReportControllerNew/findDelivery.action";
	// 查看报销申请详情
	public static String FINDAPPLY = "appApplyControllerNewAnd/findApplyNew.action";

	// 创建报销申请单
	public static String ADDREIMBURSEMENT = "appApplyControllerNewAnd/addReimbursement.action";

	// 获取申请菜单
	public static String GETAPPLYMENU = "appApplyControllerNewAnd/getApplyMenu.action";

	// 删除申请菜单
	public static String DELAPPLYMENU = "appApplyControllerNewAnd/delApplyMenu.action";

	// 添加申请菜单
	public static String ADDAPPLYMENU = "appApplyControllerNewAnd/addApplyMenu.action";

	// 修改申请菜单
	public static String UPDATEAPPLYMENU = "appApplyControllerNewAnd/updateApplyMenu.action";

	// 获取公司门店的列
	public static String GETSTORE = "appApplyControllerNewAnd/getStore.action";

	// 获取公司门店地址
	public static String GETADDRESS = "appApplyControllerNewAnd/getAddress.action";

	// 获取罩号
	public static String GETHOUSENUMBER = "appApplyControllerNewAnd/getHouseNumber.action";

	// 获取房号
	public static String GETROOMNUMBER = "appApplyControllerNewAnd/getRoomNumer.action";

	// 异常申请-调岗
	public static String ADDEXMAINENEW = "appApplyControllerNewAnd/addExmaineNew.action";

	// 获取所有用户姓名名称
	public static String GET_USER = "appApplyControllerNewAnd/getAllUser";

	// 获取当前人的上升和平级、filtrateSalary 、facilitatorRoleId
	public static String GET_APP_LYRULE = "appApplyControllerNewAnd/getApplyRule.action";

	/**
	 * A variant of GET_APP_LYRULE in the same controller, with a NoRole suffix. Both exist side by
	 * side, and the calling code chooses between them.
	 */
	public static String GET_APP_LYRULE_NO_ROLE = "appApplyControllerNewAnd/getApplyRuleNoRole.action";

	// 获取下属角色
	public static String GET_ROLES = "appApplyControllerNewAnd/getRoles.action";

	// 保存角色内设置
	public static String SAVE_APPLY_RULE = "appApplyControllerNewAnd/saveApplyRule.action";

	// 角色外保存设置
	public static String UPDATE_APPLY_RULE = "appApplyControllerNewAnd/updateApplyRule.action";

	/**
	 * A user lookup in appApplyControllerNewAnd. GET_USER above targets getAllUser in the same
	 * controller without the .action suffix, so the two paths differ in more than the action name.
	 */
	public static String GET_APPLY_USER = "appApplyControllerNewAnd/getApplyUser.action";

	// 栏位外 添加其他审批人
	public static String ADDTO_OTHER_APPLY = "appApplyControllerNewAnd/addtoOtherApply.action";

	// 删除申请
	public static String DELETE_APPLY = "appApplyControllerNewAnd/delApply.action";

	/**
	 * The save counterpart of GET_APP_LYRULE_NO_ROLE, mirroring how SAVE_APPLY_RULE sits beside
	 * GET_APP_LYRULE. UPDATE_APPLY_RULE is a third save path in the same controller.
	 */
	public static String SAVE_APPLY_RULE_NO_ROLE = "appApplyControllerNewAnd/saveApplyRuleNoRole.action";

	/**
	 * The contract-sign entry in appApplyControllerNewAnd, listed just before EDITOR_EXAMINE. Its
	 * note places that entry after signing has already been added.
	 */
	public static String ADD_CONTRACTSIGN = "appApplyControllerNewAnd/addContractSign.action";
	// 修改审批信息（已经加签）
	public static String EDITOR_EXAMINE = "appApplyControllerNewAnd/editorExamine.action";

	// 异常申请-新增空置
	public static String ADD_BREAK_ROOM = "appApplyControllerNewAnd/addBreakRoom.action";

	// 异常申请-解空（面谈）
	public static String UPDATE_BREAK_ROOM = "appApplyControllerNewAnd/updateBreakRoom.action";

	// 工作消息首页 获取公告
	public static String NEWHOME_GETNOTICE = "commonController/loginnotice.action";

	// 工作消息首页 获取消息数量
	public static String MAIN_GET_COUNT = "commonController/mainGetCount.action";

	// 工作消息首页 获取消息代码
	public static String NEWHOME_GETMENU = "commonController/mainNew.action";

	// 工作消息首页 根据ID删除通知公告
	public static String NEWHOME_DELETENOTICEITEM = "appNoticeController/deleteNotice.action";

	// 验证注册用户姓名是否存在
	public static String CHECK_LOGIN_NAME = "appCompanyLogModelController/checkLoginName.action";

	// 获取日志主页列表
	public static String DIARY_MAINLIST = "appCompanyLogModelController/findCompanyLogModel.action";

	// 获取所有
	public static String ALL_MODLE = "appCompanyLogModelController/findAllCompanyLogModel.action";

	// 获取日志编辑参数
	public static String DIARY_PUBLISH_EDITDIARY = "appCompanyLogForUserController/editorLog.action";

	// 保存文本日志
	public static String DIARY_PUBLISH_SAVEDIARY = "appCompanyLogForUserController/addLog.action";

	// 保存填报式日志
	public static String DIARY_PUBLISH_SAVEDIARYMODLE = "appCompanyLogForUserController/addLog.action";

	// 获取首页编辑模板内容
	public static String DIARY_GET_MODLE = "appCompanyLogModelController/editorModel.action";

	// 保存模板
	public static String DIARY_SAVE_MODLE = "appCompanyLogModelController/addModel.action";

	// 获取已发送日志列表
	public static String FIND_MY_SEND_LOG = "appCompanyLogForUserController/findMySendLog.action";

	// 获取已接收日志列表
	public static String FIND_MY_ACCEPT_LOG = "appCompanyLogForUserController/findMyAcceptLog.action";

	// 获取已点赞评论列表
	public static String FIND_MY_COMMENT_AND_REPLY = "appCompanyLogForUserController/findMyCommentAndReply.action";

	// 获取已回复列表
	public static String FIND_MY_REPLY_LOG = "appCompanyLogForUserController/findMyReplyLog.action";

	// 获取日志详情
	public static String FIND_LOG_MSG = "appCompanyLogForUserController/findLogMsg.action";

	// 提交评论
	public static String SUBMIT_COMMENT = "appCompanyLogForUserController/updateComment.action";

	// 新建回复
	public static String SUBMIT_REPLY = "appCompanyLogReplyController/addReply.action";

	// 安装已经安装的模板
	public static String FIND_MODEL_INSTALL = "appCompanyLogModelInstallController/findModelInstallNew.action";

	// 安装未安装的模板
	public static String FIND_NOINSTALL_MODEL = "appCompanyLogModelInstallController/findNoInstallModel.action";

	/**
	 * Completes the install group with FIND_MODEL_INSTALL and FIND_NOINSTALL_MODEL; all three are
	 * in appCompanyLogModelInstallController. The removal path DELETE_MODEL is in
	 * appCompanyLogModelController instead.
	 */
	public static String ADD_INSTALL = "appCompanyLogModelInstallController/addInstall.action";

	// 删除接受的日志
	public static String DELETE_MY_ACCEPT_LOG = "appCompanyLogForUserController/deleteMyAcceptLog.action";

	// 获取修改日志数据
	public static String DIARY_PUBLISH_EDITDIARY_GETINFO = "appCompanyLogForUserController/updateLog.action";

	// 根据ID保存日志
	public static String DIARY_PUBLISH_EDITDIARY_SAVE = "appCompanyLogForUserController/saveUpdateLog.action";

	// 删除接收
	public static String DELETE_ACCEPT = "appCompanyLogForUserController/deleteMyAcceptLog.action";

	// 删除发送
	public static String DELETE_SEND = "appCompanyLogForUserController/deleteMySendLog.action";

	// 删除模板
	public static String DELETE_MODEL = "appCompanyLogModelController/deleteModel.action";

	// 验证注册时间码
	public static String CHECK_REGISTER_TIME = "appCompanyLogForUserController/checkRegisterTime.action";

	/**
	 * The image-list path in hostingController, a controller that no other entry here uses.
	 */
	public static String FINDMOREIMG = "hostingController/findmoreImg.action";// 图片课看

	/**
	 * The application list from appApplyControllerNewAnd, the controller shared by most entries in
	 * the approval block above.
	 */
	public static String GETAPPLICATIONLIST = "appApplyControllerNewAnd/getApplicationList.action";

	/**
	 * The complaint, refund and check-out lists on this and the next two entries all end in
	 * _new.action, each in its own controller.
	 */
	public static String FINDCOMPLAINTLIST = "appComplain/findComplainList_new.action";// 投诉

	/**
	 * The refund list in appLandlord, the only entry in this class that uses that controller.
	 */
	public static String FINDLANDLORDLIST = "appLandlord/findLandlordList_new.action";// 退款

	/**
	 * The check-out list in appTuifang. TUIFANG near the top is the other path in this controller,
	 * and it sends a message rather than listing.
	 */
	public static String FINDTUIFANGLIST = "appTuifang/findTuifangList_new.action";// 退房

	/**
	 * The sign-off path in maintainController, the controller behind the REPAIR_RENTREPAIR
	 * entries. Those omit .action while this entry and the next keep it, so each value is used
	 * exactly as stored.
	 */
	public static String ADD_WEIXIU_PROGRESS = "maintainController/saveEnd_new.action";// 签收

	/**
	 * A single repair query in maintainController. The repair list itself comes from
	 * WEIXIN_FIND_MAINTAIN_NEW in appMaintainWeixin, a different controller.
	 */
	public static String REPAIR_DETAILS = "maintainController/maintainDetails_new.action";// 查询单条商维修

	/**
	 * The refresh path in appRefresh, stored without the .action suffix.
	 */
	public static String REFRESH_MAINTAIN = "appRefresh/refreshMaintain";// 刷新维修

	/**
	 * The photo-recognition path under card, a segment that no other entry uses.
	 */
	public static String RECOGNITION = "card/recognition.action";// 拍照识别

	/**
	 * Whatever its field name suggests, the value targets tenantsGateway.action in
	 * commonController. That is the same controller as DEPOSITE_ALIGN and the home-screen notice,
	 * count and menu entries.
	 */
	public static String SESAME = "commonController/tenantsGateway.action";// 查询

	/**
	 * Voucher details in AppVoucherController; the list entry on the next line shares this
	 * controller.
	 */
	public static String VOUCHERDETAIL = "AppVoucherController/voucherDetails.aciton";// 详情

	/**
	 * The voucher list in AppVoucherController. It is the last entry before the two appLogin paths
	 * for the first-login flag and login.
	 */
	public static String FINDVOUCHERLIST = "AppVoucherController/findVoucherList.aciton";// 列表

	// 首次登陆判断
	public static String UPDATE_FIRST_LOGIN = "appLogin/updateFirstLogin.action";
	// 登录
	public static String LOGIN = "appLogin/login.action";
}
