/*
 * Maps one TaskFieldMapping XML element, keeping its TaskField child as a TaskFieldDefineDTO;
 * TaskMetaDTO gathers these in a list.
 */
package com.garralin.landteam.customtask.task.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "TaskFieldMapping")
public class TaskFieldMappingDTO {
    /**
     * The Java name differs from the element name, so only this annotation links them.
     */
    @XmlElement(name = "TaskField")
    TaskFieldDefineDTO fieldDefineDTO;

    public TaskFieldDefineDTO getFieldDefineDTO() {
        return fieldDefineDTO;
    }

    public void setFieldDefineDTO(TaskFieldDefineDTO fieldDefineDTO) {
        this.fieldDefineDTO = fieldDefineDTO;
    }

}
