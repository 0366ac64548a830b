/*
 * Holds a mine name, a month as a String and a boxed Double power value that may be null.
 */
package com.garralin.landteam.landcloud.model.power.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 用电数据
 */
@Data
public class PowerEntity implements Serializable {

    private String mineName;
    private String month;
    private Double power;
}
