/*
 * Gender search object: per its comment, non-null inherited fields act as conditions.
 */
package com.garralin.landteam.gus.model.user.seo;

import com.garralin.landteam.gus.model.user.entity.EpaUserGenderPo;
import com.gw.base.data.model.annotation.GaModel;

/**
 * 用户性别查询对象: 非空字段为查询条件
 *
 */
@GaModel(text = "用户性别SearchDto")
public class EpaUserGenderSeo extends EpaUserGenderPo {

    /**
     * Its own UID, separate from EpaUserGenderPo's.
     */
    private static final long serialVersionUID = 1701070341580L;

}
