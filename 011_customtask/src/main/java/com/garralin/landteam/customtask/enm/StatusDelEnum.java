/*
 * Deletion flag with 未删除 stored as 0 and 已删除 as 1; getCode and value both return that integer, and
 * display returns the constant name.
 */
package com.garralin.landteam.customtask.enm;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.model.annotation.GaModelField;

public enum StatusDelEnum implements GiVisualValuable<Integer>  {
    未删除(0),
    已删除(1);
    @GaModelField(isID = true)
    private Integer code;

    StatusDelEnum(Integer code){
        this.code = code;
    }

    public Integer getCode(){
        return this.code;
    }

    public String display()
    {
        return name();
    }

    @Override
    public Integer value() {
        return this.code;
    }
}
