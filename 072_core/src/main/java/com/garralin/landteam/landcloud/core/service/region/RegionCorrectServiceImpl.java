/*
 * Finds the region correction record for a longitude/latitude point by asking the repository for
 * matches and keeping the first.
 */
package com.garralin.landteam.landcloud.core.service.region;

import com.garralin.landteam.landcloud.core.model.base.entity.RegionCorrect;
import com.garralin.landteam.landcloud.core.repository.base.RegionCorrectRepository;
import com.garralin.landteam.landcloud.core.servface.region.RegionCorrectService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 行政区纠偏服务
 */
@Service
public class RegionCorrectServiceImpl implements RegionCorrectService {

    @Resource
    RegionCorrectRepository regionCorrectRepository;

    @Override
    public RegionCorrect getOfCoord(double lon, double lat) {
        List<RegionCorrect> list = regionCorrectRepository.queryOfCoord(lon, lat);
        // No match gives null; with several matches, the first in the repository's order wins.
        return list.isEmpty() ? null : list.get(0);
    }
}
