/*
 * Table of integer request codes and server method names. Most codes are paired with a string made
 * of a service class name, a dollar sign and a method name, for example UserService$login for
 * LOGIN. An int and its string are linked only by their shared name prefix, and that naming drifts
 * in later entries. Codes 0, 15 and 16 are status values rather than requests. The two static
 * strings at the end are mutable state shared by the whole process.
 */
package com.zh.healthapp.net;

public class Const {
	/**
	 * Request codes run from 3809 to 3868 with no gaps or repeats, so a new code should take 3869
	 * to keep every code distinct.
	 */
	public static final int LOGIN = 3809;
	public static final String LOGIN_API = "com.zy.main.service.mc.UserService$login";

	public static final int REGIST = 3810;
	public static final String REGIST_API = "com.zy.main.service.mc.UserService$register";

	/**
	 * These status values lie below the request range, so they never equal a request code.
	 */
	public static final int NO_NETWORK = 15;//没有网络
	public static final int SERVER_DATA_FORMAT_ERROR = 16;//服务器返回数据错误
	public static final int SUCCESS = 0;//成功，错误码为0

	public static final int SET_SEX = 3811;//设置用户的性别
	public static final String SET_SEX_API = "com.zy.main.service.mc.UserService$setGender";

	public static final int GET_MAIN_AD = 3812;//获取注册后首页
	public static final String GET_MAIN_AD_API = "com.zy.main.service.mc.HealthGuideService$getHealthGuideAdList";

	public static final int GET_WOMAN_KS = 3813;//获取女性抗衰的种类
	public static final String GET_WOMAN_KS_API = "com.zy.main.service.mc.WomanAntiAgeingService$getWomanSymptomList";

	public static final int GET_YSZN_CLASSIC = 3814;//园色智能保健知识,中医经典
	public static final String GET_YSZN_CLASSIC_API = "com.zy.main.service.mc.HealthGuideService$getHealthGuideTypeList";

	public static final int GET_YSZN_AD = 3815;//园色智能保健知识,顶部广告
	/**
	 * This is the same method string as GET_MAIN_AD_API, so the two requests differ only in their
	 * int codes.
	 */
	public static final String GET_YSZN_AD_API = "com.zy.main.service.mc.HealthGuideService$getHealthGuideAdList";

	public static final int GET_YSZN_ARTICLE = 3816;//园色智能保健知识,获取文章
	public static final String GET_YSZN_ARTICLE_API = "com.zy.main.service.mc.HealthGuideService$getHealthGuideArticleList";

	public static final int GET_WOMAN_KS_SEC = 3817;//获取女性二级抗衰
	public static final String GET_WOMAN_KS_SEC_API = "com.zy.main.service.mc.WomanAntiAgeingService$getPhysiqueTypeBySymptomId";

	public static final int GET_WOMAN_KS_QUESTION = 3818;//获取女性抗衰题目
	public static final String GET_WOMAN_KS_QUESTION_API = "com.zy.main.service.mc.WomanAntiAgeingService$getQuestionBySymptomIdAndPhysiqueTypeId";

	public static final int GET_WOMAN_KS_RESULT = 3819;//获取女性抗衰提交问卷结果
	public static final String GET_WOMAN_KS_RESULT_API = "com.zy.main.service.mc.WomanAntiAgeingService$getTestResult";

	public static final int GET_EXPERT_JIEDU = 3820;//获取专家解读
	public static final String GET_EXPERT_JIEDU_API = "com.zy.main.service.mc.PhysiqueTestService$getExpertInterpretation";

	/**
	 * There are four order-list methods: paid, unpaid, refund (GET_TUI_ORDER) and the unfiltered
	 * getMyOrderList (GET_MYORDERLISTS).
	 */
	public static final int GET_ORDER_PAYED = 3821;//获取已支付订单列表
	public static final String GET_ORDER_PAYED_API = "com.zy.main.service.mc.OrderService$getMyPaydOrderList";

	public static final int GET_ORDER_NOT_PAYED = 3822;//获取未支付订单列表
	public static final String GET_ORDER_NOT_PAYED_API = "com.zy.main.service.mc.OrderService$getMyUnPaydOrderList";

	public static final int GET_GOODS_LIST = 3823;//获取商品列表
	public static final String GET_GOODS_LIST_API = "com.zy.main.service.mc.GoodsService$getGoodsList";

	public static final int GET_GOODS_DETAILS = 3824;//获取商品详情
	public static final String GET_GOODS_DETAILS_API = "com.zy.main.service.mc.GoodsService$getGoodsDetail";

	public static final int ADD_GOODS_INTO_CAR = 3825;//添加商品进购物车
	public static final String ADD_GOODS_INTO_CAR_API = "com.zy.main.service.mc.ShoppingCartService$saveShoppingCart";

