/*
 * JAXB-mapped response that adds a single region element to whatever BaseResponse carries, under a
 * root element named result.
 */
package com.garralin.landteam.onemap.model.dto;

import com.garralin.landteam.landcloud.common.dto.BaseResponse;
import com.garralin.landteam.onemap.model.entity.RegionOrigin;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "result")
@XmlAccessorType(XmlAccessType.NONE)
public class RegionOriginResponse extends BaseResponse {

    @XmlElement
    private RegionOrigin region;

    public RegionOrigin getRegion() {
        return region;
    }

    public void setRegion(RegionOrigin region) {
        this.region = region;
    }
}
