package com.priredor.entity;

import java.util.ArrayList;

/**
 * 送货安装的实体类
 */
public class SendAndInstallEntity {

    /**
     * Top-level reply. result holds SendAndInstallAlterNative rows and detail holds SendAndInstall
     * rows, and the two lists are filled independently.
     */
    public String errCode;
    public String errMsg;
    public ArrayList<SendAndInstallAlterNative> result;
    public ArrayList<SendAndInstall> detail;

    /**
     * This is a non-static inner class, so building one outside this class needs an enclosing
     * instance: outer.new SendAndInstall().
     */
    public class SendAndInstall {

        public String WORK_ORDER_ID;//工单ID
        public String ETDL_NO;   //送货单号
        public String ETHM_IS_CHARGE; //是否代收
        public String TMALL_CODE; //天猫商品因素表中的三码
        public String BRAND_DISTINCT;  //品牌差异
        public String TMALL_STAND;    //国标天猫商品因素表中的国标
        public String GOODS_DISTINCT;  //商品差异
        public String TAMLL_BRAND;  //天猫促销赠品 促销标识
        public String TMALL_SHOP; //天猫商品因素表中的所属店铺
        public String FID; //购物收的唯一标识
        public String BUS_WORKE;//客户业务员
        public String CUS_NAME;//客户名字
        public String CUS_TEL;//客户电话
        public String CUS_adress;//客户地址
        public String COUS_NAME;//区县
        public String TIMES;//送货天数
        /**
         * Volumes, weights, quantities and money are all Strings. They may be null or non-numeric,
         * so convert them before doing any arithmetic.
         */
        public String SUM_VLUME;//体积合计
        public String SUM_WEIGHT;//重量合计
        public String SUM_Quantity;//商品总数
        public String EHTM_VLUME;//送货明细单体积合节
        public String EHTM_WEIGHT;//送货明细单重量合计
        public String AMOUNT;//订单合计金额
        public String GOOD_LINEID;//商品顺序号
        public String GOODS_NO; //SKC编码
        public String GOODS_NAME;//商品名称
        public String GOODS_IMAGE;//商品图片路径
        public String ITEM_NAME;//SKU编码
        public String ITEM_AMOUNT;//sku数量
        public String PRICE; //商品单价
        public String QUANTITY;//商品数量

        public String INSTALL_UNCOM_REMARK;//安装未完成备注
        public String INSTALL_UNCOM_REASON;//安装未完成原因
        public String INSTALL_REC_STATUS;//安装接单状态
        public String INSTALL_TIME; //安装时间
        public String INSTALL_PRICE;//安装单价
        public String INSTALL_SIGN_QTY;//安装签收数量 <SFPI_SIGN_QTY>
        public String DELIVERY_UNCOM_REMARK;//送货未完成备注
        public String DELIVERY_UNCOM_REASON;//送货未完成原因
        public String DELIVERY_REC_STATUS;//送货接单状态
        public String DELIVERY_TIME; //送货时间
        public String HANDLE_FREIGHT; //运费应付金额
        public String HANDLE_SMALL_FEE;//小件费应付金额
        public String HANDLE_REMOTE_FEE;//远程费应付金额
        public String HANDLE_SECOND_FEE;//二次费应付金额
        public String HANDLE_OLD_FEE;//旧货费应付金额
        public String HANDLE_INSTALL_FEE;//安装费应付金额
        /**
         * The total is stored, not computed, and nothing here keeps it equal to the sum of the
         * HANDLE_ fees above.
         */
        public String HANDLE_TOTAL; //费用应付合计
        public String ADD_PRICE;//追加费用
        public String RECEIVABLES_FREIGHT;//运费应收金额
        public String RECEIVABLES_SMALL_FEE;//小件费应收金额
        public String RECEIVABLES_REMOTE_FEE;//远程费应收金额
        public String RECEIVABLES_SECOND_FEE;//二次费应收金额
        public String RECEIVABLES_OLD_FEE;//旧货费应收金额
        public String RECEIVABLES_INSTALL_FEE;//安装费应收金额
        /**
         * This total is likewise stored as given, independent of the RECEIVABLES_ fees.
         */
        public String RECEIVABLES_TOTAL;//费用应收合计
        public String DELIVERY_SIGN_QTY; //送货签收数量 <SFPD_SIGN_QTY>
        public String REQUTREMENT; //件重要求
        public String SIGN_NAME; //签收人名称
        public String SIGN_TEL;//签收电话
        public String SIGN_TYPE;//签收类型
        public String IS_SIGN;//是否签收

    }

