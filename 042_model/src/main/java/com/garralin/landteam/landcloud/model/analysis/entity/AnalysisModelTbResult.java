/*
 * Maps one row of tb_analysis_model_task_result to fields whose column names come from the @Column
 * annotations. Lombok's @Data generates the accessors, equals, hashCode and toString, and equals
 * and hashCode compare every field. A row ties a tbId and layerId to the detailId and taskId it
 * was produced under, and records the item's success flag, area, rate, geometry text, spatial
 * reference id, attributes and message.
 */
package com.garralin.landteam.landcloud.model.analysis.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;
import lombok.Data;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/*
分析结果明细数据
 */
@Data
@Table(name = "tb_analysis_model_task_result")
public class AnalysisModelTbResult implements GiCrudEntity<String> {
    /**
     * The String primary key matches the type argument given to GiCrudEntity.
     */
    @Id
    @Column(name = "f_id")
    @GaModelField(text = "主键")
    private String id;

    @Column(name = "f_tbid")
    @GaModelField(text = "图斑id")
    private String tbId;

    @Column(name = "f_layerid")
    @GaModelField(text = "图层id")
    private String layerId;

    @Column(name = "f_detail_id")
    @GaModelField(text = "子任务id")
    private String detailId;

    /**
     * taskId and detailId are plain strings, and nothing in this class maps them to other
     * entities.
     */
    @Column(name = "f_task_id")
    @GaModelField(text = "任务id")
    private String taskId;

    @Column(name = "f_tb_hash")
    @GaModelField(text = "hash")
    private String tbHash;

    /**
     * 分析项id
     */
    @Column(name = "f_item_id")
    @GaModelField(text = "分析项id")
    private String itemId;


    /**
     * 分析结果是否成功
     */
    @Column(name = "f_item_success")
    @GaModelField(text = "分析项是否成功")
    private Integer itemSuccess;

    /**
     * 分析结果面积
     */
    @Column(name = "f_item_mj")
    @GaModelField(text = "分析结果面积")
    private Double itemArea;

    /**
     * 分析结果比例
     */
    @Column(name = "f_item_bl")
    @GaModelField(text = "分析结果比例")
    private Double itemRate;

    /**
     * 分析结果图形
     */
    @Column(name = "f_item_wkt")
    @GaModelField(text = "分析结果图形")
    private String itemWkt;

    /**
     * 分析结果图形空间参考id
     */
    @Column(name = "f_item_srid")
    @GaModelField(text = "分析结果图形空间参考id")
    private Integer itemSrid;

    /**
     * 分析结果属性
     */
    @Column(name = "f_item_arr")
    @GaModelField(text = "分析结果属性")
    private String itemArr;

    /**
     * 错误信息
     */
    @Column(name = "f_item_msg")
    @GaModelField(text = "分析结果错误消息")
    private String itemMsg;
}
