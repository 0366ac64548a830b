/*
 * Maps one FieldMapping XML element through JAXB, turning its TargetField child into a
 * BusinessField; BusinessTypeDataItem holds a list of these.
 */
package com.garralin.landteam.customtask.task.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="FieldMapping")
public class BusinessFieldWarpper {

    /**
     * Field access lets JAXB set this directly, bypassing the setter.
     */
    @XmlElement(name = "TargetField")
    BusinessField field;

    public BusinessField getField() {
        return field;
    }

    public void setField(BusinessField field) {
        this.field = field;
    }
}
