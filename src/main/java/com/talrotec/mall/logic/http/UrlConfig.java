/*
 * Holds the HTTP endpoint addresses as constants; fields of an interface are implicitly public
 * static final. Each address is built by concatenating a path onto one of three hosts: BASE_URL
 * for the general API, PASSPORT_URL for account and login calls, and PAY_URL for payment. These
 * are constant expressions, so the compiler folds them and copies the final strings into every
 * class that reads them. Changing a host therefore needs those classes recompiled too, not only
 * this one. Callers wrap a constant in a request, as EMManager does with IM_USER through
 * HttpRequestURL. YI_BAO_PAY ends with an open query parameter, so a transaction id has to be
 * appended to it before use.
 */
package com.talrotec.mall.logic.http;

/**
 * http 请求地址
 */
public interface UrlConfig {

    /**
     * 基本地址
     */
    String BASE_URL = "https://api.store.example/";

    /**
     * 支付接口地址
     */
    String PAY_URL = "https://pay.store.example/";

    /**
     * passport接口地址
     */
    String PASSPORT_URL = "https://passport.store.example/";

    /**
     * 获取token
     */
    String GET_TOKEN = BASE_URL + "get_token";

    /**
     * 优信获取token
     */
    String UX_GET_TOKEN = BASE_URL + "youxin/getToken";

    /**
     * 登陆接口
     */
    String LOGIN = PASSPORT_URL + "login";

    /**
     * 登出接口
     */
    String LOGOUT = PASSPORT_URL + "logout";

    /**
     * 注册手机号，验证是否已经存在
     */
    String REG_MOBILE = PASSPORT_URL + "regMobile";


    /**
     * 发送手机验证码
     */
    String SEND_VERIFY_CODE = PASSPORT_URL + "sendVerifyCode";

    /**
     * 验证手机验证码
     */
    String VERIFY_CODE = PASSPORT_URL + "verifyCode";

    /**
     * 检查手机号码是否存在
     */
    String CHECK_MOBILE = PASSPORT_URL + "checkMobile";

    /**
     * 重设密码（需验证码）
     */
    String RESET_PWD = PASSPORT_URL + "resetPwd";

    /**
     * 校验用户 Token
     */
    String CHECK_SSO = PASSPORT_URL + "checkSSO";

    /**
     * 获取账号环信信息
     */
    String IM_USER = PASSPORT_URL + "imUser";

    /**
     * 判断是否需要输入验证码
     */
    String IS_VERIFY_CODE = PASSPORT_URL + "isVerifyCode";

    /**
     * 更新用户信息
     */
    String UPDATE_USER_INFO = BASE_URL + "user/updateUserBaseInfo";

    /**
     * 上传意见反馈
     */
    String URL_ADD_FEEDBACK = BASE_URL + "system/feedback/add";

    /**
     * APP客户端的版本号
     */
    String CLIENT_VERSION = BASE_URL + "system/clientVersion";

    /**
     * 需要展示的支付方式
     */
    String PAY_TYPE = BASE_URL + "system/payMethodsV213";

    /**
     * 获取用户基本信息
     */
    String USER_INFO = BASE_URL +"user/getUserBaseInfo";

    /**
     * 获取用户主页信息
     */
    String USER_HOME_PAGE = BASE_URL + "user/getUserHomeInfo";

    /**
     * 消息
     */
    String MESSAGE_BOX = BASE_URL + "messageBox/get_messagebox";

    /**
     * 查看消息详情
     */
    String MESSAGE_BOX_DETAIL = BASE_URL + "messageBox/read_full_article";

    /**
     * 首页
     */
    String INDEX = BASE_URL + "home/index";

    /**
     * 发送重置密码验证码
     */
    String SEND_PWD_CODE = PASSPORT_URL + "sendPwdCode";

    /**
     * 校验重置密码验证码
     */
    String CHECK_PWD_CODE = PASSPORT_URL + "checkPwdCode";

    /**
     * 更新用户密码
     */
    String UPDATE_PWD = PASSPORT_URL + "updatePwd";

