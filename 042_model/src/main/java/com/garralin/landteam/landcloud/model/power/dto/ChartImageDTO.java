/*
 * Lombok @Data pair of a title and an image path, both strings.
 */
package com.garralin.landteam.landcloud.model.power.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 图表图片
 */
@Data
public class ChartImageDTO implements Serializable {

    private String title;
    private String imagePath;
}