	public static final int GET_MY_CAR = 3826;//获取某用户的购物车中的东西
	public static final String GET_MY_CAR_API = "com.zy.main.service.mc.ShoppingCartService$getShoppingCart";

	public static final int GET_SHENG = 3827;//获取省
	public static final String GET_SHENG_API = "com.zy.main.service.mc.AddrService$getProvinces";

	public static final int GET_SHI = 3828;//获取市
	public static final String GET_SHI_API = "com.zy.main.service.mc.AddrService$getCity";

	public static final int GET_QU = 3829;//获取区域
	public static final String GET_QU_API = "com.zy.main.service.mc.AddrService$getDistrict";

	public static final int ADD_ORDER_DIRECT = 3830;//生成订单
	public static final String ADD_ORDER_DIRECT_API = "com.zy.main.service.mc.OrderService$createOrder";

	public static final int SAVE_ADDR = 3831;//保存地址信息
	public static final String SAVE_ADDR_API = "com.zy.main.service.mc.AddrService$saveDeliveryAddr";

	public static final int GET_DEFAULT_ADDR = 3832;//获取默认地址
	public static final String GET_DEFAULT_ADDR_API = "com.zy.main.service.mc.AddrService$getMyDefaultDeliveryAddr";

	/**
	 * DEL_ORDER calls cancelOrder on the server.
	 */
	public static final int DEL_ORDER = 3833;//删除订单
	public static final String DEL_ORDER_API = "com.zy.main.service.mc.OrderService$cancelOrder";

	/**
	 * Both order-creation codes exist side by side: ADD_ORDER_DIRECT calls createOrder, while this
	 * one calls createOrderFromShoppingCart.
	 */
	public static final int ADD_ORDER_FROM_CAR = 3834;//生成订单
	public static final String ADD_ORDER_FROM_CAR_API = "com.zy.main.service.mc.OrderService$createOrderFromShoppingCart";

	/**
	 * These two codes have no paired method string in this table.
	 */
	public static final int TYPE_ACTION = 3835;//体制辩识得分接口
	public static final int PHY_ACTION = 3836;//体制辩识问卷接口

	public static final int GET_PHYSIQUETEST_RESULT = 3837;//体制辩识问卷结果
	public static final String GET_PHYSIQUETEST_RESULT_API = "com.zy.main.service.mc.PhysiqueTestService$getPhysiqueTestResult";

	public static final int GET_ORDER_DETAILS = 3838;//获取订单详情
	public static final String GET_ORDER_DETAILS_API = "com.zy.main.service.mc.OrderService$getOrderDetail";

	public static final int DEL_FROM_SHOP_CAR = 3839;//删除购物车中商品
	public static final String DEL_FROM_SHOP_CAR_API = "com.zy.main.service.mc.ShoppingCartService$deleteShoppingCart";

	public static final int GET_TUI_ORDER = 3840;//获取退款订单
	public static final String GET_TUI_ORDER_API = "com.zy.main.service.mc.OrderService$getMyRefundOrderList";

	/**
	 * The paired method is OrderService$refundOrder.
	 */
	public static final int APPLY_TUI = 3841;//取消订单
	public static final String APPLY_TUI_API = "com.zy.main.service.mc.OrderService$refundOrder";

	/**
	 * The paired method is OrderService$fillInRefundInfo.
	 */
	public static final int GET_TUI_KUAN = 3842;//提出申请
	public static final String GET_TUI_KUAN_API = "com.zy.main.service.mc.OrderService$fillInRefundInfo";

	public static final int CONFIRM_GET_HUO = 3843;//确认收货
	public static final String CONFIRM_GET_HUO_API = "com.zy.main.service.mc.OrderService$ensureOrder";

	public static final int PAY_ORDER = 3844;//订单支付
	public static final String PAY_ORDER_API = "com.zy.main.service.mc.OrderService$pay";
	
	/**
	 * Here the int has the trailing S and the string does not, which reverses the X and X_API
	 * pattern above. GET_PHYSIQUETESTCOUNT is the method string.
	 */
	public static final int GET_PHYSIQUETESTCOUNTS = 3845;
	public static final String GET_PHYSIQUETESTCOUNT = "com.zy.main.service.mc.PhysiqueTestService$getPhysiqueTestCount";
	
	/**
	 * No method string is paired with this code.
	 */
	public static final int GET_PHYSIQUETESTCOUNTSS = 3846;
	
	public static final int SAVEPHYSIQUETESTS = 3847;//保存体制辩识
	public static final String SAVEPHYSIQUETEST = "com.zy.main.service.mc.PhysiqueTestService$savePhysiqueTest";
	
