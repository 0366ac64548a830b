/*
 * Two download kinds, 任务 as code 1 and 线索 as code 2; getCode and value both return that integer
 * code.
 */
package com.garralin.landteam.customtask.enm;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.model.annotation.GaModelField;

public enum DownloadTypeEnum implements GiVisualValuable<Integer>  {
    任务(1),
    线索(2);
    @GaModelField(isID = true)
    private Integer code;

    DownloadTypeEnum(Integer code){
        this.code = code;
    }

    public Integer getCode(){
        return this.code;
    }

    /**
     * The constant name doubles as the visible label, so renaming a constant changes the displayed
     * text.
     */
    public String display()
    {
        return name();
    }

    /**
     * Resolves a constant from its integer code by passing the enum class, the code and ifNull to
     * GemUtil.valueOf.
     */
    public static DownloadTypeEnum valueOf(Integer value,DownloadTypeEnum ifNull){
        return GemUtil.valueOf(DownloadTypeEnum.class,value,ifNull);
    }

    @Override
    public Integer value() {
        return this.code;
    }
}
