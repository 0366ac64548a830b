package com.garralin.landteam.onemap.model.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description 天地图poi接口 查询接口参数
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class TDTPOIQueryParam {

    /**
     * 关键字
     * 在普通检索中，用户可以在 keyWord 字段中填入要查询的关键字，等同于搜索框中提供的信息。比如：keyWord=北京大学
     * 在统计检索中，keyWord 字段不可用。
     * 在周边检索中若有 POI 类别搜索，则需配合 queryType = 7 使用，keyWord 字段支持多个值的并列，每一个值可以按照一级、二级、三级的方式指定类型。
     * 周边检索还可以没有 POI 类别搜索，此时，queryType=1，keyWord 字段必须为空。
     * 书写例子：keyWord=美食(快餐店,自助餐);公交车站;
     */
    private String keyWord;
    //查询类型
    //1：普通搜索。
    //2：视野内搜索。
    //3：周边搜索。
    //4：多边形搜索。httpBody 传入多边形范围的左下角右上角坐标点组成的矩形。
    //5：线路搜索。
    //7：统计搜索
    private String queryType;
    //范围
    //以中心点为原点，半径为正方形边长的一半，返回正方形区域内 POI，左上角和右下角。level 必须配合 count 使用，format=json 时最多
    //返回 10 个，format=xml 时最多返回 100 个。
    private String level;

    //视野内搜索坐标左上角与右下角 左上角坐标经度 左上角坐标纬度 ，右下角坐标经度，右下角坐标纬度
    private String mapBound;
    //起始位置
    private String start;
    //返回结果的数量
    private String count;

    //指定查询的区域 |更新后的行政区划名称|行政区划细化标识|国家标准行政区划编码|
    //单位：行政区划名称|标识|行政区划编码国家为CN,省级为PR,市级为CY,区县级为AR
    //参考文档行政区划表
    private String specifyAdminCode;

    //用 经度,纬度 表示，中间用逗号分隔
    private String pointLonlat;
    //周边搜索的半径 单位：米
    private String queryRadius;
}
