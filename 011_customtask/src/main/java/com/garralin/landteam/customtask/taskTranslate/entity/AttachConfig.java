/*
 * Plain data holder for one attachment configuration entry; Lombok supplies accessors, equality,
 * toString, and both an empty and an all-fields constructor.
 */
package com.garralin.landteam.customtask.taskTranslate.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class AttachConfig {
    private String id;  //主键
    private Integer idGroup;    //组号
    private String type;    //图斑附件类型
    private Integer isUpload;   //是否必填
    /**
     * Held as text, so callers parse it before comparing.
     */
    private String amountOnce;  //单次上传数量
    private String amountTotal; //累计上传数量
    private String color;   //颜色
    private String pictureGroupName;    //举证照片名称
    private Integer pictureGroupCode;   //举证照片类型
    private Integer typetype;   //类型
}
