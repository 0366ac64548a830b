/*
 * Declares TbtskTemplate finders that combine name, code, class id, project type and region code.
 * Each finder returns a list except findFirstByName and getByTableId, which return one template.
 * The getAllByCountry and getAllByRegionCode families mirror each other, and the RegionCode forms
 * add a leading regionCode argument.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskTemplate;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * <p>@description: TbtskTemplate 实体对象操作接口  </p >
 */
public interface TbtskTemplateDao extends GiEntityDao<TbtskTemplate, String> {


    TbtskTemplate findFirstByName(String name);

    List<TbtskTemplate> getAllByCountry();

    List<TbtskTemplate> getAllByCountryByClassId(Long classId);

    List<TbtskTemplate> getAllByCountryAndClassId(Long classId);

    List<TbtskTemplate> getAllByCountryAndName(String name);

    List<TbtskTemplate> getAllByCountryAndNameAndClassId(String name, Long classId);

    /**
     * The two Strings are named name and name1 here, whereas the ProjectType variant below names
     * them code and name.
     */
    List<TbtskTemplate> getAllByCodeAndNameAndClassId(String name, String name1, Long classId);

    List<TbtskTemplate> getAllByCodeAndNameAndClassIdAndProjectType(String code, String name, Long classId, Integer projectType);

    List<TbtskTemplate> getAllByCodeAndName(String code, String name);

    List<TbtskTemplate> getAllByCodeAndNameAndProjectType(String code, String name, Integer projectType);

    List<TbtskTemplate> getAllByRegionCodeAndClassId(String regionCode, Long classId);

    List<TbtskTemplate> getAllByRegionCode(String regionCode);

    List<TbtskTemplate> getAllByRegionCodeByClassId(String regionCode, Long classId);

    List<TbtskTemplate> getAllByRegionCodeAndName(String regionCode, String name);

    List<TbtskTemplate> getAllByRegionCodeAndNameAndClassId(String regionCode, String name, Long classId);

    /**
     * Looks up by table id, though its parameter is named templateId.
     */
    TbtskTemplate getByTableId(String templateId);
}
