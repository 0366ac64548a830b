/*
 * Lombok-generated data holder that names a share target by id, name and an Integer type code.
 */
package com.garralin.landteam.landcloud.core.model.base.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 分享对象
 */
@Data
public class ShareTarget implements Serializable {

    private String id;
    private String name;
    private Integer type;
}
