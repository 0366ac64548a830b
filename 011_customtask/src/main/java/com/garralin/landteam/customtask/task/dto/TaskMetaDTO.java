/*
 * Unmarshals a TaskMetaItem XML element into task metadata: id, name, granularity, category id,
 * tbMinArea and a list of task field mappings. Field access makes JAXB write the public fields
 * directly; the getters and setters are plain pass-throughs for Java callers.
 */
package com.garralin.landteam.customtask.task.dto;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 解析任务类型XML中的数据
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "TaskMetaItem")
public class TaskMetaDTO {
    @XmlElement(name = "Id")
    public String id;

    @XmlElement(name = "Name")
    public String name;

    /**
     * TaskFieldMapping elements are read inside a TaskFieldsMappings wrapper, each becoming a
     * TaskFieldMappingDTO; if the wrapper is absent the list stays null.
     */
    @XmlElementWrapper(name="TaskFieldsMappings")
    @XmlElement(name = "TaskFieldMapping")
    public List<TaskFieldMappingDTO> fieldMappingDTOList;

    //采集精度
    @XmlElement(name = "Granularity")
    public Integer granularity;

    //任务类型id
    @XmlElement(name = "CategoryId")
    public String categoryId;

    //任务结果最小面积
    @XmlElement(name = "TbMinArea")
    public Double tbMinArea;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TaskFieldMappingDTO> getFieldMappingDTOList() {
        return fieldMappingDTOList;
    }

    public void setFieldMappingDTOList(List<TaskFieldMappingDTO> fieldMappingDTOList) {
        this.fieldMappingDTOList = fieldMappingDTOList;
    }

    /**
     * Returns null, not 0, when the XML had no Granularity element, since the field is an Integer.
     */
    public Integer getGranularity() {
        return granularity;
    }

    public void setGranularity(Integer granularity) {
        this.granularity = granularity;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Likewise null when TbMinArea is missing; unboxing it for arithmetic would then throw
     * NullPointerException.
     */
    public Double getTbMinArea() {
        return tbMinArea;
    }

    public void setTbMinArea(Double tbMinArea) {
        this.tbMinArea = tbMinArea;
    }
}