    /**
     * Carries the same fields as SendAndInstall, plus BUESS_TYPE, the isCheck selection flag and
     * URL_PATH. Changes to shared fields usually belong in both classes.
     */
    public class SendAndInstallAlterNative {

        public String WORK_ORDER_ID;//工单ID
        public String ETDL_NO;   //送货单号

        public String BUESS_TYPE;
        public String BUS_WORKE;//客户业务员
        public String CUS_NAME;//客户名字
        public String CUS_TEL;//客户电话
        public String CUS_adress;//客户地址
        public String COUS_NAME;//区县
        public String TIMES;//送货天数
        public String SUM_VLUME;//体积合计
        public String SUM_WEIGHT;//重量合计
        public String SUM_Quantity;//商品总数
        public String EHTM_VLUME;//送货明细单体积合节
        public String EHTM_WEIGHT;//送货明细单重量合计
        public String AMOUNT;//订单合计金额

        public String FID; //购物收的唯一标识
        public String GOOD_LINEID;//商品顺序号
        public String GOODS_NO; //SKC编码
        public String GOODS_NAME;//商品名称
        public String GOODS_IMAGE;//商品图片路径
        public String ITEM_NAME;//SKU编码
        public String ITEM_AMOUNT;//sku数量
        public String PRICE; //商品单价
        public String QUANTITY;//商品数量
        /**
         * Defaults to false. The public field and the isCheck/setCheck accessors read and write
         * the same value.
         */
        public boolean isCheck;


        public String INSTALL_UNCOM_REMARK;//安装未完成备注
        public String INSTALL_UNCOM_REASON;//安装未完成原因
        public String INSTALL_REC_STATUS;//安装接单状态
        public String INSTALL_TIME; //安装时间
        public String INSTALL_PRICE;//安装单价
        public String INSTALL_SIGN_QTY;//安装签收数量 <SFPI_SIGN_QTY>
        public String DELIVERY_UNCOM_REMARK;//送货未完成备注
        public String DELIVERY_UNCOM_REASON;//送货未完成原因
        public String DELIVERY_REC_STATUS;//送货接单状态
        public String DELIVERY_TIME; //送货时间
        public String HANDLE_FREIGHT; //运费应付金额
        public String HANDLE_SMALL_FEE;//小件费应付金额
        public String HANDLE_REMOTE_FEE;//远程费应付金额
        public String HANDLE_SECOND_FEE;//二次费应付金额
        public String HANDLE_OLD_FEE;//旧货费应付金额
        public String HANDLE_INSTALL_FEE;//安装费应付金额
        public String HANDLE_TOTAL; //费用应付合计
        public String ADD_PRICE;//追加费用
        public String RECEIVABLES_FREIGHT;//运费应收金额
        public String RECEIVABLES_SMALL_FEE;//小件费应收金额
        public String RECEIVABLES_REMOTE_FEE;//远程费应收金额
        public String RECEIVABLES_SECOND_FEE;//二次费应收金额
        public String RECEIVABLES_OLD_FEE;//旧货费应收金额
        public String RECEIVABLES_INSTALL_FEE;//安装费应收金额
        public String RECEIVABLES_TOTAL;//费用应收合计
        public String DELIVERY_SIGN_QTY; //送货签收数量 <SFPD_SIGN_QTY>
        public String REQUTREMENT; //件重要求
        public String SIGN_NAME; //签收人名称
        public String SIGN_TEL;//签收电话
        public String SIGN_TYPE;//签收类型
        public String IS_SIGN;//是否签收
        public String URL_PATH;//凭证
        public boolean isCheck() {
            return isCheck;
        }
        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }


    }
}
