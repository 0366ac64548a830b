package com.garralin.landteam.landcloud.model.pub.dto;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * One land-use class of the summary tree read from static/sd.json: code, name, colour, area (mu) and its sub-classes.
 */
@Data
public class AppYwtjDTO {
    private String code;
    private String name;
    private String color;
    private Double mj;
    private List<AppYwtjDTO> children = new ArrayList<>();
}
