/*
 * Reads and writes system configuration rows by key through the repository. The size getters parse
 * stored string values into numbers and fall back to defaults (0.3, 15, or -1 for the import
 * sizes) when a row is missing or its value is blank.
 */
package com.garralin.landteam.onemap.service;

import com.garralin.landteam.landcloud.common.util.orm.QueryParamUtil;
import com.garralin.landteam.landcloud.common.util.orm.QuerySpecification;
import com.garralin.landteam.onemap.model.entity.SysConfig2;
import com.garralin.landteam.onemap.repository.SysConfigRepository2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SysConfigServiceOneMap {

	@Autowired
	SysConfigRepository2 sysConfigDao;

	public SysConfig2 findOne(String key) {
		return sysConfigDao.queryByKey(key);
	}

	public List<SysConfig2> queryByFilterParam(String filterParam) {
		return sysConfigDao.findAll(new QuerySpecification(filterParam));
	}

	public SysConfig2 saveOne(SysConfig2 config) {
		return sysConfigDao.save(config);
	}

	public List<SysConfig2> findAll(Integer type) {
		return sysConfigDao.queryAllByType(type);
	}

	/**
	 * Falls back to 0.3 when the row is missing or blank. A stored value that is not a number
	 * makes parseDouble throw NumberFormatException.
	 */
	public double queryYbMinGeometrySize() {
		double ybMinGeometrySize = 0.3;
		SysConfig2 config = sysConfigDao.queryByKey("ybMinGeometrySize");
		if (config != null && StringUtils.isNotBlank(config.getValue())) {
			ybMinGeometrySize = Double.parseDouble(config.getValue());
		}
		return ybMinGeometrySize;
	}

	public double queryYbMaxGeometrySize() {
		double ybMaxGeometrySize = 15;
		SysConfig2 config = sysConfigDao.queryByKey("ybMaxGeometrySize");
		if (config != null && StringUtils.isNotBlank(config.getValue())) {
			ybMaxGeometrySize = Double.parseDouble(config.getValue());
		}
		return ybMaxGeometrySize;
	}

	/**
	 * A blank argument leaves that setting unchanged.
	 */
	public void editYbGeometrySize(String min, String max) {
		// Values are stored as given, without a numeric check, so a non-numeric value makes the
		// matching query method throw when it parses the value later.
		if (StringUtils.isNotBlank(min)) {
			sysConfigDao.updateValueByKey("ybMinGeometrySize", min);
		}
		if (StringUtils.isNotBlank(max)) {
			sysConfigDao.updateValueByKey("ybMaxGeometrySize", max);
		}
	}

	/**
	 * -1 marks a size that is not configured. importDataSize is returned under "jzb" and
	 * importImageSize under "image".
	 */
	public Map<String, Double> queryWebImportSize() {
		Map<String, Double> map = new HashMap<String, Double>();
		double dataSize = -1, imageSize = -1;
		SysConfig2 config = sysConfigDao.queryByKey("importDataSize");
		if (config != null && StringUtils.isNotBlank(config.getValue())) {
			dataSize = Double.parseDouble(config.getValue());
		}
		config = sysConfigDao.queryByKey("importImageSize");
		if (config != null && StringUtils.isNotBlank(config.getValue())) {
			imageSize = Double.parseDouble(config.getValue());
		}
		map.put("jzb", dataSize);
		map.put("image", imageSize);
		return map;
	}

	public Page<SysConfig2> queryByFilter(String filterParam, String sortParam, int start, int limit) {
		return sysConfigDao.findAll(new QuerySpecification(filterParam), PageRequest.of(start, limit,
				QueryParamUtil.parseSortParams(sortParam)));
	}

	public void addOrUpdate(SysConfig2 sysConfig2, String desc) throws Exception {
		// A new row gets the current maximum id plus one, as a string. For example, a maximum of
		// 41 gives "42".
		if (StringUtils.isBlank(sysConfig2.getId())) {
			sysConfig2.setId(sysConfigDao.queryMaxId().longValue() + 1L + "");
		}
		sysConfigDao.save(sysConfig2);
	}

	public void deleteOne(String id) throws Exception {
		sysConfigDao.deleteById(id);
	}

}