	public static final int GETPHYSIQUESUBQUESTIONLISTS = 3848;//体制辩识二级链接问题列表
	public static final String GETPHYSIQUESUBQUESTIONLIST = "com.zy.main.service.mc.PhysiqueTestService$getPhysiqueSubQuestionList";
	
	public static final int GETPHYSIQUESUBRESULTS = 3849;//保存体制辩识答案之后返回
	public static final String GETPHYSIQUESUBRESULT = "com.zy.main.service.mc.PhysiqueTestService$getPhysiqueSubResult";

	public static final int GET_MYORDERLISTS = 3850;//我的订单
	public static final String GET_MYORDERLIST = "com.zy.main.service.mc.OrderService$getMyOrderList";

	/**
	 * The registration steps (create code, check code, save user) and PHYSIQUETYPEACTION have int
	 * codes only, with no method strings here.
	 */
	public static final int CREATECODEACTION = 3851;//注册创建验证码接口
	public static final int CHECKCODEACTION = 3852;//注册检查验证码是否正确
	public static final int ENDACTION = 3853;//注册保存用户
	public static final int PHYSIQUETYPEACTION = 3854;//体质链接成功
	
	/**
	 * From here on, each method string carries a GET_ prefix, even for submitting methods such as
	 * submitSuggest and evaluation.
	 */
	public static final int ABOUTCONTENT = 3855;//关于界面接口
	public static final String GET_ABOUTCONTENT = "com.zy.main.service.mc.AboutService$getAboutContent";
	
	public static final int SUBMITSUGGEST = 3856;//反馈
	public static final String GET_SUBMITSUGGEST = "com.zy.main.service.mc.AboutService$submitSuggest";
	
	public static final int GROUPUSERLIST = 3857;
	public static final String GET_GROUPUSERLIST = "com.zy.main.service.mc.GroupUserService$getGroupUserList";
	
	public static final int MYYYORDERLIST = 3858;
	public static final String GET_MYYYORDERLIST = "com.zy.main.service.mc.YyService$getMyYyOrderList";
	
	public static final int EVALUATION = 3859;
	public static final String GET_EVALUATION = "com.zy.main.service.mc.YyService$evaluation";
	
	public static final int LATESTVERSION = 3860;
	public static final String GET_LATESTVERSION = "com.zy.main.service.mc.AppVersionService$getLatestVersion";
	
	public static final int BINDINGGROUPUSER = 3861;
	public static final String GET_BINDINGGROUPUSER = "com.zy.main.service.mc.UserService$bindingGroupUser";
	
	public static final int HEALTHRECORD = 3862;
	public static final String GET_HEALTHRECORD = "com.zy.main.service.mc.PhysiqueTestService$getHealthRecord";
	
	public static final int EXPERTINTERPRETATION = 3863;
	public static final String GET_EXPERTINTERPRETATION = "com.zy.main.service.mc.WomanAntiAgeingService$getExpertInterpretation";
	
	/**
	 * In this last group the int carries a _CODE suffix and the bare name holds the method string.
	 */
	public static final int GET_ACTICLE_DETAILS_CODE = 3864;
	public static final String GET_ACTICLE_DETAILS = "com.zy.main.service.mc.HealthGuideService$getArticleById";
	
	public static final int GET_HEALTH_RECORD_LIST_CODE = 3865;
	public static final String GET_HEALTH_RECORD_LIST = "com.zy.main.service.mc.PhysiqueTestService$getMyHealthRecordList";
	
	public static final int RESET_PWD_CODE = 3866;
	public static final String RESET_PWD = "com.zy.main.service.mc.UserService$setNewPwd";
	
	public static final int CREATE_RESET_CODE_CODE = 3867;
	public static final String CREATE_RESET_CODE = "com.zy.main.service.mc.UserService$getResetPasswordVerifyCode";
	
	public static final int CHECK_RESET_CODE_CODE = 3868;
	public static final String CHECK_RESET_CODE = "com.zy.main.service.mc.UserService$checkResetPasswordVerifyCode";
	
	/**
	 * These three method strings have no int code defined next to them.
	 */
	public static final String GET_ALLTIZHIWENTILIST = "com.zy.main.service.mc.PhysiqueTestService$getAllPhysiqueQuestions";
	public static final String GETSAVEPHYSIQUETEST = "com.zy.main.service.mc.PhysiqueTestService$getSavedPhysiqueTest";
	public static final String GET_HEALTHRECORDCOUNT = "com.zy.main.service.mc.PhysiqueTestService$getHealthRecordCount";
	
	/**
	 * These are public, non-final static strings, so any class in the process can read or
	 * overwrite them. They start as the empty string and keep their value until they are
	 * reassigned.
	 */
	public static String names = "";
	public static String ids = "";
}
