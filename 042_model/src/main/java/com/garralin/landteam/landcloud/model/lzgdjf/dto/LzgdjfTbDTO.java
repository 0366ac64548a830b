/*
 * Carries one land-patch record as a mutable bean: string codes and ids, an area in hectares,
 * integer status codes, geometry strings, a list of house records, and a nested list of the same
 * type, so records can form a tree. Lombok generates every accessor and constructor, and the class
 * holds no logic of its own.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.dto;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * The all-args constructor takes its parameters in field declaration order, so adding, removing or
 * moving a field changes its signature for every caller.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class LzgdjfTbDTO implements Serializable {
	private String id;
	/*
	地块编号
	 */
	private String sjbh;
	/*
	图斑编号
	 */
	private String tbbh;
	/*
	物权主体类型
	 */
	private String fwzl;
	/*
	图斑面积，默认保留7位小数，单位公顷
	 */
	private Double tbmj;
	/*
	是否倾斜0：否；1：是
	 */
	private Integer sffz;
	/*
	图斑最终处理结果 "0：疑似；1：正常；2：空闲；3：建房可用地；4：认定为违法，退回县级处理；5：认定为违法，将升级";
	 */
	private Integer mpjg;
	/*
	行政区划代码
	 */
	private String xzqdm;
	/*
	开始拍摄时间     yyyy-MM-dd HH:mm:ss
	 */
	private String sjpc;
	/*
	面积计算新增时间
	 */
	private Long createTime;
	/*
	所属行政区划
	xzqdm: [320500],
	 */
	private String xzqdmsys;
	/*
	图斑形状
	 */
	private String shape;
	/*
	图斑形状wgs84
	 */
	private String shape1;
	/*
	地块流水编号
	 */
	private String requestId;
	/*
	数据质检状态	"0：待质检；1：待整改；2：整改完成；3：质检完成
	 */
	private Integer status;
	/*
	提交时间
	 */
	private Long submittime;
	/*
	'核实结果 0: 自然灾害等 1：群众误报；2：群众漏报；3：其他情况；4：群众建房；'
	 */
	private Integer hsjg;
	/*
	'县是否核实 0: 否 1：是；'
	 */
	private Integer bzqczzfwyy;
	/*
	部分核实说明
	 */
	private String hssm;

	/**
	 * 图斑形状(裁切后)
	 */
	private String shapePoint;

	/**
	 * 合并后图斑编号
	 */
	private String hjbh;

	/**
	 * 合并前图斑编号
	 */
	private String hjdgjbh;

	/**
	 * 地块类型：little-5亩以下，large-5亩以上
	 */
	private String type;

	/**
	 * 前端树专用径向标识
	 */
	private String xz;
	/**
	 * 前端树专用路径标识
	 */
	private String dm;
	private String bcsm;
	private String sign;
	/**
	 * 调查人员
	 */
	private String dcry;
	/**
	 * 房屋列表
	 */
	private List<LzgdjfFwDTO> fwList;

	/**
	 * 图斑列表
	 */
	private List<LzgdjfTbDTO> tbList;

	/**
	 * The Lombok getters for the list fields return the stored list itself, so a caller's changes
	 * show up in this object.
	 */
	private List<String> fwScales;

	/**
	 * 是否上传影像，0：否，1：是
	 */
	private String sjwp;

	/**
	 * 外盘年份
	 */
	private String wpnf;
	/**
	 * 流转类型
	 */
	private Integer jslx;

	/**
	 * 流转类型名称
	 */
	private String jslxStr;


	/**
	 * These Integer fields start as null rather than 0, so check for null before unboxing them.
	 */
	private Integer kfqmp;
	private Integer ishbsjtb;
	private String hbsjtb;
	private String hbsjtbid;
	private Integer reject;
	private Integer mergeRejectStatus;
	private String sjxz;
	/**
	 * 调查小分
	 */
	private String dcxf;

	private Integer group;
	private String relateid;

	/**
	 * 保存的违上
	 */
	private String bcws;
	private Integer bdzt;

	private Integer isnync;
	private String gjbh;
	private String jsnd;
	private String statustr;
	private String cjbh;
	private String ngjbh;


}