    /**
     * 获取设置数据
     */
    String SETTING = BASE_URL + "system/setting";

    // --------------------------------------订单模块--------------------------------------------//

    /**
     * 获取订单列表
     */
    String URL_GET_ORDER_LIST = BASE_URL + "bOrder/list";
    /**
     * 获取订单详情
     */
    String URL_GET_ORDER_DETAIL = BASE_URL + "bOrder/detail";
    /**
     * 生成订单提前验证
     */
    String URL_GET_ORDER_VALIDATE = BASE_URL + "shopCar/validate";
    /**
     * 提交订单
     */
    String URL_GET_ORDER_SUBMIT = BASE_URL + "shopCar/submit";
    /**
     * 确认订单
     */
    String URL_MY_ORDER_CONFIRM = BASE_URL + "bOrder/confirm";
    /**
     * 付款确认
     */
    String URL_ORDER_PAY_CONFIRM = BASE_URL + "bOrder/payConfirm";
    /**
     * 提醒确认订单
     */
    String URL_ORDER_NOTIFY_CONFIRM = BASE_URL + "bOrder/notifyConfirm";
    /**
     * 提醒发货
     */
    String URL_ORDER_NOTIFY_SEND = BASE_URL + "bOrder/notifySend";
    /**
     * 取消订单
     */
    String URL_ORDER_CANCEL = BASE_URL + "bOrder/cancel";
    /**
     * 确认收货
     */
    String URL_ORDER_CONFIRM_RECEIPT = BASE_URL + "bOrder/confirmReceipt";
    /**
     * 再来一单
     */
    String URL_ORDER_BUY_AGAIN = BASE_URL + "bOrder/buyAgain";


    /**
     * 获取商品详情
     */
    String URL_GET_PRODUCT_DETAIL = BASE_URL + "product/getProductDetail";

    /**
     * 获取热搜关键字
     */
    String URL_GET_SEARCH_HOT = BASE_URL + "search/getHotSearchs";
    /**
     * 获取商品搜索
     */
    String URL_GET_SEARCH_PRODUCT = BASE_URL + "search/getProductSearchs";
    /**
     * 获取商户搜索
     */
    String URL_GET_SEARCH_MERCHANT = BASE_URL + "search/getMerchantSearchs";

    /**
     * 获取购物车
     */
    String MY_SHOP_CAR = BASE_URL + "getMyShopCar";


    /**
     * 账单列表
     */
    String BILL_LIST = BASE_URL + "merchantCustomer/listByBuyer";
    /**
     * 账单详情
     */
    String BILL_DETAIL = BASE_URL + "merchantCustomer/detail";
    /**
     * 根据商户信息 获取商户电话
     */
    String MARCHANT_INFO = BASE_URL + "merchant/getMerchantPhone";

    /**
     * 添加商品到购物车
     */
    String ADD_SHOP_CAR = BASE_URL + "shopCar/addShopCar";

    /**
     * Written as a complete literal rather than built from PAY_URL, so a change to PAY_URL does
     * not carry over to this address.
     */
    String BILL_REPAY = "https://pay.store.example/merchantTrans/customerRepay";
    /**
     * 获取商品实时价格
     */
    String PRODUCT_PRICE = BASE_URL + "product/getProductPrice";

    /**
     * 获取默认地址
     */
    String DEFAULT_ADDRESS = BASE_URL + "deliveryAddr/getDefaultrDeliveryAddress";

    /**
     * 获取购物车
     */
    String URL_GET_SHOP_CAR = BASE_URL + "shopCar/getMyShopCar";
    /**
     * 更新商品数量
     */
    String URL_UPDATE_PRODUCT_NUM = BASE_URL + "shopCar/updateProductNum";
    /**
     * 立即购买检验
     */
    String BUY_NOW = BASE_URL + "bOrder/validate";
    /**
     * 立即购买
     */
    String BUY_NOW_SUBMIT = BASE_URL + "bOrder/submit";
    /**
     * 删除购物车中的商品
     */
    String REMOVE_CAR_GOODS = BASE_URL + "shopCar/remove";

