package com.garralin.landteam.landcloud.model.datatransfer.constants;

/**
 * @description: 更新方式常量
 **/
public class UpdateType {
    /**
     * 新增
     */
    public static final Integer ADD = 1;

    /**
     * 更新
     */
    public static final Integer UPDATE = 2;
    /**
     * 删除
     */
    public static final Integer DEL = 3;
}
