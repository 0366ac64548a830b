/*
 * A mutable holder for paging values and string filters, built by builder or setters. Any field
 * left unset stays null, including the boxed Integer values page and rows.
 */
package com.garralin.landteam.landcloud.model.kczy.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor
@NoArgsConstructor
@Builder
@Getter
@Setter
public class QueryParameter {

    private Integer page;

    private Integer rows;

    private String xz;

    private String zylx;

    private String mc;

    private String cshylb;

    private String sblx;

    private String ccbh;

    private String xzjCode;

    private String lbqy;

    private String name;

    private String rylb;

    private String sbsyz;

}
