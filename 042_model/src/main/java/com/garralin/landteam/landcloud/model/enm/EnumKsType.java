/*
 * Two index kinds, each pairing a display name with a code string, "1" or "2".
 */
package com.garralin.landteam.landcloud.model.enm;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

/**
 *@Description 索引类型
 */
@NoArgsConstructor
@AllArgsConstructor
public  enum EnumKsType {
    CONTENTS("目录","1"),
    ITEM("矿山","2");
    private String name;
    private String code;
}
