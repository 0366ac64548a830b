package com.garralin.landteam.landcloud.model.pub.constants;

/**
 *接口类型 (接口分类固定不能修改,新增不要用历史id)
 */
public class ApiDataType {
    /**
     * Boxed Integer ids. Compare them with equals rather than ==, and never renumber an existing
     * id.
     */
    public static Integer Bysxz = 1;//不动产线下
    public static Integer SSNYD = 2;//设施农用地线下
    public static Integer Jcjg = 3;//监测结果
    public static Integer Phjg = 4;//批后监管
    public static Integer Xzgd = 5;//线索管理
    public static Integer Zbph = 6; // 招拍挂电子挂牌
    public static Integer Gtzz = 7;//国土综治
    public static Integer report = 8;//取仓报告

}