    /**
     * 获取支付宝参数
     */
    String ALI_PAY_PARAM = PAY_URL + "pay/get_ali_pay_param";

    /**
     * 获取易宝支付生成订单url
     */
    String YI_BAO_PAY = PAY_URL + "pay/to_yb_pay?transId=";

    /**
     * 余额支付
     */
    String PAY_ONLINE = PAY_URL + "merchantTrans/payOnline";

    /**
     * 我的收藏列表
     */
    String COLLECT_GOODS_LIST = BASE_URL + "product/queryCollectProductList";
    /**
     * 收藏商品
     */
    String COLLECT_GOODS = BASE_URL + "product/collectProduct";
    /**
     * 取消收藏商品
     */
    String CANCEL_COLLECT_GOODS = BASE_URL + "product/cancelCollectProduct";
    /**
     * 取消收藏店铺
     */
    String CANCEL_COLLECT_SHOP = BASE_URL + "bMerchant/cancelCollectMerchant";

    /**
     * 分享商品
     */
    String GOODS_SHARE = BASE_URL + "product/shareProduct";

    /**
     * 删除收货地址
     */
    String REMOVE_DELIVERY_ADDRESS = BASE_URL + "deliveryAddr/remove";

    /**
     * 添加收货地址
     */
    String ADD_DELIVERY_ADDRESS = BASE_URL + "deliveryAddr/add";

    /**
     * 修改收货地址
     */
    String MODIFY_DELIVERY_ADDRESS = BASE_URL + "deliveryAddr/modify";

    /**
     * 收货地址列表
     */
    String DELIVERY_ADDRESS_LIST = BASE_URL + "deliveryAddr/userDeliveryAddrs";

    /**
     * 积分商城 首页列表分类
     */
    String BUSINESS_CATEGORY_LIST = BASE_URL + "bBusinessCategory/getBusinessCategoryList";

    /**
     * 积分商城 查询商户（分页）
     */
    String BUSINESS_LIST = BASE_URL + "bBusinessCategory/getMerchantList";

    /**
     * 再来一单
     */
    String FAST_ORDER = BASE_URL + "bMerchant/buyedMerchant";

    /**
     * 分享店铺
     */
    String SHOP_SHARE = BASE_URL + "bMerchant/shareMerchant";

    /**
     * 收藏店铺
     */
    String COLLECT_SHOP = BASE_URL + "bMerchant/collectMerchant";

    /**
     * 收藏的店铺列表
     */
    String COLLECT_SHOPS_LIST = BASE_URL + "bMerchant/queryCollectMerchantList";

    /**
     * 店铺详情
     */
    String SHOP_DETAIL = BASE_URL + "bMerchant/getMerchantDetails";

    /**
     * 已购买店铺商品
     */
    String BUYED_SHOP_GOODS = BASE_URL + "bMerchant/buyedMerchantGoods";

    /**
     * 店铺商品-筛选列表
     */
    String SHOP_GOODS_FILTER_LIST = BASE_URL + "bMerchant/getMerchantMenu";

    /**
     * 店铺商品-商品列表
     */
    String SHOP_GOODS_LIST = BASE_URL + "bMerchant/queryMerchantProductList";

    /**
     * 领取商家优惠券
     */
    String SHOP_GET_COUPON = BASE_URL + "coupon/receiveCoupon";
    /**
     * 领取平台优惠券
     */
    String APP_GET_COUPON = BASE_URL + "coupon/receivePlatformCoupon";
    /**
     * 已使用的优惠券
     */
    String HAS_USE_COUPON = BASE_URL + "coupon/queryMyHaveUseCoupon";
    /**
     * 未使用的优惠券
     */
    String NOT_USE_COUPON = BASE_URL + "coupon/queryMyNotUseCoupon";
    /**
     * 过期的优惠券
     */
    String OUT_DATE_COUPON = BASE_URL + "coupon/queryMyOutOfDateCoupon";

}
