package com.garralin.landteam.landcloud.model.businessapps.seo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 应用功能查询条件
 */
@Data
@lombok.EqualsAndHashCode(callSuper = true)
public class BusFunctionSeo extends com.garralin.landteam.landcloud.model.businessapps.entity.BusFunctionPo implements Serializable {

}
