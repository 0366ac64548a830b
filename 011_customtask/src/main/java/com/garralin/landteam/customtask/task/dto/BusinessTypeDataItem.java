/*
 * Unmarshals a BusinessTypeDataItem XML element into its id, business name, granularity and a list
 * of field mappings; JAXB writes the public fields directly under field access, and the accessors
 * add no logic.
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
@XmlRootElement(name = "BusinessTypeDataItem")
public class BusinessTypeDataItem {
    @XmlElement(name = "Id")
    public String id;

    @XmlElement(name = "BusinessName")
    public String businessName;

    /**
     * FieldMapping elements are read inside a FieldsMappings wrapper, each becoming a
     * BusinessFieldWarpper; without the wrapper element the list stays null.
     */
    @XmlElementWrapper(name="FieldsMappings")
    @XmlElement(name = "FieldMapping")
    public List<BusinessFieldWarpper> fields;

    /**
     * Integer rather than int, so a missing Granularity element leaves null instead of 0.
     */
    @XmlElement(name = "Granularity")
    public Integer granularity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public List<BusinessFieldWarpper> getFields() {
        return fields;
    }

    public void setFields(List<BusinessFieldWarpper> fields) {
        this.fields = fields;
    }

    public Integer getGranularity() {
        return granularity;
    }

    public void setGranularity(Integer granularity) {
        this.granularity = granularity;
    }
}
